/*
 * Shows a training calendar in two forms that share one selected date: a collapsed single week row
 * in a ViewPager, and an expandable seven-column grid of month headers and days in a RecyclerView.
 * setCustomPlanReformer, or setCustomizedPreviewReformer, which wraps it and switches to preview
 * mode, must run before the open button or any tap has an effect. That call builds the week pages,
 * the grid adapter and the shared customPlanReformer. Settling on a week page, tapping a day and
 * toggling the grid all go through customPlanReformer.calendarSelectIndex, which keeps both views
 * on the same date. Expanding or collapsing animates the frame height and smooth-scrolls the grid,
 * and the week pager reappears only after both have finished.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainAboutFeedbackActivity;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * The frame's tag, "open" or "close", is the only record of whether the grid is expanded; the
 * scroll listener, the open button and setWeekViewPagerShowOrHide all read it.
 */
public class CustomizedCalendarView extends NestedScrollView
{
    private ViewPager date_viewPager;
    private RecyclerView date_recyclerView;
    private FrameLayout date_frameLayout;
    private CalendarAdapter adapter;
    /**
     * One horizontal LinearLayout per week page, each holding one CustomizedWeekItemView per day
     * tagged with its cusDate; reSetSelectLocation searches these tags to find which page holds a
     * date.
     */
    private ArrayList<View> weekViewList;
    /**
     * Parallel to convertDateList: it starts as blank placeholder Views, and
     * CalendarAdapter.onBind replaces a slot with the row view bound there, so reSetSelectLocation
     * sees a real day view only for positions that have been bound.
     */
    private ArrayList<View> calendarViewList;
    private CustomPlanReformer customPlanReformer;
    /**
     * Last state reported by onPageScrollStateChanged.
     */
    private int viewPagerState;
    /**
     * Day view last marked as selected, either by onBind for an item with isSelectDay or by
     * reSetSelectLocation.
     */
    private CustomizedWeekItemView selectView;
    /**
     * Set when the grid's scroll goes idle or the smooth scroller finds the target already
     * aligned; together with isHeightChangeFinished it gates setWeekViewPagerShowOrHide.
     */
    private boolean isAnimationFinished = false;
    /**
     * Set when the frame height animation reaches its end value; both completion flags are cleared
     * only on collapse.
     */
    private boolean isHeightChangeFinished = false;
    /**
     * "1" is the plan calendar, where taps select a date; setCustomizedPreviewReformer switches it
     * to "0", where taps only open feedback for feedback days and never change the selection.
     */
    private String fromPage="1";

    public CustomizedCalendarView(Context context) {
        this(context, null);
    }

