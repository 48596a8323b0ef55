/*
 * Connects a LoadMoreAdapter to a listener and a RecyclerView. It installs the adapter's
 * onLoadMore runnable and toggles the adapter's flags, rebinding the footer when loading is
 * switched on or off.
 */
package com.lorvelix.fit.common.utils.loadMoreAdapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 把 LoadMoreAdapter 装到 RecyclerView 上，滑到底部时回调 OnLoadMoreWarpperListener.onLoadMore。
 * setLoadMoreEnabled(false) 停止加载（最后一页），setShowNoMoreEnabled 决定此时是否显示"没有更多了"。
 */
public class LoadMoreWrapper {

    public interface OnLoadMoreWarpperListener {
        void onLoadMore();
    }

    private final LoadMoreAdapter loadMoreAdapter;

    public LoadMoreWrapper(LoadMoreAdapter adapter, final OnLoadMoreWarpperListener listener) {
        this.loadMoreAdapter = adapter;
        adapter.onLoadMore = new Runnable() {
            @Override
            public void run() {
                // loadMoreEnabled is checked again when the posted runnable runs, because loading
                // may have been switched off between the footer's bind and this moment.
                if (loadMoreAdapter.loadMoreEnabled && listener != null) listener.onLoadMore();
            }
        };
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Returns early when nothing changes, so the footer is not rebound without need.
        if (loadMoreAdapter.loadMoreEnabled == enabled) return;
        loadMoreAdapter.loadMoreEnabled = enabled;
        // Clearing waiting means that when loading is switched back on, the next footer bind can
        // request a page.
        loadMoreAdapter.waiting = false;
        // The last position is always the footer, so this rebinds only the footer to swap between
        // the spinner and the text.
        loadMoreAdapter.notifyItemChanged(loadMoreAdapter.getItemCount() - 1);
    }

    public void setShowNoMoreEnabled(boolean enabled) {
        // No rebind is triggered, so the change shows at the footer's next bind.
        loadMoreAdapter.showNoMoreEnabled = enabled;
    }

    public void into(RecyclerView recyclerView) {
        recyclerView.setAdapter(loadMoreAdapter);
    }
}
