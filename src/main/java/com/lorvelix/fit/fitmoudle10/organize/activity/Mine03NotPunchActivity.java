/*
 * Lists the plans returned by MinePresenterImpl.getNotPunchList and keeps that list current
 * through EventBus. Registration happens in initLayout and unregistration in onDestroy. Each
 * NoPuchEvent reloads the list and either swaps it into the adapter or closes the screen once the
 * list is empty.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.event.NoPuchEvent;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine03NotPunchAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Mine03NotPunchActivity extends BaseActivity {
    private ArrayList<PlanReformer> list;
    private Mine03NotPunchAdapter adapter;
    private MinePresenterImpl minePresenter;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_not_punch);
        // Registered before the adapter exists; the event handler skips events until the adapter
        // has been set.
        EventBus.getDefault().register(this);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.model10_090);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        RecyclerView noPunchRecyclerView = (RecyclerView) findViewById(R.id.not_punch_recyclerView);
        noPunchRecyclerView.setLayoutManager(new LinearLayoutManager(Mine03NotPunchActivity.this));
        minePresenter = new MinePresenterImpl(this);
        list = minePresenter.getNotPunchList();
        // The adapter gets the presenter as well as the list, and the handler below later replaces
        // its data.
        noPunchRecyclerView.setAdapter(adapter = new Mine03NotPunchAdapter(this, list, R.layout.mine03_not_punch_item, minePresenter));
    }

    //返回键监听
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen but still forwards to super, which decides the return value.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    // back键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    /**
     * With no threadMode given, EventBus calls this on the posting thread, so the adapter update
     * relies on the event being posted from the main thread. An empty reload closes the screen
     * instead of showing an empty list.
     */
    @Subscribe
    public void onEventMainThread(NoPuchEvent event) {
        if (adapter != null) {
            if (minePresenter == null) {
                minePresenter = new MinePresenterImpl(this);
            }
            list = minePresenter.getNotPunchList();
            if (list.size() > 0) {
                adapter.replaceAll(list);
            } else {
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
