package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import com.ralrovia.livescore.database.SoccerDatabase;
import com.ralrovia.livescore.ui.news.AllNewsFragment;
import com.ralrovia.livescore.ui.news.NewsDetailActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class NewsTest extends AppTestBase {

    private static final String FIRST_TITLE = "Liverpool edge closer to the top";

    private View openNews() throws Exception {
        View news = screen(launch(), AllNewsFragment.class);
        // Waiting for either three titles or an error text lets the failure test reuse this helper
        // without running into the wait limit.
        idleUntil(() -> texts(news, R.id.newTitle).size() == 3 || !texts(news, R.id.errorTextView).isEmpty());
        return news;
    }

    @Test
    public void newsAreListedWithTheirRelativeTimeAndStored() throws Exception {
        // Timestamps here are in seconds, so 7200 seconds back should read as 2 hours ago on the
        // first card.
        long twoHoursAgo = System.currentTimeMillis() / 1000 - 2 * 3600;
        editData(root -> root.getAsJsonArray("news").get(0).getAsJsonObject().addProperty("timestamp", String.valueOf(twoHoursAgo)));
        View news = openNews();

        assertEquals(Arrays.asList(FIRST_TITLE, "Barcelona name new captain", "Winter transfer window: who is moving"),
                texts(news, R.id.newTitle));
        assertEquals("2 hours ago", texts(news, R.id.newsTime).get(0));
        try (Cursor stored = SoccerDatabase.Companion.getInstance(RuntimeEnvironment.getApplication())
                .getOpenHelper().getReadableDatabase().query("SELECT title FROM news WHERE article_id = ?", new Object[] {"501"})) {
            // If article 501 was not stored, the cursor has no row and the read below fails the
            // test.
            stored.moveToFirst();
            assertEquals(FIRST_TITLE, stored.getString(0));
        }
    }

    @Test
    public void tappingANewsCardOpensTheArticleWithItsContent() throws Exception {
        row(openNews(), R.id.newsLayout, FIRST_TITLE).performClick();
        // Under Robolectric the tap only records the started intent, so the detail activity is
        // built here from that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        TextView content = detail.findViewById(R.id.newsContent);
        // The body may fill in after the activity is set up, so the test waits until it is
        // non-empty before comparing.
        idleUntil(() -> content.getText().length() > 0);

        assertEquals(FIRST_TITLE, ((TextView) detail.findViewById(R.id.newsTitle)).getText().toString());
        assertEquals("Liverpool moved within a point of the leaders after a derby they controlled from the first whistle.",
                content.getText().toString());
    }

    @Test
    public void failedNewsCallSaysSomethingWentWrong() throws Exception {
        // With the server stopped before launch, the news request fails and the screen should show
        // the error text.
        server.shutdown();

        assertEquals(Arrays.asList("Something went wrong"), texts(openNews(), R.id.errorTextView));
    }
}
