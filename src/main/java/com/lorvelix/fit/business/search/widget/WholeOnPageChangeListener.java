/*
 * Keeps a row of page indicators in step with a ViewPager and sets a scroller's duration at the
 * first and last pages. On each selection it shrinks the previously highlighted indicator
 * (vPagerText) to 7dp with icn_slider2. It then enlarges the child of page_index_layout at the
 * selected index to 9dp with icn_slider1 and remembers that child as the highlighted one. The
 * indicator children must be TextViews with LinearLayout params, in page order. vPagerText must
 * start as the indicator of the page shown first.
 */
package com.lorvelix.fit.business.search.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.util.ArrayList;

public class WholeOnPageChangeListener implements ViewPager.OnPageChangeListener {
    private WholeFixSpeedScroller mScroller;
    private Context context;
    private LinearLayout page_index_layout;
    private TextView vPagerText;
    private ArrayList<View> listViews;

    public WholeOnPageChangeListener(ArrayList<View> listViews, WholeFixSpeedScroller mScroller, LinearLayout page_index_layout, TextView vPagerText, Context context) {
        this.context = context;
        this.mScroller = mScroller;
        this.listViews = listViews;
        this.vPagerText = vPagerText;
        this.page_index_layout = page_index_layout;
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int i) {
        // On the last page the duration becomes 0, and on the first page it becomes 100. With a
        // single page, index 0 matches this first test. When mScroller is null, selecting either
        // end page returns before the indicators are updated.
        if (i == listViews.size() - 1) {
            if (this.mScroller == null)
                return;
            this.mScroller.setmDuration(0);
        } else if (i == 0) {
            if (this.mScroller == null)
                return;
            this.mScroller.setmDuration(100);
        }

        vPagerText.setBackgroundResource(R.mipmap.icn_slider2);
        LinearLayout.LayoutParams prevParams = (LinearLayout.LayoutParams) vPagerText.getLayoutParams();
        prevParams.gravity = Gravity.CENTER_VERTICAL;
        prevParams.width = CompDeviceInfoUtils.convertOfDip(context, 7.0F);
        prevParams.height = CompDeviceInfoUtils.convertOfDip(context, 7.0F);
        vPagerText.setLayoutParams(prevParams);

        TextView currentText = (TextView)page_index_layout.getChildAt(i);
        currentText.setBackgroundResource(R.mipmap.icn_slider1);
        LinearLayout.LayoutParams currentParams = (LinearLayout.LayoutParams) currentText.getLayoutParams();
        currentParams.gravity = Gravity.CENTER_VERTICAL;
        currentParams.width = CompDeviceInfoUtils.convertOfDip(context, 9.0F);
        currentParams.height = CompDeviceInfoUtils.convertOfDip(context, 9.0F);
        currentText.setLayoutParams(currentParams);

        vPagerText = currentText;
    }
}
