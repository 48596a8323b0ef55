package com.lorvelix.fit.business.find.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.databinding.CourseJumpMidLayoutBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.middlelib.MiddleManager;

/**
 * 课程跳转中间页: a course named only by its id (a server jump, the welcome ad) is looked up and
 * opened on the page its kind needs, a single course on its details, a multi-day plan the user
 * has not started on its day list. The page itself only shows that it is loading.
 */
public class FitCourseJumpMidActivity extends BaseActivity {

    private CourseJumpMidLayoutBinding binding;
    private String strPlanId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = CourseJumpMidLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        applyImmersive(true, binding.toolbarLayout);
        // The server jumps put "id", the welcome ad "plan.id".
        strPlanId = getIntent().getStringExtra("id");
        if (StringUtils.isNull(strPlanId)) strPlanId = getIntent().getStringExtra("plan.id");
        RequestModel requestModel = new RequestModel();
        requestModel.planId = strPlanId;
        requestModel.flg = "1";
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getPlanInfoWithPlanId(requestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (!(reformer instanceof PlanReformer) || isFinishing()) return;
        PlanReformer planReformer = (PlanReformer) reformer;
        Intent intent;
        if (planReformer._individualInfo != null) {
            intent = new Intent(this, Find04GenTrainInfoActivity.class);
            intent.putExtra("single.type", "0");
        } else {
            intent = new Intent(this, Find03GenTrainListActivity.class);
        }
        intent.putExtra("plan.id", strPlanId);
        startActivity(intent);
        finish();
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    public <T> void getDataFail(T error) {
        binding.loaderIcon.setVisibility(View.GONE);
        ToastUtils.makeToast(this, error instanceof String && !StringUtils.isNull((String) error) ? (String) error : getString(R.string.common_005));
        finish();
    }
}
