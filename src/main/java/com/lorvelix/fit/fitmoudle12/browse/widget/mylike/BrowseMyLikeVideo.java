/*
 * Shows the user's liked videos as a pull-to-refresh, page-by-page list, and opens a detail screen
 * for a chosen video. Requests go through the presenter, and its results come back through
 * getDataSuccess or getDataFail. The RecyclerView's tag marks a pending load-more request.
 * loadMore sets it, a response with no tag replaces the list, and every response clears it. A
 * refresh that arrives during a load-more is held in refreshAfterLoadMore and sent once that
 * response is handled. A long click removes the item from the list right away, and refreshLayout
 * applies like changes made on other screens.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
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
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseMyLikeVideoAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

public class BrowseMyLikeVideo extends BaseNavView implements OnRefreshListener, BrowseMyLikeVideoAdapter.OnBrowseMyLikeVideoClickListener
{
    private PresenterInterface presenter;
    private RecyclerView swipe_target;
    private TextView no_data_hint;
    private LottieAnimationView loading_view;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ArrayList<BrowseEntity> myLikeVideoList;
    private BrowseMyLikeVideoAdapter adapter;
    private RelativeLayout no_network_layout;
    /**
     * Ensures the loading animation is shown only by the first getBrowseVideoData call that
     * reaches the network; the offline branch also clears it.
     */
    private boolean isFirstInit = true;
    /**
     * Set when a refresh is requested while a load-more is pending, and consumed by
     * refreshAfterPendingLoadMore.
     */
    private boolean refreshAfterLoadMore;
    private LinearLayoutManager linearLayoutManager;
    private BrowseInterface browseInterface;
    private DialogInterface dialog;
    /**
     * Holds the last page handled. The posted end-of-list check and isNeedToLoadMore read its
     * hasNextPage later.
     */
    private BrowseVideoListReformer bReformer;
    private Context mContext;

    /**
     * Builds the whole view tree immediately; no data is requested until getBrowseVideoData or the
     * retry button runs.
     */
    public BrowseMyLikeVideo(Context context)
    {
        super(context);
        this.mContext = context;
        this.addView(onCreateView());
    }

    /**
     * Every item uses the same row layout, because getLayoutId ignores the type it is given.
     */
    private IMulItemViewType<BrowseEntity> multiItemViewType = new IMulItemViewType<BrowseEntity>()
    {
        @Override
        public int getViewTypeCount()
        {
            return 1;
        }

        @Override
        public int getItemViewType(int postion, BrowseEntity video)
        {
            return postion;
        }

        @Override
        public int getLayoutId(int type)
        {
            return R.layout.browse_mylike_video_item01;
        }
    };

    private View onCreateView()
    {
        dialog = new DialogManager();
        // Both presenters receive this view, so their responses return to getDataSuccess or
        // getDataFail.
        presenter = new PresenterImpl(this);
        browseInterface = new BrowsePresenter(this);
        myLikeVideoList = (myLikeVideoList == null ? new ArrayList<>() : myLikeVideoList);
        View view = LayoutInflater.from(mContext).inflate(R.layout.browse_mylike_video, null);
        no_data_hint = view.findViewById(R.id.no_data_hint);
        loading_view = view.findViewById(R.id.loading_view);
        swipe_target = view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        no_network_layout = view.findViewById(R.id.no_network_layout);
        TextView refresh_btn = view.findViewById(R.id.refresh_btn);
        // The retry button on the no-network page. Unlike getBrowseVideoData, it requests even
        // when the list already has items, and it always shows the loading animation.
        refresh_btn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v)
            {
                if(CompDeviceInfoUtils.checkNetwork())
                {
                    no_network_layout.setVisibility(View.INVISIBLE);
                    no_data_hint.setVisibility(View.INVISIBLE);

                    if(swipeToLoadLayout.isRefreshing())
                    {
                        swipeToLoadLayout.setRefreshing(false);
                    }

                    AnimationUtil.showLoadingUI(loading_view);
                    // No inputDate is set, unlike loadMore, which sends the last item's inputDate.
                    presenter.getLikeVideo(new RequestModel(), mContext);
                }
                else
                {
                    // Offline, the toast is shown and the no-network layout stays visible, with
                    // the empty hint hidden so that the two do not overlap.
                    ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.common_005));
                    no_data_hint.setVisibility(View.INVISIBLE);
                    no_network_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter = new BrowseMyLikeVideoAdapter(mContext, myLikeVideoList, multiItemViewType,this);
        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener()
        {
            @Override
            public void onLoadMore()
            {
                // Paging is driven by the adapter's load-more footer; the failure and success
                // hooks are left empty.
                loadMore();
            }

            @Override
            public void onLoadFailed()
            {

            }

            @Override
            public void onLoadSucceed()
            {

            }
        });

        linearLayoutManager = new LinearLayoutManager(mContext);
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.setAdapter(adapter);
        swipe_target.setItemAnimator(new DefaultItemAnimator());
        return view;
    }

    /**
     * 获取网络数据
     * 列表已有数据时不再重复请求
     */
    public void getBrowseVideoData()
    {
        // The network is checked first, so when offline the no-network layout is shown even if the
        // list already has items.
        if(CompDeviceInfoUtils.checkNetwork())
        {
            no_network_layout.setVisibility(View.INVISIBLE);
            no_data_hint.setVisibility(View.INVISIBLE);

            if(myLikeVideoList != null && myLikeVideoList.size() > 0)
            {
                return;
            }

            // Later calls, for example after unliking has emptied the list, request without the
            // loading animation.
            if(isFirstInit)
            {
                isFirstInit = false;
                AnimationUtil.showLoadingUI(loading_view);
            }

            if(swipeToLoadLayout.isRefreshing())
            {
                swipeToLoadLayout.setRefreshing(false);
            }

            presenter.getLikeVideo(new RequestModel(), mContext);
        }
        else
        {
            isFirstInit = false;
            no_data_hint.setVisibility(View.INVISIBLE);
            no_network_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRefresh()
    {
        // A pending load-more response must not be mixed with a refresh, so the refresh is sent
        // once that response has come.
        if(swipe_target.getTag() != null)
        {
            refreshAfterLoadMore = true;
            return;
        }
        // The tag is null here, so getDataSuccess clears the list before adding this page.
        presenter.getLikeVideo(new RequestModel(), mContext);
    }

    public void loadMore()
    {
        // An empty list sends nothing, because there is no last item to take a cursor from.
        if(myLikeVideoList != null && myLikeVideoList.size() > 0)
        {
            swipe_target.setTag("loader.more");
            RequestModel requestModel = new RequestModel();
            // The cursor is the inputDate of the last loaded item; with 20 items, item 19's
            // inputDate is sent.
            requestModel.inputDate = myLikeVideoList.get(myLikeVideoList.size() - 1).inputDate;
            presenter.getLikeVideo(requestModel, mContext);
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer)
    {
        // Other result types skip the list update but still replay a deferred refresh below.
        if (reformer instanceof BrowseVideoListReformer)
        {
            this.bReformer = (BrowseVideoListReformer)reformer;
            AnimationUtil.closeInitLoadingUI(loading_view);

            if(swipeToLoadLayout.isRefreshing())
            {
                swipeToLoadLayout.setRefreshing(false);
            }

            // A null tag means this answers a first load or refresh, so the list is replaced. A
            // non-null tag means a load-more, so the page is appended.
            if(swipe_target.getTag() == null)
            {
                myLikeVideoList.clear();
            }

            // The tag is cleared before the deferred refresh at the end of this method, so
            // onRefresh sends that refresh instead of deferring it again.
            swipe_target.setTag(null);

            // Items are only added when the page has any. The adapter always takes the current
            // list, so an emptied list is shown as empty.
            if (bReformer.lstVideo != null && bReformer.lstVideo.size()>0)
            {
                myLikeVideoList.addAll(bReformer.lstVideo);
            }
            adapter.replaceAll(myLikeVideoList);

            // Posted to run after the adapter update. Any hasNextPage other than "1", including
            // null, ends paging: "1" keeps the footer active, and "0" ends it.
            swipe_target.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (adapter!=null)
                    {
                        adapter.setEnd(!"1".equals(bReformer.hasNextPage));
                        adapter.setLoadingMore(false);
                    }
                }
            });

            no_data_hint.setVisibility((myLikeVideoList != null && myLikeVideoList.size() != 0) ? View.GONE : View.VISIBLE);
        }
        refreshAfterPendingLoadMore();
    }

    @Override
    public <T> void getDataFail(T errMsg)
    {
        // The tag is cleared so the next response counts as a fresh load and a deferred refresh
        // can be sent.
        swipe_target.setTag(null);

        if(swipeToLoadLayout.isRefreshing())
        {
            swipeToLoadLayout.setRefreshing(false);
        }

        AnimationUtil.closeInitLoadingUI(loading_view);
        if (adapter != null)
        {
            adapter.setLoadingMore(false);
        }
        refreshAfterPendingLoadMore();
    }

    private void refreshAfterPendingLoadMore()
    {
        // The flag is reset before onRefresh, so each deferred refresh is sent once.
        if(refreshAfterLoadMore)
        {
            refreshAfterLoadMore = false;
            onRefresh();
        }
    }

    @Override
    public void onVideoItemClick(View v, final String strTpcId, String strImgUrl, int curIndex)
    {
        // The detail screen receives the whole current list and the clicked index, not just one
        // video.
        BrowseVideoListReformer videoBuilder = new BrowseVideoListReformer();
        videoBuilder.curPlayIndex = curIndex;
        videoBuilder.lstWeekVideo = myLikeVideoList;

        Intent videoDetailsIntent = new Intent(mContext, BrowseVideoDetailsActivity.class);
        videoDetailsIntent.putExtra("tpc.id", strTpcId);
        videoDetailsIntent.putExtra("video.img", strImgUrl);
        videoDetailsIntent.putExtra("video.list.reformer", videoBuilder);

        // The tapped view's size and screen position are passed on with the video.
        // overridePendingTransition(0, 0) turns off the default window animation.
        int[] showImgWandH = getShowImgWandH(v);
        videoDetailsIntent.putExtra("width", showImgWandH[0]);
        videoDetailsIntent.putExtra("height", showImgWandH[1]);

        int[] location = new int[2];
        v.getLocationOnScreen(location);
        videoDetailsIntent.putExtra("locationX", location[0]);
        videoDetailsIntent.putExtra("locationY", location[1]);
        mContext.startActivity(videoDetailsIntent);
        ((Activity) mContext).overridePendingTransition(0, 0);
    }

    private int[] getShowImgWandH(View v)
    {
        return new int[]{v.getWidth(), v.getHeight()};
    }

    @Override
    public void onVideoItemLongClick(final String strTpcId, final int curIndex)
    {
        // The dialog has two entries. Only index 0 acts; any other index does nothing.
        String [] dialogItems = {mContext.getResources().getString(R.string.model12_031), mContext.getResources().getString(R.string.common_003)};

        FitInterfaceUtils.DialogListener dialogListener = new FitInterfaceUtils.DialogListener(){
            @Override
            public void onDialogClick(android.content.DialogInterface dialog, int index)
            {
                if(index == 0 && myLikeVideoList !=null && myLikeVideoList.size()>index)
                {
                    RequestModel requestModel = new RequestModel();
                    requestModel.contentId = strTpcId;
                    requestModel.likeType = "1";
                    requestModel.flg = "0";
                    // Sends the request with likeType "1" and flg "0" without waiting for its
                    // result, then removes the item locally by curIndex.
                    browseInterface.addLike(requestModel, mContext);

                    myLikeVideoList.remove(curIndex);
                    adapter.replaceAll(myLikeVideoList);

                    // After 200 ms, the list is checked to see whether it still fills the screen;
                    // a removal can leave it short enough to need the next page.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            isNeedToLoadMore();
                        }
                    }, 200);
                    // Drops the stored data for the liked-video URL, as refreshLayout also does
                    // after a change.
                    CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeVideo);
                    no_data_hint.setVisibility((myLikeVideoList != null && myLikeVideoList.size() != 0) ? View.GONE: View.VISIBLE);
                }
            }
        };
        dialog.createDialog(dialogListener, mContext,dialogItems);
    }

    public void refreshLayout(BrowseEventEntity entity)
    {
        // Nothing happens, not even the cache clear, when the list is empty or entity is null.
        if(myLikeVideoList != null && myLikeVideoList.size()!= 0 && entity != null)
        {
            for(BrowseEntity data : myLikeVideoList)
            {
                // Only the first item with a matching tpcId changes. The break right after the
                // removal stops the for-each from advancing over a modified list, which would
                // throw ConcurrentModificationException.
                if(data.tpcId.equals(entity.tpcId))
                {
                    // An isLike of "0" removes the item; any other value only copies the new like
                    // count.
                    if("0".equals(entity.isLike))
                    {
                        myLikeVideoList.remove(data);
                    }
                    else
                    {
                        data.likeNum = entity.strLikeNum;
                    }
                    break;
                }
            }

            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetLikeVideo);
            adapter.replaceAll(myLikeVideoList);
            adapter.notifyDataSetChanged();
            no_data_hint.setVisibility((myLikeVideoList != null && myLikeVideoList.size() != 0) ? View.GONE : View.VISIBLE);
        }
    }

    private void isNeedToLoadMore() {
        try {
            // With the footer present and the rows no longer filling the screen, a further page
            // either starts loading or the footer is removed. Any exception, including from
            // bReformer, is only logged.
            boolean notFullScreen = adapter.canNotFullScreen(linearLayoutManager);
            if (adapter != null && adapter.hasFooterView() && notFullScreen) {
                if ("1".equals(bReformer.hasNextPage)) {
                    adapter.setLoadingMore(true);
                } else {
                    adapter.removeFooterView();
                }
            }
        }catch (Exception e){
            LogUtils.e(e);
        }
    }
}
