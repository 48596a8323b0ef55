/*
 * Scales and recolours the TextView pages of a ViewPager. The centred page is shown at full size
 * in a highlight colour, and its neighbours shrink toward mMinScale and turn white. The position
 * is 0 for the centred page, -1 one page to the left and 1 one page to the right. The scale is
 * interpolated across [-1, 1], and the pivot moves toward the inner edge so shrinking pages stay
 * close to the centre. Each page is cast to TextView.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.uicommon.R;

/**
 * description ：viewPager 中文本view缩小转场效果
 */
public class ScaleInTransformer extends BasePageTransformer {

    private static final float DEFAULT_MIN_SCALE = 0.85f;
    private float mMinScale = DEFAULT_MIN_SCALE;//两侧页面缩小到初始大小的85%

    public ScaleInTransformer() {
    }

    public ScaleInTransformer(float minScale, ViewPager.PageTransformer pageTransformer) {
        mMinScale = minScale;
        mPageTransformer = pageTransformer;
    }

    public ScaleInTransformer(float minScale) {
        this(minScale, NonPageTransformer.INSTANCE);
    }

    public ScaleInTransformer(ViewPager.PageTransformer pageTransformer) {
        this(DEFAULT_MIN_SCALE, pageTransformer);
    }

    @Override
    public void pageTransform(View page, float position) {
        int pageWidth = page.getWidth();
        page.setPivotY(page.getHeight() / 2);
        page.setPivotX(pageWidth / 2);
        if (position < -1) { // 左侧隐藏的view
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            page.setPivotX(pageWidth);
            ((TextView) page).setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.white));
        } else if (position <= 1) { // [-1,1]
            if (position < 0) {//从中心view向左滑
                //正在离开的view
                float scaleFactor = (1 + position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the right edge at -1, so the page
                // shrinks toward the middle page.
                page.setPivotX(pageWidth * (0.5f + 0.5f * (-position)));
            } else {//从右向中心滑动
                //正在进入的view
                float scaleFactor = (1 - position) * (1 - mMinScale) + mMinScale;
                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
                // The pivot moves from the centre at 0 to the left edge at 1.
                page.setPivotX(pageWidth * (0.5f * (1 - position)));
            }
            ((TextView) page).setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_f9c614));
        } else { // 右侧隐藏的view
            page.setPivotX(0);
            page.setScaleX(mMinScale);
            page.setScaleY(mMinScale);
            ((TextView) page).setTextColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.white));
        }
    }
}
