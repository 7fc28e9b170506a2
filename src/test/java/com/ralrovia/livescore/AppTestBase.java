package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.shownTextViews;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrovia.livescore.api.RetrofitAdapter;
import com.ralrovia.livescore.stubs.LiveScoreServer;
import com.squareup.picasso.PicassoProvider;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Consumer;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Each test gets the API stand-in on a free port with its own copy of the start's data file, and
 * opens the app from its launcher activity. The screen is tall enough to lay out every row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public abstract class AppTestBase {

    protected MockWebServer server;
    protected Path data;

    @Before
    public void startServer() throws IOException {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        data = Files.createTempFile("livescore", ".json");
        Files.copy(Paths.get("stubs/livescore-data.json"), data, StandardCopyOption.REPLACE_EXISTING);
        server = LiveScoreServer.start(data);
        System.setProperty(RetrofitAdapter.BASE_URL_SETTING, server.url("/").toString());
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
        Files.delete(data);
    }

    protected MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The view of the launcher's screen of that fragment class. */
    protected static View screen(MainActivity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Changes the stand-in's data; the server reads it at its next answer. */
    protected void editData(Consumer<JsonObject> change) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(data), StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(root);
        Files.write(data, new Gson().toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    protected static JsonObject fixture(JsonObject root, String id) {
        for (JsonElement competition : root.getAsJsonArray("competitions")) {
            for (JsonElement fixture : competition.getAsJsonObject().getAsJsonArray("fixtures")) {
                if (fixture.getAsJsonObject().get("fixture_id").getAsString().equals(id)) {
                    return fixture.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no fixture " + id);
    }

    /** The texts of the shown views with that id, in the order of the view tree. */
    protected static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (TextView view : shownTextViews(root)) {
            if (view.getId() == id) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The row (the view with id rowId) that holds a shown text view with that text. */
    protected static View row(View root, int rowId, String text) {
        for (TextView view : shownTextViews(root)) {
            if (view.getText().toString().equals(text)) {
                View found = view;
                while (found != null && found.getId() != rowId) {
                    found = (View) found.getParent();
                }
                if (found != null) {
                    return found;
                }
            }
        }
        throw new AssertionError("no row with " + text);
    }
}
