package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * The product page's two parts, one above the other: the front (the product) and, pulled up from
 * below it, the details page.
 */
public class SlideDetailsLayout extends LinearLayout {

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Goes back to the front part: scrolls it to its top. */
    public void smoothClose(boolean smooth) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ScrollView) {
            ScrollView front = (ScrollView) getChildAt(0);
            if (smooth) {
                front.smoothScrollTo(0, 0);
            } else {
                front.scrollTo(0, 0);
            }
        }
    }
}
