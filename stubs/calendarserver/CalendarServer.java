package calendarserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.chrono.HijrahChronology;
import java.time.chrono.HijrahDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DecimalStyle;
import java.time.temporal.TemporalAccessor;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Stand-in for the calendar API server, which is not part of this project and cannot be had.
 * GET /calendar/dd-MM-yyyy with header x-api-key answers the day's Gregorian and Hijri (Umm al-Qura,
 * java.time's HijrahDate) dates in English and Arabic, in the JSON shape app.calendar parses; its
 * image URLs point back at /img/, which serves plain placeholder images. A key other than the one
 * the Firebase stand-in hands out (setting calendar.apiKey) is refused with 401.
 * Start: java stubs/calendarserver/CalendarServer.java [port] (default 8080, on 127.0.0.1).
 */
public final class CalendarServer {
    private static final Locale AR = new Locale("ar");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy", Locale.ENGLISH);

    private CalendarServer() {
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                System.getProperty("calendar.apiKey", "dev-key"));
        System.out.println("Calendar stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/calendar/");
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) accepting only apiKey. */
    public static HttpServer start(int port, String apiKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/calendar/", exchange -> {
            String date = exchange.getRequestURI().getPath().substring("/calendar/".length());
            if (!apiKey.equals(exchange.getRequestHeaders().getFirst("x-api-key"))) {
                send(exchange, 401, "application/json", status(401, "invalid api key").getBytes(StandardCharsets.UTF_8));
                return;
            }
            LocalDate day;
            try {
                day = LocalDate.parse(date, DATE);
            } catch (RuntimeException e) {
                send(exchange, 400, "application/json", status(400, "bad date").getBytes(StandardCharsets.UTF_8));
                return;
            }
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/";
            send(exchange, 200, "application/json", calendarJson(day, base).getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/img/", exchange -> {
            // month images in blue, day images in orange, so the two are told apart
            boolean month = exchange.getRequestURI().getPath().contains("/month_");
            send(exchange, 200, "image/png", placeholder(month ? new Color(0x1565C0) : new Color(0xEF6C00)));
        });
        server.start();
        return server;
    }

    private static String status(int code, String message) {
        return "{\"status\":{\"code\":" + code + ",\"message\":\"" + message + "\"}}";
    }

    private static String calendarJson(LocalDate day, String imgBase) {
        HijrahDate hijri = HijrahDate.from(day);
        String weekday = "{\"ar\":{\"lg\":\"" + imgBase + "weekday/ar/lg.png\",\"sm\":\"" + imgBase + "weekday/ar/sm.png\"},"
                + "\"en\":{\"lg\":\"" + imgBase + "weekday/en/lg.png\",\"sm\":\"" + imgBase + "weekday/en/sm.png\"}}";
        return "{\"status\":{\"code\":200,\"message\":\"success\"},\"data\":{"
                + "\"gregorian\":{\"ar\":" + block(day, null, AR, imgBase + "gre/ar/")
                + ",\"en\":" + block(day, null, Locale.ENGLISH, imgBase + "gre/en/") + "},"
                + "\"hijri\":{\"ar\":" + block(hijri, day, AR, imgBase + "hij/ar/")
                + ",\"en\":" + block(hijri, day, Locale.ENGLISH, imgBase + "hij/en/") + "},"
                + "\"weekdayImgA\":" + weekday + ",\"weekdayImgB\":" + weekday + ",\"weekdayImgC\":" + weekday + "}}";
    }

    /** One language block; for Hijri (gregorian != null) with the fields of the day before and after. */
    private static String block(TemporalAccessor date, LocalDate gregorian, Locale locale, String img) {
        boolean hijri = gregorian != null;
        StringBuilder json = new StringBuilder("{");
        field(json, "day", format("EEEE", locale, hijri, date));
        if (locale == Locale.ENGLISH) {
            field(json, "dayAbbr", format("EEE", locale, hijri, date));
            field(json, "monthAbbr", format("MMM", locale, hijri, date));
        }
        field(json, "dayN", format("d", locale, hijri, date));
        field(json, "dayNN", format("dd", locale, hijri, date));
        field(json, "dayImg", img + "day_" + format("dd", Locale.ENGLISH, hijri, date) + ".png");
        field(json, "month", format("MMMM", locale, hijri, date));
        field(json, "monthN", format("M", locale, hijri, date));
        field(json, "monthNN", format("MM", locale, hijri, date));
        field(json, "monthImg", img + "month_" + format("MM", Locale.ENGLISH, hijri, date) + ".png");
        field(json, "year", format("yyyy", locale, hijri, date));
        if (hijri) {
            String[] names = {"Minus", "Plus"};
            LocalDate[] days = {gregorian.minusDays(1), gregorian.plusDays(1)};
            for (int i = 0; i < 2; i++) {
                field(json, "dayN" + names[i], format("d", locale, true, days[i]));
                field(json, "dayNN" + names[i], format("dd", locale, true, days[i]));
                field(json, "dayImg" + names[i], img + "day_" + format("dd", Locale.ENGLISH, true, days[i]) + ".png");
            }
        }
        json.setLength(json.length() - 1);
        return json.append('}').toString();
    }

    /** Names in the locale's language, digits in its own numerals (Arabic-Indic for Arabic). */
    private static String format(String pattern, Locale locale, boolean hijri, TemporalAccessor date) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern, locale).withDecimalStyle(DecimalStyle.of(locale));
        return (hijri ? f.withChronology(HijrahChronology.INSTANCE) : f).format(date);
    }

    private static void field(StringBuilder json, String name, String value) {
        json.append('"').append(name).append("\":\"").append(value).append("\",");
    }

    /** A plain image: one solid square of the given colour. */
    private static byte[] placeholder(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
