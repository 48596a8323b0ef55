/*
 * Draws a tap-to-focus marker over the camera preview. Each focusImgAnim call removes any marker
 * still shown, builds a new frame around the focus image and centers the frame on the touch point.
 * It then plays a short grow-then-shrink animation. 1100 ms after it ends the image is hidden and
 * the caller's OnFocusAnimListener runs. The delayed hide is posted to one shared Handler so that
 * the next tap can cancel it.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class CameraPreviewView extends FrameLayout
{
    private Context mContext;
    private ImageView focusImg;
    private FrameLayout frameLayout;
    private final Handler focusHandler = new Handler();

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public interface OnFocusAnimListener{
        void onFocusAnimFinish();
    }

    // 在触摸点显示对焦框动画，结束后延时隐藏并回调
    public void focusImgAnim(final OnFocusAnimListener listener, float eventX, float eventY){
        // A new tap before the old marker's delay has run removes the old frame and drops its
        // pending hide, so the earlier listener is never called.
        if (frameLayout != null) {
            focusImg.clearAnimation();
            removeView(frameLayout);
            focusHandler.removeCallbacksAndMessages(null);
        }
        // The 160dp frame only positions the 90dp image, which sits at its center.
        int fWidth = CompDeviceInfoUtils.convertOfDip(mContext,160);
        LayoutParams fParams = new LayoutParams(fWidth, fWidth);
        fParams.gravity = Gravity.LEFT | Gravity.TOP;
        frameLayout = new FrameLayout(mContext);
        frameLayout.setLayoutParams(fParams);

        focusImg = new ImageView(mContext);
        focusImg.setImageResource(R.drawable.focus02);
        int width = CompDeviceInfoUtils.convertOfDip(mContext,90);
        LayoutParams params = new LayoutParams(width,width);
        params.gravity = Gravity.CENTER;
        focusImg.setLayoutParams(params);

        // The image grows from half size to 1.3 times over 70 ms. From 100 ms it shrinks back over
        // 120 ms, so the set ends at about 220 ms.
        AnimationSet animationSet = new AnimationSet(true);
        Animation scaleAnim = new ScaleAnimation(0.5f, 1.3f, 0.5f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(70);
        scaleAnim.setInterpolator(new DecelerateInterpolator());

        Animation scaleAnim01 = new ScaleAnimation(1.3f, 0.5f, 1.3f, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim01.setStartOffset(100);
        scaleAnim01.setDuration(120);
        animationSet.addAnimation(scaleAnim);
        animationSet.addAnimation(scaleAnim01);
        focusImg.startAnimation(animationSet);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                final Handler handler = focusHandler;
                Runnable runnable=new Runnable( ) {
                    @Override
                    public void run( ) {
                        if (focusImg != null) {
                            focusImg.clearAnimation();
                            focusImg.setVisibility(View.INVISIBLE);
                        }
                        listener.onFocusAnimFinish();
                    }
                };
                handler.postDelayed(runnable, 1100);
            }
        });

        frameLayout.addView(focusImg);
        this.addView(frameLayout);
        // 通过内边距将对焦框中心移到触摸点
        this.setPadding((int)eventX-fWidth/2,(int)eventY-fWidth/2, 0, 0);
    }

    /**
     * Null until the first focusImgAnim call.
     */
    public ImageView getFocusImg() {
        return focusImg;
    }
}
