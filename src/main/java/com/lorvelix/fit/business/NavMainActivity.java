/*
 * Hosts the four main tabs as views in one ViewPager and keeps the pager and the bottom bar on the
 * same index from both directions. Bar clicks go through selectTab, and page changes made from
 * inside a tab update the bar. Tab data loads in selectTab, while onResume refreshes only the
 * visible tab. Jumps and prompts waiting in SharedPreferences are cleared before they are acted
 * on, so each fires once. EventBus messages arrive on the main thread between registration in
 * onCreate and unregistration in onDestroy; presenter results come back through getDataSuccess.
 */
package com.lorvelix.fit.business;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvelix.fit.business.mine.widget.NewbiesDialog;
import com.lorvelix.fit.business.nav.FitFindTabView;
import com.lorvelix.fit.business.nav.FitMineTabView;
import com.lorvelix.fit.business.nav.FitTrainTabView;
import com.lorvelix.fit.business.nav.activity.ShopMainActivity;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.CheckRedPointUtils;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.CustomBannerJumpEvent;
import com.lorvelix.fit.common.model.VersionModel;
import com.lorvelix.fit.common.model.WelcomeModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.MineReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.JumpUtils;
import com.lorvelix.fit.common.utils.ScreenShotManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.databinding.NavMainBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.UpdateDialog;
import com.lorvelix.fit.fitmoudle.event.GotoShopTabEvent;
import com.lorvelix.fit.fitmoudle7.customize.eventbus.UpOrderInfoEvent;
import com.lorvelix.fit.fitmoudle7.customize.widget.FitPlanTabView;
import com.lorvelix.fit.middlelib.MiddleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页：底部四个标签（发现、计划、训练、我的）切换不可滑动的 ViewPager。
 * childIndex 指定打开的标签："0" 发现，"1" 计划（"1.0"/"1.1" 为计划的子标签），"2" 训练，"3" 我的。
 * 打开后依次处理：推送与客服消息的跳转、H5 页面留下的跳转、新版本提示、弹窗广告（没有广告时新人弹窗）、我的标签红点。
 */
public class NavMainActivity extends BaseActivity {

    public FitFindTabView fitFindTabView;
    public FitPlanTabView fitPlanTabView;
    public FitTrainTabView fitTrainTabView;
    public FitMineTabView fitMineTabView;
    private NavMainBinding navMainBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navMainBinding = NavMainBinding.inflate(getLayoutInflater());
        setContentView(navMainBinding.getRoot());
        // One DialogManager is shared by the discover tab, the plan tab, the train tab and the ad
        // popup.
        dialog = new DialogManager();

        fitFindTabView = new FitFindTabView(this, dialog);
        fitPlanTabView = new FitPlanTabView(navMainBinding.navBottomView, this, navMainBinding.viewPager);
        // The plan tab asks to hide or show the bottom bar: hiding slides it down by its own
        // height in 200 ms, and showing returns it to 0.
        fitPlanTabView.setDialog(dialog, up -> navMainBinding.navBottomView.animate()
                .translationY(up ? 0 : navMainBinding.navBottomView.getHeight()).setDuration(200).start());
        fitTrainTabView = new FitTrainTabView(this, dialog);
        fitTrainTabView.setChangeListener(statusFlg -> {
            // 0：菜单打开，遮住底部标签  1：关闭
            navMainBinding.trainMenuBg.setVisibility(statusFlg == 0 ? View.VISIBLE : View.GONE);
            navMainBinding.navBottomView.setCanClick(statusFlg != 0);
        });
        // Tapping the dim layer closes the train menu and undoes what the change listener did for
        // status 0.
        navMainBinding.trainMenuBg.setOnClickListener(v -> {
            fitTrainTabView.getAnimUtils().hideMenuActionButton();
            navMainBinding.trainMenuBg.setVisibility(View.GONE);
            navMainBinding.navBottomView.setCanClick(true);
        });
        fitMineTabView = new FitMineTabView(this);

