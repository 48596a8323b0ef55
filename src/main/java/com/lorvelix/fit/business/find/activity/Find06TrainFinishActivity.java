/*
 * Shows either the summary screen after a training plan finishes or a past training record,
 * depending on the INTENT_FROM extra. initLayout binds the views and registers on EventBus. Then
 * either initFromVideo01 submits the finished plan, prompting logged-out users to register, or
 * initMine02 requests the record's details. Results come back through getDataSuccess and
 * getDataFail, which fill the header and the stage/action list. On the finish path the toolbar
 * carries feedback and camera buttons with a one-time guide stored in shared preferences, and
 * closing waits for a medal request first. The flg and checkGuideShowFlg fields carry state
 * between these callbacks, onResume and onDestroy.
 */
package com.lorvelix.fit.business.find.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.account.activity.Account03RegisteredActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.fitness_pictures.activity.CameraActivity;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.FitnessPicPubReleaseShareFinishEvent;
import com.lorvelix.fit.common.event.TrainFinishEvent;
import com.lorvelix.fit.common.event.TrainFinishPageFinishBtnClickEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.TrainDetialsReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.MaterialDialog;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle8.widget.guide.UpgradeGuide;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Find06TrainFinishActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener
{
    /**
     * Intent extra keys read by initLayout, initMine02 and initFromVideo01. On the record path
     * INTENT_PLANID carries the history id, not a plan id.
     */
    public static final String INTENT_FROM = "intent.from";
    public static final String INTENT_PLANID = "intent.planId";
    public static final String INTENT_OLAPINFO = "intent.olapInfo";
    public static final String INTENT_PHOTOINFO = "intent.photo.info";
    public static final String INTENT_TRAINFINISH_EVENT = "intent.TrainFinishEvent";
    private String from;
    /**
     * Read from the week.num and day.num extras on the finish path only.
     */
    private String dayNum, weekNum;
    @Bind(R.id.duration_hint)
    TextView duration_hint;
    @Bind(R.id.act_layout)
    LinearLayout act_layout;
    @Bind(R.id.init_load_pro)
    ProgressBar mInitLoadPro;
    @Bind(R.id.finish_hint)
    TextView mFinishHint;
    @Bind(R.id.calorie_hint)
    TextView calorie_hint;
    @Bind(R.id.finish_image)
    SimpleDraweeView mFinishImage;
    @Bind(R.id.train_name)
    TextView train_name;
    @Bind(R.id.finish_number)
    TextView finish_number;
    @Bind(R.id.finish_share_hint)
    TextView finishShareHint;
    @Bind(R.id.finish_head_shadow)
    View finishHeadShadow;
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    /**
     * Set only on the finish path, from the INTENT_TRAINFINISH_EVENT extra. finishPlan and the
     * camera intent both read it.
     */
    private TrainFinishEvent trainFinishEvent;
    private MaterialDialog materialDialog;
    /**
     * Kept from onCreateOptionsMenu. showGuideUi and the hide.train_photo_icon event do nothing
     * while it is still null.
     */
    private Menu tMenu;
    /**
     * Filled by getDataSuccess and read by setData, the share dialog and the camera flow. The
     * camera flow waits until it is non-null.
     */
    private PlanModel planModel;
    /**
     * Compared with the INTENT_FROM extra. A match switches the page into record mode.
     */
    public static final String FROM_MINE02 = "com.lorvelix.fit.business.mine.activity.Mine02TrainRecordActivity";
    /**
     * Views of the most recently inflated list row. inflaterItemView reassigns them for every row
     * it creates.
     */
    private RelativeLayout phase_name_l, act_name;
    private CustomTextView phase_name, phase_length, act_item_name, act_item_length, act_duration;
    private ImageView action_feedback, action_camera;
    private String planId;
    private String individualId;
    private PlanReformer planReformer;
    private PlanRecommendReformer mPlanRecommendReformer;
    private String haveTrainPhotoFlg;
    /**
     * onDestroy posts TrainFinishPageFinishBtnClickEvent only while this is 0. The share-finish
     * event also sets it to 1.
     */
    private int flg = 0;//区分两个页面返回的，0表示运动完成页面返回，1表示运动记录页面返回
    private String hisId, olapInfo;//运动历史id
    /**
     * True by default. It is cleared while a dialog is up, in record mode, and after both guides
     * have been seen. onResume and showGuideUi check it before showing the guide.
     */
    private boolean checkGuideShowFlg = true;

    public void initLayout(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.find06_train_finish);
        // Binding comes first because both init paths below touch the bound views.
        // ButterKnife.unbind in onDestroy releases them.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods receive events
        // only between those two points.
        EventBus.getDefault().register(this);
        // Created before the init paths because initFromVideo01 may open a choice dialog through
        // it.
        dialog = new DialogManager();
        from = getIntent().getStringExtra(INTENT_FROM);
        // Record mode is chosen only when INTENT_FROM equals FROM_MINE02. A missing or different
        // value takes the finish path.
        if(isFromRecord())
            initMine02();
        else
            initFromVideo01();
    }

    //获取数据后，渲染UI
    @Override
    public <T> void getDataSuccess(T reformer)
    {
        // The spinner is hidden for every result type, the medal result included.
        if(mInitLoadPro != null)
            mInitLoadPro.setVisibility(View.GONE);
        // A details reformer and a bare PlanModel both end up in planModel and redraw the header
        // and the list. These are independent ifs, so each type is checked in turn.
        if (reformer instanceof TrainDetialsReformer)
        {
            planModel = ((TrainDetialsReformer) reformer)._planInfo;
            setData();
        }
        if (reformer instanceof PlanModel)
        {
            planModel = (PlanModel) reformer;
            setData();
        }
        if(reformer instanceof PlanRecommendReformer)
        {
            // Closes whatever dialog DialogManager has open, such as the progress dialog that
            // finishPage opens, then reports the medals.
            dialog.closeDialog();
            // Stored before finish() so that onDestroy, which posts
            // TrainFinishPageFinishBtnClickEvent while flg is 0, sends this result along with it.
            mPlanRecommendReformer = (PlanRecommendReformer) reformer;
            getMedalTarget(mPlanRecommendReformer);
            // Only the finish path closes here. In record mode the page stays open, but the pop
            // animation and the fitness.pic.finish event still go out.
            if(!isFromRecord())
                finish();
            AnimationUtil.pagePopAnim(this, 1);
            EventBus.getDefault().post("fitness.pic.finish");
        }
    }

    @Override
    public  <T> void getDataFail(T errMsg)
    {
        if(mInitLoadPro != null)
            mInitLoadPro.setVisibility(View.GONE);
        // Only a failure whose text mentions getReceiveMedalsSuccess, the request finishPage
        // makes, closes the page here. Any other failure just hides the spinner and is logged.
        if(errMsg.toString().contains("getReceiveMedalsSuccess"))
        {
            dialog.closeDialog();
            EventBus.getDefault().post(new TrainFinishPageFinishBtnClickEvent(mPlanRecommendReformer));
            finish();
            AnimationUtil.pagePopAnim(this, 1);
        }

        LogUtils.d("Find06TrainFinishActivi-》方法getDataFail：",errMsg.toString());
    }

    /**
     * 获取徽章
     *
     * @param planRecommendReformer
     */
    private void getMedalTarget(PlanRecommendReformer planRecommendReformer)
    {
        // With a null medalArray nothing is reported. Otherwise one statistics call per medal
        // carries that medal's olapInfo.
        if (planRecommendReformer.medalArray != null)
            for (MedalModel medalModel : planRecommendReformer.medalArray)
                FitAction.temporaryPCB("p.c.tan|!||!||!|", medalModel.olapInfo);
    }

    //设置头部信息和动作列表的数据
    private void setData()
    {
        // Header first, then the list. Both do nothing while planModel is null.
        setHeadData();
        setListData();
    }

    //设置头部的信息
    private void setHeadData()
    {
        if (planModel != null)
        {
            // An empty planName leaves the layout's text in place, while duration, calories and
            // sections are set even when empty.
            if (!StringUtils.isNull(planModel.planName))
                train_name.setText(planModel.planName);//训练集名字
            duration_hint.setText(planModel.planTrainDuration);//时长
            calorie_hint.setText(planModel.planKaluri);//热量
            finish_number.setText(planModel.finishSection);//完成节数
            if (!StringUtils.isNull(planModel.planImageURL))
                mFinishImage.setImageURI(Uri.parse(planModel.planImageURL));//图片
            // With a title date, the toolbar shows it and mFinishHint keeps its layout text.
            // Without one, the generic finished text goes into mFinishHint and the toolbar title
            // stays empty, as both init paths set it.
            if (!StringUtils.isNull(planModel.planTitleDate))
                toolbar.setTitle(planModel.planTitleDate);
            else
                mFinishHint.setText(this.getString(R.string.train_finished));//标题
        }
    }

    //设置下面中间的动作列表
    private void setListData()
    {
        // Rows are appended to act_layout in order: each stage's header row, then one row per
        // action in that stage.
        if (planModel != null)
            for (StageModel stage : planModel.stageArray)
            {
                // The stage header row shows the stage part and hides both the action part and its
                // count.
                View view = inflaterItemView();
                phase_name_l.setVisibility(View.VISIBLE);
                phase_name.setText(stage.stageName);
                phase_length.setText(StringUtils.timeInt2Str(stage.duration));
                act_name.setVisibility(View.GONE);
                act_duration.setVisibility(View.GONE);
                act_layout.addView(view);
                //设置训练集动作
                for (ActionModel act : stage.actionArray)
                {
                    // inflaterItemView repoints the row fields at the new view, so the calls below
                    // write to this action row and not to the stage row above.
                    view = inflaterItemView();
                    phase_name_l.setVisibility(View.GONE);
                    // Version 1.0 formats the raw values. A unit of "0" gives the count suffix x
                    // and any other unit gives s: actionDuration 12 with unit "0" shows "12x",
                    // with unit "1" it shows "12s". The total goes through timeFloat2Str. Other
                    // versions show the values as sent.
                    if (CompDeviceInfoUtils.getVersionCode().equals("1.0"))
                    {
                        String unit = "0".equals(act.actionDurationUnit) ? "x" : "s";
                        String actDuration = act.actionDuration + unit;
                        act_duration.setText(actDuration);//设置动作个数或时间
                        act_item_length.setTextContent(StringUtils.timeFloat2Str(act.duration));//设置动作的总时长
                    }
                    else
                    {
                        act_duration.setText(act.actionDuration);//设置动作个数或时间
                        act_item_length.setTextContent(act.trainDuration);//设置动作的总时长
                    }
                    act_item_name.setText(act.actionName);//动作名称
                    act_layout.addView(view);
                }
            }
    }

    private View inflaterItemView()
    {
        // Inflated without a parent. The caller adds it to act_layout once its texts are set.
        View view = LayoutInflater.from(this).inflate(R.layout.mine03_traininfo_item,null);
        // Each lookup overwrites the matching field, so a row's texts must be set before the next
        // row is inflated.
        phase_name_l = (RelativeLayout) view.findViewById(R.id.phase_name);
        phase_name = (CustomTextView) view.findViewById(R.id.mine02_collec_train_act_name);//训练集名称
        phase_length = (CustomTextView) view.findViewById(R.id.mine02_collec_train_act_length);//训练集时长
        act_name = (RelativeLayout) view.findViewById(R.id.act_name);
        act_duration = (CustomTextView) view.findViewById(R.id.mine02_collec_act_duration);//动作个数或时间
        act_item_name = (CustomTextView) view.findViewById(R.id.mine02_collec_act_name);//动作名称
        act_item_length = (CustomTextView) view.findViewById(R.id.mine02_collec_act_time);//动作时长
        return view;
    }

    //actionbar里的监听方法
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every branch falls through to super.onOptionsItemSelected, and its result is returned.
        switch (item.getItemId())
        {
            // The navigation icon, a close button on the finish path, runs the same close logic as
            // the back key.
            case android.R.id.home:
                finishPage();
                break;
            // Opens the same share dialog, with the same arguments, as the share hint in
            // fitOnClick.
            case R.id.action_share:
                dialog.showShareChoiseDialog(this, 11, planModel, dialog);
                break;
            // This item exists only in the record menu. It opens the photo page for hisId after
            // reporting the click.
            case R.id.action_photoInfo:
                MiddleManager.getInstance().getFindPresenterImpl(this, null).statsTrainRecordAlbumClick("add_train_img");
                Intent intent = new Intent().setClassName(this, "com.lorvelix.fit.business.mine.activity.Mine04TrainPhotoInfoActivity");
                intent.putExtra("train_history_id", hisId);
                this.startActivity(intent);
                AnimationUtil.pageJumpAnim(this,0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Used for users who are not logged in. It keeps the guide off while the dialog is open.
     * "Not needed" brings the guide back. Registering closes this page.
     */
    private void showRegisterDialog()
    {
        checkGuideShowFlg = false;
        materialDialog = new MaterialDialog(this);
        materialDialog.setContentView(R.layout.dialog_is_need_login);
        materialDialog.show();
        materialDialog.hideButtonLayout();
        materialDialog.findViewById(R.id.not_need_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                materialDialog.dismiss();
                checkGuideShowFlg = true;
                showGuideUi();
            }
        });
        materialDialog.findViewById(R.id.register_and_login_btn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                materialDialog.dismiss();
                checkGuideShowFlg = true;
                // Registering leaves this page. On the finish path flg is still 0, so onDestroy
                // posts the finish event with whatever mPlanRecommendReformer holds.
                Intent intent = new Intent(Find06TrainFinishActivity.this, Account03RegisteredActivity.class);
                startActivity(intent);
                finish();
                AnimationUtil.pageJumpAnim(Find06TrainFinishActivity.this, 0);
            }
        });
    }

    //初始化。从我的的运动记录过来的
    private void initMine02()
    {
        // Keeps onResume from running showGuideUi in record mode. Nothing on this path sets it
        // back to true.
        checkGuideShowFlg = false;
        finishHeadShadow.setVisibility(View.GONE);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(-1);
        toolbar.setNavIcon(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);

        setSupportActionBar(toolbar);

        // A flg of 1 stops onDestroy from posting the finish event for a record view.
        flg = 1;
        finishShareHint.setVisibility(View.GONE);
        hisId = getIntent().getStringExtra(INTENT_PLANID);
        olapInfo = getIntent().getStringExtra(INTENT_OLAPINFO);
        haveTrainPhotoFlg = getIntent().getStringExtra(INTENT_PHOTOINFO);
        // With no history id nothing is requested, and the header and list keep their layout
        // defaults.
        if (!StringUtils.isNull(hisId))
        {
            RequestModel requestModel = new RequestModel();
            requestModel.histId = hisId;
            // Stays visible until getDataSuccess or getDataFail hides it.
            mInitLoadPro.setVisibility(View.VISIBLE);
            MiddleManager.getInstance().getMinePresenterImpl(this).getTrainDetails(requestModel, this);
        }
    }

    @Override
    public void fitOnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.finish_share_hint:
                Constant.share_state = true;//回到页面时在onResume中关闭对话框
                dialog.showShareChoiseDialog(this, 11, planModel, dialog);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Kept for showGuideUi, which reads items 0 and 1, and for the hide.train_photo_icon
        // event.
        tMenu = menu;
        if (isFromRecord())
        {
            getMenuInflater().inflate(R.menu.menu_mine04_train_photo, menu);
            // Any value other than "1", null included, hides the item. The hide.train_photo_icon
            // event can also hide it later.
            menu.findItem(R.id.action_photoInfo).setVisible("1".equals(haveTrainPhotoFlg));//有训练照片时才显示
        }
        else
        {
            getMenuInflater().inflate(R.menu.train06_finish, menu);
            // The guide is first tried here because showGuideUi needs tMenu, which stays null
            // until this point. Earlier calls from onResume skip it.
            showGuideUi();
        }
        return super.onCreateOptionsMenu(menu);
    }

    //从视频页面过来的
    private void initFromVideo01()
    {
        // The event extra must be present, because its planReformer is read below without a null
        // check on the event itself.
        trainFinishEvent = (TrainFinishEvent) getIntent().getSerializableExtra(INTENT_TRAINFINISH_EVENT);
        weekNum = getIntent().getStringExtra("week.num");
        dayNum = getIntent().getStringExtra("day.num");
        // A flg of 0 makes onDestroy post the finish event when this page closes.
        flg = 0;
        finishHeadShadow.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
        toolbar.setNavIcon(R.mipmap.btn_close);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.transparent);
        setSupportActionBar(toolbar);
        planReformer = trainFinishEvent.planReformer;
        // The nested ternaries give "" when planReformer or its inner info is null. The camera
        // click later reports the two ids joined as planId|!|individualId.
        planId = planReformer == null ? "" : planReformer._planInfo == null ? "" : planReformer._planInfo.planId;
        individualId = planReformer == null ? "" : planReformer._individualInfo == null ? "" : planReformer._individualInfo.planId;
        String loginType = SharePreferenceUtils.getLoginStatus(this);
        // Logged-out users submit finishPlan with false and get the registration dialog.
        // Logged-in users submit it with true below.
        if (!"login".equals(loginType))
        {
            MiddleManager.getInstance().getFindPresenterImpl(this, null).finishPlan(trainFinishEvent, false, this);
            showRegisterDialog();
        }
        else
        {
            // noticeToast decides whether to offer the reminder dialog. The guide is held off
            // while that dialog is up.
            if (MiddleManager.getInstance().getFindPresenterImpl(this, null).noticeToast(this))
            {
                checkGuideShowFlg = false;
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int clickIndex)
                    {
                        // The positive button goes to the reminder settings and any other button
                        // shows the guide. Either way the click is reported.
                        if (clickIndex == DialogInterface.BUTTON_POSITIVE)
                        {
                            checkGuideShowFlg = true;
                            FitJumpImpl.getInstance().finishJumpSetNotice(Find06TrainFinishActivity.this);
                        }
                        else
                        {
                            checkGuideShowFlg = true;
                            showGuideUi();
                        }
                        MiddleManager.getInstance().getFindPresenterImpl(Find06TrainFinishActivity.this, null).noticeToastClick(Find06TrainFinishActivity.this.getApplicationContext());
                    }
                }, this, "训练提醒", "设定训练时间提醒，Fit帮助你更快速有效地达成健身目标，并养成健身习惯。", "前往设置", "暂不需要");
            }
            // finishPlan runs for logged-in users whether or not the reminder dialog was shown.
            MiddleManager.getInstance().getFindPresenterImpl(this, null).finishPlan(trainFinishEvent, true, this);
        }
        // Only the finish path gives the share hint a listener. Record mode hides the hint.
        finishShareHint.setOnClickListener(new FitAction(this));
    }

    private boolean isFromRecord()
    {
        // A missing from extra compares unequal, so it counts as the finish path.
        return FROM_MINE02.equals(from);
    }

    @Override
    protected void onResume()
    {
        // Set when the share hint opens the share dialog, so returning from sharing closes that
        // dialog once and clears the flag.
        if (Constant.share_state)
        {
            Constant.share_state = false;
            dialog.closeDialog();
        }
        // Each resume retries the guide until both guides have been seen, or while no dialog holds
        // it off.
        if (checkGuideShowFlg)
            showGuideUi();
        super.onResume();
    }

    private void showGuideUi()
    {
        // Does nothing until onCreateOptionsMenu has stored the menu.
        if (tMenu != null)
        {
            // 16dp in pixels, used as the padding of both buttons and as the camera's right
            // margin.
            int dpValue = CompDeviceInfoUtils.convertOfDip(this, 16);
            // Each button is built only once from its menu item's action view and is then tagged.
            // menuOnClickAction dispatches on these tags.
            if (action_feedback == null)
            {
                // Position matters here: item 0 of the finish menu is taken as the feedback button
                // and item 1 as the camera.
                MenuItem menuItem = tMenu.getItem(0);
                action_feedback = (ImageView) menuItem.getActionView();
                action_feedback.setTag("action_feedback");
                action_feedback.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.train_feedback));
                action_feedback.setPadding(dpValue, dpValue, dpValue, dpValue);
            }

            if (action_camera == null)
            {
                MenuItem menuItem = tMenu.getItem(1);
                action_camera = (ImageView) menuItem.getActionView();
                action_camera.setImageDrawable(ContextCompat.getDrawable(Find06TrainFinishActivity.this, R.mipmap.camera_icon));
                RelativeLayout.LayoutParams bookIvRlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                bookIvRlp.rightMargin = dpValue;
                action_camera.setLayoutParams(bookIvRlp);
                action_camera.setTag("action_camera");
                action_camera.setPadding(dpValue, dpValue, dpValue, dpValue);
            }

            // setOnClickListener replaces any earlier listener, so rebinding on every call still
            // leaves exactly one listener per button.
            menuOnClickAction(action_feedback);
            menuOnClickAction(action_camera);

            final String strFeedbackGuide = SharePreferenceUtils.getFeedbackGuideName(Find06TrainFinishActivity.this);//反馈
            final String strCameraGuide = SharePreferenceUtils.getCameraGuideName(Find06TrainFinishActivity.this);//相机
            // If both preference values are non-empty, both guides have been seen and the flag is
            // cleared. Otherwise, after 400 ms, the camera guide is shown if its value is empty,
            // else the feedback guide.
            if (checkGuideShowFlg)
            {
                if (checkGuideUI(strFeedbackGuide, strCameraGuide))
                    checkGuideShowFlg = false;
                else//显示引导
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            UpgradeGuide.showGuideUi(StringUtils.isNull(strCameraGuide) ? action_camera : action_feedback, Find06TrainFinishActivity.this, new UpgradeGuide.OnGuideCloseListener()
                            {
                                @Override
                                public void onClose(String strTag)
                                {
                                    // Trace: with both values empty, the camera guide shows,
                                    // action_camera is stored, then the feedback guide shows and
                                    // action_feedback is stored. With only the camera value
                                    // stored, just the feedback guide shows. The flag clears when
                                    // the last guide closes.
                                    if (StringUtils.isNull(strCameraGuide))
                                    {
                                        SharePreferenceUtils.putCameraGuideName(Find06TrainFinishActivity.this, "action_camera");
                                        UpgradeGuide.showGuideUi(action_feedback, Find06TrainFinishActivity.this, new UpgradeGuide.OnGuideCloseListener()
                                        {
                                            @Override
                                            public void onClose(String strTag)
                                            {
                                                SharePreferenceUtils.putFeedbackGuideName(Find06TrainFinishActivity.this, "action_feedback");
                                                checkGuideShowFlg = false;
                                            }
                                        });
                                    }
                                    else
                                    {
                                        SharePreferenceUtils.putFeedbackGuideName(Find06TrainFinishActivity.this, "action_feedback");
                                        checkGuideShowFlg = false;
                                    }
                                }
                            });
                        }
                    }, 400);
            }
        }
    }

    /**
     * Opens the feedback or the camera for the toolbar button tapped.
     */
    private void menuOnClickAction(ImageView button)
    {
        // A button that is still null because no menu exists yet gets no listener.
        if (button != null)
            button.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Logged-out users go to the feedback page with the plan and individual ids.
                    // Logged-in users go to the secretary page with the individual plan's name and
                    // id.
                    if ("action_feedback".equals(view.getTag()))
                    {
                        // Recomputed locally, shadowing the fields, with the same "" fallback as
                        // initFromVideo01.
                        String planId = (planReformer == null) ? "" : (planReformer._planInfo == null) ? "" : planReformer._planInfo.planId;
                        String individualId = planReformer._individualInfo.planId;
                        String loginType = SharePreferenceUtils.getLoginStatus(Find06TrainFinishActivity.this);
                        Intent intent;
                        if (!"login".equals(loginType))
                        {
                            intent = new Intent().setClassName(Find06TrainFinishActivity.this, "com.lorvelix.fit.business.find.activity.Find07TrainFeedBackActivity");
                            intent.putExtra("plan.id", planId);
                            intent.putExtra("individual.id", individualId);
                        }
                        else
                        {
                            intent = new Intent().setClassName(Find06TrainFinishActivity.this, "com.lorvelix.fit.business.secretary.activity.SecActivity");
                            intent.putExtra("from", Constant.STR_2);
                            intent.putExtra("title", planReformer._individualInfo.planName);
                            intent.putExtra("planID", planReformer._individualInfo.planId);
                        }
                        // The last statistics value is "1" only when logged in, and "" otherwise.
                        MiddleManager.getInstance().getFindPresenterImpl(Find06TrainFinishActivity.this, null).statsTrainFinishFeedBackBtn(planId, individualId, "login".equals(loginType) ? "1" : "");
                        Find06TrainFinishActivity.this.startActivity(intent);
                        AnimationUtil.pageJumpAnim(Find06TrainFinishActivity.this, 2);
                    }
                    else if ("action_camera".equals(view.getTag()))
                    {
                        // Uses the fields set in initFromVideo01, joined with |!|.
                        MiddleManager.getInstance().getFindPresenterImpl(Find06TrainFinishActivity.this, null).statsTrainFinishCameraClick(planId + "|!|" + individualId);//运动完成页面-拍照按钮点击
                        String loginType = SharePreferenceUtils.getLoginStatus(Find06TrainFinishActivity.this);
                        // Logged-out users get the register dialog instead of the camera.
                        if (!"login".equals(loginType))
                            showRegisterDialog();
                        else
                        {
                            // Asks for CAMERA and WRITE_EXTERNAL_STORAGE through
                            // CompDeviceInfoUtils. The outcome comes back as a single boolean in
                            // result.
                            CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
                            {
                                @Override
                                public void result(boolean aBoolean)
                                {
                                    // Only a granted permission opens the camera, once the plan
                                    // has loaded. A denial does nothing further.
                                    if (aBoolean && planModel != null)
                                    {
                                        MiddleManager.getInstance().getFindPresenterImpl(Find06TrainFinishActivity.this, null).statsTakePhotoPermission("m0|!|", "m1|!|");
                                        Intent intent = new Intent(Find06TrainFinishActivity.this, CameraActivity.class);
                                        // move.time comes from the finish event's plan reformer.
                                        // train.info joins sections, duration and calories with
                                        // spaces, so "3", "20:00" and "150" give "3 20:00 150".
                                        intent.putExtra("move.time", trainFinishEvent.planReformer.startDate);
                                        intent.putExtra("train.name", planModel.planName);
                                        intent.putExtra("train.info",String.format("%s %s %s", planModel.finishSection, planModel.planTrainDuration, planModel.planKaluri));
                                        LogUtils.d("train.info:",String.format("%s %s %s", planModel.finishSection, planModel.planTrainDuration, planModel.planKaluri));
                                        intent.putExtra("plan.id", planId);
                                        intent.putExtra("individual.id", individualId);
                                        Find06TrainFinishActivity.this.startActivity(intent);
                                        AnimationUtil.pageJumpAnim(Find06TrainFinishActivity.this,0);
                                    }
                                }
                            }, Find06TrainFinishActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        // Stored whatever the login or permission outcome, so tapping the camera
                        // counts as having seen its guide.
                        SharePreferenceUtils.putCameraGuideName(Find06TrainFinishActivity.this, "action_camera");
                    }
                }
            });
    }

    //检查引导UI是否显示
    private boolean checkGuideUI(String strMoreFlg, String strStoreFlg)
    {
        // strMoreFlg receives the feedback value and strStoreFlg the camera value. The result is
        // true only when both are non-empty, meaning neither guide needs showing.
        return !StringUtils.isNull(strMoreFlg) && !StringUtils.isNull(strStoreFlg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // 4 is KeyEvent.KEYCODE_BACK. Back runs finishPage and is consumed, so the default
            // back handling never closes the page directly.
            case 4:
                finishPage();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Subscribe
    public void onEventMainThread(String event)
    {
        // Login, register-button and register-finish events all close this page.
        if ("login.finish".equals(event))
            this.finish();
        if ("click.register.btn".equals(event))
            this.finish();
        if ("register.finish".equals(event))
            this.finish();
        // Hides the record menu's photo item, but only if a menu has been created.
        if ("hide.train_photo_icon".equals(event))
        {
            if (tMenu != null)
                tMenu.findItem(R.id.action_photoInfo).setVisible(false);
        }
    }

    @Subscribe
    public void onEventMainThread(FitnessPicPubReleaseShareFinishEvent event)
    {
        // flg is set after finish() and still takes effect, because onDestroy runs later. It stops
        // onDestroy's finish event, and fitness.pic.finish is posted instead.
        this.finish();
        flg = 1;
        EventBus.getDefault().post("fitness.pic.finish");
    }

    @Override
    protected void onDestroy()
    {
        // Only the finish path (flg 0) posts this event. It carries the medal result if one has
        // arrived.
        if (flg == 0)
            EventBus.getDefault().post(new TrainFinishPageFinishBtnClickEvent(mPlanRecommendReformer));
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关闭页面
     */
    private void finishPage()
    {
        // On the finish path the page is not closed here. getDataSuccess or getDataFail closes it
        // once the medal request answers.
        if (!isFromRecord())
        {
            // The progress dialog stays open until one of those callbacks closes it.
            if(dialog != null)
                dialog.createProgressDialog(this, "正在提交数据");
            MiddleManager.getInstance().getFindPresenterImpl(this, null).getReceiveMedalsSuccess(this,this);
        }
        else
        {
            // Record mode closes at once, with no request.
            this.finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
    }
}
