/*
 * Shows the actions related to one action as pages of a ViewPager, one page per group, with a tab
 * strip when there is more than one group. initLayout registers with EventBus, reads the action id
 * and title from the Intent, and asks the presenter for related actions. Results come back through
 * getDataSuccess one object at a time and are kept by type. Pages are built only once both the
 * related-action data and the system time are held. Unlock, VIP and like events change the shared
 * group data in place and refresh the pages, which sit in viewList in the same order as the
 * groups.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.model.EntactGroupData;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.RelateActionReformer;
import com.lorvelix.fit.fitmoudle8.widget.action.ActionRelatedView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionRelatedActivity extends BaseActivity {

    /**
     * Null until the related-action result arrives; showSkeletonView and every event handler check
     * it before use.
     */
    private RelateActionReformer relateActionReformer;
    /**
     * One ActionRelatedView per entry of lstActGroup, in the same order, so index i here is group
     * i; the event handlers index both lists with one counter.
     */
    private ArrayList<View> viewList;
    private CustomTabLayout customTabLayout;
    private ViewPager view_pager;
    /**
     * Set in initView from the KEY_ACTION_ID extra and sent as the request's actionId.
     */
    private String strActionId;
    private LottieAnimationView loader_icon;

    /**
     * Intent extra keys the caller uses to pass the action id and the toolbar title.
     */
    public static final String KEY_ACTION_ID = "ACTION_ID";
    public static final String KEY_ACTION_NAME = "ACTION_NAME";

    /**
     * Passed to every page in initData; page building waits until it is non-null.
     */
    private SystemTimeReformer systemTimeReformer;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_related_layout);
        // Registered here and unregistered in onDestroy, so events reach this activity only while
        // it exists.
        EventBus.getDefault().register(this);
        // Must run before the request is built, because it sets strActionId; otherwise the request
        // would carry a null actionId.
        initView();
        RequestModel requestModel = new RequestModel();
        requestModel.actionId = strActionId;
        new PresenterImpl(this).relateAction(this, requestModel);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // Shows the loading animation only while no related-action data is held, so a later
        // skeleton call does not cover pages that are already shown.
        if (relateActionReformer == null)
            AnimationUtil.showLoadingUI(loader_icon);
    }

    private void initView(){
        // Assigns the dialog field inherited from BaseActivity.
        dialog = new DialogManager();
        strActionId = getIntent().getStringExtra(KEY_ACTION_ID);
        CustomToolBar custom_tool_bar = findViewById(R.id.toolbar);
        customTabLayout = findViewById(R.id.custom_tab_layout);
        view_pager = findViewById(R.id.view_pager);
        custom_tool_bar.setTitle(getIntent().getStringExtra(KEY_ACTION_NAME));
        custom_tool_bar.setNavIcon(R.mipmap.comm_btn_back_b);
        custom_tool_bar.setToolbarBg(R.color.white);
        custom_tool_bar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(custom_tool_bar);
        applyImmersive(true, custom_tool_bar);
        loader_icon = findViewById(R.id.loader_icon);
    }

    @Override
    public <T> void getDataSuccess(T result) {
        // Closes the loading animation for any result type, including the first of the two
        // results.
        AnimationUtil.closeInitLoadingUI(loader_icon);
        if(result instanceof RelateActionReformer)
            relateActionReformer = (RelateActionReformer) result;
        if(result instanceof SystemTimeReformer)
            systemTimeReformer = (SystemTimeReformer) result;

        // An empty or null group list shows the empty view at once, even if the system time has
        // not arrived yet.
        if(relateActionReformer!=null && (relateActionReformer.lstActGroup == null||relateActionReformer.lstActGroup.size()==0)){
            showEmptyView();
            return;
        } else {
            // With only one of the two results held, nothing is built; the second call to
            // getDataSuccess builds the pages.
            if (relateActionReformer != null && systemTimeReformer != null) {
                viewList = new ArrayList<>();
                // With a single group, the tab strip is hidden and no page listener is added, so
                // there is one untitled page.
                if (relateActionReformer.lstActGroup.size() == 1) {
                    ActionRelatedView view = new ActionRelatedView(this);
                    view.initData(relateActionReformer.lstActGroup.get(0).lstActDetInfo, relateActionReformer.relateComment, systemTimeReformer, strActionId);
                    viewList.add(view);
                    customTabLayout.setVisibility(View.GONE);
                    view_pager.setAdapter(new CustomViewPagerAdapter(viewList));
                    view_pager.setCurrentItem(0);
                } else {
                    // Tab titles line up with the pages by index; for example, 3 groups give 3
                    // pages and titles 0 to 2 from each groupName.
                    String[] strGroupName = new String[relateActionReformer.lstActGroup.size()];
                    for (int i = 0; i < relateActionReformer.lstActGroup.size(); i++) {
                        ActionRelatedView view = new ActionRelatedView(this);
                        view.initData(relateActionReformer.lstActGroup.get(i).lstActDetInfo, relateActionReformer.relateComment, systemTimeReformer, strActionId);
                        viewList.add(view);
                        strGroupName[i] = relateActionReformer.lstActGroup.get(i).groupName;
                    }
                    view_pager.setAdapter(new CustomViewPagerAdapter(viewList));
                    view_pager.addOnPageChangeListener(new ActionRelatedViewChangeListener());
                    customTabLayout.setVisibility(View.VISIBLE);
                    customTabLayout.setViewPager(view_pager, strGroupName, true);
                    view_pager.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        super.getDataFail(strMsg);
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The search item opens the global search with the argument "1"; every item also goes on
        // to the superclass.
        if (menuItem.getItemId() == R.id.action_search) {
            FitJumpImpl.getInstance().jumpWholeSearchActivity(this, "1");
        } else if (menuItem.getItemId() == android.R.id.home) {
            // Finishes first, then applies the exit animation, so the toolbar back arrow behaves
            // like the hardware back key.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * 物理按钮监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false without calling super for any key, so back is handled only by the finish
        // above.
        return false;
    }

    //解锁动作
    @Subscribe
    public void onEventMainThread(UnLockActionEvent unLockActionEvent) {
        // Ignores the event until group data with at least one group is held.
        if(relateActionReformer==null || relateActionReformer.lstActGroup==null || relateActionReformer.lstActGroup.size()<=0)
            return;
        // Every action in every group gets the event's end time, not only the unlocked action.
        for(EntactGroupData entactGroupData :relateActionReformer.lstActGroup){
            for(ResponseModel.ActionData actionData : entactGroupData.lstActDetInfo){
                actionData.endTime = unLockActionEvent.strEndTime;
            }
        }
        // Data may arrive before the pages exist; the model is updated anyway, so pages built
        // later use the new end time.
        if(viewList==null)
            return;
        // Refreshes page i with group i's list, which relies on viewList and lstActGroup having
        // the same order.
        for(int position = 0;position<viewList.size();position++){
            ((ActionRelatedView)viewList.get(position)).refreshData(relateActionReformer.lstActGroup.get(position).lstActDetInfo);
        }
    }

    @Subscribe
    public void onEventMainThread(VipServiceEvent vipServiceEvent) {
        if(vipServiceEvent == null)
            return;

        // Only a paid-VIP value of "1" triggers a redraw; the data itself is not changed, and the
        // adapters just rebind.
        if("1".equals(vipServiceEvent.isPayVip)) {
            if(relateActionReformer==null || relateActionReformer.lstActGroup==null || relateActionReformer.lstActGroup.size()<=0 || viewList==null)
                return;
            for(int position = 0;position<relateActionReformer.lstActGroup.size();position++){
                ((ActionRelatedView)viewList.get(position)).getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(ActionLikeEvent actionLikeEvent) {
        if(relateActionReformer==null || relateActionReformer.lstActGroup==null || relateActionReformer.lstActGroup.size()<=0)
            return;
        // Looks for the liked action in every group. The break leaves only the inner loop, so if
        // an action appears in groups 0 and 2, both get the new isLike and both pages refresh.
        for(int pagePosition = 0;pagePosition<relateActionReformer.lstActGroup.size();pagePosition++){
            EntactGroupData entactGroupData = relateActionReformer.lstActGroup.get(pagePosition);
            for(ResponseModel.ActionData actionData : entactGroupData.lstActDetInfo){
                if(actionLikeEvent.actionData.actionId.equals(actionData.actionId)){
                    actionData.isLike = actionLikeEvent.isLike;
                    // If the pages are not built yet, only the data is updated.
                    if(viewList!=null)
                        ((ActionRelatedView)viewList.get(pagePosition)).refreshData(entactGroupData.lstActDetInfo);
                    break;
                }
            }
        }
    }

    /**
     * Added only when there are several groups; all three callbacks are empty.
     */
    private class ActionRelatedViewChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * 显示空View
     */
    private void showEmptyView() {
        // Replaces the tabs and pager with the empty layout, setting its icon and hint text.
        findViewById(R.id.empty_view_layout).setVisibility(View.VISIBLE);
        customTabLayout.setVisibility(View.GONE);
        view_pager.setVisibility(View.GONE);
        ((ImageView)findViewById(R.id.empty_icon)).setImageResource(R.mipmap.related_courses_no_data_icon);
        ((TextView) findViewById(R.id.empty_hint)).setText(StringUtils.getStringResources(R.string.model8_006));
    }

    /**
     * 判断是否过期
     */
    private void checkIsOverdue(){
        if("1".equals(BaseApplication.userModel.isVip))
            return;
        Long.parseLong(DateUtils.date2TimeStamp(systemTimeReformer.timeKey, "yyyy-MM-dd HH:mm:ss"));
        String strEndTime = "";
        for (int position = 0; position < relateActionReformer.lstActGroup.size(); position++) {
            if(position != 0&&!StringUtils.isNull(strEndTime)){
                break;
            }
            for(ResponseModel.ActionData actionData : relateActionReformer.lstActGroup.get(position).lstActDetInfo) {
                if (!StringUtils.isNull(actionData.endTime) && "1".equals(actionData.energyActFlag)) {
                    strEndTime = actionData.endTime;
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initLayout so EventBus drops its reference to this activity
        // before it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
