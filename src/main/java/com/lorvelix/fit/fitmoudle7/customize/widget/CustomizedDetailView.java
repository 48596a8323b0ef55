/*
 * Shows a month-long customized training plan as a header calendar over a ViewPager, with one
 * RecyclerView page per plan day that gets its CustomDayTrainAdapter only when first needed. A
 * CustomPlanReformer, from getDataSuccess after initData or from a setter, rebuilds the pages,
 * ranks each week against the current week, and can restore a remembered page through
 * refreshIndex. The same view downloads a whole week's videos through CustomizedDownloadManager,
 * keeping the state in the loading layout's tag (null, "download" or "pause"). It also runs VIP
 * renewal through four pay handlers, whose success callback refetches user info. Calendar taps,
 * pager swipes and string actions from actionEvent all go back through the shared
 * customPlanReformer and trainList, so a plan must be set before the click, page and refresh
 * handlers are used.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.event.AppCommentEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.HuaweiPayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.OppoPayHandler;
import com.lorvelix.fit.common.logic.payutil.VipOrderPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.model.VipCommodityItemEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalPlayTools;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ThreadUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.PopWindowMenu;
import com.lorvelix.fit.fitmoudle.event.BuyYearVipEvent;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedAdjustPlanActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedShareActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.ExitReasonActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train18FeedbackDifficultyActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainLeaveActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainStartNextCustomizeActivity;
import com.lorvelix.fit.fitmoudle7.customize.adapter.CustomDayTrainAdapter;
import com.lorvelix.fit.fitmoudle7.customize.common.utils.CustomizedDownloadManager;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCusDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.UpOrderInfoEvent;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstDayPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstMonthCusData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeFinishReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.DownLoadReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.NoResultReformer;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the listener for calendar picks, download progress, raw JSON replies, renewal taps
 * from day adapters and payment results; each handler below reads or writes the shared fields.
 */
public class CustomizedDetailView extends BaseNavView implements CustomizedDetailCalendarView.OnDateSelectChangeListener, CustomizedDownloadManager.OnDownloadListener, ApiImpl.OnResJsonListener, CustomDayTrainAdapter.OnRenewVipListener, OnPayListener, WechatPayHandler.OnGetOrderIdListener, VipOrderPayListener {

    private RTextView backTodayIcon;
    private CustomizeHeadView customizeHeadView;
    private ViewPager oneDayViewPager;

    private DialogInterface dialog;
    private RelativeLayout share_view;
    private ProgressBar download_pro;
    private FrameLayout loading_layout;

    /**
     * Current plan. setCustomPlanReformer replaces it as a whole, and the click, page, download
     * and menu handlers read it.
     */
    private CustomPlanReformer customPlanReformer;

    /**
     * Collects the linkIds of each fetched download list; entries are only ever appended.
     */
    private ArrayList<String> singleIdList = new ArrayList<>();

    /**
     * Holds one RecyclerView per entry of customPlanReformer.lstMonthCus, in the same order, so a
     * pager position is also a day index; a non-null view tag marks a page that already has its
     * adapter.
     */
    private ArrayList<View> trainList;
    /**
     * Set when a reload follows an order update whose state is not "0"; the next plan delivered
     * shows a one-time toast and clears the flag.
     */
    private boolean isRecoveryTrain = false;
    /**
     * Download list for the current plan week; each plan load clears it, so the next download-all
     * fetches URLs for the new week.
     */
    private DownLoadReformer downLoadReformer;

    /**
     * onResJson clears this when the new plan JSON equals the last one, and getDataSuccess then
     * keeps the existing pages.
     */
    private boolean isNeedRefreshData = true;
    /**
     * Set by checkFinishShareDialogShow; onResume consumes it once and opens the share page.
     */
    private boolean showShareDialog = false;
    private ArrayList<VideoInfoData> musicList = new ArrayList<>();
    private TextView download_hint;
    /**
     * Page to return to after the next plan load; -1 means none. Reload paths set it from the
     * current pager item, and setCustomPlanReformer resets it to -1 once it has been applied.
     */
    private int refreshIndex = -1;

    // 底部浮动view
    private View bottomView;
    private Dialog mDialog;
    /**
     * True while a download is held because the network type moved away from "1"; customNetChange
     * uses it to resume and to close mDialog when the type comes back.
     */
    private boolean pauseDownLoad = false;

    /**
     * Notification prompt opened from the more menu; onResume closes it once notifications are
     * enabled.
     */
    private Dialog notifyDialog;

    private WechatPayHandler wechatPayHandler;
    private AlipayHandler alipayHandler;
    private HuaweiPayHandler huaweiPayHandler;
    private OppoPayHandler oppoPayHandler;

    /**
     * Order id from the last WeChat order; it is cleared after one result query or after a pay
     * error.
     */
    private String strVipOrderId;
    /**
     * Value reported by onPayType; "1" triggers the year-VIP preference writes and
     * BuyYearVipEvent.
     */
    private String isVipYear;

    private View joinView;

    /**
     * Kept so that a reload can remove the previous listener before adding a new one; otherwise
     * each reload would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Reformer of the download in progress; unlike downLoadReformer, a plan reload does not clear
     * it, so recordDownloadedSingleId still sees the list that finished.
     */
    private DownLoadReformer activeDownLoadReformer;

