/*
 * Shows a centred dialog with three wheel pickers for year (1900 to 2100), month and day, and
 * reports the chosen date as a dot-separated string. createDialog parses the starting date, fills
 * the year and month label arrays, sizes the window and calls initControl, which sets up the
 * pickers and their change listeners. The listeners keep the selected indices and the label fields
 * year, month and day in step with the wheels, and rebuild the day wheel whenever the month length
 * changes. Saving strips the last character from each label and hands the joined result to the
 * DateSelectorListener.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.NumberPicker;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomNumberPicker;
import com.lorvelix.fit.uicommon.R;

import java.util.Calendar;

public class SelectDateDialog {
    private RTextView btn_cancel, btn_save;
    private Dialog dialog;
    /**
     * 201 entries cover the years 1900 through 2100.
     */
    private int year_size = 201;
    private int month_size = 12;
    private Context mContext;
    /**
     * year, month and day hold the labels of the current selection including their suffix;
     * createDialog and the picker listeners overwrite them, and saving drops their last character.
     */
    private String year = StringUtils.getStringResources(R.string.common_321);
    private String month = StringUtils.getStringResources(R.string.common_322);
    private String day = StringUtils.getStringResources(R.string.common_323);
    /**
     * Filled in createDialog; initControl must run after that because it hands these arrays to the
     * pickers.
     */
    private String[] YEARS = new String[year_size];
    private String[] MONTHS = new String[month_size];
    /**
     * Colour resource ids, resolved with ContextCompat in createDialog; the confirm background
     * also tints the picker dividers.
     */
    private int confirmBgColor = R.color.color_ffd208;
    private int confirmTextColor = R.color.color_1d2023;
    private int cancelBgColor = R.color.color_e6e6e6;
    private int cancelTextColor = R.color.color_616364;

    /**
     * Zero-based wheel positions: year index 0 is 1900, month index 0 is January, day index 0 is
     * the first day.
     */
    private int selectYearIndex, selectMonthIndex, selectDayIndex;

    private CustomNumberPicker select_year, select_month, select_day;

    public SelectDateDialog(Context context) {
        this.mContext = context;
    }

    /**
     * Returns this for chaining; must be called before createDialog because the colours are only
     * read there.
     */
    public SelectDateDialog setColors(int confirmBgColor, int confirmTextColor, int cancelBgColor, int cancelTextColor) {
        this.confirmBgColor = confirmBgColor;
        this.confirmTextColor = confirmTextColor;
        this.cancelBgColor = cancelBgColor;
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public void createDialog(final DateSelectorListener listener) {
        // Delegates with a fixed default starting date in the same dot-separated form.
        createDialog(listener, "1990.06.01");
    }

    /**
     * Builds and shows a new dialog on each call; the date must be year, month and day separated
     * by dots, leading zeros allowed. Any exception, such as a date with fewer than three parts,
     * is logged and no dialog is shown.
     */
    public void createDialog(final DateSelectorListener listener, String date) {
        try {
            dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(false);
            View v = LayoutInflater.from(mContext).inflate(R.layout.select_date_dialog, null);
            RLinearLayout close_select_l = v.findViewById(R.id.select_province_l);
            select_year = v.findViewById(R.id.select_year);
            select_month = v.findViewById(R.id.select_month);
            select_day = v.findViewById(R.id.select_day);
            select_year.updateView(R.color.color_1d2023, 16);
            select_year.setNumberPickerDividerColor(confirmBgColor);
            select_month.updateView(R.color.color_1d2023, 16);
            select_month.setNumberPickerDividerColor(confirmBgColor);
            select_day.updateView(R.color.color_1d2023, 16);
            select_day.setNumberPickerDividerColor(confirmBgColor);
            btn_cancel = v.findViewById(R.id.btn_cancel);
            btn_save = v.findViewById(R.id.btn_save);
            btn_save.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, confirmBgColor));
            btn_save.setTextColor(ContextCompat.getColor(mContext, confirmTextColor));
            btn_cancel.getHelper().setBackgroundColorNormal(ContextCompat.getColor(mContext, cancelBgColor));
            btn_cancel.setTextColor(ContextCompat.getColor(mContext, cancelTextColor));

            // The dot is escaped because split takes a regular expression.
            String[] strArr = date.split("\\.");
            String yearStr = strArr[0];
            // Removes one leading zero so "06" becomes "6", matching the unpadded month numbers
            // compared below; an empty part throws here.
            String monthStr = String.valueOf(strArr[1].charAt(0)).equals("0") ? strArr[1].replaceFirst("0", "") : strArr[1];
            String dayStr = String.valueOf(strArr[2].charAt(0)).equals("0") ? strArr[2].replaceFirst("0", "") : strArr[2];
            // Fallback positions when the year or month is not found: index 90 is 1900+90, index 5
            // is the sixth month.
            selectYearIndex = 90;
            selectMonthIndex = 5;
            // Day number minus one, floored at 0; "15" gives index 14.
            selectDayIndex = Math.max(0, StringUtils.string2Int(dayStr) - 1);
            // Each year label is built and the index whose number equals the parsed year text is
            // kept; "1995" matches i=95. The inner loop builds the month labels and finds the
            // month index the same way.
            for (int i = 0; i < year_size; i++) {
                YEARS[i] = (1900 + i) + StringUtils.getStringResources(R.string.common_019);
                if (String.valueOf((1900 + i)).equals(yearStr)) {
                    selectYearIndex = i;
                    year = (1900 + i) + StringUtils.getStringResources(R.string.common_019);
                }
                for (int j = 0; j < month_size; j++) {
                    MONTHS[j] = (j + 1) + StringUtils.getStringResources(R.string.common_020);
                    if (String.valueOf(j + 1).equals(monthStr)) {
                        selectMonthIndex = j;
                        month = (j + 1) + StringUtils.getStringResources(R.string.common_020);
                    }
                }
            }
            // The initial day label uses the unpadded day text and the same suffix convertDays
            // uses.
            day = dayStr + StringUtils.getStringResources(R.string.common_099);
            dialog.setContentView(v);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 86.1% of the screen width; on a 1080px-wide screen the cast truncates 929.88 to 929.
            lp.width = (int) (BaseApplication.screenWidth * 0.861);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            // Must follow the label loop, because initControl reads YEARS, MONTHS and the selected
            // indices.
            initControl();

            v.findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Dropping the last character assumes a one-character suffix; the result
                        // is unpadded, so year 1995, month 3 and day 7 give "1995.3.7".
                        year = year.substring(0, year.length() - 1);
                        month = month.substring(0, month.length() - 1);
                        day = day.substring(0, day.length() - 1);
                        listener.onSelect(year + "." + month + "." + day);
                    }
                    dialog.dismiss();
                }
            });
            v.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            Animation animationIn = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            if (close_select_l != null) {
                close_select_l.startAnimation(animationIn);
            }
            // Replaces the false set at the start, so a tap outside dismisses the dialog without
            // calling the listener.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Binds the label arrays to the wheels, sets their starting positions and installs listeners
     * that keep the selection fields current; YEARS, MONTHS and the indices must be filled first.
     */
    private void initControl() {
        select_year.setDisplayedValues(YEARS);
        select_year.setMinValue(0);
        select_year.setMaxValue(YEARS.length - 1);
        select_year.setValue(selectYearIndex);
        // 设置月
        select_month.setDisplayedValues(MONTHS);
        select_month.setMinValue(0);
        select_month.setMaxValue(MONTHS.length - 1);
        select_month.setValue(selectMonthIndex);
        // 设置日
        String[] days = convertDays(Integer.parseInt(YEARS[selectYearIndex].replace("年", "")),
                Integer.parseInt(MONTHS[selectMonthIndex].replace("月", "")));

        select_day.setDisplayedValues(days);
        select_day.setMinValue(0);
        select_day.setMaxValue(days.length - 1);
        select_day.setValue(selectDayIndex);

        // Blocks focus on the wheels' inner text fields, so values cannot be typed and no keyboard
        // appears.
        select_year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        select_day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        select_year.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Stores the new year label, then parses year and month back from the labels by
                // dropping their last character.
                year = YEARS[newVal];
                selectYearIndex = newVal;

                int year = Integer.parseInt(YEARS[selectYearIndex].substring(0, YEARS[selectYearIndex].length() - 1));
                int month = Integer
                        .parseInt(MONTHS[selectMonthIndex].substring(0, MONTHS[selectMonthIndex].length() - 1));

                int days = getDaysByYearMonth(year, month);

                // The day wheel is rebuilt only when the new month length differs from its entry
                // count; otherwise the chosen day is kept. Moving from a 31-day to a 28-day month
                // resets the day to the first.
                if (select_day.getMaxValue() + 1 != days) {
                    selectDayIndex = 0;
                    String[] vDays = convertDays(year, month);
                    day = vDays[selectDayIndex];
                    // Order matters: when growing, the longer labels go in before the maximum
                    // rises; when shrinking, the maximum drops before the shorter labels go in, so
                    // the range never outgrows the labels array.
                    if (vDays.length > (select_day.getMaxValue() + 1)) {
                        select_day.setDisplayedValues(vDays);
                        select_day.setMinValue(0);
                        select_day.setMaxValue(vDays.length - 1);
                    } else {
                        // 重点：避免bug
                        select_day.setMinValue(0);
                        select_day.setMaxValue(vDays.length - 1);
                        select_day.setDisplayedValues(vDays);
                    }
                    select_day.setValue(selectDayIndex);
                }
            }
        });

        select_month.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                month = MONTHS[newVal];
                selectMonthIndex = newVal;
                int year = Integer.parseInt(YEARS[selectYearIndex].substring(0, YEARS[selectYearIndex].length() - 1));
                int month = Integer
                        .parseInt(MONTHS[selectMonthIndex].substring(0, MONTHS[selectMonthIndex].length() - 1));

                int days = getDaysByYearMonth(year, month);

                // Same rebuild as the year listener; going from a 29-day February to a 31-day
                // March replaces the day labels and resets to the first day.
                if (select_day.getMaxValue() + 1 != days) {
                    selectDayIndex = 0;

                    String[] vDays = convertDays(year, month);
                    day = vDays[selectDayIndex];
                    if (vDays.length > (select_day.getMaxValue() + 1)) {
                        select_day.setDisplayedValues(vDays);
                        select_day.setMinValue(0);
                        select_day.setMaxValue(vDays.length - 1);
                    } else {
                        // 重点：避免bug
                        select_day.setMinValue(0);
                        select_day.setMaxValue(vDays.length - 1);
                        select_day.setDisplayedValues(vDays);
                    }
                    select_day.setValue(selectDayIndex);
                }
            }
        });

        select_day.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                int year = Integer.parseInt(YEARS[selectYearIndex].substring(0, YEARS[selectYearIndex].length() - 1));
                int month = Integer
                        .parseInt(MONTHS[selectMonthIndex].substring(0, MONTHS[selectMonthIndex].length() - 1));
                // The labels are rebuilt only to read the text at the new index; they match the
                // wheel because they come from the same year and month.
                String[] days = convertDays(year, month);
                day = days[newVal];
                selectDayIndex = newVal;
            }
        });
    }

    /**
     * Returns one label per day, numbered from 1 and each followed by the common_099 suffix;
     * February 2023 gives 28 labels.
     */
    private String[] convertDays(int year, int month) {
        int days = getDaysByYearMonth(year, month);
        String[] vDays = new String[days];
        for (int i = 0; i < days; i++) {
            vDays[i] = (i + 1) + StringUtils.getStringResources(R.string.common_099);
        }
        return vDays;
    }

    /**
     * 根据月 获取对应的天数
     */
    private static int getDaysByYearMonth(int year, int month) {
        // A fresh Calendar is set to day 1 of the month; set takes zero-based months, hence month
        // - 1.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        // roll wraps within the month without changing it, so from day 1 it lands on the last day:
        // 29 for February 2024, 28 for February 2023.
        calendar.roll(Calendar.DATE, -1);// 回滚一天，即最后一天
        int maxDate = calendar.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * Receives year.month.day with no zero padding, built from the selected labels.
     */
    public interface DateSelectorListener {
        void onSelect(String date);
    }
}
