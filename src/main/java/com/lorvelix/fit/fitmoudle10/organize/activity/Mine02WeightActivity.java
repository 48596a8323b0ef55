/*
 * Holds the weight and girth pages in a ViewPager with tabs, and loads the weight records through
 * WeightPresenter. A reply flagged isNeedGetDataFromDB only triggers a reload from the device's
 * store. Other replies are stored in the presenter and handed to the adapter's pages. A
 * "refresh.weight" event on EventBus also reloads from the store. A record type passed in the
 * intent picks the starting tab and opens that page's record dialog once its fragment exists.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.fragment.SurroundFragment;
import com.lorvelix.fit.fitmoudle10.organize.activity.fragment.WeightFragment;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02WeightAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.WeightPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 体重/围度: the weight page and the girth page. The records on the device show first; the
 * server's records (getWeight) are stored and then shown. STR_RECORD_TYPE 0 or 1 opens that
 * page's record dialog once the data is in.
 */
public class Mine02WeightActivity extends BaseActivity {
    public static final String STR_RECORD_TYPE = "record.type";

    private final WeightPresenter presenter = new WeightPresenter(this);
    private Mine02WeightAdapter adapter;
    private ViewPager viewPager;
    /**
     * -1 means no dialog. 0 or 1 indexes the adapter's fragments and is reset to -1 once that
     * fragment exists, so the dialog opens for one delivery only.
     */
    private int recordType = -1;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_weight_activity);
        recordType = getIntent().getIntExtra(STR_RECORD_TYPE, -1);
        viewPager = findViewById(R.id.weight_view_pager);
        adapter = new Mine02WeightAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = findViewById(R.id.weight_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Only the girth request (1) moves to the second tab here; 0 and -1 leave the first tab
        // selected.
        if (recordType == 1) viewPager.setCurrentItem(1);
        findViewById(R.id.weight_back).setOnClickListener(new FitAction(this));
        findViewById(R.id.weight_health_data).setOnClickListener(new FitAction(this));
        // Registered here and unregistered in onDestroy, so refresh events reach this page only
        // while it exists.
        EventBus.getDefault().register(this);
        presenter.getWeight(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.checkBodyFastLockUI();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Mine02HealthDataActivity saved a new weight. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string posted on the bus is ignored.
        if ("refresh.weight".equals(event)) presenter.getAllData();
    }

    @Override
    public <T> void getDataSuccess(T one) {
        if (!(one instanceof WeightReformer2)) return;
        WeightReformer2 reformer2 = (WeightReformer2) one;
        if (reformer2.isNeedGetDataFromDB) {
            // the server's records are in the device's store now: show them all from there
            presenter.getAllData();
            return;
        }
        // The presenter keeps this reformer before the adapter passes it to the pages.
        presenter.setReformer2(reformer2);
        adapter.setData(reformer2, this);
        if (recordType >= 0) {
            Fragment fragment = adapter.getFragments()[recordType];
            if (fragment instanceof WeightFragment) ((WeightFragment) fragment).showRecordDialog();
            else if (fragment instanceof SurroundFragment) ((SurroundFragment) fragment).showRecordDialog();
            // A null fragment keeps recordType, so the dialog is tried again on the next
            // WeightReformer2 delivery.
            if (fragment != null) recordType = -1;
        }
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.weight_back) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.weight_health_data) {
            startActivity(new Intent(this, Mine02HealthDataActivity.class).putExtra("pagefrom", Constant.STR_2));
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }
}
