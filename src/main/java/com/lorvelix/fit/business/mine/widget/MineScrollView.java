/*
 * Reports scroll changes to one listener and works out when scrolling settles. Each scroll change
 * first moves the optional header down by the new offset, then calls the listener's change,
 * direction and scrolling callbacks in that order. A finger up or cancel starts a 100 ms
 * main-thread poll that fires onScrollStop once two readings match, so a fling is followed to its
 * end. A scroll that no touch ends never reports a stop.
 */
package com.lorvelix.fit.business.mine.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 我的页的滚动视图：报告滚动位置、方向（1 向上 0 向下）、滚动中与停止（手指离开且位置不再变化）。
 * 头部视图随滚动留在原处，由页面决定显示哪一个。
 */
public class MineScrollView extends ScrollView {

    public interface MineScrollViewListener {
        void onScrollChanged(MineScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollDirection(int scrollDirection);

        void onScrolling();

        void onScrollStop();
    }

    private MineScrollViewListener scrollViewListener;
    private View baseHeaderView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int lastY;
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            // Example: the finger lifts at 500 and the check reads 620 after 100 ms, so it polls
            // again. It reads 620 after 200 ms and reports the stop.
            if (lastY == getScrollY()) {
                if (scrollViewListener != null)
                    scrollViewListener.onScrollStop();
            } else {
                lastY = getScrollY();
                handler.postDelayed(this, 100);
            }
        }
    };

    public MineScrollView(Context context) {
        super(context);
    }

    public MineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(MineScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /**
     * 固定在顶部的头部视图：内容滚动时它不跟着移动
     */
    public void setBaseHeaderView(View baseHeaderView) {
        this.baseHeaderView = baseHeaderView;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (baseHeaderView != null)
            baseHeaderView.setTranslationY(y);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            // Equal y values report 0, the same as moving back.
            scrollViewListener.onScrollDirection(y > oldy ? 1 : 0);
            scrollViewListener.onScrolling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            lastY = getScrollY();
            // Dropping any pending check first keeps a single poll chain running when gestures
            // come quickly.
            handler.removeCallbacks(stopCheck);
            handler.postDelayed(stopCheck, 100);
        }
        return super.onTouchEvent(ev);
    }
}
