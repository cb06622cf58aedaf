package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the company's app server (and the weather service the app asks): a small HTTP
 * server on 127.0.0.1 that answers the app's endpoints from state kept in memory ({@link Store}),
 * loaded at start from stubs/server/seed.json.
 *
 * The frame reads every request shape the app sends (query string, urlencoded form, multipart
 * form with files, JSON body) into one {@link Request}; a form field "params" holding a JSON
 * object is unpacked into the fields as well. Each area registers its routes in its own class,
 * listed in {@link #AREAS}.
 */
public class AppServer {

    /** Answers one request; a returned String is sent as is, anything else as JSON. */
    public interface Handler {
        Object handle(Request req) throws Exception;
    }

    /** One area of the server: registers its routes with {@link #route}. */
    public interface Area {
        void register();
    }

    /** The areas whose routes the server serves. */
    static final Area[] AREAS = { new AccountApi(), new SettingsApi(), new MapApi(), new PushApi(), new UpdateApi(), new GoodsApi(), new WeizhangApi(), new OrderApi(), new CamelApi() };

    public static final int DEFAULT_PORT = 18080;

    private static final Map<String, Handler> routes = new LinkedHashMap<>();
    private static HttpServer server;
    private static Store store;

    public static void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The server's state; tests read and set it. */
    public static Store store() {
        return store;
    }

    public static synchronized void start() throws IOException {
        start(DEFAULT_PORT);
    }

    public static synchronized void start(int port) throws IOException {
        stop();
        store = Store.load();
        routes.clear();
        for (Area area : AREAS) {
            area.register();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", AppServer::serve);
        server.start();
        System.out.println("app server stand-in on http://127.0.0.1:" + port);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The reply shape most endpoints use: [{"result","message","value"}]. */
    public static JSONArray reply(boolean result, String message, Object value) {
        JSONObject obj = new JSONObject(true);
        obj.put("result", result);
        obj.put("message", message);
        obj.put("value", value);
        JSONArray array = new JSONArray();
        array.add(obj);
        return array;
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] out;
        try {
            Request req = Request.read(ex);
            Handler handler = routes.get(req.path);
            for (Map.Entry<String, Handler> e : routes.entrySet()) {
                if (handler == null && e.getKey().endsWith("/") && req.path.startsWith(e.getKey())) handler = e.getValue();
            }
            if (handler == null) {
                status = 404;
                out = ("no route " + req.path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply;
                synchronized (routes) {
                    reply = handler.handle(req);
                }
                if (reply == null) throw new java.io.FileNotFoundException(req.path);
                out = (reply instanceof byte[]) ? (byte[]) reply
                        : (reply instanceof String ? (String) reply : JSON.toJSONString(reply)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    /** A request as the handlers see it. */
    public static class Request {
        public String method;
        public String path;
        /** The Accept header the client sent, if any. */
        public String accept;
        /** Query, form, multipart text parts, JSON body members and the unpacked "params" object. */
        public final Map<String, String> fields = new HashMap<>();
        /** Multipart file parts by field name. */
        public final Map<String, byte[]> files = new HashMap<>();

        public String get(String name) {
            return fields.get(name);
        }

        static Request read(HttpExchange ex) throws IOException {
            Request req = new Request();
            req.method = ex.getRequestMethod();
            req.path = ex.getRequestURI().getPath();
            req.accept = ex.getRequestHeaders().getFirst("Accept");
            req.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                req.form(new String(body, StandardCharsets.ISO_8859_1));
            } else if (type.startsWith("multipart/form-data")) {
                req.multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.startsWith("application/json") && body.length > 0) {
                req.json(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
            }
            String params = req.fields.get("params");
            if (params != null && params.trim().startsWith("{")) {
                req.json(JSON.parseObject(params));
            }
            System.out.println(req.method + " " + req.path + " " + req.fields.keySet() + " files " + req.files.keySet());
            return req;
        }

        private void form(String encoded) throws IOException {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        private void json(JSONObject obj) {
            for (Map.Entry<String, Object> e : obj.entrySet()) {
                if (e.getValue() != null) fields.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }

        private void multipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + boundary)) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name");
                if (name == null) continue;
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (attr(head, "filename") != null) {
                    files.put(name, bytes);
                } else {
                    fields.put(name, new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private static String attr(String head, String name) {
            int at = head.indexOf(" " + name + "=\"");
            if (at < 0) at = head.indexOf(";" + name + "=\"");
            if (at < 0) return null;
            int start = at + name.length() + 3;
            return head.substring(start, head.indexOf('"', start));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Starts the server alone: java ... stubserver.AppServer [port] */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
    }
}
