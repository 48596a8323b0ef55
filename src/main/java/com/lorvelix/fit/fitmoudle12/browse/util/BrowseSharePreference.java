/*
 * Static helpers keep two small values in private SharedPreferences files. A String is stored
 * under "like.tag" in "like.tag.name", through the Context the caller passes. A boolean is stored
 * under "key.first.video.cache.tip", through BaseApplication.appliContext. With a null Context the
 * readers return "" or false and the writers do nothing. The boolean is only ever written as true,
 * so once putFirVideoCacheTip has run, getFirVideoCacheTip keeps returning true.
 */
package com.lorvelix.fit.fitmoudle12.browse.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;

public class BrowseSharePreference
{
    public static String getFirVideoOrArticlelikeBtnTag(Context context)
    {
        if (context == null) {
            return "";
        }
        return context.getSharedPreferences("like.tag.name", 0).getString("like.tag", "");
    }

    public static boolean getFirVideoCacheTip()
    {
        if (BaseApplication.appliContext == null) {
            return false;
        }
        return BaseApplication.appliContext.getSharedPreferences("table.first.video.cache.tip", 0).getBoolean("key.first.video.cache.tip", false);
    }

    public static void putFirVideoOrArticlelikeBtnTag(Context context, String publishTag)
    {
        if (context == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences("like.tag.name", 0).edit();
        editor.putString("like.tag", publishTag);
        // apply() changes the in-memory value at once and saves it to disk in the background, so a
        // later getter call already sees the new tag.
        editor.apply();
    }

    public static void putFirVideoCacheTip()
    {
        if (BaseApplication.appliContext == null) {
            return;
        }
        SharedPreferences.Editor editor = BaseApplication.appliContext.getSharedPreferences("table.first.video.cache.tip", 0).edit();
        editor.putBoolean("key.first.video.cache.tip", true);
        editor.apply();
    }
}
