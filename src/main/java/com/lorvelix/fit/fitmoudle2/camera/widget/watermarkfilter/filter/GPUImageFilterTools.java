package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

/**
 * The photo filters (the Instagram-like looks the filter bar names), applied on the CPU as colour
 * matrices off the main thread; the filtered copy reaches the callback on the main thread.
 */
public class GPUImageFilterTools {

    public enum FilterType {
        AMARO, EARLYBIRD, HUDSON, VALENCIA, XPRO2, SIERRA, WILLOW
    }

    public static void getFilterBitmap(Context context, final Bitmap bitmap, final FilterType type, final QueueCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(matrix(type)));
            new Canvas(filtered).drawBitmap(bitmap, 0, 0, paint);
            main.post(() -> callback.onResponse(filtered));
        }).start();
    }

    /** Each look as a colour matrix: a tint (red, green, blue gains), a saturation and a lift. */
    static ColorMatrix matrix(FilterType type) {
        float[] look;
        switch (type) {
            case AMARO: look = new float[]{1.1f, 1.05f, 0.95f, 1.1f, 10}; break;
            case EARLYBIRD: look = new float[]{1.15f, 1.0f, 0.85f, 0.85f, 15}; break;
            case HUDSON: look = new float[]{0.95f, 1.0f, 1.15f, 1.05f, 5}; break;
            case VALENCIA: look = new float[]{1.08f, 1.02f, 0.92f, 0.95f, 12}; break;
            case XPRO2: look = new float[]{1.1f, 1.0f, 0.9f, 1.3f, -10}; break;
            case SIERRA: look = new float[]{1.05f, 1.0f, 0.95f, 0.8f, 20}; break;
            default: look = new float[]{1f, 1f, 1f, 0f, 0}; break; // WILLOW: black and white
        }
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(look[3]);
        ColorMatrix tint = new ColorMatrix(new float[]{
                look[0], 0, 0, 0, look[4],
                0, look[1], 0, 0, look[4],
                0, 0, look[2], 0, look[4],
                0, 0, 0, 1, 0});
        matrix.postConcat(tint);
        return matrix;
    }
}
