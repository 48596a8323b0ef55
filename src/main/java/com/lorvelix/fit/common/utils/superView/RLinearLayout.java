/*
 * A LinearLayout whose rounded, colored background is driven by the RBaseHelper returned from
 * getHelper().
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;

/**
 * 可以通过getHelper()设置圆角和背景色的LinearLayout
 */
public class RLinearLayout extends LinearLayout {

    private final RBaseHelper<RLinearLayout> mHelper;

    public RLinearLayout(Context context) {
        this(context, null);
    }

    public RLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper is made after super() so it sees the XML background and takes over its solid
        // color; the one-argument constructor reaches here with null attrs.
        mHelper = new RBaseHelper<RLinearLayout>(this);
    }

    public RLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<RLinearLayout>(this);
    }

    public RBaseHelper<RLinearLayout> getHelper() {
        return mHelper;
    }
}
