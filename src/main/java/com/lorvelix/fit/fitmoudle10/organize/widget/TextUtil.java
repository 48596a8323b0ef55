/*
 * Measures text in pixels and builds Chinese-style number words for small integers. getNoString
 * splits a number into tens and units, gets each digit's word from tranNoString, and joins them
 * with the ten character.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.graphics.Paint;
import android.text.TextPaint;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;

public class TextUtil {
    /**
     * 获取文字长度
     */
    public static float getFontlength(TextPaint paint, String str) {
        return paint.measureText(str);
    }

    /**
     * 获取文字高度
     */
    public static float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative in FontMetrics, so descent minus ascent is the full span from the top
        // of the glyphs to the bottom of the descenders.
        return fm.descent - fm.ascent;
    }

    /**
     * 获得中文版阿拉伯数字
     */
    public static String getNoString(int no) {
        StringBuilder sb = new StringBuilder();
        // Example: 25 gives word(2) + 十 + word(5), 13 gives 十 + word(3), and 20 gives word(2) + 十
        // because tranNoString(0) is empty.
        if (no > 19) {
            sb.append(tranNoString(no / 10)).append("十").append(tranNoString(no % 10));
        } else if (no > 9) {
            sb.append("十").append(tranNoString(no % 10));
        } else {
            sb.append(tranNoString(no));
        }
        return sb.toString();
    }

    /**
     * Only digits 1 to 9 map to a string resource. 0, negatives and anything above 9 return an
     * empty string, which lets 10 render as the ten character alone.
     */
    public static String tranNoString(int num){
        switch (num){
            case 1:
                return StringUtils.getStringResources(R.string.common_124);
            case 2:
                return StringUtils.getStringResources(R.string.common_125);
            case 3:
                return StringUtils.getStringResources(R.string.common_126);
            case 4:
                return StringUtils.getStringResources(R.string.common_127);
            case 5:
                return StringUtils.getStringResources(R.string.common_128);
            case 6:
                return StringUtils.getStringResources(R.string.common_129);
            case 7:
                return StringUtils.getStringResources(R.string.common_130);
            case 8:
                return StringUtils.getStringResources(R.string.common_131);
            case 9:
                return StringUtils.getStringResources(R.string.common_132);
            default:
                return "";
        }
    }
}
