/*
 * Extends the app bar's nested-scroll behaviour to report the vertical scroll direction to the
 * listener given in setListener. After the default pre-scroll handling, a touch scroll with dy
 * above 5 calls direction(false) and one below -5 calls direction(true).
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class BottomBarBehavior extends AppBarLayout.Behavior {

    private ScrollDirectionListener listener;
    private RecyclerView dateRecyclerView;

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The RecyclerView may be null; in that case only the scroll type decides whether a direction
     * is reported.
     */
    public void setListener(ScrollDirectionListener listener, RecyclerView dateRecyclerView) {
        this.listener = listener;
        this.dateRecyclerView = dateRecyclerView;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View target,
                                  int dx, int dy, int[] consumed, int type) {
        // The super call runs first, so the app bar consumes its share of dy whether or not a
        // direction is reported.
        super.onNestedPreScroll(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        if (listener != null) {
            // 日期列表滚动中或非触摸滚动时不回调方向
            if((dateRecyclerView != null && (dateRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING
                    || dateRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_SETTLING)) || type != ViewCompat.TYPE_TOUCH) {
                return;
            }
            // Positive dy, which scrolls toward later content, reports up = false. Moves of 5 px
            // or less in either direction report nothing.
            if (dy > 5) {
                listener.direction(false);
            } else if (dy < -5) {
                listener.direction(true);
            }
        }
    }

    public interface ScrollDirectionListener {
        void direction(boolean up);
    }
}
