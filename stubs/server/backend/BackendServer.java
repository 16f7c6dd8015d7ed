// Stand-in for the app's backend: HTTP endpoints, envelopes, SIGN check and the 1003/1001/1002 key exchange.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    /** Every device signs with this key until 1002 gives it its own; 1001's 3DES key is the same text. */
    public static final String FACTORY_KEY = "YOUR_DES_KEY_HERE";
    static final String OK = "9000";
    static final String REFUSED = "9001";
    static final String ORDER_EXISTS = "9002";
    static final String BAD_SIGN = "9003";
    static final String RELOGIN = "10010001";
    /** A SERVERTIME from 1003 is good for 1001 this long. */
    private static final long SERVER_TIME_TTL = 5 * 60 * 1000L;
    private static final String JSON = "application/json; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final KeyPair rsa;
    private final Store store = new Store();
    private final AtomicInteger requests = new AtomicInteger();
    private final Accounts accounts = new Accounts(store, this);
    private final Tickets tickets = new Tickets(store, this);
    private final Etc etc = new Etc(store);
    private String latestVersion = "6.1";

    /** Refuses a request: the reply carries this code and message. */
    static final class Refusal extends RuntimeException {
        final String code;

        Refusal(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Refusal refuse(String message) {
        return new Refusal(REFUSED, message);
    }

    private BackendServer() throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            rsa = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
    }

    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http.start();
        System.out.println("[backend] listening on " + server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            Store.Sms sms = store.sms.get(phone);
            return sms == null ? null : sms.code;
        }
    }

    /** How many requests it has answered. */
    public int requestCount() {
        return requests.get();
    }

    /** Users, cards, orders, tickets, vehicles, ETC applications, push ids, device keys. */
    public Store state() {
        return store;
    }

    /** The version the version endpoint reports; "6.1" (the app's own) until set. */
    public void setLatestVersion(String version) {
        synchronized (store) {
            latestVersion = version;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (store) {
                if ("GET".equals(exchange.getRequestMethod())) {
                    serveGet(exchange, path);
                } else if (path.endsWith("/appIService")) {
                    send(exchange, 200, JSON, funcode(new String(body, StandardCharsets.UTF_8)));
                } else if (path.endsWith("/web/api/file/addUserCarInfo")) {
                    send(exchange, 200, JSON, envelope(path, () -> etc.addUserCarInfo(parseObject(body))));
                } else if (path.endsWith("/web/api/file/upload")) {
                    String type = exchange.getRequestHeaders().getFirst("Content-Type");
                    send(exchange, 200, JSON, envelope(path, () -> etc.upload(multipart(type, body))));
                } else if (path.endsWith("/web/api/auth/getAppVersion")) {
                    send(exchange, 200, JSON, envelope(path, () -> version(parseObject(body))));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveGet(HttpExchange exchange, String path) throws IOException {
        if (path.startsWith("/download/")) {
            // The update the version reply names: a few bytes are enough for a download to finish.
            System.out.println("[backend] GET " + path);
            send(exchange, 200, "application/vnd.android.package-archive",
                    ("cardticket " + path.substring("/download/".length())).getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/")) {
            send(exchange, 200, "image/png", Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** POST /appIService: one JSON object in, one flat JSON object out, always HTTP 200. */
    private byte[] funcode(String body) {
        JsonObject out = new JsonObject();
        String fun = "";
        try {
            JsonObject req;
            try {
                req = JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw refuse("请求格式错误");
            }
            fun = str(req, "FUNCODE");
            if (req.has("REQSEQ")) {
                out.addProperty("RESSEQ", str(req, "REQSEQ"));
            }
            if (!"1001".equals(fun) && !"1002".equals(fun) && !"1003".equals(fun)) {
                checkSign(req);
            }
            boolean handled = keyExchange(fun, req, out) || accounts.handle(fun, req, out)
                    || tickets.handle(fun, req, out) || etc.handle(fun, req, out);
            if (!handled) {
                throw refuse("不支持的交易类型");
            }
            out.addProperty("RETCODE", OK);
            if (!out.has("RETMSG")) {
                out.addProperty("RETMSG", "成功");
            }
        } catch (Refusal r) {
            out.addProperty("RETCODE", r.code);
            out.addProperty("RETMSG", r.getMessage());
        }
        System.out.println("[backend] " + fun + " -> " + out.get("RETCODE").getAsString());
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    /** The code/msg/data envelope of the absolute-URL endpoints ("200" success). */
    interface Call {
        JsonElement run();
    }

    private byte[] envelope(String path, Call call) {
        JsonObject out = new JsonObject();
        try {
            JsonElement data = call.run();
            out.addProperty("code", "200");
            out.addProperty("msg", "成功");
            if (data != null) {
                out.add("data", data);
            }
        } catch (Refusal r) {
            out.addProperty("code", r.code);
            out.addProperty("msg", r.getMessage());
        }
        System.out.println("[backend] " + path + " -> " + out.get("code").getAsString());
        return GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
    }

    private JsonElement version(JsonObject req) {
        if (req == null || !"2".equals(str(req, "osType"))) {
            throw new Refusal("400", "不支持的系统类型");
        }
        JsonObject data = new JsonObject();
        data.addProperty("versionNo", latestVersion);
        data.addProperty("forceUpdateFlag", false);
        data.addProperty("updateUrl", baseUrl() + "download/cardticket-" + latestVersion + ".apk");
        data.addProperty("note", "版本 " + latestVersion + "：修复已知问题，提升使用体验");
        return data;
    }

    // ---- key exchange -------------------------------------------------------------------------

    private boolean keyExchange(String fun, JsonObject req, JsonObject out) {
        if (!"1001".equals(fun) && !"1002".equals(fun) && !"1003".equals(fun)) {
            return false;
        }
        Store.Device device = store.device(str(req, "IMEI"));
        if ("1003".equals(fun)) {
            final long now = System.currentTimeMillis();
            device.serverTimes.values().removeIf(issued -> now - issued > SERVER_TIME_TTL);
            String time = Store.now("yyyyMMddHHmmss");
            device.serverTimes.put(time, now);
            out.addProperty("SERVERTIME", time);
        } else if ("1001".equals(fun)) {
            String plain;
            try {
                plain = tripleDes(Cipher.DECRYPT_MODE, decodeBase64(str(req, "PRIPARAM")));
            } catch (Exception e) {
                throw refuse("参数解密失败");
            }
            String[] f = plain.split("\\|", -1);
            if (f.length != 6 || !"DA".equals(f[0]) || !"1000".equals(f[3]) || !"00000000000".equals(f[4])
                    || !"CE".equals(f[5])) {
                throw refuse("参数格式错误");
            }
            if (!f[1].equals(str(req, "IMEI"))) {
                throw refuse("设备标识不符");
            }
            Long issued = device.serverTimes.get(f[2]);
            if (issued == null || System.currentTimeMillis() - issued > SERVER_TIME_TTL) {
                throw refuse("服务器时间无效，请重试");
            }
            out.addProperty("PUBKEY", Base64.getEncoder().encodeToString(rsa.getPublic().getEncoded()));
        } else {
            if (str(req, "IMEI").isEmpty()) {
                // Requests without IMEI are signed with the factory key, so a key handed out here
                // could never be used.
                throw refuse("设备标识缺失");
            }
            String plain;
            try {
                plain = new String(rsa(Cipher.DECRYPT_MODE, rsa.getPrivate(), decodeBase64(str(req, "PRIPARAM"))),
                        StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw refuse("参数解密失败");
            }
            if (!plain.startsWith("!!") || !plain.endsWith("@@") || plain.length() < 8) {
                throw refuse("参数格式错误");
            }
            String mode = plain.substring(2, 4);
            String key = plain.substring(4, plain.length() - 2);
            boolean good = "02".equals(mode) ? FACTORY_KEY.equals(key) : "04".equals(mode) && key.equals(device.key);
            if (!good) {
                throw refuse("密钥校验失败");
            }
            device.key = randomKey(16);
            try {
                byte[] tkey = ("!!" + device.key + "@@").getBytes(StandardCharsets.UTF_8);
                out.addProperty("TKEY", Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, rsa.getPrivate(), tkey)));
            } catch (Exception e) {
                throw refuse("密钥生成失败");
            }
        }
        return true;
    }

    /**
     * SIGN = uppercase hex MD5 of the keys except SIGN, sorted, as key=value joined with '&amp;',
     * then "&amp;key=" and the device's transfer key. A request without IMEI names no device: the
     * factory key or any device's current key may have signed it.
     */
    private void checkSign(JsonObject req) {
        String imei = str(req, "IMEI");
        List<String> keys = new ArrayList<>();
        if (imei.isEmpty()) {
            keys.add(FACTORY_KEY);
            for (Store.Device d : store.devices.values()) {
                keys.add(d.key);
            }
        } else {
            Store.Device device = store.devices.get(imei);
            keys.add(device == null ? FACTORY_KEY : device.key);
        }
        List<String> names = new ArrayList<>(req.keySet());
        names.remove("SIGN");
        Collections.sort(names);
        StringBuilder text = new StringBuilder();
        for (String name : names) {
            text.append(name).append('=').append(str(req, name)).append('&');
        }
        for (String key : keys) {
            if (md5(text + "key=" + key).equals(str(req, "SIGN"))) {
                return;
            }
        }
        throw new Refusal(BAD_SIGN, "签名错误");
    }

    /** The text of a pay-password field: RSA with the public key of "!!password@@". */
    String password(JsonObject req) {
        try {
            String plain = new String(rsa(Cipher.DECRYPT_MODE, rsa.getPrivate(), decodeBase64(str(req, "PASSWORD"))),
                    StandardCharsets.UTF_8);
            int start = plain.indexOf("!!");
            int end = plain.lastIndexOf("@@");
            if (start < 0 || end < start + 2) {
                throw refuse("密码格式错误");
            }
            return plain.substring(start + 2, end);
        } catch (Refusal r) {
            throw r;
        } catch (Exception e) {
            throw refuse("密码解密失败");
        }
    }

    private static byte[] rsa(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    private static String tripleDes(int mode, byte[] data) throws Exception {
        byte[] key = new byte[24];
        byte[] text = FACTORY_KEY.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(text, 0, key, 0, Math.min(text.length, key.length));
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    /** Base64 that may be wrapped in lines (the app's encoder wraps). */
    private static byte[] decodeBase64(String text) {
        return Base64.getMimeDecoder().decode(text);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String randomKey(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < length; i++) {
            key.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return key.toString();
    }

    /** A request field as text: a string's characters, a number as written; "" when absent. */
    static String str(JsonObject req, String name) {
        JsonElement e = req.get(name);
        if (e == null) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- plumbing -----------------------------------------------------------------------------

    private static JsonObject parseObject(byte[] body) {
        try {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The parts of a multipart/form-data body: name to {filename or null, bytes}. */
    private static Map<String, Store.Part> multipart(String contentType, byte[] body) {
        Map<String, Store.Part> parts = new LinkedHashMap<>();
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            byte[] content = new byte[next - headersEnd - 4];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = headerParam(headers, "name");
            if (name != null) {
                parts.put(name, new Store.Part(headerParam(headers, "filename"), content));
            }
            pos = next + 2;
        }
        return parts;
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(param + "=")) {
                    return p.substring(param.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
