package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's session events, which no registry here serves: each
 * call writes its event to the log under the tag "Umeng".
 */
public class MobclickAgent {
    /**
     * Only logs here, whereas the real SDK records the page session for analytics.
     */
    public static void onResume(Context context) {
        Log.i("Umeng", "onResume " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "onPause " + context.getClass().getName());
    }
}
