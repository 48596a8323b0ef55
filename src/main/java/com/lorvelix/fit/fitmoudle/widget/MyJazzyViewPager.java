package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

/**
 * ViewPager that zooms pages while they slide: the page being left shrinks a little and the page
 * coming in grows to full size. The adapter registers each page it builds with
 * setObjectForPosition, which is how the pager finds the two views of a swipe.
 */
public class MyJazzyViewPager extends ViewPager {

    /**
     * Smallest scale a page reaches, when it is fully off screen.
     */
    private static final float ZOOM_MIN = 0.85f;

    private final HashMap<Integer, Object> objs = new HashMap<>();

    public MyJazzyViewPager(Context context) {
        super(context);
    }

    public MyJazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the adapter's instantiateItem with the page object it returns.
     */
    public void setObjectForPosition(Object obj, int position) {
        objs.put(position, obj);
    }

    public View findViewFromObject(int position) {
        Object o = objs.get(position);
        if (o == null) {
            return null;
        }
        // The page object may be the view itself or anything the adapter maps to a child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, o)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // position is the page on the left of the swipe, offset how far (0 to 1) it has moved out.
        View left = findViewFromObject(position);
        View right = findViewFromObject(position + 1);
        zoom(left, 1 - offset);
        zoom(right, offset);
        super.onPageScrolled(position, offset, offsetPixels);
    }

    /**
     * visible is the share of the page on screen: 1 shows it at full size, 0 at ZOOM_MIN.
     */
    private void zoom(View view, float visible) {
        if (view == null) {
            return;
        }
        float scale = ZOOM_MIN + (1 - ZOOM_MIN) * visible;
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
