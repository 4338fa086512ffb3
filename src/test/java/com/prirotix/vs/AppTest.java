/*
 * Robolectric tests of the launch and game screens and of the calls the game makes into the app.
 * Each test builds screens, runs the main looper for simulated time, then checks what the script,
 * the tracker, toasts and system services received. The script and the tracker are observed
 * through the log, since the stubs write each evalString and Umeng call there under their own
 * tags. startGame drives the launch screen past its splash and builds the game screen from the
 * intent the launch screen started.
 */
package com.prirotix.vs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.android.tools.doda;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The message the game screen sends the script when a reward video closes; %s becomes true
     * when the video was watched and false otherwise, as the two reward tests show.
     */
    private static final String REWARD_CLOSED = "PlatformManager.onRecvNativeMessage('{\"cmd\":\"adClose\",\"data\":{\"ad\":\"RewardVideo\",\"state\":%s}}')";

    /**
     * Advances the main looper's clock by the duration and runs every task due by then;
     * Duration.ZERO runs only the tasks already due.
     */
    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * setup() takes the activity through create, start and resume, so its onCreate work has run
     * when this returns.
     */
    private static LaunchActivity launch() {
        return Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    /** The launch flow, then the game screen that it starts. */
    private static ActivityController<CocosActivity> startGame() {
        LaunchActivity launch = launch();
        // 2200 ms is past the splash, whose delay the first test places above 2100 ms and at most
        // 2200 ms.
        idle(Duration.ofMillis(2200));
        return Robolectric.buildActivity(CocosActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static boolean pressBack(Activity activity) {
        boolean consumed = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // True only if the down event was handled and neither event left the screen finishing.
        return consumed && !activity.isFinishing();
    }

    @Test
    public void launchOpensTheGameScreenAfterTheSplashAndFinishes() {
        LaunchActivity launch = launch();
        // Nothing has started at 2100 ms and the game screen has started by 2200 ms, so the splash
        // delay lies in that 100 ms window.
        idle(Duration.ofMillis(2100));
        assertNull(shadowOf(launch).peekNextStartedActivity());
        assertFalse(launch.isFinishing());
        idle(Duration.ofMillis(100));
        assertEquals(CocosActivity.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }

    @Test
    public void permissionTimeIsKeptInsideTheIntervalAndRenewedAfterIt() {
        // Each launch() below builds a fresh LaunchActivity that shares these preferences.
        SharedPreferences prefs = launch().getSharedPreferences("goosebattle", 0);
        long first = prefs.getLong("permissionTime", 0);
        assertTrue(first > 0);
        launch();
        assertEquals(first, prefs.getLong("permissionTime", 0));
        // Moving the stored time back 48 hours puts it outside the interval, so the next launch
        // must write a time no earlier than the first.
        long expired = first - Duration.ofHours(48).toMillis();
        prefs.edit().putLong("permissionTime", expired).commit();
        launch();
        assertTrue(prefs.getLong("permissionTime", 0) >= first);
    }

    @Test
    public void rewardVideoOnlineTellsTheScriptItWasWatched() {
        startGame();
        doda.showRewardVideo("revive");
        // Runs any tasks the call posted to the main looper before the log is read.
        idle(Duration.ZERO);
        assertEquals(List.of(String.format(REWARD_CLOSED, true)), logs("evalString"));
    }

    @Test
    public void rewardVideoOfflineTellsTheScriptNoAndShowsNoAd() {
        CocosActivity game = startGame().get();
        // With no active network the app treats the device as offline.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        doda.showRewardVideo("revive");
        idle(Duration.ZERO);
        assertEquals(List.of(String.format(REWARD_CLOSED, false)), logs("evalString"));
        assertEquals("No Ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vibrateRunsFor100Ms() {
        CocosActivity game = startGame().get();
        doda.vibrate("500");
        idle(Duration.ZERO);
        // The argument was 500, yet 100 ms is expected, so the length the app uses does not come
        // from this string.
        assertEquals(100, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void backIsConsumedOnBothScreens() {
        assertTrue(pressBack(launch()));
        CocosActivity game = startGame().get();
        assertTrue(pressBack(game));
        // Gives any delayed finish scheduled by the back press a second to run.
        idle(Duration.ofSeconds(1));
        assertFalse(game.isFinishing());
    }

    @Test
    public void trackerHearsCreatePauseAndResumeInOrder() {
        startGame().pause().resume();
        List<String> events = new ArrayList<>();
        for (String message : logs("Umeng")) {
            // Keeps only the first word of each Umeng line, the event name, dropping the arguments
            // that follow.
            events.add(message.split(" ")[0]);
        }
        // The app's start reaches the tracker only in the first launch of the process.
        events.remove("preInit");
        // init and the first onResume come from the game screen's setup(), and the rest from
        // pause() and resume(); the launch screen adds no events of its own.
        assertEquals(List.of("init", "onResume", "onPause", "onResume"), events);
    }
}
