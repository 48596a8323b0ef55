/*
 * Shows one training session's details. Duration and calories are shown at once from the intent
 * extras, and the details are requested with getTrainDetails. When the reply has a plan, its name,
 * date, duration, calories and feeling replace the shown values. The actions area is then rebuilt
 * as one line per stage followed by one line per action in that stage.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainDetailsReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 训练详情: one recorded session ("intent.planId" carries its historyId): its course, date,
 * duration, calories, feeling and the actions done, stage by stage. Duration and calories from
 * the list show until the details arrive.
 */
public class TrainDetailInfoActivity extends BaseActivity {
    private TextView nameView, dateView, durationView, calorieView, commentView;
    private LinearLayout actionsLayout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train_detail_info_activity);
        nameView = findViewById(R.id.train_detail_name);
        dateView = findViewById(R.id.train_detail_date);
        durationView = findViewById(R.id.train_detail_duration);
        calorieView = findViewById(R.id.train_detail_calorie);
        commentView = findViewById(R.id.train_detail_comment);
        actionsLayout = findViewById(R.id.train_detail_actions);
        findViewById(R.id.train_detail_back).setOnClickListener(new FitAction(this));
        // Filled from the intent extras so the list's values are visible before the reply;
        // getDataSuccess overwrites both.
        durationView.setText(getIntent().getStringExtra("intent.time"));
        calorieView.setText(getIntent().getStringExtra("intent.calorie"));
        RequestModel requestModel = new RequestModel();
        // The session's id arrives under "intent.planId" and is sent as histId.
        requestModel.histId = getIntent().getStringExtra("intent.planId");
        new MinePresenterImpl(this).getTrainDetails(this, requestModel);
    }

    @Override
    public <T> void getDataSuccess(T one) {
        // Any other result, or one with no _planInfo, leaves the values from the list in place.
        if (!(one instanceof TrainDetailsReformer) || ((TrainDetailsReformer) one)._planInfo == null) return;
        PlanModel plan = ((TrainDetailsReformer) one)._planInfo;
        nameView.setText(plan.planName);
        dateView.setText(plan.planTitleDate);
        durationView.setText(plan.planTrainDuration);
        calorieView.setText(plan.planKaluri);
        commentView.setText(plan.finishSection);
        // Cleared first so a second delivery replaces the lines instead of doubling them.
        actionsLayout.removeAllViews();
        // No stages leaves the actions area empty; a stage with no actions still gets its name
        // line.
        if (plan.stageArray == null) return;
        for (StageModel stage : plan.stageArray) {
            addLine(stage.stageName, R.style.train_detail_stage);
            if (stage.actionArray == null) continue;
            for (ActionModel action : stage.actionArray) {
                // E.g. actionName "Squat" with actionDuration "30s" gives "Squat  30s", with two
                // spaces between them.
                addLine(action.actionName + "  " + action.actionDuration, R.style.train_detail_action);
            }
        }
    }

    /**
     * Each line is a new TextView added at the end of actionsLayout and styled as either a stage
     * line or an action line.
     */
    private void addLine(String text, int style) {
        TextView line = new TextView(this);
        line.setTextAppearance(style);
        line.setText(text);
        actionsLayout.addView(line);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.train_detail_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }
}
