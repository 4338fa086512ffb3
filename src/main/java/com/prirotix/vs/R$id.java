/*
 * Holds integer view id constants; a private constructor blocks instances.
 */
package com.prirotix.vs;

public final class R$id {

    public static final int imgbg = 2130837504;
    public static final int imgtip = 2130837505;
    public static final int textView = 2130837506;


    private R$id() {}

}
