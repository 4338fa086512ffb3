package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's script bridge. There is no script engine here, so the script
 * that the game would receive is written to the log under the tag "evalString".
 */
public class Cocos2dxJavascriptJavaBridge {
    /**
     * Always returns 0 whatever the script, whereas the real bridge returns the native engine's
     * result.
     */
    public static int evalString(String value) {
        Log.i("evalString", value);
        return 0;
    }
}
