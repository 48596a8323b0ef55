/*
 * Lets the user pick one of four difficulty options and passes that choice to the next step of a
 * custom training plan. initLayout inflates and binds the views, registers on the default
 * EventBus, takes a TrainCustomInfoEntity from the incoming intent, and fills the four buttons
 * with the name, comment and code of the first four entries in
 * FitApplication.quReformer._feedbackDifficultArray. Clicks go to fitOnClick, which restyles the
 * buttons through recordSelectedStates, tags the clicked view with a stats string and stores the
 * chosen code on the entity. Next stays disabled until a click has gone through fitOnClick, then
 * opens Train20FeedbackAcheActivity with the entity.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/******************************
 * 定制计划反馈难度
 ******************************/
public class Train18FeedbackDifficultyActivity extends BaseActivity {

    @Bind(R.id.train18_GuideText)
    CustomTextView train18GuideText;

    @Bind(R.id.train18_GuideSmallText)
    CustomTextView train18GuideSmallText;

    @Bind(R.id.train18_Guide)
    RelativeLayout train18Guide;

    @Bind(R.id.train18_TitleAnnotations)
    CustomTextView train18TitleAnnotations;

    @Bind(R.id.train18_firstbtn)
    CustomTextView train18Firstbtn;

    @Bind(R.id.train18_FirstbtnText)
    CustomTextView train18FirstbtnText;

    @Bind(R.id.train18_secondbtn)
    CustomTextView train18Secondbtn;

    @Bind(R.id.train18_SecondbtnText)
    CustomTextView train18SecondbtnText;

    @Bind(R.id.train18_thirdbtn)
    CustomTextView train18Thirdbtn;

    @Bind(R.id.train18_ThirdbtnText)
    CustomTextView train18ThirdbtnText;

    @Bind(R.id.train18_fourthbtn)
    CustomTextView train18Fourthbtn;

    @Bind(R.id.train18_FourthbtnText)
    CustomTextView train18FourthbtnText;

    @Bind(R.id.train18_BtnContainer)
    RelativeLayout train18BtnContainer;

    @Bind(R.id.train18_AboveNextStepText)
    CustomTextView train18AboveNextStepText;

    @Bind(R.id.train18_NextBtn)
    CustomTextView train18NextBtn;

    CustomToolBar toolbar;
    /**
     * Codes of array entries 0 to 3, cached during setup so each click can store its code without
     * reading the array again.
     */
    private String btnCode0, btnCode1, btnCode2, btnCode3;
    /**
     * Carried across the plan screens through the intent; after initLayout it is never null.
     */
    private TrainCustomInfoEntity customInfoEntity;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, otherwise the required view lookups find
        // nothing and fail.
        setContentView(R.layout.train18feedbackdifficultly);
        ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy so the bus does not keep this activity
        // alive after it closes.
        EventBus.getDefault().register(this);

        toolbar = (CustomToolBar) findViewById(R.id.cust08feedbackdiff_TitleBar);
        toolbar.setNavIcon(-1);
        toolbar.setAppTitle(R.string.no_anything);
        setSupportActionBar(toolbar);

        // These five ids are exactly the cases fitOnClick switches on; each view gets its own
        // FitAction wrapping this activity.
        train18Firstbtn.setOnClickListener(new FitAction(this));
        train18Secondbtn.setOnClickListener(new FitAction(this));
        train18Thirdbtn.setOnClickListener(new FitAction(this));
        train18Fourthbtn.setOnClickListener(new FitAction(this));
        train18NextBtn.setOnClickListener(new FitAction(this));

        // 禁用按钮
        train18NextBtn.setEnabled(false);

		// 获得上页面intent传的数据
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("customInfoEntity");
        // Falls back to an empty entity when the extra is missing, so the setFeedbackdifficult
        // calls in fitOnClick always have an object to write to.
        customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;

        // The array needs at least four entries, because indexes 0 to 3 are read. Any entries past
        // the fourth are never shown.
        train18Firstbtn.setText(FitApplication.quReformer._feedbackDifficultArray.get(0).name);
        train18FirstbtnText.setText(FitApplication.quReformer._feedbackDifficultArray.get(0).comment);
        btnCode0 = FitApplication.quReformer._feedbackDifficultArray.get(0).code;
        
        train18Secondbtn.setText(FitApplication.quReformer._feedbackDifficultArray.get(1).name);
        train18SecondbtnText.setText(FitApplication.quReformer._feedbackDifficultArray.get(1).comment);
        btnCode1 = FitApplication.quReformer._feedbackDifficultArray.get(1).code;
        
