/*
 * Keeps one string in the private preferences file "publish.tag.name" under the key "publish.tag".
 * Writing with a null context does nothing, and reading with a null context returns "".
 */
package com.lorvelix.fit.fitmoudle2.camera.util;

import android.content.Context;
import android.content.SharedPreferences;

public class CameraSharePreference {

    public static void putPublishStatusTag(Context context,String longIntent){
        if(context == null) return;
        SharedPreferences sp = context.getSharedPreferences("publish.tag.name", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("publish.tag",longIntent);
        // apply writes to disk in the background, but a following get already sees the new value.
        editor.apply();
    }

    public static String getPublishStatusTag(Context context){
        if(context == null) return "";
        SharedPreferences sp = context.getSharedPreferences("publish.tag.name", Context.MODE_PRIVATE);
        return sp.getString("publish.tag","");
    }
}
