package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos engine's helper. There is no GL thread here, so the task runs at once on
 * the caller's thread.
 */
public class Cocos2dxHelper {
    /**
     * Returns after the task ends and passes on its exceptions; the real helper only queues it.
     */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
