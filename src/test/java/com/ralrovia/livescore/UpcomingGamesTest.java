package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ralrovia.livescore.api.RetrofitAdapter;
import com.ralrovia.livescore.stubs.LiveScoreServer;
import com.ralrovia.livescore.ui.competitions.CompetitionsFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class UpcomingGamesTest extends AppTestBase {

    @Test
    public void competitionsListTheirFixturesWithDateTimeTeamsAndLiveScores() throws Exception {
        View upcoming = screen(launch(), CompetitionsFragment.class);
        // Six team-A names means both competitions, with three fixtures each, have been bound.
        idleUntil(() -> texts(upcoming, R.id.teamAName).size() == 6);

        assertEquals(Arrays.asList("Premier League", "La Liga"), texts(upcoming, R.id.competitionTitle));
        assertEquals(Arrays.asList("Arsenal", "Liverpool", "Manchester City", "Barcelona", "Real Madrid", "Atletico Madrid"),
                texts(upcoming, R.id.teamAName));
        View arsenal = row(upcoming, R.id.fixtureLayout, "Arsenal");
        assertEquals(Arrays.asList("Chelsea"), texts(arsenal, R.id.teamBName));
        assertEquals(Arrays.asList("Sat, 19 Dec 2026"), texts(arsenal, R.id.fixtureDate));
        assertEquals(Arrays.asList("15:00"), texts(arsenal, R.id.fixtureTime));
        // A fixture that has not started keeps its live part hidden and shows its date and time
        // instead.
        assertEquals(View.GONE, arsenal.findViewById(R.id.liveLayout).getVisibility());

        View liverpool = row(upcoming, R.id.fixtureLayout, "Liverpool");
        // For a started game the row swaps parts: the date-time part hides, and the scores and
        // minute show.
        assertEquals(View.GONE, liverpool.findViewById(R.id.matchLayout).getVisibility());
        assertEquals(Arrays.asList("2"), texts(liverpool, R.id.teamAScore));
        assertEquals(Arrays.asList("1"), texts(liverpool, R.id.teamBScore));
        assertEquals(Arrays.asList("63'"), texts(liverpool, R.id.liveTime));
        // The live marker shows for a running game, not at half or full time.
        assertEquals(View.VISIBLE, liverpool.findViewById(R.id.blinking).getVisibility());
        // Barcelona is at HT and Manchester City at FT in the same data, so both rows hide the
        // marker.
        assertEquals(View.GONE, row(upcoming, R.id.fixtureLayout, "Barcelona").findViewById(R.id.blinking).getVisibility());
        assertEquals(View.GONE, row(upcoming, R.id.fixtureLayout, "Manchester City").findViewById(R.id.blinking).getVisibility());
    }

    @Test
    public void pullToRefreshLoadsTheFeedAgain() throws Exception {
        View upcoming = screen(launch(), CompetitionsFragment.class);
        idleUntil(() -> texts(upcoming, R.id.teamAName).contains("Arsenal"));

        editData(root -> fixture(root, "101").addProperty("team1_name", "Arsenal Women"));
        pull(upcoming);
        idleUntil(() -> texts(upcoming, R.id.teamAName).contains("Arsenal Women"));

        // Fixture 101 is the first row, so the renamed team replaces Arsenal at index 0.
        assertEquals("Arsenal Women", texts(upcoming, R.id.teamAName).get(0));
        // The spinner must stop once the new data is shown, or the screen would stay in its
        // refreshing state.
        assertEquals(false, ((SwipeRefreshLayout) upcoming.findViewById(R.id.refreshLayout)).isRefreshing());
    }

    @Test
    public void failedCallSaysSomethingWentWrongUntilARefreshSucceeds() throws Exception {
        server.shutdown();
        View upcoming = screen(launch(), CompetitionsFragment.class);
        idleUntil(() -> !texts(upcoming, R.id.errorTextView).isEmpty());

        assertEquals(Arrays.asList("Something went wrong"), texts(upcoming, R.id.errorTextView));

        // The restarted server takes a new free port, so the base-URL setting is pointed at it
        // before pulling.
        server = LiveScoreServer.start(data);
        System.setProperty(RetrofitAdapter.BASE_URL_SETTING, server.url("/").toString());
        pull(upcoming);
        idleUntil(() -> texts(upcoming, R.id.teamAName).size() == 6);

        assertEquals(Collections.emptyList(), texts(upcoming, R.id.errorTextView));
    }

    /**
     * Calls the layout's private refresh listener through reflection, which runs the same callback
     * a swipe would start without playing the gesture.
     */
    private static void pull(View screen) {
        SwipeRefreshLayout refreshLayout = screen.findViewById(R.id.refreshLayout);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refreshLayout, "mListener").onRefresh();
    }
}
