/*
 * A screen in a custom-course questionnaire that shows three ache-feedback options, lets the user
 * choose one and then passes that choice to the next screen. initLayout inflates and binds the
 * views, registers with EventBus, and fills each option's label, comment and code from the first
 * three entries of FitApplication.quReformer._feedbackAcheArray. fitOnClick switches on the view
 * id: it highlights the chosen option, tags the view with a statistics string and writes the
 * option's code into the TrainCustomInfoEntity received from the previous screen. The next button
 * sends that entity on to Train08PartsActivity. A "finish.custom" string event closes the screen,
 * and onDestroy unregisters from EventBus.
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

/**
 * 自定义课程 训练前的系列
 */
public class Train20FeedbackAcheActivity extends BaseActivity{
    @Bind(R.id.train20_GuideText)
    CustomTextView train20GuideText;
    @Bind(R.id.train20_Guide)
    RelativeLayout train20Guide;

    @Bind(R.id.train20_TitleAnnotations)
    CustomTextView train20TitleAnnotations;
    @Bind(R.id.train20_firstbtn)
    CustomTextView train20Firstbtn;
    @Bind(R.id.train20_FirstbtnText)
    CustomTextView train20FirstbtnText;
    @Bind(R.id.train20_secondbtn)
    CustomTextView train20Secondbtn;
    @Bind(R.id.train20_SecondbtnText)
    CustomTextView train20SecondbtnText;
    @Bind(R.id.train20_thirdbtn)
    CustomTextView train20Thirdbtn;
    @Bind(R.id.train20_ThirdbtnText)
    CustomTextView train20ThirdbtnText;

    @Bind(R.id.train20_BtnContainer)
    RelativeLayout train20BtnContainer;

