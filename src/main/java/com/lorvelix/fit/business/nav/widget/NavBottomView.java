/*
 * Builds a bottom navigation bar of four tabs from the nav_bottom_layout resource and reports taps
 * as indexes 0 to 3. A tap on a tab first plays a shrink-and-restore animation on its icon through
 * the touch listener. The click listener then notifies the registered OnTabClickListener and
 * highlights the tapped tab. The isCanClick flag, set by setCanClick, gates both steps.
 * setCurrentTab highlights a tab without notifying the listener, and setMineTabRedPointShow
 * toggles the badge on the last tab.
 */
package com.lorvelix.fit.business.nav.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RView;

public class NavBottomView extends FrameLayout {

    /**
     * Tab containers in index order: find is 0, plan is 1, train is 2 and my is 3, matching the
     * numbers passed to clickCallBack and compared in setTabImg.
     */
    LinearLayout find_tab;
    LinearLayout plan_tab;
    LinearLayout train_tab;
    ConstraintLayout my_tab;
    private ImageView find_tab_img;
    private TextView find_tab_text;
    private ImageView plan_tab_img;
    private TextView plan_tab_text;
    private ImageView train_tab_img;
    private TextView train_tab_text;
    private ImageView my_tab_img;
    private TextView my_tab_text;
    /**
     * Badge on the my tab; it stays in whatever visibility the layout gives it until
     * setMineTabRedPointShow is called.
     */
    private RView mine_tab_red_point;


    private OnTabClickListener onTabClickListener;
    /**
     * When false, taps neither animate, notify nor change the highlight, though the views still
     * receive the events.
     */
    private boolean isCanClick = true;

    public NavBottomView(Context context) {
        this(context, null);
    }

    public NavBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }


    private void onCreateView() {

        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so the lookups below search those children.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.nav_bottom_layout, this, true);

        find_tab = view.findViewById(R.id.find_tab);
        plan_tab = view.findViewById(R.id.plan_tab);
        train_tab = view.findViewById(R.id.train_tab);
        my_tab = view.findViewById(R.id.my_tab);

        find_tab_img = view.findViewById(R.id.find_tab_img);
        find_tab_text = view.findViewById(R.id.find_tab_text);

        plan_tab_img = view.findViewById(R.id.plan_tab_img);
        plan_tab_text = view.findViewById(R.id.plan_tab_text);

        train_tab_img = view.findViewById(R.id.train_tab_img);
        train_tab_text = view.findViewById(R.id.train_tab_text);

        my_tab_img = view.findViewById(R.id.my_tab_img);
        my_tab_text = view.findViewById(R.id.my_tab_text);
        mine_tab_red_point = view.findViewById(R.id.mine_tab_red_point);

        // Each tab maps to a fixed index, so reordering tabs in the layout does not change the
        // numbers the listener receives.
        find_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack(0);
            }
        });

        plan_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack(1);
            }
        });

        train_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack(2);
            }
        });

        my_tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCallBack(3);
            }
        });

        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // and the click listeners above still fire.
        find_tab.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doAction(find_tab_img, event);
                return false;
            }
        });

        plan_tab.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doAction(plan_tab_img, event);
                return false;
            }
        });

        train_tab.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doAction(train_tab_img, event);
                return false;
            }
        });

        my_tab.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                doAction(my_tab_img, event);
                return false;
            }
        });
    }

    public void setMineTabRedPointShow(boolean isShow){
        mine_tab_red_point.setVisibility(isShow? VISIBLE: GONE);
    }

    /**
     * The listener is told before the highlight changes, so inside tabClick the bar still shows
     * the previous tab; if no listener is set, the tab is only highlighted.
     */
    private void clickCallBack(int tabType) {
        if (!this.isCanClick) return;
        if (this.onTabClickListener != null) {
            this.onTabClickListener.tabClick(tabType);
        }
        setTabImg(tabType);
    }

    private void doAction(final View v, MotionEvent ev) {

        if (!this.isCanClick) return;

        // The animation starts only on finger lift, so a press that is dragged away but still ends
        // with ACTION_UP on the tab also animates.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            setScaleAnimation(v);
        }
    }

    /**
     * Exactly one tab matches for index 0 to 3; any other value, such as 4 or -1, leaves all four
     * tabs in the unselected icon and colour.
     */
    private void setTabImg(int tabType) {

        find_tab_img.setImageResource(tabType == 0 ? R.mipmap.comm_tabbar_find_sel : R.mipmap.comm_tabbar_find_nor);
        plan_tab_img.setImageResource(tabType == 1 ? R.mipmap.comm_tabbar_plan_sel : R.mipmap.comm_tabbar_plan_nor);
        train_tab_img.setImageResource(tabType == 2 ? R.mipmap.comm_tabbar_train_sel : R.mipmap.comm_tabbar_train_nor);
        my_tab_img.setImageResource(tabType == 3 ? R.mipmap.comm_tabbar_me_sel : R.mipmap.comm_tabbar_me_nor);

        // The selected tab's text takes color_1d2023 and every other tab's text takes
        // color_9a9b9c.
        find_tab_text.setTextColor(ContextCompat.getColor(getContext(), tabType == 0 ? R.color.color_1d2023 : R.color.color_9a9b9c));
        plan_tab_text.setTextColor(ContextCompat.getColor(getContext(), tabType == 1 ? R.color.color_1d2023 : R.color.color_9a9b9c));
        train_tab_text.setTextColor(ContextCompat.getColor(getContext(), tabType == 2 ? R.color.color_1d2023 : R.color.color_9a9b9c));
        my_tab_text.setTextColor(ContextCompat.getColor(getContext(), tabType == 3 ? R.color.color_1d2023 : R.color.color_9a9b9c));
    }

    /**
     * 底部按钮点击动画
     *
     * @param scaleView target
     */
    private void setScaleAnimation(View scaleView) {
        // Shrinks to 0.8 scale over 300 ms, then the end action scales back to 1 over another 300
        // ms, so one tap animates for 600 ms in total.
        scaleView.animate().scaleX(0.8F).scaleY(0.8F).setDuration(300L).setInterpolator(new LinearInterpolator()).withEndAction(() -> scaleView.animate().scaleX(1F).scaleY(1F).setDuration(300L).setInterpolator(new LinearInterpolator()).start()).start();
    }


    public void setCanClick(boolean canClick) {
        this.isCanClick = canClick;
    }

    /**
     * Changes only the visuals, so the OnTabClickListener is not called and isCanClick is not
     * checked.
     */
    public void setCurrentTab(int index) {
        this.setTabImg(index);
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }

    /**
     * Receives the tapped tab index from 0 to 3.
     */
    public interface OnTabClickListener {
        void tabClick(int index);
    }

}
