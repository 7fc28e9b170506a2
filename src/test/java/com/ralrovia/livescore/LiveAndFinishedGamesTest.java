package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonElement;
import com.ralrovia.livescore.ui.finished.FinishedGamesFragment;
import com.ralrovia.livescore.ui.livegames.LiveGamesFragment;

import java.util.Arrays;

import org.junit.Test;

public class LiveAndFinishedGamesTest extends AppTestBase {

    @Test
    public void liveScreenListsStartedGamesNotAtFullTimeEarliestFirst() throws Exception {
        View live = screen(launch(), LiveGamesFragment.class);
        // Waiting for exactly two rows keeps the order check below from running on a list that is
        // still loading.
        idleUntil(() -> texts(live, R.id.teamAName).size() == 2);

        // Barcelona (HT) kicked off at 19:00, before Liverpool (63') at 20:00.
        assertEquals(Arrays.asList("Barcelona", "Liverpool"), texts(live, R.id.teamAName));
        assertEquals(Arrays.asList("HT", "63'"), texts(live, R.id.liveTime));
    }

    @Test
    public void liveScreenRefreshesFromTheServerEvery15Seconds() throws Exception {
        View live = screen(launch(), LiveGamesFragment.class);
        idleUntil(() -> texts(live, R.id.liveTime).contains("63'"));

        editData(root -> {
            fixture(root, "102").addProperty("status", "71'");
            fixture(root, "102").addProperty("team1_result", "3");
        });
        // One idleUntil gives up after 200 rounds of 50 ms, about ten seconds, which is shorter
        // than a 15-second refresh. Up to four rounds allow some 40 seconds, and the loop stops as
        // soon as 71' shows.
        for (int i = 0; i < 4 && !texts(live, R.id.liveTime).contains("71'"); i++) {
            idleUntil(() -> texts(live, R.id.liveTime).contains("71'"));
        }

        assertEquals(Arrays.asList("HT", "71'"), texts(live, R.id.liveTime));
        // Only fixture 102 was changed, so the first row keeps its score of 1 while the second row
        // shows the new 3.
        assertEquals(Arrays.asList("1", "3"), texts(live, R.id.teamAScore));
    }

    @Test
    public void finishedScreenListsFullTimeGamesEarliestFirst() throws Exception {
        View finished = screen(launch(), FinishedGamesFragment.class);
        idleUntil(() -> texts(finished, R.id.teamAName).size() == 2);

        assertEquals(Arrays.asList("Real Madrid", "Manchester City"), texts(finished, R.id.teamAName));
        assertEquals(Arrays.asList("FT", "FT"), texts(finished, R.id.liveTime));
    }

    @Test
    public void withoutStartedGamesBothScreensSaySo() throws Exception {
        // Setting result to N on every fixture before launch means the very first load already
        // finds no started game.
        editData(root -> {
            for (JsonElement competition : root.getAsJsonArray("competitions")) {
                for (JsonElement fixture : competition.getAsJsonObject().getAsJsonArray("fixtures")) {
                    fixture.getAsJsonObject().addProperty("result", "N");
                }
            }
        });
        MainActivity activity = launch();
        View live = screen(activity, LiveGamesFragment.class);
        View finished = screen(activity, FinishedGamesFragment.class);
        idleUntil(() -> !texts(live, R.id.errorTextView).isEmpty() && !texts(finished, R.id.errorTextView).isEmpty());

        assertEquals(Arrays.asList("No live match at the moment"), texts(live, R.id.errorTextView));
        assertEquals(Arrays.asList("No live match at the moment"), texts(finished, R.id.errorTextView));
        assertEquals(0, texts(live, R.id.teamAName).size());
    }
}
