/*
 * Adapter contract for a list with sticky headers, adding a header view factory and a per-position
 * header id to a standard ListAdapter.
 */
package com.lorvelix.fit.fitmoudle.widget.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 获取头布局
     */
    View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 获取头布局id
     */
    long getHeaderId(int position);
}
