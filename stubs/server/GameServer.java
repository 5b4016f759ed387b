// Stand-in for the game's server: answers the API paths the app calls, in memory, on 127.0.0.1.
// Start it with: java stubs/server/GameServer.java PORT
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GameServer {
    private final HttpServer http;
    /** Registered players by uid: their pseudo and score. */
    private final Map<String, String> pseudos = new HashMap<>();
    private final Map<String, Integer> scores = new HashMap<>();

    public GameServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public int start() {
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        System.out.println("GameServer: " + exchange.getRequestURI());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String uid = query.get("uid");
        int status = 200;
        String body;
        switch (exchange.getRequestURI().getPath()) {
            case "/app-opened/":
                body = pseudos.containsKey(uid)
                        ? "{\"score\": " + scores.get(uid) + ", \"pseudo\": " + quote(pseudos.get(uid)) + "}"
                        : "{\"score\": 0}";
                break;
            case "/register/":
                String pseudo = query.getOrDefault("pseudo", "");
                if (pseudos.containsValue(pseudo) && !pseudo.equals(pseudos.get(uid))) {
                    status = 400;
                    body = "{\"code\": 2}";
                } else {
                    pseudos.put(uid, pseudo);
                    scores.put(uid, Integer.parseInt(query.getOrDefault("score", "0")));
                    body = "{\"success\": true}";
                }
                break;
            case "/ranking/":
                List<String> uids = new ArrayList<>(pseudos.keySet());
                uids.sort((a, b) -> scores.get(b) - scores.get(a));
                StringBuilder rows = new StringBuilder("[");
                for (int i = 0; i < uids.size(); i++) {
                    rows.append(i == 0 ? "" : ", ").append("{\"position\": ").append(i + 1)
                            .append(", \"pseudo\": ").append(quote(pseudos.get(uids.get(i))))
                            .append(", \"score\": ").append(scores.get(uids.get(i))).append("}");
                }
                body = rows.append("]").toString();
                break;
            case "/quit-app/":
            case "/ad-opened/":
            case "/fcm-token/":
            case "/finished-level/":
                body = "{\"success\": true}";
                break;
            default:
                status = 404;
                body = "{\"code\": 1}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        int port = new GameServer(Integer.parseInt(args[0])).start();
        System.out.println("GameServer: listening on http://127.0.0.1:" + port + "/");
    }
}
