/*
 * Launch screen that runs a chain of callbacks before opening the game activity. onCreate calls
 * GameSdk.requestReward, and only state 0 goes on to the permission step. That step either asks
 * for the ungranted permissions listed by GameSdk.getExtraKeys or skips ahead. Both paths reach
 * showPrivacyNotice, whose AdManager shower callback leads to startGameFlow, then
 * GameSdk.onLoginSuccess, then the splash from local, and finally startGame, which opens
 * CocosActivity and finishes this activity. pendingPermissions is filled by
 * requestMissingPermissions and read when the request is made.
 */
package com.prirotix.vs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.goosevs.duckmeton.bigmet.R;
import com.zenbevio.ya.b;

import app.ads.AdManager;
import app.ads.GameSdk;
import app.ads.RewardCallback;
import app.ads.RewardVideoShower;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends Activity {

    /**
     * Ungranted permissions to request. Only requestMissingPermissions sets it, and it must be set
     * before requestPermissionsNow runs.
     */
    private String[] pendingPermissions;

    /**
     * Passes startGame to local.showSplash as the completion step. On the Google channel it runs
     * at once; otherwise it runs after the 2.2 s image.
     */
    private void showSplash() {
        local.showSplash(LaunchActivity.this, new Runnable() {
            @Override
            public void run() {
                startGame();
            }
        });
    }

    /**
     * Only reached on API 23 or later, where checkSelfPermission exists. With nothing missing it
     * goes straight to showPrivacyNotice and no dialog appears. Example: keys A and B with only B
     * granted give a one-element array holding A.
     */
    private void requestMissingPermissions() {
        String keys[] = GameSdk.getExtraKeys();
        List<String> missingKeys = new ArrayList<String>();
        for (String key :keys) {
            if(checkSelfPermission(key) != PackageManager.PERMISSION_GRANTED) {
                missingKeys.add(key);
            }
        }
        if(missingKeys.size() == 0){
            showPrivacyNotice();
            return;
        }
        pendingPermissions = new String[missingKeys.size()];
        missingKeys.toArray(pendingPermissions);

        showPermissionDialog();
    }
    /**
     * finish removes the launch screen from the back stack, so back from the game does not return
     * here.
     */
    private void startGame(){
        Intent intent = new Intent(LaunchActivity.this, CocosActivity.class);
        startActivity(intent);
        finish();
    }
    private void checkAndRequestPermissions() {
        // Below API 23 permissions are granted at install, so the runtime request is skipped.
        // Otherwise the time gate in shouldRequestPermissions decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldRequestPermissions()) {
            showPrivacyNotice();
        } else {
            requestMissingPermissions();
        }
    }

    /**
     * The launch continues only through the shower's show() callback. If AdManager never calls it,
     * the game is not started.
     */
    private void showPrivacyNotice() {
        AdManager.showRewardVideo(this, new RewardVideoShower() {
            @Override
            public void show() {
                startGameFlow();
            }
        });
    }

    /**
     * Returns false as soon as any entry is denied. An empty array returns true.
     */
    private boolean allPermissionsGranted(int[] grantResults) {
        for (int i : grantResults) {
            if (i == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true at most once per GameSdk.getCacheExpireMillis interval and stores the time of
     * each true result under permissionTime. For other channels the missing key reads as 0, so a
     * first run passes. On a first Huawei or Google run the stored time is backdated so the
     * interval ends one hour from now. With a 24 h interval, lastCheck = now − 24 h + 1 h, so
     * current − lastCheck is 23 h and the result is false until an hour has passed.
     */
    private boolean shouldRequestPermissions() {
        SharedPreferences prefs = getSharedPreferences("goosebattle", MODE_PRIVATE);
        long lastCheck = prefs.getLong("permissionTime", 0);
        long interval = GameSdk.getCacheExpireMillis();
        long current = System.currentTimeMillis();
        if (( sprite.isHuaweiChannel() || sprite.isGoogleChannel())
                && !prefs.contains("permissionTime")) {
            lastCheck = current - interval + 3600000;
            prefs.edit().putLong("permissionTime", lastCheck).apply();
            prefs.edit().commit();
        }
        if (current - lastCheck < interval) {
            return false;
        }
        prefs.edit().putLong("permissionTime", current).apply();
        prefs.edit().commit();
        return true;
    }

    /**
     * runOnUiThread makes the splash view work run on the UI thread whichever thread calls this,
     * such as the GameSdk login callback.
     */
    private void startSplash(){
        runOnUiThread(new Runnable() {
            public void run(){
                showSplash();
            }
        });
    }

    private void startGameFlow() {
        Log.i("StartActivity", "onStartGame");
        GameSdk.onLoginSuccess(LaunchActivity.this, ()->{
            startSplash();
        });
    }

    /**
     * onRequestPermissionsResult matches on request code 1024.
     */
    private void requestPermissionsNow(){
        requestPermissions(pendingPermissions, 1024);
    }

    /**
     * If the channel id contains 233, the imgtip view is shown and the request is made at once
     * with no dialog. Otherwise a non-cancelable dialog, in Chinese when the default language is
     * zh, waits for its button before requesting.
     */
    private void showPermissionDialog(){
        if(sprite.isSpecialChannel()) {
            findViewById(R.id.imgtip).setVisibility(View.VISIBLE);
            requestPermissionsNow();
            return;
        }
        String content;
        String actionText;
        if(!sprite.isChinese()){
             content = "Obtain necessary permissions for a better experience";
             actionText ="OK";
        } else {
            content = "需要一些权限来获得更好的游戏体验";
            actionText = "好";
        }
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(content)
                .setPositiveButton(actionText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        requestPermissionsNow();
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        b.r(this);
        super.onCreate(savedInstanceState);
        // Hides the navigation and status bars on API 16 and later.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        setContentView(R.layout.goosestart);
        GameSdk.requestReward(this, new RewardCallback() {
            @Override
            public void onResult(int state) {
                // Any other state stops here, leaving the launch screen with no further step.
                if(state == 0) {
                    checkAndRequestPermissions();
                }
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the launch chain cannot be left partway; HOME is listed as well.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // showPrivacyNotice runs after every result, whatever the request code and whether
        // permissions were granted or denied, so the launch continues either way.
        if(requestCode == 1024) {
            allPermissionsGranted(grantResults);
        }
        showPrivacyNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

}
