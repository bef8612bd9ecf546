package com.privizo.kafshdozak;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
