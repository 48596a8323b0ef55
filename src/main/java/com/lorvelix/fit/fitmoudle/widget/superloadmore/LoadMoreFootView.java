/*
 * A footer view that switches between a looping Lottie loading animation and an end-of-list text
 * view, keeping at most one visible. Each constructor inflates the same layout through initView.
 * The show methods hide the other view first, and hiding the loader also stops its animation.
 * playAnimation makes the loader visible before starting it, so a caller only needs that one call
 * to show progress.
 */
package com.lorvelix.fit.fitmoudle.widget.superloadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.uicommon.R;

/**
 * 加载更多底部View
 * 切换加载和显示结束视图
 */

public class LoadMoreFootView extends RelativeLayout {

    /**
     * Looping Lottie animation shown while the next page loads, found in the inflated
     * footview_loadmore layout.
     */
    private LottieAnimationView loadMoreView;
    /**
     * End-of-list label, also from the inflated layout, shown once no more data is expected.
     */
    private TextView endView;

    public LoadMoreFootView(Context context) {
        this(context, null);
    }

    public LoadMoreFootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LoadMoreFootView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs,defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflates without a parent and then adds the view, so findViewById searches this layout's new
     * child. The animation source and looping are set here once, and playAnimation later only
     * starts it.
     */
    private void initView(Context context){
        final View view = View.inflate(context, R.layout.footview_loadmore, null);
        addView(view);
        endView = (TextView) findViewById(R.id.endView);
        loadMoreView = (LottieAnimationView) findViewById(R.id.loadMoreView);
        // Loads the animation from the named asset file; loop(true) makes it repeat until
        // cancelAnimation is called.
        loadMoreView.setAnimation("grey.json");
        loadMoreView.loop(true);
    }

    /**
     * Stops and hides the loader before revealing the end label, so the two never show together.
     */
    public void showEndView(){
        hideLoadMoreView();
        if ( endView != null) {
            endView.setVisibility(VISIBLE);
        }
    }

    private void hideEndView(){
        if (endView != null) {
            endView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Hidden views use INVISIBLE rather than GONE, so the footer keeps its measured height when
     * switching views.
     */
    public void showLoadMoreView(){
        hideEndView();
        if ( loadMoreView != null) {
            loadMoreView.setVisibility(VISIBLE);
        }
    }

    /**
     * 播放动画同时显示加载更多
     */
    public void playAnimation(){
        // Makes the loader visible first, because starting an animation on an invisible view would
        // show nothing.
        showLoadMoreView();
        if ( loadMoreView != null) {
            loadMoreView.playAnimation();
        }
    }

    /**
     * 取消动画
     */
    public void cancelAnimation(){
        if ( loadMoreView != null) {
            loadMoreView.cancelAnimation();
        }
    }

    /** 隐藏正在加载动画 */
    private void hideLoadMoreView(){
        // Cancels before hiding so the looping animation does not keep running off screen.
        if ( loadMoreView != null) {
            cancelAnimation();
            loadMoreView.setVisibility(INVISIBLE);
        }
    }
}
