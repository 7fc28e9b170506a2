/*
 * Opens the match detail the way a user does: it taps a fixture row on the upcoming screen, then
 * starts the captured intent. It checks what the detail shows for a played match with statistics,
 * a played match without them, a match not yet played, and a match the server no longer knows.
 * Times are read in UTC, which the base class sets.
 */
package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.ralrovia.livescore.ui.competitions.CompetitionsFragment;
import com.ralrovia.livescore.ui.livegames.FixtureDetailActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

public class FixtureDetailTest extends AppTestBase {

    /** Taps the fixture row of that home team on the upcoming screen: what it starts. */
    private Intent tapFixture(String teamAName) throws Exception {
        View upcoming = screen(launch(), CompetitionsFragment.class);
        idleUntil(() -> texts(upcoming, R.id.teamAName).contains(teamAName));
        row(upcoming, R.id.fixtureLayout, teamAName).performClick();
        // Robolectric records the activity a tap starts instead of opening it, so the test takes
        // that intent and opens it itself.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FixtureDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static AppCompatActivity open(Intent intent) {
        return Robolectric.buildActivity(FixtureDetailActivity.class, intent).setup().get();
    }

    private static String text(AppCompatActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void playedFixtureShowsScoreAndStatisticsFromTheMatchCall() throws Exception {
        AppCompatActivity detail = open(tapFixture("Liverpool"));
        // The score arrives from the match call, so the test waits for it.
        idleUntil(() -> text(detail, R.id.teamAScore).equals("2"));

        assertEquals("Liverpool VS Everton", detail.getSupportActionBar().getTitle());
        assertEquals("1", text(detail, R.id.teamBScore));
        assertEquals(View.GONE, detail.findViewById(R.id.gameDate).getVisibility());
        // Values come in home and away pairs: possession, shots, shots on target, fouls, corners,
        // offsides, yellow cards, red cards and saves.
        assertEquals(Arrays.asList("58%", "42%", "11", "6", "5", "2", "9", "12", "6", "3", "1", "2", "1", "3", "0", "0", "1", "3"),
                Arrays.asList(text(detail, R.id.teamAPossession), text(detail, R.id.teamBPossession),
                        text(detail, R.id.teamAShots), text(detail, R.id.teamBShots),
                        text(detail, R.id.teamAShotsOnTarget), text(detail, R.id.teamBShotsOnTarget),
                        text(detail, R.id.teamAFouls), text(detail, R.id.teamBFouls),
                        text(detail, R.id.teamACorners), text(detail, R.id.teamBCorners),
                        text(detail, R.id.teamAOffsides), text(detail, R.id.teamBOffsides),
                        text(detail, R.id.teamAYellowCards), text(detail, R.id.teamBYellowCards),
                        text(detail, R.id.teamARedCards), text(detail, R.id.teamBRedCards),
                        text(detail, R.id.teamASaves), text(detail, R.id.teamBSaves)));
        assertEquals("2", text(detail, R.id.teamAGoals));
    }

    @Test
    public void playedFixtureWithoutStatsShowsOnlyTheScore() throws Exception {
        AppCompatActivity detail = open(tapFixture("Barcelona"));
        idleUntil(() -> text(detail, R.id.teamAScore).equals("1"));

        // With no statistics in the answer, the possession field shows a dash.
        assertEquals("-", text(detail, R.id.teamAPossession));
    }

    @Test
    public void fixtureNotPlayedShowsItsKickOffWithoutCallingTheServer() throws Exception {
        AppCompatActivity detail = open(tapFixture("Arsenal"));

        assertEquals("Arsenal", text(detail, R.id.teamAName));
        assertEquals("Chelsea", text(detail, R.id.teamBName));
        assertEquals("Sat, 19 Dec 2026", text(detail, R.id.gameDate));
        assertEquals("15:00", text(detail, R.id.gameTime));
        assertEquals(View.GONE, detail.findViewById(R.id.scoreSeparator).getVisibility());
        // Takes every request the server saw, waiting half a second for each; none may be a match
        // call for fixture 101, Arsenal's.
        for (RecordedRequest request; (request = server.takeRequest(500, TimeUnit.MILLISECONDS)) != null; ) {
            assertFalse(request.getPath(), request.getPath().startsWith("/matches/101"));
        }
    }

    @Test
    public void matchTheServerDoesNotKnowShowsTheErrorToast() throws Exception {
        Intent intent = tapFixture("Liverpool");
        // The intent still carries id 102, but the server now lists that fixture as 999, so the
        // match call for 102 finds no match and fails.
        editData(root -> fixture(root, "102").addProperty("fixture_id", "999"));
        AppCompatActivity detail = open(intent);
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Error loading news!", ShadowToast.getTextOfLatestToast());
        // The score field stays empty when the call fails.
        assertEquals("", text(detail, R.id.teamAScore));
    }
}
