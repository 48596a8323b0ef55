/*
 * Stores two values in one private preferences file: a flag that the video guide has been shown
 * and a saved screen brightness. Each method ignores a null Context, and the getters return their
 * defaults in that case. clearGuideVideool empties the whole file, so it also removes the saved
 * brightness.
 */
package com.lorvelix.fit.fitmoudle11.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils11 {
    private static final String TABLE_VIDEOOL = "table.videool";
    private static final String KEY_GUIDE_VIDEOOL = "key.guide.videool";
    private static final String KEY_BRIGHTNESS = "key.brightness";

    /**
     * 存储视频播放引导标记
     * @param mContext
     */
    public static void putGuideVideool(Context mContext) {
        if (mContext != null) {
            SharedPreferences preferences = mContext.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Only true is ever written here; the flag goes back to false only through
            // clearGuideVideool.
            editor.putBoolean(KEY_GUIDE_VIDEOOL, true);
            editor.apply();
        }
    }

    /**
     * 获取视频引导标记
     * @param mContext
     */
    public static boolean getGuideVideool(Context mContext) {
        if (mContext == null) return false;
        SharedPreferences preferences = mContext.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
        return preferences.getBoolean(KEY_GUIDE_VIDEOOL, false);
    }

    /**
     * 存储当前亮度
     * @param mContext
     */
    public static void putBrightness(Context mContext, float brightness) {
        if (mContext != null) {
            // Non-positive values become 0.5, and positive values under 0.01 are raised to 0.01:
            // -1 is saved as 0.5, 0.005 as 0.01, and 0.8 stays unchanged.
            if (brightness <= 0 ) {
                brightness = 0.5f;
            } else if (brightness < 0.01f) {
                brightness = 0.01f;
            }
            SharedPreferences preferences = mContext.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(KEY_BRIGHTNESS, brightness);
            editor.apply();
        }
    }

    /**
     * 获取亮度
     * @param mContext
     */
    public static float getBrightness(Context mContext) {
        float defaultValue = 0.5f;
        // With an Activity, the default is its window's screenBrightness, which is negative when
        // the window has no override; that value is returned unchanged if nothing was saved.
        if (mContext instanceof Activity) {
            defaultValue = ((Activity)mContext).getWindow().getAttributes().screenBrightness;
        }
        // instanceof is false for null, so a null context reaches this check and gets 0.5.
        if (mContext == null) return defaultValue;
        SharedPreferences preferences = mContext.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
        return preferences.getFloat(KEY_BRIGHTNESS, defaultValue);
    }

    /**
     * 删除所有视频标记
     * @param mContext
     */
    public static void clearGuideVideool(Context mContext) {
        if (mContext != null) {
            SharedPreferences preferences = mContext.getSharedPreferences(TABLE_VIDEOOL, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.clear();
            editor.apply();
        }
    }
}
