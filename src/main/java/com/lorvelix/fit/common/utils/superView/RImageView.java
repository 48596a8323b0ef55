/*
 * An ImageView with the same helper-driven background as the other R views, plus setCorner, which
 * clips the image itself to a rounded rectangle.
 */
package com.lorvelix.fit.common.utils.superView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;

/**
 * 可以通过getHelper()设置圆角和背景色的ImageView
 */
public class RImageView extends ImageView {

    private final RBaseHelper<RImageView> mHelper;

    public RImageView(Context context) {
        this(context, null);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHelper = new RBaseHelper<RImageView>(this);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHelper = new RBaseHelper<RImageView>(this);
    }

    public RBaseHelper<RImageView> getHelper() {
        return mHelper;
    }

    /**
     * 图片四角裁成圆角，radius 为像素
     */
    public void setCorner(final float radius) {
        // The outline is asked for with the view's current width and height, so the corners still
        // fit after the view is resized; radius 0 gives square corners.
        setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View view, android.graphics.Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline only shapes the shadow; clipping makes the drawn image follow
        // the rounded corners.
        setClipToOutline(true);
    }
}
