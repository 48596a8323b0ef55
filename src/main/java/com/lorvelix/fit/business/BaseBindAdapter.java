package com.lorvelix.fit.business;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

import java.util.List;

/**
 * A RecyclerView adapter of one row layout: each row is inflated from mLayoutResId and handed to
 * onBind with its position and item. mVariableId names the row's binding variable; the rows here
 * are plain views, so the subclass fills them in onBind.
 */
public abstract class BaseBindAdapter extends RecyclerView.Adapter<BaseBindAdapter.ViewHolder> implements FitInterfaceUtils.UIInitListener {
    protected int mLayoutResId;
    protected int mVariableId;
    protected List<?> mList;

    public BaseBindAdapter(int layoutResId, int variableId, List<?> list) {
        this.mLayoutResId = layoutResId;
        this.mVariableId = variableId;
        this.mList = list;
    }

    public abstract void onBind(ViewHolder viewHolder, int position, Object object);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        onBind(holder, position, mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
    }

    @Override
    public void fitOnClick(View view) {
    }

    @Override
    public <T> void getDataSuccess(T object) {
    }

    @Override
    public <T> void getDataFail(T object) {
    }

    @Override
    public <T> void onRefresh(T object) {
    }

    @Override
    public void showSkeletonView() {
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewBinding binding;

        public ViewHolder(final View view) {
            super(view);
            binding = () -> view;
        }

        public ViewBinding getBinding() {
            return binding;
        }
    }
}
