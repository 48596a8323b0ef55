/*
 * Draws a stroke along the view's border whose length is the progress fraction of the perimeter,
 * driven by a linear ValueAnimator from the current progress to 1. Each animation frame stores the
 * progress, redraws and reports it; stop cancels the animator and resets progress to 0, and a
 * cancelled run never calls onFinished.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle11.video.R;

/**
 * 沿方框边线走一圈的倒计时进度：start() 开始（暂停后继续），pause() 暂停，stop() 归零；
 * 走完 timeMillis 时回调 onFinished。
 */
public class SquareProgressView extends View {

    public interface OnProgressChangeListener {
        void onProgressChange(SquareProgressView squareProgressView, double p);

        void onFinished(SquareProgressView squareProgressView);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path border = new Path();
    private final Path drawn = new Path();
    private long timeMillis = 5000;
    private double progress;
    private ValueAnimator animator;
    private OnProgressChangeListener listener;

    public SquareProgressView(Context context) {
        this(context, null);
    }

    public SquareProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 3);
        paint.setColor(ContextCompat.getColor(context, R.color.square_progress));
    }

    public void setTimeMillis(long timeMillis) {
        // Takes effect at the next start() that builds a new animator; a running or paused one
        // keeps its duration.
        this.timeMillis = timeMillis;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (animator != null && animator.isPaused()) {
            animator.resume();
            return;
        }
        if (animator != null && animator.isRunning()) return;
        // A new run starts where the last one left off, so its duration is the remaining share:
        // timeMillis 5000 at progress 0.4 gives 3000 ms.
        animator = ValueAnimator.ofFloat((float) progress, 1f);
        animator.setDuration((long) (timeMillis * (1 - progress)));
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
            if (listener != null) listener.onProgressChange(this, progress);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel() also ends the animation, so this flag keeps stop from reporting
                // onFinished.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && listener != null) listener.onFinished(SquareProgressView.this);
            }
        });
        animator.start();
    }

    public void pause() {
        if (animator != null && animator.isRunning()) animator.pause();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by half the stroke width so the whole stroke lies inside the view.
        float inset = paint.getStrokeWidth() / 2;
        border.reset();
        // A clockwise rectangle starts at the top-left corner, so the line runs along the top edge
        // first.
        border.addRect(inset, inset, getWidth() - inset, getHeight() - inset, Path.Direction.CW);
        PathMeasure measure = new PathMeasure(border, true);
        drawn.reset();
        // Example: a 100 px square with a 6 px stroke has a 94 px side and a 376 px perimeter;
        // progress 0.5 draws 188 px, the top and right edges.
        measure.getSegment(0, (float) (measure.getLength() * progress), drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
