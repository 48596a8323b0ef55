/*
 * A RelativeLayout that accepts the UIInitListener contract but does nothing with it: every
 * callback has an empty body, from layout setup and clicks to refresh, data success or failure and
 * skeleton display, and both constructors only pass their arguments to the superclass.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;

public class TrainRecBaseNavView extends RelativeLayout implements FitInterfaceUtils.UIInitListener {
    public TrainRecBaseNavView(Context context) {
        super(context);
    }

    public TrainRecBaseNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initLayout(Bundle mIntent) {

    }

    @Override
    public void fitOnClick(View v) {

    }

    @Override
    public <T> void onRefresh(T reformer) {

    }

    @Override
    public <T> void getDataSuccess(T reformer) {

    }

    @Override
    public <T> void getDataFail(T reformer) {

    }

    @Override
    public void showSkeletonView() {

    }
}
