/*
 * Pages a fixed list of ready-made Views: instantiateItem adds the list View at a position to the
 * pager's container and returns that same View as the page key, and destroyItem removes it again.
 */
package com.lorvelix.fit.fitmoudle.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * ViewPager适配器：每页显示列表中的一个View
 */
public class CustomViewPagerAdapter extends PagerAdapter {
    private final List<? extends View> viewList;

    public CustomViewPagerAdapter(List<? extends View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the View itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A View can have only one parent, so each list View must not already sit in another
        // container when its page is created.
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
