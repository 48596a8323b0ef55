/*
 * Glide transformation that crops the loaded bitmap to the aspect ratio realWidth:realHeight. It
 * keeps the largest region of that ratio, centred horizontally and placed vertically by cropType.
 * equals, hashCode and the disk-cache key all use the same three fields, so Glide caches each size
 * and crop combination separately.
 */
package com.lorvelix.fit.common.utils.glidecache;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 按显示区域的宽高比（realWidth:realHeight）从原图中裁出一块，cropType决定保留上、中、下哪一部分。
 * 原图比显示区域更宽时左右居中裁剪
 */
public class GlideCropTransform extends BitmapTransformation {

    /**
     * Prefix for the hash and disk-cache key, so this transform's keys differ from those of other
     * transforms with similar field values.
     */
    private static final String ID = "com.lorvelix.fit.common.utils.glidecache.GlideCropTransform";

    public enum CropType {
        TOP,
        CENTER,
        BOTTOM
    }

    private final int realWidth;
    private final int realHeight;
    private final CropType cropType;

    public GlideCropTransform(int realWidth, int realHeight, CropType cropType) {
        this.realWidth = realWidth;
        this.realHeight = realHeight;
        this.cropType = cropType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A non-positive dimension turns cropping off and passes the bitmap through unchanged,
        // which also avoids dividing by a zero realHeight.
        if (realWidth <= 0 || realHeight <= 0) {
            return toTransform;
        }
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        float ratio = realWidth / (float) realHeight;
        int cropWidth = width;
        // Full width is tried first. Example: a 1000x800 bitmap with realWidth 16 and realHeight 9
        // gives ratio 1.777…, so cropHeight = round(562.5) = 563, which fits.
        int cropHeight = Math.round(width / ratio);
        // If full width needs more height than the bitmap has, height becomes the limit. Example:
        // 1000x400 at ratio 1 gives cropHeight 1000 > 400, so the crop is 400x400 with x = 300.
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        int x = (width - cropWidth) / 2;
        int y;
        switch (cropType) {
            case TOP:
                y = 0;
                break;
            case BOTTOM:
                y = height - cropHeight;
                break;
            default:
                y = (height - cropHeight) / 2;
                break;
        }
        // When nothing is trimmed, the source bitmap is returned as is, with no copy.
        if (x == 0 && y == 0 && cropWidth == width && cropHeight == height) {
            return toTransform;
        }
        return Bitmap.createBitmap(toTransform, x, y, cropWidth, cropHeight);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideCropTransform) {
            GlideCropTransform other = (GlideCropTransform) o;
            return realWidth == other.realWidth && realHeight == other.realHeight && cropType == other.cropType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + (realWidth * 31 + realHeight) * 31 + cropType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + realWidth + "x" + realHeight + cropType).getBytes(CHARSET));
    }
}
