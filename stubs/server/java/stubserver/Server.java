// Part of the stand-in backend for tests and local runs: HTTP server, routing, envelopes, static pages and files.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The app's backend replacement: serves the paths of the app's RequestApiService on 127.0.0.1.
 * Tests start it in-process with {@link #start(int)}; {@link #main(String[])} runs it alone.
 */
public class Server {

    private final HttpServer http;
    private final Store store;
    private final File staticDir;
    private final Map<String, Api.Handler> routes = new HashMap<>();

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        File data = new File(System.getProperty("cjl.serverData", "stubs/server/data.json"));
        staticDir = new File(data.getAbsoluteFile().getParentFile(), "static");
        store = new Store(data, "http://127.0.0.1:" + getPort());
        new AccountApi(store, routes);
        new CatalogApi(store, routes);
        new RepairApi(store, routes);
        new BoardApi(store, routes);
        routes.put("stub/sms", r -> Api.o("code", 0, "msg", "操作成功", "checkCode", store.smsCodes.get(r.p("mobile"))));
        routes.put("stub/fail", r -> {
            store.forcedCodes.put(r.p("path").replaceAll("^/+|\\?.*$", ""), r.p("code").isEmpty() ? 500 : Api.toInt(r.p("code")));
            return Api.ok();
        });
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free port. */
    public static Server start(int port) throws IOException {
        Server s = new Server(port);
        s.http.start();
        return s;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(Integer.getInteger("cjl.port", 8080));
        System.out.println("[stubserver] listening on http://127.0.0.1:" + s.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String raw = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
            String path = URLDecoder.decode(raw, "UTF-8").replaceAll("/+", "/").replaceAll("^/", "");
            if (path.startsWith("files/")) {
                Api.Part f = store.files.get(path.split("/")[1]);
                if (f == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, f.contentType == null ? "application/octet-stream" : f.contentType, f.data);
                return;
            }
            if (path.startsWith("app/static/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path.substring(15, path.length() - 4)));
                return;
            }
            if (path.startsWith("app/static/")) {
                File f = new File(staticDir, path.substring(11));
                if (path.contains("..") || !f.isFile()) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
                return;
            }
            Api.Handler h = routes.get(path);
            JsonObject res;
            if (h == null) {
                res = Api.o("code", 404, "msg", "接口不存在: " + path);
            } else if (store.forcedCodes.containsKey(path)) {
                readAll(ex.getRequestBody()); // the client may still be sending an upload
                res = Api.o("code", store.forcedCodes.remove(path), "msg", "系统繁忙,请稍后再试");
            } else {
                try {
                    res = h.handle(request(ex, path));
                } catch (Api.Fail f) {
                    res = Api.o("code", f.code, "msg", f.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                    res = Api.o("code", 500, "msg", "系统繁忙,请稍后再试");
                }
            }
            send(ex, 200, "application/json;charset=UTF-8", res.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "error".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Api.Req request(HttpExchange ex, String path) throws IOException {
        Api.Req r = new Api.Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) r.headers.put(e.getKey().toLowerCase(), e.getValue().get(0));
        }
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                r.query.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        r.raw = readAll(ex.getRequestBody());
        String ct = r.header("content-type");
        if (ct != null && ct.startsWith("multipart/")) {
            multipart(r, ct);
        } else if (r.raw.length > 0 && (ct == null || ct.contains("json"))) {
            JsonElement b = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8));
            if (b.isJsonObject()) r.body = b.getAsJsonObject();
        }
        return r;
    }

    /** Splits a multipart/form-data body into its parts. */
    private static void multipart(Api.Req r, String ct) {
        String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.raw;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2;
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            Api.Part p = new Api.Part();
            p.name = head.replaceAll("(?s).*[;\\s]name=\"([^\"]*)\".*", "$1");
            p.fileName = head.contains("filename=") ? head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            p.contentType = head.toLowerCase().contains("content-type:") ? head.replaceAll("(?si).*content-type:\\s*([^\\r\\n]+).*", "$1").trim() : null;
            int end = next - 2;
            p.data = new byte[Math.max(0, end - (headEnd + 4))];
            System.arraycopy(b, headEnd + 4, p.data, 0, p.data.length);
            r.parts.put(p.name, p);
            pos = next;
        }
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String type(String name) {
        if (name.endsWith(".html")) return "text/html;charset=UTF-8";
        if (name.endsWith(".js")) return "application/javascript;charset=UTF-8";
        if (name.endsWith(".css")) return "text/css;charset=UTF-8";
        if (name.endsWith(".svg")) return "image/svg+xml";
        if (name.endsWith(".png")) return "image/png";
        return "application/octet-stream";
    }

    /** A plain image of one colour (hex RRGGBB), for brand logos and advertising pictures. */
    private static byte[] png(String hex) throws IOException {
        BufferedImage img = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(hex.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(hex, 16) : 0x888888);
        for (int x = 0; x < 96; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
