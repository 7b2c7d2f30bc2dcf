/*
 * Stand-in for the News API (GET /v2/everything), which can't be reached from here. It answers
 * from the made-up articles in stubs/articles.json: it keeps those whose title, description or
 * content hold every word of q (ignoring case), sorts them newest first for sortBy=publishedAt,
 * cuts the list to pageSize and answers {"status", "totalResults", "articles"}. A request without
 * apiKey gets HTTP 401. Tests and the README's start command run it in-process on a free port and
 * point the app at it with the system property newsapi.url. It runs alone too:
 * java -cp gson-2.8.5.jar stubs/newsapi/NewsApiStandIn.java PORT
 */
package newsapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NewsApiStandIn {
    private final HttpServer server;
    private final List<JsonObject> articles = new ArrayList<>();
    /** The query string of each request, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /** Starts serving on 127.0.0.1 at the port (0 for a free one). */
    public NewsApiStandIn(int port, Path data) throws IOException {
        try (Reader reader = Files.newBufferedReader(data, StandardCharsets.UTF_8)) {
            for (JsonElement article : new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("articles")) {
                articles.add(article.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2/everything", this::everything);
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void everything(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(query == null ? "" : URLDecoder.decode(query, StandardCharsets.UTF_8));
        Map<String, String> params = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject answer = new JsonObject();
        if (params.get("apiKey") == null || params.get("apiKey").isEmpty()) {
            answer.addProperty("status", "error");
            answer.addProperty("code", "apiKeyMissing");
            answer.addProperty("message", "Your API key is missing. Append it to the URL with &apiKey=.");
            send(exchange, 401, answer);
            return;
        }
        String[] words = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            String text = (text(article, "title") + " " + text(article, "description") + " "
                    + text(article, "content")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(article);
            }
        }
        if ("publishedAt".equals(params.get("sortBy"))) {
            found.sort(Comparator.comparing((JsonObject a) -> text(a, "publishedAt")).reversed());
        }
        int pageSize = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 100;
        JsonArray page = new JsonArray();
        found.stream().limit(pageSize).forEach(page::add);
        answer.addProperty("status", "ok");
        answer.addProperty("totalResults", found.size());
        answer.add("articles", page);
        send(exchange, 200, answer);
    }

    private static String text(JsonObject article, String field) {
        JsonElement value = article.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/articles.json");
        NewsApiStandIn standIn = new NewsApiStandIn(Integer.parseInt(args[0]), data);
        System.out.println("News API stand-in at " + standIn.baseUrl());
    }
}
