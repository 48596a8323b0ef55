package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.view.View;

import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;

import java.util.List;

/** The product page's picture pager: one page per view. */
public class MallGoodsViewPagerAdapter extends CustomViewPagerAdapter {

    public MallGoodsViewPagerAdapter(List<? extends View> views) {
        super(views);
    }
}
