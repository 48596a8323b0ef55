/*
 * Shows one ordinary training plan: cover image, summary figures and the list of single sessions,
 * plus join/exit, a "more" menu and bulk video download. initLayout asks the find presenter for
 * the plan, and each answer comes back through getDataSuccess, which branches on the reformer
 * type: plan data fills the page, a join/exit answer moves to another page, and video URLs start a
 * download. Download progress arrives through onLoading/onSuccess, which swap the join button for
 * the progress layout. A connectivity receiver pauses downloads off WiFi and resumes them on WiFi,
 * coordinated through isDownloadFlg, downLoadChangeState and pauseDownLoad.
 */
package com.lorvelix.fit.business.find.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.adapter.Find03NotAttendPlanTrainInfoAdapter;
import com.lorvelix.fit.business.find.widget.PopWindowMenu;
import com.lorvelix.fit.business.secretary.activity.SecActivity;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.event.ReceiveMedalEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.GetuiDataModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.VideoReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;
import com.lorvelix.fit.manager.guidemanager.UpgradeGuide;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 普通训练计划
 */
public class Find03GenTrainListActivity extends BaseActivity implements FitInterfaceUtils.DownLoadListener, AppBarLayout.OnOffsetChangedListener
{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.join_train_btn)
    Button join_train_btn;
    @Bind(R.id.download_pro)
    ProgressBar download_pro;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.train_image)
    SimpleDraweeView train_image;
    @Bind(R.id.train_title)//显示的标题
            TextView train_title;
    @Bind(R.id.train_desc)
    TextView train_desc;
    @Bind(R.id.all_train_duration)//全部训练时长
            TextView all_train_duration;
    @Bind(R.id.all_calorie)//全部卡路里
            TextView all_calorie;
    @Bind(R.id.diff_hint)//难度提示
            TextView diff_hint;
    @Bind(R.id.eve_train_layout)
    RecyclerView eve_train_layout;
    @Bind(R.id.loader_icon)
    ProgressBar loader_icon;
    @Bind(R.id.download_hint)
    TextView download_hint;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Set by the plan-info answer. Until then showGuideUi leaves the "more" button without a click
     * handler, and the menu actions that read _planInfo must not run.
     */
    private PlanReformer planReformer;
    /**
     * Becomes true on any successful answer. Until then, clicks on the join button are ignored.
     */
    private boolean haveDateFlg = false;
    private VideoReformer videoReformer;
    /**
     * URLs gathered from every VideoReformer answer. An empty list makes downLoadAllVideo fetch
     * the URLs first instead of downloading.
     */
    private ArrayList<String> downVideoList = new ArrayList<>();
    private String strPlanId; // 计划ID
    private String position;
    /**
     * Plan state from the intent. "2" relabels the join button as a restart, adds a fifth entry to
     * the more menu and enables the exit confirmation.
     */
    private String planStateCode;
    private GetuiDataModel getuiDataModel;
    Find03NotAttendPlanTrainInfoAdapter notAttendPlanAdapter;

    /**
     * The plan info object passed on as the share payload in the more menu.
     */
    private Object sender;
    /**
     * True while progress callbacks report a download in progress, and reset by onSuccess. The
     * network receiver only pauses when this is set.
     */
    private boolean isDownloadFlg = false;
    private TrainListNetWorkChangeReceiver trainListNetWorkChangeReceiver;
    private Dialog mDialog;
    /**
     * Set before resuming a download. The next onLoading call uses it once to restore the button
     * text and show the progress layout.
     */
    private boolean downLoadChangeState = false;
    /**
     * Session ids from the video answer. recordDownloadedSingleId merges them into the stored
     * downloaded-id list.
     */
    private ArrayList<String> singleIdList = new ArrayList<>();
    private Menu mMenu;
    /**
     * Marks a pause caused by leaving WiFi. It is cleared when the user answers the dialog with
     * anything but a failed "continue", or when WiFi returns.
     */
    private boolean pauseDownLoad = false;
    /**
     * Action view of the second menu item, styled once in showGuideUi. It serves as the anchor for
     * the guide overlay and the popup menu.
     */
    private ImageView more_image;
    private String strClick;//推送点击标志

    /**
     * Reads the intent extras, sets up the toolbar and header, then requests the plan (flg "1").
     * It also registers the connectivity receiver and shows an optional message dialog. If the
     * page was opened by clicking a push notification, it reports that click.
     */
    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.find03_general_train);
        // Registered here and unregistered in onDestroy, so string events from other pages can
        // close this one.
        EventBus.getDefault().register(this);
        // Must run before any view field is used, because the toolbar and app bar are accessed
        // just below.
        ButterKnife.bind(this);
        dialog = new DialogManager();

        String msgTag = "";

        if (getIntent() != null)
        {
            // 接收参数
            position = getIntent().getStringExtra("position");
            // Any of these extras may be absent. A missing plan.message leaves msgTag null, which
            // StringUtils.isNull checks before the dialog is shown.
            planStateCode = getIntent().getStringExtra("plan.stateCode");
            strPlanId = getIntent().getStringExtra("plan.id");
            msgTag = getIntent().getStringExtra("plan.message");
            strClick = getIntent().getStringExtra("click.flg");
            getuiDataModel = (GetuiDataModel) getIntent().getSerializableExtra("message.model");
        }

        setSupportActionBar(toolbar);
        // 设置返回可用
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        collapsingToolbar.setTitle(" ");
        // Makes the app bar as tall as the screen is wide, so the header is square. -1 is
        // MATCH_PARENT for the width.
        appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(-1, FitApplication.screenWidth));
        //区分按钮状态
        if("2".equals(planStateCode))
            join_train_btn.setText("重新开始计划");
        //设置下载进度条初始状态
        loading_layout.setVisibility(View.INVISIBLE);

        RequestModel requestModel = new RequestModel();
        requestModel.planId = strPlanId;
        requestModel.flg = "1";
        // The answer arrives asynchronously in getDataSuccess as a PlanReformer, or in
        // getDataFail.
        MiddleManager.getInstance().getFindPresenterImpl(this, this).getPlanInfoWithPlanId(requestModel, this);
        //实例化
        IntentFilter intentFilter = new IntentFilter();
        //设置Action
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //实例化对象
        trainListNetWorkChangeReceiver = new TrainListNetWorkChangeReceiver();
        //注册监听器
        registerReceiver(trainListNetWorkChangeReceiver, intentFilter);
        //判断是否有提示信息
        if(!StringUtils.isNull(msgTag))
        {
            //有提示信息，弹层提示
            dialog.createToastDialog(this, msgTag);
        }
        //点击推送进入该页面，统计点击
        if("click".equals(strClick)&&getuiDataModel!=null)
        {
            // Reported only when both the "click" flag and the push model are present. The null
            // view argument means no result callback is expected.
            MiddleManager.getInstance().getFindPresenterImpl(this, null).geTuiNoticeClick(getuiDataModel);
        }
    }

    @Override
    protected void onResume()
    {
        // A pending share flag is consumed once here, and the dialog left open for sharing is
        // closed.
        if (Constant.share_state)
        {
            Constant.share_state = false;
            dialog.closeDialog();
        }
        super.onResume();
    }

    /**
     * Click handler fed by the FitAction listeners that getDataSuccess installs, so nothing here
     * runs before the first successful answer.
     */
    @Override
    public void fitOnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.join_train_btn:
                // 加入/退出 计划
                if (haveDateFlg && !checkBtnClick())
                {
                    // The button text is the state here: the literal "已暂停" (paused) means a paused
                    // download is to be resumed. Any other text means join or restart the plan.
                    if ("已暂停".equals(join_train_btn.getText().toString()))
                    {
                        if (!CompDeviceInfoUtils.checkNetwork())
                        {
                            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.no_network_hint));
                            break;
                        }
                        // Set before resuming so that the first progress callback swaps the button
                        // back to its join label and shows the progress layout.
                        downLoadChangeState = true;
                        //继续下载
                        MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(videoReformer.videoList, this, strPlanId, "2", dialog);
                    }
                    else
                    {
                        // Joins the plan (flg "0", planType "1") under a progress dialog. The
                        // answer comes back as a PlanRecommendReformer, which closes the dialog
                        // and leaves the page.
                        dialog.createProgressDialog(this, "请稍后...");
                        RequestModel requestModel = new RequestModel();
                        requestModel.planId = strPlanId;
                        requestModel.planType = "1";
                        requestModel.flg = "0";
                        MiddleManager.getInstance().getFindPresenterImpl(this, this).joinPlan(requestModel, this);
                        EventBus.getDefault().post("参加退出计划");
                        String strCode;
                        if ("2".equals(planStateCode))
                            strCode = getResources().getString(R.string.stats_b1_6_restartBtn);
                        else
                            strCode = getResources().getString(R.string.stats_b1_6_joinBtn);
                        // Stores the user-event string for this click on the button's tag. The
                        // restart code is used when the state is "2", the join code otherwise.
                        v.setTag(StringUtils.stitchingUserEvent(strCode,strPlanId));
                    }
                }
                break;
            // Tapping the progress layout pauses: the join button comes back with the pause label,
            // and the same presenter call that the paused-button branch uses to resume is made.
            case R.id.loading_layout:
                join_train_btn.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.INVISIBLE);
                join_train_btn.setText(R.string.pause_download);

                //暂停下载
                MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(videoReformer.videoList, this, strPlanId, "2", dialog);
                break;
        }
    }

    /**
     * Central result callback for every presenter request on this page, dispatched by reformer
     * type. It first enables the join button and progress-layout clicks, since those clicks need
     * loaded data.
     */
    @Override
    public <T> void getDataSuccess(T reformer)
    {
        haveDateFlg = true;
        join_train_btn.setVisibility(View.VISIBLE);
        join_train_btn.setOnClickListener(new FitAction(this));
        loading_layout.setOnClickListener(new FitAction(this));

        if (reformer instanceof PlanReformer)
        {
            planReformer = (PlanReformer) reformer;
            sender = planReformer._planInfo;
            // Only tag "0" fills the page. A PlanReformer with any other tag just records the plan
            // and enables clicks.
            if ("0".equals(planReformer.tag)) // 获取计划 （单次训练）
            {
                // Registered only once plan data is shown, so the description fade in
                // onOffsetChanged applies to real content.
                appbar.addOnOffsetChangedListener(this);

                int length = FitApplication.screenWidth;
                train_image.setLayoutParams(new RelativeLayout.LayoutParams(length, length));
                ImageUtils.loadSimpleDraweeView(train_image, 2.444f, planReformer._planInfo.planImageURL);
                train_title.setText(planReformer._planInfo.planName);
                // The title stays hidden in the body because the collapsing toolbar shows the plan
                // name instead.
                train_title.setVisibility(View.INVISIBLE);
                collapsingToolbar.setTitle(planReformer._planInfo.planName);
                train_desc.setText(planReformer._planInfo.planIntroduce);
                all_train_duration.setText(planReformer._planInfo.planTrainDuration);
                all_calorie.setText(planReformer._planInfo.planKaluri);
                diff_hint.setText(planReformer._planInfo.planDifficultyLevel);

                // The adapter gets one placeholder label per single session, so a list of 3
                // sessions gives 3 rows. A null session array gives an empty list.
                ArrayList<String> lists = new ArrayList<>();
                if(planReformer._individualArray != null)
                    for (int i=0;i<planReformer._individualArray.size();i++)
                        lists.add("单次训练");

                eve_train_layout.setLayoutManager(new LinearLayoutManager(this));
                notAttendPlanAdapter = new Find03NotAttendPlanTrainInfoAdapter(this, lists, R.layout.find03_general_course_item, planStateCode, planReformer);
                eve_train_layout.setAdapter(notAttendPlanAdapter);
                // Covers the case where the menu was created before the data arrived. Otherwise
                // onCreateOptionsMenu calls showGuideUi later.
                if (mMenu != null)
                    showGuideUi();
            }
        }
        else if (reformer instanceof PlanRecommendReformer)
        {
            // Tag "1" means the join/exit answer leads to the plan's info page. Any other tag
            // reopens this list page with the same plan id and position.
            if ("1".equals(((PlanRecommendReformer) reformer).tag))
            {
                EventBus.getDefault().post(new Find27ItemChangeEvent(strPlanId, "1"));//课表页面刷新
                // Replaces the stored marker with "position-1", for example "4-1" for position
                // "4", for other pages to read.
                PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                String strBuilder = position + "-" + 1;
                PreferencesTools.saveValueToTable("jionexitplan", "jionexitkey", strBuilder);
                dialog.closeDialog();
                if (getIntent() != null && "refresh".equals(getIntent().getStringExtra("refresh.status")))
                    SharePreferenceUtils.putOperateExcuteFlg(this, "refresh.train.category");

                // The new page is started before this one finishes, and the jump animation runs
                // after finish so it applies to the transition.
                Intent intent = new Intent(this, Find04GenTrainInfoActivity.class);
                intent.putExtra("plan.id", strPlanId);
                intent.putExtra("position", position);
                startActivity(intent);
                EventBus.getDefault().post("join.exit.jump.from.recommend");
                this.finish();
                AnimationUtil.pageJumpAnim(this, 0);
                EventBus.getDefault().post(new ReceiveMedalEvent());
            }
            else
            {
                dialog.closeDialog();
                // Relaunches this same activity with only plan id and position, so the state code
                // and messages from the first launch are dropped.
                Intent intent = new Intent(this, Find03GenTrainListActivity.class);
                intent.putExtra("plan.id", strPlanId);
                intent.putExtra("position", position);
                startActivity(intent);
                this.finish();
                AnimationUtil.pageJumpAnim(this, 0);
            }
        }
        else if (reformer instanceof VideoReformer)
        {
            LogUtils.e("reformer", "VideoReformer");
            dialog.closeDialog();
            // Video answer from downLoadAllVideo. URLs and session ids are appended to the page's
            // lists and the download starts at once.
            videoReformer = (VideoReformer) reformer;
            if (videoReformer.videoList != null && videoReformer.videoList.size() > 0)
                downVideoList.addAll(videoReformer.videoList);

            if (videoReformer.videoList != null && videoReformer.singleIdList.size() > 0)
                singleIdList.addAll(videoReformer.singleIdList);
            //开始下载
            boolean b = MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(downVideoList, this, strPlanId, "2", dialog,"0");
            // A true result is handled as everything already being present: the page shows a
            // message, restores the button and records the session ids without any progress
            // callbacks.
            if (b)
            {
                ToastUtils.makeToast(this, "已下载全部视频");
                join_train_btn.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.INVISIBLE);
                //获取已下载的单次训练id
                recordDownloadedSingleId();
            }
        }
    }

    /**
     * Closes any progress dialog and shows the failure message. If the message is not a String,
     * the cast throws and the exception is only logged.
     */
    @Override
    public <T> void getDataFail(T strMsg)
    {
        dialog.closeDialog();
        try
        {
            ToastUtils.makeToast(this, (String) strMsg);
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    /**
     * Inflates the menu and styles the "more" button. The guide and click handler are attached
     * only if the plan has already loaded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        getMenuInflater().inflate(R.menu.menu_icon_item, menu);
        mMenu = menu;
        showGuideUi();
        return true;
    }

    /**
     * Can be called twice, from onCreateOptionsMenu and from the plan answer. The action view is
     * styled only the first time, and the click wiring waits until both the menu and planReformer
     * exist.
     */
    private void showGuideUi()
    {
        if (more_image == null)
        {
            // Index 1 assumes the inflated menu has at least two items, with an ImageView as the
            // second item's action view.
            MenuItem menuItem = mMenu.getItem(1);
            more_image = (ImageView) menuItem.getActionView();
            more_image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_more));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // 16 dp converted to pixels serves as both the right margin and the padding on all
            // sides.
            int strDip = CompDeviceInfoUtils.convertOfDip(this, 16);
            params.rightMargin = strDip;
            more_image.setLayoutParams(params);
            more_image.setTag("more_image");
            more_image.setPadding(strDip, strDip, strDip, strDip);
        }

        if (planReformer != null)
        {
            // A stored guide name means the user has already seen the guide, so the click handler
            // is attached directly without showing the overlay again.
            String strStoreGuide = SharePreferenceUtils.getMoreGuideName(this);
            if (!StringUtils.isNull(strStoreGuide))
            {
                menuOnClickAction(more_image);
            }
            else
            {
                // The 400 ms delay gives the toolbar time to lay out the button before the guide
                // overlay is anchored to it.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run() {
                        UpgradeGuide.showGuideUi(more_image, Find03GenTrainListActivity.this, new UpgradeGuide.OnGuideCloseListener() {
                            @Override
                            public void onClose(String strTag)
                            {
                                // Closing the guide stores its name so it is shown only once, then
                                // enables the button.
                                SharePreferenceUtils.putMoreGuideName(Find03GenTrainListActivity.this, "more.guide");
                                menuOnClickAction(more_image);
                            }
                        });
                    }
                }, 400);
            }
        }
    }

    private void menuOnClickAction(ImageView more_image)
    {
        more_image.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Records the toolbar "more" click for statistics before the popup opens.
                FitAction.temporaryPCB("p.c.toolBar|!||!||!|","btn_more");
                showMoreMenu();
            }
        });
    }

    /**
     * Home finishes with the same exit animation as the back key. The item is still passed to
     * super afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                this.finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the popup from an array of entry indices. State "2" appends one more entry, 3, giving
     * five instead of four. Clicks are dispatched by the id of the view tapped.
     */
    private void showMoreMenu()
    {
        int[] playNumArr;
        if (!"2".equals(planStateCode))
            playNumArr = new int[]{0, 7, 1, 10};
        else
            playNumArr = new int[]{0, 7, 1, 10, 3};

        new PopWindowMenu(more_image, playNumArr, this, new PopWindowMenu.OnPopViewClickListener()
        {
            @Override
            public void onPopViewClick(View v)
            {
                switch (v.getId())
                {
                    // 分享
                    case R.id.menu_icon:
                        // The plan info stored in sender is passed as the share payload.
                        dialog.showShareChoiseDialog(Find03GenTrainListActivity.this, 7, sender, dialog);
                        break;
                    // 计划详情
                    case R.id.menu_hint:
                        dialog.showTrainDetailsIntro(Find03GenTrainListActivity.this, planReformer._planInfo);
                        String strCode = getResources().getString(R.string.stats_b1_6_more_detail);
                        FitAction.temporaryPCB(strCode,strPlanId);
                        break;
                    // 我要反馈
                    case R.id.mine02_collection_list:
                        Intent intent;
                        // Users whose stored login status is not "login" go to the feedback page
                        // with an empty session id. Logged-in users go to SecActivity with the
                        // plan's name and id.
                        if (!"login".equals(SharePreferenceUtils.getLoginStatus(Find03GenTrainListActivity.this)))
                        {
                            MiddleManager.getInstance().getFindPresenterImpl(Find03GenTrainListActivity.this, Find03GenTrainListActivity.this).statsTrainListMoreFeedBackBtn(strPlanId);
                            intent = new Intent(Find03GenTrainListActivity.this, Find07TrainFeedBackActivity.class);
                            intent.putExtra("plan.id", strPlanId);
                            intent.putExtra("individual.id","");
                        }
                        else
                        {
                            intent = new Intent(Find03GenTrainListActivity.this, SecActivity.class);
                            intent.putExtra("from", Constant.STR_1);
                            intent.putExtra("title", planReformer._planInfo.planName);
                            intent.putExtra("planID", planReformer._planInfo.planId);
                        }
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim(Find03GenTrainListActivity.this, 2);
                        break;
                    // 下载计划全部视频
                    case R.id.mine02_cllection_num:
                        String strDownLoadCode = getResources().getString(R.string.stats_b1_6_more_downLoadAll);
                        FitAction.temporaryPCB(strDownLoadCode,strPlanId);
                        // The download starts only after storage write permission is granted. If
                        // it is refused, nothing happens.
                        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
                        {
                            @Override
                            public void result(boolean granted)
                            {
                                if (granted)
                                    downLoadAllVideo();
                            }
                        }, Find03GenTrainListActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                        break;
                    // 相关课程
                    case R.id.mine02_cllection_list:
                        // Opening related courses also tells other pages to close through the
                        // "finish.train.info.page02" event and deletes the stored join/exit
                        // marker.
                        MiddleManager.getInstance().getFindPresenterImpl(Find03GenTrainListActivity.this, null).statsPlanRelatedCoursesClick02(planReformer._planInfo.olapInfo);
                        Intent relatedCourseIntent02 = new Intent(Find03GenTrainListActivity.this, Find05RelatedCoursesActivity.class);
                        relatedCourseIntent02.putExtra("related.course.id", strPlanId);
                        startActivity(relatedCourseIntent02);
                        AnimationUtil.pageJumpAnim(Find03GenTrainListActivity.this, 0);
                        EventBus.getDefault().post("finish.train.info.page02");
                        PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                        break;
                    // 离开计划
                    case R.id.mine02_collevtion_no_data:
                    {
                        String strExitCode = getResources().getString(R.string.stats_b1_6_more_exitPlan);
                        FitAction.temporaryPCB(strExitCode,strPlanId);
                        // Only state "2" shows the exit confirmation. For other states this entry
                        // just records the click.
                        if ("2".equals(planStateCode))
                        {
                            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                            {
                                @Override
                                public void onDialogClick(DialogInterface dialog, int which)
                                {
                                    // Only the positive button leaves the plan, with flg "1". The
                                    // answer goes through getDataSuccess as a
                                    // PlanRecommendReformer, the same as joining.
                                    if (which == DialogInterface.BUTTON_POSITIVE)
                                    {
                                        Find03GenTrainListActivity.this.dialog.createProgressDialog(Find03GenTrainListActivity.this, "请稍后...");
                                        RequestModel requestModel = new RequestModel();
                                        requestModel.planId = strPlanId;
                                        requestModel.flg = "1";
                                        requestModel.planType = "1";
                                        MiddleManager.getInstance().getFindPresenterImpl(Find03GenTrainListActivity.this, Find03GenTrainListActivity.this).joinPlan(requestModel, Find03GenTrainListActivity.this);
                                        String strFeed = getResources().getString(R.string.stats_b1_6_more_exitPlan_Y);
                                        FitAction.temporaryPCB(strFeed,strPlanId);
                                    }
                                }
                            }, Find03GenTrainListActivity.this, "", "退出该计划课程，寻找更适合自己的训练课程，Fit将为你保留之前的训练记录。");
                        }
                        break;
                    }
                }
            }
        });
    }

    /**
     * Receives string events posted on the bus. Either of two strings finishes this page, one with
     * the exit animation and one without it. Every other string, including those this page posts
     * itself, is ignored.
     */
    @Subscribe
    public void onEventMainThread(String repStr)
    {
        if ("Video01Activity.videoPlayFinish".equals(repStr))
        {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        if ("finish.train.info.page".equals(repStr))
        {
            this.finish();
        }
    }

    /**
     * Stops the running download, then unregisters the bus and the views. IllegalArgumentException
     * from unregisterReceiver is logged instead of being thrown.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        MiddleManager.getInstance().getFindPresenterImpl(this, this).onStopDownLoad();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        try
        {
            if(trainListNetWorkChangeReceiver!=null)
                unregisterReceiver(trainListNetWorkChangeReceiver);
        }
        catch (IllegalArgumentException e)
        {
            LogUtils.e(e);
        }
    }

    /**
     * 加载图标显示中时按钮不可点击
     *
     * @return 加载图标是否可见
     */
    private boolean checkBtnClick()
    {
        // The loader icon being visible means loading is still in progress, which blocks the join
        // button.
        if (loader_icon.getVisibility() == View.VISIBLE)
            return true;
        else
            return false;
    }

    @Override
    public void onFailure()
    {
    }

    /**
     * Progress callback where percent is a fraction from 0 to 1. Exceptions are logged, so a late
     * call after views are released cannot crash the page.
     */
    @Override
    public void onLoading(float percent)
    {
        try
        {

            // A negative value only closes the dialog and leaves the layout unchanged.
            if (percent < 0)
            {
                dialog.closeDialog();
            }
            else
            {
                isDownloadFlg = true;
                // One-shot reset after a resume: the join button label goes back to its join text
                // while the progress layout is shown.
                if (downLoadChangeState)
                {
                    downLoadChangeState = false;
                    join_train_btn.setVisibility(View.INVISIBLE);
                    join_train_btn.setText(R.string.join_train_hint);
                    loading_layout.setVisibility(View.VISIBLE);
                }
                join_train_btn.setVisibility(View.INVISIBLE);
                loading_layout.setVisibility(View.VISIBLE);
                download_hint.setText("正在下载");
                // The cast truncates: 0.379 becomes 37. The bar is updated only when the value
                // does not go down, so an out-of-order 30 after 37 is ignored.
                int downloadPro = (int) (percent * 100);//下载进度
                if (download_pro.getProgress() <= downloadPro)
                    download_pro.setProgress(downloadPro);
            }
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    /**
     * On completion it clears the downloading flag, fills the bar, restores the button and records
     * the session ids. It also reports the finish with netType "1" when getAPNType returns "1" and
     * "0" otherwise.
     */
    @Override
    public void onSuccess()
    {
        try
        {
            isDownloadFlg = false;
            download_pro.setProgress(100);
            join_train_btn.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
            recordDownloadedSingleId();
            ToastUtils.makeToast(this, "下载完成");
            String netType;
            if ("1".equals(CompDeviceInfoUtils.getAPNType(this)))
                netType = "1";
            else
                netType = "0";

            MiddleManager.getInstance().getFindPresenterImpl(this, null).statsVideoDownLoadFinish(netType, strPlanId);

        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    /**
     * 记录已下载完成的singleId
     * */
    private void recordDownloadedSingleId()
    {
        // Merges singleIdList into the stored comma-list. When the stored value counts as null,
        // every id is appended followed by a comma. Otherwise ids already present are skipped.
        String strPlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(Find03GenTrainListActivity.this);
        StringBuilder builder = new StringBuilder();
        builder.append(strPlanId);
        if(StringUtils.isNull(strPlanId))
        {
            for (String sPlanId : singleIdList)
            {
                builder.append(sPlanId);
                builder.append(",");
            }
        }
        else
        {
            for (int i=0;i<singleIdList.size();i++)
            {
                // Wrapping both sides in commas stops partial matches. With stored "a,b," and ids
                // [b, c], ",a,b,," contains ",b," but not ",c,", so the result is "a,b,c,".
                if(!("," + strPlanId + ",").contains("," + singleIdList.get(i) + ","))
                {
                    builder.append(singleIdList.get(i));
                    builder.append(",");
                }
            }
        }
        SharePreferenceUtils.putDownLoadedSinglePlanId(Find03GenTrainListActivity.this, builder.toString());
    }

    /**
     * Two-step download. With no URLs yet, it requests them and returns, and the VideoReformer
     * branch of getDataSuccess starts the download. Once URLs are present, it downloads directly.
     */
    private void downLoadAllVideo()
    {
        boolean b;
        if (downVideoList == null || (downVideoList != null && downVideoList.size() == 0))
        {
            dialog.createProgressDialog(this, "正在获取所有视频文件...");

            RequestModel requestModel = new RequestModel();
            requestModel.planId = strPlanId;
            requestModel.flg = "1";

            MiddleManager.getInstance().getFindPresenterImpl(this, this).getVideoURL(requestModel, this);
            return;
        }

        // Same call and same true-result handling as the VideoReformer branch.
        b = MiddleManager
                .getInstance()
                .getFindPresenterImpl(this, this)
                .downLoadFile(downVideoList, this, strPlanId, "2", dialog,"0");
        if (b)
        {
            ToastUtils.makeToast(this, "已下载全部视频");
            join_train_btn.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
            //获取已下载的单次训练id
            recordDownloadedSingleId();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first key-down of a back press finishes with the exit animation. Held-key
        // repeats skip it, and every event still goes to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            this.finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 完全展开时淡入显示计划简介，否则隐藏
     * verticalOffset 竖直方向的偏移量
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // Guards against callbacks after onDestroy, because unbind sets this field to null.
        if (train_desc != null)
        {
            // Every return to offset 0 replays the 200 ms fade-in. Any other offset hides the text
            // immediately without animation.
            if (verticalOffset == 0)
            {
                AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
                alphaAnimation.setDuration(200);
                train_desc.setVisibility(View.VISIBLE);
                train_desc.setAnimation(alphaAnimation);
            }
            else
            {
                train_desc.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 调用下载中断 暂停下载
     */
    private void PauseDownLoad(String strState)
    {
        //暂停时切换为已暂停按钮
        if ("0".equals(strState))
        {
            join_train_btn.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
            join_train_btn.setText(R.string.pause_download);
        }
        // "0" also swaps the progress layout for the button with the pause label. "1" only flags
        // the next progress callback to swap it back.
        downLoadChangeState = true;
        //暂停/继续下载
        MiddleManager.getInstance().getFindPresenterImpl(Find03GenTrainListActivity.this, Find03GenTrainListActivity.this).puseDownload(videoReformer.videoList, Find03GenTrainListActivity.this, strPlanId, "2", dialog);
    }

    /**
     * 网络变化监听
     */
    private class TrainListNetWorkChangeReceiver extends BroadcastReceiver
    {
        /**
         * Runs on every connectivity broadcast. getAPNType "1" counts as WiFi, as the branches
         * below show.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String strAPNType = CompDeviceInfoUtils.getAPNType(Find03GenTrainListActivity.this);
            if (!"1".equals(strAPNType))
            {
                //非WiFi条件下
                if (isDownloadFlg && loading_layout.getVisibility() == View.VISIBLE)
                {
                    pauseDownLoad = true;
                    //取消当前下载
                    PauseDownLoad("0");
                    //给出提示
                    mDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                    {
                        @Override
                        public void onDialogClick(DialogInterface dialog, int which)
                        {
                            // Continuing without any network shows a message and returns before
                            // clearing pauseDownLoad, so WiFi coming back later still resumes the
                            // download.
                            if (which == DialogInterface.BUTTON_POSITIVE)
                            {
                                //客户选择继续下载
                                if (!CompDeviceInfoUtils.checkNetwork())
                                {
                                    ToastUtils.makeToast(Find03GenTrainListActivity.this, StringUtils.getStringResources(R.string.no_network_hint));
                                    return;
                                }
                                PauseDownLoad("1");
                            }
                            // Declining, or continuing with a network, clears the flag so a later
                            // WiFi broadcast does not resume again.
                            pauseDownLoad = false;
                        }
                    }, Find03GenTrainListActivity.this, "", StringUtils.getStringResources(R.string.net_change_hint), StringUtils.getStringResources(R.string.continue_download), StringUtils.getStringResources(R.string.stop_download));

                    // The dialog can only be closed by one of its buttons or by the WiFi branch
                    // below.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCancelable(false);
                }
            }
            else
            {
                //wifi条件下 若有未完成的下载 继续下载
                if (pauseDownLoad)
                {
                    // Reached only after a pause caused by leaving WiFi. The download resumes and
                    // the pending choice dialog is closed without waiting for the user.
                    pauseDownLoad = false;
                    PauseDownLoad("1");
                    mDialog.dismiss();
                }
            }
        }
    }
}
