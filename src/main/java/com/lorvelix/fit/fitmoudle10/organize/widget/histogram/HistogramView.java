/*
 * Hosts the bar chart, a horizontal RecyclerView fed by HistogramAdapter plus a label showing the
 * maximum value. Callers set the list, view type and maximum, then call init once after the child
 * views exist. Later calls to setAdapterUpdateAdpter reuse the adapter with new widths and data.
 * As the adapter's selection listener it repaints the old and new bars in place, scrolls when the
 * selection lies within move_int bars of a visible edge, and forwards the position to
 * HistogramInterface. start_index, end_index and smooth_flg are shared between that tap handling,
 * the scroll listener and postVisibleRange.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

import java.util.ArrayList;

public class HistogramView extends RelativeLayout implements View.OnLayoutChangeListener, HistogramInInterface {

    private Context mContext;

    /**
     * Values for setViewType, matching the branches in setAdapterUpdateAdpter that pick bar sizes.
     */
    public static String DAY_MODEL = Constant.STR_0;
    public static String WEEK_MODEL = Constant.STR_1;
    public static String MONTH_MODEL = Constant.STR_2;

    private RecyclerView histogram_recycler;
    private TextView max_show_view;
    private ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList;
    /**
     * Chooses bar sizes and move_int; it starts equal to DAY_MODEL.
     */
    private String viewType = Constant.STR_0;
    private String max_num = "100";
    private HistogramAdapter adapter;
    private HistogramInterface histogramInterface;
    private LinearLayoutManager linearLayoutManager;
    private int selectPostion;
    /**
     * First and last visible positions as last measured, -1 until the first build; taps compare
     * against them to decide whether to scroll.
     */
    int start_index = -1;
    int end_index = -1;
    /**
     * How many bars past the tapped one are brought into view near an edge: 2 for the day type, 1
     * for week and month.
     */
    int move_int = 1;
    /**
     * When false, the next idle scroll event skips its snap and sets this back to true;
     * postVisibleRange also restores it.
     */
    boolean smooth_flg = true;
    /**
     * Last highlighted view, or the last item's view; used to unhighlight the previous bar when
     * the layout manager no longer finds it by position.
     */
    private View tmpView = null;

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void setHistogramInterface(HistogramInterface histogramInterface) {
        this.histogramInterface = histogramInterface;
    }

    /**
     * A null list becomes empty so later size reads don't fail; it takes effect on the next
     * setAdapterUpdateAdpter.
     */
    public void setHistogramList(ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList, int selectPostion) {
        this.histogramList = histogramList == null ? new ArrayList<>() : histogramList;
        this.selectPostion = selectPostion;

    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setMax_num(String maxNum) {
        this.max_num = maxNum;
    }

    /**
     * Must run after setHistogramList, since the first adapter build reads the list's size, and
     * before any other method that uses the recycler.
     */
    public void init() {
        histogram_recycler = findViewById(R.id.histogram_recycler);
        setAdapterUpdateAdpter(viewType, max_num);
        max_show_view = findViewById(R.id.max_show_view);
        max_show_view.setText(max_num);
    }

    public void setAdapterUpdateAdpter(String viewType, String max_num) {
        int itemWidthDp = 0;
        int itemRLWidthDp = 0;
        // Example: the week type gives 20dp bars in 47dp slots and scrolls one extra bar at the
        // edges; an unknown type uses the day sizes but keeps the previous move_int.
        if (Constant.STR_0.equals(viewType)) {
            itemWidthDp = 10;
            itemRLWidthDp = 25;
            move_int = 2;
        } else if (Constant.STR_1.equals(viewType)) {
            itemWidthDp = 20;
            itemRLWidthDp = 47;
            move_int = 1;
        } else if (Constant.STR_2.equals(viewType)) {
            itemWidthDp = 30;
            itemRLWidthDp = 51;
            move_int = 1;
        } else {
            itemWidthDp = 10;
            itemRLWidthDp = 25;
        }

        // The first call wires the layout manager, adapter and listeners and jumps to the newest
        // entry; later calls only push new sizes and data and rebind everything.
        if (adapter == null) {
            linearLayoutManager = new HistogramLinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            histogram_recycler.setLayoutManager(linearLayoutManager);
            adapter = new HistogramAdapter(mContext, histogramList, selectPostion);
            adapter.setWidthDp(itemWidthDp, itemRLWidthDp);
            adapter.setMax_h(max_num);
            histogram_recycler.setAdapter(adapter);
            histogram_recycler.scrollToPosition(histogramList.size() - 1);
            recyclerViewSetScroll();
            adapter.setHistogramInterface(this);
            end_index = histogramList.size() - 1;
            // This is an estimate made before the new adapter is laid out; postVisibleRange later
            // overwrites both indexes with values read from the layout manager.
            start_index = (histogramList.size() - histogram_recycler.getChildCount()) - 1;
            postVisibleRange();
        } else {
            // max_show_view exists here, because init looked it up right after the first build.
            adapter.setWidthDp(itemWidthDp, itemRLWidthDp);
            adapter.setMax_h(max_num);
            max_show_view.setText(max_num);
            adapter.setHistogramList(histogramList, selectPostion);
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Requires init first; the adapter reports the outcome back through clickDoingSth.
     */
    public void selectLast2Item(String month_report_title) {
        adapter.selectLast2Item(month_report_title);
    }

    private void recyclerViewSetScroll() {
        histogram_recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, this records the visible range and snaps to the first
                // visible bar; at the right end it snaps one item further. A tap-driven scroll
                // clears smooth_flg until its jump has been laid out, skipping a snap in between.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                        start_index = linearLayoutManager.findFirstVisibleItemPosition();
                        end_index = linearLayoutManager.findLastVisibleItemPosition();
                        if (end_index == histogramList.size() - 1) {
                            start_index++;
                        }
                        if (smooth_flg) {
                            recyclerView.smoothScrollToPosition(start_index);
                        } else {
                            smooth_flg = true;
                        }
                    }
                }
                // Seeds the fallback view with the last item's view on the first scroll state
                // change that finds it, so an unhighlight has a target even before any tap.
                if (tmpView == null) {
                    setTmpView();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
    }

    /**
     * The adapter has already moved the isshow flags, so only on-screen views need repainting
     * here; off-screen rows pick up their flags when bound.
     */
    @Override
    public void clickDoingSth(final int position, int last) {

        // If the previous bar is off-screen, tmpView, the bar painted last, is repainted instead.
        if (last != -1) {
            View last_v = linearLayoutManager.findViewByPosition(last);
            if (last_v != null) {
                if (histogram_recycler.getChildViewHolder(last_v) != null) {
                    HistogramHolder last_view = (HistogramHolder) histogram_recycler.getChildViewHolder(last_v);
                    last_view.histogram_view.setBackgroundResource(R.drawable.radius);
                    last_view.time.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                }
            } else if (tmpView != null) {
                if (histogram_recycler.getChildViewHolder(tmpView) != null) {
                    HistogramHolder last_view = (HistogramHolder) histogram_recycler.getChildViewHolder(tmpView);
                    last_view.histogram_view.setBackgroundResource(R.drawable.radius);
                    last_view.time.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
                }
            }

        }

        View view = linearLayoutManager.findViewByPosition(position);
        if (view != null) {
            if (histogram_recycler.getChildViewHolder(view) != null) {
                HistogramHolder viewHolder = (HistogramHolder) histogram_recycler.getChildViewHolder(view);
                viewHolder.histogram_view.setBackgroundResource(R.drawable.radius_s);
                viewHolder.time.setTextColor(mContext.getResources().getColor(R.color.color_1d2023));
            }
            tmpView = view;
        }

        // Example in week mode (move_int 1) with bars 5 to 11 visible: tapping 10 meets 10 >= 11 -
        // 1 and jumps to 11, clamped to the list's end, while tapping 6 meets 6 <= 5 + 1 and jumps
        // to 5.
        if (position >= end_index - move_int) {

            // Posted so the jump runs after the current repaint; smooth_flg is cleared so the next
            // idle event skips its snap, and the visible range is read again afterwards.
            histogram_recycler.post(new Runnable() {
                @Override
                public void run() {
                    int canScrollto = position + move_int;
                    canScrollto = Math.min(canScrollto, histogramList.size() - 1);
                    histogram_recycler.scrollToPosition(canScrollto);
                    smooth_flg = false;
                    postVisibleRange();
                }
            });

        } else if (position <= start_index + move_int) {
            histogram_recycler.post(new Runnable() {
                @Override
                public void run() {
                    int canScrollto = position - move_int;
                    canScrollto = Math.max(canScrollto, 0);
                    histogram_recycler.scrollToPosition(canScrollto);
                    smooth_flg = false;
                    postVisibleRange();
                }
            });
        } else {
            // Taps away from both edges leave the list where it is and allow snapping.
            smooth_flg = true;
        }

        // histogramInterface must be set before the first selection reaches this point.
        histogramInterface.clickDoing(position);
    }

    /**
     * Reads the visible range later on the recycler's message queue instead of immediately, then
     * re-enables snapping.
     */
    private void postVisibleRange() {
        histogram_recycler.post(new Runnable() {
            @Override
            public void run() {
                start_index = linearLayoutManager.findFirstVisibleItemPosition();
                end_index = linearLayoutManager.findLastVisibleItemPosition();
                smooth_flg = true;
            }
        });
    }

    /**
     * findViewByPosition gives null when the last item isn't laid out, leaving tmpView null, so
     * the scroll listener tries again on the next state change.
     */
    public void setTmpView() {
        if (linearLayoutManager != null) {
            if (histogramList != null && histogramList.size() > 0) {
                tmpView = linearLayoutManager.findViewByPosition(histogramList.size() - 1);
            }
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

    }
}
