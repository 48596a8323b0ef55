/*
 * A TextView whose background, text color and compound-drawable icon are set through the
 * RTextViewHelper returned from getHelper().
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;

/**
 * 可以通过getHelper()设置圆角和背景色的TextView
 */
public class RTextView extends TextView {

    private final RTextViewHelper mHelper;

    public RTextView(Context context) {
        this(context, null);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Made after super() so the helper sees the background and compound drawables the XML
        // attributes already set.
        mHelper = new RTextViewHelper(this);
    }

    public RTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}
