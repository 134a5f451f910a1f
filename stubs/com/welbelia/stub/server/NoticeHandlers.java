// A stand-in for the estate's backend server, which can't be had here: the estate notices'
// methods. Classes and notices come from the "notices" data. A PDF notice's file is made at start
// from its listed page texts and served among the server's files; mails asked for are kept in
// memory, under the data's "sentEmails".
package com.welbelia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.welbelia.stub.server.StubServer.fail;
import static com.welbelia.stub.server.StubServer.str;

final class NoticeHandlers {

    private static final int CONTENT_PDF = 3;

    private final StubServer server;
    private final JsonArray classes;
    private final JsonArray items;
    private final JsonArray sentEmails;

    NoticeHandlers(StubServer server) {
        this.server = server;
        JsonObject d = server.getData().getAsJsonObject("notices");
        JsonObject data = d != null ? d : new JsonObject();
        this.classes = data.has("classes") ? data.getAsJsonArray("classes") : new JsonArray();
        this.items = data.has("items") ? data.getAsJsonArray("items") : new JsonArray();
        this.sentEmails = new JsonArray();
        data.add("sentEmails", sentEmails);
    }

    void register() {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("PdfPages")) {
                server.putFile(pdfName(item), pdf(str(item, "Title"), item.getAsJsonArray("PdfPages")));
            }
        }
        server.handle("GetNoticeClassList", req -> classes.deepCopy());
        server.handle("GetNoticeList", this::list);
        server.handle("GetNoticeDetail", this::detail);
        server.handle("SendEmailForNotice", this::sendEmail);
    }

    private static String pdfName(JsonObject item) {
        return "notice-" + str(item, "NoticeId") + ".pdf";
    }

    private JsonObject find(String noticeId) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), "NoticeId").equals(noticeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The class's notices, newest first, without their content. */
    private JsonElement list(StubServer.Request req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), "NoticeClassId").equals(req.getString("NoticeClassId"))) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort((a, b) -> str(b, "AddTime").compareTo(str(a, "AddTime")));
        JsonArray out = new JsonArray();
        for (JsonObject item : found) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"NoticeId", "NoticeClassId", "Title", "ContentType", "AddTime"}) {
                row.add(key, item.get(key));
            }
            out.add(row);
        }
        return out;
    }

    /**
     * The notice, or null (no payload) when there is none. ContentFormat is its ContentType; a
     * PDF notice gets the address of its file.
     */
    private JsonElement detail(StubServer.Request req) {
        JsonObject item = find(req.getString("NoticeId"));
        if (item == null) {
            return null;
        }
        JsonObject out = item.deepCopy();
        out.remove("PdfPages");
        out.add("ContentFormat", item.get("ContentType"));
        if (str(item, "ContentType").equals(String.valueOf(CONTENT_PDF))) {
            out.addProperty("PdfUrl", server.getUrl() + "files/" + pdfName(item));
        }
        return out;
    }

    /** Needs a login, an existing notice and addresses that each hold an '@'. */
    private JsonElement sendEmail(StubServer.Request req) throws StubServer.StubException {
        JsonObject user = server.requireUser(req);
        if (find(req.getString("NoticeId")) == null) {
            throw fail("The notice does not exist");
        }
        String emails = req.getString("Emails").trim();
        for (String email : emails.split(",")) {
            if (!email.contains("@")) {
                throw fail("Invalid e-mail address: " + email.trim());
            }
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("UserId", str(user, "UserId"));
        mail.addProperty("NoticeId", req.getString("NoticeId"));
        mail.addProperty("Emails", emails);
        sentEmails.add(mail);
        JsonObject out = new JsonObject();
        out.addProperty("NoticeId", req.getString("NoticeId"));
        out.addProperty("Emails", emails);
        return out;
    }

    /** A plain PDF with the given title and one page of text per entry. */
    private static byte[] pdf(String title, JsonArray pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        int first = 5;
        for (int i = 0; i < pages.size(); i++) {
            kids.append(first + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        objects.add("<< /Title (" + escape(title) + ") >>");
        for (int i = 0; i < pages.size(); i++) {
            String text = "BT /F1 18 Tf 72 720 Td (" + escape(pages.get(i).getAsString()) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (first + 2 * i + 1) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R /Info 4 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String escape(String text) {
        return text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
