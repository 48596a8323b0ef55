/*
 * Adapter decorator that appends one footer row after the wrapped adapter's items and forwards
 * everything else to it. Binding the footer posts the onLoadMore callback. The waiting flag then
 * blocks further requests until the wrapped adapter reports inserted items or a full change.
 * LoadMoreWrapper sets loadMoreEnabled, showNoMoreEnabled, onLoadMore and waiting directly from
 * the same package.
 */
package com.lorvelix.fit.common.utils.loadMoreAdapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;

/**
 * 给一个列表Adapter加上底部"加载更多"一行：该行显示出来时（滑到底部）通知 LoadMoreWrapper 加载下一页。
 * 加载关闭后底部行隐藏，或在 showNoMore 时显示"没有更多了"。
 */
public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer; the wrapped adapter must not return this value from
     * getItemViewType, or its rows would be treated as footers.
     */
    private static final int TYPE_LOAD_MORE = -0x200;
    @SuppressWarnings("rawtypes")
    private final RecyclerView.Adapter inner;
    /**
     * True shows the spinner and allows loading; false shows the no-more text if showNoMoreEnabled
     * is set, and otherwise leaves the footer empty.
     */
    boolean loadMoreEnabled = true;
    boolean showNoMoreEnabled = true;
    /**
     * Set by LoadMoreWrapper; while it is null the footer never asks for a page.
     */
    Runnable onLoadMore;
    /** Set when a page is asked for; the wrapped list changing (the page arriving) clears it. */
    boolean waiting;

    @SuppressWarnings("rawtypes")
    public LoadMoreAdapter(RecyclerView.Adapter adapter) {
        this.inner = adapter;
        // The wrapped list's changes move the footer too, so they are passed on whole
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // A full change counts as a page arriving, so loading may be triggered again.
                waiting = false;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // The footer comes after every wrapped item, so wrapped positions equal outer
                // positions and range events pass through unchanged; changes and removals leave
                // waiting as it was.
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                waiting = false;
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is passed on as a full refresh, and waiting is not cleared here.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer; an empty wrapped list still yields a count of 1.
        return inner.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index inner.getItemCount(). Example: with 10 items, positions 0 to 9
        // are wrapped rows and position 10 is the footer.
        return position == inner.getItemCount() ? TYPE_LOAD_MORE : inner.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != TYPE_LOAD_MORE) return inner.onCreateViewHolder(parent, viewType);
        // The footer is built in code with the spinner as child 0 and the text as child 1;
        // onBindViewHolder finds them by index, so this order must stay.
        FrameLayout footer = new FrameLayout(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ProgressBar loading = new ProgressBar(parent.getContext());
        footer.addView(loading, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView noMore = new TextView(parent.getContext());
        noMore.setText(R.string.load_more_no_more);
        footer.addView(noMore, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // ViewHolder is abstract, so an empty anonymous subclass is enough for the footer.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by the holder's view type, which was set when the holder was
        // created.
        if (holder.getItemViewType() != TYPE_LOAD_MORE) {
            inner.onBindViewHolder(holder, position);
            return;
        }
        ViewGroup footer = (ViewGroup) holder.itemView;
        footer.getChildAt(0).setVisibility(loadMoreEnabled ? View.VISIBLE : View.GONE);
        // Enabled shows only the spinner; disabled with showNoMore shows only the text; disabled
        // without it hides both.
        footer.getChildAt(1).setVisibility(!loadMoreEnabled && showNoMoreEnabled ? View.VISIBLE : View.GONE);
        // The footer comes into view only when the list is scrolled to its end
        if (loadMoreEnabled && !waiting && inner.getItemCount() > 0 && onLoadMore != null) {
            // An empty list never triggers loading here, so the first page must be requested
            // elsewhere. Setting waiting before posting stops repeated binds from queuing the
            // callback again.
            waiting = true;
            // Posting runs the callback after the current bind, outside RecyclerView's layout
            // pass, where notifying adapter changes is not allowed.
            footer.post(onLoadMore);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // RecyclerView calls these only on the adapter set on it, which is this wrapper, so they
        // are forwarded for the wrapped adapter to see.
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }
}
