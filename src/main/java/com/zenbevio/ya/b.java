/*
 * Runs the process's one-time start-up: the game SDK with the shared ad listener first, then the
 * tracker, then the Unity SDK.
 */
package com.zenbevio.ya;

import android.app.Activity;

import app.ads.GameSdk;
import app.track.TrackManager;

import com.prirotix.vs.sprite;
import com.zenbevio.ea.UnitySdkInit;

public class b {
    private static boolean started;

    /**
     * The process's start, run by the launch screen before its super.onCreate. It runs once per
     * process, since a second TrackManager.init would load the tracker twice.
     */
    public static void r(Activity activity) {
        if (started) return;
        // Set before the calls, so a call that throws part-way is not retried by a later launch in
        // the same process.
        started = true;
        GameSdk.init(activity.getApplication(), sprite.adListener);
        TrackManager.init(activity.getApplication());
        UnitySdkInit.init(activity);
    }
}
