/*
 * Shows a list of PlanModel as SinglePlanTrainView rows in a RecyclerView. Tapping a row's content
 * jumps to that plan's limited course with the source "from.challenge". The list passed to the
 * constructor is kept by reference and backs both getItemCount and binding.
 */
package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;

import java.util.ArrayList;

public class TaskMissionLimitPlanAdapter extends RecyclerView.Adapter{
    private Context mContext;
    private ArrayList<PlanModel> planModels;

    public TaskMissionLimitPlanAdapter(Context context, ArrayList<PlanModel> mPlanModels){
        this.mContext = context;
        this.planModels = mPlanModels;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means layout params declared on the item root are not
        // applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.task_challengeslimitcourse_item,null);
        return new TaskPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The position is taken from the holder and captured by the click listener, so a tap uses
        // the position from the last bind.
        final int position = holder.getAdapterPosition();
        final TaskPlanViewHolder taskHolder = (TaskPlanViewHolder) holder;
        taskHolder.singlePlanTrainView.initView(planModels.get(position), 6);
        taskHolder.singlePlanTrainView.setDetailsBtnInterface(new SinglePlanTrainView.DetailsBtnInterface() {
            @Override
            public void detailBtnClick() {
            }

            @Override
            public void contentClick() {
                FitJumpImpl.getInstance().taskLimitCourseJump(mContext, planModels.get(position).planId, "","from.challenge");
            }
        });
    }

    @Override
    public int getItemCount() {
        return planModels.size();
    }


    private static class TaskPlanViewHolder extends RecyclerView.ViewHolder {
        SinglePlanTrainView singlePlanTrainView;

        TaskPlanViewHolder(View itemView) {
            super(itemView);
            singlePlanTrainView = itemView.findViewById(R.id.task_limitCourse_item_view);
        }
    }
}
