// Stand-in for the app's PHP backend (not reachable here): an HTTP server on a free loopback port that
// keeps users, videos, points, views and watch tokens in memory and answers the app's six endpoints.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class Backend {
    private static final Pattern YOUTUBE_ID = Pattern.compile("(?:[?&]v=|youtu\\.be/|/embed/|/shorts/)([\\w-]{11})");

    private final HttpServer server;
    private final Map<String, Integer> points = new HashMap<>();
    private final Map<String, Integer> watched = new HashMap<>();
    private final Map<String, Video> videos = new LinkedHashMap<>();
    private final Map<String, Video> tokens = new HashMap<>(); // "email,token" -> the video it is for
    private final SecureRandom random = new SecureRandom();
    private int nextVid = 1;

    private static class Video {
        int vid, views;
        String owner, youtubeId;
    }

    public Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/apps/vmv/", this::handle);
        server.start();
    }

    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + "/apps/vmv/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> q = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        String email = q.get("email");
        int status = 200;
        String type = "text/plain";
        byte[] body;
        switch (path.substring(path.lastIndexOf('/') + 1)) {
            case "userreg.php": {
                boolean isNew = points.putIfAbsent(email, 0) == null;
                body = text((isNew ? "registered," : "existing,") + points.get(email));
                break;
            }
            case "getuservideos.php": {
                List<String> rows = new ArrayList<>();
                for (Video v : videos.values()) {
                    if (v.owner.equals(email)) rows.add(String.format("{\"vid\":\"%d\",\"title\":\"%s\",\"thumbnail\":\"%s\",\"views\":\"%d\"}",
                            v.vid, title(v), thumbnail(v), v.views));
                }
                body = text("{\"videos\":[" + String.join(",", rows) + "]}");
                type = "application/json";
                break;
            }
            case "gtd.php": {
                Matcher m = YOUTUBE_ID.matcher(String.valueOf(q.get("ytvideo")));
                if (email == null || !m.find()) {
                    status = 400;
                    body = text("error,no YouTube video id in the URL");
                    break;
                }
                Video v = new Video();
                v.vid = nextVid++;
                v.owner = email;
                v.youtubeId = m.group(1);
                videos.put(String.valueOf(v.vid), v);
                body = text("added," + v.vid + "," + title(v) + "," + thumbnail(v) + "," + v.views);
                break;
            }
            case "rmovevid.php": {
                Video v = videos.remove(q.get("vid"));
                status = v == null ? 404 : 200;
                body = text(v == null ? "error,no such video" : "removed," + v.vid);
                break;
            }
            case "watchvid.php": {
                List<Video> others = new ArrayList<>();
                for (Video v : videos.values()) if (!v.owner.equals(email)) others.add(v);
                if (email == null || others.isEmpty()) {
                    status = 404;
                    body = text("error,no video to watch");
                    break;
                }
                int n = watched.merge(email, 1, Integer::sum) - 1;
                Video v = others.get(n % others.size());
                String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
                tokens.put(email + "," + token, v);
                body = text(v.youtubeId + "," + token);
                break;
            }
            case "cp.php": {
                Video v = tokens.remove(email + "," + q.get("tc"));
                if (v == null) {
                    status = 400;
                    body = text("error,invalid token");
                    break;
                }
                v.views++;
                points.merge(email, 1, Integer::sum);
                body = text("claimed," + points.get(email));
                break;
            }
            case "thumbnail.png": {
                BufferedImage image = new BufferedImage(16, 9, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics g = image.getGraphics();
                g.setColor(java.awt.Color.GRAY);
                g.fillRect(0, 0, 16, 9);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(image, "png", out);
                body = out.toByteArray();
                type = "image/png";
                break;
            }
            default:
                status = 404;
                body = text("error,unknown endpoint");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] text(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String title(Video v) {
        return "YouTube video " + v.youtubeId;
    }

    private String thumbnail(Video v) {
        return url() + "thumbnail.png?v=" + v.youtubeId;
    }
}
