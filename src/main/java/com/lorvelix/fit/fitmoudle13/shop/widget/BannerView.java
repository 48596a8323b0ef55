/*
 * Shows a looping, auto-advancing image banner on a ViewPager. setData pads the list with
 * wrap-around copies, builds the adapter and starts a timer that steps one page forward every
 * eight seconds. When two or more items are shown, the adapter's idle-state check jumps without
 * animation from a copy to the matching real page, so paging never hits an end. Touch pauses the
 * timer and release restarts it. Clicks go to a banner manager loaded by class name, and
 * getCurrentItem is overridden to report positions without the leading copy.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbanInfoData;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ViewPager
{
    private FitInterfaceUtils.IBannerManager bannerManager;//Banner点击事件管理类
    private BannerViewAdapter adapter;
    private boolean isMoveByUser=false;// 用户拖动图片
    private List<EntbanInfoData> lstBanner;

    public BannerView(Context context)
    {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * The given list must be non-null and is changed in place: with more than one item, the last
     * is put at the front, then the item now at index 1 (the old first) is appended, so [A, B, C]
     * becomes [C, A, B, C, A].
     */
    public void setData(List<EntbanInfoData> lstBanner)
    {
        if (lstBanner.size() > 1){
            lstBanner.add(0, lstBanner.get(lstBanner.size() - 1));
            lstBanner.add(lstBanner.get(1));
        }
        this.lstBanner = lstBanner;
        adapter = new BannerViewAdapter();
        //获取各个页面显示对象
        try {
            // The manager is created by class name at run time; any failure is swallowed, and if
            // none was ever loaded, banner clicks do nothing.
            bannerManager = (FitInterfaceUtils.IBannerManager) Class.forName("com.lorvelix.fit.manager.bannermanager.BannerManager").newInstance();
            bannerManager.init(getContext());
        } catch (Exception e) {
        }
        // Removes every page listener, including any added by other views before this call, so
        // listeners such as an indicator's must be attached after setData.
        clearOnPageChangeListeners();
        addOnPageChangeListener(adapter);
        setAdapter(adapter);//设置ViewPager的适配器
        startAutoScroll();
    }

    public void startAutoScroll()
    {
        //如果用户在移动，则不执行自动滚动
        if (isMoveByUser) return;
        // Cancelling first leaves at most one pending post, so repeated calls don't speed up the
        // timer.
        stopAutoScroll();
        postDelayed(autoScrollRunnable, 8 * 1000);
    }

    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            if (lstBanner == null || lstBanner.size() < 2)
                return;
            // Uses the raw ViewPager index because the overridden getCurrentItem is offset by one;
            // the post that follows keeps the loop running until the list has fewer than two
            // items.
            setCurrentItem(superGetCurrentItem() + 1, true);
            postDelayed(autoScrollRunnable, 8 * 1000);
        }
    };

    public void stopAutoScroll()
    {
        removeCallbacks(autoScrollRunnable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch-down pauses auto-scroll and touch-up or cancel restarts it.
                isMoveByUser = true;
                stopAutoScroll();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isMoveByUser = false;
                startAutoScroll();
                break;
        }
        return super.onTouchEvent(ev);
    }

    class BannerViewAdapter extends PagerAdapter implements OnPageChangeListener
    {
        private List<ImageView> viewLists = new ArrayList<>();
        private int currentPosition;

        public BannerViewAdapter()
        {
            for (int i = 0; i < lstBanner.size(); i++) {
                final EntbanInfoData entbanInfoData = lstBanner.get(i);
                ImageView img = (ImageView) View.inflate(getContext(), R.layout.item_banner, null);
                if (BaseApplication.screenWidth == 0 || BaseApplication.screenHeight == 0) //保证设备的宽高不为0
                    CompDeviceInfoUtils.getDeviceWidthHeight(getContext());
                // Height is about half the width, e.g. a 1080 px width gives (int)(1080 * 0.5069)
                // = 547 px.
                int screenHeight = (int) (BaseApplication.screenWidth * 0.5069);
                img.setLayoutParams(new ViewGroup.LayoutParams(BaseApplication.screenWidth, screenHeight));
                if (!StringUtils.isNull(entbanInfoData.imageUrl)) {
                    GlideUtils.loadImgByDefault(entbanInfoData.imageUrl, img);//封面图片
                }
                //跳转到对应的页面
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(bannerManager!=null){
                            bannerManager.jumpTo(entbanInfoData.bannerType, entbanInfoData.advLink, entbanInfoData.imageUrl);
                        }
                    }
                });
                viewLists.add(img);
            }
        }

        @Override
        public int getCount() {
            return lstBanner == null ? 0 : lstBanner.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position owns exactly one ImageView, so a view still attached from an earlier
            // pass is removed from its parent before being added again.
            View pastParent = viewLists.get(position);
            if (pastParent.getParent()!=null){
                ViewGroup parent = (ViewGroup) pastParent.getParent();
                parent.removeView(pastParent);
            }
            ImageView view = viewLists.get(position);
            EntbanInfoData entbanInfoData = lstBanner.get(getPosition(position));
            if (!StringUtils.isNull(entbanInfoData.imageUrl)) {
                GlideUtils.loadImgByDefault(entbanInfoData.imageUrl, view);//封面图片
            }
            container.addView(viewLists.get(position), 0);
            LogUtils.d("BannerViewAdapter->instantiateItem->position:", String.valueOf(getPosition(position)));
            // getPosition returns its argument unchanged, so the returned object is the same view
            // that was added, which isViewFromObject relies on.
            return viewLists.get(getPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
            LogUtils.d("BannerViewAdapter->destroyItem->position:", String.valueOf(getPosition(position)));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // 若viewpager滑动未停止，直接返回
            // 若当前为第一张，设置页面为倒数第二张
            // 若当前为最后一张，设置页面为第二张
            // 前面第0页是最后一页，第一页是第一个页
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (viewLists == null)
                    return;
                if (currentPosition == 0) {
                    setCurrentItem((getCount() - 2), false);
                } else if (currentPosition == (getCount() - 1)) {
                    setCurrentItem(1, false);
                }
            }
        }
    }

    @Override
    public int getCurrentItem() {
        // Reports the padded index minus one, so raw 1 gives 0, the original first item;
        // setCurrentItem still takes padded positions.
        return getPosition(super.getCurrentItem()) - 1;
    }

    public void setMoveByUser(boolean moveByUser)
    {
        // While true, startAutoScroll returns without posting; a post already pending still runs.
        isMoveByUser = moveByUser;
    }

    private int superGetCurrentItem()
    {
       return super.getCurrentItem();
    }

    private int getPosition(int position)
    {
        return position;
    }
}
