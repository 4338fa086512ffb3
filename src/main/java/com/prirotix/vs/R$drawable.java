/*
 * Holds the drawable resource id constant; a private constructor blocks instances.
 */
package com.prirotix.vs;

public final class R$drawable {

    public static final int goosebg = 2130771968;


    private R$drawable() {}

}
