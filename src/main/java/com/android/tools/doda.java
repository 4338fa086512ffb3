package com.android.tools;

import com.prirotix.vs.sprite;

public class doda {
    public static void showInterstitial(String str) {
        sprite.showInterstitialFor(str);
    }
    public static void showRewardVideo(String str) {
        sprite.showRewardVideo(str);
    }
    /**
     * Ignores str, so every call vibrates for 100 ms.
     */
    public static void vibrate(String str){
        sprite.vibrate("100");
    }
}
