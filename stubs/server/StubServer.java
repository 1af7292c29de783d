// Stand-in for the ad server and the app update service, for local runs and tests only; not the
// real services. Usage: java stubs/server/StubServer.java PORT DATA.json
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static String appId, appKey, latestVersion;
    // ads_id -> the space's reply JSON (its space_type is the ad type it serves)
    static final Map<String, String> spaces = new HashMap<>();

    public static void main(String[] args) throws IOException {
        String data = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        appId = field(data, "app_id");
        appKey = field(data, "app_key");
        latestVersion = field(data, "latest_version");
        Matcher m = Pattern.compile("(?m)^\\s*\"([^\"]+)\"\\s*:\\s*(\\{\"space_type\".*\\})\\s*,?\\s*$").matcher(data);
        while (m.find()) spaces.put(m.group(1), m.group(2));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/v1/ads", StubServer::ads);
        server.createContext("/AM_Service_API/CheckUpdate", StubServer::checkUpdate);
        server.start();
        System.out.println("stub server on 127.0.0.1:" + args[0] + ", " + spaces.size() + " ad spaces");
    }

    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|(-?\\d+))").matcher(json);
        return m.find() ? (m.group(2) != null ? m.group(2) : m.group(3)) : null;
    }

    static void ads(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String ads = field(body, "ads_id"), space = ads == null ? null : spaces.get(ads);
        String reply;
        if (!appId.equals(field(body, "app_id")) || !appKey.equals(field(body, "app_key"))) {
            reply = "{\"code\":40001,\"msg\":\"unknown app\"}";
        } else if (space == null) {
            reply = "{\"code\":40002,\"msg\":\"unknown ads_id\"}";
        } else if (!field(space, "space_type").equals(field(body, "ad_type"))) {
            reply = "{\"code\":40003,\"msg\":\"ads_id is not of ad_type " + field(body, "ad_type") + "\"}";
        } else {
            reply = "{\"code\":0,\"msg\":\"ok\",\"data\":{\"trade_number\":\"" + UUID.randomUUID()
                    + "\",\"app_id\":\"" + appId + "\",\"ads_id\":\"" + ads + "\"," + space.substring(1) + "}";
        }
        System.out.println("POST /v1/ads " + body + " -> " + reply);
        send(ex, 200, reply);
    }

    static void checkUpdate(HttpExchange ex) throws IOException {
        String form = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
        String id = ex.getRequestHeaders().getFirst("X-APICloud-AppId");
        String key = ex.getRequestHeaders().getFirst("X-APICloud-AppKey");
        int dot = key == null ? -1 : key.lastIndexOf('.');
        if (!appId.equals(id) || dot < 0 || !key.substring(0, dot).equals(sha256(id + "UZ" + appKey + "UZ" + key.substring(dot + 1)))) {
            send(ex, 401, "{\"msg\":\"app id or key refused\"}");
            return;
        }
        Matcher m = Pattern.compile("appVersion=([^&]*)").matcher(form);
        String current = m.find() ? m.group(1) : "";
        send(ex, 200, "{\"update\":" + (compare(current, latestVersion) < 0) + ",\"version\":\"" + latestVersion
                + "\",\"current\":\"" + current + "\"}");
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static String sha256(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
