/*
 * Holds the layout resource id constant; a private constructor blocks instances.
 */
package com.prirotix.vs;

public final class R$layout {

    public static final int goosestart = 2130903040;


    private R$layout() {}

}
