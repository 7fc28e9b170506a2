/*
 * Launches the app against the test server and checks two things. First, that the launcher builds
 * all five titled screens and fills the upcoming one from the feed. Second, that destroying the
 * launcher while answers are held back stops its timer threads and lets the late answers land
 * without an uncaught exception. The second test stalls the server with a latch, collects crashes
 * through the default handler, and drains both the main Looper and the disk thread before
 * asserting.
 */
package com.ralrovia.livescore;

import static com.ralrovia.livescore.stubs.StartApp.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrovia.livescore.stubs.LiveScoreServer;
import com.ralrovia.livescore.ui.competitions.CompetitionsFragment;
import com.ralrovia.livescore.ui.finished.FinishedGamesFragment;
import com.ralrovia.livescore.ui.livegames.LiveGamesFragment;
import com.ralrovia.livescore.ui.news.AllNewsFragment;
import com.ralrovia.livescore.ui.news.FavoritesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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
        // screen throws unless the fragment exists, so these calls check that the pages off screen
        // were created at launch too.
        screen(activity, LiveGamesFragment.class);
        screen(activity, FinishedGamesFragment.class);
        screen(activity, AllNewsFragment.class);
        screen(activity, FavoritesFragment.class);

        View upcoming = screen(activity, CompetitionsFragment.class);
        // The rows appear only after the asynchronous load, hence the wait for both competitions.
        idleUntil(() -> texts(upcoming, R.id.competitionTitle).size() == 2);
        assertEquals(Arrays.asList("Premier League", "La Liga"), texts(upcoming, R.id.competitionTitle));
        assertTrue(texts(upcoming, R.id.teamAName).contains("Arsenal"));
    }

    @Test
    public void leavingTheLauncherEndsItsTimersAndLateAnswersDoNoHarm() throws Exception {
        // The server holds its answers until the launcher is gone.
        CountDownLatch gone = new CountDownLatch(1);
        Dispatcher answers = new LiveScoreServer(data);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Each answer waits for the latch, but no longer than ten seconds.
                gone.await(10, TimeUnit.SECONDS);
                return answers.dispatch(request);
            }
        });
        // Crashes on any thread land in this list instead of stopping the run; the previous
        // handler comes back in finally.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        try {
            // Timer threads that exist before launch are removed below, so only those the launch
            // starts are counted.
            List<Thread> before = timerThreads();
            ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
            List<Thread> timers = timerThreads();
            timers.removeAll(before);
            // Four screens load at once, and the live and favorites timers call at their start.
            for (int i = 0; i < 200 && server.getRequestCount() < 6; i++) {
                // Each pass sleeps 50 ms, so the wait ends at six requests or after at most 200 ×
                // 50 ms = 10 s.
                Thread.sleep(50);
            }
            launcher.pause().stop().destroy();
            gone.countDown();

            // The answers reach the main Looper and the disk thread after the screens are gone.
            long answered = System.currentTimeMillis() + 1000;
            // One second of Looper idling lets the released answers reach their callbacks on the
            // main thread.
            idleUntil(() -> System.currentTimeMillis() > answered);
            CountDownLatch diskDone = new CountDownLatch(1);
            // The disk executor runs tasks one at a time in order, so once this task runs, any
            // disk work queued earlier by the late answers has finished.
            new AppExecutors().diskIO().execute(diskDone::countDown);
            assertTrue(diskDone.await(10, TimeUnit.SECONDS));

            assertEquals(Collections.emptyList(), crashes);
            // The launch must have started exactly two timers, and each must stop within five
            // seconds.
            assertEquals(2, timers.size());
            for (Thread timer : timers) {
                timer.join(5000);
                assertFalse(timer.isAlive());
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    /** The live threads of java.util.Timer. */
    private static List<Thread> timerThreads() {
        List<Thread> timers = new ArrayList<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads Timer-0, Timer-1 and so on unless given a name, so
            // the prefix picks them out.
            if (thread.getName().startsWith("Timer-")) {
                timers.add(thread);
            }
        }
        return timers;
    }
}
