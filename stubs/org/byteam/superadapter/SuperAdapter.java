// Stand-in for the SuperAdapter library (not served): one adapter for RecyclerView and ListView.
package org.byteam.superadapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of items, usable as a RecyclerView adapter and as a ListView/GridView
 * adapter. Rows are inflated from one layout, or per view type through an IMulItemViewType, and
 * bound in onBind.
 * <p>
 * On a RecyclerView it can show one header view and one footer view: they take adapter positions
 * 0 and getItemCount() - 1, so data item i sits at position i + 1 while a header is set.
 * getItemCount() counts them, getCount() and getItem(int) work on the data alone. onBind and the
 * item click listener get the adapter position.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> implements ListAdapter {

    private static final int TYPE_HEADER = -0x100;
    private static final int TYPE_FOOTER = -0x101;

    protected Context mContext;
    protected List<T> mList;
    protected int mLayoutResId;
    protected IMulItemViewType<T> mMulItemViewType;
    protected LayoutInflater mLayoutInflater;

    private View mHeaderView;
    private View mFooterView;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private boolean mLoadAnimation;
    // Observers registered by ListView/GridView.
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        this(context, items, layoutResId, null);
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this(context, items, 0, mulItemViewType);
    }

    private SuperAdapter(Context context, List<T> items, int layoutResId, IMulItemViewType<T> mulItemViewType) {
        mContext = context;
        // The caller's list is kept, not copied: changes made to it show after a notify call.
        mList = items == null ? new ArrayList<T>() : items;
        mLayoutResId = layoutResId;
        mMulItemViewType = mulItemViewType;
        mLayoutInflater = LayoutInflater.from(context);
        // Every notify* call of the RecyclerView side also reaches the ListView observers.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mDataSetObservable.notifyChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                mDataSetObservable.notifyChanged();
            }
        });
    }

    /**
     * Binds one data item. layoutPosition is the adapter position (the header counts).
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return mContext;
    }

    public List<T> getData() {
        return mList;
    }

    public List<T> getList() {
        return mList;
    }

    // ---------------------------------------------------------------- data

    public void addAll(List<T> items) {
        if (items != null) {
            mList.addAll(items);
        }
        notifyDataSetHasChanged();
    }

    public void remove(int index) {
        mList.remove(index);
        notifyDataSetHasChanged();
    }

    /**
     * Shows the items of the given list in place of the current ones.
     */
    public void replaceAll(List<T> items) {
        if (items != mList) {
            mList.clear();
            if (items != null) {
                mList.addAll(items);
            }
        }
        notifyDataSetHasChanged();
    }

    public void clear() {
        mList.clear();
        notifyDataSetHasChanged();
    }

    /** Items fade in as they come into view. */
    public void enableLoadAnimation() {
        mLoadAnimation = true;
    }

    /**
     * Tells the RecyclerView and any ListView that the data changed.
     */
    public void notifyDataSetHasChanged() {
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- header and footer

    public void addHeaderView(View header) {
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A second call here swaps the header and reports position 0 as changed. The library's
        // SuperAdapter instead throws an IllegalStateException when a header view is already
        // added.
        boolean had = hasHeaderView();
        mHeaderView = header;
        if (had) {
            notifyItemChanged(0);
        } else {
            notifyItemInserted(0);
        }
    }

    public boolean removeHeaderView() {
        if (!hasHeaderView()) {
            return false;
        }
        mHeaderView = null;
        notifyItemRemoved(0);
        return true;
    }

    public boolean hasHeaderView() {
        return mHeaderView != null;
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void addFooterView(View footer) {
        if (footer.getLayoutParams() == null) {
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A second call here swaps the footer and reports the last position as changed. The
        // library's SuperAdapter instead throws an IllegalStateException when a footer view is
        // already added.
        boolean had = hasFooterView();
        mFooterView = footer;
        if (had) {
            notifyItemChanged(getItemCount() - 1);
        } else {
            notifyItemInserted(getItemCount() - 1);
        }
    }

    public boolean removeFooterView() {
        if (!hasFooterView()) {
            return false;
        }
        int position = getItemCount() - 1;
        mFooterView = null;
        notifyItemRemoved(position);
        return true;
    }

    public boolean hasFooterView() {
        return mFooterView != null;
    }

    public View getFooterView() {
        return mFooterView;
    }

    private int getHeaderCount() {
        return hasHeaderView() ? 1 : 0;
    }

    // ---------------------------------------------------------------- listeners

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * The RecyclerView's layout manager, or null while the adapter is not set on a RecyclerView.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    private void bindItemClick(final SuperViewHolder holder, final int viewType, final int position, final boolean fromRecycler) {
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int clicked = fromRecycler ? holder.getAdapterPosition() : position;
                    if (mOnItemLongClickListener == null || clicked == RecyclerView.NO_POSITION) return false;
                    mOnItemLongClickListener.onItemLongClick(v, viewType, clicked);
                    return true;
                }
            });
        }
        if (mOnItemClickListener == null) {
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clicked = fromRecycler ? holder.getAdapterPosition() : position;
                if (mOnItemClickListener != null && clicked != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, viewType, clicked);
                }
            }
        });
    }

    private int getDataViewType(int dataPosition) {
        return mMulItemViewType == null ? 0 : mMulItemViewType.getItemViewType(dataPosition, mList.get(dataPosition));
    }

    private SuperViewHolder createItemHolder(ViewGroup parent, int viewType) {
        int layoutId = mMulItemViewType == null ? mLayoutResId : mMulItemViewType.getLayoutId(viewType);
        return new SuperViewHolder(mLayoutInflater.inflate(layoutId, parent, false));
    }

    // ---------------------------------------------------------------- RecyclerView

    @Override
    public int getItemCount() {
        return mList.size() + getHeaderCount() + (hasFooterView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeaderView() && position == 0) {
            return TYPE_HEADER;
        }
        if (hasFooterView() && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return getDataViewType(position - getHeaderCount());
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            SuperViewHolder holder = new SuperViewHolder(viewType == TYPE_HEADER ? mHeaderView : mFooterView);
            // Not pooled: a later header or footer view gets a holder of its own.
            holder.setIsRecyclable(false);
            return holder;
        }
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            return;
        }
        onBind(holder, viewType, position, mList.get(position - getHeaderCount()));
        bindItemClick(holder, viewType, position, true);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Header and footer take a whole row of a grid.
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            final GridLayoutManager.SpanSizeLookup itemLookup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return itemLookup.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    @Override
    public void onViewAttachedToWindow(SuperViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int viewType = holder.getItemViewType();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (mLoadAnimation && viewType != TYPE_HEADER && viewType != TYPE_FOOTER) {
            android.view.animation.AlphaAnimation fadeIn = new android.view.animation.AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            holder.itemView.startAnimation(fadeIn);
        }
        if ((viewType == TYPE_HEADER || viewType == TYPE_FOOTER) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    // ---------------------------------------------------------------- ListView

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public boolean isEmpty() {
        return getCount() == 0;
    }

    @Override
    public int getViewTypeCount() {
        return mMulItemViewType == null ? 1 : mMulItemViewType.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getDataViewType(position);
        SuperViewHolder holder;
        if (convertView == null) {
            holder = createItemHolder(parent, viewType);
            holder.itemView.setTag(holder);
        } else {
            holder = (SuperViewHolder) convertView.getTag();
        }
        onBind(holder, viewType, position, mList.get(position));
        bindItemClick(holder, viewType, position, false);
        return holder.itemView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

}
