package com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A page transformer that first lets another one (mPageTransformer) move the page, then its own
 * pageTransform.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {
    protected ViewPager.PageTransformer mPageTransformer = NonPageTransformer.INSTANCE;

    @Override
    public void transformPage(View page, float position) {
        mPageTransformer.transformPage(page, position);
        pageTransform(page, position);
    }

    protected abstract void pageTransform(View page, float position);
}
