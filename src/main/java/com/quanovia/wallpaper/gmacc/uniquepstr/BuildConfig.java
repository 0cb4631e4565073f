package com.quanovia.wallpaper.gmacc.uniquepstr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
