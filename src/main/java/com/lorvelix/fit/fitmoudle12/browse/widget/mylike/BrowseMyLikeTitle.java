/*
 * Tab header for the liked-content screen, with three text tabs and a sliding underline.
 * initElements must run after the child views exist, and it needs a BrowseMyLikeActivity context
 * because it casts to one. The owner calls setLineScroll with pager offsets to move the underline
 * and setTabSelColor to highlight the current tab.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseMyLikeActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class BrowseMyLikeTitle extends RelativeLayout {
    private View scroll_line;
    private TextView video_tv, article_tv, action_tv;

    public BrowseMyLikeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each tab gets its own FitAction listener built on the activity.
     */
    public void initElements(Context mContext) {
        BrowseMyLikeActivity myLikeActivity = (BrowseMyLikeActivity) mContext;

        video_tv = (TextView) findViewById(R.id.video_tv);
        video_tv.setOnClickListener(new FitAction(myLikeActivity));

        article_tv = (TextView) findViewById(R.id.article_tv);
        article_tv.setOnClickListener(new FitAction(myLikeActivity));

        action_tv = (TextView) findViewById(R.id.action_tv);
        action_tv.setOnClickListener(new FitAction(myLikeActivity));

        scroll_line = findViewById(R.id.scroll_line);
        // A 20dp by 3dp bar pinned to the bottom, whose start is offset from the left by 14% of
        // screen width.
        RelativeLayout.LayoutParams scrollLineParams = new RelativeLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(mContext, 20), CompDeviceInfoUtils.convertOfDip(mContext, 3));
        scrollLineParams.addRule(ALIGN_PARENT_BOTTOM);
        //设置距离左侧尺寸（屏幕的 14%）
        scrollLineParams.leftMargin = (int) (BaseApplication.screenWidth * 0.14);
        scroll_line.setLayoutParams(scrollLineParams);
    }

    /**
     * Each tab spans a third of the screen. For example, with screenWidth 1080, position 1 and
     * offset 0.5 give (1 + 0.5) * 360 = 540, so the line's parent scrolls to -540 and its content
     * shifts 540 px right.
     */
    public void setLineScroll(int position, float positionOffset) {
        // 移动scroll_line
        int mScroll_X = (int) (((position % 3) + positionOffset) * BaseApplication.screenWidth / 3.0f);
        ((View) scroll_line.getParent()).scrollTo(-mScroll_X, scroll_line.getScrollY());
    }

    /**
     * Index 0 is video, 1 is article and 2 is action. Any other position leaves all three in the
     * unselected color.
     */
    public void setTabSelColor(int position, Context mContext) {
        video_tv.setTextColor(ContextCompat.getColor(mContext, position == 0 ? R.color.color_1d2023 : R.color.color_9a9b9c));
        article_tv.setTextColor(ContextCompat.getColor(mContext, position == 1 ? R.color.color_1d2023 : R.color.color_9a9b9c));
        action_tv.setTextColor(ContextCompat.getColor(mContext, position == 2 ? R.color.color_1d2023 : R.color.color_9a9b9c));
    }
}
