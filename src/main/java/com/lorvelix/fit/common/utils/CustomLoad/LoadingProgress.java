/*
 * Draws three filled dots in a row whose radii follow a triangle wave, each a third of a cycle
 * behind the one before it. A repeating linear ValueAnimator moves a progress value from 0 to 1;
 * each update stores it and invalidates the view, and onDraw turns it into the three sizes.
 * startAnim and stopAnim drive the animator, and detaching from the window stops it.
 */
package com.lorvelix.fit.common.utils.CustomLoad;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.uicommon.R;

/**
 * Loading spinner: three white dots in a row that swell and shrink one after another. One round
 * takes 1.2 s and repeats until stopAnim.
 */
public class LoadingProgress extends View {

    private static final int DOT_COUNT = 3;
    /**
     * The smallest dot is 0.3 times dotRadius.
     */
    private static final float MIN_SCALE = 0.3f;
    private Paint dotPaint;
    private int dotRadius; //圆点最大半径
    private int dotSpace; //圆点间距
    private ValueAnimator mZoomAnimation;
    /**
     * Kept in [0, 1]: written by the animator listener and read by onDraw on the UI thread.
     */
    private float animPrecent = 0;//当前一轮动画的进度
    private Context mContext;

    public LoadingProgress(Context context) {
        this(context, null);
    }

    public LoadingProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Sizes are fixed in pixels at construction, from 5dp and 8dp.
        dotRadius = CompDeviceInfoUtils.convertOfDip(mContext, 5.0f);
        dotSpace = CompDeviceInfoUtils.convertOfDip(mContext, 8.0f);

        dotPaint = new Paint();
        dotPaint.setColor(ContextCompat.getColor(mContext, R.color.white));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);

        mZoomAnimation = ValueAnimator.ofFloat(0.0f, 1.0f);
        mZoomAnimation.setDuration(1200);
        mZoomAnimation.setInterpolator(new LinearInterpolator());
        mZoomAnimation.setRepeatCount(ValueAnimator.INFINITE);
        mZoomAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animPrecent = (float) animation.getAnimatedValue();
                // Each frame requests a redraw, which is what makes the dots move.
                LoadingProgress.this.invalidate();
            }
        });
    }

    /**
     * At density 3.0 the radius is 15 and the gap 24, so wrap_content is 90 + 48 = 138 by 30 px
     * plus padding. resolveSize keeps any exact size the parent imposes.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content gets just the room for the three dots.
        int wantWidth = dotRadius * 2 * DOT_COUNT + dotSpace * (DOT_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int wantHeight = dotRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    /**
     * 按当前进度绘制三个圆点。第i个圆点比前一个晚1/3轮，缩放在MIN_SCALE和1之间按三角波变化
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float totalWidth = dotRadius * 2 * DOT_COUNT + dotSpace * (DOT_COUNT - 1);
        // Centers the row across the full view width.
        float startX = (getWidth() - totalWidth) / 2 + dotRadius;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            // Adding 1 keeps the value positive before % (Java's % keeps the sign). At progress
            // 0.1, the phases are 0.1, 0.767 and 0.433.
            float phase = (animPrecent - i / (float) DOT_COUNT + 1f) % 1f;
            float wave = phase < 0.5f ? phase * 2 : (1f - phase) * 2;
            // For those phases the scales are 0.44, 0.63 and 0.91 of dotRadius.
            float scale = MIN_SCALE + (1f - MIN_SCALE) * wave;
            canvas.drawCircle(startX + i * (dotRadius * 2 + dotSpace), centerY, dotRadius * scale, dotPaint);
        }
    }

    public void startAnim() {
        // The guard keeps repeated calls from restarting the cycle at 0.
        if (!mZoomAnimation.isStarted()) {
            mZoomAnimation.start();
        }
    }

    public void stopAnim() {
        if (mZoomAnimation != null) {
            // Cancelling stops the updates but leaves animPrecent at its last value, so a later
            // draw shows the dots frozen in that pose.
            clearAnimation();
            mZoomAnimation.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it doesn't keep invalidating a view that is no longer
        // shown.
        stopAnim();
        super.onDetachedFromWindow();
    }
}
