/*
 * Shows training history as a sticky-header list that mixes two view types: type 0 rows show a
 * formatted date and type 1 rows show one training session. Each row's month value is an index
 * into the month summaries, and that index is both its header id and the lookup for the header's
 * count, minutes and calories. Tapping a session opens Find06TrainFinishActivity and remembers the
 * tapped position, which the caller can read back through getClickPosition.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.activity.Find06TrainFinishActivity;
import com.lorvelix.fit.business.mine.activity.Mine02TrainRecordActivity;
import com.lorvelix.fit.common.model.DayTrainModel;
import com.lorvelix.fit.common.model.MonthModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.list.BaseViewHolder;
import org.byteam.superadapter.list.IMultiItemViewType;
import org.byteam.superadapter.list.SuperAdapter;

public class Mine02TrainRecordAdapter extends SuperAdapter<DayTrainModel> implements StickyListHeadersAdapter {

    private ArrayList<MonthModel> _monthArray;
    /**
     * Stays -1 until a session is tapped.
     */
    private int clickPosition = -1;

    /**
     * The Context must be an Activity for the click transition, and every item's month must be a
     * valid index into _monthArray.
     */
    public Mine02TrainRecordAdapter(Context context, List<DayTrainModel> data, final ArrayList<MonthModel> _monthArray,
                                    IMultiItemViewType<DayTrainModel> multiItemViewType){
        super(context, data, multiItemViewType);
        this._monthArray = _monthArray;
    }

    @Override
    protected void onBind(int viewType, BaseViewHolder holder, int position, final DayTrainModel item) {
        // View types other than 0 and 1 are left unbound.
        switch (viewType) {
            case 0:
                onBind_day(holder,item);
                break;
            case 1:
                onBind_trainData(holder,position,item);
                break;
        }

    }

    private void onBind_day(BaseViewHolder holder, final DayTrainModel item) {
        holder.setText(R.id.mine_level_data,DateUtils.dateFormatCN(item.dateTime));
    }

    private void onBind_trainData(BaseViewHolder holder, final int position, final DayTrainModel item) {
        // 紧接在非训练数据项之后时隐藏日期连线
        holder.getView(R.id.mine_level_date_line).setVisibility(View.VISIBLE);
        // The line is reset to visible first because holders are recycled; position 0 is skipped
        // so position-1 stays in range.
        if(position >= 1 && position <= mList.size()-1 && !mList.get(position-1).isTrainData()){
            holder.getView(R.id.mine_level_date_line).setVisibility(View.GONE);
        }

        //训练数据项
        if(item.isMouthLast && position < mList.size()-1){
            holder.getView(R.id.mine_level_date_placeHolder).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.mine_level_date_placeHolder).setVisibility(View.GONE);
        }
        holder.setText(R.id.mine_level_date_time,item.dateTime);
        holder.setText(R.id.mine_level_date_name,item.planName);
        holder.setText(R.id.mine_level_date_times,String.format("第%s次",item.time));
        holder.setText(R.id.mine_level_date_data,String.format("%s分钟 %s千卡",
                "0".equals(item.trainDuration)?"1":item.trainDuration, item.calorie));
        // INVISIBLE instead of GONE keeps the icon's space, so rows stay aligned.
        holder.setVisibility(R.id.mine_train_photo_icon,"1".equals(item.flg)?View.VISIBLE:View.INVISIBLE);

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!StringUtils.isNull(item.olapInfo)){
                    FitAction.temporaryPCB(StringUtils.getStringResources(R.string.stats_c1_7_cell), item.olapInfo);
                }
                // Written before the activity starts, so the caller can identify the tapped row
                // afterwards.
                clickPosition = position;
                Intent mIntent = new Intent(mContext,Find06TrainFinishActivity.class);
                mIntent.putExtra("intent.from", Mine02TrainRecordActivity.class.getName());
                mIntent.putExtra("intent.planId", item.historyId);
                mIntent.putExtra("intent.olapInfo", item.olapInfo);
                mIntent.putExtra("intent.photo.info", item.flg);
                mContext.startActivity(mIntent);
                AnimationUtil.pageJumpAnim((Activity) mContext,0);
            }
        });
    }

    /**
     * This only appends the month summaries; the item indexes that point at them must match the
     * new order.
     */
    public void addMonthArray(ArrayList<MonthModel> _monthArray){
        this._monthArray.addAll(_monthArray);
    }

    public ArrayList<MonthModel> getMonthArray(){
        return this._monthArray;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        RelativeLayout view = (RelativeLayout)convertView;
        if (view == null) {
            view = (RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.mine02_trainrecord_item03, parent, false);
        }

        // The item's month field is used directly as the index into the month summaries.
        MonthModel monthModel = _monthArray.get(getItem(position).month);
        String monthDetail = String.format("%s次 %s分钟 %s千卡",monthModel.count,monthModel.time,monthModel.mouCalorie);
        // The part after the first '-' is parsed as an integer to drop a leading zero, so a value
        // ending in -07 shows 7月.
        String strLevMonth = Integer.valueOf(monthModel.month.split("-")[1]) + "月";
        ((CustomTextView)view.findViewById(R.id.mine_level_month)).setText(strLevMonth);
        ((CustomTextView)view.findViewById(R.id.mine_level_month_detail)).setText(monthDetail);

        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // Consecutive items with the same month index share one sticky header.
        return getItem(position).month;
    }

    public int getClickPosition() {
        return this.clickPosition;
    }
}
