/*
 * Pages a category screen with one fragment per title. Page 0 holds the all-categories fragment
 * fed from the reformer's allLst, and each later page holds a hot-category fragment fed from
 * brandlst. Fragments are created lazily in getItem and cached in an array sized to the title
 * list. Paging away only hides a fragment, so each one keeps its views and state for the adapter's
 * life.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopClassifyAllFragment;
import com.lorvelix.fit.fitmoudle13.shop.activity.fragment.ShopClassifyHotFragment;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallClassifyReformer;

import java.util.ArrayList;

public class ShopClassifyVPAdapter extends FragmentPagerAdapter {
    private ArrayList<String> datas;
    private Fragment[] fragments;
    private GetMallClassifyReformer reformer;
    private FragmentManager fm;

    /**
     * The title list must not be null, since the fragment cache is sized from it. A null reformer
     * gives the fragments empty lists instead.
     */
    public ShopClassifyVPAdapter(FragmentManager fm, ArrayList<String> lst, GetMallClassifyReformer reformer) {
        super(fm);
        this.fm = fm;
        this.datas = lst;
        this.fragments = new Fragment[lst.size()];
        this.reformer = reformer;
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

        return datas == null ? 0 : datas.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The cache check means each position builds its fragment once. Later calls return the
        // same instance.
        if (fragments[position] == null) {
            Fragment fragment;
            if (position == 0) {
                fragment = ShopClassifyAllFragment.newInstance(this.reformer == null ? new ArrayList<>() : this.reformer.allLst);
            } else {
                fragment = ShopClassifyHotFragment.newInstance(this.reformer == null ? new ArrayList<>() : this.reformer.brandlst);
            }
            fragments[position] = fragment;
        }
        return fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (datas != null && datas.size() > position) ? datas.get(position) : "";
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragments[position] != null) {
            fm.beginTransaction().hide(fragments[position]).commitAllowingStateLoss();
        }
    }
}
