/*
 * Receives SDK events dispatched by CallbackHandler on the looper of the thread that called
 * GameSdk.init.
 */
package app.ads;

import android.os.Bundle;

public interface SdkCallback {


	void onInitComplete();

	void onLoginComplete(String uid, String session, Bundle extra);

	void onRewardVideoComplete();

	void onAdInitComplete();

	void onAdLoadFail(String type);

	void onAdClose(String type);

	void onAdLoadSuccess(String type);
}
