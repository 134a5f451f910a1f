// A stand-in for the estate's backend server, which can't be had here: the clubhouse booking's
// methods. Facilities with their sessions, the users' club points and the bookings come from the
// "clubhouse" data; bookings made are kept in memory and paid from the user's points.
package com.welbelia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class ClubhouseHandlers {

    private final StubServer server;
    private final JsonObject clubhouse;

    ClubhouseHandlers(StubServer server) {
        this.server = server;
        JsonObject data = server.getData().getAsJsonObject("clubhouse");
        this.clubhouse = data != null ? data : new JsonObject();
        for (String key : new String[]{"facilities", "bookings"}) {
            if (!clubhouse.has(key)) {
                clubhouse.add(key, new JsonArray());
            }
        }
        if (!clubhouse.has("points")) {
            clubhouse.add("points", new JsonObject());
        }
    }

    void register() {
        server.handle("GetFacilityList", req -> facilityList());
        server.handle("GetFacilityDetail", req -> facilityDetail(req.getString("FacilityId")));
        server.handle("BookFacility", this::book);
        server.handle("GetBookingRecordList", this::recordList);
    }

    private JsonArray facilityList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : clubhouse.getAsJsonArray("facilities")) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.remove("Sessions");
            out.add(row);
        }
        return out;
    }

    private JsonObject findFacility(String facilityId) {
        for (JsonElement e : clubhouse.getAsJsonArray("facilities")) {
            if (str(e.getAsJsonObject(), "FacilityId").equals(facilityId.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean isBooked(String sessionId) {
        for (JsonElement e : clubhouse.getAsJsonArray("bookings")) {
            if (str(e.getAsJsonObject(), "SessionId").equals(sessionId)) {
                return true;
            }
        }
        return false;
    }

    /** The facility with the sessions nobody has booked, or null (no payload) when there is none. */
    private JsonObject facilityDetail(String facilityId) {
        JsonObject facility = findFacility(facilityId);
        if (facility == null) {
            return null;
        }
        JsonObject out = facility.deepCopy();
        JsonArray free = new JsonArray();
        for (JsonElement session : out.remove("Sessions").getAsJsonArray()) {
            if (!isBooked(str(session.getAsJsonObject(), "SessionId"))) {
                free.add(session);
            }
        }
        out.add("AvailableBookSessions", free);
        return out;
    }

    /**
     * Books free sessions of a facility for the user, who pays the facility's points for each
     * from the club points held; answers the new booking records.
     */
    private JsonElement book(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        JsonObject facility = findFacility(req.getString("FacilityId"));
        if (facility == null) {
            throw fail("The facility does not exist");
        }
        JsonElement ids = req.getJsonData().get("ReserveFacilityIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0) {
            throw fail("Please choose a session");
        }
        JsonArray out = new JsonArray();
        for (JsonElement id : ids.getAsJsonArray()) {
            JsonObject session = null;
            for (JsonElement s : facility.getAsJsonArray("Sessions")) {
                if (str(s.getAsJsonObject(), "SessionId").equals(id.getAsString())) {
                    session = s.getAsJsonObject();
                }
            }
            if (session == null || isBooked(id.getAsString())) {
                throw fail("This session is no longer available");
            }
            JsonObject record = new JsonObject();
            record.addProperty("UserId", str(user, "UserId"));
            record.add("FacilityId", facility.get("FacilityId"));
            record.add("FacilityName", facility.get("FacilityName"));
            record.add("SessionId", session.get("SessionId"));
            record.add("Time", session.get("Time"));
            record.add("Points", facility.get("Points"));
            out.add(record);
        }
        JsonObject points = clubhouse.getAsJsonObject("points");
        int held = points.has(str(user, "UserId")) ? points.get(str(user, "UserId")).getAsInt() : 0;
        int cost = facility.get("Points").getAsInt() * out.size();
        if (cost > held) {
            throw fail("Not enough club points: " + held + " held, " + cost + " needed");
        }
        points.addProperty(str(user, "UserId"), held - cost);
        JsonArray bookings = clubhouse.getAsJsonArray("bookings");
        for (JsonElement record : out) {
            record.getAsJsonObject().addProperty("BookingId", bookings.size() + 1);
            bookings.add(record);
        }
        return out;
    }

    /** The user's bookings, newest first. */
    private JsonArray recordList(StubServer.Request req) throws StubServer.StubException {
        String userId = str(server.requireUser(req), "UserId");
        JsonArray out = new JsonArray();
        JsonArray bookings = clubhouse.getAsJsonArray("bookings");
        for (int i = bookings.size() - 1; i >= 0; i--) {
            if (str(bookings.get(i).getAsJsonObject(), "UserId").equals(userId)) {
                out.add(bookings.get(i).deepCopy());
            }
        }
        return out;
    }
}
