/*
 * Abstract base for SuperAdapter list adapters, built either with one item layout resource or with
 * an IMulItemViewType that picks a layout per item; the UIInitListener callbacks do nothing until
 * a subclass overrides them.
 */
package com.lorvelix.fit.fitmoudle;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;

import java.util.List;

/**
 * 列表适配器基类：单一布局或多布局，界面回调默认不做处理，子类按需重写
 */
public abstract class BaseFitAdapter<T> extends SuperAdapter<T> implements FitInterfaceUtils.UIInitListener {

    public BaseFitAdapter(Context context, List<T> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public BaseFitAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        super(context, items, mulItemViewType);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    @Override
    public void showSkeletonView() {

    }

    @Override
    public void fitOnClick(View v) {

    }

    /**
     * The method type parameter is E because T already names the adapter's item type.
     */
    @Override
    public <E> void getDataSuccess(E one) {

    }

    @Override
    public <E> void getDataFail(E one) {

    }

    @Override
    public <E> void onRefresh(E one) {

    }
}
