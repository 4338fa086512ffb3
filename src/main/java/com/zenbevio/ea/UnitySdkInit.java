/*
 * Static init entry point taking a Context; its body does nothing.
 */
package com.zenbevio.ea;

import android.content.Context;

public class UnitySdkInit {
    public static void init(Context context) {
    }
}
