/*
 * Shows a pull-to-refresh, paged list of videos for one category, whose id and name come from the
 * launching intent; without an id the screen finishes at once. Every load, refresh and next page
 * goes through presenter.getVideoClassDet with a RequestModel, and the answer comes back to
 * getDataSuccess or getDataFail. Those callbacks merge the results into browseVideoList, the list
 * the adapter displays. The loader icon's tag marks a pending next-page request, and a tapped item
 * opens BrowseVideoDetailsActivity with the whole list converted to BrowseEntity objects.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseVideoLabelsAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoLabelsListReformer;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

public class BrowseVideoLabelsListActivity extends BaseActivity implements OnRefreshListener, LoadMoreWrapper.OnLoadMoreWarpperListener, BrowseVideoLabelsAdapter.OnBrowseVideoClickListener {

    private PresenterInterface presenter;
    private String strCategoryId;
    private String strCategoryName;
    /**
     * The adapter is built over this same list object, so clearing or adding here changes what it
     * shows once it is notified.
     */
    public ArrayList<BrowseVideoDetailsData> browseVideoList;
    private BrowseVideoLabelsAdapter adapter;
    private RecyclerView swipe_target;
    private ProgressBar loader_icon;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LoadMoreWrapper loadMoreWrapper;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        if (getIntent() != null) {
            strCategoryName = getIntent().getStringExtra("category.name");
            strCategoryId = getIntent().getStringExtra("category.id");
        }

        // When the id is missing, no layout is set and no views are looked up, so none of the view
        // fields are assigned.
        if (StringUtils.isNull(strCategoryId)) {
            finish();
        } else {
            setContentView(R.layout.browse_video_labels_list);

            initElements();

            // The icon is made visible only for this first request and is hidden again in both
            // getDataSuccess and getDataFail.
            loader_icon.setVisibility(View.VISIBLE);
            presenter = new PresenterImpl(this);
            RequestModel model = new RequestModel();
            model.categoryId = strCategoryId;
            presenter.getVideoClassDet(model, this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // No inputDate is set, so the first page is requested again; getDataSuccess clears the old
        // rows because the swipe layout is still refreshing.
        RequestModel model = new RequestModel();
        model.categoryId = strCategoryId;
        presenter.getVideoClassDet(model, this);
    }

    @Override
    public void onLoadMore() {
        // Next pages are keyed by the lastDate of the last loaded item, so nothing is requested
        // until at least one item exists.
        if (browseVideoList != null && browseVideoList.size() > 0) {
            // This tag stops a response carrying the "refresh" network tag from clearing the list
            // while a next page is loading; getDataSuccess and getDataFail both reset it to null.
            loader_icon.setTag("loader.more");

            RequestModel model = new RequestModel();
            model.categoryId = strCategoryId;
            model.inputDate = browseVideoList.get(browseVideoList.size() - 1).lastDate;
            presenter.getVideoClassDet(model, this);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        loader_icon.setVisibility(View.INVISIBLE);
        if (reformer instanceof BrowseVideoLabelsListReformer) {
            BrowseVideoLabelsListReformer labelsListReformer = (BrowseVideoLabelsListReformer) reformer;
            if (labelsListReformer.lstVideo != null && labelsListReformer.lstVideo.size() > 0) {
                // && binds tighter than ||, so the list is cleared when a pull refresh is running,
                // or when the response is tagged "refresh" and no next-page load is pending.
                if (swipeToLoadLayout.isRefreshing() || "refresh".equals(labelsListReformer.strNetworkRefreshTag) && loader_icon.getTag() == null) {
                    browseVideoList.clear();
                    swipeToLoadLayout.setRefreshing(false);
                    // Load-more is switched back on because an earlier page with hasNextPage "0"
                    // may have turned it off.
                    if (loadMoreWrapper != null)
                        loadMoreWrapper.setLoadMoreEnabled(true);
                }
                browseVideoList.addAll(labelsListReformer.lstVideo);
                // The adapter and the load-more wrapper are each created only once, on the first
                // non-empty response; after that the existing adapter is refilled and redrawn.
                if (adapter == null) {
                    adapter = new BrowseVideoLabelsAdapter(this, browseVideoList, multiItemViewType, this);

                    swipe_target.setLayoutManager(new LinearLayoutManager(this));

                    swipe_target.setAdapter(adapter);
                    if (loadMoreWrapper == null) {
                        loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(adapter), this);
                        loadMoreWrapper.into(swipe_target);
                        loadMoreWrapper.setShowNoMoreEnabled(false);
                    }
                } else {
                    adapter.replaceAll(browseVideoList);
                    adapter.notifyDataSetChanged();
                }
            } else if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
                if (adapter != null) {
                    browseVideoList.clear();
                    adapter.replaceAll(browseVideoList);
                    adapter.notifyDataSetChanged();
                }
            }
            // "0" means the server has no further page, so load-more is turned off until the next
            // successful refresh turns it on again.
            if ("0".equals(labelsListReformer.hasNextPage)) {
                if (loadMoreWrapper != null)
                    loadMoreWrapper.setLoadMoreEnabled(false);

                if (adapter != null)
                    adapter.notifyDataSetChanged();
            }
        }
        loader_icon.setTag(null);
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        loader_icon.setTag(null);
        loader_icon.setVisibility(View.INVISIBLE);
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
    }

    private void initElements() {
        // An existing list is kept so that it is not replaced.
        browseVideoList = browseVideoList == null ? new ArrayList<BrowseVideoDetailsData>() : browseVideoList;

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {

            // Every '#' is removed from the name, e.g. "#yoga#" becomes "yoga"; when
            // StringUtils.isNull reports the name as empty, the title is set to an empty string.
            toolbar.setAppTitle(!StringUtils.isNull(strCategoryName) ? strCategoryName.replaceAll("#", "") : "");

            toolbar.setNavIcon(R.mipmap.comm_btn_back_b);

            toolbar.setToolbarBg(R.color.white);

            toolbar.setToolbarTitleColor(R.color.color_1d2023);

            setSupportActionBar(toolbar);
        }

        swipe_target = findViewById(R.id.swipe_target);

        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);

        if (swipeToLoadLayout != null)
            swipeToLoadLayout.setOnRefreshListener(this);

        loader_icon = findViewById(R.id.loader_icon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar back arrow closes the screen with the same animation call as the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onVideoItemClick(final View v, final String strTpcId, final String strBigImg, final int curIndex) {
        // The reformer carries the tapped index together with the whole list, so the details
        // screen receives every loaded video as well as the chosen one.
        BrowseVideoListReformer reformer = new BrowseVideoListReformer();
        reformer.curPlayIndex = curIndex;
        reformer.lstWeekVideo = convertData();

        Intent intent = new Intent(this, BrowseVideoDetailsActivity.class);
        intent.putExtra("tpc.id", strTpcId);
        intent.putExtra("video.img", strBigImg);
        intent.putExtra("video.list.reformer", reformer);

        // The tapped view's current size and on-screen position are passed as extras along with
        // the video id and image.
        int[] origin = getShowImgWandH(v);
        intent.putExtra("width", origin[0]);
        intent.putExtra("height", origin[1]);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);
        startActivity(intent);

        AnimationUtil.pageJumpAnim(this, 0);
    }

    private int[] getShowImgWandH(View v) {
        int w = v.getWidth();
        int h = v.getHeight();
        return new int[]{w, h};
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // false is returned for every key, including back after the screen has been finished here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    /**
     * Builds one BrowseEntity per loaded item in the same order, so curIndex from the adapter
     * still points at the tapped video; each listed field is copied across one by one.
     */
    private ArrayList<BrowseEntity> convertData() {
        ArrayList<BrowseEntity> lstData = new ArrayList<>();
        for (BrowseVideoDetailsData data : browseVideoList) {
            BrowseEntity temp = new BrowseEntity();
            temp.tpcId = data.tpcId;
            temp.imageUrl = data.imageUrl;
            temp.tpcTitle = data.tpcTitle;
            temp.duration = data.duration;
            temp.videoURL = data.videoURL;
            temp.isLike = data.isLike;
            temp.olapInfo = data.olapInfo;
            temp.tpcDescribe = data.tpcDescribe;
            temp.likeNum = data.likeNum;
            temp.commentNumber = data.commentNumber;
            temp.shareNumber = data.shareNumber;
            temp.lastDate = data.lastDate;
            temp.strCategory = data.strCategory;
            lstData.add(temp);
        }
        return lstData;
    }

    private IMulItemViewType<BrowseVideoDetailsData> multiItemViewType = new IMulItemViewType<BrowseVideoDetailsData>() {
        @Override
        public int getLayoutId(int viewType) {
            // Every row uses the same item layout, whatever view type is passed in.
            return R.layout.browse_video_labels_item;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int postion, BrowseVideoDetailsData o) {
            return postion;
        }
    };
}
