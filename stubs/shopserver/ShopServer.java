// Shop server stand-in: an in-memory replacement of the app's shop backend on 127.0.0.1 (HTTP, JSON, request crypto).
package shopserver;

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
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class ShopServer {
    private static final String ROOT = "/sc_web/";
    /** The endpoints whose "data" goes back as Base64(AES(json)) under the request's key (protocol.md). */
    private static final Set<String> ENCRYPTED_DATA = new HashSet<>(Arrays.asList(
            "appLogin/memberLogin", "appLogin/memberRegister", "appLogin/findMemberDetailByPhone",
            "appLogin/findMemberDetailByMemberId", "appCenter/findOrderDetail", "appCenter/findMemberOrderList"));

    /** One endpoint's work: returns the answer's data (JsonElement, String, bean-like object or null). */
    public interface Handler {
        Object handle(Req r);
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** A request: the decrypted param JSON (or the plain query params and text parts as strings) and the files. */
    public static final class Req {
        public final JsonObject param;
        public final Map<String, List<Upload>> files;
        String aesKey;

        Req(JsonObject param, Map<String, List<Upload>> files) {
            this.param = param;
            this.files = files;
        }

        public boolean has(String key) {
            return param.has(key) && !param.get(key).isJsonNull();
        }

        /** The text of a field, null when absent. */
        public String str(String key) {
            return has(key) ? param.get(key).getAsString() : null;
        }

        /** An int field sent as a number or as numeric text; a 400 error when missing or not a number. */
        public int num(String key) {
            try {
                return (int) Double.parseDouble(str(key).trim());
            } catch (RuntimeException e) {
                throw new ApiError(400, "参数错误：" + key);
            }
        }

        public int num(String key, int def) {
            String s = str(key);
            return s == null || s.trim().isEmpty() ? def : num(key);
        }

        public Upload file(String name) {
            List<Upload> l = files.get(name);
            return l == null || l.isEmpty() ? null : l.get(0);
        }
    }

    private final Db db = new Db();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final Random random = new SecureRandom();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final PrivateKey privateKey;
    private final String publicKey;

    private ShopServer() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        KeyPair pair = gen.generateKeyPair();
        privateKey = pair.getPrivate();
        publicKey = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext(ROOT, this::serve);
    }

    /** Starts a server with its own key pair on a free loopback port, seeded from /shopserver/seed.json. */
    public static ShopServer start() {
        try {
            ShopServer s = new ShopServer();
            try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/seed.json")) {
                if (in == null) {
                    throw new IllegalStateException("/shopserver/seed.json is not on the class path");
                }
                s.db.load(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject(), s.fileUrl(""));
            }
            AccountApi.register(s);
            VideoApi.register(s);
            MallApi.register(s);
            OrderApi.register(s);
            CenterApi.register(s);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("shop server stand-in failed to start", e);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
    }

    /** The server's RSA public key, Base64 of its X.509 encoding. */
    public String publicKey() {
        return publicKey;
    }

    /** The last SMS code issued to that phone (any type), or null. */
    public String smsCode(String phone) {
        return lastSms.get(phone);
    }

    public Db db() {
        return db;
    }

    /** Registers the handler of POST /sc_web/&lt;group&gt;/&lt;name&gt;, path given as "group/name". */
    public void on(String path, Handler h) {
        handlers.put(path, h);
    }

    /** Issues a fresh 4-digit code for phone+type and logs it (there is no real SMS). */
    public String issueSms(String phone, int type) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(phone + "#" + type, code);
        lastSms.put(phone, code);
        System.out.println("[shopserver] SMS code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** Checks and uses up the code issued to phone+type; a business error when it does not match. */
    public void useSms(String phone, int type, String code) {
        String key = phone + "#" + type;
        String issued = smsCodes.get(key);
        if (issued == null || code == null || !issued.equals(code.trim())) {
            throw new ApiError(400, "验证码错误或已失效");
        }
        smsCodes.remove(key);
    }

    /** Keeps an uploaded file and answers the URL that serves it back. */
    public String saveFile(String prefix, Upload u) {
        String name = u.fileName == null ? "" : u.fileName;
        int dot = name.lastIndexOf('.');
        String stored = prefix + "_" + Long.toString(System.nanoTime(), 36) + (dot >= 0 ? name.substring(dot) : "");
        this.stored.put(stored, u.bytes);
        return fileUrl(stored);
    }

    public String fileUrl(String name) {
        return baseUrl() + "file/" + name;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ROOT.length());
            if (path.startsWith("file/") && "GET".equals(ex.getRequestMethod())) {
                byte[] bytes = stored.get(path.substring(5));
                if (bytes == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    String type = URLConnection.guessContentTypeFromName(path);
                    send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
                }
                return;
            }
            Handler h = handlers.get(path);
            if (h == null || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", new byte[0]);
                return;
            }
            JsonObject answer = new JsonObject();
            Req req = null;
            try {
                req = read(ex);
                Object data;
                synchronized (db) {
                    data = h.handle(req);
                }
                answer.addProperty("code", 200);
                answer.addProperty("msg", "操作成功");
                JsonElement json = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
                if (ENCRYPTED_DATA.contains(path) && data != null) {
                    answer.addProperty("data", encrypt(gson.toJson(json), req.aesKey));
                } else if (data != null) {
                    answer.add("data", json);
                }
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                answer.addProperty("code", 500);
                answer.addProperty("msg", "服务器错误");
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Reads query params and multipart parts; an encrypted call's token/param become the param JSON. */
    private Req read(HttpExchange ex) throws Exception {
        Map<String, String> text = new HashMap<>();
        Map<String, List<Upload>> files = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    text.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parts(body, m.group(1), text, files);
            }
        }
        if (text.containsKey("token") && text.containsKey("param")) {
            String aesKey;
            JsonObject param;
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, privateKey);
                aesKey = new String(rsa.doFinal(Base64.getDecoder().decode(text.get("token"))), StandardCharsets.UTF_8);
                Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(aesKey), "AES"));
                byte[] json = aes.doFinal(Base64.getDecoder().decode(text.get("param")));
                param = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (Exception e) {
                throw new ApiError(400, "请求解密失败");
            }
            Req r = new Req(param, files);
            r.aesKey = aesKey;
            return r;
        }
        JsonObject param = new JsonObject();
        for (Map.Entry<String, String> e : text.entrySet()) {
            param.addProperty(e.getKey(), e.getValue());
        }
        return new Req(param, files);
    }

    private static String encrypt(String json, String aesKey) throws Exception {
        if (aesKey == null) {
            throw new ApiError(400, "缺少加密参数");
        }
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(aesKey), "AES"));
        return Base64.getEncoder().encodeToString(aes.doFinal(json.getBytes(StandardCharsets.UTF_8)));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body: parts with a filename are files, the others UTF-8 text. */
    private static void parts(byte[] body, String boundary, Map<String, String> text, Map<String, List<Upload>> files) {
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(data, delim, start);
            int headEnd = indexOf(data, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String disposition = "";
            for (String line : new String(data, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1);
                }
            }
            byte[] content = Arrays.copyOfRange(data, headEnd + 4, next);
            Matcher n = name.matcher(disposition);
            if (n.find()) {
                Matcher f = fileName.matcher(disposition);
                if (f.find()) {
                    files.computeIfAbsent(n.group(1), k -> new ArrayList<>()).add(new Upload(f.group(1), content));
                } else {
                    text.put(n.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = from; i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