        train18Thirdbtn.setText(FitApplication.quReformer._feedbackDifficultArray.get(2).name);
        train18ThirdbtnText.setText(FitApplication.quReformer._feedbackDifficultArray.get(2).comment);
        btnCode2 = FitApplication.quReformer._feedbackDifficultArray.get(2).code;
        
        train18Fourthbtn.setText(FitApplication.quReformer._feedbackDifficultArray.get(3).name);
        train18FourthbtnText.setText(FitApplication.quReformer._feedbackDifficultArray.get(3).comment);
        btnCode3 = FitApplication.quReformer._feedbackDifficultArray.get(3).code;
    }

    /**
     * Only delegates to the base class and adds no handling of its own.
     */
    @Override
    public <T> void getDataFail(T errMsg){
        super.getDataFail(errMsg);
    }

    /**
     * 按钮点击事件
     */
    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        switch (v.getId()) {
            case R.id.train18_firstbtn:
                // Put the chosen button first and its caption fifth. The order of the other three
                // buttons and captions does not matter, because they all get the same unselected
                // style.
                recordSelectedStates(train18Firstbtn, train18Secondbtn, train18Thirdbtn, train18Fourthbtn,
                                     train18FirstbtnText, train18SecondbtnText, train18ThirdbtnText, train18FourthbtnText);
                // The tag holds the stats event string built from this button's label resource and
                // its code, e.g. button1 together with btnCode0.
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_18_button1), btnCode0));
                // Each pick overwrites the previous one, so only the last selected code reaches
                // the next screen.
                customInfoEntity.setFeedbackdifficult(btnCode0);
                break;
            case R.id.train18_secondbtn:
                recordSelectedStates(train18Secondbtn, train18Thirdbtn, train18Fourthbtn, train18Firstbtn,
                                     train18SecondbtnText, train18FirstbtnText, train18ThirdbtnText, train18FourthbtnText);
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_18_button2), btnCode1));
                customInfoEntity.setFeedbackdifficult(btnCode1);
                break;
            case R.id.train18_thirdbtn:
                recordSelectedStates(train18Thirdbtn, train18Fourthbtn, train18Firstbtn, train18Secondbtn,
                                     train18ThirdbtnText, train18FirstbtnText, train18SecondbtnText, train18FourthbtnText);
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_18_button3), btnCode2));
                customInfoEntity.setFeedbackdifficult(btnCode2);
                break;
            case R.id.train18_fourthbtn:
                recordSelectedStates(train18Fourthbtn, train18Firstbtn, train18Secondbtn, train18Thirdbtn,
                                     train18FourthbtnText, train18FirstbtnText, train18SecondbtnText, train18ThirdbtnText);
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_18_button4), btnCode3));
                customInfoEntity.setFeedbackdifficult(btnCode3);
                break;
            // Next only jumps. Control then still reaches the enabling code below, which changes
            // nothing because Next is already enabled by then.
            case R.id.train18_NextBtn:
                jumpActivity();
                break;
        }
        // 按钮可点击
        train18NextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
        train18NextBtn.setEnabled(true);
    }

    /**
     *  跳转下一页
     */
    public void jumpActivity() {
        // The entity goes under the same "customInfoEntity" key that this activity reads from its
        // own intent.
        Intent intent = new Intent(this, Train20FeedbackAcheActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customInfoEntity", customInfoEntity);
        intent.putExtras(bundle);
        startActivity(intent);
        // 界面跳转动画
        AnimationUtil.pageJumpAnim(this, 0);
    }

    /**
     *  选择选项
     */
    private void recordSelectedStates(CustomTextView tv1, CustomTextView tv2,
                                      CustomTextView tv3, CustomTextView tv4,
                                      CustomTextView tvBtnText1,
                                      CustomTextView tvBtnText2,
                                      CustomTextView tvBtnText3,
                                      CustomTextView tvBtnText4) {

        // tv1 gets the selected drawable and white text; the other three get the unselected
        // drawable and the shared button text colour.
        tv1.setBackgroundResource(R.drawable.traincustom_selected_roundbtn);
        tv2.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv3.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv4.setBackgroundResource(R.drawable.traincustom_selectroundbtn);

        tv1.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv2.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv3.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv4.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));

        // Only the chosen option's caption is shown. INVISIBLE rather than GONE keeps the hidden
        // captions' space, so the buttons do not shift when the selection changes.
        tvBtnText1.setVisibility(View.VISIBLE);
        tvBtnText2.setVisibility(View.INVISIBLE);
        tvBtnText3.setVisibility(View.INVISIBLE);
        tvBtnText4.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home item closes the page with the same animation argument as the back
            // key, and the super result is still returned.
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the page first; the animation call then applies the same
        // argument 1 used by the home button.
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // 关闭页面代码从此写入
        if ("finish.custom".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, matching the register call in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
