/*
 * Serves a two-page ViewPager with a weight page and a surround page and hands each page the
 * WeightReformer2 data, whether the data or the fragment comes first. getItem gives the data to a
 * fragment created after setData and sets that page's flag. setData pushes data only to fragments
 * already created without it. Pages are hidden and shown instead of detached, and the fragments
 * array is refilled from instantiateItem so it tracks fragments the manager reuses.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.fragment.SurroundFragment;
import com.lorvelix.fit.fitmoudle10.organize.activity.fragment.WeightFragment;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;

public class Mine02WeightAdapter extends FragmentPagerAdapter
{
    /**
     * The titles are resolved once, when the class loads. Their count of 2 is the page count and
     * matches the fragments array.
     */
    public static final String[] titles = {StringUtils.getStringResources(R.string.model10_116), StringUtils.getStringResources(R.string.model10_117)};
    private Fragment[] fragments = new Fragment[2];
    private boolean weightGetDataSuccessed = false;
    private boolean surroundGetDataSuccessed = false;
    private WeightReformer2 reformer2;
    private FragmentManager fm;

    public Mine02WeightAdapter(FragmentManager fm) {
        super(fm);
        this.fm = fm;
    }

    /**
     * A page whose flag was set in getItem is skipped here, even on later setData calls. A page
     * created before any data receives it on each call.
     */
    public void setData(WeightReformer2 reformer2, Mine02WeightActivity mine02WeightActivity){
        this.reformer2 = reformer2;
        if(fragments[0] != null){
            if(fragments[0] instanceof WeightFragment && !weightGetDataSuccessed) {
                ((WeightFragment)fragments[0]).getDataSuccess(reformer2, mine02WeightActivity);
            }
        }
        if(fragments[1] != null){
            if(fragments[1] instanceof SurroundFragment && !surroundGetDataSuccessed) {
                ((SurroundFragment)fragments[1]).getDataSuccess(this.reformer2.surroundReformer);
            }
        }
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds instead of
        // calling getItem. Storing it here keeps the array pointing at the live fragment after
        // recreation.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments[position] = fragment;
        // Pages are re-shown here because destroyItem only hides them and never removes them.
        fm.beginTransaction().show(fragment).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        // A page is created only once, and index 0 is always WeightFragment while index 1 is
        // SurroundFragment. This is what the casts here and in setData rely on.
        if(fragments[position] == null){
            if(position == 0){
                fragments[position] = WeightFragment.newInstance();
                if(reformer2 != null){
                    ((WeightFragment)fragments[0]).setReformer(reformer2);
                    weightGetDataSuccessed = true;
                }
            }else{
                fragments[position] = SurroundFragment.newInstance();
                if(reformer2 != null){
                    ((SurroundFragment)fragments[1]).setReformer(reformer2.surroundReformer);
                    surroundGetDataSuccessed = true;
                }
            }
        }
        return fragments[position];
    }

    /**
     * This does nothing until the weight page has been created.
     */
    public void checkBodyFastLockUI(){
        if(fragments[0] != null) {
            if (fragments[0] instanceof WeightFragment) {
                ((WeightFragment)fragments[0]).checkBodyFastCoverPlate();
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (fragments[position] != null) {
            // The superclass's destroyItem is not called, so the fragment stays added and keeps
            // its state while hidden.
            fm.beginTransaction().hide(fragments[position]).commitAllowingStateLoss();
        }
    }

    /**
     * This returns the live array, so callers see null for any page not yet created.
     */
    public Fragment[] getFragments(){
        return fragments;
    }
}
