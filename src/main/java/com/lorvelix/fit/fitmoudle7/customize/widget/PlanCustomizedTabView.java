/*
 * Fetches the user's custom plan through CustomPresenterImpl, which reports back via
 * showSkeletonView, getDataSuccess or getDataFail. On success the reformer is kept and exactly one
 * of the three child views is made visible. That reformer and the visible child are the state
 * shared by the public event methods: many of them forward only when the plan-days view is showing
 * with data, and several simply fetch again. setDialog hands the dialog and listeners to the
 * children; until it is called, the dialog and icon calls are skipped.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.utils.SkeletonViewUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCusDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.UpOrderInfoEvent;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;

/**
 * Page 0 of the Plan tab. getCusPlan decides which of three bodies shows: the plan's days
 * (CustomizedDetailView) for a user with a monthly plan, the experience-finished page
 * (CustomizedExpSuccessView) when the server's cusPageFlg is "1", else the intro with the buy
 * button (CustomizedStartView).
 */
public class PlanCustomizedTabView extends BaseNavView {

    private final View pView;
    private final View bottomView;
    private final FrameLayout skeleton_relative;
    private final CustomizedStartView customizedStartView;
    private final CustomizedExpSuccessView customizedExpSuccessView;
    private final CustomizedDetailView customizedDetailView;
    private final SkeletonViewUtils skeletonViewUtils = new SkeletonViewUtils();
    private FitPlanTabTitleView.PlanTabRightIconStateListener rightIconStateListener;
    private DialogInterface dialog;
    private CustomPlanReformer customPlanReformer;

    public PlanCustomizedTabView(Context context, View pView, View bottomView) {
        super(context);
        this.pView = pView;
        this.bottomView = bottomView;
        View view = LayoutInflater.from(context).inflate(R.layout.plan_customized_layout, this, true);
        skeleton_relative = view.findViewById(R.id.skeleton_relative);
        customizedStartView = view.findViewById(R.id.customized_start_view);
        customizedExpSuccessView = view.findViewById(R.id.customized_exp_success_view);
        customizedDetailView = view.findViewById(R.id.customized_detail_view);
    }

    public void setDialog(FitPlanTabTitleView.PlanTabRightIconStateListener rightIconStateListener, BottomBarBehavior.ScrollDirectionListener directionListener, DialogInterface dialog) {
        this.rightIconStateListener = rightIconStateListener;
        this.dialog = dialog;
        customizedStartView.setDialog(dialog);
        customizedDetailView.setDialog(dialog, directionListener);
    }

    public void initData() {
        new CustomPresenterImpl(this).getCusPlan(getContext());
    }

