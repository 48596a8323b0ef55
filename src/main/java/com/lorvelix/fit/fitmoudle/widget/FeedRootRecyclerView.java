package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Vertical feed list whose items hold horizontal lists. A horizontal child that starts dragging
 * asks its parents not to intercept; this list ignores that request, so a mostly vertical drag
 * that began on a child still scrolls the feed. BetterRecyclerView's slop check leaves mostly
 * horizontal drags to the child.
 */
public class FeedRootRecyclerView extends BetterRecyclerView {

    public FeedRootRecyclerView(Context context) {
        this(context, null);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedRootRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // Not passed on: this list keeps deciding for itself, and its parents keep theirs.
    }
}
