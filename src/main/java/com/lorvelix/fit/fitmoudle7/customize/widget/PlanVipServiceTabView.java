/*
 * Shows the VIP service tab in one of three modes picked from a fetched VipServiceReformer: a camp
 * list (with an optional sideways coach header), the fat-camp detail view, or a web page. initData
 * builds a CustomPresenterImpl, registers this view for the raw JSON through onResJson, and
 * requests the service. onResJson sets isNeedRefreshData, which getDataSuccess reads to decide
 * between rebuilding the mode and only reloading the web page. Which child view is visible is the
 * shared state that most public forwarding methods check before delegating. setDialog must run
 * before any response, because both data callbacks call the dialog without a null check.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.CoachItemModel;
import com.lorvelix.fit.common.model.EntdayPlanData;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SkeletonViewUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.CoachDetailsActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CoachListActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampDetailActivity;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.RefreshCampDietEvent;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntloseFatPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EnttrainPlanData;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.VipServiceReformer;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.cache.FitCacheStoreUtils;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/**
 * Receives the service result through the presenter callbacks, the raw response text through
 * OnResJsonListener, and share-button state from the web view through WebShareListener.
 */
public class PlanVipServiceTabView extends BaseNavView implements ApiImpl.OnResJsonListener, CustomizedWebView.WebShareListener
{
    /**
     * Its tag holds the user's VIP flag as it was when the view was built. getDataSuccess compares
     * that tag with the current flag.
     */
    private CustomizedWebView service_WebView;
    private FrameLayout skeleton_relative;

    private BottomBarBehavior.ScrollDirectionListener directionListener;
    private DialogInterface dialog;
    public FeedRootRecyclerView service_recyclerView;
    /**
     * Parent view passed to the no-network layout helpers; it stays null when the one-argument
     * constructor is used.
     */
    private View pView;

    private VipServiceAdapter serviceAdapter;
    private CoachListAdapter coachListAdapter;

    private VipServiceReformer vipServiceReformer;

    /**
     * Size of each camp image in pixels, computed once in onCreateView and applied in
     * VipServiceAdapter.onBind.
     */
    private int width, height;
    private SkeletonViewUtils skeletonViewUtils;
    private LottieAnimationView loading_view;

    /**
     * Starts true so the first response always builds a mode; onResJson flips it by comparing
     * response text.
     */
    private boolean isNeedRefreshData = true;
    /**
     * Mirrors whether the web page currently offers sharing. Each web reload resets it to false
     * until shareBtnState reports again.
     */
    private boolean isShowShare = false;

    public FatCampDetailView fatCampDetailView;
    private FitPlanTabTitleView.PlanTabRightIconStateListener rightIconStateListener;

    public PlanVipServiceTabView(Context context, View pView) {
        super(context);
        this.pView = pView;
        onCreateView();
    }
    public PlanVipServiceTabView(Context context) {
        super(context);
        onCreateView();
    }

