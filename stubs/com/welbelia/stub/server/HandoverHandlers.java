// A stand-in for the estate's backend server, which can't be had here: its handover appointment
// methods. The slots are the configured times on each of the next days; every owner holds at most
// one booking, kept in memory. It also serves the owners' floor plans (the profile's FloorPlan).
// Starting data: the "handover" key of stub-server-data.json.
package com.welbelia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class HandoverHandlers {

    /** The state code of a booking refused because no free parking space is left. */
    static final int CODE_NO_FREE_CAR_PARKING_SPACE = 201;

    /** The booking fields kept as the client sends them. */
    private static final String[] RECORD_FIELDS = {
            "Salutation", "NameOfOwner", "ContactTel1", "ContactEmail1", "ContactTel2", "ContactEmail2",
            "VehicleRegNo", "EmpowerOthers", "EmpowerName", "EmpowerTel", "EmpowerID", "EmpowerEmail",
            "AuthVehicleRegNo", "NeedFreeParkingSpace", "FreeParkCarNo", "NeedFeederVehicle",
            "FeederVehicleAdd", "FeederVehicleArriveTime", "Comment", "CarParkingSpaceInfoIds",
    };

    private final StubServer server;
    /** Bookings by the owner's UserId. */
    private final Map<String, JsonObject> records = new HashMap<>();
    private int nextId = 1;

    HandoverHandlers(StubServer server) {
        this.server = server;
    }

    void register() {
        server.handle("GetHandoverHouseSlotList", this::slotList);
        server.handle("GetHandoverHouseSetting", this::houseSetting);
        server.handle("GetHandoverOtherInfo", this::otherInfo);
        server.handle("CommitHandoverHouseReservation", this::commit);
        for (Map.Entry<String, JsonElement> file : config().getAsJsonObject("FloorPlanFiles").entrySet()) {
            server.putFile(file.getKey(), Base64.getDecoder().decode(file.getValue().getAsString()));
        }
    }

    private JsonObject config() {
        return server.getData().getAsJsonObject("handover");
    }

    private JsonElement slotList(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        String userId = str(user, "UserId");
        JsonArray slotList = new JsonArray();
        for (JsonObject slot : slots()) {
            slot.addProperty("RemainQty", remainQty(slot, userId));
            slotList.add(slot);
        }
        JsonObject out = new JsonObject();
        out.addProperty("HouseName", houseName(user));
        out.add("SlotList", slotList);
        out.add("HandoverHouseRecord", records.get(userId));
        return out;
    }

    private JsonElement houseSetting(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        String userId = str(user, "UserId");
        JsonObject slot = slotStartingAt(req.getString("Date"));
        if (slot == null) {
            throw fail("This time slot is not open");
        }
        JsonObject setting = config().getAsJsonObject("Setting").deepCopy();
        setting.addProperty("FreeCarParkingSpaceQty", freeCarSpaceQty(slot, userId));
        setting.addProperty("IsBooked", records.containsKey(userId));
        setting.add("HandoverHouseRecord", records.get(userId));
        return setting;
    }

    private JsonElement otherInfo(StubServer.Request req) throws StubServer.StubException {
        server.requireUser(req);
        JsonElement content = config().getAsJsonObject("OtherInfo").get(String.valueOf(req.getInt("InfoType")));
        if (content == null) {
            throw fail("No such information");
        }
        JsonObject out = new JsonObject();
        out.add("Content", content);
        return out;
    }

    private JsonElement commit(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        String userId = str(user, "UserId");
        JsonObject data = req.getJsonData();
        JsonObject slot = null;
        for (JsonObject s : slots()) {
            if (str(s, "SlotId").equals(req.getString("SlotId"))) {
                slot = s;
            }
        }
        if (slot == null) {
            throw fail("This time slot is not open");
        }
        if (remainQty(slot, userId) <= 0) {
            throw fail("This time slot is full");
        }
        if (req.getString("NameOfOwner").trim().isEmpty() || req.getString("ContactTel1").trim().isEmpty()) {
            throw fail("Please fill in the owner's name and contact phone");
        }
        boolean needFreePark = "true".equals(req.getString("NeedFreeParkingSpace"));
        if (needFreePark) {
            int cars = carCount(req.getString("FreeParkCarNo"));
            if (cars == 0) {
                throw fail("Please fill in a car plate no.");
            }
            if (cars > freeCarSpaceQty(slot, userId)) {
                throw new StubServer.StubException(CODE_NO_FREE_CAR_PARKING_SPACE,
                        "No free parking space is left for this time slot");
            }
        }
        int people = 0;
        if ("true".equals(req.getString("NeedFeederVehicle"))) {
            people = req.getString("FeederVehiclePeopleQty").isEmpty() ? 0 : req.getInt("FeederVehiclePeopleQty");
            if (people < 1 || people > config().getAsJsonObject("Setting").get("MaxFeederVehicleQty").getAsInt()) {
                throw fail("Please choose the number of people for the shuttle bus");
            }
        }
        JsonObject old = records.get(userId);
        JsonObject record = new JsonObject();
        record.addProperty("HandoverHouseRecordId", old != null ? str(old, "HandoverHouseRecordId") : "HR" + nextId++);
        record.add("Slot", slot);
        for (String field : RECORD_FIELDS) {
            record.add(field, data.has(field) ? data.get(field) : JsonNull.INSTANCE);
        }
        record.addProperty("FeederVehiclePeopleQty", people);
        records.put(userId, record);
        return record;
    }

    /** Each configured time on each of the next SlotDays days, as {SlotId, StartTime, EndTime}. */
    private List<JsonObject> slots() {
        JsonObject config = config();
        List<JsonObject> slots = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int day = 1; day <= config.get("SlotDays").getAsInt(); day++) {
            String date = today.plusDays(day).toString();
            for (JsonElement time : config.getAsJsonArray("SlotTimes")) {
                JsonArray fromTo = time.getAsJsonArray();
                JsonObject slot = new JsonObject();
                String start = date + "T" + fromTo.get(0).getAsString() + ":00";
                slot.addProperty("SlotId", start);
                slot.addProperty("StartTime", start);
                slot.addProperty("EndTime", date + "T" + fromTo.get(1).getAsString() + ":00");
                slots.add(slot);
            }
        }
        return slots;
    }

    /** The slot whose start has the same date, hour and minute as the given time, or null. */
    private JsonObject slotStartingAt(String dateTime) {
        if (dateTime.length() < 16) {
            return null;
        }
        for (JsonObject slot : slots()) {
            if (str(slot, "StartTime").startsWith(dateTime.substring(0, 16))) {
                return slot;
            }
        }
        return null;
    }

    /** Bookings the slot still takes, not counting the owner's own. */
    private int remainQty(JsonObject slot, String userId) {
        return config().get("SlotQuota").getAsInt() - otherRecordsIn(slot, userId).size();
    }

    /** Free parking spaces the slot still has, not counting the owner's own. */
    private int freeCarSpaceQty(JsonObject slot, String userId) {
        int used = 0;
        for (JsonObject record : otherRecordsIn(slot, userId)) {
            if ("true".equals(str(record, "NeedFreeParkingSpace"))) {
                used += carCount(str(record, "FreeParkCarNo"));
            }
        }
        return config().get("FreeCarParkingSpaceQty").getAsInt() - used;
    }

    private List<JsonObject> otherRecordsIn(JsonObject slot, String userId) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : records.entrySet()) {
            if (!entry.getKey().equals(userId)
                    && str(entry.getValue().getAsJsonObject("Slot"), "SlotId").equals(str(slot, "SlotId"))) {
                found.add(entry.getValue());
            }
        }
        return found;
    }

    private static int carCount(String carNos) {
        int count = 0;
        for (String carNo : carNos.split(",")) {
            if (!carNo.trim().isEmpty()) {
                count++;
            }
        }
        return count;
    }

    private static String houseName(JsonObject user) {
        return "Block " + str(user, "Building") + ", " + str(user, "Floor") + "/F, Flat " + str(user, "Unit");
    }
}
