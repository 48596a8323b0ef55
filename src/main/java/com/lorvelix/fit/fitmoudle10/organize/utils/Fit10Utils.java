/*
 * Static helpers for body data. It computes BMI from a weight and a height in centimetres, maps a
 * BMI string onto five bands to pick a string resource, gives a suggested weight range, and
 * formats a price. Numeric results are rounded half up to one decimal through BigDecimal.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class Fit10Utils {

    /**
     * 计算BMI值
     *
     * @return BMI值，无效输入时为0.0
     */
    public static float getBMI(float weight, float height) {
        float bmi = 0f;
        if (weight > 0 && height > 0) {
            // Height is in centimetres, so 70 and 175 give 70 / (1.75 * 1.75) = 22.857, rounded to
            // 22.9. A zero or negative input yields 0.0.
            bmi = (weight / (height / 100 * height / 100));
        }
        BigDecimal b = new BigDecimal(bmi);
        return b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 计算BMI值
     *
     * @param weight：当前体重
     * @param height：身高
     */
    public static float getBMI(String weight, String height) {

        // Null-like text counts as 0, giving 0.0. Non-numeric text makes Float.valueOf throw
        // NumberFormatException.
        float weigt = StringUtils.isNull(weight) ? 0 : Float.valueOf(weight);
        float heigt = StringUtils.isNull(height) ? 0 : Float.valueOf(height);

        return  getBMI(weigt, heigt);
    }

    /**
     * 获取建议目标
     */
    public static String getSuggestTarget(String bmi) {
        String suggestion = "";
        float convertBmi = 0F;
        // Rounds before banding, so 25.04 becomes 25.0 and falls in the band above 18.5 up to 25.
        // An empty value is 0 and lands in the lowest band.
        convertBmi = StringUtils.isNull(bmi) ? 0 : Float.valueOf(bmi);
        BigDecimal b = new BigDecimal(convertBmi);
        convertBmi = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        if (convertBmi <= 18.5) {
            suggestion = StringUtils.getStringResources(R.string.common_154);
        } else if (convertBmi > 18.5 && convertBmi <= 25) {
            suggestion = StringUtils.getStringResources(R.string.common_028);
        } else if (convertBmi > 25 && convertBmi <= 28) {
            suggestion = StringUtils.getStringResources(R.string.common_155);
        } else if (convertBmi > 28 && convertBmi <= 32) {
            suggestion = StringUtils.getStringResources(R.string.common_029);
        } else if (convertBmi >= 32) {
            suggestion = StringUtils.getStringResources(R.string.common_029);
        }
        return suggestion;
    }

    /**
     * 获取身材标准
     */
    public static String getBodyStates(String bmi) {
        String bodyState = "";
        float convertBmi = 0F;
        convertBmi = StringUtils.isNull(bmi) ? 0 : Float.valueOf(bmi);
        BigDecimal b = new BigDecimal(convertBmi);
        convertBmi = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        // Uses the same thresholds as getSuggestTarget, with a separate resource for each of the
        // five bands.
        if (convertBmi <= 18.5) {
            bodyState = UseStringUtils.getStr(R.string.common_101);
        } else if (convertBmi > 18.5 && convertBmi <= 25) {
            bodyState = UseStringUtils.getStr(R.string.common_102);
        } else if (convertBmi > 25 && convertBmi <= 28) {
            bodyState = UseStringUtils.getStr(R.string.common_103);
        } else if (convertBmi > 28 && convertBmi <= 32) {
            bodyState = UseStringUtils.getStr(R.string.common_104);
        } else if (convertBmi >= 32) {
            bodyState = UseStringUtils.getStr(R.string.common_105);
        }
        return bodyState;
    }

    /**
     * 建议体重
     */
    public static String getAdviceWight(String heigt) {
        if (StringUtils.isNull(heigt)) {
            heigt = "0.0";
        }
        // Returns the weight range for BMI 18.5 to 25 at a height in centimetres. For 170 it gives
        // 18.5 * 1.7 * 1.7 = 53.465, rounded to 53.5, and 25 * 2.89 = 72.25, rounded to 72.3, so
        // "53.5kg - 72.3kg". An empty height gives "0.0kg - 0.0kg".
        double minNumber = 18.5 * Float.valueOf(heigt) / 100 * Float.valueOf(heigt) / 100;
        BigDecimal b = new BigDecimal(minNumber);
        float minFloat = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        float maxNumber = (float) (25 * Float.valueOf(heigt) / 100) * Float.valueOf(heigt) / 100;
        b = new BigDecimal(maxNumber);
        float maxFloat = b.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();

        return String.format("%skg - %skg", minFloat, maxFloat);
    }

    /**
     * 转换金额
     *
     * @return ¥0.00
     */
    public static String convertPrice(double price) {
        DecimalFormat format = null;
        try {
            // For example, 12.5 gives "¥12.50". DecimalFormat rounds half even by default.
            format = new DecimalFormat("\u00a50.00");
            return format.format(price);
        } catch (Exception e) {
            LogUtils.e(e);
            return "\u00a50.00";
        }
    }
}
