/*
 * Glide transformation that centre-crops the bitmap to the target size, then redraws it through a
 * BitmapShader inside a rounded rectangle, so the pixels outside the corners stay transparent. In
 * TOP mode a square strip is then painted over the bottom so that only the two upper corners stay
 * rounded. The radius is converted from dp to an int once in the constructor, and that converted
 * value drives equals, hashCode and the disk-cache key.
 */
package com.lorvelix.fit.common.utils.glidecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.security.MessageDigest;

/**
 * 居中裁剪后加圆角。radius的单位是dp，cornerType决定哪些角是圆角
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.lorvelix.fit.common.utils.glidecache.GlideRoundTransform";

    public enum CornerType {
        /**
         * 四个角
         */
        ALL,
        /**
         * 上面两个角
         */
        TOP
    }

    private final int radius;
    private final CornerType cornerType;

    public GlideRoundTransform(Context context, float radius, CornerType cornerType) {
        // Only the converted value is stored, so equality and cache keys compare it rather than
        // the dp argument.
        this.radius = CompDeviceInfoUtils.convertOfDip(context, radius);
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        // The result has the same size as the cropped source, so the shader's pixels line up one
        // to one with the canvas.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Alpha must be enabled, or the transparent areas outside the rounded corners would not be
        // kept as transparent.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP only matters at the edges; the shader paints source pixels at the same coordinates
        // as the shapes drawn with this paint.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        if (cornerType == CornerType.TOP) {
            // 下半部分补成直角
            canvas.drawRect(new RectF(0, Math.max(0, height - radius), width, height), paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideRoundTransform) {
            GlideRoundTransform other = (GlideRoundTransform) o;
            return radius == other.radius && cornerType == other.cornerType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 31 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(CHARSET));
    }
}
