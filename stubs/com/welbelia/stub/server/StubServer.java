// A stand-in for the estate's backend server, which can't be had here.
// It speaks the same protocol on 127.0.0.1, keeps its state in memory and starts that state from
// the class path resource /stub-server-data.json. Area handlers (such as ParcelHandlers) register
// one Handler per method name.
package com.welbelia.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class StubServer {

    public static final int STATE_OK = 0;
    public static final int STATE_FAILURE = -1;
    public static final int STATE_IDENTITY_INVALID = -101;
    public static final int STATE_KICKED_OUT = -102;
    public static final int STATE_USER_NOT_EXIST = -104;

    public static final int USER_TYPE_RESIDENT = 1;
    public static final int USER_TYPE_STAFF = 2;

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static final String DATA_RESOURCE = "/stub-server-data.json";
    private static final String JSON_TYPE = "application/json; charset=utf-8";
    private static final String FILES_PATH = "/files/";

    /** Computes the Data payload of one method; may return null. */
    public interface Handler {
        JsonElement handle(Request req) throws StubException;
    }

    /** A failure reply: its code goes to StateCode and its message to StateMsg. */
    public static final class StubException extends Exception {
        private static final long serialVersionUID = 1L;
        private final int code;

        public StubException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    public static StubException fail(String message) {
        return new StubException(STATE_FAILURE, message);
    }

    /** One call: its string arguments and, when sent, the parsed JsonData argument. */
    public static final class Request {
        private final Map<String, String> args;
        private final JsonObject jsonData;

        private Request(Map<String, String> args, JsonObject jsonData) {
            this.args = args;
            this.jsonData = jsonData;
        }

        static Request parse(String body) throws StubException {
            Map<String, String> args = new HashMap<>();
            if (!body.trim().isEmpty()) {
                JsonElement root;
                try {
                    root = JsonParser.parseString(body);
                } catch (JsonParseException e) {
                    throw fail("Bad request body");
                }
                if (!root.isJsonObject()) {
                    throw fail("Bad request body");
                }
                for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    args.put(e.getKey(), v.isJsonNull() ? null
                            : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
            JsonObject jsonData = new JsonObject();
            String text = args.get("JsonData");
            if (text != null && !text.trim().isEmpty()) {
                JsonElement parsed;
                try {
                    parsed = JsonParser.parseString(text);
                } catch (JsonParseException e) {
                    throw fail("Bad argument JsonData");
                }
                if (!parsed.isJsonObject()) {
                    throw fail("Bad argument JsonData");
                }
                jsonData = parsed.getAsJsonObject();
            }
            return new Request(args, jsonData);
        }

        /** A Base64 argument decoded; fails when missing or not Base64. */
        public byte[] getBytesArg(String name) throws StubException {
            String text = args.get(name);
            if (text == null) {
                throw fail("Missing argument " + name);
            }
            try {
                return Base64.getDecoder().decode(text.trim());
            } catch (IllegalArgumentException e) {
                throw fail("Bad argument " + name);
            }
        }

        public JsonObject getJsonData() {
            return jsonData;
        }

        /** A JsonData field as text; "" when missing or null. */
        public String getString(String field) {
            return str(jsonData, field);
        }

        /** A JsonData field as an int (sent as a number or as text); fails otherwise. */
        public int getInt(String field) throws StubException {
            try {
                return Integer.parseInt(getString(field).trim());
            } catch (NumberFormatException e) {
                throw fail("Bad argument " + field);
            }
        }
    }

    private final Object lock = new Object();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>();
    private final Map<String, String> kickedTokens = new HashMap<>();
    private final JsonObject data;
    private final HttpServer http;

    private StubServer() throws IOException {
        data = loadData();
        JsonArray userArray = data.getAsJsonArray("users");
        if (userArray != null) {
            for (JsonElement u : userArray) {
                users.add(u.getAsJsonObject());
            }
        }
        handle("UserUploadFile", this::uploadFile);
        new ParcelHandlers(this).register();
        new ClubhouseHandlers(this).register();
        new VisitorHandlers(this).register();
        new NoticeHandlers(this).register();
        new ShellHandlers(this).register();
        new HandoverHandlers(this).register();
        new AccountHandlers(this).register();
        new LocationHandlers(this).register();

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server on any free port. */
    public static StubServer start() {
        try {
            return new StubServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    /** Serves the bytes at getUrl() + "files/" + name, like an uploaded file. */
    public void putFile(String name, byte[] bytes) {
        synchronized (lock) {
            files.put(name, bytes);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String getUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Registers (or replaces) the handler for a method name. */
    public void handle(String method, Handler handler) {
        synchronized (lock) {
            handlers.put(method, handler);
        }
    }

    /** The whole starting data object, for handlers that read their own keys from it. */
    public JsonObject getData() {
        return data;
    }

    public List<JsonObject> getUsers() {
        return Collections.unmodifiableList(users);
    }

    /** The user with this UserId, or null. */
    public JsonObject findUser(String userId) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        for (JsonObject u : users) {
            if (userId.equals(str(u, "UserId"))) {
                return u;
            }
        }
        return null;
    }

    /**
     * The user named by the request's UserId whose UserToken matches; else -104 for a UserId the
     * server does not hold, -102 for a token replaced by a login on another device, -101 otherwise.
     */
    public JsonObject requireUser(Request req) throws StubException {
        JsonObject user = findUser(req.getString("UserId"));
        String token = req.getString("UserToken");
        if (user == null && !req.getString("UserId").isEmpty()) {
            throw new StubException(STATE_USER_NOT_EXIST, "User does not exist");
        }
        if (user != null && str(user, "UserId").equals(kickedTokens.get(token))) {
            throw new StubException(STATE_KICKED_OUT, "Your account has logged in on another device");
        }
        if (user == null || token.isEmpty() || !token.equals(str(user, "UserToken"))) {
            throw new StubException(STATE_IDENTITY_INVALID, "Identity invalid");
        }
        return user;
    }

    /** Gives the user a new token; requests with the old one are then answered -102. */
    public String renewToken(JsonObject user) {
        kickedTokens.put(str(user, "UserToken"), str(user, "UserId"));
        String token = "token-" + str(user, "UserId") + "-" + (kickedTokens.size() + 1);
        user.addProperty("UserToken", token);
        return token;
    }

    /** As requireUser, and the user must be staff; else -1. */
    public JsonObject requireStaff(Request req) throws StubException {
        JsonObject user = requireUser(req);
        if (userType(user) != USER_TYPE_STAFF) {
            throw fail("Only staff can do this");
        }
        return user;
    }

    public static int userType(JsonObject user) {
        try {
            return Integer.parseInt(str(user, "UserType"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A field of a JSON object as text; "" when missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        if (v == null || v.isJsonNull()) {
            return "";
        }
        return v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    /** A time in the protocol's format, yyyy-MM-dd'T'HH:mm:ss. */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date(millis));
    }

    private JsonElement uploadFile(Request req) throws StubException {
        byte[] bytes = req.getBytesArg("currentFileBytes");
        if (bytes.length == 0) {
            throw fail("File is empty");
        }
        String name = (files.size() + 1) + ".jpg";
        files.put(name, bytes);
        JsonObject out = new JsonObject();
        out.addProperty("FileUrl", getUrl() + FILES_PATH.substring(1) + name);
        return out;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String verb = ex.getRequestMethod();
            if ("GET".equals(verb) && path.startsWith(FILES_PATH)) {
                byte[] bytes;
                synchronized (lock) {
                    bytes = files.get(path.substring(FILES_PATH.length()));
                }
                if (bytes == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/jpeg", bytes);
                }
                return;
            }
            if (!"POST".equals(verb)) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String method = path.substring(path.lastIndexOf('/') + 1);
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject reply = call(method, body);
            send(ex, 200, JSON_TYPE, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(String method, String body) {
        synchronized (lock) {
            Handler handler = handlers.get(method);
            if (handler == null) {
                return reply(STATE_FAILURE, "Unknown method: " + method, null);
            }
            try {
                return reply(STATE_OK, "Success", handler.handle(Request.parse(body)));
            } catch (StubException e) {
                return reply(e.getCode(), e.getMessage(), null);
            } catch (RuntimeException e) {
                return reply(STATE_FAILURE, "Server error: " + e, null);
            }
        }
    }

    private static JsonObject reply(int code, String message, JsonElement payload) {
        JsonObject status = new JsonObject();
        status.addProperty("StateCode", code);
        status.addProperty("StateMsg", message);
        JsonObject out = new JsonObject();
        out.add("Status", status);
        out.add("Data", payload);
        return out;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(DATA_RESOURCE);
        if (in == null) {
            throw new IOException("Missing class path resource " + DATA_RESOURCE);
        }
        try {
            String text = new String(readAll(in), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } finally {
            in.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
