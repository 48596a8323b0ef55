/*
 * Shows the days of lstMonthCus as a horizontal strip, seven cells to a screen width, and moves a
 * golden highlight when a cell is tapped or when reSetSelectLocation is called. Only taps notify
 * the listener, which receives the day's cusDate. setCustomPlanReformer must run before
 * reSetSelectLocation, because that call sets customPlanReformer. While binding, DateAdapter
 * records each item view in viewSparseArray and points selectView at the selected cell, and
 * selectNewDate relies on both. When a feedback-day string has been stored, a hint bubble appears
 * above the current week's first feedback day for five seconds, and the stored string is cleared
 * as soon as it is read.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.common.CustomizeSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class CustomizedDetailCalendarView extends NestedScrollView {

    /**
     * Called only from a tap on a cell; reSetSelectLocation moves the highlight without notifying
     * it.
     */
    private OnDateSelectChangeListener onDateSelectChangeListener;
    /** 当前选中的View */
    private View selectView;
    private RecyclerView date_recyclerView;
    private LinearLayout customized_bubble_layout;
    private RTextView customized_bubble_hint;
    private ImageView customized_bubble_icon;
    /**
     * Maps an adapter position to the whole item view bound there, not to its root_layout. It is
     * refilled by onBind and replaced with an empty array on every setCustomPlanReformer call, so
     * positions that have never been bound have no entry.
     */
    private SparseArray<View> viewSparseArray = new SparseArray<>();
    private DateAdapter dateAdapter;
    private CustomPlanReformer customPlanReformer;
    /**
     * Index in lstMonthCus of the first feedback day of the current week, or -1 when there is
     * none; it positions the bubble.
     */
    private int nFeedBackIndex = -1;

    public CustomizedDetailCalendarView(Context context) {
        this(context, null);
    }

    public CustomizedDetailCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedDetailCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    private void onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.customized_detail_calendar_layout, this, true);
        date_recyclerView = view.findViewById(R.id.recycler_View);
        customized_bubble_layout = view.findViewById(R.id.customized_bubble_layout);
        customized_bubble_hint = view.findViewById(R.id.customized_bubble_hint);
        customized_bubble_icon = view.findViewById(R.id.customized_bubble_icon);
    }

    /**
     * With selectIndex -1, each item's isSelectDay stays as delivered; any other value marks only
     * that index as selected and clears the rest.
     */
    public void setCustomPlanReformer(CustomPlanReformer customPlanReformer, int selectIndex) {
        this.customPlanReformer = customPlanReformer;
        // Falls back to the first day's weekId when StringUtils.isNull reports nWeekId as empty,
        // so lstMonthCus must then hold at least one day.
        String weekId = StringUtils.isNull(customPlanReformer.nWeekId) ? this.customPlanReformer.lstMonthCus.get(0).weekId : this.customPlanReformer.nWeekId;
        nFeedBackIndex = -1;
        viewSparseArray = new SparseArray<>();
        for (int i = 0; i < customPlanReformer.lstMonthCus.size(); i++) {
            EntlstMonthCusData entlstMonthCusData = customPlanReformer.lstMonthCus.get(i);
            // The nFeedBackIndex < 0 test keeps the first matching day, so later feedback days in
            // the same week do not move the bubble.
            if (weekId.equals(entlstMonthCusData.weekId) && "1".equals(entlstMonthCusData.isFeedBackDay) && nFeedBackIndex < 0) {
                nFeedBackIndex = i;
            }
            if (selectIndex != -1) {
                entlstMonthCusData.isSelectDay = selectIndex == i ? true : false;
            }
        }

        // Lets RecyclerView cache one view per day, so cells that scroll off screen are less
        // likely to be recycled for other positions.
        date_recyclerView.setItemViewCacheSize(customPlanReformer.lstMonthCus.size());
        date_recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false) {

            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                // Rounds the day count up to whole rows of seven; for 30 days that is 4 + 1 = 5,
                // giving five extra screen widths of layout space, so cells well past the visible
                // seven get laid out and bound early.
                int rowCount = customPlanReformer.lstMonthCus.size() / 7 + (customPlanReformer.lstMonthCus.size() % 7 > 0 ? 1 : 0);
                return BaseApplication.screenWidth *  rowCount;
            }
        });
        // The adapter and tap listener are created only once. Later calls swap in the new list
        // through replaceAll and do not scroll.
        if (dateAdapter == null) {
            dateAdapter = new DateAdapter(getContext(), customPlanReformer.lstMonthCus, R.layout.customized_detail_day_item_layout);
            dateAdapter.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(View itemView, int viewType, int position) {
                  View rootView = itemView.findViewById(R.id.root_layout);
                  // Tapping the cell that is already highlighted does nothing, and the listener is
                  // not called.
                  if (selectView == rootView) return;
                  // Depends on onBind having set selectView to the root_layout of a selected,
                  // tagged cell.
                  selectNewDate(rootView);

                  if(onDateSelectChangeListener != null) {
                      onDateSelectChangeListener.onDateSelect(CustomizedDetailCalendarView.this.customPlanReformer.lstMonthCus.get(position).cusDate);
                  }
                }
            });
            date_recyclerView.setAdapter(dateAdapter);
            // With no explicit selection, the strip opens at trainInitIndex.
            date_recyclerView.scrollToPosition(selectIndex == -1 ? customPlanReformer.trainInitIndex : selectIndex);
        } else {
            dateAdapter.replaceAll(customPlanReformer.lstMonthCus);
        }

        // Acts once: the stored value is cleared before the range check, so it is used up even
        // when no bubble is shown.
        String customizedFeedBackDay = CustomizeSharePreferenceUtils.getCustomizedFeedBackDay();
        if (!StringUtils.isNull(customizedFeedBackDay)) {
            CustomizeSharePreferenceUtils.putCustomizedFeedBackDay("");
            // The bubble is shown only when the feedback day falls within the first seven cells,
            // which is the first screenful.
            if (nFeedBackIndex < 0 || nFeedBackIndex >= 7) return;

            customized_bubble_layout.setVisibility(VISIBLE);
            customized_bubble_hint.setText(String.format(StringUtils.getStringResources(R.string.model7_153), customizedFeedBackDay));

            FrameLayout.LayoutParams bubbleLayoutParams = (FrameLayout.LayoutParams) customized_bubble_layout.getLayoutParams();
            // With cell width w = screenWidth / 7, the margin is w * (7 - i) - w / 2 - 15dp, the
            // distance from the right edge to the centre of cell i, less 15dp. For a 1080px
            // screen, w is 154; for i = 2 that gives 770 - 77 = 693px minus 15dp.
            bubbleLayoutParams.rightMargin = BaseApplication.screenWidth / 7 * (7 - nFeedBackIndex) - BaseApplication.screenWidth / 7 / 2 - CompDeviceInfoUtils.convertOfDip(getContext(), 15);
            LinearLayout.LayoutParams iconLayoutParams = (LinearLayout.LayoutParams) customized_bubble_icon.getLayoutParams();
            iconLayoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 8.5f);

            // Handler() binds to the calling thread's looper; the bubble is hidden 5000 ms later.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    customized_bubble_layout.setVisibility(GONE);
                }
            }, 5000);
        }
    }

    /**
     * Scrolls to the first day whose cusDate matches, then stops searching. The highlight moves
     * only if that position has already been bound, and the listener is not notified. cusDate must
     * be non-null.
     */
    public void reSetSelectLocation(String cusDate) {
        for (int i = 0; i < customPlanReformer.lstMonthCus.size(); i++) {
            if (cusDate.equals(customPlanReformer.lstMonthCus.get(i).cusDate)) {
                date_recyclerView.scrollToPosition(i);
                // viewSparseArray stores the whole item view, so root_layout is looked up inside
                // it, matching what a tap passes in.
                View rootView = viewSparseArray.get(i);
                if (rootView != null) {
                    View view = rootView.findViewById(R.id.root_layout);
                    if (selectView == view) return;
                    selectNewDate(view);
                }
                break;
            }
        }
    }

    /**
     * Restores the old cell's text colour using the same order onBind uses (today, then over-VIP
     * date, then train or feedback day, then default). It reads that cell's data from the tag set
     * in onBind.
     */
    private void selectNewDate(View sView) {
        //将之前选中的重置
        EntlstMonthCusData lastData = (EntlstMonthCusData) selectView.getTag();
        TextView lastSelectTextView = selectView.findViewById(R.id.item_bg);
        lastSelectTextView.setBackgroundResource(0);
        if (lastData.isToday) {
            lastSelectTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dbb76a));
        } else if ("1".equals(lastData.isOverVipDate)) {
            lastSelectTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e6e6e6));
        } else if ("1".equals(lastData.isTrainDay) || "1".equals(lastData.isFeedBackDay)) {
            lastSelectTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2023));
        } else {
            lastSelectTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        }

        //选中新的日期
        selectView = sView;
        // Stores only the view; isSelectDay on the items is left unchanged here.
        TextView itemBgView = selectView.findViewById(R.id.item_bg);
        itemBgView.setBackgroundResource(R.mipmap.calendar_golden);
        itemBgView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * An inner class, so binding writes the outer view's viewSparseArray and selectView directly.
     */
    class DateAdapter extends SuperAdapter<EntlstMonthCusData> {

        public DateAdapter(Context context, List<EntlstMonthCusData> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntlstMonthCusData item) {
            viewSparseArray.put(layoutPosition, holder.itemView);
            RelativeLayout root_layout = (RelativeLayout) holder.findViewById(R.id.root_layout);
            // Each cell is fixed at a seventh of the screen width, so seven cells fill one screen,
            // as the bubble margin math assumes.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(BaseApplication.screenWidth / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
            root_layout.setLayoutParams(layoutParams);
            // Tagged with its day data so selectNewDate can recolour the cell after it loses the
            // highlight.
            root_layout.setTag(item);
            TextView week_num = (TextView) holder.findViewById(R.id.week_num);
            TextView item_bg = (TextView) holder.findViewById(R.id.item_bg);
            ImageView done_icon = (ImageView) holder.findViewById(R.id.done_icon);
            TextView day_intro = (TextView) holder.findViewById(R.id.day_intro);
            week_num.setText(convertWeekNum(DateUtils.dayForWeek(item.cusDate)));
            // Today shows the model7_154 label instead of its day number.
            item_bg.setText(item.isToday ? StringUtils.getStringResources(R.string.model7_154) : item.cusDay);
            //处理当前选择的日期
            if (item.isSelectDay) {
                item_bg.setBackgroundResource(R.mipmap.calendar_golden);
                item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                item_bg.setBackgroundResource(0);
                if (item.isToday) {//如果是当天
                    item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_dbb76a));
                } else {
                    if ("1".equals(item.isOverVipDate)) {
                        item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_e6e6e6));
                    } else if ("1".equals(item.isTrainDay) || "1".equals(item.isFeedBackDay)) {
                        item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2023));
                    } else {
                        item_bg.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
                    }
                }
            }
            //处理日期下方的状态文案
            if ("1".equals(item.isOverVipDate)) {
                // An over-VIP day hides the caption whatever its other flags are; INVISIBLE keeps
                // the space, so all cells stay the same height.
                day_intro.setVisibility(View.INVISIBLE);
            } else if ("1".equals(item.isFeedBackDay)) {
                day_intro.setVisibility(View.VISIBLE);
                day_intro.setText(StringUtils.getStringResources(R.string.model7_155));
                day_intro.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
            } else if ("2".equals(item.isTrainDay)) {
                day_intro.setVisibility(View.VISIBLE);
                day_intro.setText(StringUtils.getStringResources(R.string.common_316));
                day_intro.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
            } else {
                day_intro.setVisibility(View.INVISIBLE);
            }
            // isFinish "1" shows the done icon; any other value, null included, hides it.
            done_icon.setVisibility("1".equals(item.isFinish) ? View.VISIBLE : View.INVISIBLE);
            //保存选择的
            if (item.isSelectDay) {
                // If more than one item has isSelectDay set, the one bound last becomes
                // selectView.
                selectView = root_layout;
            }
        }
    }

    /**
     * Turns the value from DateUtils.dayForWeek into a label: 1 through 6 map to common_124
     * through common_129, 7 maps to common_099, and any other value gives an empty string.
     */
    private String convertWeekNum(int weekNum) {
        switch (weekNum) {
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
                return StringUtils.getStringResources(R.string.common_099);
            default:
                return "";
        }
    }

    public interface OnDateSelectChangeListener {

        public void onDateSelect(String cusDate);
    }

    public void setOnDateSelectChangeListener(OnDateSelectChangeListener onDateSelectChangeListener) {
        this.onDateSelectChangeListener = onDateSelectChangeListener;
    }

}
