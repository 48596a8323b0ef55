/*
 * Shows a paged list of health-and-diet entries in a vertical RecyclerView. initLayout binds the
 * views, builds the adapter and requests the first page through the presenter from MiddleManager,
 * with this activity as the callback. A scroll listener records the last visible position. When
 * scrolling stops at the end, it asks for the next page and passes the tpcId of the last loaded
 * model as historyId. Results arrive in getDataSuccess or getDataFail, which use isLoadingMore to
 * tell a first page from an appended page and share the reformer list and its size with the scroll
 * listener.
 */
package com.lorvelix.fit.business.mine.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.adapter.RefreshFootAdapter;
import com.lorvelix.fit.common.model.HealthAndDietModel;
import com.lorvelix.fit.common.model.ModelListener;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.HealthAndDietReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class Mine02HealthDietActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.mine02_health_diet_list)
    RecyclerView mine02HealthDietList;
    @Bind(R.id.loader_icon)
    ProgressBar loader_icon;
    @Bind(R.id.mine02_health_diet_list_l)
    RelativeLayout mine02_health_diet_list_l;

    /**
     * One request object is reused for every call: flg is set once, and historyId is overwritten
     * before each load-more request.
     */
    private RequestModel requestModel;
    /**
     * Holds every model loaded so far, in arrival order, and is created when the first non-empty
     * page arrives. health_diet_size mirrors its size, so reformer.get(health_diet_size - 1) is
     * the last model loaded.
     */
    private ArrayList<ModelListener> reformer;
    private LinearLayoutManager linearLayoutManager;
    private RefreshFootAdapter adapter;
    private int health_diet_size, lastVisibleItem;
    /**
     * Set when a load-more request starts and cleared when a non-empty page arrives, the request
     * fails or it cannot be sent. While it is true, further scroll-end events send no request.
     */
    private Boolean isLoadingMore = false;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_health_diet);
        // Must run before any bound field is used, because the four view fields stay null until
        // bind sets them.
        ButterKnife.bind(this);
        toolbar.setTitle(R.string.mine_health_diet);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);

        adapter = new RefreshFootAdapter(this, MiddleManager.getInstance().getMinePresenterImpl(this));
        mine02HealthDietList.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mine02HealthDietList.setLayoutManager(linearLayoutManager);

        requestModel = new RequestModel();
        requestModel.flg = "1";
        // The progress bar is shown only when a request is actually sent. Without a network, a
        // toast appears and no first page is requested.
        if (CompDeviceInfoUtils.checkNetwork()) {
            loader_icon.setVisibility(View.VISIBLE);
            MiddleManager.getInstance().getMinePresenterImpl(this).getHealthAndDiet(requestModel, this);
        }else {
            ToastUtils.makeToast(this, getResources().getString(R.string.no_network_hint));
        }

        mine02HealthDietList.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止且已显示到最后一个item时加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem + 1) == adapter.getItemCount()) {
                    // Status 1 is set on every idle-at-end event, even while a load is already
                    // running.
                    adapter.changeMoreStatus(1);
                    if (!isLoadingMore) {
                        isLoadingMore = true;
                        if (CompDeviceInfoUtils.checkNetwork()) {
                            // The last loaded model's tpcId becomes historyId, so the next request
                            // continues after it. For example, with 20 models loaded, index 19 is
                            // read.
                            HealthAndDietModel healthAndDietModel = (HealthAndDietModel) reformer.get(health_diet_size - 1);
                            requestModel.historyId = healthAndDietModel.tpcId;
                            MiddleManager.getInstance().getMinePresenterImpl(Mine02HealthDietActivity.this).getHealthAndDiet(requestModel, Mine02HealthDietActivity.this);
                        }else {
                            // Clearing the flag here lets a later scroll to the end try again once
                            // the network is back.
                            isLoadingMore = false;
                            adapter.changeMoreStatus(0);
                            ToastUtils.makeToast(Mine02HealthDietActivity.this, getResources().getString(R.string.no_network_hint));
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Kept in a field because onScrollStateChanged receives no position and compares
                // this value with the adapter's item count.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    public <T> void getDataSuccess(T mReformer) {
        // The progress bar is hidden for every response, whether it is a first page or a load-more
        // page.
        loader_icon.setVisibility(View.INVISIBLE);
        HealthAndDietReformer healthreformer = (HealthAndDietReformer) mReformer;
        // A null or empty page only sets status 2. isLoadingMore keeps its value, so after an
        // empty load-more page, later scroll-end events send no request.
        if (healthreformer == null || healthreformer.healthAndDietModels == null || healthreformer.healthAndDietModels.size() == 0)
        {
            adapter.changeMoreStatus(2);
            return;
        }
        // True only when the scroll listener started this request. The models are then appended to
        // the existing list, and the footer status returns to 0.
        if (isLoadingMore)
        {
            isLoadingMore = false;
            reformer.addAll(healthreformer.healthAndDietModels);
            health_diet_size = reformer.size();
            adapter.addMoreItem(healthreformer.healthAndDietModels);
            adapter.changeMoreStatus(0);
        }else
            {
            // First page: the list container is made visible and a new backing list is started
            // from this page.
            mine02_health_diet_list_l.setVisibility(View.VISIBLE);
            reformer = new ArrayList<>();
            reformer.addAll(healthreformer.healthAndDietModels);
            health_diet_size = reformer.size();
            adapter.addMoreItem(healthreformer.healthAndDietModels);
        }
        //记住最新记录的tpcID
        if(healthreformer.healthAndDietModels.size() > 0)
            SharePreferenceUtils.putHealthPointShowNum(Mine02HealthDietActivity.this, ((HealthAndDietModel) adapter.getmTitles().get(0)).tpcId);
    }

    @Override
    public <T> void getDataFail(T mReformer) {
        loader_icon.setVisibility(View.INVISIBLE);
        // Only a failed load-more resets the flag and the footer status. A failed first load just
        // hides the progress bar.
        if (isLoadingMore) {
            isLoadingMore = false;
            adapter.changeMoreStatus(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button closes the screen with the same transition as the back
            // key.
            case android.R.id.home:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // false is returned for every key, and super.onKeyDown is never called.
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
