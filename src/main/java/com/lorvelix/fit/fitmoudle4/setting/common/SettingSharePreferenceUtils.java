/*
 * Keeps the 账号与安全 red-dot flag in the private preferences file "setting.name". Reads and writes
 * both go through one accessor, and a flag that was never set reads as true.
 */
package com.lorvelix.fit.fitmoudle4.setting.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvelix.fit.common.BaseApplication;

/**
 * 设置模块的本地标记。
 */
public class SettingSharePreferenceUtils {

    private static final String SETTING_NAME = "setting.name";
    private static final String ACCOUNT_BIND_POINT = "account.bind.point";

    /**
     * 账号与安全的红点：shown (true) until the user has set a password.
     */
    public static void putAccountBindPoint(boolean showPoint) {
        preferences().edit().putBoolean(ACCOUNT_BIND_POINT, showPoint).apply();
    }

    public static boolean getAccountBindPoint() {
        // With nothing stored yet, as on a fresh install, the dot shows; only
        // putAccountBindPoint(false) hides it.
        return preferences().getBoolean(ACCOUNT_BIND_POINT, true);
    }

    private static SharedPreferences preferences() {
        // Looked up anew on each call through BaseApplication.appliContext, so no Activity has to
        // be alive for it.
        return BaseApplication.appliContext.getSharedPreferences(SETTING_NAME, Context.MODE_PRIVATE);
    }
}