    public CustomizedDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView();
    }

    public CustomizedDetailView(Context context) {
        this(context, null);
    }

    /**
     * Inflates the layout into this view, reserves 55dp of bottom padding and wires the click
     * targets to FitAction, which routes them to fitOnClick. The join-group tap reads
     * customPlanReformer, so it depends on a plan having been set.
     */
    private void onCreateView() {
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.customized_detail_layout, this, true);
        mainView.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 55));

        customizeHeadView = mainView.findViewById(R.id.train_customized_headView);
        customizeHeadView.getCustomized_more_btn().setOnClickListener(new FitAction(this));

        joinView = mainView.findViewById(R.id.join_layout);
        findViewById(R.id.to_join).setOnClickListener(v -> {
            DialogManager dialogManager = new DialogManager();
            dialogManager.showJoinWechatGroupDialog(getContext(), customPlanReformer.weixinNumber, customPlanReformer.verCode);
        });

        findViewById(R.id.btn_close).setOnClickListener(v -> {
            joinView.setVisibility(View.GONE);
            // The close is stored in preferences; the join bar's show and hide tests read
            // SharePreferenceUtils.getCanShowExpPop.
            SharePreferenceUtils.putIsClickExpPopCloseBtn(true);
        });

        oneDayViewPager = mainView.findViewById(R.id.train_customized_viewPager);
        backTodayIcon = mainView.findViewById(R.id.custom_backToday_Icon);

        download_pro = mainView.findViewById(R.id.download_pro);

        loading_layout = mainView.findViewById(R.id.loading_layout);
        loading_layout.setOnClickListener(new FitAction(this));
        download_hint = mainView.findViewById(R.id.download_hint);

        backTodayIcon.setOnClickListener(new FitAction(this));

        share_view = mainView.findViewById(R.id.share_view);
        mainView.findViewById(R.id.start_feedback_btn).setOnClickListener(new FitAction(this));
        mainView.findViewById(R.id.to_share_btn).setOnClickListener(new FitAction(this));

        // Each of the four pay handlers gets pay type "3", the same value payAction writes into
        // callType, and reports its results back to this view.
        alipayHandler = new AlipayHandler(this, null, this);
        alipayHandler.setPayType("3");

        wechatPayHandler = new WechatPayHandler(this, this, this);
        wechatPayHandler.setPayType("3");

        huaweiPayHandler = new HuaweiPayHandler(this, getContext());
        huaweiPayHandler.setPayType("3");

        oppoPayHandler = new OppoPayHandler(this, this);
        oppoPayHandler.setPayType("3");
    }

    /**
     * Must be called before any request or click that uses dialog, because every progress and
     * choice dialog here is opened through it.
     */
    public void setDialog(DialogInterface dialog, BottomBarBehavior.ScrollDirectionListener scrollDirectionListener) {
        this.dialog = dialog;
    }

    /**
     * Called from the host's resume. It closes the notification prompt and continues to the notice
     * settings once notifications have been enabled. It also opens a share page queued by
     * checkFinishShareDialogShow, clearing the flag first so this happens only once.
     */
    public void onResume() {
        if (notifyDialog != null && notifyDialog.isShowing() && CompDeviceInfoUtils.isNotificationEnabled(getContext())) {
            notifyDialog.dismiss();
            notifyDialog = null;
            FitJumpImpl.getInstance().finishJumpSetNotice(getContext());
        }

        if (showShareDialog) {
            showShareDialog = false;
            toShare();
        }
    }

    /**
     * Rebuilds every day page from a plan. It needs a non-empty lstMonthCus, because it reads
     * element 0 and the trainInitIndex element.
     */
    public void setCustomPlanReformer(CustomPlanReformer customPlanReformer, View mBottomView) {
        // Dropping the cached download list makes the next download-all request URLs for the new
        // plan week.
        downLoadReformer = null;
        this.customPlanReformer = customPlanReformer;
        if (mBottomView != null)
            bottomView = mBottomView;
        customizeHeadView.initView(this.customPlanReformer, refreshIndex);

        String todayStr = DateUtils.forMate(Calendar.getInstance().getTime());

        // Runs before trainList is replaced, because it reads the adapter of the page that was on
        // screen; freshly built pages have no adapter yet. Only reloads with a remembered page run
        // this check.
        if (refreshIndex != -1)
            checkFinishShareDialogShow(this.customPlanReformer, todayStr);

        trainList = new ArrayList<>();
        for (EntlstMonthCusData entlstMonthCusData : this.customPlanReformer.lstMonthCus) {
            // With no current week id, the first day's date decides. If the plan has not started,
            // every week is marked "2" and the view opens on the first day; otherwise every week
            // is marked "0" and it opens on the last day and the last week page.
            if (StringUtils.isNull(this.customPlanReformer.nWeekId)) {
                String todayTimeStamp = DateUtils.date2TimeStamp(todayStr, "yyyy-MM-dd");
                String timeStamp1 = DateUtils.date2TimeStamp(this.customPlanReformer.lstMonthCus.get(0).cusDate, "yyyy-MM-dd");

                if (Long.parseLong(todayTimeStamp) < Long.parseLong(timeStamp1)) {
                    this.customPlanReformer.trainInitIndex = 0;
                    this.customPlanReformer.weekViewPagerIndex = 0;
                    entlstMonthCusData.trainWeekState = "2";
                } else {
                    this.customPlanReformer.trainInitIndex = this.customPlanReformer.lstMonthCus.size() - 1;
                    entlstMonthCusData.trainWeekState = "0";
                    this.customPlanReformer.weekViewPagerIndex = this.customPlanReformer.viewPagerDataList.size() - 1;
                }
            } else {
                // With a current week, each week is ranked against it. For nWeekId "3", week "2"
                // gets "0", week "3" gets "1" and week "4" gets "2".
                int weekId = StringUtils.string2Int(entlstMonthCusData.weekId);
                int nowWeekId = StringUtils.string2Int(this.customPlanReformer.nWeekId);
                if (weekId < nowWeekId)
                    entlstMonthCusData.trainWeekState = "0";
                else if (weekId == nowWeekId)
                    entlstMonthCusData.trainWeekState = "1";
                else
                    entlstMonthCusData.trainWeekState = "2";
            }
            // One page per day, in day order, so a page position and a day index match.
            RecyclerView dayTrainView = new RecyclerView(getContext());
            dayTrainView.setLayoutManager(new LinearLayoutManager(getContext()));
            trainList.add(dayTrainView);
        }
        oneDayViewPager.setAdapter(new CustomViewPagerAdapter(trainList));

        // The first page and its neighbours are bound and the bottom button is set here directly,
        // because the page listener is only attached further down.
        setCurrentItemData(this.customPlanReformer.trainInitIndex);
        oneDayViewPager.setCurrentItem(this.customPlanReformer.trainInitIndex, false);
        setFeedbackButton(this.customPlanReformer.lstMonthCus.get(this.customPlanReformer.trainInitIndex));
        if (pageChangeListener != null)
            oneDayViewPager.removeOnPageChangeListener(pageChangeListener);
        // On each swipe it binds the new page's neighbours, updates the bottom button, moves the
        // calendar selection and sets the back-to-today icon for the newly shown day.
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItemData(position);
                setFeedbackButton(CustomizedDetailView.this.customPlanReformer.lstMonthCus.get(position));
                customizeHeadView.customizedDetailCalendarView.reSetSelectLocation(CustomizedDetailView.this.customPlanReformer.lstMonthCus.get(position).cusDate);
                setBackTodayIconLocation(CustomizedDetailView.this.customPlanReformer.lstMonthCus.get(position));
            }
        };
        oneDayViewPager.addOnPageChangeListener(pageChangeListener);

        customizeHeadView.customizedDetailCalendarView.setOnDateSelectChangeListener(this);
        // The remembered page is restored after the listener is attached, so onPageSelected binds
        // and decorates it.
        if (refreshIndex != -1) {
            oneDayViewPager.setCurrentItem(refreshIndex, false);
            refreshIndex = -1;
        }

        // Uses the same condition as showJoinView. When the condition fails the join bar is
        // hidden, but when it passes this line does not show the bar.
        if (!("0".equals(this.customPlanReformer.isJoinWeixin) && "1".equals(this.customPlanReformer.betweenCusFlg) && SharePreferenceUtils.getCanShowExpPop())) {
            hideJoinView();
        }
    }

    /**
     * Shows the join bar only when isJoinWeixin is "0", betweenCusFlg is "1" and the preference
     * allows it; the bar slides up 56dp and the show is recorded. If any of these fails, the bar
     * is hidden instead.
     */
    public void showJoinView() {
        if ("0".equals(customPlanReformer.isJoinWeixin) && "1".equals(customPlanReformer.betweenCusFlg) && SharePreferenceUtils.getCanShowExpPop()) {
            if (joinView.getVisibility() != View.VISIBLE) {
                joinView.animate().translationY(-CompDeviceInfoUtils.convertOfDip(getContext(), 56)).setDuration(300).start();
                joinView.setVisibility(View.VISIBLE);
                SharePreferenceUtils.putShowExpPop(true);
            }
        } else {
            hideJoinView();
        }

        // While the bar is visible, the pager gets 56dp of bottom padding, the same amount the
        // download bar uses.
        if (joinView.getVisibility() == View.VISIBLE) {
            oneDayViewPager.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 56));
        }
    }

    /**
     * Acts only when the bar is not already gone: it slides the bar down 56dp and removes the
     * pager padding. onSuccess relies on this exact 56dp value when it decides whether to reset
     * the padding.
     */
    public void hideJoinView() {
        if (joinView.getVisibility() != View.GONE) {
            joinView.animate().translationY(CompDeviceInfoUtils.convertOfDip(getContext(), 56)).setDuration(300).start();
            joinView.setVisibility(View.GONE);
            oneDayViewPager.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Handles presenter results by their type. A new plan is applied only if onResJson found that
     * it differs from the last one received.
     */
    @Override
    public <T> void getDataSuccess(T entity) {
        if (entity instanceof CustomPlanReformer) {
            dialog.closeDialog();
            if (isNeedRefreshData) {
                if (isRecoveryTrain) {
                    isRecoveryTrain = false;
                    ToastUtils.makeToast(BaseApplication.appliContext, UseStringUtils.getStr(R.string.model7_157));
                }
                setCustomPlanReformer((CustomPlanReformer) entity, null);
            }
        } else if (entity instanceof NoResultReformer) {
            // State "1" is the value that upOrderInfoRefreshPage handles by setting
            // isRecoveryTrain instead of opening a progress dialog.
            UpOrderInfoEvent upOrderInfoEvent = new UpOrderInfoEvent();
            upOrderInfoEvent.state = "1";
            EventBus.getDefault().post(upOrderInfoEvent);
        } else if (entity instanceof CustomizeFinishReformer) {
            // Finishing the plan clears the user's orderf and writes the whole user model back as
            // JSON under tbl_usermodel/usermodel, so the stored profile matches memory.
            BaseApplication.userModel.orderf = "0";
            ResponseModel responseModel = new ResponseModel();
            responseModel.mineinfo = BaseApplication.userModel;
            PreferencesTools.saveValueToTable("tbl_usermodel", "usermodel", new Gson().toJson(responseModel));

            dialog.closeDialog();
            // Clears what is cached for GetCusPlan, then opens the next-plan page with the
            // finished result and posts a refresh string to event subscribers.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetCusPlan);
            Intent intent = new Intent(getContext(), TrainStartNextCustomizeActivity.class);
            intent.putExtra("see_finished_train_situation", (CustomizeFinishReformer) entity);
            getContext().startActivity(intent);

            EventBus.getDefault().post("refresh.customized.data");
        } else if (entity instanceof DownLoadReformer) {
            dialog.closeDialog();
            // Both references take the new list: downLoadReformer drives later resume or restart
            // choices, and activeDownLoadReformer is used to record the finished ids.
            downLoadReformer = (DownLoadReformer) entity;
            activeDownLoadReformer = downLoadReformer;
            if (downLoadReformer.linkIds != null && downLoadReformer.linkIds.size() > 0)
                singleIdList.addAll(downLoadReformer.linkIds);
            musicList = new ArrayList<>(downLoadReformer.musicInfoList);

            // The "download" tag makes isDownloading true once onLoading shows the layout.
            loading_layout.setTag("download");
            CustomizedDownloadManager.getInstance().startDownload(downLoadReformer.lstRet, getContext(), this, dialog);
        }
    }

    @Override
    public <T> void getDataFail(T entity) {
        // Any failure closes the dialog and drops a pending recovery toast.
        super.getDataFail(entity);
        dialog.closeDialog();
        isRecoveryTrain = false;
    }

    /**
     * Handles taps on the views that onCreateView gave a FitAction.
     */
    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        if (view.getId() == R.id.custom_backToday_Icon) {
            // today
            backTodayIcon.setVisibility(View.GONE);
            // Goes back to trainInitIndex, the day index chosen when the plan loaded.
            oneDayViewPager.setCurrentItem(customPlanReformer.trainInitIndex, false);
        } else if (view.getId() == R.id.customized_more_btn) {
            // more
            menuMoreClickAction();
        } else if (view.getId() == R.id.start_feedback_btn) {
            // setFeedbackButton sets this tag; a null tag means the button has no action.
            if (view.getTag() == null)
                return;
            String strMessage = view.getTag().toString();
            if ("feedBack".equals(strMessage)) {
                // 跳转到反馈下一期计划页面
                TrainCustomInfoEntity trainCustomInfoEntity = new TrainCustomInfoEntity();
                trainCustomInfoEntity.setFitGoal(customPlanReformer.entCusData.targetCode);
                trainCustomInfoEntity.setWeekId(customPlanReformer.nWeekId);
                trainCustomInfoEntity.setCustomId(customPlanReformer.entCusData.customId);
                CustomizeCommonMethods customizeCommonMethods = new CustomizeCommonMethods("0");
                customizeCommonMethods.jumpActivity(getContext(), trainCustomInfoEntity, Train18FeedbackDifficultyActivity.class);

                GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                growingIOVariables.eventid = "user_click";
                growingIOVariables.target_module = getContext().getString(R.string.common_112);
                growingIOVariables.target_id = customPlanReformer.entCusData.customId;
                growingIOVariables.target_title = getContext().getString(R.string.model7_158);
                GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
            } else if ("finish".equals(strMessage)) {
                // 完成计划
                this.dialog.createProgressDialog(getContext(), getContext().getString(R.string.common_001));
                // Requests the finish result; the response is handled in getDataSuccess.
                new CustomPresenterImpl(this).getCusData(new RequestModel(), getContext());

                GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                growingIOVariables.eventid = "user_click";
                growingIOVariables.target_module = getContext().getString(R.string.common_112);
                growingIOVariables.target_id = customPlanReformer.entCusData.customId;
                growingIOVariables.target_title = getContext().getString(R.string.common_026);
                GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
            } else if ("unFinish".equals(strMessage)) {
                // 弹窗提示用户提前结束
                this.dialog.createChoiceDialogWithColor((dialog, which) -> {
                    // Only the positive button sends the same request as "finish". Inside the
                    // lambda, dialog is the Android dialog and this.dialog is the view's
                    // DialogInterface.
                    if (which == Dialog.BUTTON_POSITIVE) {
                        // 发送请求，获取数据
                        this.dialog.createProgressDialog(getContext(), getContext().getString(R.string.common_001));
                        new CustomPresenterImpl(this).getCusData(new RequestModel(), getContext());

                        GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                        growingIOVariables.eventid = "endPlanEarly";
                        GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                    }
                }, getContext(), "", UseStringUtils.getStr(R.string.model7_160)
                        , UseStringUtils.getStr(R.string.common_002), UseStringUtils.getStr(R.string.common_003)
                        , R.color.color_dbb76a, R.color.color_e6e6e6
                        , R.color.white, R.color.color_616364);
            }
        } else if (view.getId() == R.id.loading_layout) {
            // Tapping the progress bar toggles the download: a running one is paused and a paused
            // one is resumed.
            if (isDownloading())
                pauseDownLoad("0");
            else
                pauseDownLoad("1");
        } else if (view.getId() == R.id.to_share_btn) {
            toShare();
        }
    }

    /**
     * Gives the page at index and its direct neighbours a CustomDayTrainAdapter if they lack one,
     * so a swipe lands on a filled page. For index 0 only pages 0 and 1 are bound, and for the
     * last index only the last two; the "have.data" tag stops a page from being bound twice.
     */
    private void setCurrentItemData(int index) {
        if (trainList.get(index).getTag() == null) {
            CustomDayTrainAdapter customDayTrainAdapter = new CustomDayTrainAdapter(getContext(), customPlanReformer, index, this, this);
            ((RecyclerView) trainList.get(index)).setAdapter(customDayTrainAdapter);
            trainList.get(index).setTag("have.data");
        }

        int indexLeft = index - 1;
        if (indexLeft >= 0 && trainList.get(indexLeft).getTag() == null) {
            CustomDayTrainAdapter customDayTrainAdapter = new CustomDayTrainAdapter(getContext(), customPlanReformer, indexLeft, this, this);
            ((RecyclerView) trainList.get(indexLeft)).setAdapter(customDayTrainAdapter);
            trainList.get(indexLeft).setTag("have.data");
        }

        int indexRight = index + 1;
        if (indexRight < trainList.size() && trainList.get(indexRight).getTag() == null) {
            CustomDayTrainAdapter customDayTrainAdapter = new CustomDayTrainAdapter(getContext(), customPlanReformer, indexRight, this, this);
            ((RecyclerView) trainList.get(indexRight)).setAdapter(customDayTrainAdapter);
            trainList.get(indexRight).setTag("have.data");
        }
    }

    /**
     * Finds the first day whose cusDate equals the picked date; a date outside the plan changes
     * nothing.
     */
    @Override
    public void onDateSelect(String strSelectDate) {
        for (int i = 0; i < customPlanReformer.lstMonthCus.size(); i++) {
            if (strSelectDate.equals(customPlanReformer.lstMonthCus.get(i).cusDate)) {
                setBackTodayIconLocation(customPlanReformer.lstMonthCus.get(i));

                if (trainList.get(i).getTag() == null) {
                    CustomDayTrainAdapter customDayTrainAdapter = new CustomDayTrainAdapter(getContext(), customPlanReformer, i, this, this);
                    ((RecyclerView) trainList.get(i)).setAdapter(customDayTrainAdapter);
                    trainList.get(i).setTag("have.data");
                }
                // The pager moves only when the index differs, which avoids a second page-selected
                // pass for the page already shown.
                if (oneDayViewPager.getCurrentItem() != i)
                    oneDayViewPager.setCurrentItem(i, false);
                break;
            }
        }
    }

    /**
     * With no planId, it remembers the current day and reloads the plan shortly afterwards. With a
     * planId, it reorders that remembered day's plans to start just after planId, drops entries
     * whose stateCode is "2", and launches the first one left. For plans A,B,C,D and planId C the
     * order is D,A,B; if B has state "2", D opens and the only-one flag is false.
     */
    public void punchCardSuccess(String planId) {
        refreshIndex = oneDayViewPager.getCurrentItem();

        if (StringUtils.isNull(planId)) {
            entlstMonthCusData = customPlanReformer.lstMonthCus.get(refreshIndex);
            // initData runs 300ms later on this thread's looper; the refreshIndex set above brings
            // the pager back to this day.
            new Handler().postDelayed(this::initData, 300);
        } else {
            // Returns when no call without a planId has stored a day yet.
            if (entlstMonthCusData == null)
                return;
            ArrayList<EntlstDayPlanData> tempList = new ArrayList<>();
            int topIndex = -1;
            for (int i = 0; i < entlstMonthCusData.lstDayPlan.size(); i++) {//获取重新排列的list
                EntlstDayPlanData ed = entlstMonthCusData.lstDayPlan.get(i);
                if (planId.equals(ed.planId))
                    topIndex = i;
                // Once planId is found, each later entry is collected and the match itself is
                // skipped. If planId is absent, nothing is collected and the method returns below.
                if (topIndex >= 0 && topIndex != i)
                    tempList.add(ed);
            }
            // Entries before the match are appended last, which completes the rotation; when
            // topIndex is 0 there are none.
            if (topIndex > 0) {
                tempList.addAll(entlstMonthCusData.lstDayPlan.subList(0, topIndex));
            }
            ArrayList<EntlstDayPlanData> temp = new ArrayList<>(tempList);
            for (EntlstDayPlanData data : tempList) {
                if ("2".equals(data.stateCode))
                    temp.remove(data);
            }
            if (temp.isEmpty())
                return;
            // The second-to-last flag is true when the launched plan is the only one left after
            // filtering.
            FitJumpImpl.getInstance().customizeJumpCourse(getContext(), temp.get(0).planId, "", temp.get(0).customDetailId, entlstMonthCusData.weekId
                    , customPlanReformer.entCusData.customId, temp.get(0).trainableDay, true, true, temp.size() == 1, false);
        }
    }

    /**
     * Safe to call from another thread, because ThreadUtils builds the share dialog on the UI
     * thread.
     */
    public void shareCustomized(Bitmap shareBm) {
        UseShareModel useShareModel = new UseShareModel();
        useShareModel.cropBitmap = shareBm;
        useShareModel.olapInfo = "0";
        ThreadUtils.runOnUIThread(() -> new AboutCustomizeDialog(getContext()).customizedCampShareDialog(useShareModel, dialog));
    }

    /**
     * Day remembered by punchCardSuccess when it is called without a planId; the next call with a
     * planId reorders this day's plans.
     */
    EntlstMonthCusData entlstMonthCusData;

    /**
     * Reacts to string actions sent from elsewhere; strings that match no branch are ignored.
     */
    public void actionEvent(String actionStr) {
        if ("hook_animation_success".equals(actionStr))
            initData();
        else if (actionStr.contains("DOWNLOAD")) {
            // The text after the first space is the plan id: "DOWNLOAD 42" refreshes each bound
            // page whose day lists plan 42.
            String downLoadPlanId = actionStr.split(" ")[1];
            if (StringUtils.isNull(downLoadPlanId))
                return;
            for (View view : trainList) {
                if (view.getTag() == null)
                    continue;

                RecyclerView rv = (RecyclerView) view;
                CustomDayTrainAdapter customDayTrainAdapter = (CustomDayTrainAdapter) rv.getAdapter();

                for (EntlstDayPlanData dayPlanData : customDayTrainAdapter.getData().lstDayPlan)
                    if (downLoadPlanId.equals(dayPlanData.planId)) {
                        rv.getAdapter().notifyDataSetChanged();
                    }
            }
        } else if ("app.comment".equals(actionStr))// 弹出应用商店评价窗口
            EventBus.getDefault().post(new AppCommentEvent(getContext()));
        else if (actionStr.equals("perfect_diet_info")) {
            // Keeps the current page across the reload.
            refreshIndex = oneDayViewPager.getCurrentItem();
            this.initData();
        } else if ("onResp".equals(actionStr)) {
            // 从服务器查询微信支付结果
            if (this.wechatPayHandler != null && !StringUtils.isNull(strVipOrderId)) {
                RequestModel requestModel = new RequestModel();
                requestModel.orderId = strVipOrderId;
                // keySign is the upper-case MD5 of userId, order id and the native sign base, the
                // same pattern payAction uses with the commodity id.
                requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strVipOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                this.wechatPayHandler.checkWechatPayResult(getContext(), requestModel);
                // Clearing the id makes a repeated "onResp" do nothing until a new order id
                // arrives.
                strVipOrderId = null;
            }
        } else if ("onPayError".equals(actionStr)) {// 支付异常
            // 重置支付状态
            if (this.wechatPayHandler != null) {
                strVipOrderId = null;
                this.wechatPayHandler.resetPayStatus();
            }
        } else if ("refresh.mine.page.data".equals(actionStr)) {
            // Acts only when the refreshed user model reports isVip "1". A year purchase
            // (isVipYear "1") also sets the year-VIP remind and popup preferences before
            // VipServiceEvent is posted.
            if ("1".equals(BaseApplication.userModel.isVip)) {
                if ("1".equals(isVipYear)) {
                    SharePreferenceUtils.putYearVipJoinGroupRemindNextTimeTag(true);
                    SharePreferenceUtils.putYearVipExitPopShowTag(false);
                }
                VipServiceEvent vipServiceEvent = new VipServiceEvent();
                vipServiceEvent.isPayVip = "1";
                vipServiceEvent.isVipYear = isVipYear;
                EventBus.getDefault().post(vipServiceEvent);
            }
        } else if ("year.vip.group.close".equals(actionStr)) {// 年费VIP加群弹窗关闭处理
            // Refreshes only bound pages whose day is a training day.
            for (View view : trainList) {
                if (view.getTag() == null)
                    continue;

                RecyclerView rv = (RecyclerView) view;
                CustomDayTrainAdapter customDayTrainAdapter = (CustomDayTrainAdapter) rv.getAdapter();

                if (customDayTrainAdapter != null && "1".equals(customDayTrainAdapter.getData().isTrainDay))
                    rv.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * State "0" shows a progress dialog during the reload; any other state instead arms the
     * recovery toast that is shown when the new plan arrives.
     */
    public void upOrderInfoRefreshPage(UpOrderInfoEvent event) {
        if ("0".equals(event.state))
            dialog.createProgressDialog(getContext(), StringUtils.getStringResources(R.string.common_001));
        else
            isRecoveryTrain = true;
        initData();
    }

    /**
     * Remembers the current page and reloads 10ms later, so the pager comes back to it.
     */
    public void openVipRefreshPage() {
        refreshIndex = oneDayViewPager.getCurrentItem();
        new Handler().postDelayed(this::initData, 10);
    }

    /**
     * Same refresh as the year.vip.group.close action: only bound training-day pages are notified.
     */
    public void notifyDataSetChanged() {
        for (View view : trainList) {
            if (view.getTag() == null)
                continue;

            RecyclerView rv = (RecyclerView) view;
            CustomDayTrainAdapter customDayTrainAdapter = (CustomDayTrainAdapter) rv.getAdapter();

            if (customDayTrainAdapter != null && "1".equals(customDayTrainAdapter.getData().isTrainDay))
                rv.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Puts the new diet list into day cIndex of the plan and hands that day to the page's adapter
     * again. A null or empty list changes nothing; an unbound page or an out-of-range index ends
     * in the catch and is only logged.
     */
    public void cusDietRefreshData(RefreshCusDietEvent event) {
        try {
            if (event.lstDayDietary != null && event.lstDayDietary.size() > 0) {
                customPlanReformer.lstMonthCus.get(event.cIndex).entDietary.lstDayDietary = event.lstDayDietary;
                RecyclerView rv = ((RecyclerView) trainList.get(event.cIndex));
                CustomDayTrainAdapter customDayTrainAdapter = ((CustomDayTrainAdapter) rv.getAdapter());
                customDayTrainAdapter.setData(customPlanReformer.lstMonthCus.get(event.cIndex));
                customDayTrainAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * The bottom button's tag picks its action (fitOnClick): the week's feedback day, once come
     * and not yet answered, "feedBack"; the plan's last training day "finish" when every training
     * day is done, else "unFinish" (ending the month early). Other days show no button.
     */
    private void setFeedbackButton(EntlstMonthCusData day) {
        TextView button = findViewById(R.id.start_feedback_btn);
        String tag = null;
        // The last training day takes priority over feedback. For feedback, cusDate and today are
        // compared as yyyy-MM-dd text, where string order matches date order, so today itself
        // counts as come.
        if (day.isLastTrainDay)
            tag = customPlanReformer.cusIsAllFinished ? "finish" : "unFinish";
        else if ("1".equals(day.isFeedBackDay) && !"1".equals(day.isFeedBack) && day.cusDate.compareTo(DateUtils.forMate(Calendar.getInstance().getTime())) <= 0)
            tag = "feedBack";
        button.setTag(tag);
        // With no tag the text falls back to the end-plan string, but the button is hidden on the
        // next line.
        button.setText("feedBack".equals(tag) ? R.string.model7_btn_start_feedback_btn : "finish".equals(tag) ? R.string.model7_finish_plan : R.string.model7_end_plan);
        button.setVisibility(tag == null ? View.GONE : View.VISIBLE);
    }

    /**
     * With no current week there is no today page to return to, so the icon stays hidden;
     * otherwise it shows on any day that is not today.
     */
    private void setBackTodayIconLocation(EntlstMonthCusData dayTrainEntity) {
        if (StringUtils.isNull(customPlanReformer.nWeekId))
            backTodayIcon.setVisibility(View.GONE);
        else
            backTodayIcon.setVisibility(dayTrainEntity.isToday ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the more-menu codes in display order and runs the one picked. Only with a current
     * week: 24 (recovery request) when offState is "1", otherwise 23 (leave page) when offNum is
     * positive, and then 15 (week video download). Unless hideFlg is "1": 25 (adjust cycle) and 26
     * (notification setup). Codes 5 (about dialog) and 6 (exit reasons) are added in every case.
     */
    private void menuMoreClickAction() {
        final ArrayList<Integer> list = new ArrayList<>();
        if (!StringUtils.isNull(customPlanReformer.nWeekId)) {
            if ("1".equals(customPlanReformer.entCusData.offState)) {
                list.add(24);
            } else if (StringUtils.string2Int(customPlanReformer.entCusData.offNum) > 0) {
                list.add(23);
            }
        }

        if (!"1".equals(customPlanReformer.entCusData.hideFlg)) {
            list.add(25);
            list.add(26);
        }

        if (!StringUtils.isNull(customPlanReformer.nWeekId))
            list.add(15);

        list.add(5);
        list.add(6);
        new PopWindowMenu(customizeHeadView.getCustomized_more_btn(), list, getContext(), v -> {
            // The tapped item's tag is its code as text.
            switch (Integer.parseInt(v.getTag().toString())) {
                case 24:
                    new DialogManager().createChoiceDialogWithColor(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int which) {
                            if (which == Dialog.BUTTON_POSITIVE) {
                                CustomizedDetailView.this.dialog.createProgressDialog(getContext(), StringUtils.getStringResources(R.string.common_001));
                                // After confirmation, recoveryTraining runs with a progress dialog
                                // open.
                                new CustomPresenterImpl(CustomizedDetailView.this).recoveryTraining(new RequestModel(), getContext());
                            }
                        }
                    }, getContext(), "", UseStringUtils.getStr(R.string.model7_161)
                            , UseStringUtils.getStr(R.string.common_002), UseStringUtils.getStr(R.string.common_003)
                            , R.color.color_dbb76a, R.color.color_e6e6e6
                            , R.color.white, R.color.color_616364);
                    break;
                case 23:
                    Intent intent = new Intent(getContext(), TrainLeaveActivity.class);
                    intent.putExtra(TrainLeaveActivity.WEEKID, customPlanReformer.nWeekId);
                    intent.putExtra("PAUSE_TIME", customPlanReformer.entCusData.offNum);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                    break;
                case 15:
                    // 缓存该期所有视频
                    if (CompDeviceInfoUtils.checkNetwork()) {
                        // Refuses a second start while a download runs and needs a network;
                        // otherwise downLoadAllVideo either fetches the URL list or starts or
                        // resumes the download.
                        if (isDownloading())
                            ToastUtils.makeToast(getContext(), getContext().getString(R.string.model7_162));
                        else
                            downLoadAllVideo();
                    } else
                        ToastUtils.makeToast(getContext(), getContext().getString(R.string.common_005));
                    break;
                case 25:
                    // 调整周期
                    Intent adjustIntent = new Intent(getContext(), CustomizedAdjustPlanActivity.class);
                    // Without a current week, the first day's week id is sent.
                    adjustIntent.putExtra("week_id", StringUtils.isNull(customPlanReformer.nWeekId) ? customPlanReformer.lstMonthCus.get(0).weekId : customPlanReformer.nWeekId);
                    getContext().startActivity(adjustIntent);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                    break;
                case 26:
                    // If notifications are already on, it goes straight to the notice settings;
                    // otherwise it keeps the prompt so onResume can close it and continue once the
                    // user enables them.
                    if (CompDeviceInfoUtils.isNotificationEnabled(getContext()))
                        FitJumpImpl.getInstance().finishJumpSetNotice(getContext());
                    else {
                        notifyDialog = this.dialog.createOpenNotifyDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(android.content.DialogInterface dialog, int which) {
                            }
                        }, getContext());
                    }
                    break;
                case 5:
                    new AboutCustomizeDialog(getContext()).createDialog();
                    break;
                case 6:
                    exitCustom();
                    break;
            }
        });
    }

    /**
     * Queues the share page when the day on screen is today, has isFinish "1", and its adapter has
     * not shown share yet. It returns when no pages exist or the current page has no adapter.
     */
    private void checkFinishShareDialogShow(CustomPlanReformer customPlanReformer, String todayStr) {
        if (trainList == null || trainList.size() == 0)
            return;
        int index = oneDayViewPager.getCurrentItem();
        EntlstMonthCusData dayTrainEntity = customPlanReformer.lstMonthCus.get(index);
        CustomDayTrainAdapter customDayTrainAdapter = ((CustomDayTrainAdapter) ((RecyclerView) trainList.get(index)).getAdapter());
        if (customDayTrainAdapter == null)
            return;

        //添加判断，判断今天有数据的时候且是完成状态的时候
        if ("1".equals(dayTrainEntity.isFinish) && todayStr.equals(dayTrainEntity.cusDate) && !customDayTrainAdapter.getShowShareState())
            showShareDialog = true;
    }

    /**
     * Applies an adjusted plan directly, without a request, and keeps the current page.
     */
    public void adjustWeekData(CustomPlanReformer customPlanReformer) {
        refreshIndex = oneDayViewPager.getCurrentItem();
        setCustomPlanReformer(customPlanReformer, null);
    }

    /**
     * Opens the share page with the plan's entCusData.
     */
    public void toShare() {
        Intent intent = new Intent();
        intent.setClass(getContext(), CustomizedShareActivity.class);
        intent.putExtra("data.data", customPlanReformer.entCusData);
        getContext().startActivity(intent);
        AnimationUtil.pagePopAnim(getContext(), 0);
    }

    private void exitCustom() {
        Intent intent = new Intent(getContext(), ExitReasonActivity.class);
        getContext().startActivity(intent);
        AnimationUtil.pageJumpAnim(getContext(), 0);
    }

    /**
     * Without a cached list, it shows a progress dialog and requests the current week's URLs with
     * flag "0"; getDataSuccess starts the download when the list arrives. With a list, a paused
     * download (tag "pause") resumes, and any other state restarts it from the list.
     */
    private void downLoadAllVideo() {
        if (downLoadReformer == null || downLoadReformer.lstRet == null || downLoadReformer.lstRet.size() == 0) {
            dialog.createProgressDialog(getContext());
            RequestModel requestModel = new RequestModel();
            requestModel.weekId = this.customPlanReformer.nWeekId;
            requestModel.flag = "0";
            new CustomPresenterImpl(this).getWeekCusUrl(requestModel, getContext());
        } else {
            if (loading_layout.getTag() != null && "pause".equals(loading_layout.getTag().toString())) {
                CustomizedDownloadManager.getInstance().resumeDownload();
            } else {
                CustomizedDownloadManager.getInstance().startDownload(downLoadReformer.lstRet, getContext(), this, dialog);
            }
            loading_layout.setTag("download");
        }
    }

    /**
     * Progress callback. A negative percent only closes the dialog. While paused the layout stays
     * visible but the numbers are frozen. Shown values only rise: with 40 on screen, 35.7
     * truncates to 35 and is ignored, while 41.2 shows 41.
     */
    @Override
    public void onLoading(float percent) {
        try {
            dialog.closeDialog();
            if (percent < 0)
                return;
            loading_layout.setVisibility(View.VISIBLE);
            loading_layout.bringToFront();
            if (!isDownloading())
                return;
            // Adds the same 56dp pager padding as the join bar, and only once.
            if (oneDayViewPager.getPaddingBottom() == 0) {
                oneDayViewPager.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 56));
            }
            int intPercent = (int) percent;
            // download_hint's tag holds the last percent shown; pauseDownLoad reuses it when
            // resuming.
            if (download_hint.getTag() == null || intPercent >= Integer.parseInt(String.valueOf(download_hint.getTag()))) {
                download_hint.setText(String.format(getContext().getString(R.string.model7_163), intPercent) + "%");
                download_hint.setTag(intPercent);
            }
            if (download_pro.getProgress() <= intPercent)
                download_pro.setProgress(intPercent);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Clearing the tag makes isDownloading false. The pager padding is removed only if it is the
     * 56dp download value and the join bar, which also needs that padding, is not visible.
     */
    @Override
    public void onSuccess() {
        try {
            loading_layout.setTag(null);
            if (oneDayViewPager.getPaddingBottom() == CompDeviceInfoUtils.convertOfDip(getContext(), 56) && joinView.getVisibility() != View.VISIBLE) {
                oneDayViewPager.setPadding(0, 0, 0, 0);
            }
            PhysicalPlayTools.copyDefaultBgToMusicFile(musicList, "", "", "", "");
            // The bar is set to 100 before the layout hides and back to 0 afterwards, so the next
            // download starts from an empty bar.
            download_pro.setProgress(100);
            loading_layout.setVisibility(View.GONE);
            recordDownloadedSingleId();
            download_pro.setProgress(0);
            ToastUtils.makeToast(getContext(), getContext().getString(R.string.common_121));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }


    /**
     * Called when the network changes. When the type is not "1" and a download runs, the download
     * is paused and a non-cancelable choice dialog asks whether to continue; continuing needs a
     * working network. When the type returns to "1" while that prompt is still pending, the
     * download resumes and the prompt closes.
     */
    public void customNetChange() {
        if (!"1".equals(CompDeviceInfoUtils.getAPNType(getContext()))) {
            if (isDownloading()) {
                pauseDownLoad = true;
                pauseDownLoad("0");
                mDialog = this.dialog.createChoiceDialog((dialog, which) -> {
                    if (which == Dialog.BUTTON_POSITIVE) {
                        if (!CompDeviceInfoUtils.checkNetwork()) {
                            ToastUtils.makeToast(getContext(), StringUtils.getStringResources(R.string.common_005));
                            // With no network the download stays paused, and the flag is cleared
                            // so a later change to type "1" will not resume it on its own.
                            pauseDownLoad = false;
                            return;
                        }
                        pauseDownLoad("1");
                    }
                    pauseDownLoad = false;
                }, getContext(), "", StringUtils.getStringResources(R.string.common_022),
                        StringUtils.getStringResources(R.string.common_024), StringUtils.getStringResources(R.string.common_023));
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(false);
            }
        } else {
            if (pauseDownLoad) {
                pauseDownLoad = false;
                pauseDownLoad("1");
                // mDialog is assigned whenever the branch above sets pauseDownLoad.
                mDialog.dismiss();
            }
        }
    }

    /**
     * True only while the loading layout is visible and tagged "download"; a "pause" tag or a null
     * tag (idle or finished) gives false.
     */
    public boolean isDownloading() {
        return loading_layout.getVisibility() == View.VISIBLE && loading_layout.getTag() != null && "download".equals(loading_layout.getTag().toString());
    }

    /**
     * Operation "0" pauses and shows the paused text. Any other value resumes and rebuilds the
     * hint from the last percent stored in download_hint's tag.
     */
    private void pauseDownLoad(String operation) {
        if ("0".equals(operation)) {
            loading_layout.setTag("pause");
            download_hint.setText(StringUtils.getStringResources(R.string.common_041));
            CustomizedDownloadManager.getInstance().pauseDownload();
        } else {
            loading_layout.setTag("download");
            String percent = String.valueOf(download_hint.getTag());
            download_hint.setText(String.format(StringUtils.getStringResources(R.string.model7_164), percent) + "%");
            CustomizedDownloadManager.getInstance().resumeDownload();
        }
    }

    /**
     * Appends this download's linkIds to the comma-separated list in preferences. Ids already in
     * the stored text are skipped. With stored "a,b," and linkIds [b,c], the result is "a,b,c,".
     * It reads the reformer kept for the running download, which a plan reload does not clear.
     */
    private void recordDownloadedSingleId() {
        DownLoadReformer downLoadReformer = activeDownLoadReformer;
        String downLoadSingleIds = SharePreferenceUtils.getDownLoadedSinglePlanId(getContext());

        StringBuilder downLoadSingleId = new StringBuilder();
        downLoadSingleId.append(downLoadSingleIds);
        if (StringUtils.isNull(downLoadSingleIds)) {
            for (String singleId : downLoadReformer.linkIds) {
                downLoadSingleId.append(singleId).append(",");
            }
        } else {
            for (int i = 0; i < downLoadReformer.linkIds.size(); i++) {
                if (!("," + downLoadSingleIds + ",").contains("," + downLoadReformer.linkIds.get(i) + ",")) {
                    downLoadSingleId.append(downLoadReformer.linkIds.get(i)).append(",");
                }
            }
        }
        SharePreferenceUtils.putDownLoadedSinglePlanId(getContext(), downLoadSingleId.toString());

        // Then refreshes each bound page whose day belongs to the current week nWeekId.
        for (View view : trainList) {
            if (view.getTag() == null)
                continue;

            if (customPlanReformer.nWeekId.equals(((CustomDayTrainAdapter) ((RecyclerView) view).getAdapter()).getData().weekId))
                ((RecyclerView) view).getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Requests the plan with this view as the raw-JSON listener, so onResJson can compare the
     * reply with the previous one; the parsed plan is handled in getDataSuccess.
     */
    private void initData() {
        CustomPresenterImpl customPresenter = new CustomPresenterImpl(this);
        ((ApiImpl) customPresenter.getApi()).setOnResJsonListener(this);
        customPresenter.getCusPlan(getContext());
    }

    // 根据返回的json判断是否需要刷新数据
    @Override
    public void onResJson(final String strJsonStr) {
        // The view's own tag stores the last plan JSON. The first reply is stored; later ones set
        // isNeedRefreshData false when identical, or set it true and replace the stored text when
        // different.
        if (StringUtils.isNull(String.valueOf(getTag())))
            setTag(strJsonStr);
        else {
            if (String.valueOf(getTag()).equals(strJsonStr))
                isNeedRefreshData = false;
            else {
                isNeedRefreshData = true;
                setTag(strJsonStr);
            }
        }
    }

    //续费会员
    @Override
    public void onRenewVip() {
        // Opens the pay dialog anchored to bottomView. The callback reads the chosen commodity by
        // casting dialog to DialogManager, so the dialog passed to setDialog must be one.
        dialog.showCusPayDialog(bottomView, (payType, strCouponId, strCouponMoney) -> payAction(((DialogManager) dialog).getSelVipCommoItemEntity()
                        , payType, strCouponId, strCouponMoney)
                , getContext());
    }

    /**
     * Builds one order for the selected commodity. When a coupon amount is given, the total is
     * price minus coupon: price "30" with coupon "5" passes "25.0" to convertPrice02.
     */
    private void payAction(VipCommodityItemEntity selVipCommoItemEntity, int payType, String strCouponId, String strCouponMoney) {
        RequestModel requestModel = new RequestModel();
        requestModel.commodityId = selVipCommoItemEntity.commodityId;
        requestModel.couponId = strCouponId;
        requestModel.quantity = "1";
        //判断支付的金额是多少
        String strTotalPrice;
        if (StringUtils.isNull(strCouponMoney))
            strTotalPrice = StringUtils.convertPrice02(selVipCommoItemEntity.price);
        else
            strTotalPrice = StringUtils.convertPrice02(String.valueOf(Float.parseFloat(selVipCommoItemEntity.price) - Float.parseFloat(strCouponMoney)));
        // MD5签名
        requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + selVipCommoItemEntity.commodityId + NdkUtils.getSignBaseUrl()).toUpperCase();
        requestModel.callType = "3";
        // Only the WeChat and Huawei requests carry totalPrice, Alipay's total goes into the
        // signed aliJson, and any other payType sends nothing.
        switch (payType) {
            case 1:// 微信支付
                requestModel.totalPrice = strTotalPrice;
                this.wechatPayHandler.executeCallWechatPay(getContext(), requestModel);
                break;
            case 0:// 支付宝支付
                String sign = this.alipayHandler.getAlipayReqParams(strTotalPrice, null, getContext().getString(com.lorvelix.fit.uicommon.R.string.common_225));
                requestModel.aliJson = sign;
                this.alipayHandler.executeCallAlipay(getContext(), requestModel);
                break;
            case 3:// 华为支付
                requestModel.totalPrice = strTotalPrice;
                this.huaweiPayHandler.executeCallHuaweipay(requestModel);
                break;
            case 4:// OPPO支付
                this.oppoPayHandler.executeCallOppoPay(getContext(), requestModel);
                break;
        }
    }

    // 支付成功处理，重新获取用户信息
    @Override
    public void onPaySuccess(int key) {
        // Shows progress and refetches user info with isRefresh set. The dialog closes when the
        // fetch reports "Y" or fails, and a year purchase also posts BuyYearVipEvent.
        this.dialog.createProgressDialog(getContext(), getContext().getString(R.string.common_001));
        BaseApplication.isRefresh = true;
        MiddleManager.getInstance().getMinePresenterImpl(new FitInterfaceUtils.UIInitListener() {
            @Override
            public void showSkeletonView() {
            }

            @Override
            public void initLayout(Bundle savedInstanceState) {
            }

            @Override
            public <T> void getDataSuccess(T entity) {
                if ("Y".equals(entity)) {
                    dialog.closeDialog();

                    if ("1".equals(isVipYear))
                        EventBus.getDefault().post(new BuyYearVipEvent("1"));
                }
            }

            @Override
            public <T> void onRefresh(T handler) {
            }

            @Override
            public <T> void getDataFail(T entity) {
                dialog.closeDialog();
            }

            @Override
            public void fitOnClick(View v) {
            }
        }).getUserInfo(getContext());
    }

    /**
     * Posts the toast to the UI thread, so the context must be an Activity; an empty message shows
     * nothing.
     */
    @Override
    public void onPayFail(int payType, final String strMsg) {
        ((Activity) getContext()).runOnUiThread(() -> {
            if (!StringUtils.isNull(strMsg))
                ToastUtils.makeToast(getContext(), strMsg);
        });
    }

    /**
     * Stores whether the purchase is the year plan; onPaySuccess and the refresh.mine.page.data
     * action read it later.
     */
    @Override
    public void onPayType(String isVipYear) {
        this.isVipYear = isVipYear;
    }

    @Override
    public void onError() {
    }

    /**
     * The id is the segment after the first "±", so "a±b" yields "b"; text without "±" is used
     * whole.
     */
    @Override
    public void onGetOrderId(String orderStr) {
        if (orderStr.contains("±"))
            strVipOrderId = orderStr.split("±")[1];
        else
            strVipOrderId = orderStr;
    }
}
