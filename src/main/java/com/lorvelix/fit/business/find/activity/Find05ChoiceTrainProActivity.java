/*
 * Lists the progress stages of the plan given by the intent extra "plan.id" and lets the user pick
 * one. initLayout requests the stages. getDataSuccess serves two replies, told apart by the
 * reformer tag. One is the stage list, shown together with the "train.pro" extra. The other
 * answers a choice sent from onItemClick, and on that reply the activity returns RESULT_OK and
 * closes. Tapping a row's text chooses that stage, and tapping elsewhere opens the stage's detail
 * screen.
 */
package com.lorvelix.fit.business.find.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.business.find.adapter.Find05ChoiceTrainProAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 训练进度选择
 */
public class Find05ChoiceTrainProActivity extends BaseActivity implements Find05ChoiceTrainProAdapter.TrainItemClickListener{

    @Bind(R.id.toolbar) CustomToolBar toolbar;
    @Bind(R.id.recycler_view) RecyclerView recycler_view;
    @Bind(R.id.loader_icon) ProgressBar loader_icon;

    /**
     * Reused as planId when onItemClick sends a choice.
     */
    private String strPlanId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.find05_choice_train_pro);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        EventBus.getDefault().register(this);
        toolbar.setNavIcon(-1);
        toolbar.setAppTitle(R.string.choice_train_pro);
        setSupportActionBar(toolbar);
        loader_icon.setVisibility(View.VISIBLE);
        strPlanId = getIntent().getStringExtra("plan.id");

        RequestModel requestModel = new RequestModel();
        requestModel.planId = strPlanId;
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getPlanProgressWithPlanId(requestModel, this);
    }

    @Override
    public void fitOnClick(View view) {

    }

    @Override
    public <T> void getDataSuccess(T result) {
        PlanListReformer planListReformer = (PlanListReformer)result;
        // A "choiceSinPlan" tag marks the reply to onItemClick's choice. The caller receives
        // "update" = "refresh" with RESULT_OK before this screen finishes.
        if("choiceSinPlan".equals(planListReformer.tag)){
            dialog.closeDialog();
            Intent intent = new Intent();
            intent.putExtra("update", "refresh");
            setResult(RESULT_OK, intent);
            finish();
            AnimationUtil.pageJumpAnim(Find05ChoiceTrainProActivity.this, 1);
        }else {
            loader_icon.setVisibility(View.INVISIBLE);
            ArrayList<PlanModel> list = planListReformer.planListArray;
            // A null or empty list leaves the recycler without an adapter, and only the spinner is
            // hidden.
            if ((list != null) && (!list.isEmpty())) {
                String strTrainPro = getIntent().getStringExtra("train.pro");
                recycler_view.setLayoutManager(new LinearLayoutManager(this));
                recycler_view.setAdapter(new Find05ChoiceTrainProAdapter(this, list, R.layout.act_item, strTrainPro, this));
            }
        }
    }

    @Override
    public <T> void getDataFail(T failMsg) {
        loader_icon.setVisibility(View.INVISIBLE);
        // Also closes the dialog opened by onItemClick, for the case where the choice request
        // fails.
        dialog.closeDialog();
    }

    /**
     * Handles only home, which finishes the screen with pageJumpAnim 1, and always returns an
     * empty string.
     */
    public String fitOnOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(Find05ChoiceTrainProActivity.this, 1);
                break;
        }
        return "";
    }

    /**
     * Closes the screen with pageJumpAnim 1 when "Video01Activity.videoPlayFinish" is posted.
     */
    @Subscribe
    public void onEventMainThread(String userAction){
        //视频播放结束后关闭界面
        if("Video01Activity.videoPlayFinish".equals(userAction)){
            this.finish();
            AnimationUtil.pageJumpAnim(Find05ChoiceTrainProActivity.this, 1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }

    @Override
    public void onItemClick(PlanModel planModel, View view) {
        String olapInfo;
        // The row's text view chooses the stage. planId stays the outer plan, individualId is the
        // tapped stage's planId, and the reply arrives in getDataSuccess tagged "choiceSinPlan".
        // Any other clicked view opens Find04GenTrainInfoActivity for the stage with the join
        // button hidden.
        if (view.getId() == R.id.train_pro_text){
            dialog.createProgressDialog(this, "请稍后...");
            RequestModel requestModel = new RequestModel();
            requestModel.planId = strPlanId;
            requestModel.individualId = planModel.planId;
            MiddleManager.getInstance().getFindPresenterImpl(this, null).choiceSinPlan(requestModel, this);
            olapInfo = this.getResources().getString(R.string.stats_b1_12_select_btn);
        }else {
            olapInfo = this.getResources().getString(R.string.stats_b1_12_select_cell);
            Intent intent = new Intent(this, Find04GenTrainInfoActivity.class);
            intent.putExtra("single.type", "0");
            intent.putExtra("show.join.btn.flg", "hide");
            intent.putExtra("plan.id", planModel.planId);
            this.startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
        // Both branches tag the clicked view with that branch's stats label, joined to the stage's
        // olapInfo by StringUtils.stitchingUserEvent.
        view.setTag(StringUtils.stitchingUserEvent(olapInfo, planModel.olapInfo));
    }

    /**
     * The first back press finishes the screen with pageJumpAnim 1; repeats of a held key are
     * skipped, and the event still goes to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
            finish();
            AnimationUtil.pageJumpAnim(Find05ChoiceTrainProActivity.this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }
}
