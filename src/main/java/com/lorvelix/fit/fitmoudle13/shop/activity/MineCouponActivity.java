/*
 * Shows coupons in one of two modes, chosen by the KEY_JUMP_TYPE extra. With "1" it is a picker:
 * coupons arrive as CheckCouponReformer JSON in KEY_DATA_LIST, fill a single CouponView page, and
 * a not_used_coupon button posts "give.up.coupon" and closes. In any other mode, onResume asks
 * MyOrderPresenter for the user's coupons on every resume. getDataSuccess then builds one
 * CouponView page per group, with tab titles carrying counts, and keeps the tab the user was on. A
 * UseCouponEvent moves a coupon from the first page to the second and updates both counts.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.event.UseCouponEvent;
import com.lorvelix.fit.fitmoudle13.shop.model.EntmyCouponData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.CheckCouponReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineCouponReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.CouponView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineCouponActivity extends BaseActivity {

    /**
     * Intent extra key holding CheckCouponReformer JSON for picker mode.
     */
    public static final String KEY_DATA_LIST = "DATA_LIST";
    /**
     * The value "1" selects picker mode; a missing or different value shows the user's own
     * coupons.
     */
    public static final String KEY_JUMP_TYPE = "jump.type";
    CustomToolBar toolBar;
    CustomTabLayout customTabLayout;
    ViewPager viewPager;
    String[] mTitles;
    TextView not_used_coupon, no_coupon_icon;
    private LottieAnimationView loading_view;
    CheckCouponReformer checkCouponReformer;
    ArrayList<View> viewList;
    //选中child
    private int childIndex = 0;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine_coupon_layout);
        // Created before any request, so getDataSuccess and getDataFail can always close it.
        dialog = new DialogManager();
        EventBus.getDefault().register(this);
        toolBar = findViewById(R.id.toolbar);
        customTabLayout = findViewById(R.id.custom_tab_layout);
        viewPager = findViewById(R.id.view_pager);
        not_used_coupon = findViewById(R.id.not_used_coupon);
        not_used_coupon.setOnClickListener(new FitAction(this));
        no_coupon_icon = findViewById(R.id.no_coupon_icon);
        loading_view = findViewById(R.id.loading_view);

        Intent intent = getIntent();
        String childIndexStr = intent != null ? getIntent().getStringExtra("child.index") : "";
        // A missing or empty "child.index" gives tab 0; a value of "2" opens the third tab.
        childIndex = StringUtils.isNull(childIndexStr) ? 0 : StringUtils.string2Int(childIndexStr);

        String checkCouponJson = getIntent() != null ? getIntent().getStringExtra(KEY_DATA_LIST) : "";
        // Missing JSON leaves the reformer null, which the empty-state check below handles.
        checkCouponReformer = StringUtils.isNull(checkCouponJson) ? null : new Gson().fromJson(checkCouponJson, CheckCouponReformer.class);

        if("1".equals(getIntent().getStringExtra(KEY_JUMP_TYPE))){
            toolBar.setTitle(getString(R.string.model13_028));
            toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
            toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
            toolBar.setBackgroundResource(R.color.white);
            setSupportActionBar(toolBar);

            // A null reformer, a null list or an empty list all show the empty state.
            if (checkCouponReformer == null || checkCouponReformer.lstCouponDet == null || checkCouponReformer.lstCouponDet.size() == 0) {
                RelativeLayout.LayoutParams noCouponTextParam = (RelativeLayout.LayoutParams) no_coupon_icon.getLayoutParams();
                // Places the empty message at 30% of screen height; on a 2000 px screen the top
                // margin is 600 px.
                noCouponTextParam.topMargin = (int) (BaseApplication.screenHeight * 0.3);
                no_coupon_icon.setVisibility(View.VISIBLE);
                findViewById(R.id.tab_layout_line).setVisibility(View.INVISIBLE);
                customTabLayout.setVisibility(View.INVISIBLE);
            }else {
                no_coupon_icon.setVisibility(View.INVISIBLE);
                not_used_coupon.setVisibility(View.VISIBLE);
                // Only one page exists in picker mode, so the tab strip is hidden.
                customTabLayout.setVisibility(View.GONE);
                viewList = new ArrayList<>();
                CouponView couponView = new CouponView(this);
                couponView.initData(checkCouponReformer.lstCouponDet,"0","1");
                viewList.add(couponView);
                CustomViewPagerAdapter customViewPagerAdapter = new CustomViewPagerAdapter(viewList);
                viewPager.setAdapter(customViewPagerAdapter);
                viewPager.setCurrentItem(0);
            }
        }else {
            toolBar.setTitle(getString(R.string.common_459));
            toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
            toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
            toolBar.setBackgroundResource(R.color.white);
            setSupportActionBar(toolBar);
            // The pager and tabs stay hidden behind the loading animation until getDataSuccess
            // shows them.
            viewPager.setVisibility(View.GONE);
            customTabLayout.setVisibility(View.GONE);
            not_used_coupon.setVisibility(View.GONE);
            AnimationUtil.showLoadingUI(loading_view);
        }

        applyImmersive(true, toolBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is re-requested on every resume, so returning here refreshes the counts. Picker
        // mode never requests.
        if(!"1".equals(getIntent().getStringExtra(KEY_JUMP_TYPE))) {
            MyOrderPresenter myOrderPresenter = new MyOrderPresenter(this);
            myOrderPresenter.getCoupon(this, new RequestModel());
        }
    }

    @Override
    public <T> void getDataSuccess(T result) {
        // Closes the progress dialog opened by onRefreshTryAgain.
        dialog.closeDialog();
        if (result instanceof MineCouponReformer) {
            AnimationUtil.closeInitLoadingUI(loading_view);
            viewPager.setVisibility(View.VISIBLE);
            customTabLayout.setVisibility(View.VISIBLE);
            hideNoNetworkLayout();
            MineCouponReformer mineCouponReformer = (MineCouponReformer) result;
            String notUsedTitle = "";
            String usedTitle = "";
            String expiredTitle = "";

            viewList = new ArrayList<>();
            // Pages follow the list order, while the titles sit in a fixed order: unused ("0"),
            // used ("1"), then any other type. They line up only when the groups arrive in that
            // order. A type that never appears keeps an empty title. For example, groups of 3, 1
            // and 0 coupons give the counts "3", "1" and "0".
            for (int i = 0; i < mineCouponReformer.lstMyCoupon.size(); i++) {
                EntmyCouponData entmyCouponData = mineCouponReformer.lstMyCoupon.get(i);
                CouponView couponView = new CouponView(this);
                couponView.initData(mineCouponReformer.lstMyCoupon.get(i).lstCouponDet, entmyCouponData.couponType,"0");
                viewList.add(couponView);

                if ("0".equals(entmyCouponData.couponType)) {
                    notUsedTitle = UseStringUtils.getStr(R.string.model13_029, new String[]{String.valueOf(entmyCouponData.lstCouponDet.size())});
                } else if ("1".equals(entmyCouponData.couponType)) {
                    usedTitle = UseStringUtils.getStr(R.string.model13_030, new String[]{String.valueOf(entmyCouponData.lstCouponDet.size())});
                } else {
                    expiredTitle = UseStringUtils.getStr(R.string.model13_031, new String[]{String.valueOf(entmyCouponData.lstCouponDet.size())});
                }
                mTitles = new String[]{notUsedTitle, usedTitle, expiredTitle};
            }
            // On a reload the adapter already exists, so the page being viewed wins over the
            // initial index.
            if (viewPager.getAdapter() != null) {
                childIndex = viewPager.getCurrentItem();
            }
            CustomViewPagerAdapter customViewPagerAdapter = new CustomViewPagerAdapter(viewList);
            viewPager.setAdapter(customViewPagerAdapter);
            customTabLayout.setViewPager(viewPager, mTitles);
            customTabLayout.setCurrentTab(childIndex);
        }
        // The parent handler runs after the pages are rebuilt.
        super.getDataSuccess(result);
    }


    @Override
    public <T> void getDataFail(T result) {
        super.getDataFail(result);
        dialog.closeDialog();
        // The no-network layout appears only when nothing has loaded yet; a failed refresh leaves
        // the old pages visible.
        if(viewPager.getAdapter() == null){
            addNoNetworkLayout();
        }
    }

    @Override
    public void onRefreshTryAgain() {
        // Shows a progress dialog that either getDataSuccess or getDataFail closes.
        dialog.createProgressDialog(this, getString(R.string.common_001));
        MyOrderPresenter presenter = new MyOrderPresenter(this);
        presenter.getCoupon(this, new RequestModel());
    }

    @Override
    public void fitOnClick(View view) {
        if (view.getId() == R.id.not_used_coupon) {
            // A plain String is posted as the event, so only subscribers taking a String receive
            // it.
            EventBus.getDefault().post("give.up.coupon");
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        super.fitOnClick(view);
    }

    @Subscribe
    public void onEventMainThread(final UseCouponEvent event) {
        try {
            // Tabs are visible only after own-coupon data loads, so picker mode ignores this
            // event. Page 0 is assumed to hold unused coupons and page 1 used ones.
            if (viewPager != null && viewList != null && customTabLayout.getVisibility() == View.VISIBLE) {
                ArrayList<EntcouponDetData> unusedCoupons = ((CouponView) viewList.get(0)).getLstCouponDet();
                for (EntcouponDetData entcouponDetData : unusedCoupons) {
                    // The matched coupon moves to the top of the used list, for example changing
                    // counts 3 and 1 into 2 and 2. Both pages and both tab titles are refreshed.
                    // The break exits the for-each right after the removal, so iteration never
                    // continues over the changed list.
                    if (entcouponDetData.couponId.equals(event.strCouponId)) {
                        ArrayList<EntcouponDetData> usedCoupons = ((CouponView) viewList.get(1)).getLstCouponDet();
                        usedCoupons.add(0, entcouponDetData);
                        ((CouponView) viewList.get(1)).initData(usedCoupons, "1","0");
                        unusedCoupons.remove(entcouponDetData);
                        ((CouponView) viewList.get(0)).initData(unusedCoupons, "0", "0");

                        customTabLayout.getTitleView(0).setText(UseStringUtils.getStr(R.string.model13_029
                                , new String[]{String.valueOf(unusedCoupons.size())}));
                        customTabLayout.getTitleView(1).setText(UseStringUtils.getStr(R.string.model13_030
                                , new String[]{String.valueOf(usedCoupons.size())}));
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as fewer than two pages, is logged and the event is dropped.
            LogUtils.e(e);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false without calling the parent for every key; the back key has already closed
        // the page.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
