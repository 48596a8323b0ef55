// Stand-in for the BannerViewPager library (not served): a ViewPager banner with dot indicators.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items given to create(List) as pages of a ViewPager, one page per item, each laid out
 * and bound by a ViewHolder from the HolderCreator. With canLoop the pages wrap around; with
 * autoPlay the next page comes every interval ms while the view is attached. A row of dots at the
 * bottom marks the current page. The setters return this, so they chain; create(List) shows the
 * pages.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    // Pages offered on each side of the start page when looping.
    private static final int LOOP_PAGES = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> dataList = new ArrayList<>();

    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private boolean canLoop = true;
    private boolean autoPlay = true;
    private int interval = 3000;
    private int scrollDuration = 800;
    private int indicatorVisibility = VISIBLE;
    private int indicatorNormalColor = 0x88ffffff;
    private int indicatorCheckedColor = 0xffffffff;
    private int indicatorWidth;
    private int indicatorHeight;
    private int indicatorRadius;
    private int[] indicatorMargin;

    /**
     * Auto-play keeps sliding while the user holds or drags a page, because this stub has no touch
     * handling. The library's BannerViewPager stops the loop on touch down and starts it again on
     * release.
     */
    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (dataList.size() > 1) {
                int next = viewPager.getCurrentItem() + 1;
                viewPager.setCurrentItem(canLoop ? next : next % dataList.size(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int dp = (int) context.getResources().getDisplayMetrics().density;
        indicatorWidth = 6 * dp;
        indicatorHeight = 6 * dp;
        indicatorRadius = 3 * dp;
        indicatorMargin = new int[]{3 * dp, 0, 3 * dp, 8 * dp};
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Length in ms of the slide from one page to the next.
     */
    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorWidth(int width) {
        this.indicatorWidth = width;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorRadius(int radius) {
        this.indicatorRadius = radius;
        return this;
    }

    /**
     * Margins around each dot, in px.
     */
    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        this.indicatorMargin = new int[]{left, top, right, bottom};
        return this;
    }

    /**
     * Shows the given items as pages, starting at the first one.
     */
    public void create(List<T> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        setScrollerDuration();
        viewPager.setAdapter(new BannerAdapter());
        viewPager.setCurrentItem(isLooping() ? LOOP_PAGES * dataList.size() : 0, false);
        buildIndicator();
        startAutoPlay();
    }

    private boolean isLooping() {
        return canLoop && dataList.size() > 1;
    }

    private int realPosition(int pagerPosition) {
        return dataList.isEmpty() ? 0 : pagerPosition % dataList.size();
    }

    /**
     * The indicator here is only a row of plain rounded dots. The library's indicator also offers
     * other styles and slide modes, which this stub has no setters for.
     */
    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        indicatorLayout.setVisibility(indicatorVisibility);
        for (int i = 0; i < dataList.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorWidth, indicatorHeight);
            lp.setMargins(indicatorMargin[0], indicatorMargin[1], indicatorMargin[2], indicatorMargin[3]);
            indicatorLayout.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        int current = realPosition(viewPager.getCurrentItem());
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(indicatorRadius);
            drawable.setColor(i == current ? indicatorCheckedColor : indicatorNormalColor);
            indicatorLayout.getChildAt(i).setBackground(drawable);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        if (autoPlay && dataList.size() > 1 && isAttachedToWindow()) {
            handler.postDelayed(autoPlayTask, interval);
        }
    }

    // ViewPager has no setter for its slide time: its Scroller is swapped for one that uses
    // scrollDuration.
    private void setScrollerDuration() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            }) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, scrollDuration);
                }
            });
        } catch (Exception e) {
            // The ViewPager keeps its own slide time.
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return isLooping() ? dataList.size() * (2 * LOOP_PAGES + 1) : dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int realPosition = realPosition(position);
            VH holder = holderCreator.createViewHolder();
            View itemView = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(itemView, dataList.get(realPosition), realPosition, dataList.size());
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(realPosition);
                    }
                }
            });
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnPageClickListener {
        void onPageClick(int position);
    }
}
