/*
 * Shows the user's liked articles as a page of a navigation view, with pull-to-refresh, paging and
 * a retry screen for when there is no network. Every fetch goes through presenter.getLikeTopic,
 * and the answer comes back through getDataSuccess or getDataFail. The RecyclerView's tag is
 * shared state: loadMore sets it to "loader.more" so that the response is appended, and every
 * response sets it back to null. A pull-to-refresh that arrives while a load-more is pending is
 * recorded in refreshAfterLoadMore and sent once that response is handled. Long-press unlike and
 * refreshLayout change the same list in place and then update the adapter.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseMyLikeArticleAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

public class BrowseMyLikeArticle extends BaseNavView implements OnRefreshListener, BrowseMyLikeArticleAdapter.OnBrowseMyLikeArticleClickListener {

    private Context mContext;
    private DialogInterface dialog;
    private BrowseInterface browseInterface;
    private BrowseArticleListReformer bReformer;
    /**
     * The same list instance is passed to the adapter and to adapter.replaceAll, and it is changed
     * in place by every method here.
     */
    private ArrayList<BrowseEntity> myLikeArticleList;
    /**
     * Gates the full-page loading animation so it plays at most once. It is also cleared when
     * offline, so a later online fetch skips the animation.
     */
    private boolean isFirstInit = true;
    private boolean refreshAfterLoadMore;
    private LinearLayoutManager linearLayoutManager;

    private TextView no_data_hint;
    private LottieAnimationView loading_view;
    private RelativeLayout no_network_layout;
    private RecyclerView swipe_target;
    private PresenterInterface presenter;
    private SwipeToLoadLayout swipeToLoadLayout;
    private BrowseMyLikeArticleAdapter adapter;
    /**
     * getLayoutId ignores viewType, so every position-valued type returned by getItemViewType
     * inflates the same item layout.
     */
    private IMulItemViewType<BrowseEntity> multiItemViewType = new IMulItemViewType<BrowseEntity>() {
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.browse_mylike_article_item01;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position, BrowseEntity browseEntity) {
            return position;
        }
    };

    /**
     * Only builds the views. No data is requested until getBrowseArticleData is called.
     */
    public BrowseMyLikeArticle(Context context) {
        super(context);
        this.mContext = context;
        addView(onCreateView());
    }

    private View onCreateView() {
        this.dialog = new DialogManager();
        this.presenter = new PresenterImpl(this);
        this.browseInterface = new BrowsePresenter(this);
        // The field has no initializer and construction first reaches it here, so a new empty list
        // is created.
        this.myLikeArticleList = myLikeArticleList == null ? new ArrayList<>() : myLikeArticleList;

        // Inflated without a parent and attached by addView in the constructor.
        View browseMyLikeArticleView = LayoutInflater.from(mContext).inflate(R.layout.browse_mylike_article, null);
        no_data_hint = (TextView) browseMyLikeArticleView.findViewById(R.id.no_data_hint);
        loading_view = (LottieAnimationView) browseMyLikeArticleView.findViewById(R.id.loading_view);

        swipe_target = (RecyclerView) browseMyLikeArticleView.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) browseMyLikeArticleView.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);

        adapter = new BrowseMyLikeArticleAdapter(mContext, myLikeArticleList, multiItemViewType, this);
        // Only onLoadMore acts here. The end state and the loading flag are reset in
        // getDataSuccess and getDataFail, once the presenter answers.
        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onLoadSucceed() {

            }

            @Override
            public void onLoadFailed() {
            }
        });
        linearLayoutManager = new LinearLayoutManager(mContext);

        // The 5dp gap is converted to pixels for SpaceItemDecoration.
        swipe_target.addItemDecoration(new BrowseMyLikeArticle.SpaceItemDecoration(CompDeviceInfoUtils.convertOfDip(mContext, 5)));
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.setAdapter(adapter);

        no_network_layout = (RelativeLayout) browseMyLikeArticleView.findViewById(R.id.no_network_layout);
        ((TextView) browseMyLikeArticleView.findViewById(R.id.refresh_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry button on the no-network layout. Unlike getBrowseArticleData, it refetches
                // even when the list already has rows.
                if (CompDeviceInfoUtils.checkNetwork()) {
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    no_network_layout.setVisibility(View.INVISIBLE);
                    no_data_hint.setVisibility(View.INVISIBLE);
                    // The empty RequestModel asks for the first page. With the tag null, a
                    // successful answer replaces the list.
                    presenter.getLikeTopic(new RequestModel(), mContext);
                } else {
                    ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.common_005));
                    no_data_hint.setVisibility(View.INVISIBLE);
                    no_network_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        return browseMyLikeArticleView;
    }

    /**
     * Hides both hint views before the early return, so a call with rows already loaded only
     * clears the hints and sends nothing.
     */
    public void getBrowseArticleData() {
        if (CompDeviceInfoUtils.checkNetwork()) {
            no_network_layout.setVisibility(View.INVISIBLE);
            no_data_hint.setVisibility(View.INVISIBLE);
            if (myLikeArticleList != null && myLikeArticleList.size() > 0) {
                return;
            }
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            if (isFirstInit) {
                isFirstInit = false;
                AnimationUtil.showLoadingUI(loading_view);
            }
            presenter.getLikeTopic(new RequestModel(), mContext);
        } else {
            isFirstInit = false;
            no_data_hint.setVisibility(View.INVISIBLE);
            no_network_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pages by the inputDate of the last row. For example, with 10 rows the request carries the
     * inputDate at index 9. Nothing is sent when the list is empty.
     */
    public void loadMore() {
        if (myLikeArticleList != null && myLikeArticleList.size() >= 1) {
            // Marks the request as an append for getDataSuccess and makes onRefresh defer while
            // the request is pending.
            swipe_target.setTag("loader.more");
            RequestModel model = new RequestModel();
            model.inputDate = myLikeArticleList.get(myLikeArticleList.size() - 1).inputDate;
            presenter.getLikeTopic(model, mContext);
        }
    }

    @Override
    public void onRefresh() {
        // No tag is set here, so a successful refresh replaces the list instead of appending. A
        // pending load-more is answered first, so the refresh is sent after it.
        if (swipe_target.getTag() != null) {
            refreshAfterLoadMore = true;
            return;
        }
        presenter.getLikeTopic(new RequestModel(), mContext);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Other result types skip the list update but still run any deferred refresh.
        if (reformer instanceof BrowseArticleListReformer) {
            bReformer = (BrowseArticleListReformer) reformer;
            AnimationUtil.closeInitLoadingUI(loading_view);
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            // A null tag means a first page or refresh, so the old rows are dropped. "loader.more"
            // keeps them and appends.
            if (swipe_target.getTag() == null) {
                this.myLikeArticleList.clear();
            }
            swipe_target.setTag(null);

            if (bReformer.lstTopic != null && bReformer.lstTopic.size() > 0) {
                this.myLikeArticleList.addAll(bReformer.lstTopic);
            }
            adapter.replaceAll(this.myLikeArticleList);

            // Posted to the view's queue so it runs after the current update. hasNextPage "1"
            // keeps paging enabled, and any other value, including null, marks the end.
            swipe_target.post(new Runnable() {
                @Override
                public void run() {
                    if (adapter != null) {
                        adapter.setEnd(!"1".equals(bReformer.hasNextPage));
                        adapter.setLoadingMore(false);
                    }
                }
            });

            // The empty hint is recomputed from the list after each response.
            no_data_hint.setVisibility((myLikeArticleList == null || myLikeArticleList.size() == 0) ? View.VISIBLE : View.GONE);
        }
        refreshAfterPendingLoadMore();
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        // On failure the list is left as it is. The tag is reset and the progress indicators are
        // dismissed.
        swipe_target.setTag(null);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        AnimationUtil.closeInitLoadingUI(loading_view);
        if (adapter != null) {
            adapter.setLoadingMore(false);
        }
        refreshAfterPendingLoadMore();
    }

    /**
     * Runs after any response, success or failure. The tag is already null at this point, so
     * onRefresh sends the request instead of deferring again. Clearing the flag first stops a
     * second replay.
     */
    private void refreshAfterPendingLoadMore() {
        if (refreshAfterLoadMore) {
            refreshAfterLoadMore = false;
            onRefresh();
        }
    }

    /**
     * mContext must be an Activity, because pageJumpAnim casts it.
     */
    @Override
    public void onArticleItemClick(BrowseEntity browseEntity) {
        Intent articleIntent = new Intent(mContext, BrowseArticleDetailsActivity.class);
        articleIntent.putExtra("article.url", browseEntity.tpcUrl);
        articleIntent.putExtra("webPage.tag", "0");
        articleIntent.putExtra("article.id", browseEntity.tpcId);
        articleIntent.putExtra("have.like", browseEntity.isLike);
        articleIntent.putExtra("like.num", browseEntity.likeNum);
        articleIntent.putExtra("comment.num", browseEntity.commentNumber);
        articleIntent.putExtra("share.num", browseEntity.shareNumber);
        mContext.startActivity(articleIntent);
        AnimationUtil.pageJumpAnim((Activity) mContext, 0);
    }

    @Override
    public void onArticleItemLongClick(final String strTpcId, final int curIndex) {
        // Two dialog entries, and only the first (which == 0) does anything. The other just
        // dismisses the dialog.
        String listData[] = {mContext.getResources().getString(R.string.model12_031), mContext.getResources().getString(R.string.common_003)};
        dialog.createDialog(new FitInterfaceUtils.DialogListener() {
            @Override
            public void onDialogClick(android.content.DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // curIndex comes from the click and may be stale if the list has shrunk
                        // since then.
                        if (myLikeArticleList == null || myLikeArticleList.size() <= curIndex) {
                            return;
                        }
                        RequestModel model = new RequestModel();
                        model.contentId = strTpcId;
                        model.likeType = "0";
                        model.flg = "0";
                        browseInterface.addLike(model, mContext);
                        // The row is removed at once, without waiting for the addLike response.
                        myLikeArticleList.remove(curIndex);
                        adapter.notifyItemRemoved(curIndex);
                        // Delayed 200 ms after notifyItemRemoved, so the fill check measures the
                        // shortened list.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isNeedToLoadMore();
                            }
                        }, 200);
                        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeTopic);
                        no_data_hint.setVisibility((myLikeArticleList == null || myLikeArticleList.size() == 0) ? View.VISIBLE : View.GONE);
                        break;
                }
            }
        }, mContext, listData);
    }

    /**
     * Syncs a like change made elsewhere. isLike "0" removes the matching article, and otherwise
     * only its like count is updated.
     */
    public void refreshLayout(BrowseEventEntity browseEventEntity) {
        if (myLikeArticleList == null || myLikeArticleList.size() == 0 || browseEventEntity == null) {
            return;
        }

        for (BrowseEntity entity : myLikeArticleList) {
            if (entity.tpcId.equals(browseEventEntity.tpcId)) {
                if ("0".equals(browseEventEntity.isLike)) {
                    myLikeArticleList.remove(entity);
                } else {
                    entity.likeNum = browseEventEntity.strLikeNum;
                }
                // Stops at the first match. Removing an element and then continuing the for-each
                // loop would throw ConcurrentModificationException.
                break;
            }
        }

        CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeTopic);
        adapter.replaceAll(myLikeArticleList);
        adapter.notifyDataSetChanged();
        no_data_hint.setVisibility((myLikeArticleList == null || myLikeArticleList.size() == 0) ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds space above every row except adapter position 0. For example, 5dp at density 2 gives a
     * 10 px gap between rows and none above the first.
     */
    private class SpaceItemDecoration
            extends RecyclerView.ItemDecoration {

        private int space;

        SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * After a removal, if the rows no longer fill the screen and a footer exists, this either
     * starts the next page load (hasNextPage "1") or drops the footer. Any exception is logged and
     * the check is skipped.
     */
    private void isNeedToLoadMore() {
        try {
            boolean isNeedToLoadMore = adapter.canNotFullScreen(linearLayoutManager);
            if (adapter != null && adapter.hasFooterView() && isNeedToLoadMore) {
                if ("1".equals(bReformer.hasNextPage)) {
                    adapter.setLoadingMore(true);
                } else {
                    adapter.removeFooterView();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
