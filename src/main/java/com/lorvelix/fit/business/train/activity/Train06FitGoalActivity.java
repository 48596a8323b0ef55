/*
 * Shows the fit-goal step of a training-customisation flow with three choices, and passes the
 * choice on to the difficulty step. initLayout binds the views, registers for EventBus events and
 * takes the customisation entity from the intent. If the shared questionnaire data is not loaded
 * yet, it asks the train presenter for it behind a progress dialog and fills the page in
 * getDataSuccess. Otherwise it fills the page at once. Tapping a choice highlights it, stores its
 * code on the entity and enables Next. Next starts Train07TrainDifficultyActivity with the entity.
 * A "finish.custom" event closes the screen.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.widget.CustomToolBar;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Train06FitGoalActivity extends BaseActivity
{
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.cust02fitgoal_TitleAnnotations)
    CustomTextView cust02fitgoalTitleAnnotations;
    @Bind(R.id.cust02fitgoal_firstbtn)
    CustomTextView cust02fitgoalFirstbtn;
    @Bind(R.id.cust02fitgoal_firstbtnText)
    CustomTextView cust02fitgoalFirstbtnText;
    @Bind(R.id.cust02fitgoal_secondbtn)
    CustomTextView cust02fitgoalSecondbtn;
    @Bind(R.id.cust02fitgoal_SecondbtnText)
    CustomTextView cust02fitgoalSecondbtnText;
    @Bind(R.id.cust02fitgoal_thirdbtn)
    CustomTextView cust02fitgoalThirdbtn;
    @Bind(R.id.cust02fitgoal_ThirdbtnText)
    CustomTextView cust02fitgoalThirdbtnText;
    @Bind(R.id.cust02fitgoal_NextBtn)
    CustomTextView cust02fitgoalNextBtn;
    /**
     * Codes of the three options, in the order of _customizedTargetArray entries 0, 1 and 2.
     * setDataForPage fills them, and they stay null until it runs.
     */
    private String btnCode0;
    private String btnCode1;
    private String btnCode2;
    /**
     * Carried from step to step under the extra key "customInfoEntity". Each screen writes its own
     * answer into it and forwards it.
     */
    private TrainCustomInfoEntity customInfoEntity;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.train06fitgoal);
        ButterKnife.bind(this);
        dialog = new DialogManager();
        EventBus.getDefault().register(this);
        toolbar.setNavIcon(-1);
        toolbar.setAppTitle(R.string.fit_goals);
        toolbar.setBackgroundResource(R.color.app_title_color);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        cust02fitgoalFirstbtn.setOnClickListener(new FitAction(this));
        cust02fitgoalSecondbtn.setOnClickListener(new FitAction(this));
        cust02fitgoalThirdbtn.setOnClickListener(new FitAction(this));
        cust02fitgoalNextBtn.setOnClickListener(new FitAction(this));
        // Next stays disabled until fitOnClick runs for the first time.
        cust02fitgoalNextBtn.setEnabled(false);

        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("customInfoEntity");
        // Without the extra, a fresh entity is used, so the setFitGoal calls never hit null.
        customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;

        // The questionnaire data is cached in a static on FitApplication. Only the first screen to
        // need it pays for the network load.
        if (FitApplication.quReformer == null)
        {
            dialog.createProgressDialog(this, "请稍后...");
            MiddleManager.getInstance().getTrainPresenterImpl(this).getQuestionnaireInfo(this);
        }else
            setDataForPage();
    }

    /**
     * The reformer argument is not read. The page is filled from FitApplication.quReformer, so
     * that static must be set before this callback runs, or setDataForPage fails.
     */
    @Override
    public <T> void getDataSuccess(T reformer)
    {
        dialog.closeDialog();
        setDataForPage();
    }

    /**
     * Expects quReformer to be non-null and _customizedTargetArray to hold at least three entries.
     * Fewer entries throw on get(1) or get(2). Each entry gives the button label (name), the
     * description under it (comment) and the code stored on selection.
     */
    public void setDataForPage()
    {
        cust02fitgoalTitleAnnotations.setText(R.string.fit_advantage_text);
        cust02fitgoalFirstbtn.setText(FitApplication.quReformer._customizedTargetArray.get(0).name);
        cust02fitgoalFirstbtnText.setText(FitApplication.quReformer._customizedTargetArray.get(0).comment);
        btnCode0 = FitApplication.quReformer._customizedTargetArray.get(0).code;

        cust02fitgoalSecondbtn.setText(FitApplication.quReformer._customizedTargetArray.get(1).name);
        cust02fitgoalSecondbtnText.setText(FitApplication.quReformer._customizedTargetArray.get(1).comment);
        btnCode1 = FitApplication.quReformer._customizedTargetArray.get(1).code;

        cust02fitgoalThirdbtn.setText(FitApplication.quReformer._customizedTargetArray.get(2).name);
        cust02fitgoalThirdbtnText.setText(FitApplication.quReformer._customizedTargetArray.get(2).comment);
        btnCode2 = FitApplication.quReformer._customizedTargetArray.get(2).code;
    }

    @Override
    public <T> void getDataFail(T errMsg)
    {
        super.getDataFail(errMsg);
    }

    /**
     * Each option case passes its own button and description first to recordSelectedStates, then
     * the other two. It tags the clicked view with the stats action string joined to that option's
     * code and records the code as the fit goal. For example, tapping the second button stores
     * btnCode1 and tags the view with stats_a1_6_button2 plus btnCode1.
     */
    @Override
    public void fitOnClick(View v)
    {
        super.fitOnClick(v);
        switch (v.getId()){
            case R.id.cust02fitgoal_firstbtn:
            {
                this.recordSelectedStates(cust02fitgoalFirstbtn,
                                          cust02fitgoalSecondbtn,
                                          cust02fitgoalThirdbtn,
                                          cust02fitgoalFirstbtnText,
                                          cust02fitgoalSecondbtnText,
                                          cust02fitgoalThirdbtnText);
                String actionStr = StringUtils.getStringResources(R.string.stats_a1_6_button1);
                v.setTag(StringUtils.stitchingUserEvent(actionStr, btnCode0));
                customInfoEntity.setFitGoal(btnCode0);
            }
                break;
            case R.id.cust02fitgoal_secondbtn:
            {
                this.recordSelectedStates(cust02fitgoalSecondbtn,
                                          cust02fitgoalFirstbtn,
                                          cust02fitgoalThirdbtn,
                                          cust02fitgoalSecondbtnText,
                                          cust02fitgoalFirstbtnText,
                                          cust02fitgoalThirdbtnText);
                String actionStr = StringUtils.getStringResources(R.string.stats_a1_6_button2);
                v.setTag(StringUtils.stitchingUserEvent(actionStr, btnCode1));
                customInfoEntity.setFitGoal(btnCode1);
            }
                break;
            case R.id.cust02fitgoal_thirdbtn:
            {
                this.recordSelectedStates(cust02fitgoalThirdbtn,
                                          cust02fitgoalFirstbtn,
                                          cust02fitgoalSecondbtn,
                                          cust02fitgoalThirdbtnText,
                                          cust02fitgoalFirstbtnText,
                                          cust02fitgoalSecondbtnText);
                String actionStr = StringUtils.getStringResources(R.string.stats_a1_6_button3);
                v.setTag(StringUtils.stitchingUserEvent(actionStr, btnCode2));
                customInfoEntity.setFitGoal(btnCode2);
            }
                break;
            case R.id.cust02fitgoal_NextBtn:
                jumpActivity();
                break;
            default:
                break;
        }
        // Runs after every case, Next included. Once any click reaches this method, Next gets the
        // active colour and becomes enabled.
        cust02fitgoalNextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.mine_act_name));
        cust02fitgoalNextBtn.setEnabled(true);
    }
    /**
     * The entity goes into the extras under the same key that initLayout reads. That is how the
     * next step receives the answers collected so far.
     */
    public void jumpActivity(){
        Intent intent = new Intent(this,Train07TrainDifficultyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("customInfoEntity", customInfoEntity);
        intent.putExtras(bundle);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this,0);
    }
    /**
     * Radio-style selection among three buttons. The first button and first description passed are
     * treated as chosen. INVISIBLE, not GONE, hides the other descriptions while keeping their
     * space, so the layout does not shift between choices.
     */
    private void recordSelectedStates(CustomTextView selectedBtn, CustomTextView otherBtn1, CustomTextView otherBtn2,
                                      CustomTextView selectedBtnText, CustomTextView otherBtnText1, CustomTextView otherBtnText2){
        selectedBtn.setBackgroundResource(R.drawable.traincustom_selected_roundbtn);
        otherBtn1.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        otherBtn2.setBackgroundResource(R.drawable.traincustom_selectroundbtn);
        selectedBtn.setTextColor(ContextCompat.getColor(this, R.color.white));
        otherBtn1.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        otherBtn2.setTextColor(ContextCompat.getColor(this, R.color.custombtntextcolor));
        selectedBtnText.setVisibility(View.VISIBLE);
        otherBtnText1.setVisibility(View.INVISIBLE);
        otherBtnText2.setVisibility(View.INVISIBLE);
    }

    /**
     * The toolbar home action finishes the screen with the same exit animation as the back key.
     * The item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this,1);
    }

    /**
     * Lets a later step close this screen by posting "finish.custom" on the default EventBus. Any
     * other string is ignored.
     */
    @Subscribe
    public void onEventMainThread(String event)
    {
        if("finish.custom".equals(event))
            finish();
    }

    @Override
    protected void onDestroy()
    {
        // Undoes the register call in initLayout, so the bus stops delivering events to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
