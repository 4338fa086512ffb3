package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng analytics SDK's set-up, which no registry here serves: each call writes
 * its event to the log under the tag "Umeng".
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appkey, String channel) {
        Log.i("Umeng", "preInit appkey=" + appkey + " channel=" + channel);
    }

    /**
     * Ignores the context and push secret and only logs, whereas the real init starts the SDK and
     * its reporting.
     */
    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init appkey=" + appkey + " channel=" + channel + " deviceType=" + deviceType);
    }
}
