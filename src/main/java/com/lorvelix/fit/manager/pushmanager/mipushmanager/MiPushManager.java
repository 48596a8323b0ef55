package com.lorvelix.fit.manager.pushmanager.mipushmanager;

import android.content.Context;
import android.os.Build;

import com.lorvelix.fit.common.utils.LogUtils;

/**
 * Xiaomi push. The Xiaomi push SDK is not part of this build, so on a Xiaomi device registering
 * and tagging are only logged and no push arrives through it.
 */
public class MiPushManager {

    /**
     * Case-insensitive match on Build.MANUFACTURER; any throwable, such as a null value, yields
     * false.
     */
    public static boolean checkDevice(Context context) {
        try {
            return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * 注册
     */
    public static void register(Context context) {
        LogUtils.e("MiPushManager", "注册推送: no Xiaomi push SDK in this build");
    }

    /**
     * 设置tag
     */
    public static void setTag(Context context) {
        LogUtils.e("MiPushManager", "设置tag: no Xiaomi push SDK in this build");
    }

    /**
     * 取消tag
     */
    public static void unSetTag(Context context) {
        LogUtils.e("MiPushManager", "取消tag: no Xiaomi push SDK in this build");
    }
}
