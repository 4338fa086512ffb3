/*
 * Holds mipmap image resource id constants, including the launcher icon; a private constructor
 * blocks instances.
 */
package com.prirotix.vs;

public final class R$mipmap {
    public static final int goose1 = 2130968576;
    public static final int goose2 = 2130968577;
    public static final int ic_launcher = 2130968578;
    public static final int proj = 2130968579;

    private R$mipmap() {}

}
