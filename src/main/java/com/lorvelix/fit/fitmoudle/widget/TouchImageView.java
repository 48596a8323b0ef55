/*
 * Pinches go through a ScaleGestureDetector into zoomBy, and one-finger moves pan; both edit the
 * same matrix, which setImageMatrix applies to the picture. normalizedScale holds the product of
 * all applied factors, so the clamp and the pan check read it instead of the matrix.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture that pinching zooms (1 to 4 times, about the fingers) and dragging moves while zoomed.
 */
public class TouchImageView extends AppCompatImageView {
    protected static final float MAX_SCALE = 4f;
    protected float normalizedScale = 1f;
    protected final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the MATRIX scale type the image matrix set below would be ignored.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Zooms by factor about (x, y), kept within 1..MAX_SCALE of the fitted picture. */
    protected void zoomBy(float factor, float x, float y) {
        float scale = Math.max(1f, Math.min(MAX_SCALE, normalizedScale * factor));
        // The factor is recomputed from the clamped scale: at 3x a pinch factor of 2 gives 6,
        // clamped to 4, so the matrix grows by 4/3 only.
        factor = scale / normalizedScale;
        normalizedScale = scale;
        zoom.postScale(factor, factor, x, y);
        setImageMatrix(zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && normalizedScale > 1f) {
            zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
            setImageMatrix(zoom);
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // A lifted finger hands the reference point to another pointer, so the next move does
            // not jump by the gap between the fingers.
            int remaining = event.getActionIndex() == 0 ? 1 : 0;
            lastX = event.getX(remaining);
            lastY = event.getY(remaining);
        }
        return true;
    }
}
