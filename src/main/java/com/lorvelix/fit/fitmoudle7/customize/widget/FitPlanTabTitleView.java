/*
 * Draws a two-tab header, plan and service, with a right-hand icon, and sends taps to a
 * PlanTabTitleSelectListener as tab index 0 or 1 or as a right-icon click. setListener, which also
 * supplies the outer navigation ViewPager, must be called before the first layout pass. A posted
 * task reads that pager to place a shared scroll underline over whichever static underline is
 * visible. After that task runs, tabSelect slides the scroll underline between tabs; before it
 * runs, tabSelect only toggles the static underlines.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.nineoldandroids.view.ViewHelper;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle7.R;

public class FitPlanTabTitleView extends FrameLayout {

    private TextView plan_title;
    private View plan_under_line;
    private TextView service_title;
    private View service_under_line;
    private ImageView title_right_icon;
    private PlanTabTitleSelectListener listener;

    /**
     * This single underline slides between the tabs. It stays hidden until the posted placement
     * task shows it, and its tag records which tab it sits on.
     */
    private View scroll_under_line;
    /**
     * These hold window coordinates captured by the posted task. They stay null until it runs,
     * which is also when the scroll underline first becomes visible.
     */
    private int[] planLocation;
    private int[] serviceLocation;
    private int[] scrollLocation;
    private ViewPager navViewPager;

    public FitPlanTabTitleView(@NonNull Context context) {
        this(context, null);
    }

    public FitPlanTabTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitPlanTabTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    private void onCreateView(){
        View titleView = LayoutInflater.from(getContext()).inflate(R.layout.plan_tab_title_layout, this, true);

        // Title taps always pass isUpdateCamp as true, and the listener decides whether the tab
        // really changes.
        titleView.findViewById(R.id.plan_title_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onTabSelect(0, true);
                }
            }
        });
        scroll_under_line = titleView.findViewById(R.id.scroll_under_line);
        plan_title = titleView.findViewById(R.id.plan_title);
        plan_under_line = titleView.findViewById(R.id.plan_under_line);

        titleView.findViewById(R.id.service_title_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onTabSelect(1, true);
                }
            }
        });
        service_title = titleView.findViewById(R.id.service_title);
        service_under_line = titleView.findViewById(R.id.service_under_line);
        title_right_icon = titleView.findViewById(R.id.title_right_icon);
        title_right_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.onRightIconClick();
                }
            }
        });

        // After layout, move the shared scroll underline onto the currently visible tab underline
        post(new Runnable() {
            @Override
            public void run() {
                planLocation = new int[2];
                serviceLocation = new int[2];
                scrollLocation = new int[2];
                plan_under_line.getLocationInWindow(planLocation);
                service_under_line.getLocationInWindow(serviceLocation);
                scroll_under_line.getLocationInWindow(scrollLocation);
                // Each x is shifted by (nav current item − 1) screen widths. On item 1 nothing
                // changes; on item 0 with a screenWidth of 1080, 1080 is subtracted. All three
                // arrays get the same shift, so the differences below stay the same, but the
                // absolute x values that tabSelect animates to do change.
                planLocation[0] = planLocation[0] + (navViewPager.getCurrentItem() - 1) * BaseApplication.screenWidth;
                serviceLocation[0] = serviceLocation[0] + (navViewPager.getCurrentItem() - 1) * BaseApplication.screenWidth;
                scrollLocation[0] = scrollLocation[0] + (navViewPager.getCurrentItem() - 1) * BaseApplication.screenWidth;
                // The visible static underline is swapped for the scroll underline at the same
                // spot, so only one underline shows at a time.
                if (plan_under_line.getVisibility() == View.VISIBLE){
                    plan_under_line.setVisibility(View.INVISIBLE);
                    scroll_under_line.setVisibility(View.VISIBLE);
                    scroll_under_line.setTag("plan");
                    // The translation is the gap between the target and current window positions.
                    // For example, a plan x of 200 and a scroll x of 40 move the underline 160
                    // pixels.
                    ViewHelper.setTranslationX(scroll_under_line, planLocation[0] - scrollLocation[0]);
                    ViewHelper.setTranslationY(scroll_under_line, planLocation[1] - scrollLocation[1]);
                }else {
                    service_under_line.setVisibility(View.INVISIBLE);
                    scroll_under_line.setVisibility(View.VISIBLE);
                    scroll_under_line.setTag("service");
                    ViewHelper.setTranslationX(scroll_under_line, serviceLocation[0] - scrollLocation[0]);
                    ViewHelper.setTranslationY(scroll_under_line, serviceLocation[1] - scrollLocation[1]);
                }
            }
        });
    }

    /**
     * tabFrom 0 highlights plan and 1 highlights service in color_1d2023. Any other value greys
     * both titles and, while the scroll underline is hidden, hides both static underlines.
     */
    public void tabSelect(int tabFrom){
        plan_title.setTextColor(ContextCompat.getColor(getContext(), tabFrom == 0 ? R.color.color_1d2023 : R.color.color_c8c8c8));
        service_title.setTextColor(ContextCompat.getColor(getContext(), tabFrom == 1 ? R.color.color_1d2023 : R.color.color_c8c8c8));

        if (scroll_under_line.getVisibility() == View.VISIBLE){
            // The tag check makes a repeated select of the same tab do nothing, so the 250 ms
            // animation does not restart.
            if (tabFrom == 0 && !"plan".equals(scroll_under_line.getTag().toString())){
                scroll_under_line.setTag("plan");
                ObjectAnimator.ofFloat(scroll_under_line, "translationX", planLocation[0]).setDuration(250).start();
            }else if (tabFrom == 1 && !"service".equals(scroll_under_line.getTag().toString())){
                scroll_under_line.setTag("service");
                ObjectAnimator.ofFloat(scroll_under_line, "translationX", serviceLocation[0]).setDuration(250).start();
            }
        }else {
            plan_under_line.setVisibility(tabFrom == 0 ? View.VISIBLE:View.INVISIBLE);
            service_under_line.setVisibility(tabFrom == 1 ? View.VISIBLE:View.INVISIBLE);
        }
    }

    /**
     * INVISIBLE keeps the icon's layout space. Page 0 uses plan_btn_history and any other page
     * uses comm_btn_share_b.
     */
    public void setRightIconState(int fromPage, boolean isShow){
        title_right_icon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        title_right_icon.setImageResource(fromPage == 0 ? R.mipmap.plan_btn_history : R.mipmap.comm_btn_share_b);
    }

    /**
     * The nav ViewPager stored here is read by the posted placement task, so it must be set before
     * the first layout.
     */
    public void setListener(PlanTabTitleSelectListener listener, ViewPager navViewPager){
        this.listener = listener;
        this.navViewPager = navViewPager;
    }

    public interface PlanTabTitleSelectListener {
        void onTabSelect(int tabFrom, boolean isUpdateCamp);

        void onRightIconClick();
    }

    /**
     * FitPlanTabView implements this by forwarding to setRightIconState.
     */
    public interface PlanTabRightIconStateListener{
        void rightIconState(int fromPage, boolean isShow);
    }
}
