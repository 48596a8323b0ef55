/*
 * One runnable posted on this view drives the rotation: startScroll stores the page count and
 * queues it, and each run advances a page and queues itself again. Touch and detach only remove or
 * requeue that runnable.
 */
package com.lorvelix.fit.business.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自动轮播的 ViewPager：startScroll 之后每隔几秒翻到下一页，最后一页之后回到第一页；
 * 手指按住时暂停，离开窗口时停止。
 */
public class WholeAutoScrollViewPager extends ViewPager {

    private static final long INTERVAL = 4000;
    private int pageCount;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (pageCount > 1) {
                // Wraps by modulo: with 3 pages, page 2 goes to 0. A count of 0 or 1 ends the
                // chain.
                setCurrentItem((getCurrentItem() + 1) % pageCount, true);
                postDelayed(this, INTERVAL);
            }
        }
    };

    public WholeAutoScrollViewPager(Context context) {
        super(context);
    }

    public WholeAutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startScroll(int pageCount) {
        this.pageCount = pageCount;
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(next);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Restarts with the stored count, so rotation resumes a full interval after release.
            // If startScroll was never called, the count is 0 and nothing moves.
            startScroll(pageCount);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
