/*
 * Stand-in for the app's API server (BuildConfig.API_URL), which can't be reached from here.
 * A small HTTP server on 127.0.0.1 that answers every path the app's Retrofit interfaces declare,
 * keeping users, devices, PINs, tokens, backups and approval requests in memory. Verification
 * PINs are printed on stdout as the SMS or call would carry them. Admin commands (push approval,
 * approval requests, own-app tokens, ...) come on stdin, or through command(String) in-process.
 *
 * Run: java -cp target/classes:<gson.jar> apistub.ApiStub <port|0>
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiStub {

    /** A reply with an HTTP status; thrown by handlers to answer with an error body. */
    static class Reply extends RuntimeException {
        final int status;
        final String errorCode;

        Reply(int status, String message, String errorCode) {
            super(message);
            this.status = status;
            this.errorCode = errorCode;
        }
    }

    /** The parsed request: path groups, query and form values (repeated keys keep every value). */
    static class Req {
        final String method;
        final Matcher path;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, List<String>> headers;
        final byte[] body;

        Req(String method, Matcher path, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        String p(String group) {
            return path.group(group);
        }

        String opt(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> all(String name) {
            return params.getOrDefault(name, new ArrayList<>());
        }

        String req(String name) {
            String value = opt(name);
            if (value == null || value.isEmpty()) throw new Reply(400, "Missing parameter: " + name, "60001");
            return value;
        }

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }
    }

    interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)"));
            this.handler = handler;
        }
    }

    static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final List<Route> routes = new ArrayList<>();
    private final Store store;
    private final PrintStream out;
    private HttpServer server;

    public ApiStub() {
        this(System.out);
    }

    public ApiStub(PrintStream out) {
        this.out = out;
        this.store = new Store(out);
        store.addRoutes(this);
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Runs one admin command (see "help") and returns what it prints. */
    public String command(String line) {
        synchronized (store) {
            return store.command(line.trim());
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object result;
        Map<String, String> extraHeaders = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getRawPath();
            String method = exchange.getRequestMethod();
            Route found = null;
            Matcher matcher = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (m.matches()) {
                    pathKnown = true;
                    if (r.method.equals(method) || (r.method.equals("GET") && method.equals("HEAD"))) {
                        found = r;
                        matcher = m;
                        break;
                    }
                }
            }
            if (found == null) throw new Reply(pathKnown ? 405 : 404, "No such endpoint: " + method + " " + path, "60000");
            byte[] body = exchange.getRequestBody().readAllBytes();
            Req req = new Req(method, matcher, exchange.getRequestHeaders(), body);
            parseForm(exchange.getRequestURI().getRawQuery(), req.params);
            String contentType = req.header("Content-Type");
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), req.params);
            }
            synchronized (store) {
                result = found.handler.handle(req);
            }
            if (result instanceof Store.Raw) {
                Store.Raw raw = (Store.Raw) result;
                status = raw.status;
                extraHeaders.putAll(raw.headers);
            }
        } catch (Reply reply) {
            status = reply.status;
            JsonObject error = new JsonObject();
            error.addProperty("message", reply.getMessage());
            error.addProperty("success", false);
            error.addProperty("error_code", reply.errorCode);
            result = error;
        } catch (Exception e) {
            status = 500;
            JsonObject error = new JsonObject();
            error.addProperty("message", "Server error: " + e);
            error.addProperty("success", false);
            result = error;
        }
        byte[] bytes;
        if (result instanceof Store.Raw) {
            bytes = ((Store.Raw) result).body;
            exchange.getResponseHeaders().set("Content-Type", ((Store.Raw) result).contentType);
        } else {
            bytes = (result == null ? "" : GSON.toJson(result)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        for (Map.Entry<String, String> h : extraHeaders.entrySet()) exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        // No body for 204, 304 and HEAD.
        boolean noBody = status == 204 || status == 304 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, noBody ? -1 : bytes.length);
        if (!noBody) {
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        }
        exchange.close();
    }

    static void parseForm(String form, Map<String, List<String>> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    static String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String sha256Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : digest) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String base64Url(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String k = (String) keyValues[i];
            if (v == null) continue;
            if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else if (v instanceof JsonObject) o.add(k, (JsonObject) v);
            else if (v instanceof JsonArray) o.add(k, (JsonArray) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ApiStub stub = new ApiStub();
        int bound = stub.start(port);
        System.out.println("API stand-in listening on http://127.0.0.1:" + bound + " (port " + bound + ")");
        System.out.println("Point the app at it with -D" + "authy.api.url=http://127.0.0.1:" + bound
                + " (analytics: -Dkinesis.sink=http://127.0.0.1:" + bound + "/kinesis); type 'help' for commands.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().equals("quit")) break;
            if (!line.trim().isEmpty()) System.out.println(stub.command(line));
        }
        // Without stdin (e.g. started in the background) the server keeps running.
        if (line == null) Thread.currentThread().join();
        stub.stop();
    }
}
