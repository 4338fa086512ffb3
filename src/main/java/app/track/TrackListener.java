/*
 * Hooks TrackManager forwards app init and activity create, resume and pause to.
 */
package app.track;

import android.app.Activity;
import android.app.Application;

public interface TrackListener {
	void onCreate(Activity activity);

	void init(Application app);

	void onPause(Activity activity);

	void onResume(Activity activity);

}
