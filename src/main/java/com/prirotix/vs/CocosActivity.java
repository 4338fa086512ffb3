/*
 * Game activity that passes its lifecycle to three helpers: tracking, sprite and GameSdk.
 * sprite.init must run in onCreate before any sprite ad call, because sprite stores the activity
 * and starts its once-per-second check there. onDestroy stops that check before the superclass
 * tears down.
 */
package com.prirotix.vs;

import android.os.Bundle;
import android.view.KeyEvent;

import app.track.TrackManager;
import app.ads.GameSdk;

import org.cocos2dx.javascript.AppActivity;

public class CocosActivity extends AppActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackManager.onActivityCreate(this);
        sprite.init(this);
        GameSdk.attachActivity(this);
    }
    @Override
    public void onDestroy() {
        sprite.release();
        GameSdk.onActivityDestroy(this);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the engine. sprite.exitGame decides what happens, and for app ids
        // outside the OEM prefixes it does nothing, so back is simply consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            sprite.exitGame();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onPause() {
        super.onPause();
        sprite.onPaused();
        TrackManager.onActivityPause(this);
        GameSdk.onActivityStop(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        sprite.onResumed();
        TrackManager.onActivityResume(this);
        GameSdk.onActivityStart(this);
    }
}
