package com.lorvelix.fit.fitmoudle2.camera.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.MotionEvent;

import com.lorvelix.fit.fitmoudle.widget.TouchImageView;

/**
 * The zoomable picture of the album preview: gestures can be switched off, and the preview sets
 * its zoom to fit the square clip box (mode 0 fits a tall picture's width, any other mode its
 * height).
 */
public class AlbumImageViewHandler extends TouchImageView {
    private boolean gestureDetectorFlg;

    public AlbumImageViewHandler(Context context) {
        super(context);
    }

    public void setGestureDetectorFlg(boolean gestureDetectorFlg) {
        this.gestureDetectorFlg = gestureDetectorFlg;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetectorFlg && super.onTouchEvent(event);
    }

    public float getNormalizedScale() {
        return normalizedScale;
    }

    /** Back to the fitted picture at this zoom (1 is fitted). */
    public void setNormalizedScale(float scale) {
        normalizedScale = 1f;
        zoom.reset();
        if (getDrawable() != null && getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0) {
            float fit = Math.min((float) getWidth() / getDrawable().getIntrinsicWidth(), (float) getHeight() / getDrawable().getIntrinsicHeight());
            zoom.postScale(fit, fit);
            zoom.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2f, (getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2f);
        }
        setImageMatrix(zoom);
        if (scale != 1f) zoomBy(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * Fits the picture in the clip box and zooms it by ratio about (focusX, focusY); mode 0 scales
     * to the view's width, other modes to its height.
     */
    public void scaleImageByClipView(float ratio, float focusX, float focusY, int mode) {
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0 || getDrawable().getIntrinsicHeight() <= 0) {
            normalizedScale = Math.max(1f, Math.min(MAX_SCALE, ratio));
            return;
        }
        float fit = mode == 0 ? (float) getWidth() / getDrawable().getIntrinsicWidth() : (float) getHeight() / getDrawable().getIntrinsicHeight();
        zoom.reset();
        zoom.postScale(fit, fit);
        zoom.postTranslate((getWidth() - getDrawable().getIntrinsicWidth() * fit) / 2f, (getHeight() - getDrawable().getIntrinsicHeight() * fit) / 2f);
        normalizedScale = 1f;
        setImageMatrix(zoom);
        zoomBy(ratio, focusX, focusY);
    }

    /** The picture mirrored left to right, or null when there is none. */
    public Bitmap flipHorizintalImage(Bitmap bitmap) {
        if (bitmap == null) return null;
        Matrix mirror = new Matrix();
        mirror.postScale(-1, 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mirror, true);
    }
}
