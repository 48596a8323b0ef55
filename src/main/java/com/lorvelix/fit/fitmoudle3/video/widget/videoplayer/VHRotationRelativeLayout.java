/*
 * A RelativeLayout whose height follows its width at 16:9, unless setFullScreen(true) lets the
 * parent's height spec through unchanged.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 训练播放器的容器：竖屏时按16:9占屏幕宽度，横屏时铺满
 */
public class VHRotationRelativeLayout extends RelativeLayout {
    private boolean fullScreen;

    public VHRotationRelativeLayout(Context context) {
        super(context);
    }

    public VHRotationRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Measuring depends on the flag, so a new layout pass is requested to apply it at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!fullScreen) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Width 1080 gives an exact height of 1080*9/16 = 607, since integer division drops
            // the fraction.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 9 / 16, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
