/*
 * Float and string arithmetic helpers that route values through BigDecimal, so results follow the
 * numbers' printed decimal form. Float inputs pass through Float.toString first; as a result, 0.1f
 * + 0.2f adds 0.1 and 0.2 exactly and returns 0.3f. The scaled variants round half up and throw
 * IllegalArgumentException for a negative scale.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;

import java.math.BigDecimal;

public class BodyFatDecimalUtils {
    public static float add(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static float add(float v1, float v2, int scale) {
        if (scale >= 0) {
            return new BigDecimal(Float.toString(v1)).add(new BigDecimal(Float.toString(v2))).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        throw new IllegalArgumentException(StringUtils.getStringResources(R.string.common_093));
    }

    public static float sub(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).floatValue();
    }

    public static float sub(float v1, float v2, int scale) {
        if (scale >= 0) {
            return new BigDecimal(Float.toString(v1)).subtract(new BigDecimal(Float.toString(v2))).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        throw new IllegalArgumentException(StringUtils.getStringResources(R.string.common_093));
    }

    public static float mul(float v1, float v2) {
        return new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2))).floatValue();
    }

    /**
     * The product is narrowed to float first and then re-read by round(float, int), so the
     * rounding works on the float's printed form rather than the exact product.
     */
    public static float mul(float v1, float v2, int scale) {
        return round(new BigDecimal(Float.toString(v1)).multiply(new BigDecimal(Float.toString(v2))).floatValue(), scale);
    }

    public static String mul(String v1, String v2, int scale) {
        if (scale >= 0) {
            return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        }
        throw new IllegalArgumentException(StringUtils.getStringResources(R.string.common_093));
    }

    /**
     * A v2 of zero makes BigDecimal throw ArithmeticException. For example, div(10f, 3f, 2) gives
     * 3.33f.
     */
    public static float div(float v1, float v2, int scale) {
        if (scale >= 0) {
            return new BigDecimal(Float.toString(v1)).divide(new BigDecimal(Float.toString(v2)), scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        throw new IllegalArgumentException("The scale must be a positive integer or zero");
    }

    public static float round(float v, int scale) {
        if (scale >= 0) {
            return new BigDecimal(Float.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }
        throw new IllegalArgumentException(StringUtils.getStringResources(R.string.common_093));
    }

    public static double round(double v, int scale) {
        if (scale >= 0) {
            // Unlike the float overloads, this uses the exact binary value of v, so round(2.675,
            // 2) gives 2.67, because that double is just below 2.675.
            return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        throw new IllegalArgumentException(StringUtils.getStringResources(R.string.common_093));
    }

    public static String round(String v, int scale) {
        if (scale >= 0) {
            // v must be a valid decimal string, or BigDecimal throws NumberFormatException;
            // round("2.675", 2) gives "2.68".
            return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
        }
        throw new IllegalArgumentException(StringUtils.getStringResources(R.string.common_093));
    }

    public static boolean compare(String v1, String v2) {
        // Returns true only when v1 is strictly greater; "1.0" against "1.00" gives false, because
        // compareTo ignores scale.
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) > 0;
    }
}
