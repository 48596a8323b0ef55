package com.lorvelix.fit.fitmoudle.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

/**
 * Page root that follows a swipe from left to right. Let go past half the width, the page slides
 * out to the right and the listener is told, so the activity can finish; short of that it slides
 * back. Mostly vertical moves stay with the children (a scroll view keeps scrolling).
 */
public class SlidingFinishLayout extends RelativeLayout {

    private final int touchSlop;
    /**
     * Width of the shadow drawn at the page's left edge while it slides.
     */
    private final int shadowWidth;
    private final GradientDrawable shadowDrawable;
    private boolean bgShadow;
    /**
     * When set, a slide may only start from a touch that lands on this view.
     */
    private View touchView;
    private OnSlidingFinishListener onSlidingFinishListener;
    private ValueAnimator animator;
    private float downX, downY;
    /**
     * True from a down that may start a slide until the finger lifts.
     */
    private boolean tracking;
    /**
     * True once the move has passed the slop to the right; the page then follows the finger.
     */
    private boolean sliding;

    public SlidingFinishLayout(Context context) {
        this(context, null);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingFinishLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        shadowWidth = CompDeviceInfoUtils.convertOfDip(context, 12);
        // Dark at the page edge, fading out to the left.
        shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,
                new int[]{Color.argb(0x66, 0, 0, 0), Color.TRANSPARENT});
    }

    public void setOnSlidingFinishListener(OnSlidingFinishListener onSlidingFinishListener) {
        this.onSlidingFinishListener = onSlidingFinishListener;
    }

    /**
     * Limits where a slide may start to the given view, e.g. the scroll view under a video, so
     * swipes elsewhere on the page do nothing.
     */
    public void setTouchView(View touchView) {
        this.touchView = touchView;
    }

    /**
     * Draws a shadow along the page's left edge while it slides.
     */
    public void setBgShadow(boolean bgShadow) {
        this.bgShadow = bgShadow;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                checkSlideStart(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return sliding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so the moves of a down that no child wanted come here as well.
                onDown(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!sliding) {
                    checkSlideStart(ev);
                }
                if (sliding) {
                    // Follows the finger to the right only; the page never moves past its start.
                    scrollTo((int) Math.min(0, downX - ev.getX()), 0);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (sliding) {
                    sliding = false;
                    if (-getScrollX() > getWidth() / 2) {
                        slideTo(-getWidth(), true);
                    } else {
                        slideTo(0, false);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        sliding = false;
        // No new slide while the page is still animating out or back.
        tracking = (animator == null || !animator.isRunning()) && isOnTouchView(ev);
    }

    private void checkSlideStart(MotionEvent ev) {
        if (!tracking || sliding) {
            return;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (dx > touchSlop && dx > Math.abs(dy)) {
            sliding = true;
            // Measured from here on, so the page does not jump by the slop.
            downX = ev.getX();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private boolean isOnTouchView(MotionEvent ev) {
        if (touchView == null) {
            return true;
        }
        int[] location = new int[2];
        touchView.getLocationOnScreen(location);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= location[0] && x < location[0] + touchView.getWidth()
                && y >= location[1] && y < location[1] + touchView.getHeight();
    }

    /**
     * Animates the page to scrollX = to; with finish set, the listener is called once it is there.
     */
    private void slideTo(int to, final boolean finish) {
        int from = getScrollX();
        // Duration follows the distance: a full width takes 300 ms.
        long duration = getWidth() == 0 ? 0 : Math.abs(to - from) * 300L / getWidth();
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (finish && onSlidingFinishListener != null) {
                    onSlidingFinishListener.onSlidingFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The canvas is already moved by the scroll, so x = 0 is the page's left edge.
        if (bgShadow && getScrollX() < 0) {
            shadowDrawable.setBounds(-shadowWidth, 0, 0, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    public interface OnSlidingFinishListener {

        void onSlidingFinish();

    }
}
