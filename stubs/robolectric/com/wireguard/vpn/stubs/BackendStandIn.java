// Stand-in for the app's backend server, which can't be had here: one small HTTPS server on
// 127.0.0.1:443 that answers every host the app names (the JVM's hosts file, stubs/hosts, points them
// here). Accounts come from stubs/users.txt and the config files from stubs/configs. Run on its own:
// see README.md; tests start the same class in-process.
package com.wireguard.vpn.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {

    private static final int OK_CODE = 9000;
    private static final File DIR = new File(System.getProperty("backend.dir", "stubs"));
    private static final File KEYSTORE = new File(System.getProperty("backend.keystore", "target/stub-backend.jks"));
    private static BackendStandIn running;

    /** Usernames of the successful logins, oldest first. */
    public final List<String> logins = new CopyOnWriteArrayList<>();
    /** Registered devices by the id that this server gave them: the DeviceDto JSON as sent. */
    public final Map<String, JsonObject> devices = new ConcurrentHashMap<>();
    /** Statuses reported for each registered device id, oldest first. */
    public final Map<String, List<String>> statuses = new ConcurrentHashMap<>();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final HttpsServer server;

    private BackendStandIn() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server once per class loader and returns it. */
    public static synchronized BackendStandIn start() throws Exception {
        if (running == null) {
            running = new BackendStandIn();
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Backend stand-in listening on https://127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** The username that a token was issued to, or null for a token this server never issued. */
    public String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            File config = method.equals("GET") ? configFile(path) : null;
            if (method.equals("POST") && path.equals("/auth/login")) {
                login(exchange);
            } else if (method.equals("GET") && path.equals("/client/api/v1/files")) {
                send(exchange, 200, configList());
            } else if (method.equals("GET") && (path.equals("/files/api/v1/get/assigned-servers")
                    || path.equals("/files/api/v1/my-institution-files"))) {
                if (user(exchange) != null) {
                    send(exchange, 200, configList());
                }
            } else if (config != null) {
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(Files.readAllBytes(config.toPath()));
                exchange.close();
            } else if (method.equals("POST") && path.equals("/device/api/v1/create-update")) {
                if (user(exchange) != null) {
                    registerDevice(exchange);
                }
            } else if (method.equals("GET") && path.equals("/device/api/v1/toggle-status")) {
                if (user(exchange) != null) {
                    toggleStatus(exchange);
                }
            } else {
                error(exchange, 404, 4004, "No such resource: " + method + " " + path);
            }
        } catch (Exception e) {
            error(exchange, 400, 4000, "Bad request: " + e.getMessage());
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> fields = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/json")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (String key : json.keySet()) {
                fields.put(key, json.get(key).getAsString());
            }
        } else {
            fields = form(body);
        }
        String username = fields.get("username");
        String password = fields.get("password");
        if (username == null || password == null || !password.equals(users().get(username))) {
            error(exchange, 401, 4001, "Invalid username or password");
            return;
        }
        String token = newToken();
        tokens.put(token, username);
        logins.add(username);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("refreshToken", newToken());
        data.addProperty("tokenType", "Bearer");
        data.addProperty("username", username);
        send(exchange, 200, success("Login successful", data));
    }

    private void registerDevice(HttpExchange exchange) throws IOException {
        JsonObject device = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String id = null;
        for (Map.Entry<String, JsonObject> entry : devices.entrySet()) {
            if (entry.getValue().get("deviceId").equals(device.get("deviceId"))) {
                id = entry.getKey();
            }
        }
        if (id == null) {
            id = UUID.randomUUID().toString();
        }
        devices.put(id, device);
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", id);
        send(exchange, 200, success("Device registered", data));
    }

    private void toggleStatus(HttpExchange exchange) throws IOException {
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        String id = query.get("device-id");
        String status = query.get("status");
        if (id == null || !devices.containsKey(id)) {
            error(exchange, 404, 4004, "Unknown device: " + id);
            return;
        }
        if (status == null || status.isEmpty()) {
            error(exchange, 400, 4000, "Missing status");
            return;
        }
        statuses.computeIfAbsent(id, key -> new CopyOnWriteArrayList<>()).add(status);
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", id);
        data.addProperty("status", status);
        send(exchange, 200, success("Status recorded", data));
    }

    /** The caller's username; answers 401 and returns null for a missing or unknown token. */
    private String user(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String[] parts = authorization == null ? new String[0] : authorization.split(" ", 2);
        String user = parts.length == 2 && parts[0].equals("Bearer") ? userOf(parts[1]) : null;
        if (user == null) {
            error(exchange, 401, 4010, "Missing or unknown token");
        }
        return user;
    }

    private JsonArray configList() {
        JsonArray list = new JsonArray();
        for (File file : configFiles()) {
            String name = file.getName().substring(0, file.getName().length() - ".conf".length());
            JsonObject entry = new JsonObject();
            entry.addProperty("name", name);
            entry.addProperty("url", "https://localhost/files/" + file.getName());
            entry.addProperty("type", "premium");
            list.add(entry);
        }
        return list;
    }

    /** The config file that a download path names, under each form that the app asks for. */
    private File configFile(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String folder = path.substring(0, path.lastIndexOf('/') + 1);
        if (!folder.equals("/files/") && !folder.equals("/files/api/v1/my-institution-files/")
                && !folder.equals("/client/api/v1/files/")) {
            return null;
        }
        for (File file : configFiles()) {
            if (file.getName().equals(name) || file.getName().equals(name + ".conf")) {
                return file;
            }
        }
        return null;
    }

    private List<File> configFiles() {
        File[] files = new File(DIR, "configs").listFiles((dir, name) -> name.endsWith(".conf"));
        List<File> list = new ArrayList<>();
        if (files != null) {
            Collections.addAll(list, files);
        }
        list.sort(null);
        return list;
    }

    /** The pairs of a URL-encoded form body or query; a name without "=" has the value "". */
    private static Map<String, String> form(String raw) {
        Map<String, String> pairs = new HashMap<>();
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            pairs.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length == 2 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return pairs;
    }

    private Map<String, String> users() throws IOException {
        Map<String, String> users = new HashMap<>();
        for (String line : Files.readAllLines(new File(DIR, "users.txt").toPath())) {
            String[] parts = line.split(":", 2);
            if (parts.length == 2) {
                users.put(parts[0].trim(), parts[1].trim());
            }
        }
        return users;
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static JsonObject success(String message, JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", false);
        reply.addProperty("code", OK_CODE);
        reply.addProperty("message", message);
        reply.add("data", data);
        return reply;
    }

    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", true);
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        send(exchange, status, reply);
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
