package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Stand-in for the wallpaper-list server, which is not part of this project and cannot be had.
 * GET /wallpapers.json answers a small JSON list of wallpapers (name, url, author, copyright,
 * collections) whose URLs point back at /images/, which serves one plain solid-colour PNG each.
 * Start: java stubs/wallpaperserver/WallpaperServer.java [port] (default 8081, on 127.0.0.1),
 * the port of the app's string wallpapers_list_url.
 */
public final class WallpaperServer {
    /** name, author, copyright, collections, colour */
    private static final Object[][] WALLPAPERS = {
            {"Blue", "Stand-in", "", "Cool", 0x1565C0},
            {"Green", "Stand-in", "CC0", "Cool,Nature", 0x2E7D32},
            {"Orange", "Stand-in", "", "Warm", 0xEF6C00},
    };

    private WallpaperServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Wallpaper list stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/wallpapers.json");
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/wallpapers.json", exchange -> {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/";
            StringBuilder json = new StringBuilder("[");
            for (Object[] w : WALLPAPERS) {
                json.append(json.length() > 1 ? "," : "").append("{\"name\":\"").append(w[0])
                        .append("\",\"url\":\"").append(base).append(w[0]).append(".png\",\"author\":\"").append(w[1])
                        .append("\",\"copyright\":\"").append(w[2]).append("\",\"collections\":\"").append(w[3]).append("\"}");
            }
            send(exchange, 200, "application/json", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            for (Object[] w : WALLPAPERS) {
                if (path.equals("/images/" + w[0] + ".png")) {
                    send(exchange, 200, "image/png", placeholder(new Color((Integer) w[4])));
                    return;
                }
            }
            send(exchange, 404, "text/plain", new byte[0]);
        });
        server.start();
        return server;
    }

    private static byte[] placeholder(Color color) throws IOException {
        BufferedImage image = new BufferedImage(540, 960, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
