/*
 * Hosts two pages in a NoScrollViewPager under a FitPlanTabTitleView header: a customized plan
 * page at index 0 and a VIP service page at index 1. It passes lifecycle calls, events and share
 * actions on to those pages. The header, pager and pages are built lazily by onCreateView the
 * first time setPageData, onResume, onTabSelect or actionEvent runs; most other event methods
 * return early until then. Header taps reach onTabSelect, which moves the pager, and the pager's
 * page listener then refreshes the page now shown and updates the header's right icon.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.event.PunchCardSuccess;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.NoScrollViewPager;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCustomHistoryActivity;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCampDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCusDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.UpOrderInfoEvent;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomPlanReformer;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class FitPlanTabView extends BaseNavView implements FitPlanTabTitleView.PlanTabTitleSelectListener, FitPlanTabTitleView.PlanTabRightIconStateListener {

    public NoScrollViewPager view_pager;
    public FitPlanTabTitleView fitPlanTabTitleView;
    public PlanCustomizedTabView planCustomizedTabView;
    public PlanVipServiceTabView planVipServiceTabView;
    private Context mContext;
    private ArrayList<View> viewList = new ArrayList<>();
    /**
     * Holds the last scroll state reported by the page listener, so scroll callbacks during a drag
     * can be ignored.
     */
    private int viewPagerState;
    private ViewPager navViewPager;
    private View bottomView;
    /**
     * Works as a one-shot flag. onTabSelect sets it from isUpdateCamp, and setPageData reads it
     * for the service page and then sets it back to true, so a select with false skips only the
     * next service refresh.
     */
    private boolean isNeedRefreshServiceData = true;
    private DialogInterface dialog;
    private BottomBarBehavior.ScrollDirectionListener directionListener;

    public FitPlanTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    /**
     * navViewPager is the outer navigation pager, which is passed on to the header and checked for
     * the join-group animation. bottomView goes to the customized page.
     */
    public FitPlanTabView(View bottomView, Context context, ViewPager navViewPager){
        this(context, null);
        this.bottomView = bottomView;
        this.navViewPager = navViewPager;
    }

    /**
     * Call this before the first build, because the pages receive dialog and directionListener
     * only when they are created.
     */
    public void setDialog(DialogInterface dialog, BottomBarBehavior.ScrollDirectionListener directionListener){
        this.directionListener = directionListener;
        this.dialog = dialog;
    }

    private void onCreateView(){
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fit_plan_tab_layout, this, true);

        fitPlanTabTitleView = rootView.findViewById(R.id.plan_tab_title_view);
        // The header gets navViewPager here, before its posted placement task can run.
        fitPlanTabTitleView.setListener(this, navViewPager);
        ((BaseActivity)mContext).adaptiveStatusBar02(fitPlanTabTitleView, CompDeviceInfoUtils.convertOfDip(getContext(), 56));

        view_pager = rootView.findViewById(R.id.view_pager);
        view_pager.setNoScroll(true);

        planCustomizedTabView = new PlanCustomizedTabView(mContext, this, bottomView);
        planVipServiceTabView = new PlanVipServiceTabView(mContext, this);
        planCustomizedTabView.setDialog(this, directionListener, dialog);
        planVipServiceTabView.setDialog(this, directionListener, dialog);
        // The order of this list fixes the page indices: 0 is the customized page and 1 is the
        // service page, which match the header's tab indices.
        viewList.add(planCustomizedTabView);
        viewList.add(planVipServiceTabView);
        view_pager.setAdapter(new CustomViewPagerAdapter(viewList));
        view_pager.setCurrentItem(0);
        view_pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The refresh below runs only when a page rests at zero offset, for example once
                // setCurrentItem settles, and never in the middle of a drag.
                if (viewPagerState == ViewPager.SCROLL_STATE_DRAGGING){
                    return;
                }
                if (positionOffset == 0f && positionOffsetPixels == 0){
                    if (position == 0){
                        planCustomizedTabView.selectTabRefreshTab();
                        // The join-group animation plays only when the outer nav pager is on its
                        // item 1.
                        if (navViewPager.getCurrentItem() == 1){
                            planCustomizedTabView.showJoinGroupAnimation();
                        }
                        rightIconState(0, planCustomizedTabView.customizedHistoryBtnIsShow());
                    }else {
                        planCustomizedTabView.hideJoinGroupView();
                        rightIconState(1, planVipServiceTabView.fatCampShareBtnIsShow());
                        planVipServiceTabView.initData();
                        // service_recyclerView may still be null, so it is checked before
                        // directionListener gets direction(true).
                        if (planVipServiceTabView.service_recyclerView != null && planVipServiceTabView.service_recyclerView.getVisibility() == View.VISIBLE){
                            directionListener.direction(true);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewPagerState = state;
            }
        });
    }

    /**
     * Refreshes the current page. Page 0 reloads, plays the join-group animation and posts
     * "select.customized.tab" on the EventBus. Page 1 reloads only if the one-shot flag allows it.
     */
    public void setPageData(){
        if (view_pager == null){
            onCreateView();
        }
        if (view_pager.getCurrentItem() == 0){
            planCustomizedTabView.initData();
            planCustomizedTabView.showJoinGroupAnimation();
            EventBus.getDefault().post("select.customized.tab");
        }else {
            if (isNeedRefreshServiceData){
                planVipServiceTabView.initData();
            }
            isNeedRefreshServiceData = true;
        }
    }

    /**
     * Forwards onResume only to the current page, and the customized page also replays its
     * join-group animation.
     */
    public void onResume() {
        if (view_pager == null){
            onCreateView();
        }
        if (view_pager.getCurrentItem() == 1){
            planVipServiceTabView.onResume();
        }
        if (view_pager.getCurrentItem() == 0){
            planCustomizedTabView.onResume();
            planCustomizedTabView.showJoinGroupAnimation ();
        }
    }

    @Override
    public void onTabSelect(int tabFrom, boolean isUpdateCamp) {
        isNeedRefreshServiceData = isUpdateCamp;
        if (view_pager == null) {
            onCreateView();
        }
        if (view_pager.getCurrentItem() != tabFrom){
            fitPlanTabTitleView.tabSelect(tabFrom);
            view_pager.setCurrentItem(tabFrom);
        }
        if (tabFrom == 0){
            EventBus.getDefault().post("select.customized.tab");
        }
    }

    @Override
    public void onRightIconClick() {
        if (view_pager.getCurrentItem() == 0){
            Intent intent = new Intent(getContext(), TrainCustomHistoryActivity.class);
            getContext().startActivity(intent);
            AnimationUtil.pageJumpAnim(getContext(),0);
        }else {
            planVipServiceTabView.shareFatCamp();
        }
    }

    @Override
    public void rightIconState(int fromPage, boolean isShow) {
        fitPlanTabTitleView.setRightIconState(fromPage, isShow);
    }

    public void shareCustomized(Bitmap shareBitmap){
        if (planCustomizedTabView != null){
            planCustomizedTabView.shareCustomized(shareBitmap);
        }
    }

    public void campShare(UseShareModel useShareModel){
        if (planVipServiceTabView != null){
            planVipServiceTabView.campShare(useShareModel);
        }
    }

    /**
     * The service page handles the event first as a pay callback and then as a general action,
     * before the customized page receives it.
     */
    public void actionEvent(String strEvent) {
        if (view_pager == null) {
            onCreateView();
        }
        if (planVipServiceTabView != null){
            planVipServiceTabView.wechatPayCallBack(strEvent);
            planVipServiceTabView.actionEvent(strEvent);
        }
        if (planCustomizedTabView != null){
            planCustomizedTabView.actionEvent(strEvent);
        }
    }

    public void openVipSuccess(VipServiceEvent event){
        if (view_pager == null){
            return;
        }
        planCustomizedTabView.openVipSuccess(event);
        planVipServiceTabView.openVipSuccess(event);
    }

    public void refreshCusDiet(RefreshCusDietEvent event){
        if (view_pager == null){
            return;
        }
        planCustomizedTabView.refreshCusDiet(event);
    }

    public void refreshCampDiet(RefreshCampDietEvent event){
        if (view_pager == null){
            return;
        }
        planVipServiceTabView.refreshCampDiet(event);
    }

    public void upOrderInfoRefreshPage(UpOrderInfoEvent event){
        if (view_pager == null){
            return;
        }
        planCustomizedTabView.upOrderInfoRefreshPage(event);
    }

    public void trainFinishEvent(){
        if (view_pager == null){
            return;
        }
        planCustomizedTabView.trainFinishEvent();
    }

    public void punchCardSuccess(PunchCardSuccess event){
        if (view_pager == null){
            return;
        }
        // A pageFrom of "0" routes the punch to the customized page. Any other value, including
        // null, goes to the service page.
        if ("0".equals(event.pageFrom)){
            planCustomizedTabView.punchCardSuccess(event.strPlanId);
        }else {
            planVipServiceTabView.punchCardSuccess(event.strPlanId);
        }
    }

    public void customNetChange() {
        if (view_pager == null){
            return;
        }
        planCustomizedTabView.customNetChange();
        planVipServiceTabView.customNetChange();
    }

    public void clickWeekDateRefresh(EntloseFatPlanData entloseFatPlanData) {
        if (view_pager == null){
            return;
        }
        planVipServiceTabView.clickWeekDateRefresh(entloseFatPlanData);
    }

    /**
     * This calls the customized page directly, so the pages must already have been built by
     * setPageData, onResume, onTabSelect or actionEvent.
     */
    public void adjustWeekData(CustomPlanReformer customPlanReformer){
        planCustomizedTabView.adjustWeekData(customPlanReformer);
    }
}
