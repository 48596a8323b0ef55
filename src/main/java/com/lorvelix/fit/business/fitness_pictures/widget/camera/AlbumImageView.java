/*
 * Shows one picture path as a square, center-cropped image that AlbumImageLoader loads in the
 * background. Each load method records the path as the image view's tag, shows a default icon and
 * starts the loader with an ImageLoaderHandler bound to that path. The handler draws the delivered
 * bitmap only if the tag still matches, then passes it to the caller's QueueCallback.
 * setBitmapByCache skips the loader and draws a bitmap the caller already holds.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.imageloader.albumimage.AlbumImageLoader;

public class AlbumImageView extends ViewSwitcher{
    private String imageUrl;
    private ImageView imageView;

    public AlbumImageView(Context context, AttributeSet attributes) {
        super(context, attributes);
        // The loader is initialized before any load call, and the zero-length fade makes child
        // switches appear at once.
        AlbumImageLoader.initialize();
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(0L);
        setInAnimation(anim);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // -2 is WRAP_CONTENT in both directions, kept until a load method sets a fixed size.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER;
        addView(imageView, lp);
    }

    public void loadImage(String strUrl, QueueCallback mCallBack) {
        this.imageUrl = strUrl;
        // The image is sized to a third of the screen width, so 1080 / 3 = 360 px square. Before
        // the first layout getWidth() is 0, so the first call sets the size.
        int size = BaseApplication.screenWidth/3;
        if(size != imageView.getWidth()){
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
            lp.gravity = Gravity.CENTER;
            this.imageView.setLayoutParams(lp);
        }
        this.imageView.setTag(imageUrl);
        this.imageView.setImageResource(R.mipmap.default_img_icon);

        AlbumImageLoader.start(imageUrl, new ImageLoaderHandler(imageUrl, mCallBack),0);
    }

    public void setBitmapByCache(Bitmap mBitmap, String strUrl) {
        this.imageUrl = strUrl;
        // Uses the same 50dp square as loadAlbumImage. Replacing the tag means a load still
        // pending for an earlier path is dropped when it arrives.
        int size = CompDeviceInfoUtils.convertOfDip(getContext(),50);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        this.imageView.setLayoutParams(lp);

        this.imageView.setTag(imageUrl);
        this.imageView.setImageBitmap(mBitmap);
    }

    public void loadAlbumImage(String strUrl,QueueCallback mCallBack) {
        setDisplayedChild(1);
        this.imageUrl = strUrl;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                CompDeviceInfoUtils.convertOfDip(getContext(),50),CompDeviceInfoUtils.convertOfDip(getContext(),50));
        lp.gravity = Gravity.CENTER;
        this.imageView.setLayoutParams(lp);
        this.imageView.setTag(imageUrl);
        this.imageView.setImageResource(R.mipmap.default_img_icon);
        AlbumImageLoader.start(imageUrl, new ImageLoaderHandler(imageUrl,mCallBack),8);
    }

    private class ImageLoaderHandler extends Handler {

        private String imageUrl;
        private QueueCallback callBack;

        ImageLoaderHandler(String imageUrl,QueueCallback callBack) {
            this.imageUrl = imageUrl;
            this.callBack = callBack;
        }

        @Override
        public final void handleMessage(Message message) {
            // Only messages with what 0 carry a bitmap, read from the "image.bitmap" key of the
            // message data; other messages are ignored.
            if(message.what == 0){
                Bitmap bitmap = (Bitmap) message.getData().getParcelable("image.bitmap");
                // 只在视图仍对应该地址时显示，避免复用后显示错图
                if(imageUrl.equals(imageView.getTag()) && bitmap != null){
                    imageView.setImageBitmap(bitmap);
                    // The caller is told of the bitmap only when it was actually drawn, and a null
                    // callback is allowed.
                    if(null != callBack) {
                        callBack.onResponse(imageUrl, bitmap);
                    }
                }
            }
        }
    }

    /**
     * Receives each drawn bitmap together with the path it was loaded for.
     */
    public interface QueueCallback {
        void onResponse(String url, Bitmap bitmap);
    }
}
