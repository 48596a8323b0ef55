package com.lorvelix.fit.common.utils;

import java.math.BigDecimal;

/**
 * 精确的小数运算
 */
public class BigDecimalUtils {

    /**
     * 四舍五入保留scale位小数，如round(0.4567, 2)为0.46。scale小于0时抛出IllegalArgumentException
     */
    public static double round(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 精确减法，结果四舍五入保留scale位小数，如sub("68", "10.5", 2)为"57.50"
     */
    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1.trim()).subtract(new BigDecimal(v2.trim())).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
