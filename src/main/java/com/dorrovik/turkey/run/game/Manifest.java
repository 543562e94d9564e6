/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant.
 */
package com.dorrovik.turkey.run.game;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.dorrovik.turkey.run.game.permission.C2D_MESSAGE";
    }
}
