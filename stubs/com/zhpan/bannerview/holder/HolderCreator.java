// Stand-in for the BannerViewPager library (not served): makes the view holder of each page.
package com.zhpan.bannerview.holder;

public interface HolderCreator<VH extends ViewHolder> {

    VH createViewHolder();
}
