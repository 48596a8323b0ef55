package com.lorvelix.fit.fitmoudle11.video.utils;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 双击判断：两次按下相隔不超过双击时限，且第二次按下离第一次不远时为一次双击
 */
public class DoubleClickEvent {

    private static final int SLOP = 100;
    private long lastDownTime;
    private float lastDownX, lastDownY;

    /**
     * Fed with every touch event; true on the ACTION_DOWN that completes a double tap.
     */
    public boolean onDoubleClick(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        long time = event.getEventTime();
        boolean isDouble = lastDownTime != 0 && time - lastDownTime <= ViewConfiguration.getDoubleTapTimeout()
                && Math.abs(event.getX() - lastDownX) < SLOP && Math.abs(event.getY() - lastDownY) < SLOP;
        // A completed double tap starts afresh, so a third tap is not a second double tap
        lastDownTime = isDouble ? 0 : time;
        lastDownX = event.getX();
        lastDownY = event.getY();
        return isDouble;
    }
}
