// A stand-in for the estate's backend server, which can't be had here: its parcel methods.
// Parcels live in memory only; a resident sees the parcels they own, staff see all of them.
package com.welbelia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static com.welbelia.stub.server.StubServer.GSON;
import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class ParcelHandlers {

    private static final int PAGE_SIZE = 10;
    private static final int STATUS_TO_CONFIRM = 1;
    private static final int STATUS_SPECIAL = 2;
    private static final int STATUS_TO_DELIVER = 3;
    private static final int STATUS_TO_PICK_UP = 4;
    private static final int STATUS_COMPLETED = 5;
    private static final String STATUS_ANY = "6";
    private static final String[][] SUMMARY = {
            {"1", "To be confirmed"},
            {"3", "To be delivered"},
            {"4", "To be picked up"},
            {"5", "Completed"},
    };
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** One parcel; the field names are the JSON names. */
    private static final class Parcel {
        int ParcelOrderId;
        String OrdersCode = "";
        int Status;
        boolean IsManual;
        String ResidentCard = "";
        String MobilePhone = "";
        String Building = "";
        String Floor = "";
        String Unit = "";
        String UserNameEng = "";
        String UserNameTra = "";
        String ImageUrl = "";
        String Parcelposition = "";
        String SignatureUrl = "";
        String Remark = "";
        String SignTime = "";
        String AddTime = "";
        String DeliveryTime = "";
        int SignWay;
        String DeliveryTimeInterval = "24 hours";
        int DeliveryWay;
        /** The owner's UserId; "" when the parcel has no known owner. */
        String UserId = "";
        transient int notificationCount;
    }

    private final StubServer server;
    private final List<Parcel> parcels = new ArrayList<>();
    private int nextId = 1;

    ParcelHandlers(StubServer server) {
        this.server = server;
    }

    void register() {
        server.handle("ParcelSumit", this::submit);
        server.handle("ParcelGetSummary", this::summary);
        server.handle("ParcelOrderList", this::orderList);
        server.handle("ParcelOrderDetails", this::orderDetails);
        server.handle("ParcelUserConfirm", this::userConfirm);
        server.handle("ParcelCheckOut", this::checkOut);
        server.handle("ParcelNotification", this::notification);
        server.handle("ParcelGetUserInfoByBFU", this::userInfoByBfu);
        server.handle("QRCodeScanner", this::qrCodeScanner);
    }

    private JsonElement submit(StubServer.Request req) throws StubServer.StubException {
        server.requireStaff(req);
        int manual = req.getInt("IsManual");
        if (manual != 0 && manual != 1) {
            throw fail("Bad argument IsManual");
        }
        JsonObject resident = server.findUser(req.getString("InputUserId"));
        if (resident != null && StubServer.userType(resident) != StubServer.USER_TYPE_RESIDENT) {
            resident = null;
        }
        if (resident == null && manual == 0) {
            throw fail("Resident not found");
        }
        Parcel p = new Parcel();
        p.ParcelOrderId = nextId++;
        p.OrdersCode = String.format("P%06d", p.ParcelOrderId);
        p.IsManual = manual == 1;
        p.Status = p.IsManual ? STATUS_SPECIAL : STATUS_TO_CONFIRM;
        if (resident != null) {
            p.UserId = str(resident, "UserId");
            p.ResidentCard = str(resident, "ResidentCard");
            p.MobilePhone = str(resident, "MobilePhone");
            p.Building = str(resident, "Building");
            p.Floor = str(resident, "Floor");
            p.Unit = str(resident, "Unit");
            p.UserNameEng = str(resident, "UserNameEng");
            p.UserNameTra = str(resident, "UserNameTra");
        } else {
            p.MobilePhone = req.getString("MobilePhone");
            p.Building = req.getString("Building");
            p.Floor = req.getString("Floor");
            p.Unit = req.getString("Unit");
            p.UserNameEng = req.getString("UserName");
            p.UserNameTra = req.getString("UserName");
        }
        p.ImageUrl = req.getString("ImageUrl");
        p.Remark = req.getString("Remark");
        p.Parcelposition = p.Remark;
        p.AddTime = StubServer.formatTime(System.currentTimeMillis());
        parcels.add(p);

        JsonObject out = result("Parcel submitted");
        out.add("OrderDetailsData", GSON.toJsonTree(p));
        return out;
    }

    private JsonElement summary(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        JsonArray out = new JsonArray();
        for (String[] status : SUMMARY) {
            int code = Integer.parseInt(status[0]);
            int count = 0;
            for (Parcel p : parcels) {
                if (visible(user, p) && p.Status == code) {
                    count++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("Status", status[0]);
            row.addProperty("StatusDesc", status[1]);
            row.addProperty("CountNum", String.valueOf(count));
            out.add(row);
        }
        return out;
    }

    private JsonElement orderList(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        String statusText = req.getString("Status");
        boolean anyStatus = statusText.isEmpty() || STATUS_ANY.equals(statusText);
        int status = anyStatus ? 0 : req.getInt("Status");
        int page = req.getString("page").isEmpty() ? 1 : req.getInt("page");
        if (page < 1) {
            throw fail("Bad argument page");
        }
        String building = req.getString("Building");
        String floor = req.getString("Floor");
        String unit = req.getString("Unit");
        String qrCode = req.getString("CICMemberQRCode");

        List<Parcel> matches = new ArrayList<>();
        for (int i = parcels.size() - 1; i >= 0; i--) {
            Parcel p = parcels.get(i);
            if (visible(user, p)
                    && (anyStatus || p.Status == status)
                    && matches(building, p.Building)
                    && matches(floor, p.Floor)
                    && matches(unit, p.Unit)
                    && (qrCode.isEmpty() || qrCode.equals(ownerQrCode(p)))) {
                matches.add(p);
            }
        }
        JsonArray out = new JsonArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < matches.size() && i < from + PAGE_SIZE; i++) {
            out.add(GSON.toJsonTree(matches.get(i)));
        }
        return out;
    }

    private JsonElement orderDetails(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        return GSON.toJsonTree(findVisible(user, req.getString("ParcelOrderId")));
    }

    private JsonElement userConfirm(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        Parcel p = findVisible(user, req.getString("ParcelOrderId"));
        if (!p.UserId.equals(str(user, "UserId"))) {
            throw fail("Only the parcel's owner can confirm it");
        }
        checkCode(p, req);
        if (p.Status != STATUS_TO_CONFIRM) {
            throw fail("Parcel order is not waiting for confirmation");
        }
        int way = req.getInt("DeliveryWay");
        if (way == 1) {
            p.Status = STATUS_TO_PICK_UP;
        } else if (way == 2) {
            p.Status = STATUS_TO_DELIVER;
            p.DeliveryTime = StubServer.formatTime(System.currentTimeMillis() + DAY_MILLIS);
        } else {
            throw fail("Bad argument DeliveryWay");
        }
        p.DeliveryWay = way;
        return result("Parcel confirmed");
    }

    private JsonElement checkOut(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireStaff(req);
        Parcel p = findVisible(user, req.getString("ParcelOrderId"));
        checkCode(p, req);
        if (p.Status == STATUS_COMPLETED) {
            throw fail("Parcel order is already completed");
        }
        int signWay = req.getInt("SignWay");
        if (signWay < 1 || signWay > 3) {
            throw fail("Bad argument SignWay");
        }
        if (signWay == 1) {
            String owner = ownerQrCode(p);
            if (owner.isEmpty() || !owner.equals(req.getString("CICMemberQRCode"))) {
                throw fail("QR code does not match");
            }
        }
        p.Status = STATUS_COMPLETED;
        p.SignWay = signWay;
        p.SignatureUrl = req.getString("SignatureUrl");
        p.SignTime = StubServer.formatTime(System.currentTimeMillis());
        return result("Parcel checked out");
    }

    private JsonElement notification(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireStaff(req);
        Parcel p = findVisible(user, req.getString("ParcelOrderId"));
        checkCode(p, req);
        p.notificationCount++;
        return result("Notification sent");
    }

    private JsonElement userInfoByBfu(StubServer.Request req) throws StubServer.StubException {
        server.requireStaff(req);
        String building = req.getString("Building");
        String floor = req.getString("Floor");
        String unit = req.getString("Unit");
        JsonArray out = new JsonArray();
        for (JsonObject u : server.getUsers()) {
            if (StubServer.userType(u) == StubServer.USER_TYPE_RESIDENT
                    && matches(building, str(u, "Building"))
                    && matches(floor, str(u, "Floor"))
                    && matches(unit, str(u, "Unit"))) {
                out.add(userInfo(u));
            }
        }
        return out;
    }

    private JsonElement qrCodeScanner(StubServer.Request req) throws StubServer.StubException {
        server.requireStaff(req);
        String sourceType = req.getString("SourceType");
        if (!"Parcel".equals(sourceType)) {
            throw fail("Unsupported SourceType: " + sourceType);
        }
        String text = req.getString("QRCodeLinkAddress");
        for (JsonObject u : server.getUsers()) {
            if (StubServer.userType(u) == StubServer.USER_TYPE_RESIDENT
                    && !text.isEmpty() && text.equals(str(u, "CICMemberQRCode"))) {
                JsonObject out = result("OK");
                out.add("userInfo", userInfo(u));
                return out;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("ResultType", 0);
        out.addProperty("ResultMessage", "Invalid QR code");
        out.add("userInfo", null);
        return out;
    }

    private static boolean visible(JsonObject user, Parcel p) {
        return StubServer.userType(user) == StubServer.USER_TYPE_STAFF
                || (!p.UserId.isEmpty() && p.UserId.equals(str(user, "UserId")));
    }

    private Parcel findVisible(JsonObject user, String id) throws StubServer.StubException {
        for (Parcel p : parcels) {
            if (String.valueOf(p.ParcelOrderId).equals(id.trim()) && visible(user, p)) {
                return p;
            }
        }
        throw fail("Parcel order not found");
    }

    private static void checkCode(Parcel p, StubServer.Request req) throws StubServer.StubException {
        if (!p.OrdersCode.equals(req.getString("OrdersCode"))) {
            throw fail("Orders code does not match");
        }
    }

    /** The owner's CICMemberQRCode; "" when the parcel has no owner. */
    private String ownerQrCode(Parcel p) {
        return str(server.findUser(p.UserId), "CICMemberQRCode");
    }

    private static boolean matches(String wanted, String value) {
        return wanted.isEmpty() || wanted.equals(value);
    }

    private static JsonObject userInfo(JsonObject u) {
        JsonObject out = new JsonObject();
        out.addProperty("UserId", Integer.parseInt(str(u, "UserId")));
        out.addProperty("UserNameTra", str(u, "UserNameTra"));
        out.addProperty("UserNameEng", str(u, "UserNameEng"));
        out.addProperty("MobilePhone", str(u, "MobilePhone"));
        out.addProperty("ResidentCard", str(u, "ResidentCard"));
        out.addProperty("CICMemberQRCode", str(u, "CICMemberQRCode"));
        out.addProperty("UserEngDisplayName", str(u, "UserNameEng"));
        out.addProperty("UserChiDisplayName", str(u, "UserNameTra"));
        out.addProperty("UserSimChiDisplayName", str(u, "UserNameTra"));
        out.addProperty("Building", str(u, "Building"));
        out.addProperty("Floor", str(u, "Floor"));
        out.addProperty("Unit", str(u, "Unit"));
        return out;
    }

    private static JsonObject result(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("ResultType", 1);
        out.addProperty("ResultMessage", message);
        return out;
    }
}
