/*
 * Shows a dated, day-by-day camp plan: week pages on top, one training page per day below, plus
 * downloads of the week's workout videos and a paid renewal flow. Plan requests go out through
 * CustomPresenterImpl, and every response comes back into getDataSuccess, which dispatches on the
 * reformer type. A plan response either rebuilds all week and day pages or, when isFinishGetData
 * is set, refreshes only the current day. Day pages are filled lazily by setCurrentItemData, and
 * downloads report back through onLoading and onSuccess. Renewal goes from a product lookup to
 * initBuyDialog, then payAction, then the Alipay or WeChat handler, whose order id returns through
 * onGetOrderId and eventAction("onResp"). Most paths read loseFatPlanReformer, trainList and the
 * dialog without checks, so a plan must have loaded and setDialog must have run first.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.data.VideoInfoData;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.logic.payutil.AlipayHandler;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.EntdayPlanData;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;
import com.lorvelix.fit.common.utils.BigDecimalUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalPlayTools;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ThreadUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.ViewFlipAnimation;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.PopWindowMenu;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.NoScrollViewPager;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampLeaveActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCampShareActivity;
import com.lorvelix.fit.fitmoudle7.customize.adapter.FatCampDayTrainAdapter;
import com.lorvelix.fit.fitmoudle7.customize.common.CustomizeSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCampDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EnttrainPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.GetTrainActModel;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.DownLoadReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.GetTrainActReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.LoseFatPlanReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.RecoveryCampReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.VipServiceReformer;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Serves as download listener, pay listener and order-id receiver, so the presenters and pay
 * handlers created below call back into this same instance and share its fields.
 */
public class FatCampDetailView extends BaseNavView implements FitInterfaceUtils.DownLoadListener, OnPayListener, WechatPayHandler.OnGetOrderIdListener {
    public Toolbar toolbar;
    public RelativeLayout title_layout;
    private RelativeLayout fat_camp_title_layout;
    private ViewPager weekViewPager;
    private NoScrollViewPager trainViewPager;
    private TextView fat_camp_data;
    private RelativeLayout download_layout, loading_layout;
    private RTextView fat_camp_title;
    private TextView download_hint;
    private ImageView fatCamp_back_btn, fatCamp_more_btn, fatCamp_renew_btn, fat_camp_bg_view;
    private LottieAnimationView loading_view;
    private MenuItem moreItem;
    private MenuItem renewItem;
    private Button start_train_btn;
    private ProgressBar download_pro;
    private WechatPayHandler wechatPayHandler;
    private AlipayHandler alipayHandler;
    /**
     * Holds the latest plan result; most methods use it without a null check, so they only work
     * after a plan has reached getDataSuccess.
     */
    private LoseFatPlanReformer loseFatPlanReformer;
    /**
     * Set by the video-list response; pause, resume and recordDownloadedSingleId read its linkUrls
     * and linkIds, so those paths need a video list to have arrived.
     */
    private DownLoadReformer downLoadReformer;
    private GetTrainActModel trainActModel;

    /**
     * nWeekId is the weekId of the day dated today and keeps its old value when no day matches; it
     * picks the week requested for downloads and the pages refreshed afterwards. strVideoSize is
     * the summed size text or "-1", and strVipOrderId comes from onGetOrderId.
     */
    private String loseFatId, nWeekId, strVideoSize, strVipOrderId;
    /**
     * Index in lstLoseFatPlan and trainList of the day dated today; it starts at 0 and is left
     * unchanged when no day matches.
     */
    private int cIndex;

    /**
     * URLs appended from every video-list response; once non-empty, downLoadAllVideo reuses them
     * instead of asking the server again.
     */
    private ArrayList<String> downVideoList = new ArrayList<>();
    private ArrayList<String> singleIdList = new ArrayList<>();
    /**
     * Replaced by each video-list response and handed to PhysicalPlayTools after a download
     * succeeds.
     */
    private ArrayList<VideoInfoData> musicList = new ArrayList<>();
    /**
     * One FatCampWeekView per week page, rebuilt on every full plan load.
     */
    private ArrayList<View> weekViewList;
    /**
     * One RecyclerView per plan day, at the same index as lstLoseFatPlan; a page gets its adapter
     * on first display and is tagged "have.data", and several loops skip untagged pages because
     * they have no adapter yet.
     */
    private ArrayList<View> trainList;
    /**
     * Plan dates are compared as plain strings in this yyyy-MM-dd form, so matching needs the
     * server dates in exactly this format.
     */
    private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN"));
    /**
     * Captured once when the view is created and not moved forward in this class, so "today" for
     * matching and share headers is the date at construction.
     */
    private final Calendar calToday = Calendar.getInstance();
    /**
     * Set by refreshCurrentDayData when the reloaded day is finished, then consumed and cleared by
     * onResume; showShareDialog also requires that day to be today and decides whether the flip
     * ends by opening the share screen.
     */
    private boolean isShowAnimation = false;
    private boolean showShareDialog = false;
    /**
     * When true, the next plan response only refreshes the current day page and then clears this
     * flag instead of rebuilding the pagers.
     */
    private boolean isFinishGetData = false;
    private BottomBarBehavior.ScrollDirectionListener directionListener;
    private DialogInterface dialog;
    private Dialog mDialog;
    private AppBarLayout appBarLayout;
    /**
     * Nine captions, indices 0 to 8; addShareItemView shows one of them in the share header.
     */
    private String[] shareCopy = {StringUtils.getStringResources(R.string.model7_172), StringUtils.getStringResources(R.string.model7_173),
            StringUtils.getStringResources(R.string.model7_174), StringUtils.getStringResources(R.string.model7_175),
            StringUtils.getStringResources(R.string.model7_176), StringUtils.getStringResources(R.string.model7_177),
            StringUtils.getStringResources(R.string.model7_178), StringUtils.getStringResources(R.string.model7_179),
            StringUtils.getStringResources(R.string.model7_180)};
    /**
     * Last app-bar offset reported to directionListener; 0 stands for fully expanded.
     */
    private int initVerOffset = 0;
    private boolean mIsUseToolbar = false;
    /**
     * True while a download paused by a switch away from network type "1" waits on the unanswered
     * choice dialog.
     */
    private boolean pauseDownLoad = false;

    /**
     * mIsUseToolbar must be set before onCreateView, because the toolbar setup and the header
     * height both read it.
     */
    public FatCampDetailView(Context context, boolean isUseToolbar) {
        super(context);
        mIsUseToolbar = isUseToolbar;
        onCreateView();
    }

