package requestserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the icon request server, which is not part of this project and cannot be had.
 * POST /request takes the app's multipart upload: the zip in part "archive", the apps' JSON in part
 * "apps", the key in header TokenID. A wrong key or a missing archive is answered
 * {"status":"error","message":...}; otherwise both parts are stored in a new folder under the given
 * one and {"status":"success","message":...} is answered.
 * Start: java stubs/requestserver/RequestServer.java [port] [key] [folder] (on 127.0.0.1; default
 * 8083, the app's string request_server_url; key dev-key, which the app's request_server_key must
 * hold; folder requests).
 */
public final class RequestServer {
    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8083, args.length > 1 ? args[1] : "dev-key",
                new File(args.length > 2 ? args[2] : "requests"));
    }

    /** Listens on the loopback port (0: a free one) for the key, storing the requests in folder. */
    public static HttpServer start(int port, String key, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/request", exchange -> {
            String status = "error";
            String message;
            Map<String, byte[]> parts = parts(exchange);
            if (!key.equals(exchange.getRequestHeaders().getFirst("TokenID"))) {
                message = "Invalid key";
            } else if (!parts.containsKey("archive")) {
                message = "No archive";
            } else {
                File dir = new File(folder, "request_" + System.nanoTime());
                dir.mkdirs();
                Files.write(new File(dir, "archive.zip").toPath(), parts.get("archive"));
                if (parts.containsKey("apps")) {
                    Files.write(new File(dir, "apps.json").toPath(), parts.get("apps"));
                }
                status = "success";
                message = "Request received";
            }
            byte[] body = ("{\"status\":\"" + status + "\",\"message\":\"" + message + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    /** The parts of a multipart/form-data body by their names. */
    static Map<String, byte[]> parts(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type == null || !type.contains("boundary=")) {
            return parts;
        }
        // one char per byte, so the parts' bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String section : text.split(Pattern.quote(boundary))) {
            int headersEnd = section.indexOf("\r\n\r\n");
            Matcher name = NAME.matcher(section.substring(0, Math.max(headersEnd, 0)));
            if (headersEnd >= 0 && name.find() && section.endsWith("\r\n")) {
                String content = section.substring(headersEnd + 4, section.length() - 2);
                parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
            }
        }
        return parts;
    }
}
