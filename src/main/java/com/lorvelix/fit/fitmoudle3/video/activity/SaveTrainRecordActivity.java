/*
 * Screen shown after a training session that uploads its record and then shows the results.
 * initControl restores the PlanReformer from saved state or the intent, asks Video02Presenter for
 * finish data, and initLayout then starts the upload. Presenter replies arrive in getDataSuccess
 * and getDataFail: a PlanModel fills the summary, feeling and per-stage views, a BannerReformer
 * means the upload succeeded, and an error mentioning "finishPlan" shows the retry and exit
 * buttons. EventBus brings feeling choices in and sends punch-card, medal and tab-switch events
 * out. The exit flag in SharePreferenceUtils2 is set true at start and set false before each
 * finish() call here.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.PunchCardFinishEventToCustom;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.event.PunchCardSuccess;
import com.lorvelix.fit.common.event.UpdateTrainFeelingEvent;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.SharePosterActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.presenter.Video02Presenter;
import com.lorvelix.fit.fitmoudle3.video.widget.save_train_record.SaveTrainRecordDataView;
import com.lorvelix.fit.fitmoudle3.video.widget.save_train_record.SaveTrainRecordFeelingView;
import com.lorvelix.fit.fitmoudle3.video.widget.save_train_record.SaveTrainRecordTopView;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 上传训练数据
 */
