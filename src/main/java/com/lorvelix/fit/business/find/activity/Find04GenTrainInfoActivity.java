/*
 * Shows the detail page for a single lesson (type "0") or for a plan (any other type), loads its
 * data through the find presenter, and downloads lesson videos before opening the video player.
 * initLayout picks the layout and header height, binds views, registers for EventBus and
 * connectivity broadcasts, and requests the plan. getDataSuccess branches on the reformer class it
 * receives. Download progress arrives through onLoading and onSuccess. Three flags (downloadFlg,
 * playVideoFlg, currentClassFlg) decide whether a finished download opens the player at once or on
 * the next onResume.
 */
package com.lorvelix.fit.business.find.activity;

import android.Manifest;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.account.activity.Account02VideoGuideActivity;
import com.lorvelix.fit.business.find.adapter.Find04GenTrainInfoAdapter;
import com.lorvelix.fit.business.find.widget.PopWindowMenu;
import com.lorvelix.fit.business.find.widget.guide.TourGuide;
import com.lorvelix.fit.business.secretary.activity.SecActivity;
import com.lorvelix.fit.business.video.activity.Video01Activity;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.Find27ItemChangeEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.GetuiDataModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.VideoReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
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
import java.util.Arrays;

import org.byteam.superadapter.recycler.IMultiItemViewType;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Find04GenTrainInfoActivity extends BaseActivity implements FitInterfaceUtils.DownLoadListener, Find04GenTrainInfoAdapter.OnStageTitleClickListener, AppBarLayout.OnOffsetChangedListener
{
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.appbar)
    AppBarLayout appbar;
    @Bind(R.id.list_view)
    RecyclerView list_view;
    @Bind(R.id.start_train_btn)
    Button start_train_btn;
    @Bind(R.id.loader_icon)
    ProgressBar loader_icon;
    @Bind(R.id.all_train_duration_desc)
    TextView allTrainDurationDesc;
    @Bind(R.id.all_calorie_desc)
    TextView allCalorieDesc;
    @Bind(R.id.download_pro)
    ProgressBar download_pro;
    @Bind(R.id.loading_layout)
    RelativeLayout loading_layout;
    @Bind(R.id.download_hint)
    TextView download_hint;

    /**
     * Built anew on each PlanReformer success. Download, share and menu actions read the current
     * lesson from it, so they assume data has loaded.
     */
    private Find04GenTrainInfoAdapter adapter;  //全局adapter
    private PlanReformer uiPlanReformer;//全局数据
    /**
     * "hide" hides the start button and removes the 56dp bottom margin the list otherwise keeps
     * for it.
     */
    private String strShowJoinBtnFlg; //是否展示按钮
    /**
     * Only the exact string "0" selects single-lesson behaviour. Null or any other value is
     * treated as a plan.
     */
    private String strType; //课程类型（0：单课）
    TextView train_intro;
    TextView gen_diff_hint;
    private String weekNum; //第几周
    private String dayNum; //第几天
    private Menu menu;
    /**
     * Empty until data or a toggle sets it. Wherever it is read as a state, empty counts as "0".
     */
    private String strStoreFlg = ""; //0:未收藏，1:已收藏
    /**
     * Only showGuideUi assigns this field. The same-named locals in getDataSuccess shadow it and
     * leave it unchanged.
     */
    private ImageView store_image;
    private ImageView more_image;
    /**
     * Header height in pixels: the full screen width for a single lesson, otherwise 0.735 of it.
     * For example, 1080 × 0.735 = 793.8, which the int cast truncates to 793.
     */
    private int height;
    private GetuiDataModel getuiDataModel;
    private String strClick;
    private String position;
    private String strLoginStatus;
    private String strPlanId;
    /**
     * true while in whole-plan download mode (mode "2" sent to the presenter), false for
     * single-lesson mode ("1"). The mode also decides which ids get recorded and whether playVideo
     * may run.
     */
    private boolean strLoadALlFlg = false; //下载单课还是全部
    /**
     * Set in onResume and cleared in onPause and playVideo. When it is false, a finished download
     * waits for onResume before playing.
     */
    private boolean currentClassFlg = true;//是否在当前的activity
    /**
     * Raised by onSuccess. onResume uses it to open the player for a download that finished while
     * the page was in the background.
     */
    private boolean playVideoFlg = false;
    /**
     * true when the start button started the download, so the video should play. It is false when
     * the download came from the more menu, where the video is only saved.
     */
    private boolean downloadFlg = true;
    /**
     * URLs from the getVideoURL response. Once this list is non-empty, downLoadAllVideo downloads
     * straight away without asking the server again.
     */
    private ArrayList<String> downVideoList = new ArrayList<>();
    /**
     * Set by any successful response. Until then the start button ignores clicks.
     */
    private Boolean havaDateFlg = false;//是否请求到数据
    private TrainInfoNetWorkChangeReceiver trainInfoNetWorkChangeReceiver; //网络变化监听
    /**
     * Set by onLoading and cleared by onSuccess. The network receiver only offers to pause while
     * this is true.
     */
    private boolean isDownloadFlg = false; //是否正在下载
    private Dialog mDialog; //网络变化弹窗
    /**
     * Set when a pause or resume request is sent. The next onLoading clears it and puts the start
     * label back on the button.
     */
    private boolean downLoadChangeState = false;//用来记录下载状态（暂停下载，继续下载）
    /**
     * Becomes true once downloaded ids are recorded. It is returned to the caller as "refresh.flg"
     * by the home and back-key exits.
     */
    private boolean refreshflg = false; //是否下载了文件
    /**
     * Lesson ids from the download-all response. recordDownloadedSingleId merges them into the
     * stored list.
     */
    private ArrayList<String> singleIdList = new ArrayList<>(); //记录下载成功的单课ID
    /**
     * true while the network-change prompt is pending. The receiver then resumes the download and
     * closes the prompt once the network returns to type "1".
     */
    private boolean pauseDownLoad = false;//用来记录网络变化弹窗状态（是否弹出）

    /**
     * Everything here depends on strType. It is read before setContentView, so the choice of
     * layout, header height and request flag all follow it.
     */
    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        CompDeviceInfoUtils.getDeviceWidthHeight(this);
        strLoginStatus = SharePreferenceUtils.getLoginStatus(this);
        if (getIntent() != null)
        {
            strType = getIntent().getStringExtra("single.type");
            position = getIntent().getStringExtra("position");
            weekNum = getIntent().getStringExtra("week.num");
            dayNum = getIntent().getStringExtra("day.num");
            strClick = getIntent().getStringExtra("click.flg");
            getuiDataModel = (GetuiDataModel) getIntent().getSerializableExtra("message.model");
        }
        // Both layouts must contain every id the view binder looks up, or bind throws.
        setContentView("0".equals(strType) ? R.layout.find04_general_train_info : R.layout.find04_general_commonletrain_info);
        // Binding has to follow setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. onEventMainThread receives the string
        // events.
        EventBus.getDefault().register(this);
        allTrainDurationDesc.setText("时长");
        allCalorieDesc.setText("消耗");
        // The dialog must exist before the request below, because every presenter callback closes
        // it.
        dialog = new DialogManager();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The appbar gets the same width and height as the header image that getDataSuccess sizes
        // later, so the image fills the collapsing area.
        height = "0".equals(strType) ? FitApplication.screenWidth : (int) (FitApplication.screenWidth * 0.735);
        appbar.setLayoutParams(new CoordinatorLayout.LayoutParams(FitApplication.screenWidth, height));
        // A single space stands in as the title until getDataSuccess sets the plan name.
        collapsingToolbar.setTitle(" ");
        strShowJoinBtnFlg = getIntent().getStringExtra("show.join.btn.flg");
        if (!"hide".equals(strShowJoinBtnFlg))
            start_train_btn.setVisibility(View.VISIBLE);
        else
            start_train_btn.setVisibility(View.GONE);
        // fitOnClick handles both ids: loading_layout pauses the download, and the button starts
        // training or resumes.
        start_train_btn.setOnClickListener(new FitAction(this));
        loading_layout.setOnClickListener(new FitAction(this));

        // The spinner stays up until getDataSuccess or getDataFail hides it. startTrain treats a
        // visible spinner as a reason not to start playback.
        loader_icon.setVisibility(View.VISIBLE);
        loading_layout.setVisibility(View.INVISIBLE);
        strPlanId = getIntent().getStringExtra("plan.id");
        RequestModel requestModel = new RequestModel();
        requestModel.planId = strPlanId;
        // The flag mirrors strType, so a single lesson asks for "0" and everything else for "1".
        // The same mapping is repeated in onActivityResult and downLoadAllVideo.
        requestModel.flg = "0".equals(strType) ? "0" : "1";
        // The response reaches getDataSuccess as a PlanReformer, or as a result that forwards to
        // the plan list when it carries a message and no lesson.
        MiddleManager.getInstance().getFindPresenterImpl(this, this).getPlanInfoWithPlanId(requestModel, this);
        //注册广播，增加网络监听功能
        IntentFilter filter = new IntentFilter();
        // Lets the receiver react to connectivity changes while a download runs. It is
        // unregistered in onDestroy.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        trainInfoNetWorkChangeReceiver = new TrainInfoNetWorkChangeReceiver();
        registerReceiver(trainInfoNetWorkChangeReceiver, filter);
        //个推点击统计
        if ("click".equals(strClick) && getuiDataModel != null)
        {
            MiddleManager.getInstance().getFindPresenterImpl(this, null).geTuiNoticeClick(getuiDataModel);
        }
    }

    @Override
    protected void onResume()
    {
        // After a share, Constant.share_state is set. Clearing it here closes the dialog left open
        // once, on the first resume afterwards.
        if (Constant.share_state)
        {
            Constant.share_state = false;
            dialog.closeDialog();
        }
        currentClassFlg = true;
        // Deferred playback. onSuccess sets playVideoFlg when the download finishes in the
        // background, and playVideo then opens the player now that the page is visible.
        if (downloadFlg && playVideoFlg)
        {
            playVideo();
        }
        super.onResume();
    }

    @Override
    public void fitOnClick(View view)
    {
        switch (view.getId())
        {
            // Pausing swaps the progress layout back to the button and relabels it. The mode
            // follows strLoadALlFlg, so a whole-plan download is paused as "2".
            case R.id.loading_layout://暂停下载
                start_train_btn.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.INVISIBLE);
                start_train_btn.setText(R.string.pause_download);
                MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(adapter.getIndividualInfo().videoURLArray,
                        this, strPlanId, strLoadALlFlg ? "2" : "1", dialog);
                break;
            case R.id.start_train_btn:
                // Clicks before any data arrives are ignored, since uiPlanReformer and adapter
                // would still be null.
                if (havaDateFlg)
                {
                    // The button label is the state. The start-training text starts playback. Any
                    // other label, such as the pause text set when pausing, means resume.
                    if ("开始训练".equals(start_train_btn.getText().toString()))
                    {
                        dialog.createProgressDialog(this, "请稍后...");
                        String strCode = "0".equals(strType) ? getResources().getString(R.string.stats_b1_13_startTrain)
                                : getResources().getString(R.string.stats_b1_8_startTrain);
                        view.setTag(StringUtils.stitchingUserEvent(strCode, "0".equals(strType) ? uiPlanReformer._individualInfo
                                .olapInfo : uiPlanReformer._planInfo.olapInfo));
                        // Storage permission is needed before saving videos. downloadFlg true with
                        // playVideoFlg false means the player opens only when this new download
                        // finishes.
                        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
                        {
                            @Override
                            public void result(boolean aBoolean)
                            {
                                if (aBoolean)
                                {
                                    downloadFlg = true;
                                    playVideoFlg = false;
                                    startTrain("0");
                                }
                            }
                        },this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                    else
                    {
                        // Resuming needs a network. Without one the user only gets a toast, and
                        // the button keeps its pause label.
                        if (!CompDeviceInfoUtils.checkNetwork())
                        {
                            ToastUtils.makeToast(Find04GenTrainInfoActivity.this, StringUtils.getStringResources(R.string.no_network_hint));
                            return;
                        }
                        // The same presenter call is used to pause and to resume. Setting this
                        // flag makes the next progress update restore the start label.
                        downLoadChangeState = true;
                        MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(adapter.getIndividualInfo()
                                .videoURLArray, this, strPlanId, strLoadALlFlg ? "2" : "1", dialog);
                    }
                }
                break;
        }
    }

    /**
     * Every presenter response arrives here. The branch depends on the reformer's class and, for
     * PlanReformer, on its tag.
     */
    @Override
    public <T> void getDataSuccess(T reformer)
    {
        havaDateFlg = true;
        // loader_icon is null after ButterKnife.unbind, so this guard drops responses that arrive
        // after onDestroy.
        if (loader_icon != null)
        {
            dialog.closeDialog();
            loader_icon.setVisibility(View.INVISIBLE);
            // The response to downLoadAllVideo's URL request. The URLs are cached, and the
            // whole-plan download starts right away.
            if (reformer instanceof VideoReformer) //获取全部视频
            {
                VideoReformer videoReformer = (VideoReformer) reformer;
                if (videoReformer.videoList != null && videoReformer.videoList.size() > 0)
                {
                    downVideoList.addAll(videoReformer.videoList);
                }
                if (videoReformer.videoList != null && videoReformer.singleIdList.size() > 0)
                {
                    singleIdList.addAll(videoReformer.singleIdList);
                }
                strLoadALlFlg = true;
                boolean bool = MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(downVideoList, this,
                        strPlanId, "2", dialog,"0");
                // When downLoadFile returns true the page does not wait for onSuccess. It shows
                // the toast, restores the button and records the ids at once.
                if (bool)
                {
                    ToastUtils.makeToast(this, "已下载全部视频");
                    start_train_btn.setVisibility(View.VISIBLE);
                    loading_layout.setVisibility(View.INVISIBLE);
                    recordDownloadedSingleId(); //记录下载成功的ID
                }
            }
            else if (reformer instanceof PlanRecommendReformer)
            {
                EventBus.getDefault().post(new Find27ItemChangeEvent(strPlanId, "0"));
                PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                String strBuilder = position + "-" + "0";
                PreferencesTools.saveValueToTable("jionexitplan", "jionexitkey", strBuilder);
                dialog.closeDialog();
                Intent intent = new Intent(this, Find03GenTrainListActivity.class);
                intent.putExtra("plan.id", strPlanId);
                intent.putExtra("position", position);
                startActivity(intent);
                EventBus.getDefault().post("join.exit.jump.from.recommend");
                finish();
            }
            else if (reformer instanceof PlanReformer)
            {
                PlanReformer planReformer = (PlanReformer) reformer;
                // Tag "2" responses are ignored. Tag "3" is the collect toggle, and strStoreFlg
                // already holds the new state set by storeBtnClickAction.
                if (!"2".equals(planReformer.tag))
                {
                    if ("3".equals(planReformer.tag)) //收藏请求返回
                    {
                        dialog.closeDialog();
                        ToastUtils.makeToast(this, "1".equals(strStoreFlg) ? "收藏成功" : "取消收藏成功");
                        // The options menu may not exist yet. The icon is set again when
                        // showGuideUi runs.
                        if (menu != null)
                        {
                            MenuItem item = menu.getItem(0);
                            ImageView store_image = (ImageView) item.getActionView();
                            store_image.setTag("store_image");
                            store_image.setImageDrawable(ContextCompat.getDrawable(this, "1".equals(strStoreFlg) ? R.mipmap.store_press : R.mipmap.store_normal));
                        }
                    }
                    else if (planReformer._individualInfo == null && !StringUtils.isNull(planReformer.message))
                    {
                        //跳转到计划列表页
                        Intent intent = new Intent(this, Find03GenTrainListActivity.class);
                        intent.putExtra("plan.id", strPlanId);
                        intent.putExtra("plan.message", planReformer.message);
                        startActivity(intent);
                        finish();
                    }
                    else
                    {
                        // Normal load path. The reformer is kept for later actions, and the header
                        // and list are rebuilt from it.
                        uiPlanReformer = planReformer;
                        TextView genTrainTitle = (TextView) findViewById(R.id.conditions_hint);
                        RelativeLayout train_context = (RelativeLayout) findViewById(R.id.train_context);
                        RelativeLayout.LayoutParams traincontextparems = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Offsets in dp converted to pixels. The -3 left margin moves the text
                        // block slightly past the edge.
                        traincontextparems.setMargins(CompDeviceInfoUtils.convertOfDip(this, -3), CompDeviceInfoUtils.convertOfDip(this, 120), 0, 0);
                        if (train_context != null)
                            train_context.setLayoutParams(traincontextparems);
                        train_intro = (TextView) findViewById(R.id.train_intro);
                        gen_diff_hint = (TextView) findViewById(R.id.gen_diff_hint);
                        TextView single_train_duration = (TextView) findViewById(R.id.all_train_duration);
                        TextView single_calorie = (TextView) findViewById(R.id.all_calorie);
                        TextView single_diff = (TextView) findViewById(R.id.diff_hint);
                        LinearLayout single_train_info_layout = (LinearLayout) findViewById(R.id.single_train_info_layout);
                        SimpleDraweeView train_image = (SimpleDraweeView) findViewById(R.id.train_image);
                        // This activity's own onOffsetChanged fades the intro and difficulty text
                        // in and out as the header collapses.
                        appbar.addOnOffsetChangedListener(this);
                        //判断是通用计划还是单课，进行布局调整
                        RelativeLayout.LayoutParams relaparems = (RelativeLayout.LayoutParams) train_intro.getLayoutParams();
                        // These margins are raw pixels, unlike the dip-converted values around
                        // them.
                        if ("0".equals(strType))
                            relaparems.setMargins(0, 14, 0, 0);
                        else
                            relaparems.setMargins(0, -3, 0, 0);
                        train_intro.setLayoutParams(relaparems);
                        //赋值数据
                        PlanModel planModel = "0".equals(strType) ? uiPlanReformer._individualInfo : uiPlanReformer._planInfo;
                        //加载图片
                        if (train_image != null)
                            train_image.setLayoutParams(new RelativeLayout.LayoutParams(FitApplication.screenWidth, height));
                        // The image fills the header height computed in initLayout. 2.444 is the
                        // aspect ratio passed to the loader.
                        ImageUtils.loadSimpleDraweeView(train_image, 2.444F, "0".equals(strType)
                                ? uiPlanReformer._individualInfo.planImageURL : planModel.planImageURL);
                        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
                        {
                            @Override
                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
                            {
                            }
                        });

                        //判断是通用计划还是单课，进行布局调整
                        if (genTrainTitle != null)
                            genTrainTitle.setGravity(Gravity.BOTTOM | ("0".equals(strType) ? Gravity.START : Gravity.CENTER_HORIZONTAL));
                        if ("0".equals(strType) && genTrainTitle != null)
                            genTrainTitle.setPadding(CompDeviceInfoUtils.convertOfDip(this, 38), 0, 0, 0);
                        if (genTrainTitle != null)
                            genTrainTitle.setTextSize(22);
                        collapsingToolbar.setTitle(planModel.planName);
                        //课表名称
                        if (genTrainTitle != null)
                        {
                            genTrainTitle.setText("");
                            genTrainTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
                        }
                        train_intro.setGravity(Gravity.BOTTOM | ("0".equals(strType) ? Gravity.START : Gravity.CENTER_HORIZONTAL));
                        train_intro.setPadding(CompDeviceInfoUtils.convertOfDip(this, 37), 0, CompDeviceInfoUtils.convertOfDip(this, 37), 0);
                        train_intro.setText(planModel.planIntroduce);
                        gen_diff_hint.setText(planModel.planDifficultyLevel);
                        //判断是通用计划还是单课，进行布局调整
                        if ("0".equals(strType))
                        {
                            if (single_train_duration != null)
                                single_train_duration.setText(planModel.planTrainDuration);
                            if (single_calorie != null)
                                single_calorie.setText(planModel.planKaluri);
                            if (single_diff != null)
                                single_diff.setText(planModel.planDifficultyLevel);
                            if (single_train_info_layout != null)
                            {
                                single_train_info_layout.setVisibility(View.VISIBLE);
                                single_train_info_layout.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(this, 14));
                            }
                            gen_diff_hint.setVisibility(View.GONE);
                        }
                        else
                        {
                            if (single_train_info_layout != null)
                                single_train_info_layout.setVisibility(View.INVISIBLE);
                            gen_diff_hint.setVisibility(View.VISIBLE);
                        }
                        //设置列表信息
                        list_view.setLayoutManager(new LinearLayoutManager(this));
                        // Three placeholder rows. The row type is the position itself, so rows 0,
                        // 1 and 2 use item02, item03 and the blank item. Any other position would
                        // fall to item01.
                        ArrayList<String> occupiesLists = new ArrayList<>();
                        for (int i = 0; i < 3; i++)
                        {
                            occupiesLists.add("啦啦啦");
                        }
                        adapter = new Find04GenTrainInfoAdapter(this, occupiesLists, strType, uiPlanReformer,
                                this, new IMultiItemViewType()
                        {
                            @Override
                            public int getItemViewType(int position, Object o)
                            {
                                return position;
                            }

                            @Override
                            public int getLayoutId(int itemType)
                            {
                                int layoutId;
                                switch (itemType)
                                {
                                    case 0:
                                        layoutId = R.layout.find04_general_train_info_item02;
                                        break;
                                    case 1:
                                        layoutId = R.layout.find04_general_train_info_item03;
                                        break;
                                    case 2:
                                        layoutId = R.layout.blank_item;
                                        break;
                                    default:
                                        layoutId = R.layout.find04_general_train_info_item01;
                                        break;
                                }
                                return layoutId;
                            }
                        });
                        list_view.setAdapter(adapter);
                        CoordinatorLayout.LayoutParams recycleviewparems = (CoordinatorLayout.LayoutParams) list_view.getLayoutParams();
                        // A 56dp margin keeps the last row clear of the start button when the
                        // button is shown.
                        recycleviewparems.bottomMargin = "hide".equals(strShowJoinBtnFlg) ? CompDeviceInfoUtils.convertOfDip(this, 0)
                                : CompDeviceInfoUtils.convertOfDip(this, 56);
                        list_view.setLayoutParams(recycleviewparems);
                        //通用计划，赋值顶部操作栏
                        try
                        {
                            // Plans only need the guide. Single lessons also draw the collect icon
                            // from planIsCollection. Both steps are skipped when the menu is not
                            // created yet, because onCreateOptionsMenu calls showGuideUi itself.
                            if (!"0".equals(strType))
                            {
                                try
                                {
                                    if (menu != null)
                                    {
                                        showGuideUi();
                                    }
                                }
                                catch (Exception ex)
                                {
                                    LogUtils.e(ex);
                                }
                            }
                            else
                            {
                                strStoreFlg = uiPlanReformer._individualInfo.planIsCollection;
                                if (menu != null)
                                {
                                    MenuItem item = menu.getItem(0);
                                    ImageView store_image = (ImageView) item.getActionView();
                                    store_image.setTag("store_image");
                                    store_image.setImageDrawable(ContextCompat.getDrawable(this, "0".equals(strStoreFlg) ? R.mipmap.store_normal : R.mipmap.store_press));

                                    try
                                    {
                                        showGuideUi();
                                    }
                                    catch (Exception ex)
                                    {
                                        LogUtils.e(ex);
                                    }
                                }
                            }
                        }
                        catch (Exception e)
                        {
                            LogUtils.e(e);
                        }
                    }
                }
            }
        }
    }

    /**
     * Any failure shows the no-network toast and stops the spinners. havaDateFlg stays unchanged,
     * so the start button remains inert until some request succeeds.
     */
    @Override
    public <T> void getDataFail(T strMsg)
    {
        ToastUtils.makeToast(Find04GenTrainInfoActivity.this, getResources().getString(R.string.no_network_hint));
        dialog.closeDialog();
        if (loader_icon != null)
        {
            if (loader_icon.getVisibility() == View.VISIBLE)
                loader_icon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Returns the collect state, list position and download flag to the caller, so the
            // caller can update its row.
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("check.flg", strStoreFlg);
                intent.putExtra("position", position);
                intent.putExtra("refresh.flg", refreshflg);
                setResult(RESULT_OK, intent);
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Keeps the menu so later code can reach the two action views. showGuideUi can wire the icons
     * but shows guides only once data has loaded.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        this.menu = menu;
        getMenuInflater().inflate(R.menu.menu_icon_item, menu);
        try
        {
            showGuideUi();
        }
        catch (Exception ex)
        {
            LogUtils.e(ex);
        }
        return true;
    }

    //显示引导
    private void showGuideUi()
    {
        // The collect icon (menu item 0) is set up only for single lessons, and the more icon
        // (item 1) for every page. Both are set up once, while their fields are null. Neither icon
        // gets a click listener until the guide flow finishes or was finished earlier.
        final int padding = CompDeviceInfoUtils.convertOfDip(this, 16);
        if (store_image == null && "0".equals(strType))
        {
            MenuItem item = menu.getItem(0);
            store_image = (ImageView) item.getActionView();
            store_image.setTag("store_image");
            // An empty flag is normalised to "0" (not collected) before the icon is chosen.
            strStoreFlg = StringUtils.isNull(strStoreFlg) ? "0" : strStoreFlg;
            store_image.setImageDrawable(ContextCompat.getDrawable(this, "0".equals(strStoreFlg) ? R.mipmap.store_normal : R.mipmap.store_press));
            store_image.setPadding(padding, padding, padding, padding);
        }
        if (more_image == null)
        {
            MenuItem item = menu.getItem(1);
            more_image = (ImageView) item.getActionView();
            more_image.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.btn_more));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = padding;
            more_image.setLayoutParams(params);
            more_image.setTag("more_image");
            more_image.setPadding(padding, padding, padding, padding);
        }

        // The guides need lesson data, so a call from onCreateOptionsMenu before the response
        // arrives only sets up the icons.
        if (uiPlanReformer != null)
        {
            final String strMoreGuide = SharePreferenceUtils.getMoreGuideName(this);
            final String strStoreGuide = SharePreferenceUtils.getStoreGuideName(this);
            // Guides already seen means the clicks are wired at once. Otherwise the guide is shown
            // after 400 ms, presumably once the toolbar is laid out.
            if (checkGuideUI(strMoreGuide, strStoreGuide))
            {
                menuOnClickAction(store_image, null);
                menuOnClickAction(more_image, null);
            }
            else
            {
                //延时显示引导
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The first target is the collect icon only when the more guide was
                        // already seen on a single lesson. Otherwise the more icon comes first.
                        UpgradeGuide.showGuideUi(!StringUtils.isNull(strMoreGuide) && "0".equals(strType) ?
                                store_image : more_image, Find04GenTrainInfoActivity.this, new UpgradeGuide
                                .OnGuideCloseListener()
                        {
                            @Override
                            public void onClose(String strTag)
                            {
                                // Closing the collect guide marks it as seen and wires both icons.
                                if ("store_image".equals(strTag))
                                {
                                    SharePreferenceUtils.putStoreGuideName(Find04GenTrainInfoActivity.this, "store.guide");
                                    menuOnClickAction(store_image, null);
                                    menuOnClickAction(more_image, null);
                                }
                                else
                                {
                                    // Closing the more guide for the first time marks it. A single
                                    // lesson then shows the collect guide next, and a plan wires
                                    // the icons straight away.
                                    if (StringUtils.isNull(strMoreGuide))
                                    {
                                        SharePreferenceUtils.putMoreGuideName(Find04GenTrainInfoActivity.this, "more.guide");
                                        if ("0".equals(strType))
                                        {
                                            UpgradeGuide.showGuideUi(store_image, Find04GenTrainInfoActivity.this, new
                                                    UpgradeGuide.OnGuideCloseListener()
                                                    {
                                                        @Override
                                                        public void onClose(String strTag)
                                                        {
                                                            SharePreferenceUtils.putStoreGuideName(Find04GenTrainInfoActivity.this, "store.guide");
                                                            menuOnClickAction(store_image, null);
                                                            menuOnClickAction(more_image, null);
                                                        }
                                                    });
                                        }
                                        else
                                        {
                                            menuOnClickAction(store_image, null);
                                            menuOnClickAction(more_image, null);
                                        }
                                    }
                                    else
                                        SharePreferenceUtils.putMoreGuideName(Find04GenTrainInfoActivity.this, "more.guide");
                                }
                            }
                        });
                    }
                }, 400);
            }
        }
    }

    /**
     * Every call in this activity passes a null tourGuide, so taps are never blocked here. The tag
     * stored on each icon decides which action runs.
     */
    private void menuOnClickAction(ImageView view, final TourGuide tourGuide)
    {
        if (view != null)
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (tourGuide == null || tourGuide.getOverlay() == null)
                    {
                        if ("more_image".equals(v.getTag()))
                        {
                            FitAction.temporaryPCB("p.c.toolBar|!||!||!|", "btn_more");
                            showMoreMenu();
                        }
                        else if ("store_image".equals(v.getTag()))
                        {
                            storeBtnClickAction();
                        }
                    }
                }
            });
        }
    }

    //显示更多菜单里面要显示的选项
    private void showMoreMenu()
    {
        // The ints are the item set passed to PopWindowMenu. Single lessons get four. Plans get
        // five, and the logged-in list adds 3 at the end.
        int[] itemList;
        if ("0".equals(strType))
            itemList = new int[]{0, 7, 8, 10};
        else
            itemList = !"login".equals(strLoginStatus) ? new int[]{0, 7, 2, 1, 10} : new int[]{0, 7, 2, 1, 10, 3};
        PopWindowMenu.OnPopViewClickListener onPopViewClickListener = new PopWindowMenu.OnPopViewClickListener()
        {
            @Override
            public void onPopViewClick(View view)
            {
                // Each case is keyed on the id of the tapped popup item. Most cases read
                // uiPlanReformer, so the menu assumes data has loaded.
                switch (view.getId())
                {
                    case R.id.menu_icon:    //分享
                        dialog.showShareChoiseDialog(Find04GenTrainInfoActivity.this, 6, adapter.getPlanModel(), dialog);
                        break;
                    case R.id.menu_hint:    //查看详情
                        dialog.showTrainDetailsIntro(Find04GenTrainInfoActivity.this, adapter.getPlanModel());
                        MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this)
                                .trainInfoAction(strType, uiPlanReformer);
                        break;
                    case R.id.no_data_now_start:    //退出计划
                        // Exiting is offered only for plans and only to logged-in users. For
                        // everyone else the item does nothing.
                        if (!"0".equals(strType) && "login".equals(strLoginStatus))
                        {
                            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                            {
                                @Override
                                public void onDialogClick(DialogInterface dialogInterface, int clickIndex)
                                {
                                    // -1 is DialogInterface.BUTTON_POSITIVE. Only confirming sends
                                    // the joinPlan request, with flg "1" and planType "1".
                                    if (clickIndex == -1)
                                    {
                                        EventBus.getDefault().post("参加退出计划");
                                        dialog.createProgressDialog(Find04GenTrainInfoActivity.this, "请稍后...");
                                        RequestModel requestModel = new RequestModel();
                                        requestModel.planId = strPlanId;
                                        requestModel.flg = "1";
                                        requestModel.planType = "1";
                                        MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this,
                                                Find04GenTrainInfoActivity.this).joinPlan(requestModel, Find04GenTrainInfoActivity.this);
                                        String strCode = getResources().getString(R.string.stats_b1_6_more_exitPlan_Y1);
                                        FitAction.temporaryPCB(strCode,"0".equals(strType) ?
                                                uiPlanReformer._individualInfo.olapInfo:uiPlanReformer._planInfo.olapInfo);
                                    }
                                }
                            }, Find04GenTrainInfoActivity.this, "", "退出该计划课程，寻找更适合自己的训练课程，Fit将为你保留之前的训练记录。");
                            // This statistic is logged when the prompt opens. The confirm
                            // statistic above is logged separately.
                            String strCode = getResources().getString(R.string.stats_b1_8_more_exitPlan);
                            FitAction.temporaryPCB(strCode,"0".equals(strType) ?
                                    uiPlanReformer._individualInfo.olapInfo:uiPlanReformer._planInfo.olapInfo);
                        }
                        break;
                    case R.id.mine02_collection_list:    //反馈
                        // Users who are not logged in are sent to the feedback page. Single
                        // lessons pass an empty plan id with their lesson id. Logged-in users go
                        // to SecActivity with the plan or lesson name and id.
                        if (!"login".equals(SharePreferenceUtils.getLoginStatus(Find04GenTrainInfoActivity.this)))
                        {
                            String s = "0".equals(strType) ? "" : uiPlanReformer._planInfo.planId;
                            String individualId = uiPlanReformer._individualInfo.planId;
                            MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this).statsTrainInfoMoreFeedBackBtn(strType, s, individualId);
                            Intent intent = new Intent(Find04GenTrainInfoActivity.this, Find07TrainFeedBackActivity.class);
                            intent.putExtra("plan.id", s);
                            intent.putExtra("individual.id", individualId);
                            startActivity(intent);
                            AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 2);
                        }
                        else
                        {
                            PlanModel planModel = "0".equals(strType) ? uiPlanReformer._individualInfo : uiPlanReformer._planInfo;
                            Intent intent01 = new Intent(Find04GenTrainInfoActivity.this, SecActivity.class);
                            intent01.putExtra("from", Constant.STR_1);
                            intent01.putExtra("title", planModel.planName);
                            intent01.putExtra("planID", planModel.planId);
                            startActivity(intent01);
                            AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 2);
                        }
                        break;

                    case R.id.mine02_cllection_num:    //下载视频或选择课程
                        //采用动态权限处理一下写入权限
                        if ("0".equals(strType))
                        {
                            CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
                            {
                                @Override
                                public void result(boolean aBoolean)
                                {
                                    if (aBoolean)
                                    {
                                        downloadFlg = false;
                                        startTrain("1");
                                    }
                                }
                            },Find04GenTrainInfoActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        else
                        {
                            if (!"login".equals(strLoginStatus))
                            {

                                visitorDialog("1", getResources().getString(R.string.visitor_to_register));
                            }
                            else
                            {
                                Intent intent = new Intent(Find04GenTrainInfoActivity.this, Find05ChoiceTrainProActivity.class);
                                intent.putExtra("plan.id", strPlanId);
                                intent.putExtra("train.pro", adapter.getStrTrainPro());
                                startActivityForResult(intent, 12);
                                String strCode = getResources().getString(R.string.stats_b1_8_more_select);
                                PlanModel planModel = "0".equals(strType) ? uiPlanReformer._individualInfo : uiPlanReformer._planInfo;
                                FitAction.temporaryPCB(strCode,planModel.olapInfo);
                            }
                        }
                        break;

                    case R.id.mine02_cllection_list: //单课：相关课程；计划：下载当前课表的全部视频
                        String strCode = getResources().getString(R.string.stats_b1_8_more_downLoadAll);
                        PlanModel planModel = "0".equals(strType) ? uiPlanReformer._individualInfo : uiPlanReformer._planInfo;
                        // On a single lesson this item opens related courses. On a plan it
                        // downloads every video after the storage permission is granted.
                        if ("0".equals(strType))
                        {
                            MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this, null).statsSingleRelatedCoursesClick(planModel.olapInfo);
                            Intent intent = new Intent(Find04GenTrainInfoActivity.this, Find05RelatedCoursesActivity.class);
                            intent.putExtra("related.course.id", strPlanId);
                            startActivity(intent);
                            AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 0);
                            EventBus.getDefault().post("finish.train.info.page02");
                            PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                        }
                        else
                        {
                            FitAction.temporaryPCB(strCode,planModel.olapInfo);
                            CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener()
                            {
                                @Override
                                public void result(boolean aBoolean)
                                {
                                    if (aBoolean)
                                    {
                                        downloadFlg = false;
                                        downLoadAllVideo();
                                    }
                                }
                            },Find04GenTrainInfoActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                        break;
                    case R.id.mine02_collevtion_no_data://搜索相关课程
                        // Statistics are sent only when the plan's olap info exists. Opening
                        // related courses does not depend on it.
                        if (uiPlanReformer._planInfo != null && uiPlanReformer._planInfo.olapInfo != null)
                        {
                            MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this, null)
                                    .statsPlanRelatedCoursesClick(uiPlanReformer._planInfo.olapInfo);
                        }
                        Intent intent01 = new Intent(Find04GenTrainInfoActivity.this, Find05RelatedCoursesActivity.class);
                        intent01.putExtra("related.course.id", strPlanId);
                        startActivity(intent01);
                        AnimationUtil.pageJumpAnim(Find04GenTrainInfoActivity.this, 0);
                        EventBus.getDefault().post("finish.train.info.page02");
                        PreferencesTools.delValueToTable("jionexitplan", "jionexitkey");
                        break;
                }
            }
        };
        PopWindowMenu popWindowMenu = new PopWindowMenu(more_image, itemList, this, onPopViewClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Code 12 returns from the lesson chooser. A "refresh" result means the lesson changed, so
        // the running download is stopped, the progress is reset and the plan is requested again,
        // which rebuilds the adapter.
        switch (requestCode) //跳转到选择课程页面返回
        {
            case 12:
                if (data != null)
                {
                    String strStatus = data.getStringExtra("update");
                    if ("refresh".equals(strStatus))
                    {
                        start_train_btn.setVisibility(View.VISIBLE);
                        start_train_btn.setText(R.string.start_train_hint);
                        loading_layout.setVisibility(View.INVISIBLE);
                        //调用服务暂停下载
                        MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this,
                                Find04GenTrainInfoActivity.this).onStopDownLoad();
                        download_pro.setProgress(0);
                        dialog.createProgressDialog(this, "刷新界面中...");
                        RequestModel requestModel = new RequestModel();
                        requestModel.planId = strPlanId;
                        requestModel.flg = "0".equals(strType) ? "0" : "1";
                        MiddleManager.getInstance().getFindPresenterImpl(this, this).getPlanInfoWithPlanId(requestModel, this);
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //设置引导消失的逻辑
    private boolean checkGuideUI(String strMoreFlg, String strStoreFlg)
    {
        // Single lessons count as guided only when both guide flags are stored, plans when the
        // more flag is. For example, a single lesson with only the more flag stored returns false,
        // so the collect guide is shown.
        return "0".equals(strType) ? !(StringUtils.isNull(strMoreFlg) || StringUtils.isNull(strStoreFlg)) : !StringUtils.isNull(strMoreFlg);
    }

    private void storeBtnClickAction()
    {
        //未登录弹出注册提示
        if (!"login".equals(strLoginStatus))
        {
            visitorDialog("0", getResources().getString(R.string.visitor_to_register02));
        }
        else
        {
            dialog.createProgressDialog(Find04GenTrainInfoActivity.this, "请稍后...");
            RequestModel requestModel = new RequestModel();
            // A single lesson collects itself. A plan collects its current lesson.
            requestModel.planId = "0".equals(strType) ? strPlanId : uiPlanReformer._individualInfo.planId;
            strStoreFlg = StringUtils.isNull(strStoreFlg) ? "0" : strStoreFlg;
            // The flag is flipped before the request, so "" becomes "0" and then "1", meaning a
            // collect request. The response handler reads the flipped value for its toast and
            // icon.
            strStoreFlg = "0".equals(strStoreFlg) ? "1" : "0";
            requestModel.flg = strStoreFlg;
            MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this)
                    .colPlan(requestModel, Find04GenTrainInfoActivity.this);
            String strCode = "1".equals(strStoreFlg) ? getResources().getString(R.string.stats_b1_13_more_col)
                    : getResources().getString(R.string.stats_b1_13_more_col_c);
            PlanModel planModel = "0".equals(strType) ? uiPlanReformer._individualInfo : uiPlanReformer._planInfo;
            if (planModel != null)
                FitAction.temporaryPCB(strCode,planModel.olapInfo);
        }
    }

    @Override
    protected void onDestroy()
    {
        // The presenter stops any download so callbacks stop arriving. The receiver is
        // unregistered inside a catch, because unregistering one that is not registered throws
        // IllegalArgumentException.
        super.onDestroy();
        //调用服务暂停下载
        MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this, this).onStopDownLoad();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        try
        {
            if (trainInfoNetWorkChangeReceiver != null)
            {
                unregisterReceiver(trainInfoNetWorkChangeReceiver);
            }
        }
        catch (IllegalArgumentException e)
        {
            LogUtils.e(e);
        }
    }

    //============================下载视频监听=================================
    @Override
    public void onFailure()
    {
    }

    @Override
    public void onLoading(float value)
    {
        try
        {
            // A negative value closes the dialog and leaves the progress UI untouched.
            if (value < 0)
            {
                dialog.closeDialog();
            }
            else
            {
                String strPlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(this);
                // The hint changes to the update text when the current lesson is already in the
                // stored downloaded-id list.
                if (adapter!=null && adapter.getIndividualInfo()!=null &&
                        containsId(strPlanId, adapter.getIndividualInfo().planId))
                    download_hint.setText(R.string.update_video_list);
                else
                    download_hint.setText("正在下载");
                if (downLoadChangeState)
                {
                    downLoadChangeState = false;
                    start_train_btn.setText(R.string.start_train_hint);
                }
                //记录用户是否正在下载中，网络变化弹框用
                isDownloadFlg = true;
                dialog.closeDialog();
                start_train_btn.setVisibility(View.INVISIBLE);
                loading_layout.setVisibility(View.VISIBLE);
                // The value is scaled to percent, so 0.42 becomes 42. Lower values never replace a
                // higher one, so the bar does not move backwards.
                int i = (int) (value * 100);
                if (download_pro.getProgress() <= i)
                    download_pro.setProgress(i);
            }
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }

    @Override
    public void onSuccess()
    {
        try
        {
            isDownloadFlg = false;
            // The bar is filled to 100 and reset to 0 further down, so the next download starts
            // from an empty bar.
            download_pro.setProgress(100);
            if (!("hide".equals(strShowJoinBtnFlg)))
            {
                start_train_btn.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.INVISIBLE);
            }
            else
            {
                start_train_btn.setVisibility(View.GONE);
                loading_layout.setVisibility(View.GONE);
            }
            playVideoFlg = true;
            // Playback starts now only when the start button began the download and the page is in
            // front. Otherwise playVideoFlg lets onResume do it.
            if (downloadFlg)
            {
                if (currentClassFlg)
                {
                    //跳转到播放页面
                    playVideo();
                }
            }
            recordDownloadedSingleId(); //记录下载成功的ID
            download_pro.setProgress(0);
            ToastUtils.makeToast(this, "下载完成");
            // The status sent is "1" only when the APN type is "1". The id sent is the plan for
            // whole-plan downloads and the lesson otherwise.
            String status = "1".equals(CompDeviceInfoUtils.getAPNType(this)) ? "1" : "0";
            String sId = strLoadALlFlg ? strPlanId : adapter.getIndividualInfo().planId;
            MiddleManager.getInstance().getFindPresenterImpl(this, null).statsVideoDownLoadFinish(status, sId);
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
    }
    //==========================================================================

    //下载成功后将下载成功的planid保存起来
    private void recordDownloadedSingleId()
    {
        // The stored value is a comma-separated id list with a trailing comma. New ids are
        // appended only when they are missing. For example, "a,b," with downloaded ids [b, c]
        // becomes "a,b,c,".
        String strPlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(this);
        StringBuilder builder = new StringBuilder();
        builder.append(strPlanId);
        if (strLoadALlFlg)
        {
            // With nothing stored, every id from the response is appended without a duplicate
            // check.
            if (StringUtils.isNull(strPlanId))
            {
                for (String sPlanId : singleIdList)
                {
                    builder.append(sPlanId);
                    builder.append(",");
                }
            }
            else
            {
                for (int i = 0; i < singleIdList.size(); i++)
                {
                    if (!containsId(strPlanId, singleIdList.get(i)))
                    {
                        builder.append(singleIdList.get(i));
                        builder.append(",");
                    }
                }
            }
        }
        else
        {
            // Single-lesson mode appends only the current lesson id, and only when it is not
            // already listed.
            if (StringUtils.isNull(strPlanId) || !containsId(strPlanId, adapter.getIndividualInfo().planId))
            {
                builder.append(adapter.getIndividualInfo().planId);
                builder.append(",");
            }
        }
        SharePreferenceUtils.putDownLoadedSinglePlanId(this, builder.toString());
        refreshflg = true;
    }

    private boolean containsId(String strIds, String strId)
    {
        // Matches whole entries, so "1" does not match "11". split drops the trailing empty entry,
        // so "a,b," yields [a, b].
        return Arrays.asList(strIds.split(",")).contains(strId);
    }

    private void visitorDialog(final String type, String title)
    {
        dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
        {
            @Override
            public void onDialogClick(DialogInterface dialog, int which)
            {
                // -1 is the positive button. Registering opens the account guide, closes this page
                // and posts "visitor.mode". Type "0" (from collect) and type "1" record different
                // statistics.
                if (which == -1)
                {
                    String tag = "0".equals(type) ? StringUtils.getStringResources(R.string.stats_b1_13_more_regiAct)
                            : StringUtils.getStringResources(R.string.stats_b1_8_visitor_register);
                    FitAction.temporaryPCC(tag);
                    Intent intent = new Intent(Find04GenTrainInfoActivity.this, Account02VideoGuideActivity.class);
                    startActivity(intent);
                    finish();
                    EventBus.getDefault().post("visitor.mode");
                }
                else
                    FitAction.temporaryPCC("0".equals(type) ? StringUtils.getStringResources(R.string.stats_b1_13_more_cancelAct)
                            : StringUtils.getStringResources(R.string.stats_b1_8_visitor_unwanted));
            }
        }, this, "", title, "注册登录", "暂不需要");
    }

    @Override
    public void onBackPressed()
    {
        // Reports the collect state and position to the caller. Unlike the home and back-key
        // exits, it does not add refresh.flg.
        Intent intent = new Intent();
        intent.putExtra("check.flg", strStoreFlg);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onStageTitleOnClick(int position)
    {
        // Only the stage title at position 1 scrolls the list, to row 2. Posting with zero delay
        // runs the scroll after the current click has been handled.
        if (position == 1)
        {
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    list_view.smoothScrollToPosition(2);
                }
            }, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the first back event of a key press is handled. It returns the same result as the
        // home button and closes with the exit animation.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0))
        {
            Intent intent = new Intent();
            intent.putExtra("check.flg", strStoreFlg);
            intent.putExtra("position", position);
            intent.putExtra("refresh.flg", refreshflg);
            setResult(RESULT_OK, intent);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(String event)
    {
        // The player's finish event closes this page with the exit animation.
        // "finish.train.info.page" closes it without one.
        if ("Video01Activity.videoPlayFinish".equals(event))
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        if ("finish.train.info.page".equals(event))
            finish();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i)
    {
        if (train_intro != null)
        {
            // Offset 0 means the header is fully expanded. The intro fades in over 200 ms, with
            // the difficulty line for plans only. Any other offset hides both at once.
            if (i == 0)
            {
                AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(200);
                train_intro.setVisibility(View.VISIBLE);
                train_intro.setAnimation(animation);
                if (!"0".equals(strType))
                {
                    gen_diff_hint.setVisibility(View.VISIBLE);
                    gen_diff_hint.setAnimation(animation);
                }
            }
            else
            {
                train_intro.setVisibility(View.INVISIBLE);
                gen_diff_hint.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void startTrain(String type)
    {
        // Does nothing until the adapter's lesson has video URLs. The download runs in
        // single-lesson mode ("1") with the lesson's own id.
        if (adapter != null && adapter.getIndividualInfo() != null && adapter.getIndividualInfo().videoURLArray != null)
        {
            strLoadALlFlg = false;
            boolean bool = MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(adapter.getIndividualInfo().videoURLArray,
                    this, adapter.getIndividualInfo().planId, "1", dialog,"0");
            // The no-network toast appears only when the videos are not already local. With local
            // files playback can go ahead offline.
            if (!CompDeviceInfoUtils.checkNetwork() && !bool)
            {
                dialog.closeDialog();
                ToastUtils.makeToast(this, getResources().getString(R.string.no_network_hint));
            }
            else
            {
                // A true result means nothing needs downloading. Type "1" (from the menu) only
                // records the id. Type "0" starts the plan and opens the player at once. A false
                // result leaves playback to onSuccess.
                if (loader_icon.getVisibility() != View.VISIBLE && bool)
                {
                    if ("1".equals(type))
                    {
                        ToastUtils.makeToast(this, "视频已下载");
                        recordDownloadedSingleId(); //记录下载成功的ID
                    }
                    else
                    {
                        RequestModel requestModel = new RequestModel();
                        requestModel.planId = strPlanId;
                        requestModel.individualId = adapter.getIndividualInfo().planId;
                        MiddleManager.getInstance().getFindPresenterImpl(this, this).startPlan(requestModel, this);
                        start_train_btn.setVisibility(View.VISIBLE);
                        loading_layout.setVisibility(View.INVISIBLE);
                        //跳转到播放页面
                        Intent intent = new Intent(Find04GenTrainInfoActivity.this, Video01Activity.class);
                        // An intent "customized.id" replaces the reformer's id. This is even true
                        // when that extra is absent.
                        uiPlanReformer._customDetailId = getIntent() != null ? getIntent().getStringExtra("customized.id")
                                : uiPlanReformer._customDetailId;
                        intent.putExtra("train.model", uiPlanReformer);
                        intent.putExtra("week.num", weekNum);
                        intent.putExtra("day.num", dayNum);
                        startActivity(intent);
                        dialog.closeDialog();
                    }
                }
            }
        }
    }

    private void downLoadAllVideo()
    {
        // The first call only fetches the URLs. The VideoReformer branch of getDataSuccess then
        // starts the download, and later calls reuse the cached list.
        if (downVideoList == null || downVideoList.size() == 0)  //网络请求
        {
            dialog.createProgressDialog(this, "正在获取所有视频文件...");
            RequestModel requestModel = new RequestModel();
            requestModel.planId = strPlanId;
            requestModel.flg = "0".equals(strType) ? "0" : "1";
            MiddleManager.getInstance().getFindPresenterImpl(this, this).getVideoURL(requestModel, this);
        }
        else
        {
            //开始下载
            strLoadALlFlg = true;
            boolean bool = MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(downVideoList, this,
                    strPlanId, "2", dialog,"0");
            if (bool)
            {
                ToastUtils.makeToast(this, "已下载全部视频");
                start_train_btn.setVisibility(View.VISIBLE);
                loading_layout.setVisibility(View.INVISIBLE);
                recordDownloadedSingleId(); //记录下载成功的ID
            }
        }
    }

    private void playVideo()
    {
        // Whole-plan downloads never open the player.
        if (strLoadALlFlg)
            return;
        if (currentClassFlg)
        {
            // Reports the training start to the server before opening the player with the whole
            // reformer.
            RequestModel requestModel = new RequestModel();
            requestModel.planId = strPlanId;
            requestModel.individualId = adapter.getIndividualInfo().planId;
            MiddleManager.getInstance().getFindPresenterImpl(this, this).startPlan(requestModel, this);
            LogUtils.e("开始跳转到播放界面", DateUtils.getCurDate());
            LogUtils.e("开始跳转到播放界面", String.valueOf(System.currentTimeMillis()));
            //跳转到播放页面
            dialog.closeDialog();
            dialog.createProgressDialog(this, getResources().getString(R.string.wait_hint));
            Intent intent = new Intent(Find04GenTrainInfoActivity.this, Video01Activity.class);
            uiPlanReformer._customDetailId = getIntent() != null ? getIntent().getStringExtra("customized.id")
                    : uiPlanReformer._customDetailId;
            intent.putExtra("train.model", uiPlanReformer);
            startActivity(intent);
            // Both flags are cleared, so neither onResume nor another onSuccess opens the player a
            // second time.
            playVideoFlg = false;
            currentClassFlg = false;
            AnimationUtil.pagePopAnim(this, 0);
        }
    }

    @Override
    protected void onPause()
    {
        // Clearing the flag makes a download that finishes in the background defer playback to
        // onResume.
        currentClassFlg = false;
        super.onPause();
    }

    //网络变化事件接收(下载视频时候)
    private class TrainInfoNetWorkChangeReceiver extends BroadcastReceiver
    {
        /**
         * Any network type other than "1" pauses a running download and asks whether to continue.
         * Continuing needs a network. A later change back to type "1" resumes the download and
         * closes a prompt that is still pending.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String strNetType = CompDeviceInfoUtils.getAPNType(Find04GenTrainInfoActivity.this);
            if (!"1".equals(strNetType))
            {
                //用户正在下载中
                if (isDownloadFlg&&loading_layout.getVisibility()==View.VISIBLE)
                {
                    pauseDownLoad = true;
                    PauseDownLoad("0");
                    //弹框询问用户是否继续下载
                    mDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                                    {
                                        @Override
                                        public void onDialogClick(DialogInterface dialogInterface, int clickIndex)
                                        {
                                            if (clickIndex == DialogInterface.BUTTON_POSITIVE)
                                            {
                                                if (!CompDeviceInfoUtils.checkNetwork())
                                                {
                                                    ToastUtils.makeToast(Find04GenTrainInfoActivity.this, StringUtils.getStringResources(R.string.no_network_hint));
                                                    return;
                                                }
                                                PauseDownLoad("1");
                                            }
                                            pauseDownLoad = false;
                                        }
                                    }, Find04GenTrainInfoActivity.this, "", StringUtils.getStringResources(R.string.net_change_hint),
                            StringUtils.getStringResources(R.string.continue_download), StringUtils.getStringResources(R.string.stop_download));
                    // The prompt cannot be dismissed by tapping outside it or pressing back, so
                    // only a button press or the receiver clears pauseDownLoad.
                    mDialog.setCanceledOnTouchOutside(false);
                    mDialog.setCancelable(false);
                }
            }
            else
            {
                if (pauseDownLoad)
                {
                    pauseDownLoad = false;
                    PauseDownLoad("1");
                    mDialog.dismiss();
                }
            }
        }
    }

    private void PauseDownLoad(String strType)
    {
        // "0" is the pause direction and also switches the UI back to the pause-labelled button.
        // "1" only sends the request. Both set downLoadChangeState, so the next progress update
        // restores the start label.
        if ("0".equals(strType))
        {
            start_train_btn.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
            start_train_btn.setText(R.string.pause_download);
        }
        downLoadChangeState = true;
        MiddleManager.getInstance().getFindPresenterImpl(Find04GenTrainInfoActivity.this, Find04GenTrainInfoActivity.this)
                .puseDownload(adapter.getIndividualInfo().videoURLArray, Find04GenTrainInfoActivity.this, strPlanId, strLoadALlFlg ? "2" : "1", dialog);

    }
}
