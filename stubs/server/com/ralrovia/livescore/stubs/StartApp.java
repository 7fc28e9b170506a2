/*
 * The start: a stand-in for the phone, which Robolectric plays here. It starts the API stand-in
 * (LiveScoreServer) on this machine with the data file given (stubs/livescore-data.json when none
 * is), points the app's base-URL setting at it, opens the launcher activity, waits for the first
 * screen to load and prints the texts that the screen shows.
 */
package com.ralrovia.livescore.stubs;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrovia.livescore.MainActivity;
import com.ralrovia.livescore.R;
import com.ralrovia.livescore.api.RetrofitAdapter;
import com.squareup.picasso.PicassoProvider;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

public class StartApp {

    /** Held here: the log manager keeps loggers only weakly, and a collected one forgets its level. */
    private static final Logger SERVER_LOG = Logger.getLogger(MockWebServer.class.getName());

    public static void main(String[] args) throws Exception {
        SERVER_LOG.setLevel(Level.WARNING);
        MockWebServer server = LiveScoreServer.start(Paths.get(args.length > 0 ? args[0] : "stubs/livescore-data.json"));
        System.setProperty(RetrofitAdapter.BASE_URL_SETTING, server.url("/").toString());
        System.out.println("API stand-in at " + server.url("/"));
        Result result = new JUnitCore().run(Phone.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        server.shutdown();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main Looper, as a phone would, until the condition holds or ten seconds pass. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** The text views under root that are not hidden, with those under them, in the order of the view tree. */
    public static List<TextView> shownTextViews(View root) {
        List<TextView> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root instanceof TextView) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(shownTextViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        @Test
        public void open() throws InterruptedException {
            // The phone's part: it creates the content providers that the manifest names.
            Robolectric.setupContentProvider(PicassoProvider.class);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            View upcoming = activity.getSupportFragmentManager().getFragments().get(0).getView();
            RecyclerView list = upcoming.findViewById(R.id.recycler_view);
            idleUntil(() -> list.getChildCount() > 0 || upcoming.findViewById(R.id.errorTextView).getVisibility() == View.VISIBLE);
            // Prints each text that shows on the screen (not on the pages beside it).
            for (TextView view : shownTextViews(activity.getWindow().getDecorView())) {
                if (view.getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
                    System.out.println(view.getText());
                }
            }
        }
    }
}