public class SaveTrainRecordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys read in initControl, except SAVEDINSTANCESTATE_PLANREFORMER, which
     * onSaveInstanceState and initControl use for the saved-state bundle.
     */
    public static final String INTENT_PLANREFORMER = "intent.planReformer";
    public static final String INTENT_FROM_WHERE = "intent.from.where";
    public static final String SAVEDINSTANCESTATE_PLANREFORMER = "savedInstanceState.planReformer";
    public static final String INTENT_CUSTOMID = "intent.custom.id";
    public static final String INTENT_LOSE_ID = "intent.lose.id";
    public static final String INTENT_FROM = "intent.from";
    public static final String INTENT_LAST_TRAIN = "last.train";//是否定制最后一次训练
    public static final String STR_ALL_FINISH_BY_CUSTOMIZED = "all.finish.by.customized";//是否定制最后一次训练结束
    public static final String INTENT_FROM_CUSTOMIZED = "from.customized";//是否来自定制
    public static final String INTENT_ISOVERONETHIRDOFTIME = "intent.isOverOneThirdOfTime";//训练是否超过1/3训练时间
    public static final String INTENT_IS_ACTION_ADJUST = "intent.is.action.adjust";//来源是否是调整
    public static final String RANDOM_INDEX = "random.index";//当前杯子下标
    /**
     * Read from INTENT_FROM_WHERE with a default of 0. The value 1 makes the exit button close the
     * page without asking.
     */
    private int fromWhere = 0;
    /****header_View*****/
    private PlanModel planModel;
    /**
     * Training record sent to the presenter. It is serialized in onSaveInstanceState, and this
     * screen writes strFeeling and _individualInfo into it.
     */
    private PlanReformer planReformer;
    private SaveTrainRecordTopView train_record_top_view;
    private RTextView train_continue;
    /****数据View*****/
    private LinearLayout data_linear;
    /***训练反馈***/
    private SaveTrainRecordFeelingView feeling_view;
    private SaveTrainRecordDataView train_record_view;
    /**
     * 是否√：
     */
    private RelativeLayout upload_relative, upload_error_hint;
    /**
     * 上传数据动画：
     */
    private LottieAnimationView upload_anim;
    /**
     * 上传提示语：
     */
    private CustomTextView upload_hint;
    //训练失败按钮：
    private LinearLayout save_train_error_btn_linear;

    /**
     * A non-empty customId marks a customized plan and a non-empty strLoseId a fat-loss plan. When
     * both are empty it is a single personal session. They choose the PunchCardSuccess type, "0"
     * or "1", and whether the poster opens.
     */
    private String customId, strLoseId;
    /**
     * Intent flags that decide, after a successful upload, whether train_continue appears and
     * which label it gets.
     */
    private boolean isAllFinish, isFormCustomized, isLastTrain;

    /**
     * Created in initControl. Any call to it before that, such as the upload in
     * autoUploadTrainRecord, would hit a null field.
     */
    private Video02Presenter video02Presenter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The layout must be set before initControl looks up its views.
        setContentView(R.layout.save_train_record);
        this.applyImmersive(false, null);
        // Registration makes onEventMainThread receive events. The matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        initControl(savedInstanceState);
        // Comes after initControl, because the upload needs the presenter and the upload views
        // that initControl sets up.
        autoUploadTrainRecord();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // On recreation, initControl reads this copy before the intent's, so the feeling and plan
        // data written into planReformer are kept.
        outState.putSerializable(SAVEDINSTANCESTATE_PLANREFORMER, planReformer);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Handles every click listener set in this class. It branches on the clicked view's id.
        if (v.getId() == R.id.exist_train_record_tv) {//退出训练记录页
            // Any fromWhere other than 1 shows a confirmation dialog first.
            if (fromWhere == 1) {
                SharePreferenceUtils2.putExitAtVideo02FinishActivity(false);
                finish();
            } else {
                FitInterfaceUtils.DialogListener noSaveBtnlistener = (dialog, which) -> {
                    // Only the confirm button closes the page.
                    if (which == DialogInterface.BUTTON_POSITIVE) {//退出
                        SharePreferenceUtils2.putExitAtVideo02FinishActivity(false);
                        finish();
                    }
                };
                // Choice dialog with an empty title. The message and both button labels come from
                // string resources.
                new DialogManager().createChoiceDialog(noSaveBtnlistener, SaveTrainRecordActivity.this, "", getString(R.string.model3_006), getString(R.string.common_002), getString(R.string.common_003));
            }
        } else if (v.getId() == R.id.again_train_record_tv) {
            // Retry after a failure. The UI switches back to the uploading state at once, and the
            // upload is sent again 1000 ms later.
            showUploadUI();
            /**延迟1秒**/
            new Handler().postDelayed(() -> video02Presenter.uploadData(this), 1000);
        } else if (v.getId() == R.id.upload_relative) {//点击跳转到训练海报
            //已上传成功再做点击
            if (getString(R.string.common_026).equals(upload_hint.getText().toString())) {
                // Only a personal session, with both ids empty, opens the training poster.
                // Customized and fat-loss sessions just close.
                if (StringUtils.isNull(customId) && StringUtils.isNull(strLoseId)) {//个人
                    FitJumpImpl.getInstance().jumpTrainPosterActivity(this, planReformer);
                } else {
                    SharePreferenceUtils2.putExitAtVideo02FinishActivity(false);
                    finish();
                }
            }
        } else if (v.getId() == R.id.train_continue) {//定制 训练完成按钮
            // On the last customized training no punch-card event is posted. With both ids empty
            // nothing is posted either, and the page still closes.
            if (!isLastTrain) {//不是定制最后一次
                if (!StringUtils.isNull(customId)) {//定制
                    EventBus.getDefault().post(new PunchCardSuccess("0", planModel.planId));
                } else if (!StringUtils.isNull(strLoseId)) {//减脂
                    EventBus.getDefault().post(new PunchCardSuccess("1", planModel.planId));
                }
            }
            SharePreferenceUtils2.putExitAtVideo02FinishActivity(false);
            finish();
        } else if (v.getId() == R.id.share_img) {
            // Sharing needs a network. Without one a toast is shown and nothing else happens.
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(getString(R.string.common_005));
                return;
            }
            Intent intent = new Intent(SaveTrainRecordActivity.this, SharePosterActivity.class);
            // The poster uses the plan image as its share image.
            planModel.shareImgUrl = planModel.planImageURL;
            String finishSection = planModel.finishSection;
            // These fields are written into the shared planModel itself. finishSection is put back
            // after the poster page starts, so later shares and onStop use the plain value.
            planModel.finishSection = String.format(getString(R.string.model10_123), planModel.finishSection);
            // The poster date comes from the record's startDate.
            planModel.planTitleDate = planReformer.startDate;
            intent.putExtra("data.model", planModel);
            intent.putExtra("page.from", "0");
            startActivity(intent);
            planModel.finishSection = finishSection;
            AnimationUtil.pagePopAnim(SaveTrainRecordActivity.this, 0);
        } else if (v.getId() == R.id.close_img) {
            SharePreferenceUtils2.putExitAtVideo02FinishActivity(false);
            finish();
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // One callback for every presenter result, told apart by runtime type. Any exception is
        // printed and swallowed, so a failure midway leaves the views partly filled.
        try {
            //上传数据
            if (reformer instanceof PlanModel) {
                planModel = (PlanModel) reformer;
                // Ties the server plan to the record, so it travels with planReformer from here
                // on, including into the saved state.
                planReformer._individualInfo = planModel;
                /**放入数据*/
                train_record_view.showTrainDataViewpager(planReformer, planModel);
                feeling_view.showFeelingUI(customId, planReformer);
                train_record_top_view.startCupAnim();
                // Adds one header row per stage, then one row per action in that stage, all in
                // order. For example, two stages with 3 and 4 actions give 2 + 7 = 9 rows.
                for (StageModel stageModel : planModel.stageArray) {
                    TrainStageDataViewHold stageDataViewHolder = new TrainStageDataViewHold(View.inflate(SaveTrainRecordActivity.this, R.layout.item_video02_finish_traindata01, null), stageModel);
                    data_linear.addView(stageDataViewHolder.view);
                    for (ActionModel model : stageModel.actionArray) {
                        TrainActionDataViewHold viewHold = new TrainActionDataViewHold(View.inflate(SaveTrainRecordActivity.this, R.layout.item_video02_finish_traindata02, null), model);
                        data_linear.addView(viewHold.view);
                    }
                }
                // Posted so the layout pass runs after all the added rows are in the view tree.
                data_linear.post(() -> data_linear.requestLayout());
            } else if (reformer instanceof BannerReformer) {
                //上传成功
                uploadSuccess();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        // Only error text containing "finishPlan" switches to the failure UI. Other failures leave
        // the screen as it is.
        if (errMsg.toString().contains("finishPlan")) {
            uploadError();
        }
    }

    /**
     * Runs when the upload returns a BannerReformer. It posts the finish events, shows the success
     * state, starts the animations and counts the session.
     */
    private void uploadSuccess() {
        try {
            SharePreferenceUtils2.putExitAtVideo02FinishActivity(false);
            // Falls back to an empty plan id if the PlanModel has not arrived yet.
            EventBus.getDefault().post(new PunchCardFinishEventToCustom(planModel != null ? planModel.planId : ""));
            if (!StringUtils.isNull(customId)) {//定制
                // Unlike train_continue, this PunchCardSuccess carries no planId. Type "0" is
                // customized and "1" is fat-loss.
                EventBus.getDefault().post(new PunchCardSuccess("0"));
            } else if (!StringUtils.isNull(strLoseId)) {//减脂
                EventBus.getDefault().post(new PunchCardSuccess("1"));
            }
            showUploadSuccessUI();
            train_record_top_view.startShareAnim();
            // The medal event fires at 1200 ms, well before the feeling animation at 4500 ms.
            new Handler().postDelayed(() -> feeling_view.startFeelingAnim(), 4500);
            /**延迟1.2秒**/
            new Handler().postDelayed(() -> EventBus.getDefault().post(new ReceiveMedalEvent("0", this)), 1200);
            // Personal sessions hide the continue button. Plan sessions show the close icon and,
            // while a customized plan is not all finished, show the continue button. Its label
            // depends on isLastTrain, and its colors on whether strLoseId is empty.
            if (StringUtils.isNull(customId) && StringUtils.isNull(strLoseId)) {
                train_continue.setVisibility(View.GONE);
            } else {
                train_record_top_view.getClose_img().setVisibility(View.VISIBLE);
                if (isFormCustomized && !isAllFinish) {//来自定制 且定制没有结束
                    train_continue.setVisibility(View.VISIBLE);
                    train_continue.setText(getString(isLastTrain ? R.string.fit_055 : R.string.fit_054));
                    train_continue.getHelper().setBackgroundColorNormal(ContextCompat.getColor(SaveTrainRecordActivity.this, StringUtils.isNull(strLoseId) ? R.color.color_dbb76a : R.color.color_ffd208));
                    train_continue.setTextColor(ContextCompat.getColor(SaveTrainRecordActivity.this, StringUtils.isNull(strLoseId) ? R.color.white : R.color.color_1d2023));
                }
            }
            // Analytics are sent only when plan data is present. trainType is "1" only when
            // customId is set, so a fat-loss session reports "0".
            if (planModel != null) {
                GrowingIOVariables variables = new GrowingIOVariables();
                variables.eventid = "finishCourse";
                variables.courseName = planModel.planName;
                variables.trainTime = String.valueOf(planReformer.costTime);
                variables.trainType = com.lorvelix.fit.common.utils.StringUtils.isNull(customId) ? "0" : "1";
                GrowingIOUserBehavior.uploadGrowingIO(variables);
                // A second event is sent when the caller marked the plan as adjusted.
                if (getIntent().getBooleanExtra(INTENT_IS_ACTION_ADJUST, false)) {
                    GrowingIOVariables ad = new GrowingIOVariables();
                    ad.eventid = "ajustAction";
                    ad.courseName = planModel.planName;
                    ad.adjustTime = "训练后";
                    GrowingIOUserBehavior.uploadGrowingIO(ad);
                }
            }
            // trainCount is held as a string, so it is parsed, incremented and turned back into
            // text, e.g. "4" becomes "5". The rating prompt reads it as trainNums.
            BaseApplication.trainNums = BaseApplication.userModel.trainCount = StringUtils.string2Int(BaseApplication.userModel.trainCount) + 1 + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateTrainFeelingEvent event) {
        if (feeling_view != null && event != null) {
            planReformer.strFeeling = event.strSelFeeling;//设置用户反馈数据
            feeling_view.setFeelingStatus(event.strFeelingType);
        }
    }

    /**
     * First upload, sent at once, without the one-second delay used for a retry.
     */
    private void autoUploadTrainRecord() {
        showUploadUI();
        video02Presenter.uploadData(this);
    }

    /**
     * 显示上传进度条动画：
     */
    private void showUploadUI() {
        // Also sets the hint to model3_014, which turns off the poster tap tested in onClick.
        upload_relative.setVisibility(View.VISIBLE);
        save_train_error_btn_linear.setVisibility(View.GONE);
        upload_anim.playAnimation();
        upload_anim.setVisibility(View.VISIBLE);
        upload_hint.setText(getString(R.string.model3_014));
        // A visible error hint slides out after a 1000 ms start offset and is hidden when the
        // animation ends. Otherwise it is hidden at once.
        if (upload_error_hint.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_out);
            anim.setStartOffset(1000);
            upload_error_hint.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    upload_error_hint.setVisibility(View.GONE);
                }
            });
        } else {
            upload_error_hint.setVisibility(View.GONE);
        }
    }

    /**
     * 显示 √：
     */
    public void showUploadSuccessUI() {
        // The common_026 text set here is the marker onClick checks before opening the poster.
        upload_relative.setVisibility(View.VISIBLE);
        upload_error_hint.setVisibility(View.GONE);
        save_train_error_btn_linear.setVisibility(View.GONE);
        upload_anim.cancelAnimation();
        upload_anim.setVisibility(View.GONE);
        upload_hint.setText(getString(R.string.common_026));
    }

    /**
     * 显示上传失败视图
     */
    private void uploadError() {
        // Hiding upload_relative takes away the poster tap area. The retry and exit buttons
        // appear, and the error hint slides in from the bottom.
        upload_relative.setVisibility(View.GONE);
        save_train_error_btn_linear.setVisibility(View.VISIBLE);
        upload_anim.cancelAnimation();
        upload_hint.setText(getString(R.string.fit_029));
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        upload_error_hint.startAnimation(anim);
        upload_error_hint.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key so it is swallowed. The page can then only be left through
        // its buttons.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    private void initControl(Bundle savedInstanceState) {
        // Saved state wins over the intent. The intent copy is used only when nothing was saved.
        // Later code needs a non-null planReformer.
        planReformer = savedInstanceState != null ? (PlanReformer) savedInstanceState.getSerializable(SAVEDINSTANCESTATE_PLANREFORMER) : planReformer;
        planReformer = planReformer == null ? (PlanReformer) getIntent().getSerializableExtra(INTENT_PLANREFORMER) : planReformer;
        fromWhere = getIntent().getIntExtra(INTENT_FROM_WHERE, 0);
        customId = getIntent().getStringExtra(INTENT_CUSTOMID);
        strLoseId = getIntent().getStringExtra(INTENT_LOSE_ID);
        isLastTrain = getIntent().getBooleanExtra(INTENT_LAST_TRAIN, false);
        isAllFinish = getIntent().getBooleanExtra(STR_ALL_FINISH_BY_CUSTOMIZED, false);
        isFormCustomized = getIntent().getBooleanExtra(INTENT_FROM_CUSTOMIZED, false);
        // The player hands its origin as "intent.from"; the unsent records re-send through
        // FitJumpImpl.jumpVideo02FinishActivity, which hands "from.record" as "intent.olapInfo".
        String intent_from = getIntent().hasExtra(INTENT_FROM) ? getIntent().getStringExtra(INTENT_FROM) : getIntent().getStringExtra("intent.olapInfo");
        // For any origin other than a record or challenge, a plain string event asks listeners to
        // switch to the training tab.
        if (!"from.record".equals(intent_from) && !"from.challenge".equals(intent_from)) {
            EventBus.getDefault().post("jump.to.train.tab");
        }
        // The cup index defaults to -1 when the extra is missing, and goes to the top view.
        int random_index = getIntent().getIntExtra(RANDOM_INDEX, -1);

        train_record_top_view = findViewById(R.id.train_record_top_view);
        train_record_top_view.initControl(this, random_index);

        /***训练反馈***/
        feeling_view = findViewById(R.id.feeling_viewpager);

        train_record_view = findViewById(R.id.train_record_viewpager);

        train_continue = findViewById(R.id.train_continue);
        train_continue.setOnClickListener(this);
        //----------上传data视图----------
        upload_error_hint = findViewById(R.id.upload_error_hint);
        upload_relative = findViewById(R.id.upload_relative);
        upload_anim = findViewById(R.id.upload_anim);
        // The Lottie animation loops until showUploadSuccessUI or uploadError cancels it.
        upload_anim.setAnimation("save_train_record.json");
        upload_anim.loop(true);
        upload_hint = findViewById(R.id.upload_hint);
        upload_relative.setOnClickListener(this);
        data_linear = findViewById(R.id.data_linear);
        save_train_error_btn_linear = findViewById(R.id.save_train_error_btn_linear);
        CustomTextView exist_train_record_tv = findViewById(R.id.exist_train_record_tv);
        CustomTextView again_train_record_tv = findViewById(R.id.again_train_record_tv);
        exist_train_record_tv.setOnClickListener(this);
        again_train_record_tv.setOnClickListener(this);
        video02Presenter = new Video02Presenter(this);

        // Marks the user as trained and stores the record's start date. It sets the exit flag
        // true, and finish paths reset it to false. Then it fetches the finish data, which comes
        // back to getDataSuccess as a PlanModel.
        SharePreferenceUtils.putIsTrained(true);
        SharePreferenceUtils2.putNewLocalTrainDataPlanReformerKey(planReformer.startDate);
        SharePreferenceUtils2.putExitAtVideo02FinishActivity(true);
        video02Presenter.getFinishData(planReformer, strLoseId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (feeling_view != null) {
            //反馈没有进行操作，则记录退出
            if (planModel != null && feeling_view.getFeeling_select_linear() != null && feeling_view.getFeeling_select_linear().getVisibility() != View.VISIBLE) {
                feeling_view.uploadFeelingGrowingIO(planModel.planName, "退出", StringUtils.isNull(customId) ? "单节" : "定制", planModel.finishSection);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initLayout, so the destroyed activity gets no more
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Binds one stage header row. It shows the cleaned stage name, and the duration view keeps its
     * space but stays invisible.
     */
    private static class TrainStageDataViewHold {
        private final CustomTextView phase_name;
        private final CustomTextView phase_length;
        private final View view;

        TrainStageDataViewHold(View convertView, StageModel stageModel) {
            this.view = convertView;
            phase_name = view.findViewById(R.id.itemVideoFinishTrainActName);
            phase_length = view.findViewById(R.id.itemVideoFinishTrainActDuration);
            setData(stageModel);
        }

        public void setData(StageModel stageModel) {
            if (stageModel == null) {
                return;
            }
            // Removes the common_012 text from the stage name. A name that then equals common_034
            // is shown as common_044.
            String stageName = stageModel.stageName.replace(com.lorvelix.fit.common.utils.StringUtils.getStringResources(R.string.common_012), "");
            stageName = stageName.equals(com.lorvelix.fit.common.utils.StringUtils.getStringResources(R.string.common_034)) ? com.lorvelix.fit.common.utils.StringUtils.getStringResources(R.string.common_044) : stageName;
            phase_name.setText(stageName);
            phase_length.setText(com.lorvelix.fit.common.utils.StringUtils.timeInt2Str(stageModel.duration));
            phase_length.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds one action row: its name, its count or time, and its length.
     */
    private static class TrainActionDataViewHold {
        private final CustomTextView act_item_name;
        private final CustomTextView act_item_length;
        private final CustomTextView act_duration;
        public View view;

        TrainActionDataViewHold(View view, ActionModel actionModel) {
            this.view = view;
            act_duration = this.view.findViewById(R.id.mine02_collec_act_duration);
            act_item_name = this.view.findViewById(R.id.mine02_collec_act_name);
            act_item_length = this.view.findViewById(R.id.mine02_collec_act_time);
            setData(actionModel);
        }

        public void setData(ActionModel actionModel) {
            if (actionModel == null) {
                return;
            }
            // On version code "1.0" the count is built from the unit. Unit "0" adds "x", any other
            // adds "s", so 12 with unit "0" shows "12x". Other versions show the raw
            // actionDuration and trainDuration strings.
            if (CompDeviceInfoUtils.getVersionCode().equals("1.0")) {
                String unit = "0".equals(actionModel.actionDurationUnit) ? "x" : "s";
                String dura = actionModel.actionDuration + unit;
                act_duration.setText(dura);
                act_item_length.setTextContent(com.lorvelix.fit.common.utils.StringUtils.timeFloat2Str(actionModel.duration));
            } else {
                act_duration.setText(actionModel.actionDuration);
                act_item_length.setTextContent(actionModel.trainDuration);
            }
            act_item_name.setText(actionModel.actionName);
            // This runs last, so in both branches the length view ends up with the formatted
            // duration.
            act_item_length.setTextContent(com.lorvelix.fit.common.utils.StringUtils.timeFloat2Str(actionModel.duration));
        }
    }
}
