/*
 * The top banner of the save-train-record screen. initControl finds its children with findViewById
 * on this view, so they must already be inflated. It binds the share and close icons to the
 * hosting context's click listener, pushes them below the status bar and picks a background image.
 * startCupAnim and startShareAnim are delayed, one-shot animations. Both need initControl to have
 * run first, since they use the views it found.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.save_train_record;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.RandomConstant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle3.video.R;

public class SaveTrainRecordTopView extends RelativeLayout
{
    private LottieAnimationView cup_lottie_anim_view;
    private ImageView share_img, close_img;

    public SaveTrainRecordTopView(Context context)
    {
        super(context);
    }

    public SaveTrainRecordTopView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void initControl(Context context, int styleIndex)
    {
        share_img = findViewById(R.id.share_img);
        // The context is cast to View.OnClickListener, so a context that doesn't implement it
        // throws ClassCastException here.
        share_img.setOnClickListener((View.OnClickListener) context);

        close_img = findViewById(R.id.close_img);
        close_img.setOnClickListener((View.OnClickListener) context);

        // Only when checkSDKThan21 returns true do both icons get a top margin equal to the status
        // bar height.
        if (CompDeviceInfoUtils.checkSDKThan21())
        {
            //顶部留出状态栏高度
            ((RelativeLayout.LayoutParams) share_img.getLayoutParams()).topMargin = CompDeviceInfoUtils.getStatusBarHeight(BaseApplication.appliContext);
            ((RelativeLayout.LayoutParams) close_img.getLayoutParams()).topMargin = CompDeviceInfoUtils.getStatusBarHeight(BaseApplication.appliContext);
        }

        cup_lottie_anim_view = findViewById(R.id.cup_lottie_anim_view);
        ImageView save_train_record_top_bg = findViewById(R.id.save_train_record_top_bg);
        // -1 asks StringUtils for a random index under the "save.train.record.img.bg" key. Any
        // other value is used as the index directly and must be within recordImgBgList.
        int recordImgSelIndex = styleIndex == -1 ? StringUtils.getRandomNoRepetitionIndex("save.train.record.img.bg", RandomConstant.recordImgBgList.size()) : styleIndex;
        save_train_record_top_bg.setImageResource(RandomConstant.recordImgBgList.get(recordImgSelIndex));
    }

    public void startCupAnim()
    {
        // The cup animation starts 500 ms after the call; a failure to load "cup.json" is only
        // printed.
        new Handler().postDelayed(() ->
        {
            try
            {
                cup_lottie_anim_view.setAnimation("cup.json");
                cup_lottie_anim_view.loop(false);
                cup_lottie_anim_view.playAnimation();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }, 500);
    }

    public void startShareAnim()
    {
        // The share icon pulse begins 2000 ms after the call.
        new Handler().postDelayed(() ->
        {
            AnimationSet animSet = new AnimationSet(false);

            // Scales in an AnimationSet multiply. The icon shrinks to 0.9 over 100 ms; then, from
            // 100 ms, the second scale adds ×1.5/0.9, so 0.9 × 1.667 = 1.5 at 500 ms.
            Animation scaleEnterAnim = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleEnterAnim.setDuration(100);
            scaleEnterAnim.setInterpolator(new DecelerateInterpolator());
            scaleEnterAnim.setFillAfter(true);
            animSet.addAnimation(scaleEnterAnim);

            Animation scaleExitAnim = new ScaleAnimation(1.0f, 1.5f / 0.9f, 1.0f, 1.5f / 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleExitAnim.setDuration(400);
            scaleExitAnim.setStartOffset(100);
            scaleExitAnim.setFillAfter(true);
            scaleExitAnim.setInterpolator(new DecelerateInterpolator());
            animSet.addAnimation(scaleExitAnim);

            share_img.startAnimation(animSet);//动画开始

            // The listener is registered after startAnimation but before the 500 ms set ends, so
            // the end callback chains the second phase.
            animSet.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    AnimationSet animSet = new AnimationSet(false);

                    // The second phase goes 1.5 → 0.9 over 200 ms, then ×1/0.9 over 50 ms, giving
                    // 0.9 × 1.111 = 1.0. That returns the icon to its normal size at 250 ms.
                    Animation scaleEnterAnim = new ScaleAnimation(1.5f, 0.9f, 1.5f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleEnterAnim.setDuration(200);
                    scaleEnterAnim.setInterpolator(new DecelerateInterpolator());
                    scaleEnterAnim.setFillAfter(true);
                    animSet.addAnimation(scaleEnterAnim);

                    Animation scaleExitAnim = new ScaleAnimation(1.0f, 1.0f / 0.9f, 1.0f, 1.0f / 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleExitAnim.setDuration(50);
                    scaleExitAnim.setStartOffset(200);
                    scaleExitAnim.setFillAfter(false);
                    scaleExitAnim.setInterpolator(new DecelerateInterpolator());
                    animSet.addAnimation(scaleExitAnim);

                    share_img.startAnimation(animSet);
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }
            });
        }, 2000);
    }

    /**
     * Exposes the close icon so the host can act on it.
     */
    public ImageView getClose_img()
    {
        return close_img;
    }
}
