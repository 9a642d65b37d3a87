// Stand-in for the app's backend and chat server (the real service can't be had). Not a copy of it:
// written from the app's callers. One JDK HttpServer on 127.0.0.1: POST /api/api answers every busiCode
// of the app's JSON envelope {busiCode, body:{sessionId, ...}} with {code, desc, totalPage, body};
// /chat/ is served by ChatService; PUT or POST /upload/<name> stores a file that GET at the same URL
// serves back; /pay/notify?orderNo= marks an order paid (what a payment provider's callback would do);
// /static/<name> (placeholder image) and /page/<name> (placeholder web page) back the data file's URLs.
// State lives in memory, seeded from a JSON data file named at start. Not tested on its own: the app's
// job tests run against it.
// Start: java -cp <classes>:gson-2.8.5.jar stubserver.StubServer <port> <data.json>
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public class StubServer {

    interface Handler {
        JsonElement handle(Req r);
    }

    /** A broken rule: the reply gets this code and desc (the app shows desc). */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }

    static Fail fail(String desc) {
        return new Fail(1, desc);
    }

    /** Served for every /static/ image named in the data file: one plain pixel. */
    private static final byte[] PIXEL = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static final int SESSION_UNKNOWN = 21;
    static final int MUST_BIND_PHONE = 15;

    private final HttpServer http;
    private final int port;
    final JsonObject data;
    final ChatService chat = new ChatService();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> counters = new HashMap<>();
    private long clockOffset;

    // state
    final Map<String, JsonObject> users = new LinkedHashMap<>();          // userId -> user
    final Map<String, String> sessions = new HashMap<>();                 // sessionId -> userId
    final Map<String, JsonObject> captchas = new HashMap<>();             // phone|type -> {code, time, verified}
    final Map<String, String> lastCaptcha = new HashMap<>();              // phone -> last code sent
    final Map<String, JsonObject> spots = new LinkedHashMap<>();
    final Map<String, JsonObject> packages = new LinkedHashMap<>();
    final Map<String, JsonObject> activities = new LinkedHashMap<>();
    final Map<String, JsonObject> guides = new LinkedHashMap<>();
    final Map<String, JsonObject> parties = new LinkedHashMap<>();        // partyId -> party
    final Map<String, JsonObject> collections = new LinkedHashMap<>();    // party payment collections
    final Map<String, JsonObject> orders = new LinkedHashMap<>();         // orderNo -> order
    final Map<String, JsonObject> coupons = new LinkedHashMap<>();
    final Map<String, JsonObject> withdrawals = new LinkedHashMap<>();
    final List<JsonObject> comments = new ArrayList<>();
    final Map<String, List<String>> favourites = new HashMap<>();         // userId -> viewSpotIds
    final Map<String, List<JsonObject>> messages = new HashMap<>();       // userId -> system messages
    final Map<String, byte[]> uploads = new HashMap<>();

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: StubServer <port> <data.json>");
            System.exit(2);
        }
        StubServer s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("stub server listening at " + s.url());
    }

    /** Starts on 127.0.0.1:port (0 = any free port). "{base}" in the data file's strings becomes this server's root URL. */
    public static StubServer start(int port, String dataFile) throws IOException {
        return new StubServer(port, new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8));
    }

    private StubServer(int port, String dataText) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.port = http.getAddress().getPort();
        this.data = new JsonParser().parse(dataText.replace("{base}", base())).getAsJsonObject();
        Accounts.register(this);
        Catalog.register(this);
        Parties.register(this);
        Orders.register(this);
        Catalog.seed(this);
        http.createContext("/api/", this::serveApi);
        http.createContext("/chat/", ex -> {
            try {
                chat.handle(ex);
            } finally {
                ex.close();
            }
        });
        http.createContext("/upload/", this::serveUpload);
        http.createContext("/pay/notify", this::servePayNotify);
        http.createContext("/static/", ex -> {
            try {
                send(ex, 200, "image/png", PIXEL);
            } finally {
                ex.close();
            }
        });
        http.createContext("/page/", ex -> {
            try {
                String name = ex.getRequestURI().getPath().substring("/page/".length());
                send(ex, 200, "text/html;charset=utf-8", ("<html><head><title>" + name + "</title></head><body><h1>" + name
                        + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubserver");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        Accounts.seed(this);
        Parties.seed(this);
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/api/";
    }

    String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last "sent" to this phone (any type), or null. */
    public synchronized String lastCaptcha(String phone) {
        return lastCaptcha.get(phone);
    }

    /** What a payment provider's callback does: marks the order paid. False if it was not payable. */
    public synchronized boolean markPaid(String orderNo) {
        return Orders.markPaid(this, orderNo);
    }

    /** The live record of an order (tests may read it or move it on, e.g. a driver ending a trip). */
    public synchronized JsonObject order(String orderNo) {
        return orders.get(orderNo);
    }

    /** Moves the server's clock on (trips start and end, unpaid orders expire, refunds and withdrawals complete). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    void on(String busiCode, Handler h) {
        handlers.put(busiCode, h);
    }

    // ------------------------------------------------------------------ HTTP

    private void serveApi(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().matches("/api/api/?")) {
                send(ex, 404, "application/json", "{\"code\":404,\"desc\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject reply = dispatch(text);
            byte[] out = new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(reply).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json;charset=utf-8", out);
        } finally {
            ex.close();
        }
    }

    synchronized JsonObject dispatch(String text) {
        JsonObject reply = new JsonObject();
        int totalPage = 1;
        JsonElement body = JsonNull.INSTANCE;
        int code = 0;
        String desc = "成功";
        try {
            JsonObject env;
            try {
                env = new JsonParser().parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw fail("请求格式错误");
            }
            String busiCode = env.has("busiCode") ? env.get("busiCode").getAsString() : "";
            Handler h = handlers.get(busiCode);
            if (h == null) throw fail("未知的业务代码: " + busiCode);
            JsonObject b = env.has("body") && env.get("body").isJsonObject() ? env.getAsJsonObject("body") : new JsonObject();
            Req r = new Req(busiCode, b);
            JsonElement result = h.handle(r);
            body = result == null ? JsonNull.INSTANCE : result;
            totalPage = r.totalPage;
        } catch (Fail f) {
            code = f.code;
            desc = f.getMessage();
        } catch (RuntimeException e) {
            code = 1;
            desc = "服务器内部错误: " + e;
            e.printStackTrace();
        }
        reply.addProperty("code", code);
        reply.addProperty("desc", desc);
        reply.addProperty("totalPage", totalPage);
        reply.add("body", body);
        return reply;
    }

    private void serveUpload(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/upload/".length());
            String m = ex.getRequestMethod();
            if (name.isEmpty() || name.contains("..")) {
                send(ex, 400, "text/plain", "bad name".getBytes(StandardCharsets.UTF_8));
            } else if ("PUT".equals(m) || "POST".equals(m)) {
                byte[] bytes = readAll(ex.getRequestBody());
                synchronized (this) {
                    uploads.put(name, bytes);
                }
                send(ex, 200, "text/plain", (base() + "upload/" + name).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] bytes;
                synchronized (this) {
                    bytes = uploads.get(name);
                }
                if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, contentType(name), "HEAD".equals(m) ? null : bytes);
            }
        } finally {
            ex.close();
        }
    }

    private void servePayNotify(HttpExchange ex) throws IOException {
        try {
            String q = ex.getRequestURI().getRawQuery();
            if ("POST".equals(ex.getRequestMethod())) {
                String b = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
                q = q == null || q.isEmpty() ? b : q + "&" + b;
            }
            String orderNo = query(q).get("orderNo");
            if (orderNo == null) orderNo = query(q).get("out_trade_no");
            boolean ok = orderNo != null && markPaid(orderNo);
            send(ex, ok ? 200 : 404, "text/plain", (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(String q) {
        Map<String, String> m = new HashMap<>();
        if (q == null) return m;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    // ------------------------------------------------------------------ requests

    /** One request: its parameters and the caller's session. */
    class Req {
        final String code;
        final JsonObject body;
        int totalPage = 1;

        Req(String code, JsonObject body) {
            this.code = code;
            this.body = body;
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        String s(String k) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
        }

        String need(String k, String desc) {
            String v = s(k);
            if (v.isEmpty()) throw fail(desc);
            return v;
        }

        int i(String k, int def) {
            String v = s(k);
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数" + k + "格式错误");
            }
        }

        double d(String k, double def) {
            String v = s(k);
            if (v.isEmpty()) return def;
            try {
                return Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数" + k + "格式错误");
            }
        }

        /** The logged-in caller, or code 21 when the session is missing or unknown. */
        JsonObject me() {
            JsonObject u = meOrNull();
            if (u == null) throw new Fail(SESSION_UNKNOWN, s("sessionId").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
            return u;
        }

        JsonObject meOrNull() {
            String uid = sessions.get(s("sessionId"));
            return uid == null ? null : users.get(uid);
        }

        /** The caller if logged in, else the user named by the userId parameter (for public lists). */
        JsonObject viewer() {
            JsonObject u = meOrNull();
            return u != null ? u : users.get(s("userId"));
        }

        /** Slices the list by pageNumber/pageNo and pageSize (whichever the caller sends) and sets totalPage. */
        JsonArray page(List<JsonObject> all) {
            String pk = has("pageNumber") ? "pageNumber" : "pageNo";
            int size = i("pageSize", 0);
            int no = Math.max(1, i(pk, 1));
            if (size <= 0 || !has(pk) && !has("pageSize")) return arr(all);
            totalPage = Math.max(1, (all.size() + size - 1) / size);
            int from = Math.min(all.size(), (no - 1) * size);
            return arr(all.subList(from, Math.min(all.size(), from + size)));
        }
    }

    // ------------------------------------------------------------------ helpers

    static JsonArray arr(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    static List<JsonObject> list(JsonElement e) {
        List<JsonObject> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) l.add(x.getAsJsonObject());
        return l;
    }

    static <T> List<T> filter(Iterable<T> items, Predicate<T> p) {
        List<T> l = new ArrayList<>();
        for (T t : items) if (p.test(t)) l.add(t);
        return l;
    }

    static <T> List<T> sorted(List<T> l, Comparator<T> c) {
        List<T> copy = new ArrayList<>(l);
        copy.sort(c);
        return copy;
    }

    static <T> List<T> reversed(List<T> l) {
        List<T> copy = new ArrayList<>(l);
        Collections.reverse(copy);
        return copy;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String k) {
        String v = str(o, k);
        try {
            return v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static long lng(JsonObject o, String k) {
        return (long) num(o, k);
    }

    static boolean bool(JsonObject o, String k) {
        return "true".equals(str(o, k));
    }

    static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        return new JsonPrimitive(v.toString());
    }

    static String money(double v) {
        return String.format("%.2f", round2(v));
    }

    static double round2(double v) {
        return Math.round(v * 100.0 + (v >= 0 ? 1e-9 : -1e-9)) / 100.0;
    }

    static boolean sameMoney(double a, double b) {
        return Math.abs(a - b) < 0.015;
    }

    long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    static String fmt(long ms) {
        return fmt(ms, "yyyy-MM-dd HH:mm:ss");
    }

    /** Parses "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd" or epoch ms; -1 if none fits. */
    static long parseTime(String s) {
        if (s == null || s.isEmpty()) return -1;
        if (s.matches("\\d{10,}")) return Long.parseLong(s);
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p);
                f.setLenient(false);
                return f.parse(s).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    static long needTime(String s, String desc) {
        long t = parseTime(s);
        if (t < 0) throw fail(desc);
        return t;
    }

    String nextId(String prefix) {
        int n = counters.merge(prefix, 1, Integer::sum);
        return prefix + (1000 + n);
    }

    String orderNo(String prefix) {
        int n = counters.merge("no:" + prefix, 1, Integer::sum);
        return prefix + fmt(now(), "yyyyMMddHHmmss") + String.format("%04d", n);
    }

    String randomDigits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    String randomCode(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    String newSession() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A setting from the data file's "settings" object. */
    double setting(String k, double def) {
        JsonObject s = data.has("settings") ? data.getAsJsonObject("settings") : null;
        return s != null && s.has(k) ? s.get(k).getAsDouble() : def;
    }

    /** Great-circle distance in km; -1 when either point is unknown (0,0). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        if (lat1 == 0 && lng1 == 0 || lat2 == 0 && lng2 == 0) return -1;
        double r = 6371.0, p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    void message(String userId, String topic, String text) {
        messages.computeIfAbsent(userId, k -> new ArrayList<>()).add(obj("msgId", nextId("M"), "mId", userId,
                "topic", topic, "m", text, "bT", topic, "mesType", "1", "tag", "system", "uFo", "system", "uTo", userId,
                "createTime", fmt(now(), "yyyy-MM-dd HH:mm")));
    }
}
