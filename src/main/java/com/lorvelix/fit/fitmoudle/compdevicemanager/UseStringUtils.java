/*
 * Loads a string resource and fills its positional placeholders by literal text replacement, where
 * argument n replaces every "%n$s" token. The overloads without a Context use the application
 * context and pass through to the four-argument version.
 */
package com.lorvelix.fit.fitmoudle.compdevicemanager;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;

public class UseStringUtils {


    public static String getStr(int resId) {
        // Passing "" makes a one-element argument array, so any "%1$s" token is replaced with an
        // empty string rather than left in the text.
        return getStr(BaseApplication.appliContext, resId, "");
    }


    public static String getStr(int resId, String... strs) {
        return getStr(BaseApplication.appliContext, resId, strs);
    }

    @Deprecated
    public static String getStr(Context context, int resId) {
        return getStr(context, resId, "");
    }

    public static String getStr(Context context, int resId, String... strs) {
        String html = context.getResources().getString(resId);
        // Nothing is substituted unless "%1$s" is present, so a string using only "%2$s" comes
        // back unchanged. A null argument leaves its token as it is.
        if (strs != null && strs.length > 0 && html.contains("%1$s")) {
            int index = 0;
            while (index < strs.length) {
                String tar = "%" + (index + 1) + "$s";
                String replace = strs[index];
                if (replace != null)
                    html = html.replace(tar, replace);
                index++;
            }
        }
        return html;
    }

}
