/*
 * Bridges game code to a registered SdkCallback: sendEvent wraps an Event in a Message whose what
 * is its ordinal, and CallbackHandler maps it back and calls the matching callback method. init
 * must run before any sendEvent, and attachActivity sets the activity that isNetworkAvailable
 * needs. Feature flags and config getters return fixed values. The logout button and exitGame
 * share showConfirmDialog, whose confirm action finishes the activity and kills the process, the
 * logout path first deleting cache, files and shared_prefs.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.goosevs.duckmeton.bigmet.R;

import java.io.File;

/**
 * SDK 接入客户端代码
 */
public class GameSdk {

	private final static String tag = "else.goto.else.catch";
	/**
	 * Set by attachActivity; isNetworkAvailable dereferences it, so it must be called after
	 * attach.
	 */
	private static Activity activity;
	private static SdkCallback callback;
	/**
	 * Created in init with Handler's no-argument constructor, so it binds to the looper of the
	 * thread calling init and every callback runs on that thread.
	 */
	private static CallbackHandler handler;

	public static void attachActivity(Activity activity) {
		GameSdk.activity = activity;
		AdManager.initAds(activity);
	}

	public static void init(Application app, SdkCallback callback) {
		handler = new CallbackHandler();
		GameSdk.callback = callback;
	}

	public static String getAppId() {
		return "";
	}

	public static String getChannel() {
		return "";
	}

	/**
	 * Calls back synchronously on the caller's thread with 0.
	 */
	public static void requestReward(Activity activity, RewardCallback callback) {
		callback.onResult(0);
	}

	public static void addLogoutButton(final Activity activity, FrameLayout.LayoutParams layoutParams) {
		final Button button = new Button(activity);

		button.setBackgroundResource(R.mipmap.proj);

		// Adding a view to the window must happen on the UI thread.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				activity.getWindow().addContentView(button, layoutParams);
				button.setTag(100);
				// 注销即清数据退出
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						showConfirmDialog(activity, "注销账号后游戏数据将清空且无法找回，请谨慎操作。注销后游戏将退出，您需要重新进入。是否注销游戏账号？", new Runnable() {
							@Override
							public void run() {
								// Data is deleted before finishing and killing the process,
								// because nothing after killProcess runs.
								clearAppData(activity);
								activity.finish();
								Process.killProcess(Process.myPid());
							}
						});
					}
				});
			}
		});
	}

	/**
	 * shared_prefs is found as a sibling of the files directory under the same parent data
	 * directory.
	 */
	private static void clearAppData(Activity activity) {
		File cacheDir = activity.getCacheDir();
		File dataDir = activity.getFilesDir();
		File configDir = new File(dataDir.getParentFile(), "shared_prefs");
		deleteRecursive(cacheDir);
		deleteRecursive(dataDir);
		deleteRecursive(configDir);
	}

	/**
	 * Depth-first, so children are removed before their directory, as File.delete fails on a
	 * non-empty one. Entries that can't be written are left in place. A null listing from
	 * listFiles throws inside the try and, like any failure, is logged for that level only.
	 */
	private static void deleteRecursive(File target) {
		try {
			if (!target.exists()) return;
			if (target.isDirectory()) {
				File[] files = target.listFiles();
				for (File file : files) {
					deleteRecursive(file);
				}
			}
			if (target.canWrite()) {
				target.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i(tag, "remove cache fail: " + target.getAbsolutePath());
		}
	}

	public static boolean isAdEnabled() {
		return true;
	}

	public static boolean isResumeAdEnabled() {
		return true;
	}

	public static boolean isPayEnabled() {
		return true;
	}

	public static boolean isLoginEnabled() {
		return true;
	}

	public static boolean isDebugMode() {
		return false;
	}

	public static void onResumeTimer(long numMillis) {
	}

	public static void onPause(long numMillis) {
	}

	public static void onLoginSuccess(Activity activity, Runnable action) {
		sendEvent(Event.E_InitComplete, null);

		action.run();
	}

	public static long getCacheExpireMillis() {
		// 48 × 3600 × 1000 = 172,800,000 ms; the L on the last factor makes the multiply long.
		return 48 * 3600 * 1000L;
	}

	public static long getRewardDelay() {
		return 0;
	}

	public static int getRewardAdPercent() {
		return 50;
	}

	public static String[] getExtraKeys() {
		return new String[0];
	}

	public static void onActivityStart(Activity activity) {
	}

	public static void onActivityStop(Activity activity) {
	}

	public static void onActivityDestroy(Activity activity) {
	}

	/**
	 * Constants travel as ordinals in Message.what and are mapped back by position through
	 * values().
	 */
	public static enum Event {
		E_InitComplete,
		E_LoginComplete,
		E_AdInitComplete,
		E_AdRewardVideoComplete,
		E_AdClose,
		E_AdLoadFail,
		E_AdLoadSuccess,
	}

	public static void sendEvent(Event event, Object obj) {
		Message msg = new Message();
		msg.what = event.ordinal();
		msg.obj = obj;
		handler.sendMessage(msg);
	}

	private static class CallbackHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Every event is dropped while no callback is registered.
			if (callback == null) return;
			switch (Event.values()[msg.what]) {
				case E_InitComplete:
					callback.onInitComplete();
					break;
				case E_LoginComplete:
					// Expects a Bundle with uid and session keys; extra is always passed as null.
					Bundle bundle = (Bundle) msg.obj;
					String uid = bundle.getString("uid");
					String session = bundle.getString("session");
					callback.onLoginComplete(uid, session, null);
					break;
				case E_AdInitComplete:
					callback.onAdInitComplete();
					break;
				case E_AdLoadFail:
					// Ad events carry the ad type string, such as RewardVideo from AdManager.
					callback.onAdLoadFail((String) msg.obj);
					break;
				case E_AdLoadSuccess:
					callback.onAdLoadSuccess((String) msg.obj);
					break;
				case E_AdRewardVideoComplete:
					callback.onRewardVideoComplete();
					break;
				case E_AdClose:
					callback.onAdClose((String) msg.obj);
					break;
			}
		}
	}

	public static void exitGame(final Activity activity) {
		Log.i(tag, tag + " exitGame");
		showConfirmDialog(activity, "是否确定退出游戏？", new Runnable() {
			@Override
			public void run() {
				activity.finish();
				Process.killProcess(Process.myPid());
			}
		});
	}

	/**
	 * Builds and shows the dialog on the UI thread; onConfirm runs there on the positive click,
	 * and a null onConfirm just lets the dialog close.
	 */
	private static void showConfirmDialog(final Activity activity, final String message, final Runnable onConfirm) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("提示");
				builder.setMessage(message);
				builder.setIcon(android.R.drawable.ic_dialog_info);
				builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onConfirm != null) {
							onConfirm.run();
						}
					}
				}).setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
			}
		});
	}

	/**
	 * True only when an active network is connected or connecting; a missing service or no active
	 * network gives false.
	 */
	public static boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo networkinfo = manager.getActiveNetworkInfo();
		if (networkinfo == null || !networkinfo.isConnectedOrConnecting()) {
			return false;
		}
		return true;
	}

}