    /**
     * Inflated from XML, mIsUseToolbar stays false, so the toolbar is hidden and the shorter
     * header ratio is used.
     */
    public FatCampDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateView();
    }

    /**
     * Inflates the layout into this view, routes clicks through FitAction into fitOnClick, sizes
     * the header, creates both pay handlers and registers the app-bar offset listener.
     */
    private void onCreateView() {
        View fatCampView = LayoutInflater.from(getContext()).inflate(R.layout.fat_camp_layout, this, true);
        title_layout = fatCampView.findViewById(R.id.title_layout);
        fatCamp_back_btn = fatCampView.findViewById(R.id.fatCamp_back_btn);
        fatCamp_more_btn = fatCampView.findViewById(R.id.fatCamp_more_btn);
        fatCamp_renew_btn = fatCampView.findViewById(R.id.fatCamp_renew_btn);
        loading_view = fatCampView.findViewById(R.id.loading_view);
        toolbar = findViewById(R.id.toolbar);
        // In toolbar mode the context must be a BaseActivity; the toolbar is pushed below the
        // status bar and installed as the support action bar, which is where setMenu's items
        // appear.
        if (mIsUseToolbar) {
            toolbar.setNavigationIcon(R.mipmap.comm_btn_back_b);
            toolbar.setTitle("");
            toolbar.setVisibility(VISIBLE);
            ((CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams()).topMargin = CompDeviceInfoUtils.getStatusBarHeight(getContext());
            ((BaseActivity) getContext()).setSupportActionBar(toolbar);
        } else {
            // Without the toolbar, the in-layout back button is hidden as well.
            fatCamp_back_btn.setVisibility(GONE);
            toolbar.setVisibility(GONE);
        }

        fatCamp_back_btn.setOnClickListener(new FitAction(this));
        fatCamp_more_btn.setOnClickListener(new FitAction(this));
        fatCamp_renew_btn.setOnClickListener(new FitAction(this));

        CollapsingToolbarLayout.LayoutParams lParamsTitle = (CollapsingToolbarLayout.LayoutParams) (fat_camp_title_layout = fatCampView.findViewById(R.id.fat_camp_title_layout)).getLayoutParams();
        // Header height follows screen width: 0.544 of it in toolbar mode, otherwise 0.48,
        // truncated to int; a width of 1080 gives 587 or 518 pixels.
        lParamsTitle.height = (int) (BaseApplication.screenWidth * (mIsUseToolbar ? 0.544F : 0.48F));
        lParamsTitle.width = BaseApplication.screenWidth;

        // 初始化支付宝客户端
        alipayHandler = new AlipayHandler(this, this);
        // 初始化微信client客户端
        wechatPayHandler = new WechatPayHandler(this, this);

        weekViewPager = fatCampView.findViewById(R.id.fat_camp_week_viewpager);
        trainViewPager = fatCampView.findViewById(R.id.fat_camp_day_train_viewpager);
        fat_camp_data = fatCampView.findViewById(R.id.fat_camp_data);
        fat_camp_title = fatCampView.findViewById(R.id.fat_camp_title);
        download_pro = fatCampView.findViewById(R.id.download_pro);
        download_layout = fatCampView.findViewById(R.id.download_layout);
        loading_layout = fatCampView.findViewById(R.id.loading_layout);
        loading_layout.setOnClickListener(new FitAction(this));
        download_hint = fatCampView.findViewById(R.id.download_hint);
        start_train_btn = fatCampView.findViewById(R.id.start_train_btn);
        start_train_btn.setOnClickListener(new FitAction(this));
        fat_camp_bg_view = fatCampView.findViewById(R.id.fat_camp_bg_view);

        appBarLayout = fatCampView.findViewById(R.id.fat_camp_appbar);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (mIsUseToolbar) {
                // Only when fully collapsed (non-zero offset reaching the total scroll range) and
                // a plan is loaded does the toolbar show the class title and turn immersive mode
                // on; any other position turns immersive mode off and hides the toolbar.
                if (verticalOffset != 0 && Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (loseFatPlanReformer != null && loseFatPlanReformer.entLoseFatData != null) {
                        toolbar.setVisibility(VISIBLE);
                        toolbar.setTitle(loseFatPlanReformer.entLoseFatData.classTitle);
                        ((BaseActivity) getContext()).applyImmersive(true, null);
                    }
                } else {
                    ((BaseActivity) getContext()).applyImmersive(false, null);
                    toolbar.setVisibility(INVISIBLE);
                }
            }

            // Offsets run from 0 when expanded down to minus the scroll range. A return to 0
            // resets the baseline without notifying; any other change reports direction(true) when
            // the offset grew toward 0, for example -100 to -40 gives true and -40 to -100 gives
            // false.
            if (verticalOffset == 0) {
                initVerOffset = 0;
            } else if (verticalOffset != initVerOffset && directionListener != null) {
                directionListener.direction(verticalOffset > initVerOffset);
                initVerOffset = verticalOffset;
                LogUtils.e("onOffsetChanged--", String.valueOf(verticalOffset));
            }
        });
    }

    /**
     * The app bar's CoordinatorLayout behavior must be a BottomBarBehavior or the cast throws. The
     * dialog kept here is used unchecked by download, camp-recovery and pay paths, so this must be
     * called before those.
     */
    public void setDialog(DialogInterface dialog, BottomBarBehavior.ScrollDirectionListener directionListener) {
        this.directionListener = directionListener;
        BottomBarBehavior bottomBarBehavior = (BottomBarBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        bottomBarBehavior.setListener(this.directionListener, null);
        this.dialog = dialog;
    }

    /**
     * The plan comes back in getDataSuccess as a LoseFatPlanReformer, which builds the pages.
     */
    public void setLoseFatId(String loseFatId) {
        this.loseFatId = loseFatId;
        RequestModel rModel = new RequestModel();
        rModel.loseFatId = this.loseFatId;
        new CustomPresenterImpl(this).getLoseFatPlan(rModel, getContext());
    }

    /**
     * Both listeners read loseFatPlanReformer when tapped, so they rely on a loaded plan;
     * returning false lets normal menu handling continue.
     */
    public void setMenu(Menu menu) {
        moreItem = menu.findItem(R.id.detail_more);
        moreItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                menuMoreClickAction(toolbar);
                return false;
            }
        });

        renewItem = menu.findItem(R.id.detail_renew);
        renewItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // 续费
                RequestModel rModel = new RequestModel();
                // Same product lookup as the renew button; the result returns as a
                // GetTrainActReformer, which opens the pay dialog.
                rModel.reqUid = BaseApplication.userModel.userId;
                rModel.channel = "clientXlyXufei";
                rModel.trainActId = loseFatPlanReformer.entLoseFatData.trainActId;
                new CustomPresenterImpl(FatCampDetailView.this).getTrainActId4Resource(rModel, getContext());
                return false;
            }
        });

        // The renew item is hidden when no plan is loaded yet, for campType "0", and for isRenewal
        // "3"; otherwise it is visible but enabled only for "1", while other values dim the icon
        // to 0.4 alpha (102 of 255). getDataSuccess later updates the same item with 0.6 alpha.
        if (loseFatPlanReformer != null && !"0".equals(loseFatPlanReformer.entLoseFatData.campType)) {
            if ("3".equals(loseFatPlanReformer.entLoseFatData.isRenewal)) {
                renewItem.setVisible(false);
            } else {
                renewItem.setVisible(true);
                renewItem.getIcon().setAlpha((int) (("1".equals(loseFatPlanReformer.entLoseFatData.isRenewal) ? 1F : 0.4F) * 255));
                renewItem.setEnabled("1".equals(loseFatPlanReformer.entLoseFatData.isRenewal));
            }
        } else {
            renewItem.setVisible(false);
        }
    }

    /**
     * Adapts a VipServiceReformer into a LoseFatPlanReformer and sends it down the same
     * getDataSuccess path as a network plan. entLoseFatData is assigned by reference, so the share
     * URL set below is also visible through the passed reformer.
     */
    public void setPageReformer(VipServiceReformer reformer) {
        LoseFatPlanReformer fatPlanReformer = new LoseFatPlanReformer();
        fatPlanReformer.entLoseFatData = reformer.entLoseFatData;
        // Picks the share image whose reference ratio lies closer to width over real height;
        // 1080/1920 = 0.5625 sits about 0.0003 from the second ratio, so shareImage is used, while
        // 1080/2340 ≈ 0.4615 selects shareImage1. On a tie, shareImage1 wins.
        float ratio = (float) BaseApplication.screenWidth / (float) BaseApplication.screenRealHeight;
        float lengthA = Math.abs(ratio - 0.46182266F);
        float lengthB = Math.abs(ratio - 0.5622189F);
        float min = Math.min(lengthA, lengthB);
        if (lengthA == min) {
            fatPlanReformer.entLoseFatData.currentShareImageUrl = fatPlanReformer.entLoseFatData.shareImage1;
        } else {
            fatPlanReformer.entLoseFatData.currentShareImageUrl = fatPlanReformer.entLoseFatData.shareImage;
        }
        // Fetches the chosen image into the Glide cache ahead of the share screen.
        GlideUtils.downloadImgCache(fatPlanReformer.entLoseFatData.currentShareImageUrl);
        fatPlanReformer.lstGoldService = reformer.lstGoldService;
        fatPlanReformer.lstLoseFatPlan = reformer.lstLoseFatPlan;

        // Days with isTrainDay "3" or "2" get their list replaced by one empty EnttrainPlanData,
        // so the day adapter has a single row to show.
        for (EntloseFatPlanData planData : fatPlanReformer.lstLoseFatPlan) {
            // 只针对没有课程计划的进行对象创建
            if ("3".equals(planData.isTrainDay) || "2".equals(planData.isTrainDay)) {
                ArrayList<EnttrainPlanData> lstTrainPlan = new ArrayList<>();
                lstTrainPlan.add(new EnttrainPlanData());
                planData.lstTrainPlan = lstTrainPlan;
            }
        }
        getDataSuccess(fatPlanReformer);
    }

    /**
     * Dispatches on view id; all FitAction listeners set in this class land here, and the base
     * handler runs after every branch.
     */
    @Override
    public void fitOnClick(View paramView) {
        // Tapping the progress area pauses: the start button returns. This branch and the
        // start-button branch issue the same puseDownload call with downLoadReformer's URLs, so a
        // video list must already be loaded.
        if (paramView.getId() == R.id.loading_layout) {
            start_train_btn.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
            MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(downLoadReformer.linkUrls, getContext(), "", "2", dialog, strVideoSize, "-1", "");
        } else if (paramView.getId() == R.id.start_train_btn) {
            // Resuming requires a network; without one only a toast appears and the controls stay
            // as they are.
            if (CompDeviceInfoUtils.checkNetwork()) {
                start_train_btn.setVisibility(View.INVISIBLE);
                loading_layout.setVisibility(View.VISIBLE);
                MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(downLoadReformer.linkUrls, getContext(), "", "2", dialog, strVideoSize, "-1", "");
            } else {
                ToastUtils.makeToast(getContext(), StringUtils.getStringResources(R.string.common_005));
            }
        } else if (paramView.getId() == R.id.fatCamp_renew_btn) {
            // 续费
            if (CompDeviceInfoUtils.checkNetwork()) {
                // Renewal product lookup, answered in getDataSuccess by the GetTrainActReformer
                // branch.
                RequestModel rModel = new RequestModel();
                rModel.reqUid = BaseApplication.userModel.userId;
                rModel.channel = "clientXlyXufei";
                rModel.trainActId = loseFatPlanReformer.entLoseFatData.trainActId;
                new CustomPresenterImpl(this).getTrainActId4Resource(rModel, getContext());
            } else {
                ToastUtils.makeToast(getContext().getString(R.string.common_005));
            }
        } else if (paramView.getId() == R.id.fatCamp_more_btn) {
            // Anchors the popup to this button; in toolbar mode the menu item anchors it to the
            // toolbar instead. A tap on the title opens linkUrl, which only happens when the title
            // listener was set because linkUrl was present.
            menuMoreClickAction(fatCamp_more_btn);
        } else if (paramView.getId() == R.id.fat_camp_title) {
            // 训练营弹窗介绍
            FitJumpImpl.getInstance().settingJumpWebView(getContext(), "", loseFatPlanReformer.entLoseFatData.linkUrl);
        } else if (paramView.getId() == R.id.fatCamp_back_btn) {
            // 返回页面
            ((BaseActivity) getContext()).finish();
            // The page transition is applied after finish so it plays for this exit.
            AnimationUtil.pageJumpAnim(getContext(), 1);
        }
        super.fitOnClick(paramView);
    }

    /**
     * The host has to call this on resume. When a finished day was just reloaded, it waits 600 ms
     * and then flips each day cell on the current week page whose today marker is visible; the
     * flag is cleared at once, so one reload yields one animation.
     */
    public void onResume() {
        LogUtils.e(getClass().getName(), "onResume isShowAnimation:" + isShowAnimation);
        if (isShowAnimation) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int currentItem = weekViewPager.getCurrentItem();
                        // Assumes week pages exist; any failure such as an empty list or a missing
                        // view is caught and logged below.
                        FatCampWeekView fatCampWeekView = (FatCampWeekView) weekViewList.get(currentItem);
                        LinearLayout linearLayout = fatCampWeekView.findViewById(R.id.linearLayout);
                        for (int i = 0; i < linearLayout.getChildCount(); i++) {
                            View dayView = linearLayout.getChildAt(i);
                            RelativeLayout mLayout = dayView.findViewById(R.id.fat_camp_day_layout);
                            ImageView fat_camp_today_img = dayView.findViewById(R.id.fat_camp_today_img);
                            RRelativeLayout rLayout = dayView.findViewById(R.id.fat_camp_day_finished);
                            // The marker is the one clickWeekDateRefresh moves, so the flip
                            // targets whichever cell carries it.
                            if (fat_camp_today_img.getVisibility() == View.VISIBLE) {
                                new ViewFlipAnimation(getContext(), mLayout, rLayout, new ViewFlipAnimation.AnimationListener() {
                                    @Override
                                    public void finish() {
                                        if (rLayout != null) {
                                            rLayout.setVisibility(View.VISIBLE);
                                        }

                                        //动画播放完跳转到分享页面
                                        LogUtils.e(getClass().getName(), "onResume showShareDialog:" + showShareDialog);
                                        // The share screen opens after the flip only when the
                                        // reloaded finished day is dated today.
                                        if (showShareDialog) {
                                            Intent intent = new Intent(getContext(), TrainCampShareActivity.class);
                                            intent.putExtra("data.data", loseFatPlanReformer.entLoseFatData);
                                            getContext().startActivity(intent);
                                            AnimationUtil.pagePopAnim((Activity) getContext(), 0);
                                        }
                                    }
                                }).flipAnimationStart();
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(e);
                    }
                }
            }, 600);
        }
        isShowAnimation = false;
    }

    /**
     * 网络请求成功后返回的数据
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T> void getDataSuccess(T object) {
        // The progress dialog is closed for every result type before dispatching.
        if (dialog != null)
            dialog.closeDialog();

        if (object instanceof DownLoadReformer) {
            downLoadReformer = (DownLoadReformer) object;
            // URLs and ids are appended, not replaced, so repeated responses add to the cached
            // lists.
            if (downLoadReformer.linkUrls != null && downLoadReformer.linkUrls.size() > 0) {
                downVideoList.addAll(downLoadReformer.linkUrls);
            }
            if (downLoadReformer.linkIds != null && downLoadReformer.linkIds.size() > 0) {
                singleIdList.addAll(downLoadReformer.linkIds);
            }
            musicList = new ArrayList<>(downLoadReformer.musicInfoList);

            try {
                // Sizes are summed as integers; a total above 1024 is formatted by getM with "MB",
                // otherwise shown with "KB". For example, "600" and "700" give 1300 and
                // getM(1300)+"MB", while "500" alone gives "500KB"; any unparsable entry leaves
                // "-1".
                int totalVideoSize = 0;
                for (String strSize : downLoadReformer.linkSizes) {
                    totalVideoSize = totalVideoSize + Integer.parseInt(strSize);
                }
                strVideoSize = totalVideoSize > 1024 ? com.lorvelix.fit.common.utils.StringUtils.getM(totalVideoSize) + "MB" : totalVideoSize + "KB";
            } catch (Exception e) {
                strVideoSize = "-1";
            }

            // Starts the download keyed by the first link id. A true return is treated as all
            // videos already present, so the toast is shown, the loading area hidden and the ids
            // recorded; otherwise progress arrives through onLoading and onSuccess.
            if (MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(downLoadReformer.linkUrls, getContext(), downLoadReformer.linkIds.get(0), "2", dialog, "0", strVideoSize, "-1", "")) {
                ToastUtils.makeToast(getContext(), "已下载全部视频");
                loading_layout.setVisibility(View.INVISIBLE);
                //已经下载全部视频的情况下，直接将当前下载的视频记录下载控制类
                recordDownloadedSingleId();
            }
        } else if (object instanceof LoseFatPlanReformer) {
            // Full or partial plan update; loseFatId is taken from the response so later reloads
            // use the server's id.
            AnimationUtil.closeInitLoadingUI(loading_view);
            loseFatPlanReformer = (LoseFatPlanReformer) object;

            loseFatId = loseFatPlanReformer.entLoseFatData.loseFatId;
            String nowTime = simpleDateFormat.format(calToday.getTime());
            // Partial path set by setFinishGetData: only the current day page is refreshed, and
            // the flag is reset for the next response.
            if (isFinishGetData) {
                refreshCurrentDayData(nowTime);
                isFinishGetData = false;
                return;
            }

            // Full rebuild: fresh lists for the week and day pages.
            ArrayList<Integer> dayWeekList = new ArrayList<>();
            weekViewList = new ArrayList<>();
            trainList = new ArrayList<>();
            fat_camp_title_layout.setVisibility(View.VISIBLE);

            GlideUtils.loadImgByDefault(loseFatPlanReformer.entLoseFatData.loseFatImg, R.mipmap.img_default, fat_camp_bg_view);
            fat_camp_data.setText(loseFatPlanReformer.entLoseFatData.loseFatDate);
            fat_camp_title.setText(loseFatPlanReformer.entLoseFatData.classTitle);

            // The title gets the details icon and click handler only when linkUrl is non-empty.
            if (StringUtils.isNull(loseFatPlanReformer.entLoseFatData.linkUrl)) {
                fat_camp_title.getHelper().setIconNormal(null);
                fat_camp_title.setOnClickListener(null);
            } else {
                fat_camp_title.getHelper().setIconNormal(ContextCompat.getDrawable(getContext(), R.mipmap.icon_view_details));
                fat_camp_title.setOnClickListener(new FitAction(FatCampDetailView.this));
            }

            // Flags today's day, records its index and weekId, marks future days via
            // checkIsNextDay, and creates one vertical RecyclerView page per day.
            for (int i = 0; i < loseFatPlanReformer.lstLoseFatPlan.size(); i++) {
                EntloseFatPlanData entloseFatPlanData = loseFatPlanReformer.lstLoseFatPlan.get(i);
                if (nowTime.equals(entloseFatPlanData.loseFatDate)) {
                    entloseFatPlanData.isToday = true;
                    cIndex = i;
                    nWeekId = entloseFatPlanData.weekId;
                }
                entloseFatPlanData.isNextDay = checkIsNextDate(entloseFatPlanData.loseFatDate);
                RecyclerView recyclerView = new RecyclerView(getContext());
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                recyclerView.setLayoutManager(layoutManager);
                trainList.add(recyclerView);
            }

            // Weeks are compared as integers against today's week: earlier gives "0", the same
            // gives "1", later gives "2". dayWeekList is filled only here, so if no day has
            // matched today, no week pages are built.
            if (!(StringUtils.isNull(nWeekId))) {
                for (EntloseFatPlanData entloseFatPlanData : loseFatPlanReformer.lstLoseFatPlan) {
                    int weekNum = StringUtils.string2Int(entloseFatPlanData.weekId);
                    int todayWeekNum = StringUtils.string2Int(nWeekId);
                    if (weekNum < todayWeekNum) {
                        entloseFatPlanData.trainWeekState = "0";
                    } else if (weekNum == todayWeekNum) {
                        entloseFatPlanData.trainWeekState = "1";
                    } else {
                        entloseFatPlanData.trainWeekState = "2";
                    }
                    dayWeekList.add(dayForWeek(entloseFatPlanData.loseFatDate));
                }
            }

            // Groups days into week pages: each day joins entList, and a Sunday (7) or the last
            // day closes the page. pIndex ends as the number of pages closed before today's day;
            // for days Wednesday through Sunday and then Monday onward, with today on the
            // following Tuesday, pIndex is 1.
            ArrayList<EntloseFatPlanData> entList = new ArrayList<>();
            int pIndex = 0;
            int temp = 0;
            for (int i = 0; i < dayWeekList.size(); i++) {
                int wIndex = dayWeekList.get(i);

                if (loseFatPlanReformer.lstLoseFatPlan.get(i).isToday) {
                    pIndex = temp;
                }

                entList.add(loseFatPlanReformer.lstLoseFatPlan.get(i));
                if (wIndex == 7 || i == dayWeekList.size() - 1) {
                    temp++;
                    // 非最后一周、是最后一项并且一周的数据个数小于7时,补齐数据
                    if ("0".equals(loseFatPlanReformer.entLoseFatData.isLastWeek) && i == dayWeekList.size() - 1 && entList.size() < 7 && wIndex != 7) {

                        // 获取当前最后一天的日期
                        String lastTime = entList.get(entList.size() - 1).loseFatDate;

                        // On the last day of a plan not marked as the last week, a short final
                        // week is padded with following dates marked "2"; if it ends Thursday with
                        // Monday to Thursday (4 days), Friday to Sunday come from
                        // getNextDate(lastTime, 1 to 3).
                        int arrLen = entList.size();
                        for (int j = 0; j < 7 - arrLen; j++) {
                            EntloseFatPlanData entloseFatPlan = new EntloseFatPlanData();
                            entloseFatPlan.trainWeekState = "2";
                            entloseFatPlan.loseFatDate = getNextDate(lastTime, j + 1);
                            entList.add(entloseFatPlan);
                        }
                    }
                    FatCampWeekView weekView = new FatCampWeekView(getContext(), entList, loseFatPlanReformer.entLoseFatData.campType);
                    weekViewList.add(weekView);
                    entList = new ArrayList<>();
                }
            }

            // The week pager opens on today's week and the day pager on today's day; the day pager
            // cannot be swiped, so days change only through clickWeekDateRefresh.
            weekViewPager.setAdapter(new CustomViewPagerAdapter(weekViewList));
            weekViewPager.setCurrentItem(pIndex);
            trainViewPager.setAdapter(new CustomViewPagerAdapter(trainList));
            trainViewPager.setCurrentItem(cIndex);
            trainViewPager.setNoScroll(true);
            // An empty plan stops here, before any day page is filled and before the renew
            // controls are set.
            if (trainList.size() == 0) return;
            setCurrentItemData(cIndex);

            // 训练营最后一天提示续费
            if ("0".equals(loseFatPlanReformer.entLoseFatData.campType) && "1".equals(loseFatPlanReformer.entLoseFatData.isLastDay) && "1".equals(loseFatPlanReformer.entLoseFatData.isRenewal)) {
                // Shown at most once per loseFatId, because the flag is stored before the dialog
                // appears; the negative button opens the renewal page under
                // VersionUpdateCheck.WEB_ADDRESS.
                if (!CustomizeSharePreferenceUtils.getFatCampRenewDialogState(loseFatPlanReformer.entLoseFatData.loseFatId)) {
                    CustomizeSharePreferenceUtils.putFatCampRenewDialogState(loseFatPlanReformer.entLoseFatData.loseFatId, true);
                    new AboutCustomizeDialog(getContext()).createExpireHintDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialog, int which) {
                            if (which == android.content.DialogInterface.BUTTON_NEGATIVE) {
                                //去续费
                                FitJumpImpl.getInstance().settingJumpWebView(getContext(), "", VersionUpdateCheck.WEB_ADDRESS + "h5/2017FatOrder?id=1");
                            }
                        }
                    });
                }
            }

            // Same visibility rules as setMenu, but disabled states use 0.6 alpha (153 of 255);
            // renewItem is null when setMenu has not run, which is why it is checked.
            if (!"0".equals(loseFatPlanReformer.entLoseFatData.campType)) {
                if ("3".equals(loseFatPlanReformer.entLoseFatData.isRenewal)) {
                    fatCamp_renew_btn.setVisibility(View.INVISIBLE);
                    if (renewItem != null)
                        renewItem.setVisible(false);
                } else {
                    fatCamp_renew_btn.setVisibility(View.VISIBLE);
                    fatCamp_renew_btn.setAlpha("1".equals(loseFatPlanReformer.entLoseFatData.isRenewal) ? 1F : 0.6F);
                    fatCamp_renew_btn.setEnabled("1".equals(loseFatPlanReformer.entLoseFatData.isRenewal));
                    if (renewItem != null) {
                        renewItem.setVisible(true);
                        renewItem.getIcon().setAlpha((int) (("1".equals(loseFatPlanReformer.entLoseFatData.isRenewal) ? 1F : 0.6F) * 255));
                        renewItem.setEnabled("1".equals(loseFatPlanReformer.entLoseFatData.isRenewal));
                    }
                }
            } else {
                if (renewItem != null)
                    renewItem.setVisible(false);
                fatCamp_renew_btn.setVisibility(View.INVISIBLE);
            }

            // The more button becomes available only once a plan exists, since its popup reads the
            // plan.
            fatCamp_more_btn.setVisibility(View.VISIBLE);
        } else if (object instanceof GetTrainActReformer) {
            //如果正在支付
            if (dialog != null && dialog.getSelPayActionClick() != null && dialog.getSelPayActionClick().isShowVipPayPopWindow())
                return;
            // Ignored while the pay popup is open; a result of "N" shows the server's message,
            // otherwise the model is kept for initBuyDialog and payAction.
            GetTrainActReformer getTrainActReformer = (GetTrainActReformer) object;
            if ("N".equals(getTrainActReformer.result)) {
                ToastUtils.makeToast(getTrainActReformer.entError.errorMessage);
            } else {
                trainActModel = getTrainActReformer.trainActModel;
                initBuyDialog();
            }
        } else if (object instanceof RecoveryCampReformer) {
            // After the camp is recovered, the plan is reloaded, which rebuilds everything unless
            // isFinishGetData is set.
            ToastUtils.makeToast(StringUtils.getStringResources(R.string.model7_157));
            RequestModel rModel = new RequestModel();
            rModel.loseFatId = loseFatId;
            new CustomPresenterImpl(this).getLoseFatPlan(rModel, getContext());
        }
    }

    @Override
    public <T> void getDataFail(T object) {
        // Runs the base failure handling, then stops the loading animation that showSkeletonView
        // may have started.
        super.getDataFail(object);
        AnimationUtil.closeInitLoadingUI(loading_view);
    }

    @Override
    public void showSkeletonView() {
        // The loading animation appears only in toolbar mode and only before the first plan
        // arrives.
        if (mIsUseToolbar) {
            if (loseFatPlanReformer == null) {
                AnimationUtil.showLoadingUI(loading_view);
            }
        }
    }

    /**
     * 设置当前页面数据
     */
    private void setCurrentItemData(int item) {

        //设置训练
        if (trainList.get(item).getTag() == null) {
            // First visit builds the day adapter from the whole reformer plus this day's index;
            // the tag then marks the page as built. The bottom padding of 56 dp is kept while the
            // download bar is visible, and the share header and footers are added after that.
            FatCampDayTrainAdapter dayTrainAdapter = new FatCampDayTrainAdapter(getContext(), R.layout.fat_camp_train_item_view, loseFatPlanReformer, item);
            ((RecyclerView) trainList.get(item)).setAdapter(dayTrainAdapter);
            trainList.get(item).setTag("have.data");
        }

        //底部padding
        trainViewPager.setPadding(0, 0, 0, download_layout.getVisibility() == View.VISIBLE ? CompDeviceInfoUtils.convertOfDip(getContext(), 56) : 0);

        //添加分享头
        addShareItemView(item);

        //添加其余尾部
        addOtherFooterView(item);
    }

    /**
     * Builds the popup as a list of integer codes; the click handler reads the tapped view's tag
     * back as one of them, and only 18, 15, 19, 23 and 24 have a case in the switch below.
     */
    private void menuMoreClickAction(View anchorView) {
        int offState;
        int[] imageResId;
        // campType "0" gets four entries: description, download, leave state and renewal state;
        // any other camp type gets only the first two.
        if ("0".equals(loseFatPlanReformer.entLoseFatData.campType)) {
            int reletState;
            // Renewal code from isRenewal: "1" maps to 19, "0" to 20, "2" to 21, anything else to
            // -1.
            if ("1".equals(loseFatPlanReformer.entLoseFatData.isRenewal)) {
                reletState = 19;
            } else if ("0".equals(loseFatPlanReformer.entLoseFatData.isRenewal)) {
                reletState = 20;
            } else if ("2".equals(loseFatPlanReformer.entLoseFatData.isRenewal)) {
                reletState = 21;
            } else {
                reletState = -1;
            }

            // Leave code: 27 when the plan is empty, or when the last day equals endTime's date
            // and is finished; otherwise offState "0" maps to 23 (leave), "1" to 24 (recover), "2"
            // to 27, and any other value to -1.
            if (loseFatPlanReformer.lstLoseFatPlan.size() != 0) {
                // 获取训练计划中的最后一项
                EntloseFatPlanData entloseFatPlan = loseFatPlanReformer.lstLoseFatPlan.get(loseFatPlanReformer.lstLoseFatPlan.size() - 1);
                // 如果当天就是最后一天并且已经完成，就不显示离营按钮
                if (entloseFatPlan.loseFatDate.equals(DateUtils.StringToFormat(loseFatPlanReformer.entLoseFatData.endTime, "yyyy-MM-dd")) && "1".equals(entloseFatPlan.isFinish)) {
                    offState = 27;
                } else {
                    if ("0".equals(loseFatPlanReformer.entLoseFatData.offState)) {
                        offState = 23;
                    } else if ("1".equals(loseFatPlanReformer.entLoseFatData.offState)) {
                        offState = 24;
                    } else if ("2".equals(loseFatPlanReformer.entLoseFatData.offState)) {
                        offState = 27;
                    } else {
                        offState = -1;
                    }
                }
            } else {
                offState = 27;
            }
            imageResId = new int[]{18, 15, offState, reletState};
        } else {
            imageResId = new int[]{18, 15};
        }

        new PopWindowMenu(anchorView, imageResId, getContext(), v -> {
            // The tag passes through string2Int, so a tag that isn't numeric falls to whatever
            // that helper returns and matches no case unless it equals one.
            int vTag = StringUtils.string2Int(String.valueOf(v.getTag()));
            switch (vTag) {
                case 18: //训练营说明
                    new AboutCustomizeDialog(getContext()).createFatCampDialog(FatCampDetailView.this.loseFatPlanReformer.entLoseFatData, mIsUseToolbar);
                    break;
                case 15:
                    //网络判断
                    if (CompDeviceInfoUtils.checkNetwork()) {
                        // Refused while the loading area or start button is visible, which is the
                        // state while a download is running or paused.
                        if (loading_layout.getVisibility() == View.VISIBLE || start_train_btn.getVisibility() == View.VISIBLE) {
                            ToastUtils.makeToast(getContext(), getContext().getString(R.string.model7_162));
                        } else {
                            downLoadAllVideo();
                        }
                    } else {
                        ToastUtils.makeToast(getContext(), getContext().getString(R.string.common_005));
                    }
                    break;
                case 19: // 续费
                    FitJumpImpl.getInstance().settingJumpWebView(getContext(), "", loseFatPlanReformer.entLoseFatData.renewalLink);
                    break;
                case 23: // 离营
                    // The leave screen receives the camp's start and end dates plus the default
                    // start date from getLeaveDefaultTime.
                    Intent leaveIntent = new Intent(getContext(), FatCampLeaveActivity.class);
                    leaveIntent.putExtra("start.time", loseFatPlanReformer.entLoseFatData.startTime);
                    leaveIntent.putExtra("end.time", loseFatPlanReformer.entLoseFatData.endTime);
                    leaveIntent.putExtra("default.leave.start.time", getLeaveDefaultTime());
                    getContext().startActivity(leaveIntent);
                    AnimationUtil.pageJumpAnim(getContext(), 0);
                    break;
                case 24: // 恢复离营
                    // On positive, a progress dialog is shown and recoveryCamp runs; its
                    // RecoveryCampReformer reloads the plan in getDataSuccess.
                    dialog.campLeaveConfirmDialog(new FitInterfaceUtils.DialogListener() {
                        @Override
                        public void onDialogClick(android.content.DialogInterface dialogInterface, int clickItem) {
                            if (clickItem == android.content.DialogInterface.BUTTON_POSITIVE) {
                                dialog.createProgressDialog(getContext());
                                new CustomPresenterImpl(FatCampDetailView.this).recoveryCamp(getContext());
                            }
                        }
                    }, getContext(), StringUtils.getStringResources(R.string.model7_161), "");
                    break;
            }
        });
    }

    /**
     * 获取离营时间
     */
    private String getLeaveDefaultTime() {
        // For the day flagged today: a finished training day yields the next day's date (the next
        // entry, or for the last entry the date plus one), and any other day yields its own date.
        // With no day flagged, or when parsing fails, the current time from DateUtils is returned.
        for (int i = 0; i < loseFatPlanReformer.lstLoseFatPlan.size(); i++) {
            EntloseFatPlanData planData = loseFatPlanReformer.lstLoseFatPlan.get(i);
            if (planData.isToday) {
                if ("1".equals(planData.isTrainDay) && "1".equals(planData.isFinish)) {
                    if (i == (loseFatPlanReformer.lstLoseFatPlan.size() - 1)) {
                        try {
                            int DAY_OF_YEAR;
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(simpleDateFormat.parse(loseFatPlanReformer.lstLoseFatPlan.get(i).loseFatDate));
                            // Setting DAY_OF_YEAR one past the current value relies on lenient
                            // Calendar rollover, so the last day of a year becomes day 1 of the
                            // next.
                            DAY_OF_YEAR = calendar.get(Calendar.DAY_OF_YEAR);
                            calendar.set(Calendar.DAY_OF_YEAR, DAY_OF_YEAR + 1);
                            return simpleDateFormat.format(calendar.getTime());
                        } catch (Exception e) {
                            LogUtils.e(e);
                            continue;
                        }
                    } else {
                        return loseFatPlanReformer.lstLoseFatPlan.get(i + 1).loseFatDate;
                    }
                } else {
                    return planData.loseFatDate;
                }
            }
        }
        //前面验证了，所以当前时间为默认值
        return DateUtils.getStrCurrentTimee();
    }

    /**
     * Converts Calendar's numbering, where Sunday is 1, into Monday 1 to Sunday 7, so Sunday
     * becomes 7 and Wednesday (4) becomes 3. It returns -1 when unparsable, which never equals 7,
     * so such a day closes a week page only when it is last.
     */
    private int dayForWeek(String pTime) {
        int dayForWeek = -1;
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(simpleDateFormat.parse(pTime));
            dayForWeek = c.get(Calendar.DAY_OF_WEEK) != 1 ? c.get(Calendar.DAY_OF_WEEK) - 1 : 7;
        } catch (ParseException e) {
            LogUtils.e(e);
        }
        return dayForWeek;
    }

    /**
     * 根据当前的日期 获得前一天或后一天的日期：
     */
    private String getNextDate(String nTime, int i) {
        // The ParsePosition overload returns null instead of throwing on bad input. Adding i to
        // DATE relies on lenient rollover: day 30 of a 30-day month plus 2 becomes day 2 of the
        // next month, and a negative i moves backwards.
        Date date = simpleDateFormat.parse(nTime, new ParsePosition(0));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE) + i;
        calendar.set(Calendar.DATE, day);
        Date caltime = calendar.getTime();
        return simpleDateFormat.format(caltime);
    }

    /**
     * True only when the parsed date lies after the current moment in milliseconds.
     */
    private boolean checkIsNextDate(String strDate) {
        Date date = DateUtils.stringToDate(strDate);
        Date nowTime = new Date();
        long sucess = nowTime.getTime() - date.getTime();
        return (sucess < 0);
    }

    /**
     * Ignores a null or empty list; otherwise it replaces that day's diet list and refreshes every
     * FatCampDietView in the day page's footer. A bad index or an unbuilt page is caught and
     * logged.
     */
    public void refreshCampDiet(RefreshCampDietEvent event) {
        try {
            if (event.lstDayDietary == null || event.lstDayDietary.size() <= 0)
                return;
            loseFatPlanReformer.lstLoseFatPlan.get(event.cIndex).entDietary.lstDayDietary = event.lstDayDietary;
            FatCampDayTrainAdapter trainAdapter = (FatCampDayTrainAdapter) ((RecyclerView) trainList.get(event.cIndex)).getAdapter();
            if (trainAdapter != null && trainAdapter.getFooterView() != null) {
                LinearLayout footerView = (LinearLayout) trainAdapter.getFooterView();
                for (int i = 0; i < footerView.getChildCount(); i++) {
                    View nView = footerView.getChildAt(i);
                    if (nView instanceof FatCampDietView) {
                        FatCampDietView dietView = (FatCampDietView) nView;
                        dietView.setData(loseFatPlanReformer.lstLoseFatPlan.get(event.cIndex), loseFatPlanReformer.entLoseFatData.loseFatId);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 点击不同日期的课程天数刷新
     */
    public void clickWeekDateRefresh(EntloseFatPlanData loseFatPlan) {
        // Day cells carry their date as a tag, and untagged cells are skipped. The matching cell
        // switches the week page, fills and selects the matching day page, and receives the today
        // marker, which is hidden on every other cell across all week pages.
        for (int j = 0; j < weekViewList.size(); j++) {
            FatCampWeekView weekView = (FatCampWeekView) weekViewList.get(j);
            LinearLayout linearLayout = (LinearLayout) weekView.getChildAt(0);
            for (int k = 0; k < linearLayout.getChildCount(); k++) {
                View nChildView = linearLayout.getChildAt(k);
                if (nChildView.getTag() == null) {
                    continue;
                }
                if (loseFatPlan.loseFatDate.equals(nChildView.getTag().toString())) {
                    if (weekViewPager.getCurrentItem() != j) {
                        weekViewPager.setCurrentItem(j);
                    }
                    for (int i = 0; i < loseFatPlanReformer.lstLoseFatPlan.size(); i++) {
                        EntloseFatPlanData planData = loseFatPlanReformer.lstLoseFatPlan.get(i);
                        if (loseFatPlan.loseFatDate.equals(planData.loseFatDate)) {
                            setCurrentItemData(i);
                            if (trainViewPager.getCurrentItem() != i) {
                                trainViewPager.setCurrentItem(i);
                                break;
                            }
                        }
                    }
                    nChildView.findViewById(R.id.fat_camp_today_img).setVisibility(View.VISIBLE);
                } else {
                    nChildView.findViewById(R.id.fat_camp_today_img).setVisibility(View.GONE);
                }
            }
        }
    }

    //显示训练营分享弹窗
    public void campShare(UseShareModel shareModel) {
        // The dialog is built on the UI thread, so this can be called from a background thread.
        ThreadUtils.runOnUIThread(() -> new AboutCustomizeDialog(getContext()).customizedCampShareDialog(shareModel, dialog));
    }

    /**
     * Handles string commands from the host; any exception in a branch is caught and logged.
     */
    public void eventAction(String actionType) {
        try {
            if (actionType.contains("DOWNLOAD")) {
                // 刷新下载
                String[] split = actionType.split(" ");
                String strPlanId = split[1];
                if (StringUtils.isNull(strPlanId)) return;
                for (View nView : trainList) {
                    if (nView.getTag() == null) {
                        continue;
                    }

                    FatCampDayTrainAdapter trainAdapter = (FatCampDayTrainAdapter) ((RecyclerView) nView).getAdapter();
                    for (EnttrainPlanData fitPlanData : trainAdapter.getEntloseFatPlanData().lstTrainPlan) {
                        for (EntdayPlanData dayPlanData : fitPlanData.lstDayPlan) {
                            if (strPlanId.equals(dayPlanData.planId)) {
                                ((RecyclerView) nView).getAdapter().notifyDataSetChanged();
                            }
                        }
                    }

                }
            } else if (actionType.equals("renew.success")) {
                // 续费成功后更新续费状态
                loseFatPlanReformer.entLoseFatData.isRenewal = "2";
            } else if ("onResp".equals(actionType)) {
                // Checks the WeChat result for the order id last received through onGetOrderId;
                // keySign is the upper-cased MD5 of userId, that order id and the NdkUtils value.
                if (wechatPayHandler != null) {
                    RequestModel model = new RequestModel();
                    model.orderId = strVipOrderId;
                    model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + strVipOrderId + NdkUtils.getSignBaseUrl()).toUpperCase();
                    wechatPayHandler.checkWechatPayResult(getContext(), model);
                }
            } else if ("onPayError".equals(actionType)) {
                // On a payment error, the handler's pay status is reset.
                if (wechatPayHandler != null) {
                    wechatPayHandler.resetPayStatus();
                }
            } else if ("camp.leave.success".equals(actionType)) {
                // Leaving the camp, generating a diet plan and adding a weight each reload the
                // plan in the same way.
                RequestModel rModel = new RequestModel();
                rModel.loseFatId = loseFatId;
                new CustomPresenterImpl(this).getLoseFatPlan(rModel, getContext());
            } else if ("gen.camp.dietary".equals(actionType)) {
                RequestModel rModel = new RequestModel();
                rModel.loseFatId = loseFatId;
                new CustomPresenterImpl(this).getLoseFatPlan(rModel, getContext());
            } else if ("camp.add.weight.success".equals(actionType)) {
                RequestModel rModel = new RequestModel();
                rModel.loseFatId = loseFatId;
                new CustomPresenterImpl(this).getLoseFatPlan(rModel, getContext());
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * 设置下次获取数据时只刷新当天数据
     */
    public void setFinishGetData(boolean isFinishGetData) {
        // Set this before a reload to make the next plan response refresh only the current day
        // page.
        this.isFinishGetData = isFinishGetData;
    }

    /**
     * The same request as setLoseFatId; it rebuilds everything unless setFinishGetData(true) was
     * called first.
     */
    public void reloadData(String loseFatId) {
        //打卡成功重新刷新页面数据
        LogUtils.e(getClass().getName(), "打卡成功重新刷新页面数据");
        this.loseFatId = loseFatId;
        RequestModel rModel = new RequestModel();
        rModel.loseFatId = this.loseFatId;
        new CustomPresenterImpl(this).getLoseFatPlan(rModel, getContext());
    }

    /**
     * A negative percent only closes the dialog. Otherwise the fraction becomes a whole
     * percentage, so 0.374 gives 37; the download bar and loading area are shown and the pager
     * gets 56 dp of bottom padding for the bar.
     */
    @Override
    public void onLoading(float percent) {
        try {
            if (percent < 0) {
                dialog.closeDialog();
                return;
            }
            //设置底部padding
            if (trainViewPager.getPaddingBottom() == 0) {
                trainViewPager.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 56));
            }
            // 下载中回调
            int result = (int) (percent * 100);
            // The hint text and progress bar only move forward: the text changes when the new
            // value is at least the last shown one, which is stored as the hint's tag.
            if (download_hint.getTag() == null || result >= Integer.valueOf(String.valueOf(download_hint.getTag()))) {
                download_hint.setText(UseStringUtils.getStr(R.string.model7_185, new String[]{String.valueOf(result)}));
                download_hint.setTag(result);
            }
            dialog.closeDialog();
            download_layout.setVisibility(View.VISIBLE);
            start_train_btn.setVisibility(View.INVISIBLE);
            loading_layout.setVisibility(View.VISIBLE);
            if (download_pro.getProgress() <= result) {
                download_pro.setProgress(result);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onSuccess() {
        // Removes the extra padding, copies the background music files, hides all download
        // controls, records the downloaded ids and resets the bar to 0 for the next download.
        try {
            //设置底部padding
            if (trainViewPager.getPaddingBottom() != 0) {
                trainViewPager.setPadding(0, 0, 0, 0);
            }
            //当有背景音乐的时候，执行资源拷贝
            PhysicalPlayTools.copyDefaultBgToMusicFile(musicList, "", "", "", "");

            // 下载成功回调
            download_pro.setProgress(100);
            start_train_btn.setVisibility(View.GONE);
            loading_layout.setVisibility(View.GONE);
            download_layout.setVisibility(View.GONE);
            recordDownloadedSingleId();
            download_pro.setProgress(0);
            ToastUtils.makeToast(getContext(), getContext().getString(R.string.common_121));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    public void onFailure() {
        //下载失败回调
    }

    /**
     * With no cached URLs, a progress dialog is shown and today's week (nWeekId, flag "1") is
     * requested; that DownLoadReformer response starts the download. Otherwise the cached list is
     * passed again, and a true return means everything is already downloaded.
     */
    private void downLoadAllVideo() {
        if (downVideoList == null || downVideoList.size() == 0) {
            dialog.createProgressDialog(getContext());
            RequestModel requestModel = new RequestModel();
            requestModel.weekId = nWeekId;
            requestModel.flag = "1";
            requestModel.loseFatId = loseFatId;
            new CustomPresenterImpl(this).getWeekCusUrl(requestModel, getContext());
        } else {
            if (MiddleManager.getInstance().getFindPresenterImpl(this, this).downLoadFile(downVideoList, getContext(), "", "2", dialog, "0", strVideoSize, "-1", "")) {
                ToastUtils.makeToast(getContext(), "已下载全部视频");
                loading_layout.setVisibility(View.INVISIBLE);
                //已经下载全部视频的情况下，直接将当前下载的视频记录下载控制类
                recordDownloadedSingleId();
            }
        }
    }

    /**
     * Keeps the downloaded ids as one comma-terminated string. New ids are compared with commas on
     * both sides so "12" never matches inside "112"; for example, a stored "3,5," with ids 5 and 7
     * becomes "3,5,7,".
     */
    private void recordDownloadedSingleId() {
        // 将下载的视频id记录下来，方便再次点击时不重复下载
        String singlePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(getContext());
        StringBuilder builder = new StringBuilder();
        builder.append(singlePlanId);
        if (StringUtils.isNull(singlePlanId)) {
            for (String value : downLoadReformer.linkIds) {
                builder.append(value);
                builder.append(",");
            }
        } else {
            for (int i = 0; i < downLoadReformer.linkIds.size(); i++) {
                if (!("," + singlePlanId + ",").contains("," + downLoadReformer.linkIds.get(i) + ",")) {
                    builder.append(downLoadReformer.linkIds.get(i));
                    builder.append(",");
                }
            }
        }
        SharePreferenceUtils.putDownLoadedSinglePlanId(getContext(), builder.toString());
        // Afterwards, every built page belonging to today's week is redrawn so its download state
        // updates.
        for (View nView : trainList) {
            if (nView.getTag() == null) {
                continue;
            }
            if (nWeekId.equals(((FatCampDayTrainAdapter) ((RecyclerView) nView).getAdapter()).getEntloseFatPlanData().weekId)) {
                ((RecyclerView) nView).getAdapter().notifyDataSetChanged();
            }
        }
    }

    /**
     * Call this on connectivity changes. When the type is no longer "1" while a download shows
     * progress, the download is paused and a dialog without a cancel option asks whether to
     * continue.
     */
    public void customNetChange() {
        String cAPNType = CompDeviceInfoUtils.getAPNType(getContext());
        if (!"1".equals(cAPNType)) {
            //非wifi
            if (loading_layout.getVisibility() == View.VISIBLE) {
                pauseDownLoad = true;
                pauseDownLoad("0");
                mDialog = dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int clickItem) {
                        // Continuing needs a network; without one, a toast appears and the
                        // download stays paused. Either way the flag clears, which stops the
                        // automatic resume below.
                        if (clickItem == android.content.DialogInterface.BUTTON_POSITIVE) {
                            if (!CompDeviceInfoUtils.checkNetwork()) {
                                ToastUtils.makeToast(StringUtils.getStringResources(R.string.common_005));
                                pauseDownLoad = false;
                                return;
                            }
                            pauseDownLoad("1");
                        }
                        pauseDownLoad = false;
                    }
                }, getContext(), "", StringUtils.getStringResources(R.string.common_022), StringUtils.getStringResources(R.string.common_024), StringUtils.getStringResources(R.string.common_023));
                mDialog.setCanceledOnTouchOutside(false);
                mDialog.setCancelable(false);
            }
        } else {
            // Back on type "1" with the dialog still unanswered, the download resumes and the
            // dialog is dismissed.
            if (pauseDownLoad) {
                pauseDownLoad = false;
                pauseDownLoad("1");
                mDialog.dismiss();
            }
        }
    }

    /**
     * "0" also brings back the start button; "1" only issues the presenter call, which is the same
     * call the pause and start controls use.
     */
    private void pauseDownLoad(String strType) {
        if ("0".equals(strType)) {
            start_train_btn.setVisibility(View.VISIBLE);
            loading_layout.setVisibility(View.INVISIBLE);
        }
        MiddleManager.getInstance().getFindPresenterImpl(this, this).puseDownload(downLoadReformer.linkUrls, getContext(), "", "2", dialog, strVideoSize, "-1", "");
    }

    /**
     * Partial refresh, which needs the pages from an earlier full load: it flags today, gives the
     * current page's adapter the new training list and tags it. If a share header already exists
     * it stops; otherwise it sets the animation flags for onResume and adds the header.
     */
    private void refreshCurrentDayData(String nowTime) {
        LogUtils.e(getClass().getName(), "refreshCurrentDayData");
        for (EntloseFatPlanData loseFatPlanData : loseFatPlanReformer.lstLoseFatPlan) {
            if (nowTime.equals(loseFatPlanData.loseFatDate)) {
                loseFatPlanData.isToday = true;
                break;
            }
        }
        int currentItem = trainViewPager.getCurrentItem();
        FatCampDayTrainAdapter trainAdapter = (FatCampDayTrainAdapter) ((RecyclerView) trainList.get(currentItem)).getAdapter();
        EntloseFatPlanData planData = loseFatPlanReformer.lstLoseFatPlan.get(currentItem);
        trainAdapter.replaceAll(planData.lstTrainPlan);
        trainList.get(currentItem).setTag("have.data");
        if (trainAdapter.hasHeaderView()) return;
        isShowAnimation = "1".equals(planData.isFinish);
        showShareDialog = "1".equals(planData.isFinish) && nowTime.equals(planData.loseFatDate);
        addShareItemView(currentItem);
    }

    /**
     * Adds a share header only for a finished day dated today, and only once per adapter. The
     * caption index is drawn at random once per date and stored, so the same caption returns for
     * the rest of that day; the button opens the share screen, and the header gets 15 dp side
     * margins.
     */
    private void addShareItemView(int item) {
        String currentTime = simpleDateFormat.format(calToday.getTime());
        EntloseFatPlanData planData = loseFatPlanReformer.lstLoseFatPlan.get(item);
        if ("1".equals(planData.isFinish) && currentTime.equals(planData.loseFatDate)) {
            FatCampDayTrainAdapter trainAdapter = (FatCampDayTrainAdapter) ((RecyclerView) trainList.get(item)).getAdapter();
            if (trainAdapter.hasHeaderView()) return;
            View shareItemView = View.inflate(getContext(), R.layout.fat_camp_share_item_layout, null);
            TextView share_hint_content = shareItemView.findViewById(R.id.share_hint_content);
            int random;
            if (CustomizeSharePreferenceUtils.getFatCampShareCopy(currentTime) == -1) {
                random = StringUtils.getRandom02(0, 8);
            } else {
                random = CustomizeSharePreferenceUtils.getFatCampShareCopy(currentTime);
            }
            CustomizeSharePreferenceUtils.putFatCampShareCopy(currentTime, random);
            share_hint_content.setText(shareCopy[random]);

            shareItemView.findViewById(R.id.to_share_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), TrainCampShareActivity.class);
                    intent.putExtra("data.data", loseFatPlanReformer.entLoseFatData);
                    getContext().startActivity(intent);
                    AnimationUtil.pagePopAnim((Activity) getContext(), 0);
                }
            });

            trainAdapter.addHeaderView(shareItemView);
            RecyclerView.LayoutParams headerViewLayoutParams = (RecyclerView.LayoutParams) trainAdapter.getHeaderView().getLayoutParams();
            headerViewLayoutParams.leftMargin = headerViewLayoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 15);
        }
    }

    /**
     * Footers apply only to campType "0". The first call builds a vertical footer; later calls
     * refresh its existing weight, diet and knowledge children in place. A new footer holds a 15
     * dp spacer, a weight view only for non-future days with entWeight, a diet view always, and a
     * knowledge view when topics exist.
     */
    private void addOtherFooterView(int item) {
        try {
            if (!"0".equals(loseFatPlanReformer.entLoseFatData.campType)) return;
            EntloseFatPlanData planData = loseFatPlanReformer.lstLoseFatPlan.get(item);
            FatCampDayTrainAdapter trainAdapter = (FatCampDayTrainAdapter) ((RecyclerView) trainList.get(item)).getAdapter();
            if (trainAdapter.hasFooterView()) {
                LinearLayout footerView = (LinearLayout) trainAdapter.getFooterView();
                for (int i = 0; i < footerView.getChildCount(); i++) {
                    View nView = footerView.getChildAt(i);
                    if (nView instanceof FatCampWeightView) {
                        FatCampWeightView weightView = (FatCampWeightView) nView;
                        weightView.setData(planData.entWeight, loseFatPlanReformer.entLoseFatData.loseFatId);
                    } else if (nView instanceof FatCampDietView) {
                        FatCampDietView dietView = (FatCampDietView) nView;
                        dietView.setData(planData, loseFatPlanReformer.entLoseFatData.loseFatId);
                    } else if (nView instanceof FatCampKnowledgeView) {
                        FatCampKnowledgeView knowledgeView = (FatCampKnowledgeView) nView;
                        knowledgeView.setData(planData.lstCusTopic);
                    }
                }
            } else {
                LinearLayout mLayout = new LinearLayout(getContext());
                mLayout.setOrientation(LinearLayout.VERTICAL);

                View nView = new View(getContext());
                nView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(getContext(), 15)));
                mLayout.addView(nView);
                //判断是不是明天 或者有体重期数

                if (!planData.isNextDay) {
                    if (planData.entWeight != null) {
                        FatCampWeightView weightView = new FatCampWeightView(getContext());
                        weightView.setData(planData.entWeight, loseFatPlanReformer.entLoseFatData.loseFatId);
                        mLayout.addView(weightView);
                    }
                }

                FatCampDietView dietView = new FatCampDietView(getContext());
                dietView.setData(planData, loseFatPlanReformer.entLoseFatData.loseFatId);
                mLayout.addView(dietView);

                if (planData.lstCusTopic != null && planData.lstCusTopic.size() > 0) {
                    FatCampKnowledgeView knowledgeView = new FatCampKnowledgeView(getContext());
                    knowledgeView.setData(planData.lstCusTopic);
                    mLayout.addView(knowledgeView);
                }
                trainAdapter.addFooterView(mLayout);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }

    }

    @Override
    public void onPaySuccess(int payType) {
        // Shown for both pay types; failures have no handling here.
        ToastUtils.makeToast("支付成功，如有问题请联系教练");
    }

    @Override
    public void onPayFail(int payType, String strMsg) {

    }

    @Override
    public void onGetOrderId(String strOrderId) {
        // Keeps the text after the first "±" and before any second one, so "abc±123" stores "123";
        // without the marker, the whole id is kept.
        if (strOrderId.contains("±")) {
            strVipOrderId = strOrderId.split("±")[1];
        } else {
            strVipOrderId = strOrderId;
        }
    }

    /**
     * Needs trainActModel from a product lookup. The dialog title comes from model7_186 with
     * classTypeNm, the price is sprice, and closing the popup is replaced by a confirmation whose
     * negative button actually closes it.
     */
    private void initBuyDialog() {
        // 显示选择支付方式弹窗有关页面
        dialog.showSelPayActionDialog(new DialogManager.OnPayActionListener() {
            @Override
            public void onPayAction(int payType, String strCouponId, String strCouponMoney) {
                payAction(payType, strCouponId, strCouponMoney);
            }
        }, getContext(), String.format(getContext().getString(R.string.model7_186), trainActModel.classTypeNm),
                getContext().getString(R.string.common_088), trainActModel.sprice, "", trainActModel.classType, this, 99, 0);
        dialog.getSelPayActionClick().resetClosePopWindowAction(new DialogManager.OnPopwindowCloseListener() {
            @Override
            public void onClosePrepare() {
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialogInterface, int which) {
                        if (which == android.content.DialogInterface.BUTTON_NEGATIVE) dialog.getSelPayActionClick().closeVipPayPopWindow();
                    }
                }, getContext(), "", getContext().getString(R.string.model7_187),
                        getContext().getString(R.string.common_032), getContext().getString(R.string.common_003));
            }
        });
    }

    private void payAction(int payType, String couponId, String couponAmount) {
        // Without a coupon, the amount is sprice run through convertPrice02; with one, it is
        // sprice minus the coupon through BigDecimalUtils.sub with a scale argument of 2. A price
        // of 99 with a coupon of 120 is negative and goes to zeroPay, which then returns.
        String mAmount = StringUtils.convertPrice02(trainActModel.sprice);
        if (!StringUtils.isNull(couponAmount)) {
            mAmount = BigDecimalUtils.sub(trainActModel.sprice, couponAmount, 2);
        }
        RequestModel model = new RequestModel();
        model.commodityId = trainActModel.classType;
        model.couponId = couponId;
        model.callType = "10";
        if (Double.parseDouble(mAmount) <= 0) {
            //优惠券0元支付
            new PayPresenterImpl(this).zeroPay(getContext(), this, this, model);
            return;
        } else {
            model.quantity = "1";
            // For paid orders, keySign is the upper-cased MD5 of userId, commodityId and the
            // NdkUtils value.
            model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + model.commodityId + NdkUtils.getSignBaseUrl()).toUpperCase();
        }
        //选择第三方支付
        switch (payType) {
            // Pay type 0 sends the request through Alipay with the amount and a description, 1
            // through WeChat with totalPrice; any other type sends nothing.
            case 0:
                //支付宝支付
                model.aliJson = alipayHandler.getAlipayReqParams(mAmount, null, trainActModel.classTypeNm + " " + getContext().getString(R.string.common_314));
                alipayHandler.executeCallAlipay(getContext(), model);
                break;
            case 1:
                //微信支付
                model.totalPrice = mAmount;
                wechatPayHandler.executeCallWechatPay(getContext(), model);
                break;
        }
    }

    public EntloseFatPlanData getTodayData() {
        // Returns the day shown on the current day page, which clickWeekDateRefresh may have moved
        // off today.
        return loseFatPlanReformer.lstLoseFatPlan.get(trainViewPager.getCurrentItem());
    }

    public boolean closePayDialog() {
        // Returns true only when an open pay popup was closed here, so the caller can tell whether
        // anything was dismissed.
        if (dialog != null && dialog.getSelPayActionClick() != null && dialog.getSelPayActionClick().isShowVipPayPopWindow()) {
            dialog.getSelPayActionClick().closeVipPayPopWindow();
            return true;
        }
        return false;
    }
}
