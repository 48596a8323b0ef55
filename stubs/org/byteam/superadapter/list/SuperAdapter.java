// Stand-in for the older SuperAdapter library's ListView package (not served): a ListView adapter.
package org.byteam.superadapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of items: each row is inflated from the layout of its type and
 * bound in onBind; a recycled row keeps its BaseViewHolder in its tag.
 */
public abstract class SuperAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mList;
    protected IMultiItemViewType<T> mMultiItemViewType;
    protected LayoutInflater mLayoutInflater;

    public SuperAdapter(Context context, List<T> items, IMultiItemViewType<T> multiItemViewType) {
        mContext = context;
        mList = items == null ? new ArrayList<T>() : items;
        mMultiItemViewType = multiItemViewType;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /** Every row from the one layout layoutResId. */
    public SuperAdapter(Context context, List<T> items, final int layoutResId) {
        this(context, items, new IMultiItemViewType<T>() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public int getItemViewType(int position, T t) {
                return 0;
            }

            @Override
            public int getLayoutId(int viewType) {
                return layoutResId;
            }
        });
    }

    public List<T> getAllData() {
        return mList;
    }

    public void addAll(List<T> items) {
        mList.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        mList.clear();
        addAll(items);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    /** Binds one row: its type, holder, position and item. */
    protected abstract void onBind(int viewType, BaseViewHolder holder, int position, T item);

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return mMultiItemViewType.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mMultiItemViewType.getItemViewType(position, mList.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BaseViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(mMultiItemViewType.getLayoutId(viewType), parent, false);
            holder = new BaseViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        onBind(viewType, holder, position, mList.get(position));
        return convertView;
    }
}
