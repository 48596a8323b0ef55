/*
 * Collects string helpers: blank detection, lenient number parsing that returns 0 instead of
 * throwing, clock-style time formatting and parsing, regex input checks, price and size
 * formatting, random indices, AES decryption and clipboard copying. Most parsers start from
 * isNull, so "", blanks and the text "null" are treated alike. The seconds-and-text conversions
 * are layered: timeInt2Str and timeFloat2Str delegate to timeLong2Str, and timeStr2Int to
 * timeStr2Long. getRandomNoRepetitionIndex keeps the last index per key in SharePreferenceUtils so
 * that consecutive calls differ.
 */
package com.lorvelix.fit.common.utils;

import android.util.Base64;

import com.lorvelix.fit.common.BaseApplication;

import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 字符串处理工具类
 */
public class StringUtils {

    /**
     * 密码仅支持数字，英文字母，下划线或横线，长度6～16位
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[0-9A-Za-z_\\-]{6,16}$");
    /**
     * 手机号：1开头的11位数字
     */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1\\d{10}$");
    /**
     * 短信验证码：4～6位数字
     */
    private static final Pattern CHECK_CODE_PATTERN = Pattern.compile("^\\d{4,6}$");

    /**
     * 取字符串资源，用应用的context
     */
    public static String getStringResources(int resId) {
        // Depends on BaseApplication.appliContext being set; an unknown id throws
        // Resources.NotFoundException.
        return BaseApplication.appliContext.getResources().getString(resId);
    }

    /**
     * null、空串（去掉空格后）以及文字"null"都算空
     */
    public static boolean isNull(String str) {
        if (str == null) {
            return true;
        }
        String temp = str.trim();
        // equalsIgnoreCase means "NULL" and " Null " also count as empty.
        return temp.length() == 0 || "null".equalsIgnoreCase(temp);
    }

    /**
     * 难度等级code转换为显示文字："0"初级，"1"中级，"2"高级；空值返回""，其他值原样返回
     */
    public static String difficultyLevel(String level) {
        if (isNull(level)) {
            return "";
        }
        // The match uses the trimmed text, but the default returns the original, so " 5 " comes
        // back with its spaces.
        switch (level.trim()) {
            case "0":
                return "初级";
            case "1":
                return "中级";
            case "2":
                return "高级";
            default:
                return level;
        }
    }

