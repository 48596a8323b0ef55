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
}
