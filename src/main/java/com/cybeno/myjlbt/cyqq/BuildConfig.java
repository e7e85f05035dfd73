package com.cybeno.myjlbt.cyqq;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
