/* Stand-in for the app's REST backend (the real one cannot be had here): a small HTTP server on the
 * loopback address that answers every path of IApiService from in-memory state. The state is filled
 * from stubs/server/seed.json (read from the working directory) and changed by the calls. Answers
 * have the shape {"code":0,"msg":...,"data":...}; a broken rule answers code 1 with a message.
 * Every call except login, the two code requests and the file/image downloads needs the token
 * from /oauth/token in "Authorization: Bearer <token>", else HTTP 401.
 * Start: BackendServer.start(port) in-process, or its main (port 18090). */
package com.drarelio.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * Each request is handled under this instance's lock, so calls run one at a time against db and
 * the files map; reset and tokenFor take the same lock. handle serves /files/ downloads from the
 * files map and /img/ pictures before any token check, then looks the bearer token up in db's
 * tokens object to get the caller's user id, which route and Api receive as caller. The body
 * becomes JSON in one of three ways: from the query string for GET, from the parts of a multipart
 * upload, or from the raw JSON text. In an upload, file parts are stored in files and replaced by
 * a new id such as f1.png. route answers a few common paths itself and passes the rest to Api; a
 * null result becomes a 404 answer, and any RuntimeException other than Fail is also answered as
 * code 1, with the exception text as the message. load rebuilds all of this from the seed,
 * replacing ${base} with this server's own URL so that seed links point back at it.
 */
