/*
 * Shows one picture full-screen in a TouchImageView and applies load, rotate, mirror and
 * fit-to-crop steps to it for the preview pager. Album pictures load asynchronously. Results
 * arrive as Messages on ImageLoaderHandler, which ignores a result whose url no longer matches the
 * view's tag, so a slow earlier load cannot overwrite a newer picture. Most operations first fix
 * the zoom through setNormalizedScale(1) and scaleImageByClipView with a portrait/landscape flag.
 * For landscape pictures they then apply a second scale, and finally report the resulting bitmap
 * through OnLoadFinishListener.onFinish. The startAnimFlg field keeps mirror flips from
 * overlapping.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.imagepreview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.IconBitmapCache;
import com.lorvelix.fit.common.utils.imageloader.albumimage.AlbumImageLoader;
import com.lorvelix.fit.manager.animmanager.Rotate3dAnimation;

public class AlbumPreviewImage extends FrameLayout{
    /**
     * The only child. Every load and operation on the view's own picture targets it, and its tag
     * holds the url currently expected.
     */
    private TouchImageView imageView;
    /**
     * True from the start of a mirror flip until its bitmap has been swapped in. While it is set,
     * further mirrorFlip calls do nothing.
     */
    private boolean startAnimFlg = false;

    public AlbumPreviewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addImageView(context);
    }

    /**
     * The child is sized to the full screen dimensions rather than to this layout, and centred, so
     * the picture area matches the screen whatever size the layout gets.
     */
    private void addImageView(Context mContext){
        imageView = new TouchImageView(mContext);
        int width = BaseApplication.screenWidth;
        int height = BaseApplication.screenHeight;
        FrameLayout.LayoutParams lp = new LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        imageView.setGestureDetectorFlg(true);
        this.addView(imageView, lp);
    }

    void loadAlbumImageByPreview(String strUrl, OnLoadFinishListener listener){
        // The tag must be set before the load starts, because ImageLoaderHandler compares its url
        // against it when the result arrives.
        imageView.setTag(strUrl);
        imageView.setGestureDetectorFlg(true);
        AlbumImageLoader.start(strUrl, new ImageLoaderHandler(strUrl, listener), 2);
    }

    /**
     * Unlike album loads this runs synchronously on the calling thread. It decodes the file,
     * applies handleCameraPhoto, stores the result in AlbumImageLoader's cache under the url, and
     * calls the listener at once.
     */
    void loadCameraTakePic(String strUrl, OnLoadFinishListener listener){
        imageView.setTag(strUrl);
        Bitmap bitmap = ImageUtils.getImageBitmap(strUrl, 1);
        bitmap = ImageUtils.handleCameraPhoto(bitmap, strUrl);
        imageView.setImageBitmap(bitmap);
        AlbumImageLoader.setBitmapToCache(bitmap, strUrl);
        if(listener != null){
            listener.onFinish(imageView, bitmap, strUrl);
        }
    }

    void resetBitmap(){
        imageView.setImageBitmap(null);
    }

    /* get bitmap from cache*/
    private Bitmap getBitmapFCache(String strUrl){
        // Checks the memory cache first and falls back to the disk copy. The result is null when
        // neither holds the url.
        Bitmap bitmap = IconBitmapCache.getInstance().getBitmap(strUrl);
        if (null == bitmap) {
            bitmap = IconBitmapCache.getInstance().readValueFromDisk(strUrl);
        }
        return bitmap;
    }

    /**
     * 旋转图片
     */
    void rotateCurPicture(final OnLoadFinishListener listener, final TouchImageView touchImage, final String strImageUrl, final int rotate){
        // The source is the cached bitmap for the url, not what the view currently shows. If
        // nothing is cached, or touchImage is null, nothing changes and the listener is not
        // called.
        final Bitmap mBitmap = getBitmapFCache(strImageUrl);
        if(mBitmap != null && touchImage != null){
            final Bitmap rotateBitmap;
            final boolean imgTypeFlg;
            rotateBitmap = ImageUtils.pictureRotation(mBitmap, rotate);
            // If pictureRotation returns null, the zoom is still reset using the unrotated
            // bitmap's shape, but no bitmap is set and the listener is not called.
            final Bitmap typeBitmap = rotateBitmap != null ? rotateBitmap : mBitmap;
            // Portrait only when the height exceeds the width by more than 5 px. For example, 1000
            // x 1004 differs by 4 and is treated as landscape (flag 1).
            if(typeBitmap.getHeight() - typeBitmap.getWidth() > 5){
                imgTypeFlg = true;  // 竖版
            }else{
                imgTypeFlg = false; // 横版
            }
            touchImage.setNormalizedScale(1.0f);
            touchImage.scaleImageByClipView(10f, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, imgTypeFlg ? 0 : 1);
            if(rotateBitmap != null){
                if(rotateBitmap.getWidth() > rotateBitmap.getHeight()){
                    // The height the picture takes when fitted to the screen width, capped at the
                    // screen height. With a 1080-wide screen and a 1600 x 1200 bitmap: 1080 /
                    // 1.333 = 810, so scale = 1080 / 810 ≈ 1.33, which stretches that height to
                    // the crop square's side.
                    int calculationHeight =(int) (FitApplication.screenWidth / ((float)rotateBitmap.getWidth() / rotateBitmap.getHeight()));
                    float imageHeight = ((float)calculationHeight > FitApplication.screenHeight) ? FitApplication.screenHeight : calculationHeight;
                    final float scale = (float)FitApplication.screenWidth / imageHeight;
                    // The landscape scale and the new bitmap are applied 100 ms later on this
                    // thread's looper, while the listener below runs immediately. onFinish
                    // therefore fires before a landscape result is on screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            touchImage.scaleImageByClipView(scale, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, 1);
                            touchImage.setImageBitmap(rotateBitmap);
                        }
                    }, 100);
                }else{
                    touchImage.setImageBitmap(rotateBitmap);
                }
                // Runs only when rotation produced a bitmap.
                if(listener != null){
                    listener.onFinish(touchImage, rotateBitmap, strImageUrl);
                }
            }
        }
    }

    /**
     * 镜像翻转
     */
    void mirrorFlip(final OnLoadFinishListener listener, final Bitmap mBitmap, final TouchImageView touchImage, final String strImageUrl, final boolean mirrorFlipFlg){
        if(mBitmap != null && touchImage != null && !startAnimFlg){
            Bitmap mirrorFlipBitmap = null;
            // When mirrorFlipFlg is true the given bitmap is shown as is. Otherwise it is flipped
            // horizontally, and a null flip result ends the call without a callback or a change to
            // startAnimFlg.
            if(!mirrorFlipFlg){
                mirrorFlipBitmap = touchImage.flipHorizintalImage(mBitmap);
                if(mirrorFlipBitmap == null){
                    return;
                }
            }
            final Bitmap bitmap = mirrorFlipFlg ? mBitmap : mirrorFlipBitmap;
            if(!startAnimFlg){
                // Set before any work so a second tap during the animation is ignored. It is
                // cleared either at once (newer systems) or in the runnable posted when the
                // animation ends.
                startAnimFlg = true;
                touchImage.setNormalizedScale(1.0f);
                final boolean imgTypeFlg;
                if(bitmap.getHeight() - bitmap.getWidth() > 5){
                    imgTypeFlg = true;  // 竖版
                }else{
                    imgTypeFlg = false; // 横版
                }
                touchImage.scaleImageByClipView(10f, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, imgTypeFlg ? 0 : 1);
                String strMobileVer = String.valueOf(Build.VERSION.RELEASE);
                // 取版本号开头的全部数字作为主版本号
                int verEnd = 0;
                // Counts the leading digits of the release string. "7.1.2" gives verEnd 1 and
                // major version 7, and "10" gives 10. Math.max keeps the substring at least one
                // character long.
                while(verEnd < strMobileVer.length() && Character.isDigit(strMobileVer.charAt(verEnd))){
                    verEnd++;
                }
                // On major version 6 and above the flipped bitmap is swapped in directly without
                // animation. Older versions play a flip animation first.
                if(!StringUtils.isNull(strMobileVer) && Integer.valueOf(strMobileVer.substring(0, Math.max(verEnd, 1))) >= 6){
                    touchImage.setImageBitmap(bitmap);
                    if(listener != null){
                        listener.onFinish(touchImage, bitmap, strImageUrl);
                    }
                    startAnimFlg = false;
                }else{
                    // 计算中心点（这里是使用View的中心作为旋转的中心点）
                    final float centerX = touchImage.getWidth() / 2.0f;
                    final float centerY = touchImage.getHeight() / 2.0f;

                    // Built with 0 and 180 and the view's centre, and run for 800 ms with an
                    // accelerating interpolator.
                    final Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, centerX, centerY, 0, true);
                    rotation.setDuration(800);
                    rotation.setInterpolator(new AccelerateInterpolator());
                    touchImage.startAnimation(rotation);

                    rotation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The swap, callback and flag reset are posted to run after
                            // onAnimationEnd returns.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    touchImage.setImageBitmap(bitmap);
                                    if(listener != null){
                                        listener.onFinish(touchImage, bitmap, strImageUrl);
                                    }
                                    startAnimFlg = false;
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        }
    }

    /**
     * 缩放图片
     */
    void scaleImage(final OnLoadFinishListener listener, final Bitmap mBitmap, final TouchImageView touchImage, final String strImageUrl, final boolean scaleFlg){
        if(mBitmap != null && touchImage != null){
            // Everything runs on a later turn of this thread's looper, so the listener is called
            // asynchronously.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    // With scaleFlg false, only pictures whose sides differ by more than 5 px are
                    // handled. A near-square bitmap produces no scaling and no callback.
                    if(!scaleFlg){
                        if(Math.abs(mBitmap.getWidth() - mBitmap.getHeight()) > 5){ // 长宽偏差值大于5时进行操作，保证不是正方形时走此方法
                            final boolean imgTypeFlg;
                            if(mBitmap.getHeight() - mBitmap.getWidth() > 5){
                                imgTypeFlg = true;  // 竖版
                            }else{
                                imgTypeFlg = false; // 横版
                            }
                            // The zoom is first reset with 10f and the orientation flag. This
                            // branch does not call setNormalizedScale(1) beforehand.
                            touchImage.scaleImageByClipView(10f, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, imgTypeFlg ? 0 : 1);
                            // Worked example with a 1080 x 1920 screen and a 900 x 1600 bitmap:
                            // 1080 / 0.5625 = 1920, which is not above the screen height, so scale
                            // = 1080 / 1920 = 0.5625 is applied with the portrait flag.
                            int calculationHeight =(int) (FitApplication.screenWidth / ((float)mBitmap.getWidth() / mBitmap.getHeight()));
                            float imageHeight = ((float)calculationHeight > FitApplication.screenHeight) ? FitApplication.screenHeight : calculationHeight;
                            float scale = (float)FitApplication.screenWidth / imageHeight;
                            touchImage.scaleImageByClipView(scale, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, imgTypeFlg ? 0 : 1);
                            if(listener != null){
                                listener.onFinish(touchImage, mBitmap, strImageUrl);
                            }
                        }
                    }else{
                        // With scaleFlg true, only the reset to 10f is applied, and the listener
                        // is always called.
                        final boolean imgTypeFlg;
                        if(mBitmap.getHeight() - mBitmap.getWidth() > 5){
                            imgTypeFlg = true;  // 竖版
                        }else{
                            imgTypeFlg = false; // 横版
                        }
                        touchImage.scaleImageByClipView(10f, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, imgTypeFlg ? 0 : 1);
                        if(listener != null){
                            listener.onFinish(touchImage, mBitmap, strImageUrl);
                        }
                    }
                }
            });
        }
    }

    /**
     * Created on the thread that calls loadAlbumImageByPreview, so its messages are handled on
     * that thread's looper. It keeps the url and listener of one load request.
     */
    private class ImageLoaderHandler extends Handler {
        private OnLoadFinishListener listener;
        private String imageUrl;

        ImageLoaderHandler(final String imgUrl, final OnLoadFinishListener mListener){
            this.imageUrl = imgUrl;
            this.listener = mListener;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Only what == 0 carries a picture, read from the "image.bitmap" bundle entry. Other
            // messages are ignored.
            if(msg.what == 0){
                final Bitmap bitmap = msg.getData().getParcelable("image.bitmap");
                // Drops the result when the view has since been tagged with another url, or when
                // the bundle held no bitmap.
                if(imageUrl.equals(imageView.getTag()) && bitmap != null){
                    final boolean imgTypeFlg;
                    if(bitmap.getHeight() - bitmap.getWidth() > 5){
                        imgTypeFlg = true;  // 竖版
                    }else{
                        imgTypeFlg = false; // 横版
                    }

                    imageView.setNormalizedScale(1.0f);
                    imageView.scaleImageByClipView(10f, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, imgTypeFlg ? 0 : 1);

                    // For landscape results the bitmap is set first and the fit-to-square scale is
                    // posted to run afterwards. This is the reverse of the order used in
                    // rotateCurPicture.
                    if(bitmap.getWidth() > bitmap.getHeight()){
                        int calculationHeight =(int) (FitApplication.screenWidth / ((float)bitmap.getWidth() / bitmap.getHeight()));
                        final float imageHeight = ((float)calculationHeight > FitApplication.screenHeight) ? FitApplication.screenHeight : calculationHeight;
                        final float scale = (float)FitApplication.screenWidth / imageHeight;
                        imageView.setImageBitmap(bitmap);
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.scaleImageByClipView(scale, FitApplication.screenWidth / 2f, FitApplication.screenHeight / 2f, 1);
                            }
                        });
                    }else{
                        imageView.setImageBitmap(bitmap);
                    }
                    // Called right away, before the posted landscape scale has run.
                    if(listener != null){
                        listener.onFinish(imageView, bitmap, imageUrl);
                    }
                }
            }
        }
    }

    /**
     * Receives the view that was updated, the bitmap now meant to be shown, and its url.
     */
    interface OnLoadFinishListener{
        void onFinish(TouchImageView touchImage, Bitmap bitmap, String strUrl);
    }
}
