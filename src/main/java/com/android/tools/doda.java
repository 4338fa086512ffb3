/*
 * Static entry points that pass interstitial and reward-video requests, keyed by a tag or
 * placement string, straight to the matching sprite methods.
 */
package com.android.tools;

import com.prirotix.vs.sprite;

public class doda {
    public static void showInterstitial(String tag) {
        sprite.showInterstitialFor(tag);
    }
    public static void showRewardVideo(String placement) {
        sprite.showRewardVideo(placement);
    }
    /**
     * Ignores millis, so every call vibrates for 100 ms.
     */
    public static void vibrate(String millis){
        sprite.vibrate("100");
    }
}
