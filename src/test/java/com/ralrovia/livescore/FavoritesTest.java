/*
 * Checks the favorites screen against the star on each fixture row. Starring a fixture from the
 * upcoming screen stores and lists it, and starring it again removes it. A later feed change
 * updates the stored favorite's score without adding unstarred fixtures. Each test clears the
 * database and waits until both screens have loaded.
 */
package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.ralrovia.livescore.database.SoccerDatabase;
import com.ralrovia.livescore.ui.competitions.CompetitionsFragment;
import com.ralrovia.livescore.ui.news.FavoritesFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class FavoritesTest extends AppTestBase {

    private View upcoming;
    private View favorites;

    /** The database outlives a test; each starts with no favorites. */
    @Before
    public void openWithNoFavorites() throws Exception {
        // Room refuses clearAllTables on the main thread, so it runs on a thread of its own and
        // the test waits for it to finish.
        Thread clear = new Thread(() -> SoccerDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).clearAllTables());
        clear.start();
        clear.join();
        MainActivity activity = launch();
        upcoming = screen(activity, CompetitionsFragment.class);
        favorites = screen(activity, FavoritesFragment.class);
        // Ready means six fixture rows on the upcoming screen and the favorites screen showing its
        // empty message.
        idleUntil(() -> texts(upcoming, R.id.teamAName).size() == 6 && !texts(favorites, R.id.errorTextView).isEmpty());
    }

    private ImageView star(View screen, String teamAName) {
        return row(screen, R.id.fixtureLayout, teamAName).findViewById(R.id.favoriteFixture);
    }

    private static int icon(ImageView star) {
        // The resource id the star's drawable was created from tells the filled star from the
        // outline one.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void starredFixturesAreListedEarliestFirstAndStarringAgainRemovesOne() throws Exception {
        assertEquals(Arrays.asList("No favorites at the moment"), texts(favorites, R.id.errorTextView));
        assertEquals(R.drawable.ic_star_outline_grey600_24dp, icon(star(upcoming, "Arsenal")));

        star(upcoming, "Arsenal").performClick();
        star(upcoming, "Liverpool").performClick();
        assertEquals(R.drawable.ic_star_grey600_24dp, icon(star(upcoming, "Arsenal")));
        idleUntil(() -> texts(favorites, R.id.teamAName).size() == 2);

        // Liverpool plays on the 16th, Arsenal on the 19th.
        assertEquals(Arrays.asList("Liverpool", "Arsenal"), texts(favorites, R.id.teamAName));
        assertEquals(R.drawable.ic_star_grey600_24dp, icon(star(favorites, "Arsenal")));

        // Tapping the star in the favorites list removes that fixture, leaving one row.
        star(favorites, "Arsenal").performClick();
        idleUntil(() -> texts(favorites, R.id.teamAName).size() == 1);

        assertEquals(Arrays.asList("Liverpool"), texts(favorites, R.id.teamAName));
    }

    @Test
    public void refreshWritesTheFeedIntoStoredFavoritesOnly() throws Exception {
        star(upcoming, "Liverpool").performClick();
        idleUntil(() -> texts(favorites, R.id.teamAName).size() == 1);

        // Fixture 102 is Liverpool's, the only favorite. 101 is not stored, so its rename must not
        // reach the favorites list.
        editData(root -> {
            fixture(root, "102").addProperty("team1_result", "4");
            fixture(root, "101").addProperty("team1_name", "Arsenal Women");
        });
        // idleUntil is called again, up to four times, until the new score shows.
        for (int i = 0; i < 4 && !texts(favorites, R.id.teamAScore).contains("4"); i++) {
            idleUntil(() -> texts(favorites, R.id.teamAScore).contains("4"));
        }

        assertEquals(Collections.singletonList("4"), texts(favorites, R.id.teamAScore));
        assertEquals(Collections.singletonList("Liverpool"), texts(favorites, R.id.teamAName));
        assertEquals(R.drawable.ic_star_grey600_24dp, icon(star(favorites, "Liverpool")));
    }
}
