// Stand-in for the BannerViewPager library (not served): lays out and binds one banner page.
package com.zhpan.bannerview.holder;

import android.view.View;

public interface ViewHolder<T> {

    int getLayoutId();

    /**
     * position is the index of data in the list given to BannerViewPager.create, size that list's
     * size.
     */
    void onBind(View itemView, T data, int position, int size);
}
