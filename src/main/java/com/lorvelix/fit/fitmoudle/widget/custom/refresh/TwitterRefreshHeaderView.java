/*
 * Pull-to-refresh header that shows pull-down frames while dragging and a looping Lottie animation
 * while refreshing. After inflation it records the icon container's resting window position.
 * setRefreshIcon compares the container's current position with that baseline to pick a frame and
 * bottom margin. onRefresh starts the looping animation and complete cancels it; onPrepare and
 * onRelease only log, and onSwipe and onReset do nothing.
 */
package com.lorvelix.fit.fitmoudle.widget.custom.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.uicommon.R;

public class TwitterRefreshHeaderView extends SwipeRefreshHeaderLayout {

    private LottieAnimationView refresh_icon;
    private RelativeLayout refresh_icon_layout;
    /**
     * Baseline window position of refresh_icon_layout, captured once after the first layout pass;
     * index 1 holds the y coordinate used for offsets.
     */
    private int[] rlocation = new int[2];
    /**
     * Fifteen frames, indexed 0 to 14 by drag progress in setRefreshIcon.
     */
    private int[] dropImgList = new int[]{R.mipmap.pull_down00, R.mipmap.pull_down01, R.mipmap.pull_down02, R.mipmap.pull_down03, R.mipmap.pull_down04, R.mipmap.pull_down05, R.mipmap.pull_down06, R.mipmap.pull_down07, R.mipmap.pull_down08,
                                          R.mipmap.pull_down09, R.mipmap.pull_down10, R.mipmap.pull_down11, R.mipmap.pull_down12, R.mipmap.pull_down13, R.mipmap.pull_down14};

    public TwitterRefreshHeaderView(Context context) {
        this(context, null);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwitterRefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        refresh_icon = findViewById(R.id.refresh_icon);
        refresh_icon_layout = findViewById(R.id.refresh_icon_layout);
        // Posting defers the read until the view has been laid out, because before layout
        // getLocationInWindow would not give the resting position.
        refresh_icon_layout.post(new Runnable() {
            @Override
            public void run() {
                refresh_icon_layout.getLocationInWindow(rlocation);
            }
        });
    }

    @Override

    public void onRefresh() {
        if(refresh_icon!= null) {
            // Loads the animation asset by file name and loops it until complete cancels it.
            refresh_icon.setAnimation("grey.json");
            refresh_icon.loop(true);
            refresh_icon.playAnimation();
        }
    }

    /**
     * Moves and reframes the icon from the current drag distance; it does nothing while the
     * refresh animation is playing, so frames never overwrite it.
     */
    public void setRefreshIcon() {
        if(refresh_icon.isAnimating()){
            return;
        }

        int[] location = new int[2];
        refresh_icon_layout.getLocationInWindow(location);
        int height = refresh_icon_layout.getHeight();

        // Offsets below a tenth of the height, including negative ones, change nothing; offsets of
        // a full height or more show the last frame.
        if((location[1] - rlocation[1]) < height){
            if((location[1] - rlocation[1]) >= (height) / 10) {
                // Maps the band from 10% to 100% of the height onto 0 to just under 1; for
                // example, with height 100 and offset 55, (55 - 10) / 90 = 0.5, giving half of the
                // 15dp margin.
                float bottomMarginPercent = (float)(((location[1] - rlocation[1]) - 0.1 * height) / (0.9 * height));
                int bottomMarginDPValue = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 15);
                int viewHeight = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 30);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewHeight, viewHeight);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.bottomMargin = (int) (bottomMarginDPValue * bottomMarginPercent);
                refresh_icon.setLayoutParams(params);
                // The fraction stays below 1, so the index is 0 to 14; at 0.5 it is 7.
                int pos = Math.round((int) (bottomMarginPercent * 15.0F));
                refresh_icon.setImageResource(dropImgList[pos]);
            }
        }else{
            // Fully pulled: the final frame is shown.
            refresh_icon.setImageResource(R.mipmap.pull_down14);
        }
    }

    @Override
    public void onPrepare() {
        Log.d("TwitterRefreshHeader", "onPrepare()");
    }

    @Override
    public void onSwipe(int y, boolean isComplete) {
    }

    @Override
    public void onRelease() {
        Log.d("TwitterRefreshHeader", "onRelease()");
    }

    @Override
    public void complete() {
        if(refresh_icon!= null) {
            refresh_icon.cancelAnimation();
        }
    }

    @Override
    public void onReset() {
    }

}
