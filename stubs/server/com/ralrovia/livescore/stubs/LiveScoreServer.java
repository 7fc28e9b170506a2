/*
 * Stand-in for the live-score web API, which can't be had here: a small server on this machine
 * that answers the four calls of the app's ApiInterface from a JSON data file. The file is read
 * anew at each request, so a change to it shows at the next call.
 *   GET /matches/upcoming      the competitions, each with its fixtures
 *   GET /matches/{id}/{game}   one fixture with its competition; 404 when no fixture has that id and
 *                              game (the game lower-cased, spaces as hyphens)
 *   GET /news                  the articles
 *   GET /news/{id}             one article; 404 for an unknown id
 * Data file: {"competitions": [{..., "fixtures": [...]}], "news": [...]}, as in stubs/livescore-data.json.
 */
package com.ralrovia.livescore.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class LiveScoreServer extends Dispatcher {

    private final Path data;

    public LiveScoreServer(Path data) {
        this.data = data;
    }

    /** Starts a server for the data file on a free port of this machine's loopback address. */
    public static MockWebServer start(Path data) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new LiveScoreServer(data));
        server.start(InetAddress.getLoopbackAddress(), 0);
        return server;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        List<String> path = request.getRequestUrl().pathSegments();
        if (!"GET".equals(request.getMethod())) {
            return new MockResponse().setResponseCode(405);
        }
        JsonObject root;
        try {
            root = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(e.toString());
        }
        JsonObject body = new JsonObject();
        if (path.size() == 2 && path.get(0).equals("matches") && path.get(1).equals("upcoming")) {
            body.add("competitions", root.get("competitions"));
            return json(body);
        }
        if (path.size() == 3 && path.get(0).equals("matches")) {
            for (JsonElement competition : root.getAsJsonArray("competitions")) {
                for (JsonElement fixture : competition.getAsJsonObject().getAsJsonArray("fixtures")) {
                    JsonObject f = fixture.getAsJsonObject();
                    if (f.get("fixture_id").getAsString().equals(path.get(1)) && slug(f.get("game").getAsString()).equals(path.get(2))) {
                        JsonObject match = competition.getAsJsonObject().deepCopy();
                        match.remove("fixtures");
                        body.add("competition", match);
                        body.add("fixture", f);
                        return json(body);
                    }
                }
            }
            return new MockResponse().setResponseCode(404);
        }
        JsonArray news = root.getAsJsonArray("news");
        if (path.size() == 1 && path.get(0).equals("news")) {
            body.addProperty("status", "ok");
            body.addProperty("code", "200");
            body.addProperty("message", "");
            body.addProperty("totalResults", news.size());
            body.add("articles", news);
            return json(body);
        }
        if (path.size() == 2 && path.get(0).equals("news")) {
            for (JsonElement article : news) {
                if (article.getAsJsonObject().get("article_id").getAsString().equals(path.get(1))) {
                    body.add("article", article);
                    return json(body);
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    private static String slug(String game) {
        return game.replace(" ", "-").toLowerCase(Locale.ROOT);
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }
}
