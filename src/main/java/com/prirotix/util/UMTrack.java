/*
 * Forwards the app's lifecycle to Umeng analytics. init, given the Application, pre-initialises
 * the SDK with the game SDK's app id and channel. onCreate completes the set-up on an activity,
 * and onPause and onResume report each screen's session.
 */
package com.prirotix.util;

import android.app.Activity;
import android.app.Application;

import app.ads.GameSdk;
import app.track.TrackListener;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * Umeng analytics, loaded by TrackManager for channels other than "google".
 */
public class UMTrack implements TrackListener {
	@Override
	public void onCreate(Activity activity) {
		UMConfigure.init(activity, GameSdk.getAppId(), GameSdk.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
	}

	@Override
	public void init(Application app) {
		UMConfigure.preInit(app, GameSdk.getAppId(), GameSdk.getChannel());
	}

	@Override
	public void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	@Override
	public void onResume(Activity activity) {
		MobclickAgent.onResume(activity);
	}
}
