/*
 * Binds a list of training entries to a horizontal row of bars. Each bar's height is scaled from
 * the entry's duration against a shared maximum. One entry at a time is marked selected through
 * its isshow flag. The host sets the list, the widths and the maximum, and RecyclerView then calls
 * onBindViewHolder for the visible rows. A tap, or selectLast2Item, moves the flag from the stored
 * index to the new position and reports both positions to the HistogramInInterface listener, which
 * is left to repaint the affected views, since no rebind is requested here.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class HistogramAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Held by reference from the caller, so selection changes write straight into its entries'
     * isshow fields.
     */
    ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList;
    HistogramInInterface histogramInInterface;
    /**
     * Maximum duration as a decimal string, parsed on every bind as the divisor of bar height, so
     * it must parse as a nonzero int whenever a nonzero duration is bound.
     */
    String max_h = "100";
    /**
     * Position currently marked selected; -1 means none has been chosen yet, and clicks and
     * selectLast2Item then treat the last entry as the previous selection.
     */
    int index = -1;
    /**
     * Bar width in pixels, also added to every bar and slot height; it is 0 until setWidthDp runs.
     */
    private int histogramWidth;
    private int histogramWidthRl;


    public HistogramAdapter(Context context, ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList, int index) {
        this.mContext = context;
        this.histogramList = histogramList;
        this.index = index;
    }

    public void setMax_h(String max_h) {
        this.max_h = max_h;
    }

    public void setHistogramInterface(HistogramInInterface histogramInterface) {
        this.histogramInInterface = histogramInterface;
    }

    /**
     * Replaces list and selection without notifying, so the caller must request the rebind itself.
     */
    public void setHistogramList(ArrayList<TrainRecordAllEntity.HistongramEntity> histogramList, int index) {
        this.histogramList = histogramList;
        this.index = index;
    }

    /**
     * Takes widths in dp and stores pixels; call it before the first bind, because bars, slots and
     * the first spacer read both fields.
     */
    public void setWidthDp(int width, int rlWidth) {
        this.histogramWidth = dip2px(mContext, width);
        this.histogramWidthRl = dip2px(mContext, rlWidth);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.histogram_item, null);
        return new HistogramHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        TrainRecordAllEntity.HistongramEntity entity = histogramList.get(position);
        HistogramHolder histogramHolder = (HistogramHolder) holder;

        TextView time = histogramHolder.time;
        time.setText(entity.trainDate + "");
        View space_f = histogramHolder.space_f;
        // Only the first item shows a left spacer, whose width pushes the bars toward the right
        // edge when they don't fill the screen; 11dp is the side margin also counted in
        // getFirstItemLength.
        if (position == 0) {
            space_f.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) space_f.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = dip2px(mContext, 11) + getFirstItemLength();
            space_f.setLayoutParams(layoutParams);
        } else {
            space_f.setVisibility(View.GONE);
        }
        View space_s = histogramHolder.space_s;
        // Only the last item shows the 11dp right margin; both checks run on every bind because a
        // recycled holder keeps the visibility set for its previous position.
        if (position == histogramList.size() - 1) {
            space_s.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) space_s.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.width = dip2px(mContext, 11);
            space_s.setLayoutParams(layoutParams);
        } else {
            space_s.setVisibility(View.GONE);
        }
        View histogram_view = histogramHolder.histogram_view;

        RelativeLayout.LayoutParams vLayout = (RelativeLayout.LayoutParams) histogram_view.getLayoutParams();

        // Height scales duration linearly into 134dp, for example at density 2 with max_h "100"
        // and duration "50", 268 * 50 / 100 = 134 px; multiplying before dividing keeps integer
        // precision, and a duration above max_h gives a bar taller than 134dp.
        int pro;
        if (Constant.STR_0.equals(entity.trainDuration)) {
            pro = 0;
        } else {
            pro = dip2px(mContext, 134) * Integer.parseInt(entity.trainDuration) / Integer.parseInt(max_h);
        }
        // The bar width is added on top, so a nonzero bar is never shorter than it is wide; a zero
        // bar is hidden below instead.
        vLayout.height = pro + histogramWidth;
        vLayout.width = histogramWidth;
        histogram_view.setLayoutParams(vLayout);
        if (Constant.STR_0.equals(entity.trainDuration)) {
            histogram_view.setVisibility(View.INVISIBLE);
        } else {
            histogram_view.setVisibility(View.VISIBLE);
        }

        RelativeLayout histogram_rl = histogramHolder.histogram_rl;
        RelativeLayout.LayoutParams rlLayout = (RelativeLayout.LayoutParams) histogram_rl.getLayoutParams();
        // The slot is 4dp taller than the 134dp full bar plus the same bar-width allowance, so a
        // bar at max_h fits inside it.
        rlLayout.height = (int) dip2px(mContext, 138) + histogramWidth;
        rlLayout.width = histogramWidthRl;
        histogram_rl.setLayoutParams(rlLayout);
        // position is captured at bind time, so the listener reports the index this holder had
        // when it was last bound.
        histogram_rl.setOnClickListener(new FitAction(null){
            @Override
            public void onClick(View v) {

                // Clear the previous selection's flag; with no prior selection the last entry is
                // taken as selected, as in selectLast2Item.
                if (index != -1) {
                    histogramList.get(index).isshow = Constant.STR_0;
                } else {
                    index = histogramList.size() - 1;
                    histogramList.get(index).isshow = Constant.STR_0;
                }
                histogramList.get(position).isshow = Constant.STR_1;
                // The listener gets the new and previous positions before index advances, so it
                // can repaint both.
                histogramInInterface.clickDoingSth(position, index);
                index = position;
                super.onClick(v);
            }
        });
        // Style follows the flag, so recycled holders draw the right state when scrolled back into
        // view.
        if (Constant.STR_0.equals(entity.isshow)) {
            histogram_view.setBackgroundResource(R.drawable.radius);
            time.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
        } else {
            histogram_view.setBackgroundResource(R.drawable.radius_s);
            time.setTextColor(mContext.getResources().getColor(R.color.color_1d2023));
        }
    }

    /**
     * Resets every flag, then keeps the stored selection or, when a title is given, selects the
     * last entry whose moveTime equals it; with no match select_inx stays 0 and the first entry is
     * chosen. Every entry's moveTime must be non-null, since equals is called on it.
     */
    public void selectLast2Item(String month_report_title) {
        if (histogramList.size() > 0) {
            int select_inx = 0;
            for (int i = 0; i < histogramList.size(); i++) {
                if (histogramList.get(i).moveTime.equals(month_report_title)) {
                    select_inx = i;
                }
                histogramList.get(i).isshow = Constant.STR_0;
            }
            // Marks the current selection first, defaulting to the last entry as the click handler
            // does.
            if (index != -1) {
                histogramList.get(index).isshow = Constant.STR_1;
            } else {
                index = histogramList.size() - 1;
                histogramList.get(index).isshow = Constant.STR_1;
            }

            // With no title the selection stays put, and the listener gets index as current and
            // select_inx as previous.
            if (StringUtils.isNull(month_report_title)) {
                histogramInInterface.clickDoingSth(index, select_inx);
            } else {
                // Otherwise the flag moves from index to the matched entry, and index follows it.
                histogramList.get(index).isshow = Constant.STR_0;
                histogramList.get(select_inx).isshow = Constant.STR_1;
                histogramInInterface.clickDoingSth(select_inx, index);
                index = select_inx;
            }

        }
    }

    @Override
    public int getItemCount() {
        return histogramList.size();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, for example 11dp at density 3
     * gives 33.5, truncated to 33.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Example: a 1080 px screen and 10 items in 25dp slots at density 3 (75 px each) give 750 + 2
     * * 33 = 816, so the first item gets 264 extra px; once the content reaches the screen width
     * this returns 0.
     */
    public int getFirstItemLength() {

        //计算   实际宽度 -  内容宽度* 个数 - 左右留白部分  = 第一个的宽度
        int contentWidth = histogramList.size() * histogramWidthRl + dip2px(mContext, 11) * 2;
        return BaseApplication.screenWidth > contentWidth ? (BaseApplication.screenWidth - contentWidth) : 0;
    }
}
