package com.syvalin.mxlock.theme.bird;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
