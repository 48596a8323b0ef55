/*
 * Supplies images for HTML text shown in a TextView. It returns an empty drawable at once, loads
 * the image asynchronously, scales it by 1.5, and then resets the TextView's text so the filled
 * drawable is laid out and drawn.
 */
package com.lorvelix.fit.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

public class URLImageParser implements Html.ImageGetter {

    TextView mTextView;

    public URLImageParser(TextView t){
        mTextView = t;
    }

    @Override
    public Drawable getDrawable(String source) {
        String url;
        // Quotes and backslashes are removed, so an escaped value like \"img.png\" becomes
        // img.png.
        source = source.replace("\"","");
        source = source.replace("\\","");
        url = source;
        final URLDrawable urlDrawable = new URLDrawable();

        ImageUtils.getImageViewBitmap(url, new QueueCallback() {
            @Override
            public void onResponse(Object u) {
                if(u==null){
                    return;
                }
                Bitmap bitmap = (Bitmap)u;
                // 缩放
                Matrix matrix = new Matrix();
                matrix.postScale(1.5f, 1.5f);
                // 得到新的图片
                Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                urlDrawable.bitmap = newbm;

                urlDrawable.setBounds(0, 0, newbm.getWidth(), newbm.getHeight());

                if(mTextView !=null){
                    mTextView.invalidate();
                    // This is to force the image to update
                    mTextView.setText(mTextView.getText());
                }
            }

            @Override
            public void onErrorResponse() {
            }
        });

        return urlDrawable;
    }

    static class URLDrawable extends BitmapDrawable {

        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {

                float viewHeight = (float) CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext,4);

                float womenHeight = BaseApplication.screenHeight;

                float needHeight = viewHeight/1920f;

                // The bitmap is shifted up by 4 dp scaled to the screen height over 1920. Example:
                // if convertOfDip gives 12 px and the screen is 2400 px high, the offset is 2400 ×
                // 12 / 1920 = 15 px, truncated to an int.
                canvas.drawBitmap(bitmap, 0,-(int)(womenHeight*needHeight), this.getPaint());

            }
        }
    }
}
