/*
 * Shows the user's liked content on three pages with a tab strip above them, and keeps the two in
 * step. The pager reports its scroll and selected page back through onLineScroll and
 * onTabColorChange, which move the title's line and tab colors. Taps on the three tab labels move
 * the pager. Like, action-unlock and VIP events arrive over EventBus, which is registered in
 * initLayout and released in onDestroy, and are handed to the pager so its lists change without a
 * reload.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseMyLikeTitle;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseMyLikeViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的收藏：视频、文章、动作三页（BrowseMyLikeViewPager），上方是三个页签和跟随滑动的指示线。
 * A like or unlike made on a details page (BrowseEventEntity, ActionLikeEvent) changes the page
 * showing, so an unliked item leaves the list.
 */
public class BrowseMyLikeActivity extends BaseActivity implements BrowseMyLikeViewPager.OnLineScrollListener,
        BrowseMyLikeViewPager.OnTabColorChangeListener {
    /**
     * Tab strip with the indicator line; it is initialized before the pager, so it is ready when
     * the pager reports scrolls or tab changes.
     */
    private BrowseMyLikeTitle my_like_title;
    private BrowseMyLikeViewPager my_like_view_pager;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.browse_my_like);
        EventBus.getDefault().register(this);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setAppTitle(getString(R.string.model12_my_like));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        my_like_title = findViewById(R.id.my_like_title);
        my_like_title.initElements(this);
        my_like_view_pager = findViewById(R.id.my_like_view_pager);
        // The activity is passed for all three parameters, including the two listener interfaces
        // it implements, so the pager's scroll and page changes come back to the methods below.
        my_like_view_pager.initElements(this, this, this);
        // At start-up the first tab gets the selected color and page 0's data is checked, matching
        // the pager's first page before any swipe.
        onTabColorChange(0);
        my_like_view_pager.checkCurIndexData(0);
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        // Tab labels map to pages in order: video 0, article 1, action 2. Any other view goes only
        // to the base handler.
        if (id == R.id.video_tv) {
            my_like_view_pager.setCurrentItem(0);
        } else if (id == R.id.article_tv) {
            my_like_view_pager.setCurrentItem(1);
        } else if (id == R.id.action_tv) {
            my_like_view_pager.setCurrentItem(2);
        }
        super.fitOnClick(v);
    }

    @Override
    public void onLineScroll(int position, float offset) {
        my_like_title.setLineScroll(position, offset);
    }

    @Override
    public void onTabColorChange(int curIndex) {
        my_like_title.setTabSelColor(curIndex, this);
    }

    @Subscribe
    public void onEventMainThread(BrowseEventEntity entity) {
        // Only entities naming a content item reach the pager; those with a null tpcId are
        // ignored.
        if (entity.tpcId != null) my_like_view_pager.refreshLikeNumOrCancelLike(entity);
    }

    @Subscribe
    public void onEventMainThread(ActionLikeEvent event) {
        my_like_view_pager.refreshMyLikeAction(event);
    }

    @Subscribe
    public void onEventMainThread(UnLockActionEvent event) {
        my_like_view_pager.refreshEnergyAction(event);
    }

    @Subscribe
    public void onEventMainThread(VipServiceEvent event) {
        my_like_view_pager.openVipSuccess();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register in initLayout; without it the bus would keep delivering to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
