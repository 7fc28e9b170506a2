package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrovia.livescore.ui.competitions.CompetitionsFragment;
import com.ralrovia.livescore.ui.finished.FinishedGamesFragment;
import com.ralrovia.livescore.ui.livegames.LiveGamesFragment;
import com.ralrovia.livescore.ui.news.AllNewsFragment;
import com.ralrovia.livescore.ui.news.FavoritesFragment;

import java.util.Arrays;

import org.junit.Test;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherHoldsTheFiveScreensAndShowsUpcomingGames() throws Exception {
        MainActivity activity = launch();

        PagerAdapter pages = ((ViewPager) activity.findViewById(R.id.pager)).getAdapter();
        assertEquals(5, pages.getCount());
        String[] titles = new String[5];
        for (int i = 0; i < 5; i++) {
            titles[i] = pages.getPageTitle(i).toString();
        }
        assertEquals(Arrays.asList("Upcoming", "Live", "Finished", "News", "Favorites"), Arrays.asList(titles));
        screen(activity, LiveGamesFragment.class);
        screen(activity, FinishedGamesFragment.class);
        screen(activity, AllNewsFragment.class);
        screen(activity, FavoritesFragment.class);

        View upcoming = screen(activity, CompetitionsFragment.class);
        idleUntil(() -> texts(upcoming, R.id.competitionTitle).size() == 2);
        assertEquals(Arrays.asList("Premier League", "La Liga"), texts(upcoming, R.id.competitionTitle));
        assertTrue(texts(upcoming, R.id.teamAName).contains("Arsenal"));
    }
}
