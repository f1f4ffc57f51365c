/*
 * Holds the purchase flag as a static that the whole app shares.
 */
package com.RalbeVel;

public class ServiceControler {

    /**
     * The stored purchase flag ("isGouMai"), loaded by Ed_Shared.init.
     */
    public static int g1;
}
