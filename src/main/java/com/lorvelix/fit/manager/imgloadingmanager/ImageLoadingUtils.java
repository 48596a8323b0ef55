/*
 * Static helpers that set images on Fresco SimpleDraweeView instances. Two of them load a URL, one
 * of those also applying a width-to-height ratio, and two replace the view's whole drawee
 * hierarchy with a default placeholder or a circular overlay. Each first passes its inputs through
 * an overloaded checkParams and does nothing when that check fails.
 */
package com.lorvelix.fit.manager.imgloadingmanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import androidx.core.content.ContextCompat;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.StringUtils;

public class ImageLoadingUtils {

    /**
     * 一般资源文件加载
     */
    public static void loadImage(String strUrl, final SimpleDraweeView image) {
        if (checkParams(strUrl, image)) {
            Uri uri = Uri.parse(strUrl);
            image.setImageURI(uri);
        }
    }

    /**
     * 可自定义宽高比的图片加载
     */
    public static void loadImage(String strUrl, final SimpleDraweeView image, float aspectRatio) {
        if (checkParams(strUrl, image)) {
            Uri uri = Uri.parse(strUrl);
            // The ratio is width divided by height, so 1.5f on a 300px-wide view makes it 200px
            // tall.
            image.setAspectRatio(aspectRatio);
            image.setImageURI(uri);
        }
    }

    /**
     * 加载占位图片，中心图片等比例缩放，边缘裁剪
     */
    public static void loadImageNormal(Context mContext, final SimpleDraweeView image, int normalId) {
        if (checkParams(mContext, image)) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());

            // Passing -1 selects the app's default picture; any other value is used as a drawable
            // resource id as is.
            Drawable drawable = ContextCompat.getDrawable(mContext, (normalId == -1 ? R.mipmap.img_default : normalId));

            GenericDraweeHierarchy hierarchy = builder
                    .setPlaceholderImage(drawable, ScalingUtils.ScaleType.CENTER_CROP)
                    .build();
            // setHierarchy replaces the view's whole hierarchy, so rounding or overlays set
            // earlier, for example by loadOverlayImage, are dropped.
            image.setHierarchy(hierarchy);
        }
    }

    /**
     * 加载中间图片(用于加载圆形图标)
     */
    public static void loadOverlayImage(Context mContext, final SimpleDraweeView image, int overLayImg) {
        if (checkParams(mContext, image)) {
            GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(mContext.getResources());
            RoundingParams roundingParams = RoundingParams.fromCornersRadius(7f);
            // Round-as-circle takes over from the 7f corner radius, giving a circular mask.
            roundingParams.setRoundAsCircle(true);
            builder.setRoundingParams(roundingParams);

            // -1 maps to a transparent drawable, so the overlay layer adds nothing visible.
            Drawable drawable = ContextCompat.getDrawable(mContext, (overLayImg == -1 ? R.mipmap.transparent : overLayImg));

            GenericDraweeHierarchy hierarchy = builder
                    .setOverlay(drawable)
                    .build();
            image.setHierarchy(hierarchy);
        }
    }

    /**
     * private method
     */

    private static boolean checkParams(String strUrl, final SimpleDraweeView image) {
        return (!StringUtils.isNull(strUrl) && image != null);
    }

    private static boolean checkParams(Context mContext, final SimpleDraweeView image) {
        return (mContext != null && image != null);
    }
}
