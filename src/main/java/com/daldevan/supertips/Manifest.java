/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.daldevan.supertips;

public final class Manifest {
    public static final class permission {

        public static final java.lang.String C2D_MESSAGE = "com.daldevan.supertips.permission.C2D_MESSAGE";
    }
}
