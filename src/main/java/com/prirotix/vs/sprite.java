/*
 * Static ad and platform controller used by the game activity, the launch screen and the tools
 * bridge. init stores the activity and starts checkTask, which checks once a second whether to
 * show an ad while the game is not paused; onPaused and onResumed toggle that flag. adListener
 * receives SDK events. Ad init sets the banner layout and schedules the banner, and ad closes send
 * an adClose JSON message to the script engine through sendToJs. Ad choices depend on the channel
 * and app id, read from GameSdk on every call. init must set activity before any method that uses
 * it, such as showRewardVideo or vibrate.
 */
package com.prirotix.vs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import app.ads.AdManager;
import app.ads.GameSdk;
import app.ads.RewardVideoShower;
import app.ads.SdkCallback;

import java.util.Locale;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class sprite {
    /**
     * While true, checkTask shows no ad.
     */
    private static boolean paused = false;
    /**
     * Set when a reward video completes or an interstitial stands in for one; onAdClose reports it
     * and then clears it.
     */
    private static boolean rewardPending;
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;
    /**
     * Four of its seven callbacks are empty.
     */
    public static SdkCallback adListener = new SdkCallback() {
        @Override
        public void onInitComplete() {
        }
        @Override
        public void onLoginComplete(String uid, String session, Bundle extra) {
        }
        @Override
        public void onAdInitComplete() {
            Log.i("crazyAds", "onAdInitComplete");
            // The debug check runs last, so its 60000 overrides the channel value: Google gets
            // 60000, others 8000, and debug mode always 60000.
            if(isGoogleChannel()) {
                GameSdk.onPause(60000);
            }else{
                GameSdk.onPause(8000);
            }
            GameSdk.onResumeTimer(12000);
            if(GameSdk.isDebugMode()) {
                GameSdk.onPause(60000);
            }
            WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            if(wm != null) {
                wm.getDefaultDisplay().getMetrics(dm);
            }
            float wWidth = 1.0f;
            // Height stays −1.0 unless the channel is Google (6.4) or the app id starts with topon
            // (5.76).
            float wHeight = -1.0f;
            if (isGoogleChannel()){
                wHeight = 6.4f;
            }else if(isToponChannel()) {
                wHeight = 5.76f;
            }
            AdManager.setBannerLayout(wWidth, wHeight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, Integer.MIN_VALUE);
            scheduleBanner();
        }
        @Override
        public void onAdLoadSuccess(String type) {
        }
        @Override
        public void onAdLoadFail(String type) {
        }
        @Override
        public void onAdClose(final String type) {
            // Native and FullScreenVideo closes count as reward closes only while rewardPending is
            // set. The flag is reported and then cleared, so a close reports true only once. type
            // must be non-null.
            if(type.equals("RewardVideo") || ((type.equals("Native") || type.equals("FullScreenVideo")) && rewardPending) ) {
                sendRewardClosed(rewardPending);
                rewardPending = false;
            }else if(type.equals("Banner") && sprite.isToponChannel()){
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sprite.showBanner();
                    }
                }, 30000);
            }
        }
        @Override
        public void onRewardVideoComplete() {
            rewardPending = true;
        }
    };

    /**
     * Counts interFail requests. Every second one runs chooseAdToShow and resets the count to 0.
     */
    private static int interstitialFailCount = 0;
    /**
     * Never changed from 0, so checkTask's threshold is 3800 × 0 + 50000 = 50 s.
     */
    private static int adIntervalFactor = 0;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every 1000 ms. It calls autoInterstitial when getRewardDelay gives a
     * positive timestamp older than 50 s, debug mode is off and the game is not paused. Nothing
     * here resets the timestamp, so once 50 s have passed it fires every second until the value
     * changes. An exception skips the re-post and ends the loop.
     */
    private static final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            try {
                long ts = GameSdk.getRewardDelay();
                if (!GameSdk.isDebugMode() && !paused && ts > 0 &&
                        System.currentTimeMillis() - ts > 3800L * adIntervalFactor + 50000.0) {
                    autoInterstitial();
                }
                mainHandler.postDelayed(checkTask, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * After 3 s it shows the banner, or in debug mode the floating icon instead.
     */
    public static void scheduleBanner(){
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            if(!GameSdk.isDebugMode()) {
                showBanner();
            }else{
                showFloatingIcon();
            }
        }, 3000);
    }
    /**
     * data is left out when obj is null. Example: sendRewardClosed(true) evaluates
     * onRecvNativeMessage with {"cmd":"adClose","data":{"ad":"RewardVideo","state":true}} on the
     * GL thread.
     */
    private static void sendToJs(String cmd, Object obj) {
        try {
            JSONObject json = new JSONObject();
            json.put("cmd", cmd);
            if (obj != null) {
                json.put("data", obj);
            }
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("PlatformManager.onRecvNativeMessage('" + json.toString() + "')");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public static void onPaused(){
        paused = true;
    }
    /**
     * 1 s after resume, on Huawei app ids with resume ads enabled and debug mode off, it runs
     * showSplashAd.
     */
    public static void onResumed(){
        paused = false;
        new Handler(Looper.getMainLooper()).postDelayed(()->{
            if(GameSdk.isResumeAdEnabled() && !GameSdk.isDebugMode() && isHuaweiChannel()){
                showSplashAd();
            }
        }, 1000);

    }
    /**
     * Any JSON error is dropped and nothing is sent.
     */
    private static void sendRewardClosed(boolean state) {
        try {
            JSONObject json = new JSONObject();
            json.put("ad", "RewardVideo");
            json.put("state", state);
            sendToJs("adClose", json);
        } catch (Exception e) {

        }
    }
    public static void showBanner() {
        if(GameSdk.isDebugMode()){
            return;
        }
        AdManager.showBanner();
    }
    /**
     * Only hides the banner. chooseAdToShow and the fallback in showRewardVideo both end up here.
     */
    public static void showRewardAd(){
        AdManager.hideBanner();
    }
    /**
     * In debug mode nothing happens; otherwise the banner shows and chooseAdToShow picks the rest.
     */
    private static void autoInterstitial() {
        Log.d("crazyAds", "showInterstitial");
        if(GameSdk.isDebugMode()) {
            return;
        }
        showBanner();
        chooseAdToShow();
    }


    /**
     * The exitGame tag shows a full-screen ad except on vivo app ids, and skips everything else.
     * Other tags show the banner and then stop if ads are disabled. For interFail, the first call
     * returns without an ad and the second runs chooseAdToShow.
     */
    public static void showInterstitialFor(String tag){
        Log.d("crazyAds", "showInterstitial, "+tag);
        if(GameSdk.isDebugMode()){
            return;
        }
        if("exitGame".equals(tag)){
            if(!isVivoChannel()){
                showFullScreenAd();
            }
            return;
        }
        showBanner();
        if(!GameSdk.isAdEnabled()) return;
        if("interFail".equals(tag)) {
            interstitialFailCount++;
            if(interstitialFailCount >= 2) {
                chooseAdToShow();
                interstitialFailCount = 0;
            }
            return;
        }
        chooseAdToShow();
    }
    /**
     * On the Google channel it only hides the banner; elsewhere it shows an interstitial.
     */
    public static void showFullScreenAd() {
        if (isGoogleChannel()) {
            AdManager.hideBanner();
        } else {
            AdManager.showInterstitial();
        }
    }
    private static void chooseAdToShow() {
        Random random = new Random();
        // value is in 0..99, so rewardAdPercent is the percentage that takes the first branch. 95
        // gives 95% against 5%; 100 always takes the first branch. OEM channels use the SDK value
        // unchanged.
        int value =random.nextInt(100);
        int rewardAdPercent = 100;
        // The checks run in order, so kubi and zs2345 get 95 before the special and OEM tests are
        // reached.
        String channelId = GameSdk.getChannel();
        if("kubi".equals(channelId) || "zs2345".equals(channelId)){
            rewardAdPercent = 95;
        }else if(isSpecialChannel()){
            rewardAdPercent = 100;
        }else if(isOemChannel()){
            rewardAdPercent = GameSdk.getRewardAdPercent();
        }else {
            rewardAdPercent = 95;
        }
        if (value < rewardAdPercent) {
            showRewardAd();
        } else {
            showFullScreenAd();
        }
    }



    public static void showRewardVideo(final String placement){
        Log.d("crazyAds", "showRewardVideo");
        if(!GameSdk.isNetworkAvailable()) {
            sendRewardClosed(false);
            activity.runOnUiThread(()->{
                Toast.makeText(activity, "No Ad", Toast.LENGTH_SHORT).show();
            });
            return;
        }
        if (AdManager.isRewardVideoReady()) {
            AdManager.showRewardVideo(activity, ()-> AdManager.onRewardVideoFinished());
        }else if(!GameSdk.isDebugMode() && AdManager.isInterstitialReady()){
            // Set first, so the next Native or FullScreenVideo close reports true to the script.
            rewardPending = true;
            showRewardAd();
        }else{
            sendRewardClosed(false);
            activity.runOnUiThread(()->{
                Toast.makeText(activity, "No Ad", Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Does nothing before init. The shower's show() is empty, so nothing follows the ad.
     */
    public static void showSplashAd() {
        if(activity == null)
            return;
        AdManager.showRewardVideo(activity, new RewardVideoShower() {
            @Override
            public void show() {
            }
        });
    }
    //单位毫秒
    public static void vibrate(String millis) {
        // millis is the duration in milliseconds. cancel runs first so a new call replaces one
        // already running.
        try {
            activity.runOnUiThread(()->{
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.cancel();
                // The catch covers only posting the task; millis is parsed later, inside the task
                // on the UI thread.
                vibrator.vibrate(Integer.valueOf(millis));
            });
        } catch (Exception e) {

        }
    }
    /**
     * Only Huawei app ids get the button: 80 × 80 px, centred at the top with a 60 px margin.
     */
    private static void showFloatingIcon() {
        if(!isHuaweiChannel()) return;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 80);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        params.topMargin = 60;
        GameSdk.addLogoutButton(activity, params);
    }


    /**
     * Only OEM app ids react, with an ad request and then GameSdk.exitGame 500 ms later; every
     * other app id does nothing.
     */
    public static void exitGame(){
        if(isOemChannel()){
            showInterstitialFor("exitGame");
            new Handler(Looper.getMainLooper()).postDelayed(()-> {
                GameSdk.exitGame(activity);
            }, 500);
        }
    }
    /**
     * Calling init again posts a second checkTask, so two loops would run. release removes every
     * pending post of it.
     */
    public  static void init(Activity act) {
        activity = act;
        mainHandler.postDelayed(checkTask, 1000);
    }
    public static void release() {
        mainHandler.removeCallbacks(checkTask);
    }
    /**
     * Matches 233 anywhere in the channel id.
     */
    public static boolean isSpecialChannel(){
        return GameSdk.getChannel().contains("233");
    }
    /**
     * Compares only the language code, so zh_CN and zh_TW both count.
     */
    public static  boolean isChinese(){
        String lang = Locale.getDefault().getLanguage();
        return lang.toLowerCase().equals("zh");
    }
    public static  boolean isGoogleChannel(){
        return GameSdk.getChannel().startsWith("google");
    }
    /**
     * Tests the app id, not the channel, for the oppo, vivo, xiaomi and huawei prefixes.
     */
    private static boolean isOemChannel(){
        String appId = GameSdk.getAppId();
        return appId.startsWith("oppo")
                || appId.startsWith("vivo")
                || appId.startsWith("xiaomi")
                || appId.startsWith("huawei");

    }

    public static  boolean isHuaweiChannel(){
        return GameSdk.getAppId().startsWith("huawei");
    }
    public static boolean isToponChannel(){
        return GameSdk.getAppId().startsWith("topon");
    }
    private static boolean isVivoChannel(){
        return GameSdk.getAppId().startsWith("vivo");
    }
}
