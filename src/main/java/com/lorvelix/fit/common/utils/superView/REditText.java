/*
 * EditText that creates an RTextViewHelper around itself in each constructor path and exposes it
 * through getHelper.
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;

/**
 * 可以通过getHelper()设置圆角和背景色的EditText
 */
public class REditText extends EditText {

    private final RTextViewHelper mHelper;

    public REditText(Context context) {
        // Delegates with null attributes to the two-argument constructor, which creates the
        // helper.
        this(context, null);
    }

    public REditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RTextViewHelper(this);
    }

    /**
     * Creates its own helper because it does not chain to another constructor of this class, and
     * the final field must be assigned on every path.
     */
    public REditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RTextViewHelper(this);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}