    public CustomizedCalendarView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CustomizedCalendarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    private void onCreateView()
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.customized_week_date_layout, this, true);
        date_viewPager = (ViewPager) rootView.findViewById(R.id.date_viewPager);
        date_recyclerView = (RecyclerView) rootView.findViewById(R.id.date_recyclerView);
        // Left padding is the remainder of the screen width over seven columns; for example 1080
        // px gives 1080 % 7 = 2 px, leaving 1078 px, which splits into seven columns of 154 px.
        date_viewPager.setPadding(BaseApplication.screenWidth % 7, 0, 0, 0);
        date_recyclerView.setPadding(BaseApplication.screenWidth % 7, 0, 0, 0);
        date_frameLayout = (FrameLayout) rootView.findViewById(R.id.date_frameLayout);
        // Start collapsed; every later getTag().toString() call relies on this tag being non-null.
        date_frameLayout.setTag("close");
        // Seven spans make each grid row one week; vertical scrolling stays off while collapsed,
        // so the grid cannot be dragged inside the short frame.
        date_recyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(getContext(), 7));
        ((ScrollSpeedLinearLayoutManger) date_recyclerView.getLayoutManager()).setIsCanScrollVertically(false);
        date_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Whenever a grid scroll settles, vertical scrolling is re-enabled only if the
                // grid is open, and the scroll half of the show/hide condition is marked done.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ((ScrollSpeedLinearLayoutManger) date_recyclerView.getLayoutManager()).setIsCanScrollVertically("open".equals(date_frameLayout.getTag().toString()));
                    isAnimationFinished = true;
                    setWeekViewPagerShowOrHide();
                }
                LogUtils.e("onScrollStateChanged--", String.valueOf(newState));
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rootView.findViewById(R.id.open_date_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(customPlanReformer == null)
                 return;
                // The tag decides the direction: "close" means the grid is collapsed now and
                // should expand.
                calendarExpandOrClosed("close".equals(date_frameLayout.getTag().toString()));
            }
        });
    }

    public void setCustomizedPreviewReformer(CustomizeReformer customizeReformer){
        // Only the week pages, the grid list and the selected position are copied from the
        // CustomizeReformer; weekViewPagerIndex is not copied.
        fromPage = "0";
        CustomPlanReformer planReformer = new CustomPlanReformer();
        planReformer.viewPagerDataList = customizeReformer.viewPagerDataList;
        planReformer.convertDateList = customizeReformer.convertDateList;
        planReformer.calendarSelectIndex = customizeReformer.selectPosition;
        setCustomPlanReformer(planReformer);
    }

    /**
     * Builds both calendar forms and keeps reformer as the shared state; reformer.convertDateList
     * backs the grid adapter directly, and each inner list of viewPagerDataList becomes one week
     * page.
     */
    public void setCustomPlanReformer(final CustomPlanReformer reformer)
    {
        // One cached item view per grid cell, so off-screen rows can keep their views rather than
        // being rebound.
        date_recyclerView.setItemViewCacheSize(reformer.convertDateList.size());
        calendarViewList = new ArrayList<>();
        for (int i = 0; i < reformer.convertDateList.size(); i++) {
            View view = new View(getContext());
            calendarViewList.add(view);
        }
        customPlanReformer = reformer;
        weekViewList = new ArrayList<>();
        for(ArrayList<EntlstMonthCusData> cusDataList : customPlanReformer.viewPagerDataList){
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            for(final EntlstMonthCusData entlstMonthCusData : cusDataList){
                CustomizedWeekItemView itemView = new CustomizedWeekItemView(getContext());
                // The tag carries the day's date; the click handler ignores a cell whose tag is
                // null.
                itemView.setTag(entlstMonthCusData.cusDate);
                itemView.setItemData(entlstMonthCusData);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(v.getTag() == null){
                            return;
                        }
                        // In preview mode a tap never selects; it only opens the feedback screen
                        // when the day is a feedback day.
                        if("0".equals(fromPage)){
                            if("1".equals(entlstMonthCusData.isFeedBackDay)) {
                                Intent intent = new Intent(getContext(), TrainAboutFeedbackActivity.class);
                                getContext().startActivity(intent);
                                AnimationUtil.pageJumpAnim(getContext(), 0);
                            }
                        }else {
                            reSetSelectLocation(v.getTag().toString());
                        }
                    }
                });
                linearLayout.addView(itemView);
            }
            weekViewList.add(linearLayout);
        }
        date_viewPager.setAdapter(new CustomViewPagerAdapter(weekViewList));
        date_viewPager.setCurrentItem(customPlanReformer.weekViewPagerIndex);
        date_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Callbacks are ignored while the user is dragging the pager; only settling or
                // programmatic scrolls get through.
                if (viewPagerState == ViewPager.SCROLL_STATE_DRAGGING)
                    return;
                // Zero offset means the pager has come to rest exactly on position, so the grid is
                // synced to that week.
                if (positionOffset == 0f && positionOffsetPixels == 0) {
                    // A week page can start with blank cells, so the first non-empty date on the
                    // page stands for the week when searching the grid list.
                    String cusDate = "";
                    for(EntlstMonthCusData entlstMonthCusData : customPlanReformer.viewPagerDataList.get(position)){
                        if(!TextUtils.isEmpty(entlstMonthCusData.cusDate)) {
                            cusDate = entlstMonthCusData.cusDate;
                            break;
                        }
                    }
                    // selectedIndex stays 0 and is only the fallback when nothing is selected
                    // (-1); a page whose date is not found leaves calendarSelectIndex unchanged.
                    int selectedIndex = 0;
                    for (int i = 0; i < reformer.convertDateList.size(); i++) {
                        if (cusDate.equals(reformer.convertDateList.get(i).cusDate)) {
                            customPlanReformer.calendarSelectIndex = i;
                            break;
                        }
                    }
                    date_recyclerView.scrollToPosition(customPlanReformer.calendarSelectIndex == -1 ? selectedIndex : customPlanReformer.calendarSelectIndex);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
             viewPagerState = state;
            }
        });

        adapter = new CalendarAdapter(getContext(), reformer.convertDateList, iMulItemViewType);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                // Cells without a cusDate are not selectable.
                if(customPlanReformer == null)
                    return;
                EntlstMonthCusData entlstMonthCusData = customPlanReformer.convertDateList.get(position);
                if(TextUtils.isEmpty(entlstMonthCusData.cusDate))
                    return;
                if("0".equals(fromPage)){
                    if("1".equals(entlstMonthCusData.isFeedBackDay)) {
                        Intent intent = new Intent(getContext(), TrainAboutFeedbackActivity.class);
                        getContext().startActivity(intent);
                        AnimationUtil.pageJumpAnim(getContext(), 0);
                    }
                    return;
                }
                // In plan mode a tap selects the date, which also moves the week pager, and then
                // collapses the grid.
                reSetSelectLocation(entlstMonthCusData.cusDate);
                calendarExpandOrClosed(false);
            }
        });
        date_recyclerView.setAdapter(adapter);
        // Scrolls to the selected cell 300 ms later on the calling thread's looper, reading
        // calendarSelectIndex at that moment; -1 falls back to the first cell.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                date_recyclerView.scrollToPosition(customPlanReformer.calendarSelectIndex == -1 ? 0 : customPlanReformer.calendarSelectIndex);
            }
        }, 300);
    }

    /**
     * Makes strSelectDate the shared selection: moves the week pager to the page holding it, then
     * takes the grid index of the first matching cusDate, or 0 when none matches.
     */
    public void reSetSelectLocation(String strSelectDate){
        int calendarSelectIndex = 0;
        for(int i=0;i<weekViewList.size();i++){
            LinearLayout todoTagLayout = (LinearLayout)weekViewList.get(i);
            for(int j=0;j<todoTagLayout.getChildCount();j++){
                View childAt = todoTagLayout.getChildAt(j);
                if(todoTagLayout.getChildAt(j).getTag() != null) {
                    if (strSelectDate.equals(childAt.getTag().toString())) {
                        // setCurrentItem is skipped when the pager is already on that page; the
                        // scan does not stop at a match, so if a date were on several pages the
                        // last one would win.
                        if (date_viewPager.getCurrentItem() != i) {
                            date_viewPager.setCurrentItem(i);
                        }
                    }
                }
            }
        }
        for(EntlstMonthCusData entlstMonthCusData : customPlanReformer.convertDateList){
            if(strSelectDate.equals(entlstMonthCusData.cusDate)){
                calendarSelectIndex = customPlanReformer.convertDateList.indexOf(entlstMonthCusData);
                break;
            }
        }
        // The grid index is stored in calendarSelectIndex only when that position's cached view is
        // a CustomizedWeekItemView; a placeholder from setCustomPlanReformer leaves the previous
        // index in place.
        View itemView = calendarViewList.get(calendarSelectIndex);
        if(itemView instanceof CustomizedWeekItemView) {
            CustomizedWeekItemView customizedWeekItemView = (CustomizedWeekItemView) itemView;

            // Either branch ends with selectView pointing at the newly selected day view.
            if (selectView == null) {
                selectView = customizedWeekItemView;
            } else if (selectView != customizedWeekItemView) {
                selectView = customizedWeekItemView;
            }
            customPlanReformer.calendarSelectIndex = calendarSelectIndex;
        }
    }

    /**
     * Two row kinds share the seven-column grid: month header items (type 0) and day items (type
     * 1), each with its own layout.
     */
    IMulItemViewType<EntlstMonthCusData> iMulItemViewType = new IMulItemViewType<EntlstMonthCusData>() {
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int i, EntlstMonthCusData entlstMonthCusData) {
            return entlstMonthCusData.isMonthItem ? 0 : 1;
        }

        @Override
        public int getLayoutId(int viewType) {
            return viewType == 0 ? R.layout.customized_month_item_layout : R.layout.customized_week_item_layout;
        }
    };

    /**
     * Animates the view's layout height from start to end over 500 ms, reapplying the params on
     * each frame; a null view or a negative height skips the animation, and then
     * isHeightChangeFinished is not set.
     */
    private void changeViewHeightAnimatorStart(final View view, final int start, final int end) {
        if (view == null || start < 0 || end < 0) {
            return;
        }
        final ViewGroup.LayoutParams params = view.getLayoutParams();

        ValueAnimator anim = ValueAnimator.ofInt(start, end);
        anim.setDuration(500);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                params.height = value;
                view.setLayoutParams(params);
                // The last frame delivers end, which marks the height half of the show/hide
                // condition as done.
                if (value == end) {
                    LogUtils.e("changeViewHeightAnimatorStart---","end");
                    isHeightChangeFinished = true;
                    setWeekViewPagerShowOrHide();
                }
            }
        });
        anim.start();
    }

    /**
     * Grid layout manager whose vertical scrolling can be switched off and whose smooth scrolls
     * run at a fixed pixel speed and align the target to the top.
     */
    public class ScrollSpeedLinearLayoutManger extends GridLayoutManager
    {
        private Context mContext;
        /**
         * Milliseconds per inch for the smooth scroller; setSpeedSlow replaces it in the
         * constructor.
         */
        private float MILLISECONDS_PER_INCH = 0.03f;
        private boolean isCanScroll = true;

        public ScrollSpeedLinearLayoutManger(Context context, int listCount)
        {
            super(context, listCount);
            mContext = context;
            setSpeedSlow();
        }

        public void setIsCanScrollVertically(boolean isCanScroll) {
            this.isCanScroll = isCanScroll;
        }

        @Override
        public boolean canScrollVertically() {
            // Vertical scrolling needs both the flag and the base class to allow it.
            return isCanScroll && super.canScrollVertically();
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
        {
            LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // With setSpeedSlow's value of density × 0.3 this is 0.3 ms per pixel on any
                    // screen; density 3 gives 0.9 / 3 = 0.3, so a 600 px scroll takes about 180
                    // ms.
                    return MILLISECONDS_PER_INCH / displayMetrics.density;
                }

                @Override
                public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                    // The target's start is always aligned with the box start, whatever the
                    // snapPreference; if it is already there, the scroll half of the show/hide
                    // condition is marked done.
                    if(boxStart == viewStart){
                        isAnimationFinished = true;
                    }
                    return (boxStart - viewStart);
                }
            };
            linearSmoothScroller.setTargetPosition(position);
            startSmoothScroll(linearSmoothScroller);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
        {
            // Layout exceptions are printed and swallowed instead of propagating.
            try
            {
                super.onLayoutChildren(recycler, state);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        public void setSpeedSlow()
        {
            // Scaled by density so that the division by density in calculateSpeedPerPixel cancels
            // it.
            MILLISECONDS_PER_INCH = mContext.getResources().getDisplayMetrics().density * 0.3f;
        }

        @Override
        protected int getExtraLayoutSpace(RecyclerView.State state)
        {
            // Lays out an extra half screen height of rows beyond the visible area.
            return BaseApplication.screenHeight/2;
        }
    }

    /**
     * Binds grid rows and records each bound row view in calendarViewList at its position.
     */
    class CalendarAdapter extends SuperAdapter<EntlstMonthCusData>
    {
        public CalendarAdapter(Context context, List<EntlstMonthCusData> items, IMulItemViewType<EntlstMonthCusData> iMulItemViewType) {
            super(context, items, iMulItemViewType);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, EntlstMonthCusData item)
        {
            // A view already recorded is not stored again, so its slot stays at the position where
            // it was first bound.
            if(calendarViewList.indexOf(holder.itemView) < 0) {
                if(calendarViewList.size() <= customPlanReformer.convertDateList.size()) {
                    calendarViewList.set(layoutPosition, holder.itemView);
                }
            }
            if(viewType == 1){
                CustomizedWeekItemView itemView = (CustomizedWeekItemView)holder.findViewById(R.id.root_layout);
                // The item flagged isSelectDay becomes selectView as soon as it is bound.
                if(item.isSelectDay)
                    selectView = itemView;
                itemView.setItemData(item);
            }else {
                // Only header items with isShowItem show the month label, with margins taken from
                // the item; the others are INVISIBLE and so still take up their space in the row.
                if(item.isShowItem){
                    holder.findViewById(R.id.month_root_layout).setVisibility(VISIBLE);
                    holder.findViewById(R.id.month_under_line).setVisibility(VISIBLE);
                    TextView month_value = (TextView) holder.findViewById(R.id.month_value);
                    month_value.setText(item.cusMonth);
                    LinearLayout.LayoutParams monthLp = (LinearLayout.LayoutParams) month_value.getLayoutParams();
                    monthLp.topMargin = item.topMargin;
                    LinearLayout.LayoutParams underLp = (LinearLayout.LayoutParams) holder.findViewById(R.id.month_under_line).getLayoutParams();
                    underLp.leftMargin = item.underLineLeftMargin;
                    underLp.rightMargin = item.underLineRightMargin;
                }else {
                    holder.findViewById(R.id.month_root_layout).setVisibility(INVISIBLE);
                }
            }
        }
    }

    // true expands the calendar to the full month grid, false collapses it to the week row
    private void calendarExpandOrClosed(boolean isClosed){
        // Expanding: the frame is marked open so the scroll listener keeps vertical scrolling on,
        // the week pager is hidden, and the frame grows from 65dp to 250dp.
        if(isClosed){
            date_frameLayout.setTag("open");
            date_viewPager.setVisibility(View.INVISIBLE);
            ((ScrollSpeedLinearLayoutManger) date_recyclerView.getLayoutManager()).setIsCanScrollVertically(true);
            changeViewHeightAnimatorStart(date_frameLayout, CompDeviceInfoUtils.convertOfDip(getContext(), 65), CompDeviceInfoUtils.convertOfDip(getContext(), 250));
        }else {
            // Collapsing: a fresh footer replaces any existing one and stays until
            // setWeekViewPagerShowOrHide removes it; both completion flags are cleared, so the
            // week pager returns only after this collapse's height animation and grid scroll have
            // both finished.
            if (adapter.hasFooterView()) {
                adapter.removeFooterView();
            }
            adapter.addFooterView(View.inflate(getContext(), R.layout.date_footer_layout, null));
            isHeightChangeFinished = false;
            isAnimationFinished = false;
            date_frameLayout.setTag("close");
            changeViewHeightAnimatorStart(date_frameLayout, CompDeviceInfoUtils.convertOfDip(getContext(), 250), CompDeviceInfoUtils.convertOfDip(getContext(), 65));
        }
        // Both directions scroll the grid to the selected cell, or to the first cell when nothing
        // is selected (-1).
        date_recyclerView.smoothScrollToPosition(customPlanReformer.calendarSelectIndex == -1 ? 0 : customPlanReformer.calendarSelectIndex);
    }

    private void setWeekViewPagerShowOrHide(){
        // Called from both the height animator and the grid scroll callbacks; whichever finishes
        // second performs the update.
        if(!isHeightChangeFinished || !isAnimationFinished) return;
        // When closed the week pager is shown again; when open it stays hidden.
        date_viewPager.setVisibility("open".equals(date_frameLayout.getTag().toString())?View.INVISIBLE : View.VISIBLE);
        if (adapter.hasFooterView()) {
            adapter.removeFooterView();
        }
    }
}
