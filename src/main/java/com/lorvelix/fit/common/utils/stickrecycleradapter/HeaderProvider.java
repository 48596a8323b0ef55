/*
 * Contract for getting a header view for a RecyclerView position, with an invalidate hook.
 */
package com.lorvelix.fit.common.utils.stickrecycleradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface HeaderProvider {
    void invalidate();
    View getHeader(RecyclerView parent, int position);
}
