/*
 * A month calendar view that shows one month at a time as a 42-cell grid and lets the user page
 * between the month of the earliest weight record and the current month. setPageData loads that
 * earliest record, fixes the bounds minDate and maxDate, draws the current month and wires the two
 * arrow buttons. Each page change moves selectDate one month and calls setCalendarData, which
 * greys the arrow at a bound, pads the month with neighbouring days and pushes the list into a
 * single reused adapter. Month keys are "yyyy-MM" strings, and bounds are checked by string
 * equality.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.GridDateAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.CalendarDateModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.DateUtils10;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class CalendarNewView extends RelativeLayout {

    private GridDateAdapter gridDateAdapter;
    private TextView calendar_date;
    private RelativeLayout calendar_before_btn, calendar_after_btn;
    private ImageView before_img,after_img;
    private GridView gridView;

    public CalendarNewView(Context context) {
        this(context, null);
    }

    public CalendarNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarNewView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        addView(onCreateView());
    }

    /**
     * Inflates the layout without a parent and returns it for the constructor to add. It caches
     * the child views, sizes the grid and then calls setPageData, so those views exist before any
     * click listener uses them.
     */
    private View onCreateView(){

        View calendarView = View.inflate(getContext(), R.layout.calendar_new_view,null);
        gridView = calendarView.findViewById(R.id.calendar_gridView);
        calendar_date = calendarView.findViewById(R.id.calendar_date);
        calendar_before_btn = calendarView.findViewById(R.id.calendar_before_btn);
        before_img = calendarView.findViewById(R.id.before_img);
        calendar_after_btn = calendarView.findViewById(R.id.calendar_after_btn);
        after_img = calendarView.findViewById(R.id.after_img);

        LinearLayout.LayoutParams gridViewParm = (LinearLayout.LayoutParams)gridView.getLayoutParams();
        gridViewParm.width = BaseApplication.screenWidth;
        // Six rows, each 0.85 of one seventh of the screen width: with a width of 1080 a row is
        // about 130 px and the grid about 780 px.
        gridViewParm.height = (int) (BaseApplication.screenWidth / 7 * 0.85) * 6;

        setPageData();
        return calendarView;
    }

    //当前选中的日期
    private String selectDate;
    //控制下一页显示
    private String maxDate;
    //控制上一页显示
    private String minDate;
    //记录首次体重日期
    private WeightModel2 earliestData;

    public void setPageData() {
        // Once an earliest record has been loaded, later calls do nothing. While none exists, each
        // call reads it again and resets the page to the current month.
        if (earliestData != null) return;
        earliestData = WeightCommender.getInstance().getEarliestData();

        String todayDate = new SimpleDateFormat("yyyy-MM", new Locale("zh", "CN")).format(Calendar.getInstance().getTime());
        selectDate = todayDate;
        maxDate = todayDate;
        try {
            if (earliestData == null){
                minDate = todayDate;
            }else {
                // The month is zero-padded so the bound matches the "yyyy-MM" form of selectDate;
                // month 5 becomes "05".
                minDate = earliestData.year + "-" + (earliestData.month < 10 ? "0" + earliestData.month : earliestData.month);
            }
        } catch (Exception e) {
            LogUtils.e(e);
            // On any failure while building the bound, the earliest page is the current month, so
            // the back arrow stays inert.
            minDate = selectDate;
        }

        setCalendarData(selectDate);

        calendar_before_btn.setOnClickListener(v -> {
            //已经是最早的了
            if (minDate.equals(selectDate)) return;
            selectDate = DateUtils10.getLastMonthDate(selectDate);
            setCalendarData(selectDate);
        });

        calendar_after_btn.setOnClickListener(v -> {
            //已经是最新的了
            if (maxDate.equals(selectDate)) return;
            selectDate = DateUtils10.getNextMonthDate(selectDate);
            setCalendarData(selectDate);
        });
    }

    /**
     * Expects a dash-separated date with at least two fields. Its first two fields form the month
     * key, and the grid is redrawn only when that month is the one on screen.
     */
    public void refreshPageData(String strData){
        String[] split = strData.split("-");
        String month = split[0] + "-" + split[1];
        if (month.equals(selectDate)){
            setCalendarData(month);
        }
    }

    //日历的内容和状态设置
    private void setCalendarData(String strToday) {
        // At a bound the arrow turns grey. The click handlers check the same bound comparisons.
        before_img.setImageResource(minDate.equals(selectDate)? R.mipmap.btn_calendar_before_grey : R.mipmap.btn_calendar_before_black);
        after_img.setImageResource(maxDate.equals(selectDate)? R.mipmap.btn_calendar_after_grey : R.mipmap.btn_calendar_after_black);
        // The title shows the selected month as "yyyy.MM", while the day cells come from strToday.
        calendar_date.setText(selectDate.replace("-", "."));
        ArrayList<CalendarDateModel> dateList = DateUtils10.getAllDaysMonthByDate(strToday);

        // firstWeek is the column of the month's first day. That many earlier days are prepended,
        // each one day further back, so the 1st lands in that column.
        int firstWeek = DateUtils10.dayForWeek(dateList.get(0).strDay);

        String strFirstDay = dateList.get(0).strDay;
        int tempFirst = 0;
        while (tempFirst < firstWeek) {
            tempFirst++;
            String strDate = DateUtils10.getNextDate(strFirstDay, -tempFirst);

            CalendarDateModel item = new CalendarDateModel();
            item.strDay = strDate;
            item.isCurrentMonth = false;
            dateList.add(0, item);
        }

        //如果有填充完没有满6行，补全后面的天数
        int lastWeek = 42 - dateList.size();
        String strLastDay = dateList.get(dateList.size() - 1).strDay;
        int tempLast = 0;
        while (tempLast < lastWeek) {
            tempLast++;
            String strDate = DateUtils10.getNextDate(strLastDay, tempLast);

            CalendarDateModel item = new CalendarDateModel();
            item.strDay = strDate;
            item.isCurrentMonth = false;
            dateList.add(item);
        }

        // A fully transparent selector, so tapping a cell draws no highlight.
        gridView.setSelector(new ColorDrawable(0x00000000));
        // The adapter is created on the first draw only; later pages replace its list and refresh
        // it.
        if (gridDateAdapter == null) {
            gridDateAdapter = new GridDateAdapter(getContext(), dateList);
            gridView.setAdapter(gridDateAdapter);
        }else {
            gridDateAdapter.setAllList(dateList);
            gridDateAdapter.notifyDataSetChanged();
        }
    }
}
