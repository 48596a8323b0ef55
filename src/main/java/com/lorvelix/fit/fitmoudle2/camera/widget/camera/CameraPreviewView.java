/*
 * Draws the tap-to-focus ring over the camera preview. Each call to focusImgAnim discards the
 * previous ring and its container and builds a fresh 160 dp frame holding a 90 dp ring. It plays a
 * short grow-then-shrink pulse on the ring. The frame is placed by setting this view's top and
 * left padding so that it is centred on the tap. focusImg always points at the newest ring, which
 * lets the delayed hide task tell whether its own ring is still current.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

import android.annotation.SuppressLint;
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

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle2.R;

public class CameraPreviewView extends FrameLayout {

    private   ImageView     focusImg;
    private   FrameLayout   frameLayout;
    private   Context       mContext;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @SuppressLint("RtlHardcoded")
    public void focusImgAnim(final OnFocusAnimListener listener, float x, float y) {
        // frameLayout is null only before the first tap; every later call removes the old ring so
        // that only one is on screen.
        if (frameLayout != null) {
            focusImg.clearAnimation();
            removeView(frameLayout);
        }
        int length = CompDeviceInfoUtils.convertOfDip(mContext, 160);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(length, length);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        frameLayout = new FrameLayout(mContext);
        frameLayout.setLayoutParams(lp);

        focusImg = new ImageView(mContext);
        focusImg.setImageResource(R.drawable.focus02);
        int imgLength = CompDeviceInfoUtils.convertOfDip(mContext, 90);
        FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(imgLength, imgLength);
        imgLp.gravity = Gravity.CENTER;
        focusImg.setLayoutParams(imgLp);

        // The set grows the ring from half size to 1.3 times over 70 ms. Starting at 100 ms it
        // shrinks the ring back to half size over 120 ms, so the set ends 220 ms after it starts.
        // Both scales pivot on the ring's centre.
        AnimationSet set = new AnimationSet(true);
        Animation scaleAnimation1 = new ScaleAnimation(0.5f, 1.3f, 0.5f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(70);
        scaleAnimation1.setInterpolator(new DecelerateInterpolator());
        Animation scaleAnimation2 = new ScaleAnimation(1.3f, 0.5f, 1.3f, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation2.setStartOffset(100L);
        scaleAnimation2.setDuration(120);
        set.addAnimation(scaleAnimation1);
        set.addAnimation(scaleAnimation2);
        final ImageView ring = focusImg;
        focusImg.startAnimation(set);
        // Registering the listener after startAnimation still works, because the ring is not yet
        // attached and the animation only begins running when the ring is first drawn.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The ring stays 1100 ms after the set ends, then is hidden and the listener is
                // told. The listener must not be null. If a newer tap has replaced this ring,
                // the task does nothing and the newer tap's task hides its own ring.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(ring != focusImg){
                            return;
                        }
                        ring.clearAnimation();
                        ring.setVisibility(View.INVISIBLE);
                        listener.onFocusAnimFinish();
                    }
                }, 1100);
            }
        });
        frameLayout.addView(focusImg);
        addView(frameLayout);
        // The frame has top-left gravity, so the padding sets the frame's top-left corner. For
        // example, with a 480 px frame (160 dp at density 3) and a tap at (500, 800), the padding
        // becomes left 260 and top 560, which puts the ring's centre on the tap.
        setPadding((int) x - length / 2, (int) y - length / 2, 0, 0);
    }

    public interface OnFocusAnimListener{
        void onFocusAnimFinish();
    }

    /**
     * Returns the newest ring, or null before the first call to focusImgAnim.
     */
    public ImageView getFocusImg() {
        return focusImg;
    }
}
