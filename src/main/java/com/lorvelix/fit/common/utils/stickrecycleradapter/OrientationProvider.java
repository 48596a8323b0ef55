/*
 * Contract that reports a RecyclerView's layout orientation, HORIZONTAL or VERTICAL, and whether
 * its layout is reversed.
 */
package com.lorvelix.fit.common.utils.stickrecycleradapter;

import androidx.recyclerview.widget.RecyclerView;

public interface OrientationProvider {

    /**
     *
     * @param recyclerView
     * @return RecyclerView.HORIZONTAL or RecyclerView.VERTICAL
     */
    int getOrientation(RecyclerView recyclerView);

    boolean isReverseLayout(RecyclerView recyclerView);
}
