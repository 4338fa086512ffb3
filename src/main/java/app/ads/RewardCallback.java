/*
 * Receives an integer reward result; GameSdk.requestReward passes 0.
 */
package app.ads;

public interface RewardCallback {
	public void onResult(int value);
}
