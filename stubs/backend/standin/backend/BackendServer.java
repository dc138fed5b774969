// Stand-in for the app's own backend (the server that commands the purifiers, which is not
// rebuilt here): a plain HTTP server on 127.0.0.1 for runs and tests. It answers the paths of
// http/ApiService.java, the command URLs and pages of config/Config.java, admin/file/upload/img and
// file/read with JSON in the shape of the app's beans, computed from an in-memory state that starts
// from stubs/backend/data.json and changes with what the app sends. It also answers the /sns paths
// of WeChat's sign-in servers, a sign-in service.
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One request: query and form parameters merged, the token, and the uploaded file if any. */
    static final class Req {
        String method;
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> headers = new HashMap<>();
        byte[] fileBytes;
        String fileName;
        String fileType;

        String s(String k) {
            return params.get(k);
        }

        boolean has(String k) {
            return params.containsKey(k);
        }

        String need(String k) {
            String v = params.get(k);
            if (v == null || v.isEmpty()) {
                throw new Fail("001", "缺少参数: " + k);
            }
            return v;
        }

        int i(String k, int def) {
            String v = params.get(k);
            if (v == null || v.trim().isEmpty()) {
                return def;
            }
            try {
                return (int) Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("001", "参数格式错误: " + k);
            }
        }

        double d(String k) {
            String v = params.get(k);
            try {
                return v == null || v.trim().isEmpty() ? 0 : Double.parseDouble(v.trim());
            } catch (NumberFormatException e) {
                throw new Fail("001", "参数格式错误: " + k);
            }
        }

        boolean b(String k) {
            return "true".equalsIgnoreCase(params.get(k)) || "Y".equals(params.get(k));
        }

        /** The token header, else the token query/form parameter. */
        String token() {
            String t = headers.get("token");
            return t != null && !t.isEmpty() ? t : params.get("token");
        }
    }

    /** A failure answered as {"code":code,"msg":msg}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A non-JSON answer (an image or an HTML page). */
    static final class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    interface Handler {
        Object on(Req r) throws Exception;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, String[]> methods = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    /** The query string of the last request to each path, as a server's access log shows it. */
    private final Map<String, String> lastQueries = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final Backend backend;

    private BackendServer(int port, File data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend = new Backend(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8), this);
        backend.routes(this);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
    }

    void route(String method, String path, Handler h) {
        methods.put(path, method == null ? null : method.split(","));
        routes.put(path, h);
    }

    /** Starts on 127.0.0.1 (port 0 takes a free port) with the state of the data file. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port, dataFile());
        s.server.start();
        return s;
    }

    /** System property standin.data, else stubs/backend/data.json under the working directory or a parent. */
    static File dataFile() {
        String p = System.getProperty("standin.data");
        if (p != null) {
            return new File(p);
        }
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/backend/data.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/backend/data.json not found; set -Dstandin.data");
    }

    /** "http://127.0.0.1:port", without a trailing slash, as Config.baseUrl expects. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The query string of the last request to this path (e.g. "/login"): "" when it had none, null before any. */
    public String lastQuery(String path) {
        return lastQueries.get(path);
    }

    /** The last SMS code sent to this phone (also printed on the output), or null. */
    public String lastSmsCode(String phone) {
        synchronized (backend) {
            return backend.lastCodes.get(phone);
        }
    }

    /** Makes the token answer "004" (token expired) from now on; false if the token is unknown. */
    public boolean expireToken(String token) {
        synchronized (backend) {
            return backend.expire(token, null) > 0;
        }
    }

    /** Expires every token of the user with this phone; returns how many. */
    public int expireTokensOf(String phone) {
        synchronized (backend) {
            return backend.expire(null, phone);
        }
    }

    /** Gives the user with this phone a device of its own, a fresh copy of a seed device (e.g. "D1"); returns its id. */
    public String newDevice(String seedId, String phone) {
        synchronized (backend) {
            return backend.newDevice(seedId, phone);
        }
    }

    /** Id of the last recharge order the app created, or null. */
    public String lastOrderId() {
        synchronized (backend) {
            return backend.orders.isEmpty() ? null : backend.orders.get(backend.orders.size() - 1).s("id");
        }
    }

    /** Stands in for the payment gateway's notice that an order was paid: books it. */
    public boolean payOrder(String orderId) {
        synchronized (backend) {
            return backend.pay(orderId);
        }
    }

    /** Binds a new device (a copy of the first seeded one, not certified) to the user of this phone; returns its SN. */
    public String newDevice(String phone) {
        synchronized (backend) {
            return backend.newDevice(phone);
        }
    }

    /** A fresh copy of a seed device (e.g. "D1") that no user has added yet; returns its SN. */
    public String freeDevice(String seedId) {
        synchronized (backend) {
            return backend.freeDevice(seedId);
        }
    }

    /** Publishes a release of the user app with this version number and must-update flag ("Y" or "N"). */
    public void releaseVersion(String versionNo, String mustUpdate) {
        synchronized (backend) {
            backend.release(versionNo, mustUpdate);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    /** Prints an SMS the real backend would hand to its SMS gateway. */
    void sms(String phone, String text) {
        System.out.println("SMS to " + phone + ": " + text);
        System.out.flush();
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = parse(ex);
            String query = ex.getRequestURI().getRawQuery();
            lastQueries.put(r.path, query == null ? "" : query);
            Handler h = routes.get(r.path);
            String[] allowed = methods.get(r.path);
            if (h == null) {
                status = 404;
                out = err("404", "no such path: " + r.path);
            } else if (allowed != null && !java.util.Arrays.asList(allowed).contains(r.method)) {
                status = 405;
                out = err("405", r.method + " not allowed on " + r.path);
            } else {
                synchronized (backend) {
                    out = h.on(r);
                }
            }
        } catch (Fail f) {
            out = err(f.code, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = err("500", String.valueOf(e));
        }
        Raw raw = out instanceof Raw ? (Raw) out
                : new Raw(status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
        OutputStream os = ex.getResponseBody();
        os.write(raw.body);
        os.close();
    }

    static Row err(String code, String msg) {
        return new Row().with("code", code).with("msg", msg).with("data", null);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        r.path = uri.getPath().replaceAll("/+", "/");
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        form(uri.getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.get("content-type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    /** Form fields go to params; the part that carries a filename becomes the uploaded file. */
    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                r.fileBytes = content;
                r.fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                r.fileType = head.matches("(?si).*content-type:\\s*([^\\r\\n]+).*")
                        ? head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : "application/octet-stream";
            } else {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
