// Stand-in for the MobSDK tools (not served): casts and cache folders used with ShareSDK.
package com.mob.tools.utils;

import android.content.Context;

import java.io.File;

public class ResHelper {

    /**
     * obj as the type the caller expects (null stays null).
     */
    @SuppressWarnings("unchecked")
    public static <T> T forceCast(Object obj) {
        return (T) obj;
    }

    /**
     * The path of the folder named category in the app's cache folder, created if missing.
     */
    public static String getCachePath(Context context, String category) {
        File dir = new File(context.getCacheDir(), category);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
