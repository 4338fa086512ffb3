/*
 * Caller-supplied action that AdManager.showRewardVideo runs to display the video.
 */
package app.ads;

public interface RewardVideoShower {
	void show();
}
