package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;

/**
 * Stand-in for the wallpaper-list server, which is not part of this project and cannot be had.
 * It serves the catalogue folder it is given: GET /wallpapers.json answers the folder's
 * wallpapers.json (name, url, author, copyright, collections; url the name of an image file in the
 * folder) with each url made absolute under /images/, which serves the folder's files.
 * Start: java stubs/wallpaperserver/WallpaperServer.java [port] [folder] (default 8081, on 127.0.0.1,
 * the port of the app's string wallpapers_list_url; folder stubs/wallpaperserver/catalogue).
 */
public final class WallpaperServer {
    private WallpaperServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081,
                Path.of(args.length > 1 ? args[1] : "stubs/wallpaperserver/catalogue"));
        System.out.println("Wallpaper list stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/wallpapers.json");
    }

    /** Starts the server of the catalogue in folder on 127.0.0.1 (port 0 picks a free one). */
    public static HttpServer start(int port, Path folder) throws IOException {
        Path root = folder.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wallpapers.json", exchange -> {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            String json = Files.readString(root.resolve("wallpapers.json"))
                    .replaceAll("(\"url\"\\s*:\\s*\")", "$1" + Matcher.quoteReplacement(base));
            send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            Path file = root.resolve(exchange.getRequestURI().getPath().substring("/images/".length())).normalize();
            if (file.startsWith(root) && Files.isRegularFile(file)) {
                String type = URLConnection.guessContentTypeFromName(file.toString());
                send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "text/plain", new byte[0]);
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