public class BackendServer {
    public static final int PORT = 18090;
    static final String SEED = "stubs/server/seed.json";
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();
    static final String[] STATUS_NAMES = {"", "待生效", "待派单", "待接单", "待抢单", "待执行", "上门中", "进行中", "已完成",
            "已终止", "已退款", "已取消", "已接单"};
    static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};
    private static BackendServer running;

    private final HttpServer http;
    private final String base;
    /** All data as JSON: the seed's lists plus "tokens", "imageCodes" and "smsCodes" (key → value). */
    private JsonObject db;
    private final Map<String, Object[]> files = new HashMap<>();
    private int seq;

    /** A rule the request breaks: answered as code 1 with this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    private BackendServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running in this class loader. */
    public static synchronized BackendServer start(int port) {
        if (running == null) {
            try {
                running = new BackendServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
            }
        }
        return running;
    }

    public synchronized void stop() {
        http.stop(0);
        synchronized (BackendServer.class) {
            if (running == this) running = null;
        }
    }

    /** Puts the running server's state back to the seed (tokens and codes are dropped too). */
    public static void reset() {
        BackendServer s = running;
        synchronized (s) {
            s.load();
        }
    }

    /** The running server's live state, for tests to read (e.g. state().getAsJsonObject("smsCodes")). */
    public static JsonObject state() {
        return running.db;
    }

    public static void main(String[] args) throws InterruptedException {
        start(PORT);
        System.out.println("Backend stand-in listening on http://127.0.0.1:" + PORT + "/");
        Thread.currentThread().join();
    }

    private void load() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8);
            db = JsonParser.parseString(text.replace("${base}", base)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + Paths.get(SEED).toAbsolutePath(), e);
        }
        for (String k : new String[]{"tokens", "imageCodes", "smsCodes"}) db.add(k, new JsonObject());
        files.clear();
        for (JsonObject f : list("files")) {
            files.put(s(f, "fileUploadId"), new Object[]{s(f, "contentType"), s(f, "text").getBytes(StandardCharsets.UTF_8)});
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Object[] f = files.get(path.substring(7));
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) f[0], (byte[]) f[1]);
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", picture(path));
                return;
            }
            boolean open = path.equals("/oauth/token") || path.equals("/common/verification/code/getCode")
                    || path.equals("/user/common/sendVerificationCode");
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String caller = auth != null && auth.startsWith("Bearer ") ? s(db.getAsJsonObject("tokens"), auth.substring(7)) : "";
            if (!open && caller.isEmpty()) {
                sendJson(ex, 401, obj("code", 401, "msg", "登录已失效"));
                return;
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            JsonElement body;
            if ("GET".equals(ex.getRequestMethod())) body = query(ex.getRequestURI().getRawQuery());
            else if (type.startsWith("multipart/form-data")) body = upload(raw, type);
            else body = raw.length == 0 ? new JsonObject() : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            JsonElement data = route(path, body, caller);
            if (data == null) sendJson(ex, 404, obj("code", 404, "msg", "接口不存在"));
            else sendJson(ex, 200, obj("code", 0, "msg", "成功", "data", data));
        } catch (Fail f) {
            sendJson(ex, 200, obj("code", 1, "msg", f.getMessage()));
        } catch (RuntimeException e) {
            sendJson(ex, 200, obj("code", 1, "msg", "请求有误[" + e + "]"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject query(String raw) {
        JsonObject q = new JsonObject();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                q.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return q;
    }

    /** Stores the "file" part of a multipart upload; the answer carries its id and download URL. */
    private JsonObject upload(byte[] body, String type) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.UTF_8);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        JsonObject parts = new JsonObject();
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0 && body.length > pos + boundary.length + 1 && body[pos + boundary.length] != '-') {
            int start = pos + boundary.length + 2;
            int next = indexOf(body, boundary, start);
            int headEnd = indexOf(body, blank, start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = between(head, "name=\"");
            if (head.contains("filename=\"")) {
                String fileName = between(head, "filename=\"");
                String id = "f" + (++seq) + (fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : "");
                String contentType = URLConnection.guessContentTypeFromName(fileName);
                files.put(id, new Object[]{contentType == null ? "application/octet-stream" : contentType, content});
                parts.addProperty(name, id);
            } else {
                parts.addProperty(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        return parts;
    }

    private static String between(String s, String open) {
        int i = s.indexOf(open) + open.length();
        return s.substring(i, s.indexOf('"', i));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain 64x64 picture whose colour follows the name, for every image URL of the seed. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        return png(img);
    }

    /** The image code: its digits drawn on white with a small font, 6 pixels a dot. */
    private static byte[] codePicture(String code) throws IOException {
        int scale = 6;
        BufferedImage img = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) for (int y = 0; y < img.getHeight(); y++) img.setRGB(x, y, 0xFFFFFF);
        for (int c = 0; c < code.length(); c++) {
            String glyph = DIGITS[code.charAt(c) - '0'];
            int dy = RANDOM.nextInt(scale);
            for (int d = 0; d < 15; d++) {
                if (glyph.charAt(d) != '1') continue;
                for (int x = 0; x < scale; x++) for (int y = 0; y < scale; y++) {
                    img.setRGB((c * 4 + 1 + d % 3) * scale + x, (1 + d / 3) * scale + y + dy - scale / 2, 0x1A4C8B);
                }
            }
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : new BigDecimal(v).intValue();
    }

    static boolean b(JsonObject o, String k) {
        return "true".equals(s(o, k));
    }

    static List<String> strings(JsonObject o, String k) {
        List<String> out = new ArrayList<>();
        if (o.get(k) != null && o.get(k).isJsonArray()) for (JsonElement e : o.getAsJsonArray(k)) out.add(e.getAsString());
        return out;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (db.has(key)) for (JsonElement e : db.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    List<JsonObject> where(String key, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(key)) if (test.test(o)) out.add(o);
        return out;
    }

    JsonObject find(String key, String field, String value) {
        for (JsonObject o : list(key)) if (s(o, field).equals(value)) return o;
        return null;
    }

    JsonObject need(String key, String field, String value, String msg) {
        JsonObject o = find(key, field, value);
        if (o == null || value.isEmpty()) throw new Fail(msg);
        return o;
    }

    /** One page of rows as {record, totalCount}; pages count from 1, pageSize defaults to 20. */
    static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int size = body.has("pageSize") ? Math.max(1, i(body, "pageSize")) : 20;
        int from = Math.min(rows.size(), (Math.max(1, i(body, "currentPage")) - 1) * size);
        return obj("record", array(rows.subList(from, Math.min(rows.size(), from + size))), "totalCount", rows.size());
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    // ---------------------------------------------------------------- routes

    private JsonElement route(String path, JsonElement json, String caller) throws IOException {
        if (path.startsWith("/servicer/evaluative/getEvaluativeResultOpinionByWorkId/")) {
            JsonObject e = find("evaluations", "workId", path.substring(path.lastIndexOf('/') + 1));
            if (e == null) throw new Fail("该工单暂无评估结果");
            return e;
        }
        if (path.equals("/servicer/dataItem/createHealthDataItem")) return Api.createHealthData(this, json.getAsJsonArray());
        JsonObject b = json.getAsJsonObject();
        switch (path) {
            case "/oauth/token": return token(b);
            case "/common/verification/code/getCode": {
                String mobile = s(b, "mobile");
                if (mobile.isEmpty()) throw new Fail("请输入手机号");
                String code = digits(Math.min(8, Math.max(1, b.has("codeSize") ? i(b, "codeSize") : 4)));
                db.getAsJsonObject("imageCodes").addProperty(mobile, code);
                return obj("image", Base64.getEncoder().encodeToString(codePicture(code)));
            }
            case "/user/common/sendVerificationCode": {
                String mobile = s(b, "mobile");
                String image = s(db.getAsJsonObject("imageCodes"), mobile);
                if (image.isEmpty() || !image.equalsIgnoreCase(s(b, "imgVerficationCode"))) throw new Fail("图形验证码错误");
                db.getAsJsonObject("imageCodes").remove(mobile);
                db.getAsJsonObject("smsCodes").addProperty(mobile, digits(6));
                return obj("mobile", mobile);
            }
            case "/common/file/uploadFileToML":
            case "/common/file/uploadFile": {
                String id = s(b, "file");
                if (id.isEmpty()) throw new Fail("请选择要上传的文件");
                return obj("fileUrl", base + "files/" + id, "thumbnailUrl", base + "files/" + id, "fileUploadId", id);
            }
            case "/common/appUpgrade/getAppUpgrade": {
                List<JsonObject> all = list("appUpgrades");
                all.sort(Comparator.comparing(u -> versionKey(s(u, "appVersion"))));
                if (all.isEmpty()) throw new Fail("暂无版本信息");
                return all.get(all.size() - 1);
            }
            case "/common/area/getAreas": {
                String parent = s(b, "parentCode").isEmpty() ? "0" : s(b, "parentCode");
                return array(where("areas", a -> s(a, "parentCode").equals(parent)));
            }
            case "/common/agora/getAgoraToken": {
                String channel = s(b, "channelName");
                return obj("channelName", channel, "uid", caller, "token", md5(channel + caller + now()));
            }
            default: return Api.route(this, path, b, caller);
        }
    }

    private static String versionKey(String v) {
        StringBuilder sb = new StringBuilder();
        for (String part : v.split("\\.")) sb.append(String.format("%06d", Integer.parseInt(part.replaceAll("\\D", "0"))));
        return sb.toString();
    }

    /** GET /oauth/token: password (md5(md5(pwd)+timestamp)) or SMS code; failures arrive in data.extras. */
    private JsonObject token(JsonObject q) {
        JsonObject user;
        if ("authCode".equals(s(q, "loginType"))) {
            String mobile = s(q, "mobile");
            String sms = s(db.getAsJsonObject("smsCodes"), mobile);
            if (sms.isEmpty() || !sms.equals(s(q, "mobileCode"))) return tokenAnswer("", 1, "验证码错误", "");
            db.getAsJsonObject("smsCodes").remove(mobile);
            user = find("users", "mobile", mobile);
            if (user == null) return tokenAnswer("", 1, "该手机号未注册", "");
        } else {
            user = find("users", "mobile", s(q, "loginName"));
            if (user == null) return tokenAnswer("", 1, "账号不存在", "");
            if (!md5(md5(s(user, "password")) + s(q, "timestamp")).equals(s(q, "loginPassword"))) {
                return tokenAnswer("", 1, "账号或密码错误", "");
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        db.getAsJsonObject("tokens").addProperty(token, s(user, "userId"));
        return tokenAnswer(token, 0, "登录成功", s(user, "userId"));
    }

    private static JsonObject tokenAnswer(String token, int code, String msg, String userId) {
        return obj("value", token, "extras", obj("code", code, "msg", msg, "userId", userId));
    }

    /** Issues a token for a user without a password, for tests that start logged in. */
    public static String tokenFor(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        synchronized (running) {
            running.db.getAsJsonObject("tokens").addProperty(token, userId);
        }
        return token;
    }

    String base() {
        return base;
    }

    JsonObject db() {
        return db;
    }

    static String statusName(int status) {
        return status > 0 && status < STATUS_NAMES.length ? STATUS_NAMES[status] : "";
    }

    static long daysSince(String date) {
        return ChronoUnit.DAYS.between(LocalDate.parse(date.substring(0, 10)), LocalDate.now()) + 1;
    }

    /** Groups rows by their "alphabet" letter, A to Z, as [{alphabet, <key>: rows}]. */
    static JsonArray byLetter(List<JsonObject> rows, String key) {
        Map<String, List<JsonObject>> groups = new TreeMap<>();
        for (JsonObject r : rows) groups.computeIfAbsent(s(r, "alphabet"), k -> new ArrayList<>()).add(r);
        List<JsonObject> out = new ArrayList<>();
        groups.forEach((letter, items) -> out.add(obj("alphabet", letter, key, array(items))));
        return array(out);
    }

    boolean hasFile(String id) {
        return files.containsKey(id);
    }
}
