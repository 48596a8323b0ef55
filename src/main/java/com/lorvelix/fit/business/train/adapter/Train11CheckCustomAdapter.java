/*
 * Shows a flat list of training plans that are grouped by custom day, with each row opening that
 * plan's detail page when tapped. setCustomReformer must run before any row is bound, because it
 * stores the reformer and builds itemPostion and itemTrainNum, which onBind reads. itemPostion
 * holds running totals: each entry is the flat position just past the end of one day's group.
 * onBind uses those totals to turn a flat position into a day index and a plan index within that
 * day. It then shows the day title on the first row of each group and marks the last row of the
 * list.
 */
package com.lorvelix.fit.business.train.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class Train11CheckCustomAdapter extends BaseFitAdapter {
    Context context;
    private CustomReformer customReformer;
    private ArrayList<Integer> itemPostion;
    /**
     * itemPostion holds the running totals of plans per day, and itemTrainNum holds the total
     * number of plans; both are rebuilt only in setCustomReformer.
     */
    private int itemTrainNum;

    public Train11CheckCustomAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.context = context;
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int position, Object data) {
        // Find the first running total greater than position; that gives the day, and subtracting
        // the previous total gives the plan within it. For groups of 2 and 3, the totals are
        // [2,5], so position 3 gives day 1, plan 3-2=1.
        int positionfirst=0;
        int positionsecond=0;
        for (int i=0;i<customReformer._customArray.size();i++){
            if (position<itemPostion.get(i)){
                positionfirst=i;
                if (i==0){
                    positionsecond=position;
                }else {
                    positionsecond=position-itemPostion.get(i-1);
                }
                break;
            }
        }
        holder.setText(R.id.train11and12_ItemTitle,customReformer._customArray.get(positionfirst).customDay);
        ((ImageView) holder.getView(R.id.train11and12_TrainImage)).setImageURI(Uri.parse(customReformer._customArray.get(positionfirst).individualArray.get(positionsecond).planImageURL));
        holder.setText(R.id.train11and12_TrianName,customReformer._customArray.get(positionfirst).individualArray.get(positionsecond).planName);
        holder.setText(R.id.train11and12_TrianMins,customReformer._customArray.get(positionfirst).individualArray.get(positionsecond).planTrainDuration);
        holder.setText(R.id.train11and12_TrianContent,customReformer._customArray.get(positionfirst).individualArray.get(positionsecond).planSummary);

        holder.getView(R.id.train11and12_StartBtn).setVisibility(View.GONE);
        holder.getView(R.id.train11and12_ConcernedText).setVisibility(View.GONE);

        // A running total equals the flat position of the next group's first row, so a title shows
        // at position 0 or at any total. For totals [2,5], titles show at positions 0 and 2.
        for (int i=0;i<itemPostion.size();i++){
            if (position==0 || position==itemPostion.get(i)){
                holder.getView(R.id.train11and12_ItemTitle).setVisibility(View.VISIBLE);
                break;
            }else {
                holder.getView(R.id.train11and12_ItemTitle).setVisibility(View.GONE);
            }

        }

        // The last row shows the extra text and hides the bottom divider; every other row keeps
        // its divider.
        if (position==itemTrainNum-1){
            holder.getView(R.id.train11and12_ConcernedText).setVisibility(View.VISIBLE);
            holder.getView(R.id.train11and12_Itemdvline2).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.train11and12_Itemdvline2).setVisibility(View.VISIBLE);
        }

        // Copies are final so the click listener below can read this row's indices.
        final int finalPositionfirst = positionfirst;
        final int finalPositionsecond = positionsecond;
        holder.getView(R.id.train11and12_TrainContentRela).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                String param = StringUtils.getStringResources(R.string.stats_a1_11_cell);
                // The tag carries the event string that FitAction reads in super.onClick below.
                v.setTag(StringUtils.stitchingUserEvent(param , customReformer._customArray.get(finalPositionfirst).individualArray.get(finalPositionsecond).olapInfo));

                Intent detailIntent = new Intent(mContext, Find04GenTrainInfoActivity.class);
                detailIntent.putExtra("show.join.btn.flg", "hide");//是否显示加入计划按钮
                detailIntent.putExtra("single.type", "0");
                detailIntent.putExtra("plan.id", customReformer._customArray.get(finalPositionfirst).individualArray.get(finalPositionsecond).planId);//计划id
                mContext.startActivity(detailIntent);
                // The cast needs the context given to the constructor to be an Activity.
                AnimationUtil.pageJumpAnim((Activity) context, 0);
                super.onClick(v);
            }
        });

    }

    public void setCustomReformer(CustomReformer view) {
        this.customReformer = view;
        itemPostion=new ArrayList<>();
                int num=0;
        // For groups of sizes 2, 0 and 3, the totals are [2,2,5]; an empty day adds a repeated
        // total and gets no row.
        for (int i = 0; i < customReformer._customArray.size(); i++) {
            num=num+customReformer._customArray.get(i).individualArray.size();
            itemPostion.add(num);
        }

        itemTrainNum=num;
    }
}