    /**
     * The 55dp bottom padding keeps content clear of a bottom bar. The image width is the screen
     * width less 35dp, and the height is 0.6412 of that width; for example, a 1080px screen at
     * density 3 gives 1080-105=975 and (int)(975*0.6412)=625. The 28dp loading animation is only
     * sized and centred here; initData attaches it.
     */
    private void onCreateView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.plan_vip_service_layout, this, true);
        view.setPadding(0, 0, 0, CompDeviceInfoUtils.convertOfDip(getContext(), 55));

        skeletonViewUtils = new SkeletonViewUtils();
        skeleton_relative = view.findViewById(R.id.skeleton_relative);
        service_recyclerView = view.findViewById(R.id.service_recyclerView);
        service_recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        service_WebView = view.findViewById(R.id.service_WebView);
        service_WebView.setTag(BaseApplication.userModel.isVip);
        fatCampDetailView = view.findViewById(R.id.fat_camp_detail_view);

        width = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 35);
        height = (int) (width * 0.6412f);

        loading_view = new LottieAnimationView(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(getContext(), 28), CompDeviceInfoUtils.convertOfDip(getContext(), 28));
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        loading_view.setLayoutParams(lp);
    }

    /**
     * Passes the same dialog and scroll listener down to the two child views, so all three share
     * one progress dialog.
     */
    public void setDialog(FitPlanTabTitleView.PlanTabRightIconStateListener rightIconStateListener, BottomBarBehavior.ScrollDirectionListener directionListener, DialogInterface dialog) {
        this.directionListener = directionListener;
        this.dialog = dialog;
        this.rightIconStateListener = rightIconStateListener;
        fatCampDetailView.setDialog(dialog, directionListener);
        service_WebView.setDialog(dialog, directionListener);
    }

    /**
     * Does nothing until a first response has loaded. It marks the cached service response invalid
     * before initData, so the refetch does not just return the stored result and can pick up
     * changed data.
     */
    public void onResume(){
        if (vipServiceReformer == null)return;
        if (isWebPage()) {
            service_WebView.onResume();
            isShowShare = false;
            service_WebView.reload();
        } else if (fatCampDetailView.getVisibility() == VISIBLE) {
            fatCampDetailView.onResume();
        }
        FitCacheStoreUtils.setApiCacheInvalid(EnumConstant.FitUrl.GetVipService);
        this.initData();
    }

    /**
     * Results of any other type are ignored.
     */
    @Override
    public <T> void getDataSuccess(T reformer) {

        if (reformer instanceof VipServiceReformer){
            dialog.closeDialog();

            AnimationUtil.closeInitLoadingUI(loading_view);
            hideNoNetworkLayout(this.pView);

            // False when onResJson saw the same response text as last time. In that case the
            // current mode is kept.
            if (isNeedRefreshData) {
                vipServiceReformer = (VipServiceReformer) reformer;
                // Order of priority: a non-empty camp list wins, then a fat-camp id, and only
                // otherwise the web page at vipUrl.
                if (vipServiceReformer.lstCamp != null && vipServiceReformer.lstCamp.size() > 0) {
                    service_WebView.setVisibility(GONE);
                    fatCampDetailView.setVisibility(GONE);

                    service_recyclerView.setVisibility(VISIBLE);
                    setItemData();
                    if (directionListener != null) {
                        // Tells the scroll listener the direction is true whenever list mode is
                        // shown.
                        directionListener.direction(true);
                    }
                } else if (vipServiceReformer.entLoseFatData != null && !StringUtils.isNull(vipServiceReformer.entLoseFatData.loseFatId)) {
                    service_WebView.setVisibility(GONE);
                    service_recyclerView.setVisibility(GONE);

                    fatCampDetailView.setVisibility(VISIBLE);
                    fatCampDetailView.setPageReformer(vipServiceReformer);
                } else {
                    service_WebView.setVisibility(VISIBLE);
                    service_WebView.setWebUrl(vipServiceReformer.vipUrl, this);
                    isShowShare = false;
                    service_recyclerView.setVisibility(GONE);
                    fatCampDetailView.setVisibility(GONE);
                }
                skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
            } else {
                // With unchanged data, the web page reloads only when the VIP flag differs from
                // the value stored in the web view's tag, so a change in membership still
                // refreshes the page.
                if (isWebPage()) {
                    Object objTag = service_WebView.getTag();
                    if (objTag == null || !BaseApplication.userModel.isVip.equals(objTag.toString())) {
                        isShowShare = false;
                        service_WebView.reload();
                    }
                }
            }
            // The page-view event is sent on every successful response while list mode shows,
            // including responses with unchanged data.
            if (service_recyclerView.getVisibility() == VISIBLE) {
                GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                growingIOVariables.eventid = "view_page";
                growingIOVariables.page_type = "\u91d1\u724c\u670d\u52a1";
                growingIOVariables.page_id = "";
                growingIOVariables.page_title = "\u91d1\u724c\u670d\u52a1\u5217\u8868";
                GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
            }
        }
    }

    /**
     * The no-network layout appears only when nothing has loaded yet; after a first success, a
     * failed refresh leaves the old content on screen.
     */
    @Override
    public <T> void getDataFail(T reformer) {
        super.getDataFail(reformer);
        dialog.closeDialog();
        if (vipServiceReformer == null)
            addNoNetworkLayout(this.pView);
        AnimationUtil.closeInitLoadingUI(loading_view);
        skeletonViewUtils.hideSkeletonViewByTrainTab(skeleton_relative);
    }

    /**
     * Skeleton placeholders and the loading animation in initData split the first load by
     * isServiceListData. "1" gets the skeleton, any other value gets the spinner, and neither
     * shows once data exists.
     */
    @Override
    public void showSkeletonView() {
        if (vipServiceReformer == null && "1".equals(BaseApplication.userModel.isServiceListData)){
            skeletonViewUtils.showSkeletonViewByService(getContext(), skeleton_relative);
        }
    }

    @Override
    public void onRefreshTryAgain() {
        dialog.createProgressDialog(getContext(), StringUtils.getStringResources(R.string.common_001));
        this.initData();
    }

    /**
     * The view's own tag stores the last raw response. The first response is stored. A later
     * identical one clears isNeedRefreshData. A different one sets it and replaces the stored
     * text. For example, responses X, X, Y give true, false, true.
     */
    @Override
    public void onResJson(String res) {
        if (StringUtils.isNull(String.valueOf(getTag()))){
            setTag(res);
        } else {
            if (String.valueOf(getTag()).equals(res)){//数据相同 不必刷新
                isNeedRefreshData = false;
            } else {//数据不同 刷新
                isNeedRefreshData = true;
                setTag(res);
            }
        }
    }

    /**
     * Called by the web view. Index 1 tells the title bar which right icon to show or hide.
     */
    @Override
    public void shareBtnState(boolean show) {
        this.isShowShare = show;
        this.rightIconStateListener.rightIconState(1, show);
    }

    public boolean fatCampShareBtnIsShow(){
        return isShowShare;
    }

    /**
     * The animation view is detached from any previous parent before addView. Adding a view that
     * already has a parent throws IllegalStateException in Android. A new presenter is built on
     * every call, and this view is registered on its API for the raw response.
     */
    public void initData() {
        if (vipServiceReformer == null && !"1".equals(BaseApplication.userModel.isServiceListData)){
            if (loading_view.getParent() != null) {
                ((ViewGroup) loading_view.getParent()).removeView(loading_view);
            }
            addView(loading_view);
            AnimationUtil.showLoadingUI(loading_view);
        }
        CustomPresenterImpl customPresenter = new CustomPresenterImpl(this);
        ((ApiImpl)customPresenter.getApi()).setOnResJsonListener(PlanVipServiceTabView.this);
        customPresenter.getVipService(getContext());
    }

    /**
     * Web mode is identified only by the web view's visibility, which getDataSuccess sets.
     */
    public boolean isWebPage() {
        return service_WebView.getVisibility() == VISIBLE;
    }

    public void shareFatCamp() {
        service_WebView.toShare();
    }

    public void campShare(UseShareModel useShareModel) {
        if (fatCampDetailView.getVisibility() == VISIBLE) {
            fatCampDetailView.campShare(useShareModel);
        }
    }

    public void actionEvent(String strEvent) {
        if (fatCampDetailView.getVisibility() == VISIBLE) {
            fatCampDetailView.eventAction(strEvent);
        }
    }

    public void wechatPayCallBack(String status) {
        if (service_WebView != null){
            service_WebView.wechatPayCallBack(status);
        }
    }

    public void clickWeekDateRefresh(EntloseFatPlanData entloseFatPlanData) {
        if (fatCampDetailView.getVisibility() == VISIBLE) {
            fatCampDetailView.clickWeekDateRefresh(entloseFatPlanData);
        }
    }

    public void refreshCampDiet(RefreshCampDietEvent refreshCampDietEvent) {
        if (fatCampDetailView.getVisibility() == VISIBLE) {
            fatCampDetailView.refreshCampDiet(refreshCampDietEvent);
        }
    }

    /**
     * Today's plan, saved by the empty-planId call of punchCardSuccess and reused by later calls
     * that pass an id.
     */
    EntloseFatPlanData entloseFatPlanData;
    /**
     * An empty planId saves today's data and reloads. A non-empty planId reuses the data saved by
     * that earlier call, falling back to today's data when no such call came. The empty-id call
     * also only works while the camp detail view is visible.
     */
    public void punchCardSuccess(String planId) {
        if (fatCampDetailView.getVisibility() == VISIBLE) {
            if (StringUtils.isNull(planId)){
                entloseFatPlanData = fatCampDetailView.getTodayData();
                fatCampDetailView.setFinishGetData(true);
                this.initData();
            } else {
                if (entloseFatPlanData == null) {
                    entloseFatPlanData = fatCampDetailView.getTodayData();
                    if (entloseFatPlanData == null) {
                        return;
                    }
                }
                // Flattens the day plans of every training plan into one ordered list.
                List<EntdayPlanData> planDataList = new ArrayList<>();
                for (EnttrainPlanData entdayPlanData : entloseFatPlanData.lstTrainPlan){
                    planDataList.addAll(entdayPlanData.lstDayPlan);
                }
                List<EntdayPlanData> lstIncompleteData = new ArrayList<>();
                int startPosition = -1;
                // Builds a wrap-around order that starts after the given plan. For ids [A,B,C,D]
                // and planId C, startPosition becomes 2, D is collected in the loop, and A,B are
                // appended after it, giving [D,A,B]. If the id is absent, startPosition stays -1,
                // nothing is collected, and the method returns below.
                for (int i = 0; i < planDataList.size(); i++) {
                    EntdayPlanData entdayPlan = planDataList.get(i);
                    if (planId.equals(entdayPlan.planId)){
                        startPosition = i;
                    }
                    if (startPosition >= 0 && startPosition != i){//planId对应课程之后的课程
                        lstIncompleteData.add(entdayPlan);
                    }
                }
                if (startPosition > 0) {//planId对应课程之前的课程
                    lstIncompleteData.addAll(planDataList.subList(0, startPosition));
                }
                // Entries with stateCode "2" are removed from a copy, because removing from the
                // list being iterated would throw ConcurrentModificationException.
                ArrayList<EntdayPlanData> newLstIncompleteData = new ArrayList<>(lstIncompleteData);
                for (EntdayPlanData entdayPlan : lstIncompleteData){
                    if ("2".equals(entdayPlan.stateCode)){
                        newLstIncompleteData.remove(entdayPlan);
                    }
                }
                if (newLstIncompleteData.isEmpty()) {
                    return;
                }
                // Opens the first plan left in the wrap-around order. The second-to-last argument
                // is true when that plan is the only one left.
                EntdayPlanData firstDayPlan = newLstIncompleteData.get(0);
                FitJumpImpl.getInstance().fatCampJumpCourseDetail(getContext(),
                        vipServiceReformer.entLoseFatData.loseFatId,
                        firstDayPlan.customDetailId,
                        firstDayPlan.planId,
                        entloseFatPlanData.weekId,
                        "",
                        firstDayPlan.trainableDay,
                        true,
                        newLstIncompleteData.size() == 1,
                        false);
            }
        }
    }

    public void customNetChange() {
        if (fatCampDetailView.getVisibility() == VISIBLE) {
            fatCampDetailView.customNetChange();
        }
    }

    /**
     * Reloads the web page only for a paid-VIP event while web mode is showing, and clears the
     * share flag because the reloaded page reports it again.
     */
    public void openVipSuccess(VipServiceEvent vipServiceEvent) {
        if (vipServiceEvent != null && "1".equals(vipServiceEvent.isPayVip)) {
            if (service_WebView.getVisibility() == VISIBLE) {
                service_WebView.reload();
                isShowShare = false;
            }
        }
    }

    /**
     * Inflated with no parent because the adapter adds it as a header. The coachListAdapter field
     * it sets is what setItemData later refreshes with replaceAll. Item clicks read coachList from
     * the current reformer when the click happens.
     */
    private View getHeaderCoachView() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.coach_list_layout, null);
        BetterRecyclerView coachListView = headerView.findViewById(R.id.coach_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        coachListView.setLayoutManager(linearLayoutManager);
        coachListAdapter = new CoachListAdapter(getContext(), vipServiceReformer.coachList, R.layout.coach_list_item_layout);
        coachListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                Intent intent = new Intent(getContext(), CoachDetailsActivity.class);
                intent.putExtra("str.jump.coach.id", vipServiceReformer.coachList.get(position).coachId);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            }
        });
        coachListView.setAdapter(coachListAdapter);
        headerView.findViewById(R.id.coach_more_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CoachListActivity.class);
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            }
        });
        return headerView;
    }

    /**
     * The list adapter is created once and later only has its items replaced. The coach header is
     * added when coaches exist, refreshed in place when it already exists, and removed when the
     * coach list is empty or null.
     */
    private void setItemData() {
        if (serviceAdapter == null) {
            serviceAdapter = new VipServiceAdapter(getContext(), vipServiceReformer.lstCamp, R.layout.service_list_item_layout);
            service_recyclerView.setAdapter(serviceAdapter);
        } else {
            serviceAdapter.replaceAll(vipServiceReformer.lstCamp);
        }
        if (vipServiceReformer.coachList != null && vipServiceReformer.coachList.size() != 0) {
            if (serviceAdapter.hasHeaderView()) {
                coachListAdapter.replaceAll(vipServiceReformer.coachList);
            } else {
                serviceAdapter.addHeaderView(getHeaderCoachView());
            }
        } else {
            if (serviceAdapter.hasHeaderView()) {
                serviceAdapter.removeHeaderView();
            }
        }
    }

    /**
     * Draws one camp card. Joined camps (joinState "2") get a progress badge.
     */
    class VipServiceAdapter extends SuperAdapter<EntloseFatData> {
        public VipServiceAdapter(Context context, List<EntloseFatData> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final EntloseFatData entloseFatData) {
            // Shifts the position down by one when a header is present, so 0 always means the
            // first camp. The margin rules below depend on this.
            if (hasHeaderView()){
                layoutPosition = layoutPosition -1;
            }
            RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) holder.findViewById(R.id.service_img).getLayoutParams();
            imgLp.width = width;
            imgLp.height = height;
            GlideUtils.loadImgByRadius(entloseFatData.loseFatImg, R.mipmap.img_default, 4, (ImageView) holder.findViewById(R.id.service_img));
            if ("2".equals(entloseFatData.joinState)) {
                // Counts plans with isFinish "1". With 3 of 5 finished the badge reads "3" and
                // "/5" in accent colours on white. With 5 of 5 it turns green with white text. An
                // empty plan list counts as all complete, because 0 equals 0.
                int completeCount = 0;
                for (int i = 0; i < entloseFatData.lstPlan.size(); i++) {
                    if ("1".equals(entloseFatData.lstPlan.get(i).isFinish)) {
                        completeCount++;
                    }
                }
                boolean isAllComplete = completeCount == entloseFatData.lstPlan.size();
                RLinearLayout finished_info_layout = holder.findViewById(R.id.finished_info_layout);
                finished_info_layout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), isAllComplete ? R.color.color_2ac77d : R.color.white));
                finished_info_layout.setVisibility(VISIBLE);

                TextView camp_title = holder.findViewById(R.id.camp_title);
                camp_title.setVisibility(VISIBLE);
                // Camps with campType "0" get the larger 23 title size; every other type gets 19.
                camp_title.setTextSize("0".equals(entloseFatData.campType) ? 23f : 19f);

                TextView finished_title = holder.findViewById(R.id.finished_title);
                finished_title.setTextColor(ContextCompat.getColor(getContext(), isAllComplete ? R.color.white : R.color.color_1d2023));

                camp_title.setText(entloseFatData.loseFatComment);

                TextView finished_num = holder.findViewById((R.id.finished_num));
                finished_num.setTypeface(TextUtils.getFontFaceImpact());
                finished_num.setTextColor(ContextCompat.getColor(getContext(), isAllComplete ? R.color.white : R.color.color_ff6a49));
                finished_num.setText(String.valueOf(completeCount));

                TextView finished_total_num = holder.findViewById((R.id.finished_total_num));
                finished_total_num.setTypeface(TextUtils.getFontFaceImpact());
                finished_total_num.setTextColor(ContextCompat.getColor(getContext(), isAllComplete ? R.color.white : R.color.color_ff6a49));
                finished_total_num.setText(String.format("/%s", entloseFatData.lstPlan.size()));
            } else {
                holder.findViewById(R.id.camp_title).setVisibility(GONE);
                holder.findViewById(R.id.finished_info_layout).setVisibility(GONE);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Joined camps ("2") and state "3" open the native detail screen; any other
                    // state opens linkUrl in a web page.
                    if ("2".equals(entloseFatData.joinState) || "3".equals(entloseFatData.joinState)) {
                        Intent intent = new Intent(getContext(), FatCampDetailActivity.class);
                        intent.putExtra("lose.fat.id", entloseFatData.loseFatId);
                        getContext().startActivity(intent);
                        AnimationUtil.pageJumpAnim(getContext(), 0);
                    } else {
                        FitJumpImpl.getInstance().jumpWebActivity(getContext(), entloseFatData.linkUrl, StringUtils.getStringResources(R.string.model7_184));
                    }
                }
            });

            RecyclerView.LayoutParams itemLp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            // The first camp sits flush under the coach header; without a header, and for later
            // camps, the top margin is 10dp. Only the last camp gets a 16dp bottom margin.
            itemLp.topMargin = (layoutPosition == 0 && hasHeaderView()) ? 0 : CompDeviceInfoUtils.convertOfDip(getContext(), 10);
            itemLp.bottomMargin = layoutPosition == vipServiceReformer.lstCamp.size() - 1 ? CompDeviceInfoUtils.convertOfDip(getContext(), 16) : 0;
        }
    }

    /**
     * Draws the coach header items. The first item gets a 15dp left margin and later ones 25dp;
     * only the last item gets a 15dp right margin, so the row has even padding at both ends.
     */
    private class CoachListAdapter extends SuperAdapter<CoachItemModel> {

        public CoachListAdapter(Context context, List<CoachItemModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }

        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, CoachItemModel item) {
            GlideUtils.loadImgByDefault(item.img, R.mipmap.avatar_default, (ImageView) holder.findViewById(R.id.coach_img));
            TextView coach_name = holder.findViewById(R.id.coach_name);
            coach_name.setText(item.name);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
            lp.leftMargin = CompDeviceInfoUtils.convertOfDip(getContext(), layoutPosition == 0 ? 15 : 25);
            lp.rightMargin = layoutPosition != vipServiceReformer.coachList.size() - 1 ? 0 : CompDeviceInfoUtils.convertOfDip(getContext(), 15);
        }
    }
}
