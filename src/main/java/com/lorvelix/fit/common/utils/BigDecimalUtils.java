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

    /** value1 + value2, exact. */
    public static double add(double value1, double value2) {
        return new BigDecimal(Double.toString(value1)).add(new BigDecimal(Double.toString(value2))).doubleValue();
    }

    /** value1 + value2 (numbers as text), rounded to scale places, as text. */
    public static String add(String value1, String value2, int scale) {
        return new BigDecimal(value1).add(new BigDecimal(value2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /** value1 - value2, rounded to scale places. */
    public static double sub(double value1, double value2, int scale) {
        return round(new BigDecimal(Double.toString(value1)).subtract(new BigDecimal(Double.toString(value2))).doubleValue(), scale);
    }

    /** value1 × value2, rounded to scale places. */
    public static double mul(double value1, double value2, int scale) {
        return round(new BigDecimal(Double.toString(value1)).multiply(new BigDecimal(Double.toString(value2))).doubleValue(), scale);
    }

    /** value1 ÷ value2, rounded to scale places. */
    public static double div(double value1, double value2, int scale) {
        return new BigDecimal(Double.toString(value1)).divide(new BigDecimal(Double.toString(value2)), scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** value1 - value2, exact. */
    public static double sub(double value1, double value2) {
        return new BigDecimal(Double.toString(value1)).subtract(new BigDecimal(Double.toString(value2))).doubleValue();
    }

    /** round for a number given as text, e.g. round("12.345", 1) is "12.3". */
    public static String round(String value, int scale) {
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 精确减法，结果四舍五入保留scale位小数，如sub("68", "10.5", 2)为"57.50"
     */
    public static String sub(String v1, String v2, int scale) {
        return new BigDecimal(v1.trim()).subtract(new BigDecimal(v2.trim())).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
