// OSS service stand-in: an in-memory object store on 127.0.0.1 for the Aliyun OSS SDK's multipart upload and GetObject.
package ossserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The endpoint is a plain host name, which the SDK treats as a custom domain (CNAME) of one bucket: it sends
 * /&lt;key&gt; with no bucket name (an IP endpoint would need ClientConfiguration.setIpWithHeader, which the app does
 * not call). So all buckets share one key space here. InitiateMultipartUpload (POST ?uploads), UploadPart
 * (PUT ?partNumber&amp;uploadId), CompleteMultipartUpload (POST ?uploadId), AbortMultipartUpload (DELETE ?uploadId)
 * and GetObject (GET). Any credentials are accepted. Plain HTTP/1.1 on a socket, one request a connection: the SDK
 * looks its headers up as "ETag" / "x-oss-request-id" / "Content-Type", which the JDK HttpServer would rename.
 */
public final class OssServer {
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Map<Integer, byte[]>> uploads = new ConcurrentHashMap<>();
    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ossserver");
        t.setDaemon(true);
        return t;
    });

    private OssServer() throws IOException {
        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket c = socket.accept();
                    pool.execute(() -> serve(c));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    /** Starts an empty store on a free loopback port. */
    public static OssServer start() {
        try {
            return new OssServer();
        } catch (IOException e) {
            throw new IllegalStateException("OSS stand-in failed to start", e);
        }
    }

    public void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    /** The endpoint to give OSSClient: a name of this machine, listened on at 127.0.0.1. */
    public String endpoint() {
        return "http://localhost:" + socket.getLocalPort();
    }

    /** The stored object, or null (the bucket is the one the endpoint stands for). */
    public byte[] object(String bucket, String key) {
        return objects.get(key);
    }

    public void put(String bucket, String key, byte[] bytes) {
        objects.put(key, bytes.clone());
    }

    private void serve(Socket c) {
        try (Socket s = c) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h; !(h = readLine(in)).isEmpty(); ) {
                int colon = h.indexOf(':');
                headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if ("chunked".equalsIgnoreCase(headers.get("Transfer-Encoding"))) {
                for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    body.write(readN(in, n));
                }
                readLine(in);
            } else if (headers.containsKey("Content-Length")) {
                body.write(readN(in, Integer.parseInt(headers.get("Content-Length"))));
            }
            answer(s.getOutputStream(), line[0], URI.create(line[1]), body.toByteArray());
        } catch (Exception ignored) {
            // a broken request or a closed connection: nothing to answer
        }
    }

    private void answer(OutputStream out, String method, URI uri, byte[] body) throws IOException {
        String key = uri.getPath().substring(1);
        Map<String, String> q = query(uri.getRawQuery());
        Map<String, String> headers = new LinkedHashMap<>();
        if (key.isEmpty()) {
            error(out, 400, "InvalidObjectName", "The object name is missing.");
        } else if ("POST".equals(method) && q.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
            uploads.put(id, new TreeMap<>());
            xml(out, 200, "<InitiateMultipartUploadResult><Key>" + esc(key) + "</Key><UploadId>" + id
                    + "</UploadId></InitiateMultipartUploadResult>");
        } else if (q.containsKey("uploadId") && !uploads.containsKey(q.get("uploadId"))) {
            error(out, 404, "NoSuchUpload", "The specified upload does not exist.");
        } else if ("PUT".equals(method) && q.containsKey("partNumber")) {
            uploads.get(q.get("uploadId")).put(Integer.parseInt(q.get("partNumber")), body);
            headers.put("ETag", etag(body));
            send(out, 200, headers, new byte[0]);
        } else if ("POST".equals(method) && q.containsKey("uploadId")) {
            Map<Integer, byte[]> parts = uploads.get(q.get("uploadId"));
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            Matcher m = Pattern.compile("<PartNumber>\\s*(\\d+)\\s*</PartNumber>\\s*<ETag>([^<]*)</ETag>")
                    .matcher(new String(body, StandardCharsets.UTF_8));
            // Parts are joined in the order the request lists them. Real OSS refuses parts that
            // are out of ascending order, and any part except the last that is smaller than 100
            // KB, but neither is checked here.
            while (m.find()) {
                byte[] part = parts.get(Integer.parseInt(m.group(1)));
                String tag = m.group(2).replace("&quot;", "").replace("\"", "").trim();
                if (part == null || !etag(part).equals("\"" + tag + "\"")) {
                    error(out, 400, "InvalidPart", "One or more of the specified parts could not be found.");
                    return;
                }
                all.write(part);
            }
            uploads.remove(q.get("uploadId"));
            objects.put(key, all.toByteArray());
            // The ETag returned here, and later served by GetObject, is the MD5 of the whole
            // joined object. Real OSS gives a multipart object an ETag derived from its parts,
            // with a "-" and the part count, so it does not equal the content MD5.
            xml(out, 200, "<CompleteMultipartUploadResult><Location>" + esc(endpoint() + "/" + key)
                    + "</Location><Key>" + esc(key) + "</Key><ETag>" + esc(etag(all.toByteArray()))
                    + "</ETag></CompleteMultipartUploadResult>");
        } else if ("DELETE".equals(method) && q.containsKey("uploadId")) {
            uploads.remove(q.get("uploadId"));
            send(out, 204, headers, new byte[0]);
        } else if ("GET".equals(method)) {
            byte[] bytes = objects.get(key);
            if (bytes == null) {
                error(out, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            String type = URLConnection.guessContentTypeFromName(key);
            headers.put("Content-Type", type == null ? "application/octet-stream" : type);
            headers.put("ETag", etag(bytes));
            // This is the time of the request, not the time the object was stored, which is what
            // OSS reports.
            headers.put("Last-Modified", httpDate());
            send(out, 200, headers, bytes);
        } else {
            error(out, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new TreeMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
            }
        }
        return q;
    }

    private static String etag(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02X", b));
            }
            return hex.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String httpDate() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }

    private static void error(OutputStream out, int status, String code, String msg) throws IOException {
        xml(out, status, "<Error><Code>" + code + "</Code><Message>" + msg + "</Message></Error>");
    }

    private static void xml(OutputStream out, int status, String xml) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "application/xml");
        byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        send(out, status, headers, body);
    }

    private static void send(OutputStream out, int status, Map<String, String> headers, byte[] body)
            throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 " + status + (status < 300 ? " OK" : " Error") + "\r\n");
        headers.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT));
        headers.put("Date", httpDate());
        headers.put("Content-Length", String.valueOf(body.length));
        headers.put("Connection", "close");
        for (Map.Entry<String, String> h : headers.entrySet()) {
            head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != '\n'; ) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }

    private static byte[] readN(InputStream in, int n) throws IOException {
        byte[] b = new byte[n];
        for (int off = 0, r; off < n; off += r) {
            if ((r = in.read(b, off, n - off)) < 0) {
                throw new IOException("connection closed");
            }
        }
        return b;
    }
}
