/*
 * Converts between the current time, Date objects, epoch-millisecond strings and formatted text,
 * and derives day, minute, weekday and age values from them. Every SimpleDateFormat is built
 * inside the call that uses it, with the zh-CN locale and the device's default time zone, so no
 * formatter is shared between calls. The parsing helpers stringToDate and stringToDate2 feed the
 * comparison and difference methods. Each method handles a failed parse in its own way, returning
 * an empty string, null, false, 1, 0, -1 or its own input. Display words come from string
 * resources through StringUtils, and the no-argument getUserAge reads the birthday from
 * BaseApplication's user model.
 */
package com.lorvelix.fit.common.utils;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.uicommon.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
	/**
	 * Log tag passed to LogUtils.i by getCurDate and getNowTimeFormat.
	 */
	private static final String STR_TAG = "DateUtils";

    /**
     * Returns the current time as "yyyy-MM-dd HH:mm:ss" and logs it; any exception gives an empty
     * string without logging the error.
     */
    public static String getCurDate() {
        try {
            Date date = new Date();
            //用指定的格式转换成String类型的值
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
            String currentDate = simpleDateFormat.format(date);
            LogUtils.i(STR_TAG, "getCurDate()方法 获取到的当前时间是：" + currentDate);
            return currentDate;
        } catch (Exception e){
            return "";
        }
    }

    /**
     * Gets the current epoch milliseconds as a decimal string by formatting now to millisecond
     * precision and parsing the result back. Because the pattern keeps every field down to
     * milliseconds, the round trip gives the same instant as the Date, for example a value like
     * "1700000000123". Any failure is logged and gives "".
     */
    public static String getCurDateTime(){
        String newTimeString;
        try{
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", new Locale("zh", "CN"));
            newTimeString = simpleDateFormat.format(date);
            Date newTimeDate = simpleDateFormat.parse(newTimeString);
            newTimeString = String.valueOf(newTimeDate.getTime());
        }catch (Exception e){
            LogUtils.e(e);
            newTimeString = "";
        }
        return newTimeString;
    }

    /**
     * Formats only the 24-hour hour and minute of a Date, such as "08:05"; a failure is logged and
     * gives "".
     */
    public static String gethmDate(Date date) {
        String hmstr;
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", new Locale("zh", "CN"));
            hmstr = simpleDateFormat.format(date);
        }catch (Exception e){
            LogUtils.e(e);
            hmstr = "";
        }
        return hmstr;
    }

    /**
     * The argument must be epoch milliseconds in decimal. A non-numeric or null string makes
     * Long.valueOf throw, which is logged and gives "".
     */
    public static String gethmStr(String timeStr) {
        String resultTime;
        try{
            SimpleDateFormat df = new SimpleDateFormat("HH:mm", new Locale("zh", "CN"));
            Date date = new Date(Long.valueOf(timeStr));
            resultTime = df.format(date);
        }catch (Exception e){
            LogUtils.e(e);
            resultTime = "";
        }
        return resultTime;
    }

    /**
     * Reparses a "yyyy-MM-dd" string with the display pattern held in string resource common_106.
     * Only ParseException is caught, so an invalid resource pattern still throws to the caller.
     */
    public static String dateFormatCN(String dateStr){
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            SimpleDateFormat chineseDateFormat = new SimpleDateFormat(StringUtils.getStringResources(R.string.common_106), new Locale("zh", "CN"));
            return chineseDateFormat.format(simpleDateFormat.parse(dateStr));
        } catch (ParseException e) {
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * Same output as forMat, but a failure such as a null Date is logged and gives "" instead of
     * throwing.
     */
    public static String date2String(Date date) {
        String result_string;
        try{
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
            result_string = format.format(date);
        }catch (Exception e){
            LogUtils.e(e);
            result_string = "";
        }
        return result_string;
    }

    public static String getStrCurrentTime() {
        try{
            Date today = new Date();
            return forMat(today);
        }catch (Exception e){
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * Today's date as "yyyy-MM-dd" through forMate, with no exception handling.
     */
    public static String getStrCurrentTimee() {
            Date today = new Date();
            return forMate(today);
    }

    /**
     * Unlike the wrapped helpers, forMat, forMate and forMateHM do not catch errors, so a null
     * Date reaches the caller as an exception.
     */
    public static String forMat(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        return format.format(date);
    }

    public static  String forMate(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        return format.format(date);
    }
    public static  String forMateHM(Date date){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("zh", "CN"));
        return format.format(date);
    }

    /**
     * Parses date_str with the caller's pattern and returns its epoch milliseconds as a string.
     * Any failure, including a bad pattern, is logged and gives null, not "".
     */
    public static String date2TimeStamp(String date_str,String format){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format,new Locale("zh", "CN"));
        String timeStamp = null;
        try {
            Date parsedDate = simpleDateFormat.parse(date_str);
            timeStamp = String.valueOf(parsedDate.getTime());
        } catch (Exception e) {
            LogUtils.e(e);
        }

        return timeStamp;
    }

    /**
     * 获取当前时间
     */
    public static String getCurDateTime01() {
        // Today's date only. compareDate and getDiffDateByToday parse this string back so that
        // they compare against today's midnight.
        Date date = new Date();
        //用指定的格式转换成String类型的值
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd",new Locale("zh", "CN"));
        String currentDate = simpleDateFormat.format(date);
        return currentDate;
    }

    /**
     * 日期比较
     */
    public static boolean compareDate(String time) {
        // Both sides are parsed from "yyyy-MM-dd", so each one is local midnight. Equal
        // millisecond values therefore mean the same calendar day. An unparsable time makes
        // stringToDate return null, and the resulting exception is logged and gives false.
        boolean isTodayNoData;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            String currentDateString = getCurDateTime01();
            Date currentDate = simpleDateFormat.parse(currentDateString);
            Date lastDate = stringToDate(time);
            isTodayNoData = currentDate.getTime() == lastDate.getTime();
        } catch (Exception e){
            LogUtils.e(e);
            isTodayNoData = false;
        }
        return isTodayNoData;
    }

    /**
     * 将字符串日期转 Date类型
     */
    public static Date stringToDate(String data) {
        // The pattern is lenient by default, so a string such as "2015-3-6" with one-digit fields
        // also parses. Text that does not match gives null after logging.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        Date date;
        try {
            date = simpleDateFormat.parse(data);
        } catch (ParseException e) {
            LogUtils.e(e);
            date = null;
        }
        return date;
    }

    /**
     *
     * @param date
     *            2015-3-6 转换后的时间与当前时间的时间差
     */
    public static int getChaNowDate(String date) {
        // Whole days from the given date's midnight to now, truncated toward zero by the long
        // division. If the date was yesterday and it is 10:00 now, 34 hours divide down to 1. A
        // parse failure gives a null date, and the exception that follows yields 1.
        int result;
        try{
            Date beginTime = stringToDate(date);
            Date enDate = new Date();
            long dayCount = (enDate.getTime() - beginTime.getTime()) / 1000 / 60 / 60 / 24;
            result = (int)dayCount;
        }catch (Exception e){
            LogUtils.e(e);
            result = 1;
        }
        return result;
    }

    public static String  getYesterDayDate(String date) {
        String yesterdayDate;
        try {
            Date dt = stringToDate(date);
            // Moves back exactly 24 hours from midnight of the parsed day. If parsing fails, the
            // input string is returned unchanged.
            long yesterdayTime = dt.getTime() - 24 * 60 * 60 * 1000;
            dt.setTime(yesterdayTime);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            yesterdayDate = simpleDateFormat.format(dt);
        }catch (Exception e){
            yesterdayDate = date;
        }
        return yesterdayDate;
    }

    /**
     * Minutes from the epoch-millisecond createtime to now, truncated, so a time 150 seconds ago
     * gives 2. A non-numeric value is logged and gives 1.
     */
    public static int getChaNowDateMin(String createtime) {
        int result;
        try{
            Date record_date = new Date(Long.parseLong(createtime));
            Date enDate = new Date();
            long mintemp = (enDate.getTime() - record_date.getTime()) / 1000 / 60;
            result = (int)mintemp;
        }catch (Exception e){
            LogUtils.e(e);
            result = 1;
        }
        return result;
    }
    /**
     * Signed minutes from plane_time to remind_time, which is negative when the reminder is
     * earlier. Values 5,400,000 ms apart give 5400000 / 1000 / 60 = 90. A parse failure gives 1.
     */
    public static int getChaNowDateMin(String plane_time, String remind_time) {
        int result;
        try{
            Date plane_date = new Date(Long.parseLong(plane_time));
            Date remind_date = new Date(Long.parseLong(remind_time));
            long mintemp = (remind_date.getTime() - plane_date.getTime()) / 1000 / 60;
            result = (int)mintemp;
        }catch (Exception e){
            LogUtils.e(e);
            result = 1;
        }
        return result;
    }

    /**
     * 将字符串日期转 Date类型
     */
    public static Date stringToDate2(String data) {
        // Full date-time parse used by getChaNowDate2; a mismatch is logged and gives null.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("zh", "CN"));
        Date date;
        try {
            date = format.parse(data);
        } catch (ParseException e) {
            LogUtils.e(e);
            date = null;
        }
        return date;
    }

    /**
     * 将字符串日期转 Date类型
     */
    public static Date stringToDate3(String data) {
        // Parses minute-precision date-times matching the output of forMateHM.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", new Locale("zh", "CN"));
        Date date;
        try {
            date = simpleDateFormat.parse(data);
        } catch (ParseException e) {
            LogUtils.e(e);
            date = null;
        }
        return date;
    }

    /**
     *
     * @param date
     *            2015-3-6 转换后的时间与当前时间的时间差
     */
    public static int getChaNowDate2(String date) {
        // Like getChaNowDate, but the start keeps its time of day, so a start 23 hours ago gives 0
        // days. A failure gives 1.
        try{
            Date beginTime = stringToDate2(date);
            Date enDate = new Date();
            long dayCount = (enDate.getTime() - beginTime.getTime()) / 1000 / 60 / 60 / 24;
            return (int)dayCount;
        }catch (Exception e){
            LogUtils.e(e);
            return 1;
        }
    }

    /**
     * 转换为星期字串
     */
    public static String getWeekOfDate(Date dt) {
        try{
            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. After subtracting
            // one, the first resource in this array is used for Sunday and the last for Saturday.
            // Any failure, including a null Date, is logged and gives "".
            String[] weekDays = { StringUtils.getStringResources(R.string.common_099)
                    , StringUtils.getStringResources(R.string.common_124)
                    , StringUtils.getStringResources(R.string.common_125)
                    , StringUtils.getStringResources(R.string.common_126)
                    , StringUtils.getStringResources(R.string.common_127)
                    , StringUtils.getStringResources(R.string.common_128)
                    , StringUtils.getStringResources(R.string.common_129)};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
            return weekDays[w];
        }catch (Exception e){
            LogUtils.e(e);
            return "";
        }
    }

    /**
     * Formats an epoch-millisecond string with any caller pattern. convertCommentDate uses it for
     * its year check and its fallback dates, and a failure is logged and gives "".
     */
    public static String StringToFormat(String value, String format) {
        String pTime;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, new Locale("zh", "CN"));
            pTime = sdf.format(new Date(Long.parseLong(value)));
        }catch (Exception e){
            LogUtils.e(e);
            pTime = "";
        }
        return pTime;
    }

    /**
     * Formats now with the caller's pattern. An invalid pattern makes the constructor throw, which
     * is turned into "" without logging.
     */
    public static String getNowTimeFormat(String format) {
        try {
            Date date = new Date();
            //用指定的格式转换成String类型的值
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, new Locale("zh", "CN"));
            String currentDate = simpleDateFormat.format(date);
            LogUtils.i(STR_TAG, "getCurDate()方法 获取到的当前时间是：" + currentDate);
            return currentDate;
        } catch (Exception e){
            return "";
        }
    }

    /**
     * 将时间戳转换为相对当前时间的描述文字
     */
    public static String convertCommentDate(String lastDate) {
        // The elapsed milliseconds are tested against rising thresholds, and the first match wins.
        // Under 60 seconds gives resource common_197. Under 60 minutes gives the minute count
        // followed by common_198, so 90 seconds gives "1". Under 24 hours gives whole hours
        // followed by common_199. Under 48 hours gives common_200, and under 72 hours gives
        // common_201. Anything older is shown as "M-d" if it falls in the current year, otherwise
        // as "yyyy-M-d". A non-numeric input is logged and returned as is.
        try{
            long tempLastDate = Long.parseLong(lastDate);
            long tempNowDate = System.currentTimeMillis() - tempLastDate;
            if ((tempNowDate / 1000) < 60) {
                return StringUtils.getStringResources(R.string.common_197);
            } else if ((tempNowDate / 1000 / 60) < 60) {
                return String.valueOf(tempNowDate / 1000 / 60) + StringUtils.getStringResources(R.string.common_198);
            } else if ((tempNowDate / 1000 / 60) < 24 * 60) {
                return String.valueOf(tempNowDate / 1000 / 60 / 60) + StringUtils.getStringResources(R.string.common_199);
            } else if ((tempNowDate / 1000 / 60) < 24 * 60 * 2) {
                return StringUtils.getStringResources(R.string.common_200);
            } else if ((tempNowDate / 1000 / 60) < 24 * 60 * 3) {
                return StringUtils.getStringResources(R.string.common_201);
            }
            else if(DateUtils.StringToFormat(lastDate, "yyyy").equals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)))){
                return DateUtils.StringToFormat(lastDate, "M-d");
            }
            else {
                return DateUtils.StringToFormat(lastDate, "yyyy-M-d");
            }
        }catch (Exception e){
            LogUtils.e(e);
            return lastDate;
        }
    }

    /**
     * 在指定的时间范围内随机取一个时间
     */
    public static Date randomDate(String beginDate,String endDate){
        try{
            // Only hour and minute are parsed, so both Dates land on the epoch day in the default
            // time zone, and the result carries that day too. An empty or reversed range gives
            // null, and a parse failure is printed and also gives null.
            SimpleDateFormat format = new SimpleDateFormat("HH:mm", new Locale("zh", "CN"));
            Date start = format.parse(beginDate);
            Date end = format.parse(endDate);
            if(start.getTime() >= end.getTime()){
                return null;
            }
            long date = random(start.getTime(),end.getTime());
            return new Date(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long random(long begin,long end){
        // Math.random() is below 1, so rtn stays below end. A draw equal to begin or end is
        // retried by recursion, so the result lies strictly between the bounds. For 08:00 to 09:00
        // that is a time after 08:00 and before 09:00.
        long rtn = begin + (long)(Math.random() * (end - begin));
        //如果返回的是开始时间和结束时间，则递归调用本函数查找随机值
        if(rtn == begin || rtn == end){
            return random(begin,end);
        }
        return rtn;
    }

    /**
     * Converts Calendar's Sunday-first numbering to Monday = 1 through Sunday = 7. Sunday (1) maps
     * to 7 and the other days shift down by one. A parse failure is logged and gives -1.
     */
    public static int dayForWeek(String pTime) {
        int dayForWeek;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            Calendar c = Calendar.getInstance();
            c.setTime(format.parse(pTime));
            if (c.get(Calendar.DAY_OF_WEEK) == 1) {
                dayForWeek = 7;
            } else {
                dayForWeek = c.get(Calendar.DAY_OF_WEEK) - 1;
            }
        } catch (ParseException e) {
            LogUtils.e(e);
            dayForWeek = -1;
        }
        return dayForWeek;
    }

    public static int getUserAge(){
        int userAge;
        try{
            // Dots in the stored birthday are replaced with dashes so that a dotted year.month.day
            // value fits the "yyyy-MM-dd" pattern. Any failure, such as a missing user model or
            // birthday, is logged and gives 0.
            userAge = getUserAge(new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"))
                    .parse(BaseApplication.userModel.birthday.replace(".", "-")));
        } catch (Exception e) {
            LogUtils.e(e);
            userAge = 0;
        }
        return userAge;
    }

    /**
     * 根据出生日期计算年龄
     *
     * @param birthDay 生日
     * @return 计算后的年龄
     */
    public static int getUserAge(Date birthDay) {
        // A null birthday leaves age at 0, and a birthday later than now gives -1. Otherwise the
        // year difference is reduced by one when this year's month and day come before the
        // birthday's. Someone born in June of a year 30 years back and checked in May gets 30 - 1
        // = 29.
        int age = 0;
        try {
            Calendar cal = Calendar.getInstance();
            Calendar b_cal = Calendar.getInstance();

            if (birthDay != null) {
                cal.setTime(new Date());
                b_cal.setTime(birthDay);
                if (b_cal.after(cal)) {
                    return -1;
                }
                age = cal.get(Calendar.YEAR) - b_cal.get(Calendar.YEAR);
                // One year less while this year's month and day have not yet reached the birthday's.
                if (cal.get(Calendar.MONTH) < b_cal.get(Calendar.MONTH)
                        || (cal.get(Calendar.MONTH) == b_cal.get(Calendar.MONTH)
                        && cal.get(Calendar.DAY_OF_MONTH) < b_cal.get(Calendar.DAY_OF_MONTH))) {
                    age--;
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
        return age;
    }

    public static int getHour(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.HOUR_OF_DAY);
    }
    public static int getMinute(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.MINUTE);
    }

    /**
     * Both arguments are required, and a null one throws IllegalArgumentException instead of
     * returning false.
     */
    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null)
            throw new IllegalArgumentException("The date must not be null");
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        return isSameDay(cal1, cal2);
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null)
            throw new IllegalArgumentException("The date must not be null");
        // Two times count as the same day when era, year and day-of-year match in the default
        // calendar. The time of day is ignored.
        return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    public static boolean getDiffDateByToday(String lastDate, int DiffDay){
        boolean result;
        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            Date parsedLastDate = sdf.parse(lastDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(parsedLastDate);
            // Calendar is lenient by default, so a day-of-year past the year's end rolls into the
            // following year. For example, day 364 plus 5 lands in early January.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + DiffDay);
            long fristTime = calendar.getTime().getTime();

            calendar.setTime(sdf.parse(getCurDateTime01()));
            // Both instants are local midnights. If lastDate was three days before today, the
            // result is true for DiffDay 3 and false for DiffDay 4. A failure is logged and gives
            // false.
            result = calendar.getTime().getTime() >= fristTime;
        }catch (Exception e){
            LogUtils.e(e);
            result = false;
        }
        return result;
    }

    public static String campLeaveConvertDate(String strDate, boolean isToday){
        String toReturnStrDate;
        try{
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
            String nowDate = simpleDateFormat.format(new Date());

            SimpleDateFormat displayFormat;
            // The text before the first dash is compared with the current year. A match drops the
            // year from the display, and otherwise the year is shown with "年". Month and day are
            // written without leading zeros.
            if(strDate.split("-")[0].equals(nowDate.split("-")[0])){
                displayFormat = new SimpleDateFormat("M" + "月" + "d" + "日", new Locale("zh", "CN"));
            }else {
                displayFormat = new SimpleDateFormat("yyyy" + "年" + "M" + "月" + "d" + "日", new Locale("zh", "CN"));
            }
            // When isToday is set, a space and resource common_107 are appended. Only
            // ParseException is caught, so a null strDate throws to the caller.
            toReturnStrDate = displayFormat.format(simpleDateFormat.parse(strDate)) + (isToday ? (" " + StringUtils.getStringResources(R.string.common_107)) : "");
        } catch (ParseException e) {
            LogUtils.e(e);
            toReturnStrDate = "";
        }
        return toReturnStrDate;
    }

    public static boolean checkIsNextDate(String strDate){
        // strDate must parse as "yyyy-MM-dd", because a null from stringToDate is not checked
        // here. The result is true only while that date's midnight is still in the future, which
        // means the date is tomorrow or later.
        Date lastDate = DateUtils.stringToDate(strDate);
        Date nowDate = new Date();
        if(nowDate.getTime() - lastDate.getTime() < 0){
            return true;
        }
        return false;
    }
}
