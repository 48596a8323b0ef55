/*
 * Lists the user's earlier plans. initLayout sets up the toolbar and a vertical RecyclerView, then
 * calls CustomPresenterImpl.getCusHistory with this activity as the callback. getDataSuccess
 * receives a CustomizeReformer and either shows the empty view or builds a fresh
 * TrainCustomHistoryAdapter over lstCusHistory. getDataFail shows the error as a toast.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.adapter.TrainCustomHistoryAdapter;
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeReformer;

/**
 * The user's earlier monthly plans (getCusHistory); a plan opens TrainCustomHistoryDetActivity.
 */
public class TrainCustomHistoryActivity extends BaseActivity {
    private RecyclerView recycler_view;
    private View empty_view;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.custom_history_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model7_history_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        recycler_view = findViewById(R.id.recycler_view);
        empty_view = findViewById(R.id.empty_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The request is made once per initLayout, and the answer comes back through the
        // getDataSuccess and getDataFail overrides below.
        new CustomPresenterImpl(this).getCusHistory(this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        super.getDataSuccess(reformer);
        if (reformer instanceof CustomizeReformer) {
            CustomizeReformer customizeReformer = (CustomizeReformer) reformer;
            // A null list and an empty list both count as empty, so exactly one of the empty view
            // and the list is visible.
            boolean empty = customizeReformer.lstCusHistory == null || customizeReformer.lstCusHistory.isEmpty();
            empty_view.setVisibility(empty ? View.VISIBLE : View.GONE);
            recycler_view.setVisibility(empty ? View.GONE : View.VISIBLE);
            // The adapter is only created when there are rows; with no rows the hidden
            // RecyclerView keeps whatever adapter it had.
            if (!empty) {
                TrainCustomHistoryAdapter adapter = new TrainCustomHistoryAdapter(this);
                adapter.setList(customizeReformer.lstCusHistory);
                recycler_view.setAdapter(adapter);
            }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        // String.valueOf turns a null error into the text "null" instead of throwing.
        ToastUtils.makeToast(this, String.valueOf(errMsg));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow closes the page, and the call still goes on to super, so the
        // base class also sees the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
