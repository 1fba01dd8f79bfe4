package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velvitec.smartstudy.repository.ApiClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on the host and port
 * of ApiClient's base URL. It serves RfApi from a users file (each user's token, deviceId and
 * profile data, as stubs/users.json holds them) and the files in stubs/files/.
 */
public class StubServer {
    public static final String USERS_FILE = "stubs/users.json";
    public static final String FILES_DIR = "stubs/files";
    private final HttpServer server;
    private final JsonArray users;

    private StubServer(JsonArray users) throws IOException {
        this.users = users;
        URI base = URI.create(ApiClient.BASE_URL);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(base.getHost()), base.getPort()), 0);
        server.createContext("/api/user/profile", this::profile);
        server.createContext("/api/user/logout", this::logout);
        server.createContext("/files/", this::file);
        server.start();
    }

    /**
     * Starts the server with the users of stubs/users.json.
     */
    public static StubServer start() throws IOException {
        return start(new String(Files.readAllBytes(Paths.get(USERS_FILE)), StandardCharsets.UTF_8));
    }

    public static StubServer start(String usersJson) throws IOException {
        return new StubServer(new JsonParser().parse(usersJson).getAsJsonArray());
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The profile of the user whose token is in the Authorization header; 401 for an unknown or
     * signed-out token, and success false for a user with no profile.
     */
    private void profile(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject user = header == null ? null : findByToken(header.replaceFirst("^Bearer ", ""));
        if (user == null) {
            reply(exchange, 401, "{\"success\":false}");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("success", user.get("profile").isJsonObject());
        body.add("data", user.get("profile"));
        reply(exchange, 200, body.toString());
    }

    /**
     * Ends the token of the user with that user id and device id.
     */
    private void logout(HttpExchange exchange) throws IOException {
        JsonObject request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (users) {
            for (JsonElement element : users) {
                JsonObject user = element.getAsJsonObject();
                if (request.has("userId") && request.get("userId").equals(user.getAsJsonObject("profile").get("userID"))
                        && request.has("deviceId") && request.get("deviceId").equals(user.get("deviceId"))) {
                    user.remove("token");
                    reply(exchange, 200, "{\"success\":true}");
                    return;
                }
            }
        }
        reply(exchange, 404, "{\"success\":false}");
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(FILES_DIR, exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!file.isFile()) {
            reply(exchange, 404, "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", URLConnection.guessContentTypeFromName(file.getName()));
        send(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private JsonObject findByToken(String token) {
        synchronized (users) {
            for (JsonElement element : users) {
                JsonObject user = element.getAsJsonObject();
                if (user.has("token") && user.get("token").getAsString().equals(token)) {
                    return user;
                }
            }
        }
        return null;
    }

    private static void reply(HttpExchange exchange, int status, String json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, status, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
