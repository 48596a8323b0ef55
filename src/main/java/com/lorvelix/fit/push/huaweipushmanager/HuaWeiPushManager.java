package com.lorvelix.fit.push.huaweipushmanager;

import android.os.Build;

public class HuaWeiPushManager {

    /**
     * Build.BRAND is read once, when the class loads.
     */
    private static final String phoneBrand = Build.BRAND;

    public static boolean checkDevice() {
        // Any failure, including a null brand, counts as not Huawei.
        try {
            return phoneBrand.equalsIgnoreCase("huawei") || phoneBrand.equalsIgnoreCase("honor");
        } catch (Throwable ignore) {
        }
        return false;
    }

}
