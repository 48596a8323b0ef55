/*
 * Centres a button's left drawable and text as one block by shifting the canvas before the normal
 * draw.
 */
package com.lorvelix.fit.fitmoudle8.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button whose left drawable and text sit together in its middle (the course pages' join
 * button, "+ 加入课程").
 */
public class DrawCenterButton extends AppCompatButton {

    public DrawCenterButton(Context context) {
        super(context);
    }

    public DrawCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 is the left drawable; without one nothing shifts.
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float contentWidth = getPaint().measureText(getText().toString()) + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Width 300, content 100, left padding 20 shifts by 80, so content drawn from the
            // padding lands at 100..200.
            canvas.translate((getWidth() - contentWidth) / 2 - getPaddingLeft(), 0);
        }
        super.onDraw(canvas);
    }
}
