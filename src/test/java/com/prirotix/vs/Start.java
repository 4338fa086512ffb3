/*
 * Walks the app's start-up chain one screen at a time, so a run shows each screen the app opens by
 * itself and the one it settles on.
 */
package com.prirotix.vs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher activity, then each
 * activity it starts, running the main looper for 6 s on each screen. Prints the app's log and
 * the activity then on screen. Run by the README's start command, not by the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        // Sends every Log call to standard output, which is how the app's log gets printed.
        ShadowLog.stream = System.out;
        Context context = RuntimeEnvironment.getApplication();
        // Built from the manifest's launcher activity, as the home screen would do.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = null;
        while (intent != null) {
            System.out.println("Starting " + intent.getComponent().getClassName());
            // The class is loaded by name so that any activity the app starts can be built;
            // asSubclass throws at once if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // The first activity this screen started becomes the next one to build, and the loop
            // ends on a screen that starts none within its 6 s.
            intent = shadowOf(screen).getNextStartedActivity();
        }
        System.out.println("On screen: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
    }
}
