/*
 * Loads at most one analytics tracker per init call by reflection, chosen by channel prefix, and
 * forwards app init and activity create, resume and pause to every loaded tracker in load order.
 */
package app.track;

import android.app.Activity;
import android.app.Application;

import app.ads.GameSdk;

import java.util.ArrayList;

public class TrackManager {
	/**
	 * Static and never cleared, so a second init call loads another instance and every later call
	 * reaches both.
	 */
	private static ArrayList<TrackListener> trackers = new ArrayList<TrackListener>();

	private static void loadTracker(String name) {
		try {
			// Needs a public no-argument constructor; a missing class, wrong type or failing
			// constructor leaves the list unchanged.
			TrackListener trackListener = (TrackListener) Class.forName(name).newInstance();
			trackers.add(trackListener);
		} catch (Exception e) {
			// trackers that cannot be loaded are skipped
		}
	}

	public static void init(Application app) {
		// A channel starting with google picks TDTrack, any other channel UMTrack.
		loadTracker(GameSdk.getChannel().startsWith("google") ? "com.prirotix.util.TDTrack" : "com.prirotix.util.UMTrack");

		for (int i = 0; i < trackers.size(); i++) {
			trackers.get(i).init(app);
		}
	}

	public static void onActivityCreate(Activity activity) {
		for (int i = 0; i < trackers.size(); i++) {
			trackers.get(i).onCreate(activity);
		}
	}

	public static void onActivityResume(Activity activity) {
		for (int i = 0; i < trackers.size(); i++) {
			trackers.get(i).onResume(activity);
		}
	}

	public static void onActivityPause(Activity activity) {
		for (int i = 0; i < trackers.size(); i++) {
			trackers.get(i).onPause(activity);
		}
	}
}