        ArrayList<View> viewList = new ArrayList<>();
        viewList.add(fitFindTabView);
        viewList.add(fitPlanTabView);
        viewList.add(fitTrainTabView);
        viewList.add(fitMineTabView);
        navMainBinding.viewPager.setNoScroll(true);
        // The limit equals the page count (4), so no tab view is torn down when another one is
        // shown.
        navMainBinding.viewPager.setOffscreenPageLimit(viewList.size());
        navMainBinding.viewPager.setAdapter(new CustomViewPagerAdapter(viewList));
        // Bar clicks run the same selectTab as intents and events, so the tourist check and data
        // loading apply to both.
        navMainBinding.navBottomView.setOnTabClickListener(this::selectTab);
        // 标签页里的跳转（如训练页的“发现更多课程”）直接切换页面，底部标签跟着切换
        navMainBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navMainBinding.navBottomView.setCurrentTab(position);
            }
        });

        EventBus.getDefault().register(this);
        // The launching intent picks the first tab; a missing childIndex opens discover.
        selectChild(getIntent().getStringExtra("childIndex"));
        showUpdatePrompt();
        // showPopAd returns true when an ad popup was shown; the newbies dialog is then skipped,
        // and its tag stays unset.
        if (!showPopAd())
            showNewbiesDialog();
        AppUtils.showNewExpAdView(this, navMainBinding.parentLayout);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        String childIndex = intent.getStringExtra("childIndex");
        // An empty childIndex leaves the current tab alone instead of resetting to discover as
        // onCreate would.
        if (!StringUtils.isNull(childIndex))
            selectChild(childIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so a jump stored while the app was in the background is taken
        // when the user comes back.
        pushJump();
        AppUtils.webJumpCheck(this, 0, navMainBinding.viewPager);
        // The message count is fetched again on each resume; a MineReformer reply updates the red
        // points in getDataSuccess.
        MiddleManager.getInstance().getMinePresenterImpl(this).getMessageNumber(new RequestModel(), this);
        int current = navMainBinding.viewPager.getCurrentItem();
        // Only the visible tab refreshes; the other views keep their state until they are
        // selected.
        if (current == 0)
            fitFindTabView.onResume();
        else if (current == 1)
            fitPlanTabView.onResume();
        else if (current == 2)
            fitTrainTabView.trainRecordNoPunchHint();
        else
            fitMineTabView.refreshLayout();
        // Started here and paused in onPause, so screenshot watching covers only the time this
        // screen is in front.
        ScreenShotManager.get().start(this);
    }

    @Override
    protected void onPause() {
        ScreenShotManager.get().pause(this);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * childIndex："1.x" 打开计划标签的第 x 个子标签；为空或不认识时打开发现
     */
    private void selectChild(String childIndex) {
        if (StringUtils.isNull(childIndex)) {
            selectTab(0);
            return;
        }
        // For example, "1.1" splits into "1" and "1" and opens the plan tab's sub-tab 1. "1.0", or
        // "1.x" with any other x, gives sub-tab 0. "5" or "abc" gives tab 0.
        String[] indexes = childIndex.split("\\.");
        int tab = "1".equals(indexes[0]) ? 1 : "2".equals(indexes[0]) ? 2 : "3".equals(indexes[0]) ? 3 : 0;
        selectTab(tab);
        if (tab == 1 && indexes.length > 1)
            fitPlanTabView.onTabSelect("1".equals(indexes[1]) ? 1 : 0, true);
    }

    /**
     * 切换标签并加载它的数据；游客点我的标签时先去登录
     */
    private void selectTab(int index) {
        // The bar may already show the clicked tab, so it is set back to the page still shown.
        if (index == 3 && TouristUtils.loginByTourist()) {
            TouristUtils.jumpToLogin(this, 3);
            navMainBinding.navBottomView.setCurrentTab(navMainBinding.viewPager.getCurrentItem());
            return;
        }
        // Passing false switches pages without a scroll animation.
        navMainBinding.viewPager.setCurrentItem(index, false);
        navMainBinding.navBottomView.setCurrentTab(index);
        switch (index) {
            case 0:
                fitFindTabView.initUI();
                break;
            case 1:
                fitPlanTabView.setPageData();
                break;
            case 2:
                fitTrainTabView.getOrRefreshTrainData();
                break;
            case 3:
                // 先向服务器要最新的用户信息，回来后我的标签刷新（getDataSuccess）
                MiddleManager.getInstance().getMinePresenterImpl(this).getUserInfo(this);
                MiddleManager.getInstance().getMinePresenterImpl(this).getMessageNumber(new RequestModel(), this);
                break;
        }
    }

    /**
     * 推送通知和客服消息留下的跳转（json 的 page 为页面类名或关键字）
     */
    private void pushJump() {
        String json = AppSharePreferenceUtils.getPushJumpJson();
        if (!StringUtils.isNull(json)) {
            // The jump is cleared before it runs, so a failing jump is not retried on every
            // resume.
            AppSharePreferenceUtils.putPushJumpJson("");
            jumpByJson(json);
        }
        // Chat jumps are stored under the user id, so without a logged-in id there is nothing to
        // read.
        if (StringUtils.isNull(BaseApplication.userModel.userId))
            return;
        android.content.SharedPreferences preferences = getSharedPreferences("push.json", Context.MODE_PRIVATE);
        String chatJson = preferences.getString(BaseApplication.userModel.userId, "");
        if (!StringUtils.isNull(chatJson)) {
            preferences.edit().remove(BaseApplication.userModel.userId).apply();
            try {
                // The stored value is a JSON object whose "jpclasjson" field holds another JSON
                // string for jumpByJson; a malformed outer object is only logged.
                jumpByJson(new JSONObject(chatJson).optString("jpclasjson"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void jumpByJson(String json) {
        try {
            HashMap<String, Object> map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Maps without a "page" entry are dropped, and parse errors are only logged.
            if (map != null && map.get("page") != null)
                JumpUtils.customJump(this, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动页检查到的新版本，提示一次
     */
    private void showUpdatePrompt() {
        // The key is the installed version code, the same key SptStartAppActivity.checkVersion
        // writes.
        String versionKey = CompDeviceInfoUtils.getVersionCode();
        String json = AppSharePreferenceUtils.getVersionCache(versionKey);
        if (StringUtils.isNull(json))
            return;
        // The cache is emptied before the dialog, so the prompt appears once per stored check.
        AppSharePreferenceUtils.putVersionCache(versionKey, "");
        UpdateDialog.UpdateDialog(this, new Gson().fromJson(json, VersionModel.class));
    }

    /**
     * 弹窗广告：点击图片按广告的跳转设置打开页面；返回是否弹出
     */
    private boolean showPopAd() {
        WelcomeModel popModel = MiddleManager.getInstance().getLoginPresenterImpl(null).getAdPopData(this);
        // With no ad data this returns false, and onCreate shows the newbies dialog instead.
        if (popModel == null)
            return false;
        dialog.createAdPopDialog((DialogInterface d, int which) -> AppUtils.navAdJump(this, popModel), popModel.useUrl, this);
        return true;
    }

    /**
     * 新人弹窗：每个登录用户只弹一次，记下弹出时的昵称；游客不弹
     */
    private void showNewbiesDialog() {
        // Skipped for tourists, for a missing user id, and once any tag has been stored.
        if (TouristUtils.loginByTourist() || StringUtils.isNull(BaseApplication.userModel.userId)
                || !StringUtils.isNull(AppSharePreferenceUtils.getNewbiesDialogGuideTag(this)))
            return;
        // The tag is written before the dialog shows, so the dialog counts as seen even if it is
        // closed at once.
        AppSharePreferenceUtils.putNewbiesDialogGuideTag(this, BaseApplication.userModel.userName);
        new NewbiesDialog().showNewbiesDialog(this, null);
    }

    @Override
    public <T> void getDataSuccess(T t) {
        if (t instanceof MineReformer) {
            // Red-point tags are recorded only while the mine tab is on screen; the bar dot and
            // the tab's spots update on every MineReformer result.
            if (navMainBinding.viewPager.getCurrentItem() == 3)
                CheckRedPointUtils.tagMineTabRedPoint((MineReformer) t);
            navMainBinding.navBottomView.setMineTabRedPointShow(CheckRedPointUtils.isMineTab((MineReformer) t));
            fitMineTabView.setSpotsState(t);
        } else if (t instanceof UserModel)
            fitMineTabView.refreshMineData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCustomBannerJump(CustomBannerJumpEvent event) {
        AppUtils.customBannerJump(event.mContext, event.strPageType, event.strId, event.strJumpType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGotoShopTab(GotoShopTabEvent event) {
        // The shop opens as its own activity rather than as a tab.
        startActivity(new Intent(this, ShopMainActivity.class));
        AnimationUtil.pageJumpAnim(this, 0);
    }

    /**
     * 训练记录页保存后回到训练标签；退出登录、注销账号或注册完成时关掉这个（旧的）首页；其余字符串事件交给计划标签（如饮食生成后刷新定制计划）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(String event) {
        // "jump.to.train.tab" switches to training, and sign-out or FITNESS_FINISH_ACTIVITY closes
        // this screen. Every other string goes to the plan tab, which handles the ones it
        // recognises.
        if ("jump.to.train.tab".equals(event))
            selectTab(2);
        else if (Constant.SIGN_OUT_ACCOUNT.equals(event) || Constant.FITNESS_FINISH_ACTIVITY.equals(event))
            finish();
        else
            fitPlanTabView.actionEvent(event);
    }

    /**
     * 恢复训练后刷新定制计划
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpOrderInfo(UpOrderInfoEvent event) {
        fitPlanTabView.upOrderInfoRefreshPage(event);
    }

    public NavMainBinding getNavMainBinding() {
        return navMainBinding;
    }

    /**
     * 标题栏让出状态栏高度，标题栏高度不变
     */
    public void adaptiveStatusBar02(View titleView) {
        applyImmersive(false, titleView);
    }
}
