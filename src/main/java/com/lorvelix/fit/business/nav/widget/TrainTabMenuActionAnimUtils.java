/*
 * Animates a floating menu of four action buttons open and closed, and tracks its state in one
 * string field so a transition cannot be restarted midway. Each call to executeMenuActionAnim
 * toggles the menu: when closed it fans the buttons out, fades in the background and rotates the
 * menu icon; when open it delegates to hideMenuActionButton. The state moves from null (closed) to
 * "is.execute" (animating), then to "close" once the open fade ends. After closing it returns to
 * null when the last close animator finishes. The menu icon's tag records the direction and is
 * reported to the caller as 0 for opened and 1 for closed.
 */
package com.lorvelix.fit.business.nav.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.nav.FitTrainTabView;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;

public class TrainTabMenuActionAnimUtils {

    private ImageView menu_image;//菜单按钮
    private View train_menu_bg;//菜单背景
    private RelativeLayout menu_base_layout;//菜单根布局
    private RTextView camera_image;
    private RTextView weight_image;//体重
    private RTextView fitness_test_image;//体测图标
    private RTextView circumference_image;//围度

    /**
     * One inflated AnimatorSet per button, because setTarget binds a set to a single view; sharing
     * one set would move only the last target.
     */
    private AnimatorSet addBillTranslate1;
    private AnimatorSet addBillTranslate2;
    private AnimatorSet addBillTranslate3;
    private AnimatorSet addBillTranslate4;

    private AnimatorSet closeTranslate1;
    private AnimatorSet closeTranslate2;
    private AnimatorSet closeTranslate3;
    private AnimatorSet closeTranslate4;

    /**
     * Null means closed, "is.execute" means a transition is running, and "close" means fully open
     * and ready to be closed.
     */
    private String strIsExecute = null; //判断是否已经开始执行

    public TrainTabMenuActionAnimUtils(Context mContext, RTextView mFitness_test_image, RTextView mCamera_image, RTextView mCircumference_image, RTextView mWeight_image, View mTrain_menu_bg, RelativeLayout mMenu_base_layout, ImageView mMenu_image) {
        this.menu_image = mMenu_image;
        this.train_menu_bg = mTrain_menu_bg;
        this.menu_base_layout = mMenu_base_layout;
        this.camera_image = mCamera_image;
        this.weight_image = mWeight_image;
        this.fitness_test_image = mFitness_test_image;
        this.circumference_image = mCircumference_image;

        this.addBillTranslate1 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_anim);
        this.addBillTranslate2 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_anim);
        this.addBillTranslate3 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_anim);
        this.addBillTranslate4 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_anim);

        this.closeTranslate1 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_close_anim);
        this.closeTranslate2 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_close_anim);
        this.closeTranslate3 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_close_anim);
        this.closeTranslate4 = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,R.animator.train_tab_menu_close_anim);
    }

    /**
     * 执行底部菜单动画
     * @param changeListener 菜单展开状态变化监听器
     */
    public void executeMenuActionAnim(final FitTrainTabView.OnMenuStatusChangeListener changeListener) {
        // Taps during either transition are ignored.
        if(isExecuteStatus()) return;

        if(StringUtils.isNull(strIsExecute)){ //展开菜单
            strIsExecute = "is.execute";
            /**设置展开动画**/
            setViewAnimAttribute(addBillTranslate1,180,fitness_test_image);
            setViewAnimAttribute(addBillTranslate2,120,camera_image);
            setViewAnimAttribute(addBillTranslate3,60,circumference_image);
            setViewAnimAttribute(addBillTranslate4,0,weight_image);

            // The container is made visible in the same step the fade starts, so the background
            // appears from alpha 0 instead of popping in.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(400);
            train_menu_bg.startAnimation(alphaAnimation);
            menu_base_layout.setVisibility(View.VISIBLE);

            // Rotates 135 degrees about the icon's centre in 200 ms; fillAfter keeps it rotated
            // while the menu is open.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 135, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(200);
            menu_image.startAnimation(rotateAnimation);
            // A null tag marks the open direction and makes the status reported below 0.
            menu_image.setTag(null);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Opening counts as finished when the 400 ms background fade ends, not when
                    // the button animators end, and only then is a second tap accepted to close
                    // the menu.
                    strIsExecute = "close";
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }else{
            // Set here rather than in hideMenuActionButton, which also runs when called directly
            // and therefore does not block toggling by itself.
            strIsExecute = "is.execute";
            /**设置关闭动画**/
            hideMenuActionButton();
        }
        if(changeListener != null){
            // Read after either branch has set the tag: 0 after opening, 1 after closing, because
            // hideMenuActionButton sets the tag to "close".
            changeListener.onMenuStatusChange(menu_image.getTag() == null? 0:1);
        }
    }

    /**隐藏菜单动画**/
    public void hideMenuActionButton() {
        // All four buttons close at once with zero delay, unlike the staggered opening.
        setViewAnimAttribute(closeTranslate1,0,fitness_test_image);
        setViewAnimAttribute(closeTranslate2,0,camera_image);
        setViewAnimAttribute(closeTranslate3,0,circumference_image);
        setViewAnimAttribute(closeTranslate4,0,weight_image);

        // No fillAfter here, so the icon rests at its unrotated state once the 150 ms rotation
        // ends.
        RotateAnimation rotateAnimation = new RotateAnimation(135, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(150);
        menu_image.startAnimation(rotateAnimation);
        menu_image.setTag("close");

        // fillAfter keeps the background at alpha 0 after the 100 ms fade, since its visibility is
        // never changed here.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(100);
        alphaAnimation.setFillAfter(true);
        train_menu_bg.startAnimation(alphaAnimation);
        // Clearing earlier listeners keeps repeated closes from stacking handlers on the reused
        // closeTranslate4.
        closeTranslate4.removeAllListeners();
        closeTranslate4.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The menu counts as closed only when the weight button's close animator ends; the
                // container is hidden and the state reset so the next call opens it again.
                menu_base_layout.setVisibility(View.GONE);
                strIsExecute = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void setViewAnimAttribute(AnimatorSet translate, int startDelay, RTextView rTextView) {
        translate.setTarget(rTextView);
        translate.setStartDelay(startDelay);
        translate.start();
        // Buttons are made visible after the animator starts, so a hidden button shows from the
        // animator's first frame values.
        rTextView.setVisibility(View.VISIBLE);
    }

    /**
     * True only while a transition is in progress; it is false both when closed (null) and when
     * fully open ("close").
     */
    public boolean isExecuteStatus(){
        return "is.execute".equals(strIsExecute);
    }
}
