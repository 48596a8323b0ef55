/*
 * A RelativeLayout whose rounded, colored background is driven by the RBaseHelper returned from
 * getHelper().
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;

/**
 * 可以通过getHelper()设置圆角和背景色的RelativeLayout
 */
public class RRelativeLayout extends RelativeLayout {

    private final RBaseHelper<RRelativeLayout> mHelper;

    public RRelativeLayout(Context context) {
        this(context, null);
    }

    public RRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One helper per view, created after super(); the three-argument constructor does the
        // same, and the one-argument constructor passes null attrs to this one.
        mHelper = new RBaseHelper<RRelativeLayout>(this);
    }

    public RRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<RRelativeLayout>(this);
    }

    public RBaseHelper<RRelativeLayout> getHelper() {
        return mHelper;
    }
}
