/*
 * Date helpers that format and parse with a fixed zh-CN locale. The padded "yyyy-MM-dd" pattern is
 * used for Date conversions and day arithmetic, and the unpadded "yyyy-MM-d" pattern is used for
 * calendar-cell strings. getAllDaysMonthByDate builds one CalendarDateModel per day of a month,
 * matching each day against weight records fetched from WeightCommender for that year and month.
 * Its private helpers walk the days from the month's first day to its last, and the shared sdf and
 * calToday fields mark which cell is today.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.CalendarDateModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils10 extends DateUtils {
    /**
     * Day is not zero-padded, e.g. "2024-03-5". calToday is taken again each time a month is built,
     * and isToday compares against that moment.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-d", new Locale("zh", "CN"));
    private static Calendar calToday = Calendar.getInstance();

    /**
     * Zero-padded, unlike sdf, so this gives "2024-03-05" where the calendar cells use
     * "2024-03-5".
     */
    public static String date2String(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).format(date);
    }

    public static String date2StringMonthAndDay(Date date) {
        // The pattern comes from a string resource, so the output follows whatever that resource
        // holds.
        return new SimpleDateFormat(StringUtils.getStringResources(R.string.common_098), new Locale("zh", "CN")).format(date);
    }

    public static Date string2Date(String value) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).parse(value);
    }

    public static Date getBeforDayDate(Date date) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The lenient calendar rolls day 0 into the previous month, e.g.
        // 2024-03-01 becomes 2024-02-29. The format/parse round trip sets the time to midnight.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        return simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
    }

    public static Date getAfterDayDate(Date date) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Rolls forward past month end in the same way, e.g. 2024-02-29 becomes 2024-03-01; the
        // round trip drops the time of day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
        return simpleDateFormat.parse(simpleDateFormat.format(calendar.getTime()));
    }

    public static int daysBetween(Date date, Date date2) throws ParseException {
        // The dates are swapped so the result is never negative.
        if (date.after(date2)) {
            Date earlier = date2;
            date2 = date;
            date = earlier;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
        Date startDay = simpleDateFormat.parse(simpleDateFormat.format(date));
        Date endDay = simpleDateFormat.parse(simpleDateFormat.format(date2));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDay);
        long timeInMillis = calendar.getTimeInMillis();
        calendar.setTime(endDay);
        // Both dates are cut to midnight, and the millisecond gap is divided by one day and
        // rounded, so a 23- or 25-hour day still counts as 1. For example, 2024-03-01 10:00 and
        // 2024-03-03 08:00 give 2.
        return Integer.parseInt(String.valueOf(Math.round((calendar.getTimeInMillis() - timeInMillis) / 86400000.0)));
    }

    public static String convertCommentDate(String lastDate) {
        // lastDate goes through the same inherited StringToFormat as the current millisecond
        // timestamp. The result picks the common_106 pattern for another year and common_098 for
        // another month. Within the same month, common_200 is used when lastDate is exactly one
        // day earlier, common_098 for other days, and common_107 for today. Because the month is
        // checked first, 2024-4-30 seen on 2024-5-1 gets the common_098 date, not common_200; any
        // exception gives "".
        try {
            if (StringUtils.isNull(lastDate)) {
                return "";
            }
            String[] lastDateParts = StringToFormat(lastDate, "yyyy-M-d").split("-");
            String[] todayParts = StringToFormat(String.valueOf(System.currentTimeMillis()), "yyyy-M-d").split("-");
            if (!lastDateParts[0].equals(todayParts[0])) {
                return StringToFormat(lastDate, StringUtils.getStringResources(R.string.common_106));
            }
            if (!lastDateParts[1].equals(todayParts[1])) {
                return StringToFormat(lastDate, StringUtils.getStringResources(R.string.common_098));
            }
            if (!lastDateParts[2].equals(todayParts[2])) {
                return StringUtils.string2Int(todayParts[2]) - StringUtils.string2Int(lastDateParts[2]) == 1 ? StringUtils.getStringResources(R.string.common_200) : StringToFormat(lastDate, StringUtils.getStringResources(R.string.common_098));
            }
            return StringUtils.getStringResources(R.string.common_107);
        } catch (Exception e) {
            LogUtils.e(e);
            return "";
        }
    }

    public static ArrayList<CalendarDateModel> getAllDaysMonthByDate(String strCurrentDate) {
        // Only the first two "-" parts are used, so both "2024-02" and "2024-02-15" select
        // February 2024.
        int year = StringUtils.string2Int(strCurrentDate.split("-")[0]);
        int month = StringUtils.string2Int(strCurrentDate.split("-")[1]);
        ArrayList<WeightModel2> weights = (ArrayList) WeightCommender.getInstance().selectWeight(year, month);
        if (weights == null) {
            weights = new ArrayList<>();
        }
        // parseStringToDate returns the first of the month at midnight, or null if the text is not
        // yyyy-MM; with null, getMonthStart's Calendar.setTime throws.
        Date monthDate = parseStringToDate(strCurrentDate);
        ArrayList<CalendarDateModel> days = new ArrayList<>();
        Date monthStart = getMonthStart(monthDate);
        Date monthEnd = getMonthEnd(monthDate);
        calToday = Calendar.getInstance();
        String todayText = sdf.format(calToday.getTime());
        // Both bounds carry the same time of day, so the loop is inclusive: 2024-02 yields 29
        // cells, "2024-02-1" through "2024-02-29".
        while (!monthStart.after(monthEnd)) {
            String dayText = sdf.format(monthStart);
            CalendarDateModel calendarDateModel = new CalendarDateModel();
            calendarDateModel.strDay = dayText;
            calendarDateModel.isCurrentMonth = true;
            calendarDateModel.isToday = todayText.equals(dayText);
            // Weights are matched by day-of-month number only, and the break keeps the first
            // record for a day.
            for (WeightModel2 weightModel2 : weights) {
                // dayText has an unpadded day, so split("-")[2] is the plain day number.
                if (weightModel2.date != StringUtils.string2Int(dayText.split("-")[2])) {
                    continue;
                }
                calendarDateModel.currentDate = weightModel2.recordDate;
                // A weight entry may carry body-fat data after a "±" separator
                if (weightModel2.weight.contains("±")) {
                    String[] weightParts = weightModel2.weight.split("±");
                    calendarDateModel.strWeight = weightParts[0];
                    // The body-fat part is kept only when it contains "jsonArr"; otherwise the
                    // cell gets an empty string.
                    calendarDateModel.bodyFatValue = weightParts[1].contains("jsonArr") ? weightParts[1] : "";
                } else {
                    calendarDateModel.strWeight = weightModel2.weight;
                    calendarDateModel.bodyFatValue = "";
                }
                break;
            }
            days.add(calendarDateModel);
            monthStart = getNext(monthStart);
        }
        return days;
    }

    public static Date parseStringToDate(String strTime) {
        Date date;
        Format simpleDateFormat = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN"));
        try {
            // parseObject accepts a leading yyyy-MM and ignores any text after it, and it throws
            // only when nothing can be parsed.
            date = (Date) simpleDateFormat.parseObject(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
            date = null;
        }
        return date;
    }

    private static Date getMonthStart(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moves back by (day − 1) days while keeping the time, e.g. day 15 adds −14 and lands on
        // day 1.
        calendar.add(Calendar.DAY_OF_MONTH, 1 - calendar.get(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    private static Date getMonthEnd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Steps one month ahead, then back by that date's day number. For example, 2024-01-15
        // becomes 2024-02-15 and then 2024-01-31, and 2024-01-31 becomes 2024-02-29 and then
        // 2024-01-31 again.
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -calendar.get(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    private static Date getNext(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static int dayForWeek(String pTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-d", new Locale("zh", "CN"));
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(pTime));
            // Maps Calendar's Sunday-first numbering to Monday = 1 through Sunday = 7, and returns
            // −1 when pTime does not parse.
            return calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY ? calendar.get(Calendar.DAY_OF_WEEK) - 1 : 7;
        } catch (ParseException e) {
            return -1;
        }
    }

    public static String getNextDate(String nTime, int delayNum) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-d", new Locale("zh", "CN"));
        // This parse returns null instead of throwing, so unparsable text makes the next setTime
        // throw.
        Date date = simpleDateFormat.parse(nTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, delayNum);
        // A negative delayNum moves backward. The day stays unpadded, e.g. "2024-02-28" with 2
        // gives "2024-03-1".
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getLastMonthDate(String currentMonth) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(currentMonth));
            // For example, "2024-01" gives "2023-12"; on a parse failure the input string is
            // returned unchanged.
            calendar.add(Calendar.MONTH, -1);
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            LogUtils.e(e);
            return currentMonth;
        }
    }

    public static String getNextMonthDate(String currentMonth) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN"));
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(simpleDateFormat.parse(currentMonth));
            // For example, "2023-12" gives "2024-01"; as in getLastMonthDate, unparsable input
            // comes back as it was.
            calendar.add(Calendar.MONTH, 1);
            return simpleDateFormat.format(calendar.getTime());
        } catch (Exception e) {
            LogUtils.e(e);
            return currentMonth;
        }
    }
}