    @Override
    public void showSkeletonView() {
        // The skeleton covers only a first load; once a plan has arrived, reloads keep the current
        // content on screen.
        if (customPlanReformer == null) {
            skeletonViewUtils.showSkeletonViewByCustomized(getContext(), skeleton_relative);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Other reformer types are ignored and leave the dialog and skeleton as they are.
        if (!(reformer instanceof CustomPlanReformer)) return;
        if (dialog != null) dialog.closeDialog();
        hideNoNetworkLayout(pView);
        skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
        customPlanReformer = (CustomPlanReformer) reformer;
        // A non-empty month list wins over everything else. The experience-finished page also
        // needs cusPageFlg "1" and a join entry; otherwise the intro shows. Example: an empty
        // lstMonthCus with cusPageFlg "1" and a null entJoin shows the intro.
        boolean hasPlan = customPlanReformer.lstMonthCus != null && !customPlanReformer.lstMonthCus.isEmpty();
        boolean expFinished = !hasPlan && "1".equals(customPlanReformer.cusPageFlg) && customPlanReformer.entJoin != null;
        customizedDetailView.setVisibility(hasPlan ? VISIBLE : GONE);
        customizedExpSuccessView.setVisibility(expFinished ? VISIBLE : GONE);
        customizedStartView.setVisibility(!hasPlan && !expFinished ? VISIBLE : GONE);
        if (hasPlan) {
            customizedDetailView.setCustomPlanReformer(customPlanReformer, bottomView);
        } else if (expFinished) {
            customizedExpSuccessView.initData(customPlanReformer);
        } else {
            customizedStartView.initData(customPlanReformer, bottomView, skeleton_relative);
        }
        // The title bar's right icon is updated after each success, from hasHistoryFlag.
        if (rightIconStateListener != null) rightIconStateListener.rightIconState(0, customizedHistoryBtnIsShow());
    }

    @Override
    public <T> void getDataFail(T reformer) {
        super.getDataFail(reformer);
        if (dialog != null) dialog.closeDialog();
        skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
        // The no-network page appears only when nothing was ever loaded; a failed reload keeps the
        // plan already shown.
        if (customPlanReformer == null) addNoNetworkLayout(pView);
    }

    @Override
    public void onRefreshTryAgain() {
        if (dialog != null) dialog.createProgressDialog(getContext(), StringUtils.getStringResources(R.string.common_001));
        initData();
    }

    /**
     * Guard used before forwarding: the plan-days view is visible and a reformer exists.
     */
    private boolean detailShown() {
        return customizedDetailView.getVisibility() == VISIBLE && customPlanReformer != null;
    }

    /**
     * The tab was picked again: the plan is read again.
     */
    public void selectTabRefreshTab() {
        initData();
    }

    public void onResume() {
        // The shown plan view resumes first, then the plan is fetched again whichever body is
        // showing.
        if (detailShown()) customizedDetailView.onResume();
        initData();
    }

    /**
     * The history icon shows once the user has finished or left a monthly plan.
     */
    public boolean customizedHistoryBtnIsShow() {
        return customPlanReformer != null && "1".equals(customPlanReformer.hasHistoryFlag);
    }

    public void showJoinGroupAnimation() {
        if (customPlanReformer == null) return;
        if (detailShown()) customizedDetailView.showJoinView();
        else if (customizedExpSuccessView.getVisibility() == VISIBLE) customizedExpSuccessView.showJoinView();
    }

    public void hideJoinGroupView() {
        if (customPlanReformer == null) return;
        if (detailShown()) customizedDetailView.hideJoinView();
        else if (customizedExpSuccessView.getVisibility() == VISIBLE) customizedExpSuccessView.hideJoinView();
    }

    public void shareCustomized(Bitmap shareBitmap) {
        if (detailShown()) customizedDetailView.shareCustomized(shareBitmap);
    }

    public void actionEvent(String strEvent) {
        if (detailShown()) customizedDetailView.actionEvent(strEvent);
        else if (customizedStartView.getVisibility() == VISIBLE) customizedStartView.actionEvent(strEvent);
    }

    public void openVipSuccess(VipServiceEvent event) {
        // Only an event whose isPayVip is "1" reloads the plan page.
        if (detailShown() && event != null && "1".equals(event.isPayVip)) customizedDetailView.openVipRefreshPage();
    }

    public void refreshCusDiet(RefreshCusDietEvent event) {
        if (detailShown()) customizedDetailView.cusDietRefreshData(event);
    }

    public void upOrderInfoRefreshPage(UpOrderInfoEvent event) {
        // Without the plan-days view, the plan is fetched again instead, which can switch which
        // body shows.
        if (detailShown()) customizedDetailView.upOrderInfoRefreshPage(event);
        else initData();
    }

    /**
     * A course was finished: the plan's progress is read again.
     */
    public void trainFinishEvent() {
        initData();
    }

    public void punchCardSuccess(String planId) {
        if (detailShown()) customizedDetailView.punchCardSuccess(planId);
    }

    public void customNetChange() {
        if (detailShown()) customizedDetailView.customNetChange();
    }

    public void adjustWeekData(CustomPlanReformer customPlanReformer) {
        // The reformer is replaced even when the plan-days view is hidden, so the later guards and
        // the history check read the adjusted data.
        this.customPlanReformer = customPlanReformer;
        if (detailShown()) customizedDetailView.adjustWeekData(customPlanReformer);
    }
}
