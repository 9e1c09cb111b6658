/*
 * Stand-in for the app's backend: every host behind the app's OkGo URLs (the /hrjy-api/, /api/ and
 * unprefixed paths), the chat WebSocket hrjy-im/websocket, the OSS STS token and the Aliyun OSS
 * bucket the app uploads to. It is an okhttp3 MockWebServer on 127.0.0.1 that does the work on its
 * own in-memory store; the catalogue (categories, skills, stores, camps, circles, banners, menus,
 * help, notices, version, coupons, ...) is read from catalog.json beside this file at start.
 * Nothing is sent anywhere: SMS codes are printed to stdout (and readable through smsCode()), and
 * WeChat/Alipay payments stay unpaid until reportPayment() reports them.
 *
 * Point the app at it with the system property witowit.server=http://127.0.0.1:PORT (read in
 * App.initOkGO and util/OssUtils). Run: Backend.start() from a test, or main() on its own.
 */
package com.selvinix.witowitproject.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class Backend {

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer with a code other than "200" (e.g. "401" logged out, "500" refused). */
    static final class Fail extends RuntimeException {
        final String code;
        final Object data;

        Fail(String code, String msg) {
            this(code, msg, null);
        }

        Fail(String code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static final Gson GSON = new Gson();
    static final String DEFAULT_CATALOG = "stubs/server/catalog.json";
    /** A 1x1 transparent PNG, what a picture the server holds no file for shows. */
    static final byte[] BLANK_PNG = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAAC0lEQVR42mNgAAIAAAUAAen63NgAAAAASUVORK5CYII=");
    private static volatile Backend running;

    final MockWebServer server = new MockWebServer();
    final Map<String, Handler> routes = new HashMap<>();
    final JsonObject catalog;
    /** Every record the server keeps, by table name; catalogue arrays are loaded in as tables. */
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new LinkedHashMap<>();
    final Random random = new Random();
    long nextId = 100000;
    Chat chat;

    Backend(String catalogPath) throws IOException {
        catalog = JsonParser.parseString(new String(Files.readAllBytes(new File(catalogPath).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : catalog.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = table(e.getKey());
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    if (row.isJsonObject()) {
                        rows.add(row.getAsJsonObject().deepCopy());
                        if (row.getAsJsonObject().has("id") && row.getAsJsonObject().get("id").getAsJsonPrimitive().isNumber()) {
                            nextId = Math.max(nextId, row.getAsJsonObject().get("id").getAsLong() + 1);
                        }
                    }
                }
            }
        }
        // the release package the version entry points at, downloaded by the app's update
        String apk = str(catalog.getAsJsonObject("version"), "ANDROID_VERSION_PATH");
        files.put(apk.substring(apk.lastIndexOf('/') + 1), ("witowit " + str(catalog.getAsJsonObject("version"), "ANDROID_VERSION")).getBytes(StandardCharsets.UTF_8));
        Account.register(this);
        Shop.register(this);
        Social.register(this);
        chat = new Chat(this);
    }

    // ---- starting and stopping ----

    /** Starts on a free port of 127.0.0.1 with stubs/server/catalog.json (or -Dwitowit.catalog). */
    public static Backend start() throws IOException {
        return start(System.getProperty("witowit.catalog", DEFAULT_CATALOG));
    }

    public static Backend start(String catalogPath) throws IOException {
        Backend b = new Backend(catalogPath);
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.dispatch(request);
            }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        running = b;
        System.out.println("witowit backend at " + b.url());
        return b;
    }

    /** The base URL to put in the system property witowit.server. */
    public String url() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public void shutdown() throws IOException {
        chat.closeAll();
        server.shutdown();
        if (running == this) {
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? args[0] : System.getProperty("witowit.catalog", DEFAULT_CATALOG));
        System.out.println("-Dwitowit.server=" + b.url());
        Thread.currentThread().join();
    }

    // ---- hooks for tests ----

    /** The last SMS code the running server generated for this mobile (null if none). */
    public static String smsCode(String mobile) {
        synchronized (running) {
            return running.smsCodes.get(mobile);
        }
    }

    /** Reports that the order was paid (what the WeChat/Alipay notification would do). */
    public static boolean reportPayment(String orderId) {
        synchronized (running) {
            return Shop.markPaid(running, orderId);
        }
    }

    /** Reports that the camp held the user's try-out (signed up, status 1): it ended (status 3) and can be ordered and paid. */
    public static boolean endTryout(long userId, String skillId) {
        synchronized (running) {
            JsonObject t = Shop.tryout(running, userId, skillId);
            if (t == null || lng(t, "status") != 1) {
                return false;
            }
            t.addProperty("status", 3);
            t.addProperty("endTime", now());
            return true;
        }
    }

    /** The bytes uploaded under this name (OSS object key or uploaded file name), or null. */
    public static byte[] uploaded(String name) {
        synchronized (running) {
            return running.files.get(name);
        }
    }

    /** Copies of the records the server keeps in a table (e.g. "comments") that nothing reads back over HTTP. */
    public static List<JsonObject> records(String table) {
        synchronized (running) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject row : running.table(table)) {
                out.add(row.deepCopy());
            }
            return out;
        }
    }

    // ---- dispatching ----

    MockResponse dispatch(RecordedRequest rr) {
        HttpUrl url = rr.getRequestUrl();
        List<String> segs = new ArrayList<>();
        for (String s : url.pathSegments()) {
            if (!s.isEmpty()) {
                segs.add(s);
            }
        }
        if (!segs.isEmpty() && (segs.get(0).equals("hrjy-api") || segs.get(0).equals("api"))) {
            segs.remove(0);
        }
        if (segs.size() >= 2 && segs.get(0).equals("hrjy-im") && segs.get(1).equals("websocket")) {
            return new MockResponse().withWebSocketUpgrade(chat.listener(url.queryParameter("userId")));
        }
        if (rr.getMethod().equals("PUT")) {
            // OSS PutObject: /bucket/objectKey
            synchronized (this) {
                files.put(segs.isEmpty() ? "" : segs.get(segs.size() - 1), rr.getBody().readByteArray());
            }
            return new MockResponse().setHeader("ETag", "\"" + UUID.randomUUID() + "\"")
                    .setHeader("x-oss-request-id", UUID.randomUUID().toString());
        }
        // a picture of any host (the app's URLs are all sent here) is the uploaded one, or else a blank placeholder
        boolean picture = rr.getMethod().equals("GET") && url.encodedPath().matches("(?i).*\\.(png|jpe?g|gif|webp)");
        if (picture || rr.getMethod().equals("GET") && segs.size() == 2 && (segs.get(0).equals("files") || segs.get(0).equals("selvinix") || segs.get(0).equals("apk"))) {
            byte[] data;
            synchronized (this) {
                data = files.get(segs.get(segs.size() - 1));
            }
            return data == null ? picture ? new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(BLANK_PNG))
                    : new MockResponse().setResponseCode(404) : new MockResponse().setBody(new Buffer().write(data));
        }
        Handler h = null;
        int n = segs.size();
        for (; n > 0 && h == null; n--) {
            String key = String.join("/", segs.subList(0, n));
            h = routes.get(rr.getMethod() + " " + key);
            if (h == null) {
                h = routes.get(key);
            }
        }
        if (h == null) {
            System.out.println("witowit backend: no endpoint for " + rr.getMethod() + " " + url.encodedPath());
            return json(404, answer("404", "no such endpoint", null));
        }
        JsonObject out;
        synchronized (this) {
            try {
                Req r = new Req(this, rr, segs.subList(n + 1, segs.size()));
                Object data = h.handle(r);
                out = answer("200", "操作成功", data);
            } catch (Fail f) {
                out = answer(f.code, f.getMessage(), f.data);
            } catch (Exception e) {
                e.printStackTrace(System.out);
                out = answer("500", String.valueOf(e), null);
            }
        }
        return json(200, out);
    }

    static JsonObject answer(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        // nulls kept: the app reads a member sent as null (e.g. a banner's innerDataJson) as JsonNull, not as missing
        o.add("data", data instanceof JsonElement ? (JsonElement) data : data == null ? JsonNull.INSTANCE
                : GSON.newBuilder().serializeNulls().create().toJsonTree(data));
        return o;
    }

    static MockResponse json(int status, JsonObject body) {
        return new MockResponse().setResponseCode(status)
                .setHeader("Content-Type", "application/json;charset=utf-8")
                .setBody(GSON.newBuilder().serializeNulls().create().toJson(body));
    }

    void on(String key, Handler h) {
        routes.put(key, h);
    }

    // ---- the store ----

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    long newId() {
        return nextId++;
    }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", newId());
        }
        table(table).add(row);
        return row;
    }

    JsonObject find(String table, Object id) {
        String key = String.valueOf(id);
        for (JsonObject row : table(table)) {
            if (row.has("id") && str(row, "id").equals(key)) {
                return row;
            }
        }
        return null;
    }

    JsonObject need(String table, Object id) {
        JsonObject row = find(table, id);
        if (row == null) {
            throw new Fail("500", "not found: " + table + " " + id);
        }
        return row;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (p.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    boolean remove(String table, Predicate<JsonObject> p) {
        return table(table).removeIf(p);
    }

    /** A catalogue value that is not a table (an object or a single value). */
    JsonElement cat(String name) {
        JsonElement e = catalog.get(name);
        return e == null ? JsonNull.INSTANCE : e.deepCopy();
    }

    // ---- JSON helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(JsonObject o, String key) {
        return (long) num(o, key);
    }

    static boolean same(JsonObject o, String key, Object value) {
        return value != null && str(o, key).equals(String.valueOf(value));
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            o.add((String) kv[i], tree(kv[i + 1]));
        }
        return o;
    }

    static JsonElement tree(Object v) {
        return v instanceof JsonElement ? (JsonElement) v : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v);
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) {
            a.add(tree(i));
        }
        return a;
    }

    static JsonObject copy(JsonObject o, String... keys) {
        JsonObject c = new JsonObject();
        for (String k : keys) {
            if (o.has(k)) {
                c.add(k, o.get(k).deepCopy());
            }
        }
        return c;
    }

    static double money(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Items of pageNum (from 1) of pageSize (default 10). */
    static <T> List<T> page(List<T> all, Req r) {
        int size = r.i("pageSize", 10);
        int num = Math.max(1, r.i("pageNum", 1));
        int from = Math.min(all.size(), (num - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** api/PageBean: list, hasNextPage, nextPage. */
    static JsonObject pageBean(List<?> all, Req r) {
        int size = r.i("pageSize", 10);
        int num = Math.max(1, r.i("pageNum", 1));
        boolean more = (long) num * size < all.size();
        return obj("list", arr(page(all, r)), "hasNextPage", more, "nextPage", more ? num + 1 : 0,
                "total", all.size(), "pageNum", num, "pageSize", size);
    }

    // ---- one request ----

    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }
    }

    static final class Req {
        final Backend b;
        final String method;
        final List<String> args;
        final Map<String, String> q = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final JsonElement body;
        final String token;

        Req(Backend b, RecordedRequest rr, List<String> args) {
            this.b = b;
            this.method = rr.getMethod();
            this.args = new ArrayList<>(args);
            HttpUrl url = rr.getRequestUrl();
            for (String name : url.queryParameterNames()) {
                q.put(name, url.queryParameter(name));
            }
            byte[] raw = rr.getBody().readByteArray();
            String type = rr.getHeader("Content-Type") == null ? "" : rr.getHeader("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JsonElement parsed = null;
            if (type.startsWith("multipart/")) {
                readMultipart(raw, type);
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                HttpUrl form = HttpUrl.get("http://form/?" + text);
                for (String name : form.queryParameterNames()) {
                    q.put(name, form.queryParameter(name));
                }
            } else if (text.startsWith("{") || text.startsWith("[")) {
                parsed = JsonParser.parseString(text);
            }
            body = parsed;
            token = rr.getHeader("token");
        }

        private void readMultipart(byte[] raw, String type) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            byte[] sep = boundary.getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length;
                if (start + 2 <= raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(raw, sep, headEnd);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(raw, headEnd + 4, next - 2);
                String name = attr(head, "name");
                String filename = attr(head, "filename");
                if (filename == null) {
                    q.put(name, new String(data, StandardCharsets.UTF_8));
                } else {
                    parts.add(new Part(name, filename, data));
                }
                at = next;
            }
        }

        private static String attr(String head, String key) {
            int i = head.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = head.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int from = i + key.length() + 3;
            return head.substring(from, head.indexOf('"', from));
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        /** The JSON body as an object (empty if the call sent none). */
        JsonObject json() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }

        /** A parameter from the query, the form or the JSON body ("" if absent). */
        String p(String name) {
            if (q.containsKey(name)) {
                return q.get(name) == null ? "" : q.get(name);
            }
            return str(json(), name);
        }

        boolean has(String name) {
            return !p(name).isEmpty() && !p(name).equals("null");
        }

        int i(String name, int def) {
            try {
                return has(name) ? (int) Double.parseDouble(p(name)) : def;
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String name) {
            try {
                return has(name) ? Double.parseDouble(p(name)) : 0;
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A parameter sent as a JSON array, a "[1,2]" string or a "1,2" list. */
        List<String> list(String name) {
            List<String> out = new ArrayList<>();
            JsonElement e = json().get(name);
            if (e == null || !e.isJsonArray()) {
                String s = p(name).replace("[", "").replace("]", "").replace("\"", "");
                e = new JsonArray();
                for (String part : s.split(",")) {
                    if (!part.trim().isEmpty()) {
                        e.getAsJsonArray().add(part.trim());
                    }
                }
            }
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
            }
            return out;
        }

        String arg(int i) {
            return i < args.size() ? args.get(i) : "";
        }

        /** The logged-in user, or null. */
        JsonObject me() {
            Integer id = token == null ? null : b.tokens.get(token);
            return id == null ? null : b.find("users", id);
        }

        /** The logged-in user; a call that needs one answers code "401" without it. */
        JsonObject user() {
            JsonObject u = me();
            if (u == null) {
                throw new Fail("401", "请先登录");
            }
            return u;
        }

        int uid() {
            return (int) lng(user(), "id");
        }
    }
}
