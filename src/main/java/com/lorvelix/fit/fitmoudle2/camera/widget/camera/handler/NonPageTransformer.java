/*
 * A do-nothing page transformer whose shared INSTANCE is BasePageTransformer's default, so
 * subclasses apply only their own pageTransform.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** Leaves the page as it is. */
public class NonPageTransformer implements ViewPager.PageTransformer {
    public static final ViewPager.PageTransformer INSTANCE = new NonPageTransformer();

    @Override
    public void transformPage(View page, float position) {
    }
}
