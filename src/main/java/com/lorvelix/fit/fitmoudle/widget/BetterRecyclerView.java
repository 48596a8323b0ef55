/*
 * A RecyclerView that tracks the starting point of one pointer and its own copy of the touch slop,
 * so that it intercepts a move only when the move should start a drag. ACTION_DOWN and
 * ACTION_POINTER_DOWN record the pointer and its start position. ACTION_MOVE compares the distance
 * moved with mTouchSlop along the axes the layout manager supports. The constructor seeds
 * mTouchSlop with the default scaled slop.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BetterRecyclerView extends RecyclerView {
    /**
     * Marks that no pointer is tracked; real pointer ids are never negative.
     */
    private static final int INVALID_POINTER = -1;
    private int mTouchSlop;
    private int mScrollPointerId = INVALID_POINTER;
    /**
     * Start coordinates rounded to the nearest pixel and used as the origin for dx and dy during
     * ACTION_MOVE.
     */
    private int mInitialTouchX, mInitialTouchY;

    public BetterRecyclerView(Context context) {
        this(context, null);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BetterRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    // keeps a local copy of the touch slop in sync with the one RecyclerView uses
    @Override
    public void setScrollingTouchSlop(int slop) {
        super.setScrollingTouchSlop(slop);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Any other slop value leaves mTouchSlop unchanged, even though super has already applied
        // it.
        switch (slop) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                mTouchSlop = vc.getScaledPagingTouchSlop();
                break;
        }
    }

    // only intercepts a move once it exceeds the touch slop along a direction the layout manager can scroll
    @SuppressWarnings("deprecation")
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture always tracks the first pointer. Adding 0.5f before truncation
                // rounds the position, so 10.6 becomes 11.
                mScrollPointerId = e.getPointerId(0);
                mInitialTouchX = (int) (e.getX() + 0.5f);
                mInitialTouchY = (int) (e.getY() + 0.5f);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                final int index = e.findPointerIndex(mScrollPointerId);
                // If the tracked pointer is not present in this event, the move is not
                // intercepted.
                if (index < 0) {
                    return false;
                }
                final int x = (int) (e.getX(index) + 0.5f);
                final int y = (int) (e.getY(index) + 0.5f);
                // Once a drag is in progress, the decision is left entirely to RecyclerView.
                if (getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    // getLayoutManager() must be non-null here, or this throws
                    // NullPointerException.
                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();
                    boolean startScroll = false;
                    // Take a horizontal-only list with a slop of 8, dx = 20 and dy = 30. The first
                    // test fails because 20 < 30 and the list cannot scroll vertically, and the
                    // second test fails because vertical scrolling is off, so the move stays with
                    // the children. When both axes scroll, passing the slop on either axis is
                    // enough.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Passing the slop is necessary but not sufficient; RecyclerView's own
                    // interception must also agree.
                    if (startScroll && super.onInterceptTouchEvent(e)) {
                        return true;
                    }
                } else {
                    return super.onInterceptTouchEvent(e);
                }
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // The new pointer replaces the tracked one and resets the start point. With no
                // break, control falls into default, so super also sees the event.
                mScrollPointerId = e.getPointerId(actionIndex);
                mInitialTouchX = (int) (e.getX(actionIndex) + 0.5f);
                mInitialTouchY = (int) (e.getY(actionIndex) + 0.5f);
            default:
                return super.onInterceptTouchEvent(e);
        }
        return false;
    }
}
