/*
 * Linear layout manager whose smooth scroll puts the target item's centre on the centre of the
 * list, moving more slowly than the default scroller.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 柱状图的 LayoutManager: a smooth scroll to a bar ends with that bar in the middle.
 */
public class HistogramLinearLayoutManager extends LinearLayoutManager {

    public HistogramLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                // Difference of the two centres: a list from 0 to 1000 and an item from 100 to 200
                // give 500 - 150 = 350 pixels.
                return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel; the library default is 25f per densityDpi, so this runs
                // four times slower.
                return 100f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
