/*
 * A FrameLayout whose rounded, colored background is driven by the RBaseHelper returned from
 * getHelper().
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;

/**
 * 可以通过getHelper()设置圆角和背景色的FrameLayout
 */
public class RFrameLayout extends FrameLayout {

    private final RBaseHelper<RFrameLayout> mHelper;

    public RFrameLayout(Context context) {
        this(context, null);
    }

    public RFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is built after super() so it can read the background the XML attributes
        // already set and keep that solid color.
        mHelper = new RBaseHelper<RFrameLayout>(this);
    }

    public RFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<RFrameLayout>(this);
    }

    public RBaseHelper<RFrameLayout> getHelper() {
        return mHelper;
    }
}
