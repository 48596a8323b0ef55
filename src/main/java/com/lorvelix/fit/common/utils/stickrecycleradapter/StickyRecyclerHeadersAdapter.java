/*
 * Adapter contract for sticky headers: maps each position to a header id and creates and binds
 * header view holders of type VH.
 */
package com.lorvelix.fit.common.utils.stickrecycleradapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
