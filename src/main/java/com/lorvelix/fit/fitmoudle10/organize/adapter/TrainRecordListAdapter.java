/*
 * Binds a flat, pre-ordered list of per-session training records into a RecyclerView, where each
 * row can also carry its day's summary block and rows are grouped under sticky month headers. Each
 * entry's isFirst and isEnd flags choose whether the day block, the rounded top and bottom
 * backgrounds and the trailing spacer appear, so the list must arrive already sorted and flagged.
 * The sticky-header library groups rows by headIndex and binds one header from the month fields of
 * an entry in that group. Tapping a row opens TrainDetailInfoActivity with that record's id and
 * totals.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainDetailInfoActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * Implements both the row adapter and the sticky-header contract over the same list, so a header's
 * position argument refers to a row in lstMouthChange.
 */
public class TrainRecordListAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {
    private Context mContext;
    /**
     * Holds the caller's list by reference, so edits the caller makes to it show up here once the
     * RecyclerView is notified.
     */
    private ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> lstMouthChange;

    public TrainRecordListAdapter(ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> mList, Context context) {
        this.mContext = context;
        this.lstMouthChange = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself, while the
        // parent still supplies layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_record_item_layout,parent,false);
        return new AllTrainRecordsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entity is final because the click listener captures it. Holders are recycled, so
        // both branches below set visibility and background. Only a day's first entry shows the
        // day block with the top background, and only its last entry gets the bottom background
        // and the end spacer. A day with one session has both flags set, so that single row shows
        // both.
        final TrainRecordAllEntity.TrainDayTrainBaseEntity entity = lstMouthChange.get(position);
        //当天的训练标题
        if (entity.isFirst){
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setVisibility(View.VISIBLE);
            ((AllTrainRecordsViewHolder) holder).train_data.setText(entity.dayTime);
            ((AllTrainRecordsViewHolder) holder).train_min_view.setText(entity.daytrainDuration);
            ((AllTrainRecordsViewHolder) holder).train_calorie_view.setText(entity.daycalorie);
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setBackgroundResource(R.drawable.item_layout_top_bg);
        }else {
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setVisibility(View.GONE);
            ((AllTrainRecordsViewHolder) holder).day_train_layout.setBackgroundResource(R.color.transparent);
        }

        ((AllTrainRecordsViewHolder) holder).end_space_view.setVisibility(entity.isEnd?View.VISIBLE:View.GONE);
        ((AllTrainRecordsViewHolder) holder).train_single_data.setBackgroundResource(entity.isEnd?R.drawable.item_layout_bottom_bg:R.color.white);

        ((AllTrainRecordsViewHolder) holder).single_time.setText(entity.dateTime);
        ((AllTrainRecordsViewHolder) holder).train_name.setText(entity.planName);
        ((AllTrainRecordsViewHolder) holder).train_num.setText(UseStringUtils.getStr(mContext, R.string.model10_123,entity.time));
        ((AllTrainRecordsViewHolder) holder).train_time.setText(UseStringUtils.getStr(mContext, R.string.model10_124,entity.trainDuration));
        ((AllTrainRecordsViewHolder) holder).train_calorie.setText(UseStringUtils.getStr(mContext, R.string.model10_125,entity.calorie));
        ((AllTrainRecordsViewHolder) holder).train_photo_icon.setVisibility("1".equals(entity.flg)?View.VISIBLE:View.GONE);
        // An energyFlag of "1" shows the VIP icon and "2" shows the exclusive-lesson icon. Any
        // other value, including null (the constant-first equals cannot throw), clears the icon so
        // a recycled row keeps no stale one.
        RTextViewHelper helper = ((AllTrainRecordsViewHolder) holder).train_name.getHelper();
        if ("1".equals(entity.energyFlag)) {
            helper.setIconNormal(ContextCompat.getDrawable(mContext, R.mipmap.vip_icon));
        } else if ("2".equals(entity.energyFlag)) {
            helper.setIconNormal(ContextCompat.getDrawable(mContext, R.mipmap.icon_exclusive_lesson));
        } else {
            helper.setIconNormal(null);
        }
        ((AllTrainRecordsViewHolder) holder).train_single_data.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainDetailInfoActivity.class);
                // historyId is passed under the planId key, together with olapInfo and this
                // session's duration and calorie strings.
                intent.putExtra("intent.planId", entity.historyId);
                intent.putExtra("intent.olapInfo", entity.olapInfo);
                intent.putExtra("intent.time", entity.trainDuration);
                intent.putExtra("intent.calorie", entity.calorie);
                mContext.startActivity(intent);
                // Casts the context to Activity, so the adapter must be built with an Activity
                // context or this throws ClassCastException.
                AnimationUtil.pageJumpAnim((Activity) mContext,0);
                super.onClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only data rows are counted, because sticky headers are drawn by the decoration and are
        // not adapter items.
        return lstMouthChange.size();
    }

    @Override
    public long getHeaderId(int position) {
        // Clamps an out-of-range position to the last row. For example, with size 5, position 5
        // reads index 4, so the final group still gets a header id.
        if (position >= lstMouthChange.size()) {
            position = lstMouthChange.size() - 1;
        }
        // Rows with equal headIndex values share one sticky header, so entries of the same month
        // must carry the same index and stay contiguous.
        return lstMouthChange.get(position).headIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.train_records_all_item_head, parent, false);
        return new AllTrainRecordsTitleViewHolder(view);
    }

    /**
     * Month texts are read from the row at this position, so every row sharing a headIndex should
     * carry identical mouth, mouthCount, mouthTime and mouCalorie values.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AllTrainRecordsTitleViewHolder)holder).recHeadMonth.setText(lstMouthChange.get(position).mouth);
        ((AllTrainRecordsTitleViewHolder)holder).recHeadCount.setText(lstMouthChange.get(position).mouthCount);
        ((AllTrainRecordsTitleViewHolder)holder).recHeadTime.setText(lstMouthChange.get(position).mouthTime);
        ((AllTrainRecordsTitleViewHolder)holder).recHeadMouCalorie.setText(lstMouthChange.get(position).mouCalorie);
    }

    /**
     * Only swaps the reference, so the caller must still call a notify method for the view to
     * redraw.
     */
    public void setList(ArrayList<TrainRecordAllEntity.TrainDayTrainBaseEntity> list){
        this.lstMouthChange = list;
    }

    /**
     * Caches the four month-summary text views of the header layout, found once per inflated
     * header.
     */
    private class AllTrainRecordsTitleViewHolder extends RecyclerView.ViewHolder{
        TextView recHeadMonth;
        TextView recHeadCount;
        TextView recHeadTime;
        TextView recHeadMouCalorie;

        AllTrainRecordsTitleViewHolder(View itemView) {
            super(itemView);
            recHeadMonth = (TextView) itemView.findViewById(R.id.rec_head_month);
            recHeadCount = (TextView) itemView.findViewById(R.id.rec_head_count);
            recHeadTime = (TextView) itemView.findViewById(R.id.rec_head_time);
            recHeadMouCalorie = (TextView) itemView.findViewById(R.id.rec_head_mouCalorie);
        }
    }

    /**
     * Caches every view a record row binds, so onBindViewHolder does no per-bind lookups.
     */
    private class AllTrainRecordsViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout day_train_layout;
        TextView train_data;
        TextView train_min_view;
        TextView train_calorie_view;
        LinearLayout train_single_data;
        TextView single_time;
        RTextView train_name;
        TextView train_num;
        TextView train_time;
        TextView train_calorie;
        ImageView train_photo_icon;
        View end_space_view;

        AllTrainRecordsViewHolder(View itemView) {
            super(itemView);
            day_train_layout = (RelativeLayout) itemView.findViewById(R.id.day_train_layout);
            train_data = (TextView) itemView.findViewById(R.id.train_data);
            train_min_view = (TextView) itemView.findViewById(R.id.train_min_view);
            train_calorie_view = (TextView) itemView.findViewById(R.id.train_calorie_view);
            train_single_data = (LinearLayout) itemView.findViewById(R.id.train_single_data);
            single_time = (TextView) itemView.findViewById(R.id.single_time);
            train_name = (RTextView) itemView.findViewById(R.id.train_name);
            train_num = (TextView) itemView.findViewById(R.id.train_num);
            train_time = (TextView) itemView.findViewById(R.id.train_time);
            train_calorie = (TextView) itemView.findViewById(R.id.train_calorie);
            train_photo_icon = (ImageView) itemView.findViewById(R.id.train_photo_icon);
            end_space_view = itemView.findViewById(R.id.end_space_view);
        }
    }
}
