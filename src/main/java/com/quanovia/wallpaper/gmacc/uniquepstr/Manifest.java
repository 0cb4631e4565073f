/*
 * Holds one constant, the package-scoped C2D_MESSAGE permission name string.
 */
package com.quanovia.wallpaper.gmacc.uniquepstr;

public final class Manifest { 
    public static final class permission {
        public static final String C2D_MESSAGE="com.quanovia.wallpaper.gmacc.uniquepstr.permission.C2D_MESSAGE";
    }
}
