// A stand-in for the estate's backend server, which can't be had here: its building, floor and
// unit list methods, read from the "locationSelection" key of the starting data.
package com.welbelia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class LocationHandlers {

    private final StubServer server;

    LocationHandlers(StubServer server) {
        this.server = server;
    }

    void register() {
        server.handle("GetBuildingList", this::buildingList);
        server.handle("GetFloorList", this::floorList);
        server.handle("GetUnitList", this::unitList);
    }

    private JsonElement buildingList(StubServer.Request req) throws StubServer.StubException {
        server.requireUser(req);
        return names(buildings(), "Building", "BuildingName");
    }

    private JsonElement floorList(StubServer.Request req) throws StubServer.StubException {
        server.requireUser(req);
        return names(floors(req.getString("Building")), "Floor", "FloorName");
    }

    private JsonElement unitList(StubServer.Request req) throws StubServer.StubException {
        server.requireUser(req);
        JsonArray units = find(floors(req.getString("Building")), "Floor", req.getString("Floor"), "Floor not found")
                .getAsJsonArray("Units");
        return names(units, "Unit", "UnitName");
    }

    private JsonArray buildings() {
        JsonArray buildings = server.getData().getAsJsonArray("locationSelection");
        return buildings == null ? new JsonArray() : buildings;
    }

    private JsonArray floors(String building) throws StubServer.StubException {
        return find(buildings(), "Building", building, "Building not found").getAsJsonArray("Floors");
    }

    private static JsonObject find(JsonArray array, String codeKey, String code, String notFound)
            throws StubServer.StubException {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), codeKey).equals(code)) {
                return e.getAsJsonObject();
            }
        }
        throw fail(notFound);
    }

    /** Each entry's code and name only. */
    private static JsonArray names(JsonArray array, String codeKey, String nameKey) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array) {
            JsonObject row = new JsonObject();
            row.addProperty(codeKey, str(e.getAsJsonObject(), codeKey));
            row.addProperty(nameKey, str(e.getAsJsonObject(), nameKey));
            out.add(row);
        }
        return out;
    }
}
