package com.dorrovik.turkey.run.game;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
