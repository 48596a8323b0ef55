/*
 * Builds the summary page shown after a training session. showTrainDataViewpager keeps the
 * reformer, inflates the page layout and hands it to an inner holder. The holder finds the text
 * and badge views, fills them from the plan, and adds top padding depending on whether the badge
 * stays visible. The holder reads the session cost time from the outer view's planReformer, so
 * that field must be set before the holder is created. Each call adds one more inflated page as a
 * child.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.save_train_record;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle3.video.R;

public class SaveTrainRecordDataView extends RelativeLayout {

    private PlanReformer planReformer;

    public SaveTrainRecordDataView(Context context) {
        super(context);
    }

    public SaveTrainRecordDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTrainDataViewpager(PlanReformer mPlanReformer, PlanModel mPlanModel) {
        // Assigned first because the holder's setData reads planReformer.costTime.
        planReformer = mPlanReformer;
        View view = View.inflate(getContext(), R.layout.item_video02_finish_viewpager01, null);
        ViewPager01ViewHold viewHold = new ViewPager01ViewHold(view, mPlanModel);
        addView(viewHold.mView);
    }

    private class ViewPager01ViewHold {
        private final View mView;
        private final CustomTextView mPlanName;
        private final CustomTextView mTrainTime;
        private final CustomTextView mCalorie;
        private final CustomTextView action_num;
        private final ImageView energyImg;

        ViewPager01ViewHold(View view, PlanModel planModel) {
            mView = view;
            mPlanName = ((CustomTextView) view.findViewById(R.id.planName));
            mTrainTime = ((CustomTextView) view.findViewById(R.id.trainTime));
            // The duration, calorie and action count fields use an Impact font loaded from app
            // assets, with a separate Typeface created for each field.
            mTrainTime.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            mCalorie = ((CustomTextView) view.findViewById(R.id.calorie));
            mCalorie.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            action_num = ((CustomTextView) view.findViewById(R.id.action_num));
            action_num.setTypeface(Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf"));
            energyImg = (ImageView) view.findViewById(R.id.energyImg);
            // Runs before the padding choice, since setData decides the badge's visibility; with a
            // null plan it returns early and the layout's own visibility for the badge applies.
            setData(planModel);
            int tPadding = 0;
            if (energyImg.getVisibility() == VISIBLE) {
                tPadding = CompDeviceInfoUtils.convertOfDip(getContext(), 30);
            } else {
                tPadding = CompDeviceInfoUtils.convertOfDip(getContext(), 40);
            }
            view.setPadding(0, tPadding, 0, 0);
        }

        public void setData(PlanModel planModel) {
            if (planModel == null) {
                return;
            }

            if (!StringUtils.isNull(planModel.planName)) {
                mPlanName.setText(planModel.planName);
            }

            // Badge rule: energyFlag "1" shows the e-lesson icon, campFlag "1" or energyFlag "2"
            // shows the exclusive icon, and anything else hides it.
            energyImg.setVisibility(VISIBLE);
            if ("1".equals(planModel.energyFlag)) {
                energyImg.setImageResource(R.mipmap.icn_elesson);
            } else if ("1".equals(planModel.campFlag) || "2".equals(planModel.energyFlag)) {
                energyImg.setImageResource(R.mipmap.exclusive_icon);
            } else {
                energyImg.setVisibility(GONE);
            }

            mTrainTime.setText(StringUtils.getTrainDuration(planReformer.costTime));
            mCalorie.setText(planModel.planKaluri);

            // Sums actions over all stages, counting a stage with a null actionArray as zero;
            // stages holding 3, null and 2 actions give 5.
            int actionCount = 0;
            for (StageModel stageItem : planModel.stageArray) {
                actionCount += (stageItem.actionArray == null ? 0 : stageItem.actionArray.size());
            }
            action_num.setText(String.valueOf(actionCount));
        }
    }
}
