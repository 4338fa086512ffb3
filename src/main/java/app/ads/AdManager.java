/*
 * Reports ad lifecycle events through GameSdk.sendEvent without loading any ad itself. initAds
 * reports ad init and, when online, a reward video load five seconds later. A reward video is
 * shown through the caller's RewardVideoShower, and onRewardVideoFinished reports it complete,
 * closed and loaded again a second later.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdManager {

	/**
	 * Needs GameSdk.init first, since sendEvent uses the handler, and the GameSdk activity set,
	 * since isNetworkAvailable reads it; attachActivity sets the activity before calling here.
	 */
	public static void initAds(Activity activity) {
		GameSdk.sendEvent(GameSdk.Event.E_AdInitComplete, null);
		if (GameSdk.isNetworkAvailable()) {
			// Posted on the main looper; with no network no load success is ever sent from here.
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					GameSdk.sendEvent(GameSdk.Event.E_AdLoadSuccess, "RewardVideo");
				}
			}, 5000L);
		}
	}

	public static void setBannerLayout(float width, float height, int gravity, int offsetY, int pos) {
	}

	public static void showBanner() {
	}

	public static void hideBanner() {
	}

	public static void showInterstitial() {
	}

	public static void showRewardVideo(Activity activity, final RewardVideoShower listener) {
		listener.show();
	}

	public static boolean isInterstitialReady() {
		return true;
	}

	public static boolean isRewardVideoReady() {
		return true;
	}

	/**
	 * Complete and close go through the same handler, so they are delivered in that order, before
	 * the reload 1000 ms later.
	 */
	public static void onRewardVideoFinished() {
		GameSdk.sendEvent(GameSdk.Event.E_AdRewardVideoComplete, "RewardVideo");
		GameSdk.sendEvent(GameSdk.Event.E_AdClose, "RewardVideo");
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				GameSdk.sendEvent(GameSdk.Event.E_AdLoadSuccess, "RewardVideo");
			}
		}, 1000L);
	}
}
