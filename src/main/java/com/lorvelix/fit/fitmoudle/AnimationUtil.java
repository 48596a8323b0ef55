/*
 * Static helpers for page transitions, loading indicators and short view animations. The page
 * methods set an Activity's pending transition and give the other side a 0 animation, so only the
 * page that moves is animated. The Animation factories only set duration and listener and return
 * the animation, which the caller must start, while rotateAnim and fontColorGradientAnimation
 * start theirs at once.
 */
package com.lorvelix.fit.fitmoudle;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.uicommon.R;

/**
 * 页面切换动画、加载动画等公用动画
 */
public class AnimationUtil {

    /**
     * 左右切换页面的动画。type 0: 打开新页面（从右侧进入），1: 关闭当前页面（向右侧退出）。
     * Called right after startActivity or finish; a context that is not an Activity is ignored.
     */
    public static void pageJumpAnim(Context context, int type) {
        // overridePendingTransition exists only on Activity, so an application or service context
        // gets no animation.
        if (!(context instanceof Activity))
            return;
        // Any type other than 1 is treated as opening, e.g. type 2 slides the new page in.
        if (type == 1)
            ((Activity) context).overridePendingTransition(0, R.anim.hor_move_out);
        else
            ((Activity) context).overridePendingTransition(R.anim.hor_move_in, 0);
    }

    /**
     * 上下弹出页面的动画。type 0: 打开新页面（从底部弹出），1: 关闭当前页面（向底部退出）。
     */
    public static void pagePopAnim(Context context, int type) {
        if (!(context instanceof Activity))
            return;
        if (type == 1)
            ((Activity) context).overridePendingTransition(0, R.anim.push_bottom_out);
        else
            ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * 关闭页面不使用动画（如侧滑关闭后）
     */
    public static void pagePopNotAnim(Activity activity) {
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 显示加载动画
     */
    public static void showLoadingUI(LottieAnimationView loadingView) {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.playAnimation();
    }

    /**
     * 关闭初始加载动画
     */
    public static void closeInitLoadingUI(LottieAnimationView loadingView) {
        loadingView.cancelAnimation();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * 绕中心旋转view，listener可为null
     */
    public static void rotateAnim(Animation.AnimationListener listener, View view, long duration, float toDegrees) {
        // Pivot values 0.5 relative to self put the axis at the view's center; a 100 x 40 view
        // turns about (50, 20).
        RotateAnimation rotate = new RotateAnimation(0, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(duration);
        if (listener != null)
            rotate.setAnimationListener(listener);
        view.startAnimation(rotate);
    }

    /**
     * 文字颜色渐变，返回已开始的动画以便调用者追加监听
     */
    public static ValueAnimator fontColorGradientAnimation(final TextView textView, int fromColor, int toColor, long duration) {
        // ArgbEvaluator blends alpha, red, green and blue separately, so halfway from opaque black
        // to opaque white gives a mid gray.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The evaluator yields an Integer, unboxed here to the int color.
                textView.setTextColor((int) animation.getAnimatedValue());
            }
        });
        animator.start();
        return animator;
    }

    /**
     * 显示白底页面上的加载动画
     */
    public static void showWhiteLoadingUI(LottieAnimationView loadingView) {
        // Same steps as showLoadingUI; nothing specific to a white page is set here.
        showLoadingUI(loadingView);
    }

    /**
     * 关闭初始加载动画及其背景
     */
    public static void closeInitLoadingUI(View loadingBg, LottieAnimationView loadingView) {
        // The background is hidden first, then the one-argument overload cancels and hides the
        // animation.
        loadingBg.setVisibility(View.GONE);
        closeInitLoadingUI(loadingView);
    }

    public static Animation alpha0To1(long duration, Animation.AnimationListener listener) {
        return withListener(new android.view.animation.AlphaAnimation(0f, 1f), duration, listener);
    }

    public static Animation alpha1To0(long duration, Animation.AnimationListener listener) {
        return withListener(new android.view.animation.AlphaAnimation(1f, 0f), duration, listener);
    }

    /** Moves a view up from below its place into it. */
    public static Animation moveToViewLocation(long duration, Animation.AnimationListener listener) {
        // Y offsets are relative to self: the view starts one full view height below its place
        // (1f) and ends in place (0f); x stays fixed.
        return withListener(new android.view.animation.TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f), duration, listener);
    }

    /** Moves a view down out of its place. */
    public static Animation moveToViewBottom(long duration, Animation.AnimationListener listener) {
        // The reverse path, from its place down by one view height; without setFillAfter the view
        // returns to its place when the animation ends.
        return withListener(new android.view.animation.TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f), duration, listener);
    }

    private static Animation withListener(Animation animation, long duration, Animation.AnimationListener listener) {
        animation.setDuration(duration);
        // A null listener is skipped, so the animation runs without callbacks.
        if (listener != null) animation.setAnimationListener(listener);
        return animation;
    }
}
