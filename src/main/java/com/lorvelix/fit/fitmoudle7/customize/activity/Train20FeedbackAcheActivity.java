/*
 * Shows three ache-feedback options for a customised training plan and stores the chosen option's
 * code in the TrainCustomInfoEntity that arrives in the intent. The Next button then does one of
 * two things. It opens Train08PartsActivity, or, when difficulty feedback is present and the fit
 * goal is "9", it submits the feedback through CustomPresenterImpl. During the submission a
 * loading dialog polls isFeedBackCusSuccess, which getDataSuccess sets, and offers retry or stop
 * if the flag stays false. DoneProgressFinish opens WeekDataInfoActivity for the following week
 * and posts "finish.custom", which the EventBus subscriber uses to close this page.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CustomLoad.DoneProgress;
import com.lorvelix.fit.common.utils.CustomLoad.FeedbackLoadDialog;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.fitmoudle7.customize.widget.MyCountDownTimer;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Train20FeedbackAcheActivity extends BaseActivity implements DoneProgress.DoneProgressInterface {
    CustomToolBar toolbar;
    TextView train20FirstTitle;
    TextView train20FirstIntroduce;
    RelativeLayout train20FirstContent;
    TextView referTrain20FirstTitle;
    TextView referTrain20FirstIntroduce;
    TextView train20SecondTitle;
    TextView train20SecondIntroduce;
    RelativeLayout train20SecondContent;
    TextView referTrain20SecondTitle;
    TextView referTrain20SecondIntroduce;
    TextView train20ThirdTitle;
    TextView train20ThirdIntroduce;
    RelativeLayout train20ThirdContent;
    TextView referTrain20ThirdTitle;
    TextView referTrain20ThirdIntroduce;
    private CustomTextView train20NextBtn;
    View focusIcon;
    /**
     * Built in initView from the title, introduce and refer arrays, so the three options share one
     * index order.
     */
    private CustomizeCommonMethods cMethods = null;
    /**
     * The arrays hold the first, second and third option in that order; index_0..index_2 select
     * from them.
     */
    RelativeLayout[] clickViewList;
    TextView[] referViewList;
    TextView[] titleViewList;
    TextView[] introduceViewList;
    int index_0 = 0, index_1 = 1, index_2 = 2;
    private FeedbackLoadDialog feedBackDialog;
    private TrainCustomInfoEntity customInfoEntity;
    private CustomPresenterImpl customPresenter;
    /**
     * Read from entries 0, 1 and 2 of the shared _feedbackAcheArray, so that list needs at least
     * three entries before this screen opens.
     */
    private String btnCode0, btnCode1, btnCode2;
    /**
     * Set only by getDataSuccess and never reset. Once a submission succeeds, later Next taps skip
     * the request and only replay the dialog animation.
     */
    private boolean isFeedBackCusSuccess = false;
    /**
     * Runs the 2-second check after a request; onDestroy drops its pending callbacks so they
     * cannot reach a closed dialog.
     */
    private Handler feedbackHandler = new Handler();
    /**
     * A new timer is created for each check that finds no success yet; onDestroy cancels the
     * latest one.
     */
    private MyCountDownTimer feedbackTimer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train20feedbackache);
        // Registering here is what lets onEventMainThread receive "finish.custom"; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        initView();

        // Needs toolbar, so it must follow initView.
        applyImmersive(true,toolbar);
    }

    private void initView() {
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        train20FirstTitle = (TextView) findViewById(R.id.train20_firstTitle);
        train20FirstIntroduce = (TextView) findViewById(R.id.train20_firstIntroduce);
        train20FirstContent = (RelativeLayout) findViewById(R.id.train20_firstContent);
        referTrain20FirstTitle = (TextView) findViewById(R.id.refer_train20_firstTitle);
        referTrain20FirstIntroduce = (TextView) findViewById(R.id.refer_train20_firstIntroduce);
        train20SecondTitle = (TextView) findViewById(R.id.train20_secondTitle);
        train20SecondIntroduce = (TextView) findViewById(R.id.train20_secondIntroduce);
        train20SecondContent = (RelativeLayout) findViewById(R.id.train20_secondContent);
        referTrain20SecondTitle = (TextView) findViewById(R.id.refer_train20_secondTitle);
        referTrain20SecondIntroduce = (TextView) findViewById(R.id.refer_train20_secondIntroduce);
        train20ThirdTitle = (TextView) findViewById(R.id.train20_thirdTitle);
        train20ThirdIntroduce = (TextView) findViewById(R.id.train20_thirdIntroduce);
        train20ThirdContent = (RelativeLayout) findViewById(R.id.train20_thirdContent);
        referTrain20ThirdTitle = (TextView) findViewById(R.id.refer_train20_thirdTitle);
        referTrain20ThirdIntroduce = (TextView) findViewById(R.id.refer_train20_thirdIntroduce);
        train20NextBtn = (CustomTextView) findViewById(R.id.train20_nextBtn);
        focusIcon = findViewById(R.id.train_fouceIcon);

        toolbar.setTitle(StringUtils.getStringResources(R.string.model7_105));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);

        train20FirstContent.setOnClickListener(new FitAction(this));
        train20SecondContent.setOnClickListener(new FitAction(this));
        train20ThirdContent.setOnClickListener(new FitAction(this));
        train20NextBtn.setOnClickListener(new FitAction(this));
        // Stays disabled until any option is tapped, because fitOnClick enables it at the end.
        train20NextBtn.setEnabled(false);

        titleViewList = new TextView[]{train20FirstTitle, train20SecondTitle, train20ThirdTitle};
        introduceViewList = new TextView[]{train20FirstIntroduce, train20SecondIntroduce, train20ThirdIntroduce};
        clickViewList = new RelativeLayout[]{train20FirstContent, train20SecondContent, train20ThirdContent};
        referViewList = new TextView[]{referTrain20FirstTitle, referTrain20SecondTitle, referTrain20ThirdTitle};
        cMethods = new CustomizeCommonMethods(this, "0", this, titleViewList,
                introduceViewList, focusIcon, referViewList);

        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        // Falls back to an empty entity so the setters in fitOnClick never run on null.
        customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;

        train20FirstTitle.setText(StringUtils.getStringResources(R.string.model7_106));
        train20FirstIntroduce.setText(StringUtils.getStringResources(R.string.model7_107));
        // Each option's code comes from the same position in the shared list as its on-screen
        // slot.
        btnCode0 = BaseApplication.quReformer._feedbackAcheArray.get(0).code;
        referTrain20FirstTitle.setText(StringUtils.getStringResources(R.string.model7_106));
        referTrain20FirstIntroduce.setText(StringUtils.getStringResources(R.string.model7_107));

        train20SecondTitle.setText(StringUtils.getStringResources(R.string.model7_108));
        train20SecondIntroduce.setText(StringUtils.getStringResources(R.string.model7_109));
        btnCode1 = BaseApplication.quReformer._feedbackAcheArray.get(1).code;
        referTrain20SecondTitle.setText(StringUtils.getStringResources(R.string.model7_108));
        referTrain20SecondIntroduce.setText(StringUtils.getStringResources(R.string.model7_109));

        train20ThirdTitle.setText(StringUtils.getStringResources(R.string.model7_110));
        train20ThirdIntroduce.setText(StringUtils.getStringResources(R.string.model7_111));
        btnCode2 = BaseApplication.quReformer._feedbackAcheArray.get(2).code;
        referTrain20ThirdTitle.setText(StringUtils.getStringResources(R.string.model7_110));
        referTrain20ThirdIntroduce.setText(StringUtils.getStringResources(R.string.model7_111));
    }

    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        // Each option tap passes that option's index to startClickAnimation and overwrites the
        // ache code, so only the last choice is kept.
        if (R.id.train20_firstContent == view.getId()) {
            cMethods.startClickAnimation(index_0);
            customInfoEntity.setFeedbackAche(btnCode0);
        } else if (R.id.train20_secondContent == view.getId()) {
            cMethods.startClickAnimation(index_1);
            customInfoEntity.setFeedbackAche(btnCode1);
        } else if (R.id.train20_thirdContent == view.getId()) {
            cMethods.startClickAnimation(index_2);
            customInfoEntity.setFeedbackAche(btnCode2);
        } else if (R.id.train20_nextBtn == view.getId()) {
            // For example, with a difficulty code set and fit goal "9", the feedback is sent here;
            // a missing difficulty code or any other goal opens the parts screen with the entity.
            if (customInfoEntity.getFeedbackdifficult() != null && "9".equals(customInfoEntity.getFitGoal())) {
                // Fills in the first part code of the first sport-part group so the request's
                // positionCode is not left empty.
                customInfoEntity.setParts(BaseApplication.quReformer._sportPartArray.get(0).listPart.get(0).code);
                this.callWeeksFeedbackInterface();
            } else {
                cMethods.jumpActivity(this, customInfoEntity, Train08PartsActivity.class);
            }
        }
        // These lines run after every click, the Next button included, and switch the button to
        // its enabled colours.
        train20NextBtn.setBackgroundColor(ContextCompat.getColor(this,R.color.color_dbb76a));
        train20NextBtn.setTextColor(ContextCompat.getColor(this,R.color.white));
        train20NextBtn.setEnabled(true);
    }

    private void callWeeksFeedbackInterface() {
        // When a submission already succeeded, no request is sent; the dialog shows loading for
        // 2000 ms, then the success animation.
        if (this.isFeedBackCusSuccess) {
            feedBackDialog = new FeedbackLoadDialog(this);
            feedBackDialog.createDialog(this);
            feedBackDialog.startLoadAnima(this.getString(R.string.common_415));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                }
            }, 2000);
        } else {
            feedBackDialog = new FeedbackLoadDialog(this);
            feedBackDialog.createDialog(this);
            feedBackDialog.startLoadAnima(this.getString(R.string.common_415));

            // The request copies parts, difficulty, ache and week id from the entity, so all four
            // must be set first.
            RequestModel requestModel = new RequestModel();
            requestModel.positionCode = customInfoEntity.getParts();
            requestModel.feedbackDifficultCode = customInfoEntity.getFeedbackdifficult();
            requestModel.feedbackAcheCode = customInfoEntity.getFeedbackAche();
            requestModel.weekId = customInfoEntity.getWeekId();

            customPresenter = new CustomPresenterImpl(this);
            customPresenter.feedBackCus(requestModel, this);
            // The loading animation shows for at least 2000 ms before the flag is first checked.
            feedbackHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFeedBackCusSuccess) {
                        feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                    } else {
                        // A 5000 ms timer ticking every 100 ms rechecks the flag about 50 times.
                        // With the 2 s delay, the user waits at most about 7 s before the retry
                        // dialog.
                        feedbackTimer = new MyCountDownTimer(5000, 100) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                if (isFeedBackCusSuccess) {
                                    feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                                    // Cancelling stops further ticks so the success animation is
                                    // not started again on the next tick.
                                    this.cancel();
                                }
                            }

                            @Override
                            public void onFinish() {
                                if (isFeedBackCusSuccess) {
                                    feedBackDialog.startSuccessAnima(getString(R.string.model7_087));
                                    return;
                                }
                                // The loading dialog closes before the choice dialog opens so the
                                // two never stack.
                                feedBackDialog.closeDialog();
                                dialog = new DialogManager();
                                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog, int which) {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {//重试
                                            Train20FeedbackAcheActivity.this.dialog.closeDialog();
                                            // Retry runs the whole method again, with a new
                                            // loading dialog, request and 2-second check.
                                            callWeeksFeedbackInterface();
                                        } else {//停止
                                            Train20FeedbackAcheActivity.this.dialog.closeDialog();
                                        }
                                    }
                                }, Train20FeedbackAcheActivity.this, "", getString(R.string.model7_017),
                                        getString(R.string.common_097), getString(R.string.common_003));
                            }
                        };
                        feedbackTimer.start();
                    }
                }
            }, 2000);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);
        // Only a NoResultReformer marks the submission as done; other results leave the flag
        // unchanged.
        if (reformer instanceof NoResultReformer) {
            isFeedBackCusSuccess = true;
        }
    }

    @Override
    public <T> void getDataFail(T reformer) {
        // A failure leaves the flag false, so the countdown runs out and the retry dialog appears.
        super.getDataFail(reformer);
    }

    @Override
    public void DoneProgressFinish() {
        Intent intent = new Intent(this, WeekDataInfoActivity.class);
        // weekId must parse as an integer. For example, "3" sends "4" as the next week id and
        // formats 4 into the model7_088 week label.
        intent.putExtra("custom_weekId", String.valueOf(Integer.valueOf(customInfoEntity.getWeekId()) + 1));
        intent.putExtra("custom_weekNo", String.format(this.getString(R.string.model7_088), Integer.valueOf(Integer.valueOf(customInfoEntity.getWeekId()) + 1)));//第几周
        Bundle bundle = new Bundle();
        bundle.putSerializable("custom_info_entity", customInfoEntity);
        intent.putExtras(bundle);
        intent.putExtra("custom_preFlag", "1");
        intent.putExtra("custom_pageFlag", "1");
        startActivity(intent);
        // The dialog is closed only after the next screen has been started.
        feedBackDialog.closeDialog();

        // The success event and the "planFeedback" analytics upload are sent only on the path that
        // had difficulty feedback.
        if(customInfoEntity.getFeedbackdifficult() != null){
            EventBus.getDefault().post("hook_animation_success");
            GrowingIOVariables variables = new GrowingIOVariables();
            variables.eventid = "planFeedback";
            GrowingIOUserBehavior.uploadGrowingIO(variables);
        }

        // Every registered subscriber, this activity included, finishes on this event, so the
        // customisation pages close behind the week screen.
        EventBus.getDefault().post("finish.custom");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back icon finishes the page with the same jump animation as the system back
        // key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Subscribe
    public void onEventMainThread(String s) {
        // All other string events are ignored.
        if ("finish.custom".equals(s)) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing the handler and timer stops delayed callbacks from touching feedBackDialog
        // after the activity is gone.
        feedbackHandler.removeCallbacksAndMessages(null);
        if (feedbackTimer != null) {
            feedbackTimer.cancel();
        }
        super.onDestroy();
    }
}
