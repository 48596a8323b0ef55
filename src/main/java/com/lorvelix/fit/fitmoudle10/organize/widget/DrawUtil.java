/*
 * Scales dip and sp values to whole pixels by the shared sDensity factor.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

public class DrawUtil {

    // 系统的像素换算比例
    public static float sDensity = 1;

    /**
     * dip 转 pixel
     */

    public static int dip2px(float dipVlue) {
        // Adding 0.5 rounds to nearest; sp2px truncates instead.
        return (int) ((sDensity * dipVlue) + 0.5f);
    }

    /**
     * sp 转 pixel
     */
    public static int sp2px(float spValue) {
        return (int) (sDensity * spValue);
    }

}
