/*
 * Turns a horizontal drag into whole-pixel distances for a ScrollingListener: onStarted on down,
 * onScroll once the finger has moved past the touch slop, then onJustify followed by onFinished on
 * up or cancel.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 刻度尺的拖动: turns a horizontal drag into distances for a ScrollingListener (a positive
 * distance is a drag to the left).
 */
public class ScaleScroller {

    public interface ScrollingListener {
        void onStarted();

        void onScroll(int distance);

        void onFinished();

        void onJustify();
    }

    private final ScrollingListener listener;
    private final int touchSlop;
    private float lastX;
    private boolean dragging;

    public ScaleScroller(Context context, ScrollingListener listener) {
        this.listener = listener;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragging = false;
                listener.onStarted();
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (lastX - event.getX());
                // Until the slop is passed lastX stays at the down point, so the first reported
                // distance includes the whole slop; after that every move is reported.
                if (dragging || Math.abs(distance) > touchSlop) {
                    dragging = true;
                    lastX = event.getX();
                    listener.onScroll(distance);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onJustify();
                listener.onFinished();
                break;
        }
        // Returning true for every action keeps the later moves and the up coming here.
        return true;
    }
}
