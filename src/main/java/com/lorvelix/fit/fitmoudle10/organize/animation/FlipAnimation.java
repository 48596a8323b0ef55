package com.lorvelix.fit.fitmoudle10.organize.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import com.lorvelix.fit.fitmoudle10.organize.interfaces.RotatableInterface;

/**
 * 翻转动画: both views turn half a turn about the Y axis together, the one in front going away and
 * the other coming round. The listener is told the clicked view's id at the start and the end
 * (at the end it brings the right view to the front).
 */
public class FlipAnimation {
    private static final long DURATION = 600;
    private final View frontView, backView;
    private final RotatableInterface listener;
    private int click_view_id;

    public FlipAnimation(Context context, View frontView, View backView, RotatableInterface listener) {
        this.frontView = frontView;
        this.backView = backView;
        this.listener = listener;
        float distance = 16000 * context.getResources().getDisplayMetrics().density;
        frontView.setCameraDistance(distance);
        backView.setCameraDistance(distance);
    }

    public void setClick_view_id(int click_view_id) {
        this.click_view_id = click_view_id;
    }

    public void flipAnimationStart() {
        final int type = click_view_id;
        listener.start(type);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(frontView, "rotationY", 0, 180), ObjectAnimator.ofFloat(backView, "rotationY", -180, 0));
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                frontView.setRotationY(0);
                backView.setRotationY(0);
                listener.end(type);
            }
        });
        set.start();
    }
}
