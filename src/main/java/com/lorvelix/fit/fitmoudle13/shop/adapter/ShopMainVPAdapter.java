/*
 * Hosts the shop main page's pager, which reports a single page. That page is a recommendation
 * fragment built from a MallRecommendReformer, a SystemTimeReformer and an OnScrollListener. The
 * fragment is created once in getItem and cached. instantiateItem shows it, and destroyItem only
 * hides it. setData later pushes fresh reformer data into cached fragments through their
 * UIInitListener.onRefresh instead of recreating them.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopClassifyFragment;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopRmdFragment;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.reformer.MallRecommendReformer;

import java.util.List;

public class ShopMainVPAdapter extends FragmentPagerAdapter {
    private List<EntclassInfoData> datas;
    private Fragment[] fragments;
    private ShopMainVPAdapter.OnScrollListener onScrollListener;
    private MallRecommendReformer reformer;
    private FragmentManager fm;
    private SystemTimeReformer systemTimeReformer;

    /**
     * The reformer must be non-null, because its product class list is read here. The cache holds
     * one slot to match getCount.
     */
    public ShopMainVPAdapter(ShopMainVPAdapter.OnScrollListener onScrollListener, FragmentManager fm, MallRecommendReformer reformer, SystemTimeReformer systemTimeReformer) {
        super(fm);
        this.onScrollListener = onScrollListener;
        this.fm = fm;
        this.reformer = reformer;
        this.datas = reformer.lstProducts;
        this.systemTimeReformer = systemTimeReformer;
        fragments = new Fragment[1];
    }

    public void setData(MallRecommendReformer reformer) {
        this.reformer = reformer;

        // The new reformer is always stored. Cached fragments are refreshed only when both lists
        // exist and have the same size; otherwise they keep their earlier data.
        if (datas == null || reformer.lstProducts == null || datas.size() != reformer.lstProducts.size()) {
            return;
        }
        datas = reformer.lstProducts;
        for (int i = 0, size = fragments.length; i < size; i++) {
            Fragment fragment = fragments[i];
            // The loop stops once the index passes the product list, so a fragment with no
            // matching class entry is left alone.
            if (datas.size() <= i) {
                return;
            }
            if (fragment != null) {
                // Each cached fragment is cast to UIInitListener. The recommendation fragment
                // receives both reformers, and any other fragment receives just its class code.
                if (fragment instanceof ShopRmdFragment) {
                    ((FitInterfaceUtils.UIInitListener) fragment).onRefresh(this.reformer);
                    ((FitInterfaceUtils.UIInitListener) fragment).onRefresh(systemTimeReformer);
                } else {
                    ((FitInterfaceUtils.UIInitListener) fragment).onRefresh(datas.get(i).proClassCode);
                }
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fm.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments[position] == null) {
            Fragment fragment;
            // With getCount fixed at 1, only position 0 is requested, which yields the
            // recommendation fragment.
            if (position == 0) {
                fragment = ShopRmdFragment.newInstance(reformer, systemTimeReformer, onScrollListener);
            } else {
                fragment = ShopClassifyFragment.newInstance(datas.get(position).proClassCode);
            }
            fragments[position] = fragment;
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (datas != null && datas.size() > position) ? datas.get(0).proClassName : "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Hiding instead of detaching keeps the fragment's state for the next instantiateItem.
        if (fragments[position] != null) {
            fm.beginTransaction().hide(fragments[position]).commitAllowingStateLoss();
        }
    }

    /**
     * A callback passed to the recommendation fragment so the host can react when scrolling starts
     * and stops.
     */
    public interface OnScrollListener {
        void onScroll();
        void onScrollStop();
    }
}
