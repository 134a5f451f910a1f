// A stand-in for the estate's backend server, which can't be had here: the app shell's methods
// (home page links and badges, the disclaimer, system settings, the unread inbox count, weather,
// and the visit record and access log uploads). Links, texts and settings come from the "shell"
// data; uploads are kept in memory.
package com.welbelia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class ShellHandlers {

    private static final int RESULT_OK = 1;
    private static final int RESULT_NEED_LOGIN = 1006;
    private static final String LANGUAGE_ENGLISH = "3";

    private final StubServer server;
    private final JsonObject shell;
    private final JsonArray visitRecords = new JsonArray();
    private final JsonArray accessLogs = new JsonArray();

    ShellHandlers(StubServer server) {
        this.server = server;
        JsonObject data = server.getData().getAsJsonObject("shell");
        this.shell = data != null ? data : new JsonObject();
    }

    void register() {
        server.handle("GetWebUrl", req -> webUrl(req, req.getString("UrlType")));
        server.handle("GetEasyLifeUrl", req -> webUrl(req, req.getString("FunctionId")));
        server.handle("GetMarketingSet", req -> copy("marketing"));
        server.handle("GetSystemSetting", req -> copy("systemSetting"));
        server.handle("GetDisclaimer", this::disclaimer);
        server.handle("GetUnReadMsgCount", this::unReadMsgCount);
        server.handle("GetWeatherInfo", this::weather);
        server.handle("UploadVisitRecord", this::uploadVisitRecord);
        server.handle("UploadAccessLog", this::uploadAccessLog);
    }

    /**
     * The link of a function. A function that needs a login answers ResultType 1006 unless the
     * request's user and token are valid.
     */
    private JsonElement webUrl(StubServer.Request req, String id) throws StubServer.StubException {
        JsonArray links = shell.getAsJsonArray("webUrls");
        for (JsonElement e : links != null ? links : new JsonArray()) {
            JsonObject link = e.getAsJsonObject();
            if (!str(link, "Id").equals(id.trim())) {
                continue;
            }
            JsonObject out = new JsonObject();
            if (link.has("NeedLogin") && link.get("NeedLogin").getAsBoolean() && !validUser(req)) {
                out.addProperty("ResultType", RESULT_NEED_LOGIN);
                out.addProperty("ResultMessage", "Please log in");
                out.addProperty("WebUrl", "");
                return out;
            }
            out.addProperty("ResultType", RESULT_OK);
            out.addProperty("ResultMessage", "OK");
            out.addProperty("WebUrl", str(link, "WebUrl"));
            return out;
        }
        throw fail("Unknown link " + id);
    }

    private boolean validUser(StubServer.Request req) {
        try {
            server.requireUser(req);
            return true;
        } catch (StubServer.StubException e) {
            return false;
        }
    }

    private JsonObject copy(String key) {
        JsonObject value = shell.getAsJsonObject(key);
        return value != null ? value.deepCopy() : new JsonObject();
    }

    /** English for Language 3, Traditional Chinese otherwise. */
    private static String inLanguage(StubServer.Request req, JsonObject o, String field) {
        return str(o, field + (LANGUAGE_ENGLISH.equals(req.getString("Language")) ? "Eng" : "Tra"));
    }

    private JsonElement disclaimer(StubServer.Request req) {
        JsonObject texts = copy("disclaimer");
        JsonObject out = new JsonObject();
        out.addProperty("Title", inLanguage(req, texts, "Title"));
        out.addProperty("Content", inLanguage(req, texts, "Content"));
        return out;
    }

    /** The unread messages of the request's user. */
    private JsonElement unReadMsgCount(StubServer.Request req) throws StubServer.StubException {
        String userId = str(server.requireUser(req), "UserId");
        int count = 0;
        JsonArray inbox = shell.getAsJsonArray("inbox");
        for (JsonElement e : inbox != null ? inbox : new JsonArray()) {
            JsonObject msg = e.getAsJsonObject();
            if (userId.equals(str(msg, "UserId")) && !msg.get("IsRead").getAsBoolean()) {
                count++;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("UnReadMsgCount", count);
        return out;
    }

    private JsonElement weather(StubServer.Request req) {
        JsonObject weather = copy("weather");
        JsonObject out = new JsonObject();
        out.add("Temperature", weather.get("Temperature"));
        out.add("Humidity", weather.get("Humidity"));
        out.addProperty("Description", inLanguage(req, weather, "Description"));
        return out;
    }

    private JsonElement uploadVisitRecord(StubServer.Request req) throws StubServer.StubException {
        if (req.getString("DeviceUuid").isEmpty()) {
            throw fail("Missing device");
        }
        JsonElement records = req.getJsonData().get("Records");
        int count = 0;
        if (records != null && records.isJsonArray()) {
            for (JsonElement record : records.getAsJsonArray()) {
                JsonObject stored = new JsonObject();
                stored.addProperty("DeviceUuid", req.getString("DeviceUuid"));
                stored.add("Record", record);
                visitRecords.add(stored);
                count++;
            }
        }
        return result(count + " visit records received");
    }

    private JsonElement uploadAccessLog(StubServer.Request req) {
        JsonObject stored = new JsonObject();
        stored.addProperty("Name", req.getString("Name"));
        stored.addProperty("UserToken", req.getString("UserToken"));
        stored.addProperty("Remark", req.getString("Remark"));
        stored.addProperty("Time", StubServer.formatTime(System.currentTimeMillis()));
        stored.add("Logs", req.getJsonData().get("Logs"));
        accessLogs.add(stored);
        return result("Access log received");
    }

    private static JsonObject result(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("ResultType", RESULT_OK);
        out.addProperty("ResultMessage", message);
        return out;
    }
}