    /**
     * 转int，带小数时取整数部分，无法转换时返回0
     */
    public static int string2Int(String str) {
        if (isNull(str)) {
            return 0;
        }
        try {
            // "12.9" fails integer parsing, and the float fallback truncates toward zero to 12
            // ("-2.5" gives -2); "3000000000" also fails, and the float cast clamps it to
            // Integer.MAX_VALUE.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (int) Float.parseFloat(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * 转float，无法转换时返回0
     */
    public static float string2Float(String str) {
        if (isNull(str)) {
            return 0;
        }
        try {
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * "hh:mm:ss"、"mm:ss"或秒数字符串转换为秒数，无法转换时返回0
     */
    public static long timeStr2Long(String time) {
        if (isNull(time)) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : time.split(":")) {
                // Each part shifts the earlier ones by 60, so "1:02:03" gives (1×60+2)×60+3 =
                // 3723; a single part is plain seconds, and an empty part, as in "1::3", makes the
                // whole result 0.
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * 转long，带小数时取整数部分，无法转换时返回0
     */
    public static long string2Long(String str) {
        if (isNull(str)) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                // The double fallback keeps more precision than float for large values; "1.5e3"
                // gives 1500.
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /**
     * 统计的固定字段：机型、系统版本、应用版本，逗号分隔
     */
    public static StringBuilder getFixedField() {
        return new StringBuilder().append(android.os.Build.MODEL).append(",").append(android.os.Build.VERSION.RELEASE)
                .append(",").append(CompDeviceInfoUtils.getVersionCode());
    }

    /**
     * 随机数，取值范围[min, max)，max等于min时返回min
     */
    public static int getRandom(int min, int max) {
        // Math.random lies in [0, 1), so min 2 and max 5 give 2, 3 or 4; equal bounds multiply by
        // 0 and give min.
        return min + (int) (Math.random() * (max - min));
    }

    /**
     * 随机数，取值范围[min, max]，两端都包含
     */
    public static int getRandom02(int min, int max) {
        // nextInt(bound) excludes the bound, so adding 1 makes max reachable: min 2 and max 5 give
        // 2 to 5.
        return min + new Random().nextInt(max - min + 1);
    }

    /**
     * Unlike the phone and code checks, the password is not trimmed, so surrounding spaces make it
     * fail.
     */
    public static boolean checkPassword(String password) {
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    public static boolean checkNumber(String phoneNumber) {
        // Only digits match after the trim, so a number with inner spaces or a country prefix
        // fails.
        return phoneNumber != null && PHONE_PATTERN.matcher(phoneNumber.trim()).matches();
    }

    public static boolean validateCheckCode(String checkCode) {
        return checkCode != null && CHECK_CODE_PATTERN.matcher(checkCode.trim()).matches();
    }

    /**
     * 视频时长（秒）转换为"mm:ss"，满一小时为"h:mm:ss"
     */
    public static String convertTimeByVideo(String duration) {
        // Unparseable text becomes 0 and shows "00:00"; "3725" gives 1 hour, 2 minutes and 5
        // seconds, shown as "1:02:05" with the hour unpadded.
        int seconds = string2Int(duration);
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * 浏览列表的更新时间（毫秒时间戳）转换为相对当前时间的描述
     */
    public static String convertTimeByBrowse(String lastDate) {
        if (isNull(lastDate)) {
            return "";
        }
        return DateUtils.convertCommentDate(lastDate);
    }

    /**
     * 训练时长（秒）转换为"mm:ss"，分钟不进位为小时，如4530秒为"75:30"
     */
    public static String getTrainDuration(int seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Minutes are not capped at 59, and %02d sets only a minimum width, so 6000 seconds gives
        // "100:00".
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 计时（秒）转换为"mm:ss"，满一小时为"hh:mm:ss"
     */
    public static String timeLong2Str(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // 3725 gives "01:02:05"; unlike convertTimeByVideo, the hour is zero-padded.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minute, second);
    }

    /**
     * AES解密（AES/ECB/PKCS5Padding），密文为Base64。密钥不合法或解密失败时抛出异常，由调用方处理
     */
    public static String aesDecryptString(String content, String key) throws Exception {
        // AES needs a key of 16, 24 or 32 bytes; other lengths make cipher.init throw
        // InvalidKeyException.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("UTF-8"), "AES");
        // ECB takes no IV, so the key alone is enough to initialise decryption.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        // Base64.DEFAULT accepts line breaks in the input; a wrong key or corrupted data usually
        // fails in doFinal with BadPaddingException.
        byte[] result = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(result, "UTF-8");
    }

    /**
     * 时长（分钟）转换为"N分钟"，如 20 为 "20分钟"
     */
    public static String timeFloat2Str(int minutes) {
        return minutes + "分钟";
    }

    /**
     * 比较两个"yyyy-MM-dd"日期：recordDate 早于 today 时返回 1（需向服务器取数据），同一天或更晚返回 0，
     * 任一日期无法解析时返回 -1
     */
    public static int checkWeightDate(String today, String recordDate) {
        try {
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Equal dates are not "before", so the same day returns 0; parse reads only the
            // leading date text, and a null or unparseable date throws and gives -1.
            return format.parse(recordDate).before(format.parse(today)) ? 1 : 0;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 金额保留两位小数，如"58.0"为"58.00"；不是数字时原样返回
     */
    public static String convertPrice02(String price) {
        try {
            // HALF_UP turns "2.345" into "2.35", and toPlainString avoids scientific forms such as
            // "1E+3"; a null price throws in trim and comes back as null.
            return new java.math.BigDecimal(price.trim()).setScale(2, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (Exception e) {
            return price;
        }
    }

    /**
     * 秒数转换为"mm:ss"，满一小时为"hh:mm:ss"
     */
    public static String timeInt2Str(int seconds) {
        return timeLong2Str(seconds);
    }

    /**
     * "mm:ss"或"hh:mm:ss"转换为秒数，无法转换时返回0
     */
    public static int timeStr2Int(String time) {
        return (int) timeStr2Long(time);
    }

    /**
     * 复制文字到剪贴板
     */
    public static void copyTxt(android.content.Context context, String text) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (clipboard != null) clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
    }

    /**
     * 文章地址里的文章 id：最后一段去掉 ".html"（如 .../a/123.html 得 123），不是这种地址时为空
     */
    public static String urlGetArticleId(String url) {
        if (url == null || !url.contains("/") || !url.contains(".html"))
            return "";
        // The cut starts at the last '/', so ".../a/123.html?x=1" gives "123?x=1"; the final
        // replace removes the leading slash.
        return url.substring(url.lastIndexOf("/")).replace(".html", "").replace("/", "");
    }

    /**
     * KB换算成MB，保留一位小数，如2048为"2.0"
     */
    public static String getM(long sizeKb) {
        // Division keeps one decimal with HALF_UP: 1536 KB gives "1.5", and 100 KB gives "0.1"
        // (0.0976 rounded).
        return new java.math.BigDecimal(sizeKb).divide(new java.math.BigDecimal(1024), 1, java.math.BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 拼接用户行为统计串：点击的统计码和数据带的 olap 码（older-era lists put it on the clicked view as its tag）
     */
    public static String stitchingUserEvent(String strCode, String olapInfo) {
        // A null olap part becomes empty, so ("c1", null) gives "c1|!|".
        return strCode + "|!|" + (olapInfo == null ? "" : olapInfo);
    }

    /**
     * 秒数（可带小数）转换为"mm:ss"，小数部分舍去
     */
    public static String timeFloat2Str(float seconds) {
        // The cast drops the fraction toward zero, so 59.9 gives "00:59".
        return timeInt2Str((int) seconds);
    }

    /**
     * [0, size)中的随机下标，与上次按同一key取到的不同（size大于1时）
     */
    public static int getRandomNoRepetitionIndex(String key, int size) {
        String last = SharePreferenceUtils.getRandomNoRepetitionIndex(key);
        // The stored value is text compared with the new index; on a match the index steps forward
        // by one and wraps, so with size 3 and last "2" a repeated 2 becomes 0.
        int index = getRandom(0, size);
        if (size > 1 && String.valueOf(index).equals(last)) index = (index + 1) % size;
        // The chosen index is saved before returning, so the next call with the same key avoids
        // it.
        SharePreferenceUtils.putRandomNoRepetitionIndex(key, String.valueOf(index));
        return index;
    }
}
