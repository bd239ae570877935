// Stand-in for the app's backend (not part of the project): keeps every registration form it is
// sent and answers POST /register with the config from a settings file; GET / gives a tiny page.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendServer {
    public static final String SETTINGS = "stubs/backend/settings.properties";

    /** The registration forms received, oldest first. */
    public final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private BackendServer(int port, Properties config) throws IOException {
        String answer = new Gson().toJson(new TreeMap<>(config));
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/register", exchange -> {
            Map<String, String> form = new TreeMap<>();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            forms.add(form);
            send(exchange, "application/json; charset=utf-8", answer);
        });
        server.createContext("/", exchange -> send(exchange, "text/html; charset=utf-8",
                "<html><body><h1>webview home</h1></body></html>"));
        server.start();
    }

    /** Starts the server on localhost:port answering with config. */
    public static BackendServer start(int port, Properties config) throws IOException {
        return new BackendServer(port, config);
    }

    /** Reads a settings file of key=value lines. */
    public static Properties readSettings(String path) throws IOException {
        Properties config = new Properties();
        try (Reader reader = new FileReader(path, StandardCharsets.UTF_8)) {
            config.load(reader);
        }
        return config;
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
