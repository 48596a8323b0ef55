/*
 * Shown when a training record page has no data: it inflates an empty-state layout into itself. A
 * start-training button shows only when SharePreferenceUtils2 returns an empty list of local
 * training plan data, and its clicks go to the given UIInitListener through FitAction.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.train_record;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class TrainRecordNoDataView extends RelativeLayout {
    private FitInterfaceUtils.UIInitListener uiInitListener;

    /**
     * This constructor inflates nothing, so the view stays empty.
     */
    public TrainRecordNoDataView(Context context) {
        super(context);
    }

    public TrainRecordNoDataView(Context context, FitInterfaceUtils.UIInitListener uiInitListener) {
        super(context);
        this.uiInitListener = uiInitListener;
        onCreateView();
    }

    private void onCreateView(){
        // With attachToRoot true, the layout joins this view and the call returns this view, so
        // the size set below applies to TrainRecordNoDataView itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.train_rec_notrain_fragment, this, true);
        TextView startTrainView = view.findViewById(R.id.train_rec_noTrain_startTrain);
        startTrainView.setVisibility(SharePreferenceUtils2.getAllLocalTrainDataPlanReformer().size() == 0 ? VISIBLE : GONE);
        startTrainView.setOnClickListener(new FitAction(uiInitListener));

        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
