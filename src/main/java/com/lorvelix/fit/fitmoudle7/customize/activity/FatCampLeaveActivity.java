/*
 * Lets the user pause a camp plan by choosing a start day from a bottom calendar dialog and a
 * length of 1 to 5 days, then confirming. initDate turns the START_TIME and END_TIME extras into
 * one flat list of cells for a 7-column grid: for each month, a header row, blank padding cells,
 * and one cell per day. CalendarAdapter's click handler writes leaveStartTime and the start-date
 * text, and the confirm handler reads both. Confirming shows a dialog with the computed end date;
 * its positive button opens a progress dialog and sends a campPause request. Success posts an
 * EventBus string, shows a toast and finishes; failure toasts any message and also finishes.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class FatCampLeaveActivity extends BaseActivity{
    /**
     * START_TIME and END_TIME bound the calendar and are reformatted to yyyy-MM-dd.
     * DEFAULT_LEAVE_START_TIME is compared as raw text against yyyy-MM-dd day keys, so it must
     * already use that pattern.
     */
    public static final String START_TIME = "start.time";
    public static final String END_TIME = "end.time";
    public static final String DEFAULT_LEAVE_START_TIME = "default.leave.start.time";
    private TextView start_time_date, leave_days;
    private ImageView btn_minus, btn_add;
    private Dialog campDialog;
    private CalendarAdapter adapter;
    private ArrayList<EntloseFatPlanData> dataList;
    private String leaveStartTime;
    /**
     * Kept between 1 and 5 by fitOnClick; setLeaveDays greys out the button at each bound.
     */
    private int leaveDays = 1;
    /**
     * Shared by initDate and the confirm handler to parse and print day keys. The day loop in
     * initDate stops on string equality, so this pattern must match the reformatted END_TIME text.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
    /**
     * Month header cells map to view type 0 and the month layout. Day cells and padding cells both
     * map to type 1 and the calendar cell layout.
     */
    IMulItemViewType<EntloseFatPlanData> iMulItemViewType = new IMulItemViewType<EntloseFatPlanData>() {
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position, EntloseFatPlanData entloseFatPlanData) {
            return !entloseFatPlanData.isMonthItem ? 1 : 0;
        }

        @Override
        public int getLayoutId(int viewType) {
            return viewType == 0 ? R.layout.fat_camp_month_item_layout : R.layout.fat_camp_calendar_item_layout;
        }
    };

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fat_camp_leave_layout);
        // Assigned before any click can reach the confirm handler or the result callbacks, which
        // all use this DialogManager.
        dialog = new DialogManager();
        initView();
        // Runs after initView because it writes start_time_date's text for the preselected day.
        initDate();
    }

    @Override
    public <T> void getDataSuccess(T t) {
        super.getDataSuccess(t);
        // A plain string event, so any subscriber to that string is told the pause went through;
        // the progress dialog is closed before the activity finishes.
        EventBus.getDefault().post("camp.leave.success");
        ToastUtils.makeToast(getString(R.string.fit_001_082));
        dialog.closeDialog();
        finish();
    }

    @Override
    public <T> void getDataFail(T ty) {
        super.getDataFail(ty);
        // The failure payload may be a String or a Throwable; an empty message shows no toast, but
        // the activity closes either way.
        if (ty instanceof String) {
            if (!StringUtils.isNull((String) ty)) ToastUtils.makeToast((String) ty);
        } else if (ty instanceof Throwable) {
            if (!StringUtils.isNull(((Throwable) ty).getMessage()))
                ToastUtils.makeToast(((Throwable) ty).getMessage());
        }
        dialog.closeDialog();
        finish();
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        if (v.getId() == R.id.btn_minus) {
            // Clicks past the 1 or 5 bound are ignored, so leaveDays never leaves that range.
            if (leaveDays == 1) return;
            leaveDays--;
            setLeaveDays();
        } else if (v.getId() == R.id.btn_add) {
            if (leaveDays == 5) return;
            leaveDays++;
            setLeaveDays();
        } else if (v.getId() == R.id.start_time_date) {
            createCampLeaveDialog();
        } else if (v.getId() == R.id.confirm_leave) {
            // Keeps only the text before the first space of the displayed start date for the
            // message; the request itself uses leaveStartTime.
            String s = start_time_date.getText().toString().split(" ")[0];
            String endTime;
            String campLeaveInfo;
            if (leaveDays == 1) {
                endTime = s;
                campLeaveInfo = String.format(getString(R.string.fit_001_077), endTime, String.valueOf(leaveDays));
            } else {
                try {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(format.parse(leaveStartTime));
                    // The end day is inclusive: start + leaveDays - 1. Calendar is lenient by
                    // default, so a day-of-year past a month or year end rolls over. For example,
                    // 3 days from the 30th of a 31-day month ends on the 1st of the next month.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + leaveDays - 1);
                    endTime = DateUtils.campLeaveConvertDate(format.format(calendar.getTime()), false);
                    campLeaveInfo = String.format(getString(R.string.fit_001_078), s, endTime, String.valueOf(leaveDays));
                } catch (Exception e) {
                    // If parsing fails, both strings become empty and the confirm dialog still
                    // opens with an empty message.
                    endTime = campLeaveInfo = "";
                    LogUtils.e(e);
                }
            }
            // The request is sent only on the positive button, using leaveStartTime in yyyy-MM-dd
            // form and the day count as a string.
            dialog.campLeaveConfirmDialog((dialogInterface, which) -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    dialog.createProgressDialog(this);
                    RequestModel requestModel = new RequestModel();
                    requestModel.startTime = leaveStartTime;
                    requestModel.pauseDay = String.valueOf(leaveDays);
                    // The progress dialog opened just above is closed by getDataSuccess or
                    // getDataFail.
                    new CustomPresenterImpl(this).campPause(requestModel, this);
                }
            }, this, campLeaveInfo, getString(R.string.fit_001_079));
        }
    }

    private void initView() {
        CustomToolBar mToolBar = findViewById(R.id.toolbar);
        mToolBar.setTitle(getString(R.string.common_316));
        mToolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        mToolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        mToolBar.setBackgroundResource(R.color.white);
        setSupportActionBar(mToolBar);
        applyImmersive(true, mToolBar);
        RelativeLayout.LayoutParams startTimeTitle = (RelativeLayout.LayoutParams) findViewById(R.id.start_time_title).getLayoutParams();
        // Pushes the title down by 19.5% of the real screen height.
        startTimeTitle.topMargin = (int) (BaseApplication.screenRealHeight * 0.195f);
        start_time_date = findViewById(R.id.start_time_date);
        start_time_date.setOnClickListener(new FitAction(this));
        btn_minus = findViewById(R.id.btn_minus);
        btn_minus.setOnClickListener(new FitAction(this));
        btn_add = findViewById(R.id.btn_add);
        btn_add.setOnClickListener(new FitAction(this));
        leave_days = findViewById(R.id.leave_days);
        leave_days.setTypeface(TextUtils.getFontFaceImpact());
        // Draws the initial count of 1 and the greyed minus button before any data is loaded.
        setLeaveDays();
        findViewById(R.id.confirm_leave).setOnClickListener(new FitAction(this));
    }

    private void initDate() {
        try {
            // Both bounds are reformatted to yyyy-MM-dd so the loop below can compare them with
            // format's output as strings.
            String startTime = DateUtils.StringToFormat(getIntent().getStringExtra(START_TIME), "yyyy-MM-dd");
            String endTime = DateUtils.StringToFormat(getIntent().getStringExtra(END_TIME), "yyyy-MM-dd");
            leaveStartTime = getIntent().getStringExtra(DEFAULT_LEAVE_START_TIME);
            ArrayList<EntloseFatPlanData> dataList = new ArrayList<>();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(startTime));
            EntloseFatPlanData startItem = new EntloseFatPlanData();
            startItem.loseFatDate = startTime;
            dataList.add(startItem);
            String date = format.format(calendar.getTime());
            // Both ends are included. When start equals end, the list holds one day; when they are
            // three days apart, it holds four.
            while (!date.equals(endTime)) {
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                date = format.format(calendar.getTime());
                EntloseFatPlanData item = new EntloseFatPlanData();
                item.loseFatDate = date;
                dataList.add(item);
            }
            // The final day is flagged so its cell shows the last_day marker.
            EntloseFatPlanData lastItem = dataList.get(dataList.size() - 1);
            lastItem.isLastTrainDay = true;

            this.dataList = new ArrayList<>();
            String currentMonth = "";
            ArrayList<ArrayList<EntloseFatPlanData>> monthLists = new ArrayList<>();
            ArrayList<EntloseFatPlanData> monthList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                EntloseFatPlanData data = dataList.get(i);
                // The month keeps its two digits, such as "09", while the day drops a leading
                // zero, so "05" becomes "5".
                data.campMonth = getCurrentMonth(data.loseFatDate);
                data.campDay = getCurrentDay(data.loseFatDate);
                // Counts as today only when DateUtils.forMate yields exactly the same text as the
                // day key.
                data.isToday = data.loseFatDate.equals(DateUtils.forMate(Calendar.getInstance().getTime()));
                // Preselects the default start day and shows it. If the extra is null, this
                // throws, the catch below logs it, and the calendar keeps whatever was built so
                // far.
                if (leaveStartTime.equals(data.loseFatDate)) {
                    start_time_date.setText(DateUtils.campLeaveConvertDate(data.loseFatDate, data.isToday));
                    data.isSelect = true;
                }
                // Days before the default start are disabled and drawn grey; the start day itself
                // stays enabled because isAfterDefaultDate accepts a difference of zero.
                data.enableClick = isAfterDefaultDate(data.loseFatDate);
                // A new group starts whenever the month text changes; this works because the days
                // are consecutive.
                if (!currentMonth.equals(data.campMonth)) {
                    currentMonth = data.campMonth;
                    if (monthList.size() > 0) {
                        monthLists.add(monthList);
                        monthList = new ArrayList<>();
                    }
                }
                monthList.add(data);
                if (i == dataList.size() - 1) {//防止最后一个月份数据遗漏
                    monthLists.add(monthList);
                }
            }

            for (ArrayList<EntloseFatPlanData> monthData : monthLists) {
                EntloseFatPlanData firstItem = monthData.get(0);
                // dayForWeek value 1 is treated as the first grid column. For example, a value of
                // 3 inserts two blank cells before the month's first day.
                int weekDay = DateUtils.dayForWeek(firstItem.loseFatDate);//一周内具体的某一天。
                for (int i = 0; i < weekDay - 1; i++) {//第一个元素之前添加 IsShowItem=false 的空元素。
                    EntloseFatPlanData emptyData = new EntloseFatPlanData();
                    emptyData.isShowItem = false;
                    monthData.add(0, emptyData);
                }
                // For example, a last-day value of 5 appends two blanks. Together with the leading
                // blanks, this makes every month's body a multiple of 7 cells, since the day count
                // is congruent to last - first + 1 mod 7.
                int lastWeekDay = DateUtils.dayForWeek(monthData.get(monthData.size() - 1).loseFatDate);
                for (int i = 0; i < (7 - lastWeekDay); i++) {//最后一个元素之后添加 IsShowItem=false 的空元素。
                    EntloseFatPlanData emptyData = new EntloseFatPlanData();
                    emptyData.isShowItem = false;
                    monthData.add(emptyData);
                }
                // Each cell is inserted at index 0 while i counts down, so the final row order is
                // i = 1..7 and i equals the column. Only columns from the first day's column
                // onward are visible, and the label sits in that column. The underline is inset on
                // the left in the label column and on the right in column 7, so it runs from the
                // first day to the row's end.
                for (int i = 7; i > 0; i--) {
                    EntloseFatPlanData monthItem = new EntloseFatPlanData();
                    monthItem.isMonthItem = true;
                    // Only the first month's header gets the extra 3.5dp top margin.
                    if (monthLists.indexOf(monthData) == 0) {
                        monthItem.topMargin = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 3.5f);
                    }
                    if (i == weekDay) {// 月份标签所在列（与当月第一天同列）
                        // Drops a leading zero from the month and appends 月, so "09" becomes "9月".
                        monthItem.campMonth = ("0".equals(String.valueOf(firstItem.campMonth.charAt(0))) ? firstItem.campMonth.substring(1) : firstItem.campMonth) + "月";
                        // Half of what is left of a one-seventh column after 32dp. For example,
                        // with a width of 1080 px and 32dp equal to 96 px, this gives (154 - 96) /
                        // 2 = 29.
                        monthItem.underLineLeftMargin = ((BaseApplication.screenWidth / 7) - CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 32f)) / 2;
                        monthItem.underLineRightMargin = 0;
                    } else if (i == 7) {// 最后一列
                        monthItem.underLineLeftMargin = 0;
                        monthItem.underLineRightMargin = ((BaseApplication.screenWidth / 7) - CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 32f)) / 2;
                    } else {
                        monthItem.underLineLeftMargin = 0;
                        monthItem.underLineRightMargin = 0;
                    }
                    monthItem.isShowItem = i >= weekDay;
                    monthData.add(0, monthItem);
                }
                // Each month adds a 7-cell header plus a body that is a multiple of 7, so rows
                // stay aligned in the 7-span grid.
                this.dataList.addAll(monthData);
            }
        } catch (Exception e) {
            // Any failure is only logged; the calendar then shows whatever was added before it.
            LogUtils.e(e);
        }
    }

    /**
     * Expects yyyy-MM-dd and returns the middle field with any leading zero kept.
     */
    private String getCurrentMonth(String currentDate) {
        String[] split = currentDate.split("-");
        return split[1];
    }

    private String getCurrentDay(String currentDate) {
        String[] split = currentDate.split("-");
        return "0".equals(String.valueOf(split[2].charAt(0))) ? split[2].substring(1) : split[2];
    }

    /**
     * True when the day is on or after leaveStartTime. Because the click handler changes
     * leaveStartTime, it is read here while initDate runs, when it still holds the default start.
     */
    private boolean isAfterDefaultDate(String d) {
        Date useDate = DateUtils.stringToDate(d);
        Date maxEnableDate = DateUtils.stringToDate(leaveStartTime);
        long diff = useDate.getTime() - maxEnableDate.getTime();
        return diff >= 0;
    }

    /**
     * Shows the count and swaps to the grey icons at 1 and 5, matching the bounds in fitOnClick.
     */
    private void setLeaveDays() {
        leave_days.setText(String.valueOf(leaveDays));
        btn_minus.setImageResource(leaveDays == 1 ? R.mipmap.btn_order_minus_grey : R.mipmap.btn_order_minus_black);
        btn_add.setImageResource(leaveDays == 5 ? R.mipmap.btn_order_add_grey : R.mipmap.btn_order_add_black);
    }

    /**
     * The dialog is built once and reused. Later opens call replaceAll with the list, so selection
     * changes made by the click handler are bound before show.
     */
    private void createCampLeaveDialog() {
        if (campDialog == null) {
            campDialog = new Dialog(this);
            campDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            campDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            campDialog.setContentView(R.layout.fat_camp_calendar_layout);
            campDialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
            WindowManager.LayoutParams params = campDialog.getWindow().getAttributes();
            params.width = BaseApplication.screenWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            campDialog.getWindow().setAttributes(params);
            RecyclerView recyclerView = campDialog.findViewById(R.id.date_recyclerView);
            // Cells are screenWidth / 7 wide, so the leftover pixels go to the left padding. For
            // example, 1080 % 7 = 2, next to 7 * 154 = 1078.
            recyclerView.setPadding(BaseApplication.screenWidth % 7, 0, 0, 0);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 7));
        }
        if (adapter == null) {
            adapter = new CalendarAdapter(this, dataList, iMulItemViewType);
            ((RecyclerView) campDialog.findViewById(R.id.date_recyclerView)).setAdapter(adapter);
        } else {
            adapter.replaceAll(dataList);
        }
        campDialog.show();
    }

    /**
     * Binds both view types from the flat list; clicks change the shared selection and
     * leaveStartTime.
     */
    class CalendarAdapter extends SuperAdapter<EntloseFatPlanData> {

        public CalendarAdapter(Context context, List<EntloseFatPlanData> mDatas, IMulItemViewType<EntloseFatPlanData> mulItemViewType) {
            super(context, mDatas, mulItemViewType);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final EntloseFatPlanData item) {
            holder.itemView.setTag(item);
            if (viewType == 1) {
                // Each day cell is forced to a seventh of the screen width, matching the 248 and
                // 303 arithmetic.
                holder.findViewById(R.id.item_view).getLayoutParams().width = BaseApplication.screenWidth / 7;
                TextView item_date = (TextView) holder.findViewById(R.id.item_date);
                //日
                item_date.setText(item.campDay);
                item_date.setTextColor(ContextCompat.getColor(getContext(), item.enableClick ? R.color.color_1d2023 : R.color.color_c8c8c8));
                if (item.isSelect) {
                    item_date.setBackgroundResource(R.mipmap.plan_img_checkmark);
                } else {
                    item_date.setBackgroundResource(0);
                }
                holder.itemView.setOnClickListener(v -> {
                    // Disabled days ignore clicks. Otherwise every selection is cleared and the
                    // clicked index is marked, since the adapter was built over the same dataList.
                    if(!item.enableClick) return;
                    for (EntloseFatPlanData d : dataList) {
                        d.isSelect = false;
                    }
                    dataList.get(layoutPosition).isSelect = true;
                    campDialog.dismiss();
                    leaveStartTime = item.loseFatDate;
                    // Sets the new start the confirm handler reads; the leave day count is not
                    // reset.
                    start_time_date.setText(DateUtils.campLeaveConvertDate(item.loseFatDate, item.isToday));
                });
                // Shown only on the cell flagged as the final day in initDate.
                holder.findViewById(R.id.last_day).setVisibility(item.isLastTrainDay ? View.VISIBLE : View.GONE);
            } else {
                // Header cells are visible from the first day's column onward; earlier ones act as
                // placeholders.
                if (item.isShowItem) {
                    holder.findViewById(R.id.month_root_layout).setVisibility(View.VISIBLE);
                    holder.findViewById(R.id.month_under_line).setVisibility(View.VISIBLE);
                    //月
                    TextView month_value = (TextView) holder.findViewById(R.id.month_value);
                    month_value.setText(item.campMonth);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) month_value.getLayoutParams();
                    params.topMargin = item.topMargin;
                    LinearLayout.LayoutParams under_line_params = (LinearLayout.LayoutParams) holder.findViewById(R.id.month_under_line).getLayoutParams();
                    under_line_params.leftMargin = item.underLineLeftMargin;
                    under_line_params.rightMargin = item.underLineRightMargin;
                } else {//占位 item
                    // INVISIBLE rather than GONE, so the placeholder keeps its grid slot.
                    holder.findViewById(R.id.month_root_layout).setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same page animation as the toolbar's home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false without calling super, so every key other than Back goes unhandled here.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's navigation icon arrives as android.R.id.home.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
