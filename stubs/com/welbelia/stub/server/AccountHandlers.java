// A stand-in for the estate's backend server, which can't be had here: its account methods.
// Login checks the account and password of the stored users; the current user is found by id and
// token. A user is sent as its stored fields (never the password) plus its profile from the
// "account" data (owner flag, handover and defect statuses, ...). A login from another device than
// the user's last one gives the user a new token, so the old device is kicked out.
package com.welbelia.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class AccountHandlers {

    private final StubServer server;
    private final JsonObject account;
    private final Map<String, String> loginDevices = new HashMap<>();

    AccountHandlers(StubServer server) {
        this.server = server;
        JsonObject data = server.getData().getAsJsonObject("account");
        this.account = data != null ? data : new JsonObject();
    }

    void register() {
        server.handle("Login", this::login);
        server.handle("GetCurrentUserInfo", this::currentUserInfo);
        server.handle("GetSettingInfo", this::settingInfo);
    }

    private JsonElement login(StubServer.Request req) throws StubServer.StubException {
        String accountName = req.getString("Account").trim();
        for (JsonObject user : server.getUsers()) {
            if (!accountName.isEmpty() && accountName.equals(str(user, "Account"))) {
                if (!req.getString("Password").equals(str(user, "Password"))) {
                    break;
                }
                String lastDevice = loginDevices.put(str(user, "UserId"), req.getString("DeviceInfo"));
                if (lastDevice != null && !lastDevice.equals(req.getString("DeviceInfo"))) {
                    server.renewToken(user);
                }
                return userReply(user);
            }
        }
        throw fail("Incorrect account or password");
    }

    private JsonElement currentUserInfo(StubServer.Request req) throws StubServer.StubException {
        return userReply(server.requireUser(req));
    }

    private JsonElement settingInfo(StubServer.Request req) {
        JsonObject settings = account.getAsJsonObject("settingInfo");
        return settings != null ? settings.deepCopy() : new JsonObject();
    }

    private JsonObject userReply(JsonObject user) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            if (!"Password".equals(e.getKey())) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        JsonObject profiles = account.getAsJsonObject("profiles");
        JsonObject profile = profiles != null ? profiles.getAsJsonObject(str(user, "UserId")) : null;
        if (profile != null) {
            for (Map.Entry<String, JsonElement> e : profile.entrySet()) {
                out.add(e.getKey(), e.getValue().deepCopy());
            }
            // The floor plan is a file this server serves ("files/..."): it is sent as a full URL.
            if (str(out, "FloorPlan").startsWith("files/")) {
                out.addProperty("FloorPlan", server.getUrl() + str(out, "FloorPlan"));
            }
        }
        return out;
    }
}
