/*
 * Binds a list of PlanModel records into RecyclerView rows. Each row shows a rounded image, a
 * name, a date and a finish label whose icon depends on the plan's state code. The list is handed
 * in through setList and read directly by getItemCount and onBindViewHolder. Tapping a row starts
 * the detail activity with the plan's custom detail id and plays a page transition on the host
 * context.
 */
package com.lorvelix.fit.fitmoudle7.customize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCustomHistoryDetActivity;

import java.util.ArrayList;

public class TrainCustomHistoryAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and to start activities; the click handler casts it to Activity,
     * so it must be an Activity.
     */
    private Context mContext;
    /**
     * Null until setList is called, and getItemCount reads it directly, so setList has to come
     * before the adapter is attached.
     */
    private ArrayList<PlanModel> list;

    public TrainCustomHistoryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    static class TrainViewHolder extends RecyclerView.ViewHolder{
        private RelativeLayout history_root_layout;
        private ImageView history_img;
        private TextView history_date;
        private TextView history_name;
        private RTextView history_finish_reason;

        TrainViewHolder(View itemView){
            super(itemView);
            history_root_layout = itemView.findViewById(R.id.history_root_layout);
            history_img = itemView.findViewById(R.id.history_img);
            history_date = itemView.findViewById(R.id.history_date);
            history_name = itemView.findViewById(R.id.history_name);
            history_finish_reason = itemView.findViewById(R.id.history_finish_reason);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The throwaway FrameLayout only supplies layout params for inflation; attachToRoot is
        // false so the row is not added to it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.custom_history_list_item, new FrameLayout(mContext),false);
        return new TrainViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TrainViewHolder){
            final PlanModel planModel = list.get(position);
            TrainViewHolder trainViewHolder = (TrainViewHolder)holder;
            // A null name becomes an empty string, so a recycled row never keeps the previous
            // plan's text; the date and finish label follow the same rule.
            trainViewHolder.history_name.setText(!StringUtils.isNull(planModel.planName) ? planModel.planName : "");
            GlideUtils.loadImgByRadius(planModel.imageURL, R.mipmap.img_default, 4, trainViewHolder.history_img);
            trainViewHolder.history_date.setText(!StringUtils.isNull(planModel.planTitleDate) ? planModel.planTitleDate : "");
            trainViewHolder.history_finish_reason.setText(!StringUtils.isNull(planModel.finishSection) ? planModel.finishSection : "");

            // 0--弃练  1--完成  其他--结束
            Drawable reasonDrawable = "0".equals(planModel.stateCode) ?
                    ContextCompat.getDrawable(mContext,R.mipmap.plan_icon_exit) : "1".equals(planModel.stateCode) ?
                    ContextCompat.getDrawable(mContext,R.mipmap.icn_finished) : ContextCompat.getDrawable(mContext,R.mipmap.plan_icon_end);
            // The icon was chosen just above from stateCode, with any code other than "0" or "1"
            // getting the end icon.
            trainViewHolder.history_finish_reason.getHelper().setIconNormal(reasonDrawable);

            // The listener is set again on every bind, and planModel is captured as final, so each
            // row opens the plan it currently shows.
            trainViewHolder.history_root_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TrainCustomHistoryDetActivity.class);
                    // The detail screen reads the id under the key "his_click_customId".
                    intent.putExtra("his_click_customId", planModel.customDetailId);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity)mContext,0);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Stores the reference without calling notifyDataSetChanged, so the caller must refresh the
     * view after changing the list.
     */
    public void setList(ArrayList<PlanModel> list) {
        this.list = list;
    }
}
