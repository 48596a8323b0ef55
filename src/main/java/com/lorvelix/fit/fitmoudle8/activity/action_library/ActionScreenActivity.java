/*
 * Lists the actions under one category, taken from intent extras, and lets the user filter and
 * open them. initLayout builds the views and requests the list through PresenterImpl.
 * getDataSuccess keeps each SelActionReformer and SystemTimeReformer it receives and builds the
 * adapter only once both are held; it fills the filter title and drop panel only the first time.
 * Filter choices from the title bar or the confirm button send new list requests with strFlg "1"
 * and the current search map. EventBus handlers for unlock, like, VIP payment and a "screen.click"
 * string update the cached list in place or refresh the adapter; registration in initLayout is
 * undone in onDestroy.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.RView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.ActionScreenAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.SelActionReformer;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;
import com.lorvelix.fit.fitmoudle8.widget.action.ActionSelectUIView;
import com.lorvelix.fit.fitmoudle8.widget.allcourse.CourseSiftingTitleView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionScreenActivity extends BaseActivity implements CourseSiftingTitleView.OnDefSiftingItemClickListener,
        CourseSiftingTitleView.OnDefaultSiftingValueSetListener {

    /**
     * Intent extra keys read in initLayout; the type extra "1" is what makes the obtain hint
     * visible to non-VIP users.
     */
    public static final String KEY_ACTION_NAME = "ACTION_NAME";
    public static final String KEY_ACTION_ID = "ACTION_ID";
    public static final String KEY_ACTION_TYPE = "ACTION_TYPE";
    /**
     * The two reformers are cached across calls, and later list responses replace
     * selActionReformer while the time reformer stays set.
     */
    private SelActionReformer selActionReformer;
    private SystemTimeReformer systemTimeReformer;
    private Find04TrainInfoTools trainInfoTools;
    /**
     * Filter groups from the first full response, reused when a "screen.click" event rebuilds the
     * drop panel; null until then.
     */
    private ArrayList<ArrayList<ScreenModel>> screenList;
    private ActionScreenAdapter adapter;
    private ActionSelectUIView sifting_ui;
    private CourseSiftingTitleView sifting_title;
    private RecyclerView recycler_view;
    private LottieAnimationView loader_icon;
    private RView load_anim_bg;
    /**
     * 2 after the sort tab is tapped, 1 after the filter tab, 0 before any tap; reset and
     * isSelectByFilter act on this tab.
     */
    private int lastClickType;
    private RelativeLayout action_no_data_layout, obtain_hint_view;
    /**
     * Category id sent with every list request, initial or filtered.
     */
    private String strActionId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.action_screen_layout);
        String actionName = getIntent().getStringExtra(KEY_ACTION_NAME);
        this.strActionId = getIntent().getStringExtra(KEY_ACTION_ID);
        this.trainInfoTools = new Find04TrainInfoTools();
        // Registered here before any request so events can arrive while loading; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);
        this.dialog = new DialogManager();
        this.load_anim_bg = findViewById(R.id.load_anim_bg);
        this.recycler_view = findViewById(R.id.recycler_view);
        this.recycler_view.setLayoutManager(new LinearLayoutManager(this));
        this.action_no_data_layout = findViewById(R.id.action_no_data_layout);
        this.sifting_ui = findViewById(R.id.sifting_ui);
        this.sifting_ui.initUIElement(this, new FitAction(this));
        this.sifting_title = findViewById(R.id.sifting_title);
        this.sifting_title.initUIElements(this, new FitAction(this), this, this, 1);

        this.obtain_hint_view = findViewById(R.id.obtain_hint_view);
        String strType = getIntent().getStringExtra(KEY_ACTION_TYPE);
        // "1":vip; "0":非vip
        if("1".equals(BaseApplication.userModel.isVip))
        {
            obtain_hint_view.setVisibility(View.GONE);
        }else {
            obtain_hint_view.setVisibility("1".equals(strType) ? View.VISIBLE : View.GONE);
        }

        RTextView btn_obtain = findViewById(R.id.btn_obtain);
        btn_obtain.setOnClickListener(new FitAction(this));

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(actionName);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        this.loader_icon = findViewById(R.id.loader_icon);
        // 加载当前动作列表
        SelActionReformer reformer = new SelActionReformer();
        // The initial load uses strFlg "0" and no _screenDic; every filtered reload uses "1" plus
        // the search map.
        reformer.strFlg = "0";
        reformer.strActId = this.strActionId;
        new PresenterImpl(this).selectActionList(this, reformer);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // No adapter yet means the first load, so only the loader icon shows; on a filtered reload
        // the load_anim_bg layer and a white loader cover the current list.
        if (this.adapter == null) {
            AnimationUtil.showLoadingUI(this.loader_icon);
        } else {
            this.load_anim_bg.setVisibility(View.VISIBLE);
            AnimationUtil.showWhiteLoadingUI(this.loader_icon);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // 动作列表和系统时间都获取后再显示
        if (reformer instanceof SelActionReformer) {
            this.selActionReformer = (SelActionReformer) reformer;
        }
        if (reformer instanceof SystemTimeReformer) {
            this.systemTimeReformer = (SystemTimeReformer) reformer;
        }
        // A call carrying only one of the two types changes no UI. Once the time reformer is held,
        // each later list response passes this test and rebuilds the list directly.
        if (systemTimeReformer != null && selActionReformer != null) {
            AnimationUtil.closeInitLoadingUI(this.loader_icon);
            this.load_anim_bg.setVisibility(View.GONE);
            this.sifting_title.setVisibility(View.VISIBLE);
            // A non-empty list gets a fresh adapter each time, replacing the previous one; an
            // empty list hides the recycler and shows the no-data layout.
            if(this.selActionReformer.lstActDetInfo.size() != 0)
            {
                adapter = new ActionScreenAdapter(this, selActionReformer.lstActDetInfo, R.layout.action_item_view, this.systemTimeReformer);
                View header = View.inflate(this, R.layout.stage_item, null);
                TextView stage_name = header.findViewById(R.id.stage_name);
                // The header count is the list size, so 12 actions fill the format string with 12.
                stage_name.setText(String.format(getString(R.string.model8_007), selActionReformer.lstActDetInfo.size()));
                adapter.addHeaderView(header);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View holder, int viewType, int layoutPosition) {
                        // Position 0 is the header, so position 1 maps to list index 0. A locked
                        // item for a non-VIP user opens the unlock page; otherwise details get the
                        // index, the whole list and the time key.
                        if (!trainInfoTools.checkIsUnLock(systemTimeReformer.timeKey, selActionReformer.lstActDetInfo.get(layoutPosition - 1)) &&
                                !"1".equals(BaseApplication.userModel.isVip)) {
                            Intent intent = new Intent(ActionScreenActivity.this, ActionUnLockActivity.class);
                            startActivity(intent);
                            AnimationUtil.pageJumpAnim(ActionScreenActivity.this, 0);
                        } else {
                            Intent intent = new Intent(ActionScreenActivity.this, ActionDetailsActivity.class);
                            intent.putExtra("intent.current.actionModel", layoutPosition - 1);
                            intent.putExtra("original.data", selActionReformer.lstActDetInfo);
                            intent.putExtra("system.time", systemTimeReformer.timeKey);
                            startActivity(intent);
                            AnimationUtil.pageJumpAnim(ActionScreenActivity.this, 0);
                        }
                    }
                });
                recycler_view.setAdapter(adapter);
                recycler_view.setVisibility(View.VISIBLE);
                action_no_data_layout.setVisibility(View.GONE);
            } else {
                recycler_view.setVisibility(View.INVISIBLE);
                action_no_data_layout.setVisibility(View.VISIBLE);
            }
            // 填入筛选布局
            if (sifting_title.getTag() == null) {
                screenList = selActionReformer._screenArray;
                sifting_title.initSiftingHint(screenList);
                // 设置搜索图标
                sifting_title.showSearchOrNewArrivalView("0");
                sifting_title.setTag("have.data");
                sifting_ui.initSiftingTypeUI(screenList);
            }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        // On failure only the loaders close; the list and no-data layout keep their last state.
        super.getDataFail(errMsg);
        AnimationUtil.closeInitLoadingUI(this.loader_icon);
        this.load_anim_bg.setVisibility(View.GONE);
    }

    @Override
    public void onDefSiftingItemClick(String name, String code, String olaInfo) {
        // Key "3" holds the default sifting code, seeded by onValueSet; picking the code already
        // stored sends no request.
        if (this.sifting_ui.getSearchMap().get("3").equals(code))
            return;
        final SelActionReformer mSelActionReformer = new SelActionReformer();
        // The map is updated before the network check, so an offline pick is still recorded for
        // the next request.
        this.sifting_ui.getSearchMap().put("3", code);
        mSelActionReformer._screenDic = this.sifting_ui.getSearchMap();
        mSelActionReformer.strFlg = "1";
        mSelActionReformer.strActId = this.strActionId;
        // Offline, the list is hidden and the no-data layout shown, with no request sent.
        if (!CompDeviceInfoUtils.checkNetwork()) {
            recycler_view.setVisibility(View.INVISIBLE);
            action_no_data_layout.setVisibility(View.VISIBLE);
        } else {
            // 根据筛选获取当前动作列表
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    new PresenterImpl(ActionScreenActivity.this).selectActionList(ActionScreenActivity.this, mSelActionReformer);
                }
            }, 300);
        }
    }

    @Override
    public void onValueSet(String defSearchCode, String defValue) {
        // Stores the default code under "3" so onDefSiftingItemClick can compare a later pick
        // against it.
        this.sifting_ui.getSearchMap().put("3", defSearchCode);
    }

    @Override
    public void fitOnClick(View v) {
        if (R.id.reset_text == v.getId()) {
            // Reset marks the filter as changed, so the next confirm sends a request even when
            // nothing else was touched.
            this.sifting_ui.setSiftingChangeFlg(true);
            this.sifting_ui.resetAction(this.lastClickType);
            sifting_title.setSiftingIconStatus(true, false, this.sifting_ui.getDropType(), 1);
        } else if (R.id.confirm_text == v.getId()) {
            // Only a changed filter triggers a request; either way the title icons are updated and
            // the drop panel closes.
            if (this.sifting_ui.isSiftingChangeFlg()) {
                this.sifting_ui.fillDataToSearchMap();
                SelActionReformer reformer = new SelActionReformer();
                reformer._screenDic = this.sifting_ui.getSearchMap();
                reformer.strFlg = "1";
                reformer.strActId = this.strActionId;
                // 根据筛选获取当前动作列表
                new PresenterImpl(this).selectActionList(this, reformer);
            }
            sifting_title.setSiftingIconStatus(false, this.sifting_ui.isSelectByFilter(this.lastClickType), this.sifting_ui.getDropType(), 1);
            this.sifting_ui.closeDropSiftingView();
        } else if (R.id.drop_view_bg == v.getId()) {
            // Tapping the dimmed background closes the panel like confirm but never sends a
            // request.
            sifting_title.setSiftingIconStatus(false, this.sifting_ui.isSelectByFilter(this.lastClickType), this.sifting_ui.getDropType(), 1);
            this.sifting_ui.closeDropSiftingView();
        } else if (R.id.btn_obtain == v.getId()) {
            startActivity(new Intent(this, ActionUnLockActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (R.id.auto_sort_layout == v.getId()) {
            // The sort tab pairs lastClickType 2 with dialog and drop type 0; the filter tab below
            // pairs 1 with 1. Each clears the other tab's state using that tab's filter flag.
            this.lastClickType = 2;
            sifting_title.clearLastClickStatus(this.sifting_ui.isSelectByFilter(1), 1);
            this.sifting_ui.showOrCloseSiftingDialog(0);
            this.sifting_title.setSiftingIconStatus(this.sifting_ui.getArrowDirection(), this.sifting_ui.isSelectByFilter(this.lastClickType), 0, 1);
        } else if (R.id.filter_layout == v.getId()) {
            this.lastClickType = 1;
            sifting_title.clearLastClickStatus(this.sifting_ui.isSelectByFilter(2), 0);
            this.sifting_ui.showOrCloseSiftingDialog(1);
            this.sifting_title.setSiftingIconStatus(this.sifting_ui.getArrowDirection(), this.sifting_ui.isSelectByFilter(this.lastClickType), 1, 1);
        }
        // The base handler still runs after every click, matched or not.
        super.fitOnClick(v);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_action_search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search opens the whole-search page with "1"; home finishes with the exit animation; the
        // super result is returned in both cases.
        if (item.getItemId() == R.id.action_search) {
            FitJumpImpl.getInstance().jumpWholeSearchActivity(this, "1");
        } else if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the exit animation; every key, back or not, returns false without
        // reaching super.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Subscribe
    public void onEventMainThread(UnLockActionEvent event) {
        // Events before the first list or with an empty list are ignored.
        if (null == selActionReformer || selActionReformer.lstActDetInfo.size() <= 0) {
            return;
        }
        // An unlock stamps the event's end time on every cached item; the time is saved and the
        // hint hidden only once an adapter exists.
        for (ResponseModel.ActionData data : this.selActionReformer.lstActDetInfo) {
            data.endTime = event.strEndTime;
        }
        if(adapter != null){
            SharePreferenceUtils.putActionUnlockTime(this, event.strEndTime);
            this.obtain_hint_view.setVisibility(View.GONE);
            adapter.replaceAll(this.selActionReformer.lstActDetInfo);
        }
    }

    @Subscribe
    public void onEventMainThread(ActionLikeEvent event) {
        if (null == selActionReformer || selActionReformer.lstActDetInfo.size() <= 0) {
            return;
        }

        for (ResponseModel.ActionData data : this.selActionReformer.lstActDetInfo) {
            // Only the first item whose actionId matches takes the new like state; the loop stops
            // there.
            if(event.actionData.actionId.equals(data.actionId)){
                data.isLike = event.isLike;
                break;
            }
        }
        if(adapter != null){
            adapter.replaceAll(this.selActionReformer.lstActDetInfo);
        }
    }

    @Subscribe
    public void onEventMainThread(VipServiceEvent vipServiceEvent) {
        if (vipServiceEvent == null)
            return;
        // Only an event with isPayVip "1" redraws the rows, without rebuilding the adapter.
        if ("1".equals(vipServiceEvent.isPayVip)) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Rebuilds the drop panel from screenList, which is null if no list has loaded yet.
        if (event.equals("screen.click")) {
            if(this.sifting_ui != null) {
                this.sifting_ui.initSiftingTypeUI(screenList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops further event delivery to this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
