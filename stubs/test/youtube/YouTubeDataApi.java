/*
 * Stand-in for the YouTube Data API, which can't be reached here: a small HTTP server on
 * 127.0.0.1 that answers playlistItems requests from a playlist data file (one "videoId<TAB>title"
 * line per entry). Each page holds maxResults entries from the offset that pageToken names, and
 * carries a nextPageToken unless it is the last.
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class YouTubeDataApi {
    public static final String PLAYLIST = "stubs/test/youtube/playlist.tsv";

    private final List<String> entries;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();

    public YouTubeDataApi(String playlistFile) throws IOException {
        entries = Files.readAllLines(Paths.get(playlistFile), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/youtube/v3/playlistItems", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                requests.incrementAndGet();
                byte[] body;
                int status = 200;
                try {
                    body = page(query(exchange.getRequestURI().getRawQuery())).toString().getBytes(StandardCharsets.UTF_8);
                } catch (RuntimeException | JSONException e) {
                    status = 400;
                    body = ("{\"error\": \"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    /** The address that stands where the code names https://www.googleapis.com. */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** How many playlistItems requests were answered so far. */
    public int requests() {
        return requests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private JSONObject page(Map<String, String> query) throws JSONException {
        // No upper bound is put on maxResults here, while the real API allows at most 50.
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        // The token is read as a plain number offset here, unlike the real API's opaque tokens,
        // and a token that is not a number gives a 400.
        int from = query.containsKey("pageToken") ? Integer.parseInt(query.get("pageToken")) : 0;
        int to = Math.min(from + maxResults, entries.size());
        JSONArray items = new JSONArray();
        for (int i = from; i < to; i++) {
            String[] entry = entries.get(i).split("\t", 2);
            items.put(new JSONObject().put("snippet", new JSONObject()
                    .put("title", entry[1])
                    .put("position", i)
                    .put("resourceId", new JSONObject().put("kind", "youtube#video").put("videoId", entry[0]))));
        }
        // Unlike the real response, no pageInfo or etag is sent, and items carry only title,
        // position and resourceId.
        JSONObject page = new JSONObject().put("kind", "youtube#playlistItemListResponse").put("items", items);
        if (to < entries.size()) {
            page.put("nextPageToken", String.valueOf(to));
        }
        return page;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }
}
