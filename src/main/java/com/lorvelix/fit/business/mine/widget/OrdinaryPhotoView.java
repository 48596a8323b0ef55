/*
 * Shows a paged photo album list, asking the mine presenter for photo type "0" and drawing the
 * pages with sticky headers and a load-more footer. setOrdinaryPhotoData, refreshData or the
 * refresh button starts a first-page request, and getDataSuccess builds the adapter, header
 * decoration and load-more wrapper on the first non-null result. After that it either appends or
 * replaces the list. The recycler view's tag marks a pending load-more request: onLoadMore sets
 * it, and each success or failure clears it. lastId carries the paging cursor from one response
 * into the next load-more request.
 */
package com.lorvelix.fit.business.mine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.activity.MineFitnessPhotoAlbumActivity;
import com.lorvelix.fit.business.mine.adapter.MinePhotoAlbumAdapter;
import com.lorvelix.fit.common.model.FitnessPicModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.FitnessAlbumPhotoReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersDecoration;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class OrdinaryPhotoView extends BaseNavView implements LoadMoreWrapper.OnLoadMoreWarpperListener {
    /**
     * Paging cursor copied from strHisotry on each non-null response and sent as recordDate by
     * onLoadMore; refreshData resets it to "".
     */
    public String lastId;
    private Context mContext;
    private RecyclerView recyclerView;
    private MinePhotoAlbumAdapter adapter;
    private LoadMoreWrapper loadMoreWrapper;
    private RelativeLayout emptyView, no_network_layout;
    /**
     * Stays null until the first non-null response, and is set back to null when a first-page
     * result is null, so the next result rebuilds the whole list.
     */
    private ArrayList<FitnessPicModel> mList;
    private StickyRecyclerHeadersDecoration headersDecor;

    public OrdinaryPhotoView(Context context) {
        super(context);
        this.mContext = context;
        // The page is inflated and attached in the constructor, so the views found in onCreateView
        // exist before any data call touches them.
        this.addView(this.onCreateView());
    }

    private View onCreateView() {
        View viewpagerItem = LayoutInflater.from(mContext).inflate(R.layout.mine_fitness_viewpager_item, null);
        recyclerView = (RecyclerView) viewpagerItem.findViewById(R.id.recycler_view);
        emptyView = (RelativeLayout) viewpagerItem.findViewById(R.id.empty_layout);
        no_network_layout = (RelativeLayout) viewpagerItem.findViewById(R.id.no_network_layout);
        // The refresh button's clicks go through FitAction and arrive in fitOnClick.
        viewpagerItem.findViewById(R.id.refresh_btn).setOnClickListener(new FitAction(this));
        return viewpagerItem;
    }

    public void setOrdinaryPhotoData() {
        // Before any adapter exists and with no network, only the no-network layout is shown and
        // no request is sent.
        if (adapter == null && !CompDeviceInfoUtils.checkNetwork()) {
            no_network_layout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            return;
        }

        // Once the adapter holds items, later calls do not fetch again; an adapter with zero items
        // still triggers a request.
        if (adapter != null && adapter.getItemCount() > 0)
            return;

        RequestModel rModel = new RequestModel();
        rModel.recordDate = "";
        rModel.photoType = "0";
        MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(rModel, mContext);

    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.refresh_btn) {
            // Without a network the method shows a toast and returns before super.fitOnClick, so
            // the base handler is skipped for this click.
            if (!CompDeviceInfoUtils.checkNetwork()) {
                ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.common_005));
                return;
            }

            RequestModel rModel = new RequestModel();
            rModel.recordDate = "";
            rModel.photoType = "0";
            MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(rModel, mContext);
        }

        super.fitOnClick(v);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();

        // The loading animation is shown only before the first adapter exists; the host context is
        // cast to MineFitnessPhotoAlbumActivity for its loader icon.
        if (adapter == null)
            AnimationUtil.showLoadingUI(((MineFitnessPhotoAlbumActivity) mContext).loader_icon);
    }

    @Override
    public <T> void getDataSuccess(T result) {
        AnimationUtil.closeInitLoadingUI(((MineFitnessPhotoAlbumActivity) mContext).loader_icon);

        FitnessAlbumPhotoReformer mModle = (FitnessAlbumPhotoReformer) result;

        // A null result while a load-more is pending turns further paging off. With no load-more
        // pending it shows the empty layout instead. Both paths return early, leaving lastId and
        // super.getDataSuccess untouched.
        if (mModle == null) {
            if (recyclerView.getTag() != null) {
                loadMoreWrapper.setLoadMoreEnabled(false);
                adapter.notifyDataSetChanged();
                recyclerView.setTag(null);
            } else {
                mList = null;
                emptyView.setVisibility(View.VISIBLE);
                no_network_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }
            return;
        }

        // First usable result: the adapter, layout manager, decoration and load-more wrapper are
        // all created here, once, and reused by later responses.
        if (mList == null) {
            mList = mModle.lstAlbum;
            emptyView.setVisibility(View.GONE);
            no_network_layout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            adapter = new MinePhotoAlbumAdapter(null, mContext, mList);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            // Any previous header decoration is removed first, so rebuilding the list does not
            // stack a second decoration on the same view.
            if (headersDecor != null) {
                recyclerView.removeItemDecoration(headersDecor);
            }
            headersDecor = new StickyRecyclerHeadersDecoration(adapter);
            recyclerView.addItemDecoration(headersDecor);

            // Each notifyDataSetChanged makes the decoration drop its cached headers, so sticky
            // headers match the new list.
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    if (headersDecor != null) {
                        headersDecor.invalidateHeaders();
                    }
                }
            });

            recyclerView.setAdapter(adapter);
            loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(adapter), this);
            // The wrapper's "no more" footer is turned off, so an exhausted list simply stops
            // loading.
            loadMoreWrapper.setShowNoMoreEnabled(false);
            loadMoreWrapper.into(recyclerView);
        } else {
            // A set tag means this response is the next page. A page with items is appended, and
            // an empty page turns load-more off. Otherwise the response replaces the whole list
            // and paging is turned back on.
            if (recyclerView.getTag() != null) {
                if (mModle.lstAlbum.size() > 0) {
                    mList.addAll(mModle.lstAlbum);
                    adapter.setList(mList);
                } else {
                    loadMoreWrapper.setLoadMoreEnabled(false);
                }
            } else {
                mList = mModle.lstAlbum;
                emptyView.setVisibility(View.GONE);
                no_network_layout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setList(mList);
                loadMoreWrapper.setLoadMoreEnabled(true);
            }

            adapter.notifyDataSetChanged();
        }

        lastId = mModle.strHisotry;

        // Clearing the tag makes the next response count as a full reload unless onLoadMore sets
        // it again.
        recyclerView.setTag(null);

        super.getDataSuccess(result);
    }

    public void refreshData() {
        lastId = "";
        RequestModel rModel = new RequestModel();
        rModel.recordDate = lastId;
        rModel.photoType = "0";
        MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(rModel, mContext);
    }

    @Override
    public <T> void getDataFail(T errorMsg) {
        super.getDataFail(errorMsg);
        // The tag is also cleared on failure, so a later first-page response is not mistaken for
        // an appended page.
        recyclerView.setTag(null);
        AnimationUtil.closeInitLoadingUI(((MineFitnessPhotoAlbumActivity) mContext).loader_icon);
    }

    @Override
    public void onLoadMore() {
        if (recyclerView == null) {
            return;
        }

        if (CompDeviceInfoUtils.checkNetwork()) {
            // The tag is set before the request so getDataSuccess can tell this page from a
            // reload; it carries lastId as the cursor.
            recyclerView.setTag("load.more");

            RequestModel rModel = new RequestModel();
            rModel.recordDate = lastId;
            rModel.photoType = "0";
            MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(rModel, mContext);
        } else {
            ToastUtils.makeToast(mContext, getResources().getString(R.string.common_005));
        }

    }

}
