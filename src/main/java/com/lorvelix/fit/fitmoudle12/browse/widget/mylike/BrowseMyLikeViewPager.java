/*
 * A ViewPager that holds three liked-content pages in a fixed order: videos at 0, articles at 1
 * and actions at 2. initElements must run before use, because it creates the pages, the adapter
 * and the page listener. Each page change sends the scroll offset and the new index to the two
 * listeners, and then asks the selected page to load its data. Like and unlock events go only to
 * the page currently shown, except openVipSuccess, which always reaches the action page.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseViewPagerAdapter;

import java.util.ArrayList;

public class BrowseMyLikeViewPager extends ViewPager
{
    private BrowseMyLikeVideo browseMyLikeVideo;//我喜欢的视频
    private BrowseMyLikeArticle browseMyLikeArticle;//我喜欢的文章
    private BrowseMyLikeAction browseMyLikeAction;//我喜欢的动作
    private OnLineScrollListener listener;
    private OnTabColorChangeListener cListener;

    public BrowseMyLikeViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The order in which views are added sets the page indexes that the other methods check.
     */
    public void initElements(Context mContext, OnLineScrollListener mListener,OnTabColorChangeListener mCListener)
    {
        this.listener = mListener;
        this.cListener = mCListener;
        ArrayList<View> list = new ArrayList<View>();

        browseMyLikeVideo = new BrowseMyLikeVideo(mContext);
        browseMyLikeArticle = new BrowseMyLikeArticle(mContext);
        browseMyLikeAction = new BrowseMyLikeAction(mContext);

        list.add(browseMyLikeVideo);
        list.add(browseMyLikeArticle);
        list.add(browseMyLikeAction);

        this.setAdapter(new BrowseViewPagerAdapter(list));
        this.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    public void checkCurIndexData(int curIndex)
    {
        // Indexes outside 0 to 2 are ignored, and a call made before initElements returns without
        // loading.
        if(curIndex >= 0 && curIndex <= 2)
        {
            if(curIndex == 0)
            {
                if(browseMyLikeVideo == null)
                {
                    return;
                }
                browseMyLikeVideo.getBrowseVideoData();
            }
            else if(curIndex == 1)
            {
                if(browseMyLikeArticle == null)
                {
                    return;
                }
                browseMyLikeArticle.getBrowseArticleData();
            }
            else if(curIndex == 2)
            {
                if(browseMyLikeAction == null)
                {
                    return;
                }
                browseMyLikeAction.getBrowseActionData();
            }
        }
    }

    public void refreshLikeNumOrCancelLike(BrowseEventEntity entity)
    {
        // Only the page on screen is updated, and an index of 2 is ignored. No null check is made
        // here, so initElements must have run.
        if(getCurrentItem() == 0)
        {
            browseMyLikeVideo.refreshLayout(entity);
        }
        else if(getCurrentItem() == 1)
        {
            browseMyLikeArticle.refreshLayout(entity);
        }
    }

    public void refreshMyLikeAction(ActionLikeEvent event)
    {
        // Action likes update only while the action page is shown.
        if(getCurrentItem() == 2)
        {
            if(browseMyLikeAction != null)
            {
                browseMyLikeAction.refreshLayout(event);
            }
        }
    }

    public void refreshEnergyAction(UnLockActionEvent event)
    {
        if(getCurrentItem() == 2)
        {
            if(browseMyLikeAction != null)
            {
                browseMyLikeAction.refreshEnergyAction(event);
            }
        }
    }

    public void openVipSuccess()
    {
        // Applied to the action page whatever page is current.
        if(browseMyLikeAction != null)
        {
            browseMyLikeAction.openVipSuccess();
        }
    }

    private class MyOnPageChangeListener implements OnPageChangeListener
    {
        @Override
        public void onPageScrollStateChanged(int state)
        {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {
            // Passes the left page and the scroll fraction; halfway from page 0 to page 1 gives
            // (0, 0.5).
            if(listener != null)
            {
                listener.onLineScroll(position, positionOffset);
            }
        }

        @Override
        public void onPageSelected(int position)
        {
            if(cListener != null)
            {
                // The tab color changes first, then the selected page loads its data.
                cListener.onTabColorChange(position);
            }
            checkCurIndexData(position);
        }
    }

    /**
     * Receives the continuous scroll position from onPageScrolled.
     */
    public interface OnLineScrollListener
    {
        void onLineScroll(int position, float offset);
    }

    /**
     * Receives the index of the newly selected page.
     */
    public interface OnTabColorChangeListener
    {
        void onTabColorChange(int curIndex);
    }
}
