/*
 * A ViewPager whose only change is asking its ancestors, at the start of each touch, not to
 * intercept it.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 发现页推荐区的横向 ViewPager：横向拖动时不让外层列表截走事件
 */
public class FindViewPager extends ViewPager {

    public FindViewPager(Context context) {
        super(context);
    }

    public FindViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Repeated on each down, since parents clear the request per gesture. It reaches every
        // ancestor, so even vertical drags begun here stay with the pager.
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
            getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
