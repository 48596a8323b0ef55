/*
 * Detects vivo phones by checking the Build manufacturer and brand fields.
 */
package com.lorvelix.fit.common.utils;

import android.os.Build;

/**
 * 手机厂商系统判断
 */
public class RomUtils {

    /**
     * 厂商或品牌为vivo时返回true，不区分大小写
     */
    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.BRAND);
    }
}
