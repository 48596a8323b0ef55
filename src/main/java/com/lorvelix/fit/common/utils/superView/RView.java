/*
 * A plain View whose rounded, colored background comes from the RBaseHelper returned from
 * getHelper().
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;

/**
 * 可以通过getHelper()设置圆角和背景色的View
 */
public class RView extends View {

    private final RBaseHelper<RView> mHelper;

    public RView(Context context) {
        this(context, null);
    }

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The helper reads the XML background here, so a solid color set in the layout file
        // survives the first corner or color change.
        mHelper = new RBaseHelper<RView>(this);
    }

    public RView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<RView>(this);
    }

    public RBaseHelper<RView> getHelper() {
        return mHelper;
    }
}
