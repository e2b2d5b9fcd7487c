// Stand-in for the help center's Desk server (outside, not rebuilt): a JDK HttpServer on 127.0.0.1 at a free port that answers the Desk API layer from the seed data beside it (desk-seed.json) and keeps what it is sent; other areas add their paths with route(..).
package deskserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeskServer {
    /** Answers one request to a registered path. */
    public interface Route {
        Answer answer(Request request);
    }

    public static final class Request {
        public String method;
        public String path;
        /** The path segments that matched a "*" of the route's pattern, in order. */
        public List<String> params = new ArrayList<>();
        public Map<String, String> query = new HashMap<>();
        public JsonObject body;
        /** The bearer token sent, or null. */
        public String token;

        public String param(int index) {
            return params.get(index);
        }
    }

    public static final class Answer {
        public final int status;
        public final String body;
        /** The body is a file's bytes in base64, sent as they are. */
        public final boolean base64;

        public Answer(int status, String body) {
            this(status, body, false);
        }

        public Answer(int status, String body, boolean base64) {
            this.status = status;
            this.body = body;
            this.base64 = base64;
        }
    }

    public static final Gson gson = new Gson();
    public static final Map<String, Route> routes = new LinkedHashMap<>();
    /** The kept data: one array of JSON objects a kind ("articles", "tickets" ...), the seed's to begin with. */
    public static JsonObject data;
    public static HttpServer server;
    public static int lastId = 1000;
    public static boolean installed = false;

    /** Starts the server (once) and gives its base address, e.g. "http://127.0.0.1:40123/". */
    public static synchronized String start() throws IOException {
        if (server == null) {
            data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/deskserver/desk-seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            if (!installed) {
                DeskRoutes.install();
                installed = true;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", DeskServer::handle);
            server.start();
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Registers a route: method and a path pattern whose "*" segments match any one segment, e.g. "api/v1/tickets/*". */
    public static void route(String method, String pattern, Route route) {
        routes.put(method + " " + pattern, route);
    }

    public static Answer json(Object value) {
        return new Answer(200, value instanceof JsonElement ? value.toString() : gson.toJson(value));
    }

    public static Answer error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        return new Answer(status, error.toString());
    }

    /** The kept objects of a kind (made empty on first use). */
    public static synchronized JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public static synchronized JsonObject find(String table, String id) {
        for (JsonElement element : table(table)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** Keeps a new object in a table under a fresh id and gives it back. */
    public static synchronized JsonObject add(String table, JsonObject object) {
        object.addProperty("id", String.valueOf(++lastId));
        table(table).add(object);
        return object;
    }

    /** The objects of a table whose field equals the value. */
    public static synchronized JsonArray where(String table, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : table(table)) {
            JsonElement own = element.getAsJsonObject().get(field);
            if (own != null && !own.isJsonNull() && own.getAsString().equals(value)) {
                found.add(element);
            }
        }
        return found;
    }

    /** {"data": [...]}, the form in which lists are answered. */
    public static JsonObject list(JsonArray items) {
        JsonObject list = new JsonObject();
        list.add("data", items);
        return list;
    }

    static void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = dispatch(exchange);
        } catch (RuntimeException e) {
            answer = error(500, String.valueOf(e.getMessage()));
        }
        byte[] bytes = answer.base64 ? Base64.getDecoder().decode(answer.body) : answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", answer.base64 ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(answer.status, answer.status == 204 ? -1 : bytes.length);
        if (answer.status != 204) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    static Answer dispatch(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().replaceAll("^/+", "");
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] parts = pair.split("=", 2);
                request.query.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (text.startsWith("{")) {
            request.body = JsonParser.parseString(text).getAsJsonObject();
        } else if (type != null && type.startsWith("multipart/")) {
            request.body = new JsonObject();
            request.body.addProperty("upload", text);
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        request.token = authorization == null ? null : authorization.replace("Bearer ", "");
        String[] segments = request.path.split("/");
        for (Map.Entry<String, Route> entry : routes.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(request.method) || pattern.length != segments.length) {
                continue;
            }
            List<String> params = new ArrayList<>();
            boolean matches = true;
            for (int i = 0; i < pattern.length && matches; i++) {
                if (pattern[i].equals("*")) {
                    params.add(segments[i]);
                } else {
                    matches = pattern[i].equals(segments[i]);
                }
            }
            if (matches) {
                request.params = params;
                synchronized (DeskServer.class) {
                    return entry.getValue().answer(request);
                }
            }
        }
        return error(404, "No such path: " + request.method + " " + request.path);
    }
}
