// A stand-in for the estate's backend server, which can't be had here: the visitor register's
// methods. A resident's records live in memory, starting with the "visitorRegister" data's
// records; each can be read back (with its visitors, QR code and the server's time) and deleted
// by its owner only. Saved visitors are the distinct visitors of the owner's records. Texts such
// as the disclaimer come from the "visitorRegister" data.
package com.welbelia.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class VisitorHandlers {

    /** One record; the field names are the JSON names. */
    private static final class Record {
        String KeyId;
        String UserId;
        String Building;
        String FLOOR;
        String Unit;
        String VisitorDate;
        String VisitorStartTime;
        String VisitorEndTime;
        JsonArray VisitorItem;
        String AddTime;
    }

    private final StubServer server;
    private final JsonObject data;
    private final List<Record> records = new ArrayList<>();
    private int nextKey = 1;

    VisitorHandlers(StubServer server) {
        this.server = server;
        JsonObject d = server.getData().getAsJsonObject("visitorRegister");
        this.data = d != null ? d : new JsonObject();
        JsonArray seeds = data.getAsJsonArray("records");
        for (JsonElement e : seeds != null ? seeds : new JsonArray()) {
            records.add(new Gson().fromJson(e, Record.class));
            nextKey++;
        }
    }

    void register() {
        server.handle("UploadRegisterRecord", this::upload);
        server.handle("GetRegisterRecordDetails", this::details);
        server.handle("DeleteRegisterRecord", this::delete);
        server.handle("GetRegisterRecordList", this::list);
        server.handle("GetVisitorManagementList", this::visitors);
        server.handle("GetVistorOtherInfoDetail", this::otherInfo);
    }

    /**
     * Checks the date (yyyy-MM-dd), the times (HH:mm, end after start) and the visitors, stores
     * the record and answers its key and QR code.
     */
    private JsonElement upload(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        Record r = new Record();
        r.VisitorDate = req.getString("VisitorDate");
        r.VisitorStartTime = req.getString("VisitorStartTime");
        r.VisitorEndTime = req.getString("VisitorEndTime");
        parse("yyyy-MM-dd", r.VisitorDate, "VisitorDate");
        if (parse("HH:mm", r.VisitorEndTime, "VisitorEndTime") <= parse("HH:mm", r.VisitorStartTime, "VisitorStartTime")) {
            throw fail("The end time must be after the start time");
        }
        r.VisitorItem = visitorItems(req.getString("VisitorItemStr"));
        r.KeyId = String.valueOf(nextKey++);
        r.UserId = str(user, "UserId");
        r.Building = req.getString("Building");
        r.FLOOR = req.getString("FLOOR");
        r.Unit = req.getString("Unit");
        r.AddTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(System.currentTimeMillis());
        records.add(r);
        JsonObject out = new JsonObject();
        out.addProperty("KeyId", r.KeyId);
        out.addProperty("QRCodeStr", qrCode(r));
        return out;
    }

    /**
     * Visitors are separated by '|', their fields by ','; name, ID type, ID number, phone,
     * arrival place, number of people and, when sent, the car plate.
     */
    private static JsonArray visitorItems(String text) throws StubServer.StubException {
        JsonArray items = new JsonArray();
        for (String visitor : text.split("\\|")) {
            String[] f = visitor.split(",", -1);
            if (f.length < 6 || f.length > 7 || f[0].trim().isEmpty()) {
                throw fail("Bad argument VisitorItemStr");
            }
            JsonObject item = new JsonObject();
            item.addProperty("UserName", f[0]);
            try {
                item.addProperty("IDType", Integer.parseInt(f[1]));
                item.addProperty("ArrivalPlace", Integer.parseInt(f[4]));
            } catch (NumberFormatException e) {
                throw fail("Bad argument VisitorItemStr");
            }
            item.addProperty("IDNumber", f[2]);
            item.addProperty("TelPhone", f[3]);
            item.addProperty("ColleagueNum", f[5]);
            item.addProperty("LicensePlate", f.length > 6 ? f[6] : "");
            items.add(item);
        }
        return items;
    }

    private static long parse(String pattern, String value, String field) throws StubServer.StubException {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setLenient(false);
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            throw fail("Bad argument " + field);
        }
    }

    /** The user's record with the request's KeyId, or null. */
    private Record find(StubServer.Request req, JsonObject user) {
        String keyId = req.getString("KeyId");
        for (Record r : records) {
            if (r.KeyId.equals(keyId) && r.UserId.equals(str(user, "UserId"))) {
                return r;
            }
        }
        return null;
    }

    /** The record, or null (no payload) when the user has no such record. */
    private JsonElement details(StubServer.Request req) throws StubServer.StubException {
        Record r = find(req, server.requireUser(req));
        if (r == null) {
            return null;
        }
        JsonObject out = summary(r);
        out.addProperty("QRCodeStr", qrCode(r));
        out.addProperty("QRCodeWebURL", str(data, "qrCodeWebUrl") + qrCode(r));
        out.addProperty("CurrentServerTime", StubServer.formatTime(System.currentTimeMillis()));
        out.addProperty("VisitorEndTime", r.VisitorDate + "T" + r.VisitorEndTime + ":00");
        out.add("VisitorItem", r.VisitorItem.deepCopy());
        return out;
    }

    private JsonElement delete(StubServer.Request req) throws StubServer.StubException {
        Record r = find(req, server.requireUser(req));
        if (r == null) {
            throw fail("The record does not exist");
        }
        records.remove(r);
        JsonObject out = new JsonObject();
        out.addProperty("KeyId", r.KeyId);
        return out;
    }

    /** The user's records, newest first. */
    private JsonElement list(StubServer.Request req) throws StubServer.StubException {
        String userId = str(server.requireUser(req), "UserId");
        JsonArray out = new JsonArray();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).UserId.equals(userId)) {
                out.add(summary(records.get(i)));
            }
        }
        return out;
    }

    /** The distinct visitors (by name and ID number) of the user's records, latest first. */
    private JsonElement visitors(StubServer.Request req) throws StubServer.StubException {
        String userId = str(server.requireUser(req), "UserId");
        JsonArray out = new JsonArray();
        Set<String> seen = new HashSet<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (!records.get(i).UserId.equals(userId)) {
                continue;
            }
            for (JsonElement e : records.get(i).VisitorItem) {
                JsonObject item = e.getAsJsonObject();
                if (seen.add(str(item, "UserName") + "," + str(item, "IDNumber"))) {
                    JsonObject visitor = item.deepCopy();
                    visitor.addProperty("IDType", str(item, "IDType"));
                    out.add(visitor);
                }
            }
        }
        return out;
    }

    /** The text with the request's Id, or null (no payload) when there is none. */
    private JsonElement otherInfo(StubServer.Request req) {
        JsonArray texts = data.getAsJsonArray("otherInfo");
        for (JsonElement e : texts != null ? texts : new JsonArray()) {
            if (str(e.getAsJsonObject(), "Id").equals(req.getString("Id"))) {
                return e.deepCopy();
            }
        }
        return null;
    }

    private static JsonObject summary(Record r) {
        JsonObject out = new JsonObject();
        out.addProperty("KeyId", r.KeyId);
        out.addProperty("VisitorStart_EndTime", r.VisitorDate + " " + r.VisitorStartTime + "-" + r.VisitorEndTime);
        out.addProperty("AddTime", r.AddTime);
        return out;
    }

    private static String qrCode(Record r) {
        return "VR" + r.KeyId + "-" + r.UserId + "-" + r.VisitorDate.replace("-", "");
    }
}
