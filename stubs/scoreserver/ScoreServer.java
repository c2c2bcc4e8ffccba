// Stand-in for the game's online score server (https://highscores.example/api/: score.php and highscore.json).
package scoreserver;

import com.bellania.runninglab.dialogs.StringCipher;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** Keeps one run per player uuid (name and best score) in memory; each start begins empty. */
public class ScoreServer {

    private static class Run {
        String name;
        Long best; // null while the player has only registered a name
    }

    private static final Map<String, Run> runs = new LinkedHashMap<>();
    private static HttpsServer server;

    public static synchronized void start(int port, String keystorePath, String password) throws Exception {
        char[] pw = password.toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystorePath)) {
            keys.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        synchronized (runs) {
            runs.clear();
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", ScoreServer::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        String body;
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/api/highscore.json") && ex.getRequestMethod().equals("GET")) {
                body = list();
            } else if (path.equals("/api/score.php") && ex.getRequestMethod().equals("POST")) {
                body = post(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            } else {
                status = 404;
                body = reply(404);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = reply(500);
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String reply(int code) {
        return "{\"code\":" + code + "}";
    }

    private static String post(String form) {
        Map<String, String> f = new HashMap<>();
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    f.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        } catch (IllegalArgumentException e) {
            return reply(400);
        }
        String function = f.get("function"), uuid = f.get("uuid"), date = f.get("date"), hash = f.get("hash");
        String name = f.get("name"), score = f.get("score");
        if (!"post".equals(f.get("action")) || function == null || uuid == null || uuid.isEmpty()
                || date == null || date.isEmpty() || hash == null) {
            return reply(400);
        }
        String signed;
        short level = 3;
        switch (function) {
            case "commitScore":
                if (name == null || score == null || !score.matches("-?\\d{1,18}")) return reply(400);
                signed = uuid + name + score;
                break;
            case "changeName":
                if (name == null) return reply(400);
                signed = uuid + name;
                break;
            case "playerPos":
                signed = uuid;
                break;
            case "deleteAll":
                signed = uuid;
                level = 10;
                break;
            default:
                return reply(400);
        }
        if (!hash.equals(StringCipher.deriveKey(signed, date, level))) {
            return reply(403);
        }
        synchronized (runs) {
            Run run = runs.get(uuid);
            switch (function) {
                case "commitScore":
                case "changeName":
                    if (run == null) runs.put(uuid, run = new Run());
                    run.name = name;
                    if (score != null && (run.best == null || Long.parseLong(score) > run.best)) {
                        run.best = Long.parseLong(score);
                    }
                    return reply(200);
                case "playerPos":
                    if (run == null || run.best == null) return reply(404);
                    long best = run.best;
                    long rank = 1 + runs.values().stream().filter(r -> r.best != null && r.best > best).count();
                    return "{\"code\":200,\"rank\":" + rank + "}";
                default:
                    runs.remove(uuid);
                    return reply(200);
            }
        }
    }

    private static String list() {
        List<Map<String, Object>> out = new ArrayList<>();
        synchronized (runs) {
            runs.values().stream().filter(r -> r.best != null)
                    .sorted(Comparator.comparingLong((Run r) -> r.best).reversed())
                    .forEach(r -> {
                        Map<String, Object> entry = new LinkedHashMap<>();
                        entry.put("name", r.name);
                        entry.put("score", r.best);
                        out.add(entry);
                    });
        }
        return new GsonBuilder().disableHtmlEscaping().create().toJson(out);
    }

    /** Runs the server alone: [port (443)] [keystore (target/scoreserver.p12)] [password (changeit)]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        start(port, args.length > 1 ? args[1] : "target/scoreserver.p12", args.length > 2 ? args[2] : "changeit");
        System.out.println("Score server on https://127.0.0.1:" + port + "/api/");
    }
}
