/*
 * Sizes a TextureView so it covers the whole screen at a fixed width-to-height ratio, ignoring the
 * size the parent offers. The ratio vScale starts at 0.5622 and is switched to 0.4618 when the
 * stored propaganda URL contains "1624".
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;

public class PropagandaVideoView extends TextureView {
    private float vScale = 0.5622f;

    public PropagandaVideoView(Context context) {
        this(context, null);
    }

    public PropagandaVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PropagandaVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(SharePreferenceUtils.getPropagandaUrl().contains("1624"))
            vScale = 0.4618f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // widthSize 竖屏宽度，heightSize 竖屏高度
        int widthSize = BaseApplication.screenWidth, heightSize = (int) (BaseApplication.screenWidth / vScale);

        // If that is shorter than the real screen height, the view is sized to the height instead
        // and made wider than the screen: with a height of 2340, the width becomes 2340 × 0.5622,
        // truncated to 1315.
        if (heightSize < BaseApplication.screenRealHeight) {
            heightSize = BaseApplication.screenRealHeight;
            widthSize = (int) (BaseApplication.screenRealHeight * vScale);
        }

        // The computed width is passed to super as the height spec, using the parent's height
        // mode, but setMeasuredDimension on the next line overrides whatever super measured.
        int measureSpecWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.getMode(heightMeasureSpec));
        super.onMeasure(widthMeasureSpec, measureSpecWidth);
        setMeasuredDimension(widthSize, heightSize);

    }
}
