/*
 * Stand-in for the app's own PHP server (content-server.example, media-server.example, media-host.example and
 * shop.example under /fkapp3/, and the search pages under /mysite/), which can't be had here. The JVM reaches it
 * as its HTTP proxy (http.proxyHost/http.proxyPort), so the addresses in the app stay as they are. Every answer
 * is computed from stubs/server/data.json and the request; images are stubs/server/placeholder.png.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
    static final Path DIR = Paths.get("stubs", "server");
    static final Pattern MOVIES = Pattern.compile("/fkapp3/php/getitemsFromDb(\\d?)\\.php");
    static final Pattern PURCHASES = Pattern.compile("/fkapp3/phpBuyMonths/getinfo(\\d)\\.php");
    /** The months, each month's movies, the users and the purchase records (month "7" is all months). */
    public static JSONObject data;
    /** The problem reports received, each with its matn and number. */
    public static final List<Map<String, String>> reports = new ArrayList<>();
    private static HttpServer server;

    /** Starts the server once, loads the data file and points the JVM's HTTP proxy at it. */
    public static synchronized void start() throws IOException, JSONException {
        if (server == null) {
            data = new JSONObject(new String(Files.readAllBytes(DIR.resolve("data.json")), StandardCharsets.UTF_8));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", ContentServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            answer(exchange);
        } catch (JSONException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static void answer(HttpExchange exchange) throws IOException, JSONException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = decode(exchange.getRequestURI().getRawQuery());
        Matcher movies = MOVIES.matcher(path), purchases = PURCHASES.matcher(path);
        Object answer;
        if (path.endsWith(".png")) {
            send(exchange, 200, "image/png", Files.readAllBytes(DIR.resolve("placeholder.png")));
            return;
        } else if (path.equals("/fkapp3/php/monthsItems.php")) {
            answer = data.getJSONArray("months");
        } else if (movies.matches()) {
            answer = data.getJSONObject("movies").optJSONArray(movies.group(1).isEmpty() ? "1" : movies.group(1));
        } else if (purchases.matches()) {
            answer = select(data.getJSONObject("purchases").optJSONArray(purchases.group(1)), "num", query.get("num"));
        } else if (path.equals("/fkapp3/php/getinfoNew.php")) {
            answer = select(data.getJSONArray("users"), "number", query.get("number"));
        } else if (path.equals("/fkapp3/php/kharabi.php") && exchange.getRequestMethod().equals("POST")) {
            Map<String, String> report = decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (reports) {
                reports.add(report);
            }
            System.out.println("Problem report from " + report.get("number") + ": " + report.get("matn"));
            answer = "ok";
        } else if (path.equals("/mysite/search.php") || path.equals("/mysite/info.php")) {
            answer = search(query.containsKey("search") ? query.get("search") : query.get("down"));
        } else {
            answer = null;
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The rows of the array whose key equals the value; [] for none. */
    static JSONArray select(JSONArray rows, String key, String value) throws JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; rows != null && i < rows.length(); i++) {
            if (rows.getJSONObject(i).getString(key).equals(value)) found.put(rows.getJSONObject(i));
        }
        return found;
    }

    /** Every month's movies whose title contains the term, as {movieTitle, movieYear, imageUrl}. */
    static JSONArray search(String term) throws JSONException {
        JSONArray found = new JSONArray();
        JSONObject months = data.getJSONObject("movies");
        for (java.util.Iterator<String> it = months.keys(); it.hasNext(); ) {
            JSONArray movies = months.getJSONArray(it.next());
            for (int i = 0; i < movies.length(); i++) {
                JSONObject movie = movies.getJSONObject(i);
                if (term != null && movie.getString("movieTitle").contains(term)) {
                    found.put(new JSONObject().put("movieTitle", movie.getString("movieTitle"))
                            .put("movieYear", movie.getString("movieYear")).put("imageUrl", movie.getString("imageUrl")));
                }
            }
        }
        return found;
    }

    static Map<String, String> decode(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
