package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine, written
 * from the app's own calls (remote/IRemote, IUserRemote, IExternalRemote) and not from the real
 * service. IRemote's paths are served under /api/, IUserRemote's under /user/, the absolute
 * redirect URL that IExternalRemote fetches under /ext/, and images under /images/. State is kept
 * in memory (Store); seed data comes from the JSON files in stubs/server/data on the class path.
 * One-time codes are printed to stdout. Start: {@code java -cp <classes>:<gson>:stubs/server/data
 * backend.StubServer [port]} (default 8089).
 */
public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A handler answers one path; what it returns is written as JSON. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean inBand;

        Route(Handler handler, boolean inBand) {
            this.handler = handler;
            this.inBand = inBand;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    final Store store;
    private final OfflineApi offline;
    private static StubServer running;

    private StubServer(int port) throws IOException {
        store = new Store();
        new AccountApi(this);
        new CatalogApi(this);
        new MoneyApi(this);
        offline = new OfflineApi(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            StubServer server = new StubServer(port);
            running = server;
            Store.log("listening on http://localhost:" + server.port() + "/ (api/, user/)");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on port " + port, e);
        }
    }

    /** The one-time code now waiting for purpose/target, as the log prints it (for a test to type in). */
    public static String code(String purpose, String target) {
        synchronized (running.store) {
            return running.store.codes.get(purpose + ":" + target);
        }
    }

    /** The back office checks a receipt (by its QR text) waiting in the running server; a test runs it where the tax service would answer. */
    public static void reviewReceipt(String qr) {
        running.offline.review(qr);
    }

    /** Copies of what the last started server has recorded: "contact" messages, "push" registrations and clicks. */
    public static java.util.List<Map<String, Object>> recorded(String what) {
        synchronized (running.store) {
            return new java.util.ArrayList<>("push".equals(what) ? running.store.pushes : running.store.contactMessages);
        }
    }

    /** The rating that the last started server holds for a user (0 declined), or null. */
    public static Integer rating(long userId) {
        synchronized (running.store) {
            return running.store.ratings.get("user:" + userId);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
    }

    /**
     * Registers a path such as "api/shops/". inBand is true where the app's response class extends
     * errorResponse: a refusal is then answered with HTTP 200 and a non-empty error; elsewhere it
     * gets an HTTP error status.
     */
    void on(String path, boolean inBand, Handler handler) {
        routes.put(path, new Route(handler, inBand));
    }

    private void serve(HttpExchange ex) throws IOException {
        String key = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        if (!key.endsWith("/") && !key.startsWith("images/")) {
            key += "/";
        }
        int status = 200;
        Object out;
        try {
            Req req = Req.parse(ex);
            if (key.startsWith("images/")) {
                byte[] image = store.image(key.substring("images/".length()));
                send(ex, 200, "image/png", image);
                return;
            }
            Route route = routes.get(key);
            if (route == null) {
                status = 404;
                out = Api.o("error", "Not found: /" + key);
            } else {
                try {
                    synchronized (store) {
                        out = route.handler.handle(req);
                    }
                } catch (Fail f) {
                    status = route.inBand ? 200 : f.status;
                    out = Api.o("error", f.error, "error_code", f.code, "msg", f.msg);
                }
            }
            Store.log(ex.getRequestMethod() + " /" + key + " " + req.params.keySet() + " -> " + status);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Api.o("error", String.valueOf(e));
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A refused request: in-band {error, error_code, msg} on HTTP 200, or an HTTP status. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;
        final String code;
        final String msg;

        Fail(int status, String error, String code, String msg) {
            super(msg);
            this.status = status;
            this.error = error;
            this.code = code;
            this.msg = msg;
        }
    }

    /** One parsed request: query, form and multipart text fields in params, file parts in files. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        String host;
        String country;

        static Req parse(HttpExchange ex) throws IOException {
            Req r = new Req();
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.country = ex.getRequestHeaders().getFirst("c4b-country-user");
            r.form(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type == null || body.length == 0) {
                return r;
            }
            if (type.startsWith("application/x-www-form-urlencoded")) {
                r.form(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/form-data")) {
                String boundary = type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
                r.multipart(body, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1));
            }
            return r;
        }

        private void form(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        private void multipart(byte[] body, byte[] boundary) {
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                int start = pos + boundary.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, boundary, start);
                if (headEnd < 0 || next < 0) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int end = next - 2; // the CRLF before the boundary
                byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(end, headEnd + 4));
                String name = head.replaceFirst("(?s).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.contains("filename=")) {
                    files.put(name, content);
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static int indexOf(byte[] data, byte[] what, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
                for (int j = 0; j < what.length; j++) {
                    if (data[i + j] != what[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }

        /** The field's value, or null when it was not sent or is empty. */
        String str(String key) {
            String v = params.get(key);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        Long lng(String key) {
            String v = str(key);
            try {
                return v == null ? null : Long.valueOf(v);
            } catch (NumberFormatException e) {
                throw Api.refuse("Bad value of " + key);
            }
        }

        int num(String key, int def) {
            Long v = lng(key);
            return v == null ? def : v.intValue();
        }
    }
}