    @Bind(R.id.train20_AboveNextStepText)
    CustomTextView train20AboveNextStepText;
    @Bind(R.id.train20_NextBtn)
    CustomTextView train20NextBtn;
    /**
     * This entity arrives in the intent and is forwarded unchanged except for the feedback-ache
     * code. After initLayout it is never null.
     */
    private TrainCustomInfoEntity customInfoEntity;
    /**
     * These hold the codes of the first, second and third entries. They are filled once in
     * initLayout and copied into the entity on click.
     */
    private String btnCode0, btnCode1, btnCode2;
    /**
     * The toolbar is found by hand with findViewById and is not bound through ButterKnife.
     */
    CustomToolBar toolbar;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train20feedbackache);
        // Binding has to come after setContentView, because the views must exist before they can
        // be found.
        ButterKnife.bind(this);
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        toolbar = (CustomToolBar) findViewById(R.id.cust09febackache_TitleBar);
        toolbar.setNavIcon(-1);
        toolbar.setAppTitle(R.string.no_anything);
        this.setSupportActionBar(toolbar);

        train20Firstbtn.setOnClickListener(new FitAction(this));
        train20Secondbtn.setOnClickListener(new FitAction(this));
        train20Thirdbtn.setOnClickListener(new FitAction(this));
        train20NextBtn.setOnClickListener(new FitAction(this));
        // Next stays disabled until the first click. fitOnClick enables it.
        train20NextBtn.setEnabled(false);

        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("customInfoEntity");
        // If the extra is missing, a fresh entity is used, so setFeedbackAche in fitOnClick always
        // has a target.
        customInfoEntity = null == customInfoEntity ? new TrainCustomInfoEntity() : customInfoEntity;

        // Entries 0, 1 and 2 map to the first, second and third buttons, so the array must hold at
        // least three entries.
        train20Firstbtn.setText(FitApplication.quReformer._feedbackAcheArray.get(0).name);
        train20FirstbtnText.setText(FitApplication.quReformer._feedbackAcheArray.get(0).comment);
        btnCode0 = FitApplication.quReformer._feedbackAcheArray.get(0).code;

        train20Secondbtn.setText(FitApplication.quReformer._feedbackAcheArray.get(1).name);
        train20SecondbtnText.setText(FitApplication.quReformer._feedbackAcheArray.get(1).comment);
        btnCode1 = FitApplication.quReformer._feedbackAcheArray.get(1).code;

        train20Thirdbtn.setText(FitApplication.quReformer._feedbackAcheArray.get(2).name);
        train20ThirdbtnText.setText(FitApplication.quReformer._feedbackAcheArray.get(2).comment);
        btnCode2 = FitApplication.quReformer._feedbackAcheArray.get(2).code;
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        switch (v.getId()) {
            case R.id.train20_firstbtn:
                // The chosen button and its comment text come first. The other two buttons are
                // styled the same way, so their order does not matter; for example, the second
                // case passes third before first.
                recordSelectedStates(train20Firstbtn, train20Secondbtn, train20Thirdbtn, train20FirstbtnText,
                        train20SecondbtnText, train20ThirdbtnText);
                // The tag joins a statistics label with the chosen code and is replaced on every
                // click.
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_20_button1), btnCode0));
                // Each click overwrites the stored code, so only the last choice is kept.
                customInfoEntity.setFeedbackAche(btnCode0);
                break;
            case R.id.train20_secondbtn:
                recordSelectedStates(train20Secondbtn, train20Thirdbtn, train20Firstbtn, train20SecondbtnText,
                        train20FirstbtnText, train20ThirdbtnText);
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_20_button2), btnCode1));
                customInfoEntity.setFeedbackAche(btnCode1);
                break;
            case R.id.train20_thirdbtn:
                recordSelectedStates(train20Thirdbtn, train20Firstbtn, train20Secondbtn, train20ThirdbtnText,
                        train20FirstbtnText, train20SecondbtnText);
                v.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_a1_20_button3), btnCode2));
                customInfoEntity.setFeedbackAche(btnCode2);
                break;
            case R.id.train20_NextBtn:
                // The entity is sent with whatever code was stored last. Next cannot be clicked
                // until an option has set a code.
                jumpActivity();
                break;
        }
        // These two lines run after every branch, so the first click on any option enables Next
        // and recolors it.
        train20NextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
        train20NextBtn.setEnabled(true);
    }

    /**
     * The entity goes under "customInfoEntity", the same key this screen reads from. This screen
     * is not finished here, so going back returns to it with its selection still shown.
     */
    public void jumpActivity() {
        Intent intent = new Intent(Train20FeedbackAcheActivity.this, Train08PartsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customInfoEntity", customInfoEntity);
        intent.putExtras(bundle);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(Train20FeedbackAcheActivity.this, 0);
    }

    /**
     * Styles tv1 as selected with white text and tv2 and tv3 as unselected. Only tvBtnText1 is
     * shown. The other two comments are made INVISIBLE rather than GONE, so they keep their space
     * and the layout does not shift.
     */
    private void recordSelectedStates(CustomTextView tv1, CustomTextView tv2, CustomTextView tv3,
                                      CustomTextView tvBtnText1, CustomTextView tvBtnText2,
                                      CustomTextView tvBtnText3) {
        tv1.setBackgroundResource(R.drawable.traincustom_selected_roundbtn);
        tv2.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        tv3.setBackgroundResource(R.drawable.traincustom_selectroundbtn);

        tv1.setTextColor(ContextCompat.getColor(this, R.color.white));
        tv2.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        tv3.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));

        tvBtnText1.setVisibility(View.VISIBLE);
        tvBtnText2.setVisibility(View.INVISIBLE);
        tvBtnText3.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home arrow finishes the screen and plays the leaving animation, the same one
            // used in onBackPressed.
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(Train20FeedbackAcheActivity.this, 1);
                break;
        }
        // Every item, including home, still goes to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super runs first and closes the screen, then the same leaving animation as the home
        // arrow plays.
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(Train20FeedbackAcheActivity.this, 1);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Every other string event is ignored. This event lets another screen close this one.
        if ("finish.custom".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from holding on to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
