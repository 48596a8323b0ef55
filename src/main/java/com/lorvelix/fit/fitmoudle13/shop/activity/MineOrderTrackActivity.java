/*
 * Shows delivery tracking for one order as ViewPager pages, one per package. initLayout reads the
 * order id, order time and an optional package code from the Intent, styles the toolbar and asks
 * MyOrderPresenter for tracking data. getDataSuccess receives that data as a
 * MineOrderTrackReformer and builds one OrderTrackView per package. It shows tabs only when there
 * is more than one package, then opens the page whose packageCode matches the requested code. The
 * home button and the back key both finish with the same exit animation.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntpackageData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.MyOrderPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MineOrderTrackReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.OrderTrackView;

import java.util.ArrayList;

public class MineOrderTrackActivity extends BaseActivity {

    CustomToolBar toolBar;
    CustomTabLayout customTabLayout;
    ViewPager viewPager;
    ArrayList<View> viewList;
    MineOrderTrackReformer mineOrderTrackReformer;
    String strOrderId, strOrderTime;
    /**
     * Indexed in step with lstPackage and viewList, so tab i names page i.
     */
    String[] mTitles;
    /**
     * Optional; when given it selects the first page.
     */
    private String strPageCode;

    public static final String KEY_ORDER_ID = "ORDER_ID";
    public static final String KEY_ORDER_TIME = "ORDER_TIME";
    public static final String KEY_PAGE_CODE = "PAGE_CODE";

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.order_track_layout);

        this.toolBar = this.findViewById(R.id.toolbar);
        this.customTabLayout = this.findViewById(R.id.custom_tab_layout);
        this.viewPager = this.findViewById(R.id.view_pager);
        this.strOrderId = this.getIntent().getStringExtra(KEY_ORDER_ID);
        this.strOrderTime = this.getIntent().getStringExtra(KEY_ORDER_TIME);
        this.strPageCode = this.getIntent().getStringExtra(KEY_PAGE_CODE);

        this.toolBar.setTitle(this.getString(R.string.model13_050));
        this.toolBar.setNavIcon(R.mipmap.comm_btn_back_b);
        this.toolBar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        this.toolBar.setBackgroundResource(R.color.white);
        this.setSupportActionBar(toolBar);
        applyImmersive(true, toolBar);
        //订单跟踪链接
        new MyOrderPresenter(this).orderTracking(this, this.strOrderId);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // Assumes the delivered data is a MineOrderTrackReformer; any other type throws
        // ClassCastException.
        this.mineOrderTrackReformer = (MineOrderTrackReformer) data;
        this.viewList = new ArrayList<>();
        // With a single package, the commodity info is hidden and the tracking details are always
        // filled. With several packages, each page shows its commodity info, and its tracking
        // details only when that package has a logistics number. An empty list takes the
        // multi-package branch and yields no pages.
        if (this.mineOrderTrackReformer.lstPackage.size() == 1) {
            OrderTrackView trackView = new OrderTrackView(this, this.mineOrderTrackReformer.lstPackage.get(0), this.strOrderTime);
            trackView.setCommodityInfoShow(false);
            trackView.setDataInfo();
            this.viewList.add(trackView);
            this.mTitles = new String[1];
            this.mTitles[0] = this.mineOrderTrackReformer.lstPackage.get(0).packageName;
        } else {
            this.mTitles = new String[this.mineOrderTrackReformer.lstPackage.size()];
            for (int index = 0; index < this.mineOrderTrackReformer.lstPackage.size(); index++) {
                OrderTrackView trackView = new OrderTrackView(this, this.mineOrderTrackReformer.lstPackage.get(index), this.strOrderTime);
                trackView.setCommodityInfoShow(true);
                // entdeliveryInfo is read without a null check, so each package must carry one.
                if (!StringUtils.isNull(this.mineOrderTrackReformer.lstPackage.get(index).entdeliveryInfo.logisticsNum)) {
                    trackView.setDataInfo();
                } else {
                    trackView.hideTrackInfoView();
                }
                this.viewList.add(trackView);
                this.mTitles[index] = this.mineOrderTrackReformer.lstPackage.get(index).packageName;
            }
        }

        this.viewPager.setAdapter(new CustomViewPagerAdapter(this.viewList));
        if (this.mineOrderTrackReformer.lstPackage.size() == 1) {
            this.customTabLayout.setVisibility(View.GONE);
        } else {
            this.customTabLayout.setVisibility(View.VISIBLE);
            this.customTabLayout.setViewPager(this.viewPager, this.mTitles);
        }

        // Without a code the first page is shown. With a code, the loop keeps the first package
        // whose packageCode matches, and the index stays 0 when none match. Example: codes A, B, C
        // with "B" requested select page 1.
        if (StringUtils.isNull(this.strPageCode)) {
            this.viewPager.setCurrentItem(0);
        } else {
            int intPageIndex = 0;
            for (int index = 0; index < this.mineOrderTrackReformer.lstPackage.size(); index++) {
                EntpackageData entpackageData = this.mineOrderTrackReformer.lstPackage.get(index);
                if (this.strPageCode.equals(entpackageData.packageCode)) {
                    intPageIndex = index;
                    break;
                }
            }
            this.viewPager.setCurrentItem(intPageIndex);
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home arrow finishes with animation 1, and the result of super is still returned.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the exit animation and still passes the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }
}
