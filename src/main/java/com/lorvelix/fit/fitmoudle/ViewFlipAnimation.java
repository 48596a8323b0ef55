/*
 * Plays the flip with two chained ObjectAnimators on rotationY: the back half is created and
 * started only when the front half ends, and the listener runs after the back half. The context,
 * views and listener are given once in the constructor; the listener is called without a null
 * check, so it must be non-null.
 */
package com.lorvelix.fit.fitmoudle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

/**
 * 两个叠放的页面绕 Y 轴翻转切换：正面转到 90 度后换成背面，背面从 -90 度转回 0 度，结束后回调。
 */
public class ViewFlipAnimation {

    /**
     * Milliseconds per half, so a full flip takes 500 ms.
     */
    private static final long HALF_DURATION = 250;

    private Context context;
    private View frontView;
    private View backView;
    private OnFlipFinishListener listener;

    public interface OnFlipFinishListener {
        void onFlipFinish();
    }

    public ViewFlipAnimation(Context context, View frontView, View backView, OnFlipFinishListener listener) {
        this.context = context;
        this.frontView = frontView;
        this.backView = backView;
        this.listener = listener;
    }

    public void flipAnimationStart() {
        // A far camera keeps the turning page from stretching towards the viewer.
        float cameraDistance = 8000 * context.getResources().getDisplayMetrics().density;
        // The distance scales with density, e.g. 8000 * 3 = 24000 on a density-3 screen, so the
        // look is the same across screens.
        frontView.setCameraDistance(cameraDistance);
        backView.setCameraDistance(cameraDistance);

        ObjectAnimator frontOut = ObjectAnimator.ofFloat(frontView, "rotationY", 0f, 90f);
        frontOut.setDuration(HALF_DURATION);
        frontOut.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                frontView.setVisibility(View.INVISIBLE);
                // Reset so the page is upright when it is flipped back in later.
                frontView.setRotationY(0f);
                // The back view becomes visible only at the 90-degree point, where both pages are
                // edge-on.
                backView.setVisibility(View.VISIBLE);
                ObjectAnimator backIn = ObjectAnimator.ofFloat(backView, "rotationY", -90f, 0f);
                backIn.setDuration(HALF_DURATION);
                backIn.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        listener.onFlipFinish();
                    }
                });
                backIn.start();
            }
        });
        frontOut.start();
    }

    /**
     * Told when the flip has ended.
     */
    public interface AnimationListener extends OnFlipFinishListener {
        /**
         * Lets a caller implement finish() alone; the default onFlipFinish forwards to it, so an
         * AnimationListener can be passed where an OnFlipFinishListener is expected.
         */
        void finish();

        @Override
        default void onFlipFinish() {
            finish();
        }
    }
}
