/*
 * Shows one album thumbnail inside a ViewSwitcher. The image comes either from a bitmap the caller
 * already holds or from a request to AlbumImageLoader. Each request writes its URL into the inner
 * ImageView's tag. A per-request Handler then applies the loaded bitmap only if the tag still
 * holds that URL, so a slow reply for an earlier URL cannot overwrite a newer image. The optional
 * QueueCallback hears about each bitmap that was actually put on screen.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera;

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

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.imageloader.albumimage.AlbumImageLoader;
import com.lorvelix.fit.fitmoudle2.R;

public class AlbumImageView extends ViewSwitcher {

    private ImageView imageView;
    private String    imageUrl;

    public AlbumImageView(Context context, AttributeSet attributes) {
        super(context, attributes);

        AlbumImageLoader.initialize();
        // A zero-length fade-in makes a newly displayed child appear at once.
        AlphaAnimation animation = new AlphaAnimation(0.0F, 1.0F);

        animation.setDuration(0L);
        setInAnimation(animation);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(imageView, lp);
    }

    /**
     * Setting the tag here also makes any load still pending for a different URL drop its result
     * when that result arrives.
     */
    public void setBitmapByCache(Bitmap mBitmap , String strUrl) {
        imageUrl = strUrl ;
        int size = CompDeviceInfoUtils.convertOfDip(getContext(), 50) ;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lp);
        imageView.setTag(imageUrl);
        imageView.setImageBitmap(mBitmap);
    }

    public void loadAlbumImage(String strUrl, QueueCallback mCallBack) {
        setDisplayedChild(1);
        imageUrl = strUrl;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                CompDeviceInfoUtils.convertOfDip(getContext(), 50), CompDeviceInfoUtils.convertOfDip(getContext(), 50));
        lp.gravity = Gravity.CENTER;
        imageView.setLayoutParams(lp);
        imageView.setTag(imageUrl);
        // The placeholder stays on screen if the load never delivers a bitmap.
        imageView.setImageResource(R.mipmap.default_img_icon);

        // The Handler built here binds to the calling thread's Looper, so call this from a thread
        // that has one, normally the main thread.
        AlbumImageLoader.start(imageUrl, new ImageLoaderHandler(imageUrl, mCallBack), 8);
    }

    private class ImageLoaderHandler extends Handler {
        private QueueCallback callBack;
        private String        imageUrl;

        ImageLoaderHandler(String imgUrl, QueueCallback mCallBack) {
            this.imageUrl = imgUrl;
            this.callBack = mCallBack;
        }

        @Override
        public final void handleMessage(Message message) {
            if (message.what == 0) {
                Bitmap bmp = (Bitmap) message.getData().getParcelable("image.bitmap");
                // Replies with any other what code, a missing bitmap or a stale URL are ignored,
                // and in those cases the callback is not called either.
                if (imageUrl.equals(imageView.getTag()) && bmp != null) {
                    imageView.setImageBitmap(bmp);

                    if (callBack != null)
                        callBack.onResponse(imageUrl,bmp);
                }
            }
        }
    }

    public interface QueueCallback {
        void onResponse(String imgUrl, Bitmap bm);
    }
}
