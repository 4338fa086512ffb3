package org.cocos2dx.javascript;

import android.app.Activity;

/**
 * Stand-in for the Cocos engine's game activity, which is not part of this project: a plain
 * Activity, so that the game screen starts and runs its own code.
 */
public class AppActivity extends Activity {
}
