package com.lorvelix.fit.fitmoudle.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle.task.reformer.reformer.ChallengesReformer;
import com.lorvelix.fit.fitmoudle.task.widget.TaskListItemView;

/**
 * Shows the lstMission entries of a ChallengesReformer as TaskListItemView rows. setReformer must
 * run before any bind, because binding reads from the reformer directly.
 */
public class TaskRecyclerAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ChallengesReformer taskReformer = null;
    private int itemCount;

    public TaskRecyclerAdapter(Context content){
        this.mContext = content;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row view is built in code from the context; no layout is inflated.
        return new TaskListItemViewViewHolder(new TaskListItemView(mContext));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TaskListItemViewViewHolder itemViewViewHolder = (TaskListItemViewViewHolder) holder;
        itemViewViewHolder.taskListItemView.setViewValue(taskReformer.lstMission.get(position), 0);
    }

    @Override
    public int getItemCount() {
        // Stays 0 until setReformer is called, so no bind happens while taskReformer is still
        // null.
        return itemCount;
    }

    public void setReformer(ChallengesReformer reformer){
        this.taskReformer = reformer;
        // The count is fixed when setReformer runs, and a null list counts as 0. setReformer does
        // not notify the RecyclerView, so the caller must do that after setting a new reformer.
        this.itemCount = reformer.lstMission != null ?  reformer.lstMission.size() : 0;
    }

    private class TaskListItemViewViewHolder extends RecyclerView.ViewHolder{
        TaskListItemView taskListItemView;
        TaskListItemViewViewHolder(View itemView) {
            super(itemView);
            this.taskListItemView = (TaskListItemView) itemView;
        }
    }
}
