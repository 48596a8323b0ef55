/*
 * Both startScroll overloads drop any duration from the caller and use mDuration instead, 250 ms
 * until setmDuration changes it.
 */
package com.lorvelix.fit.business.search.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * ViewPager 翻页用的 Scroller：每次翻页都用 setmDuration 设定的时长（毫秒）
 */
public class WholeFixSpeedScroller extends Scroller {

    private int mDuration = 250;

    public WholeFixSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * Takes effect on scrolls started after the call; a scroll already running keeps its duration.
     */
    public void setmDuration(int duration) {
        this.mDuration = duration;
    }
}
