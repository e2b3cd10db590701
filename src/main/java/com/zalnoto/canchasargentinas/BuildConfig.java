package com.zalnoto.canchasargentinas;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
