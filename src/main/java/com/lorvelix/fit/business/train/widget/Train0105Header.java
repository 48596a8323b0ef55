/*
 * Shows the training summary header: a two-page pager with a time counter page and a stats page, a
 * dot indicator, a progress bar and a remaining-time label, all fed from FitApplication.headModel.
 * onShowTrainData animates the counter and the progress bar from the last shown duration to the
 * current one. On its first run it also asks a ControlAppbarExpandedListener to expand the app bar
 * and later collapse it again. setHeaderData fills the same labels plus the stats page without
 * animation. The host reports the app bar state through setCollapsingToolbarLayoutState, which
 * gates both listener calls.
 */
package com.lorvelix.fit.business.train.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.mine.activity.Mine02TrainRecordActivity;
import com.lorvelix.fit.business.train.adapter.TrainFragmentPagerAdapter;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.manager.viewcompmanager.suspensionbox.CustomMyProgressBar;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * 功能描述：train01_05 header view
 */
public class Train0105Header extends RelativeLayout {

    @Bind(R.id.train01_05_head_item_viewPager)
    MineNoTouchViewPager train0105HeadItemViewPager;

    private Train0105HeaderFragment01 fragment01;

    private Train0105HeaderFragment02 fragment02;

    @Bind(R.id.train01_05_head_item_progress)
    CustomMyProgressBar train0105HeadItemProgress;

    @Bind(R.id.train01_05_head_item_need_time)
    TextView train0105HeadItemNeedTime;

    /**
     * Stays 0 until showHeaderAnim first runs, then stays 1 for the life of the view. While it is
     * 0, onShowTrainData resets the counter and the progress bar, and the app bar expand and
     * delayed collapse are allowed.
     */
    private int animatorisEnded = 0;

    @Bind(R.id.train01_05_head_item_titletext)
    RelativeLayout train0105HeadItemTitletext;

    @Bind(R.id.train01_05_head_item_slider1)
    SimpleDraweeView train0105HeadItemSlider1;
    @Bind(R.id.train01_05_head_item_slider2)
    SimpleDraweeView train0105HeadItemSlider2;

    /**
     * Null until the host first calls setCollapsingToolbarLayoutState. Null counts as not
     * EXPANDED, so an early onShowTrainData would request expansion and the delayed collapse would
     * be skipped.
     */
    private CollapsingToolbarLayoutState collapsingToolbarLayoutState;

    /**
     * The last trainDuration animated to, as parsed. It is the start value of the next animation
     * and lets onShowTrainData skip a rerun when the duration is unchanged.
     */
    private int animatorStartInteger = 0;
    private int orderMagnitude = 10000;
    private ControlAppbarExpandedListener listener;
    /**
     * Kept so that a new animation can cancel the previous one before both write to the same
     * views.
     */
    private ValueAnimator progressAnimator;
    private ValueAnimator countAnimator;

    public Train0105Header(Context context) {
        this(context, null);
    }

    public Train0105Header(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Train0105Header(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Pager pages in order: index 0 is the counter page and index 1 the stats page, matching the
     * positions handled in onPageSelected.
     */
    ArrayList<View> viewArrayList;

    /**
     * 创建view
     */
    private void initView(Context context) {
        View rootView = inflate(context, R.layout.train01_05_head_item, this);
        // inflate with this as root attaches the layout and returns this view, so binding rootView
        // fills the @Bind fields below before they are used.
        ButterKnife.bind(rootView);
        this.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));

        goTotrianRecord(context, train0105HeadItemTitletext);

        // Indicator sizes: the selected dot is 9dp and the other 7dp. The right-hand params add an
        // 8dp left margin to space the two dots.
        final LinearLayout.LayoutParams paramsLeftMax = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(context, 9), CompDeviceInfoUtils.convertOfDip(context, 9));
        paramsLeftMax.gravity = Gravity.CENTER_VERTICAL;
        final LinearLayout.LayoutParams paramsRightMax = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(context, 9), CompDeviceInfoUtils.convertOfDip(context, 9));
        paramsRightMax.setMargins(CompDeviceInfoUtils.convertOfDip(context, 8), 0, 0, 0);
        paramsRightMax.gravity = Gravity.CENTER_VERTICAL;
        final LinearLayout.LayoutParams paramsLeftMin = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(context, 7), CompDeviceInfoUtils.convertOfDip(context, 7));
        paramsLeftMin.gravity = Gravity.CENTER_VERTICAL;
        final LinearLayout.LayoutParams paramsRightMin = new LinearLayout.LayoutParams(CompDeviceInfoUtils.convertOfDip(context, 7), CompDeviceInfoUtils.convertOfDip(context, 7));
        paramsRightMin.setMargins(CompDeviceInfoUtils.convertOfDip(context, 8), 0, 0, 0);
        paramsRightMin.gravity = Gravity.CENTER_VERTICAL;

        train0105HeadItemSlider1.setBackgroundResource(R.mipmap.icn_slider1);
        train0105HeadItemSlider1.setLayoutParams(paramsLeftMax);
        train0105HeadItemSlider2.setBackgroundResource(R.mipmap.icn_slider2);
        train0105HeadItemSlider2.setLayoutParams(paramsRightMin);

        fragment01 = new Train0105HeaderFragment01(context);
        goTotrianRecord(context, fragment01);

        fragment02 = new Train0105HeaderFragment02(context);
        goTotrianRecord(context, fragment02);

        viewArrayList = new ArrayList<>();
        viewArrayList.add(fragment01);
        viewArrayList.add(fragment02);

        train0105HeadItemViewPager.setAdapter(new TrainFragmentPagerAdapter(viewArrayList));

        train0105HeadItemViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {/**空白处理**/
            @Override
            public void onPageScrolled(int i, float v, int i1) {}

            @Override
            public void onPageScrollStateChanged(int i) {}

            @Override
            public void onPageSelected(int position) {
                // The two dots swap icon and size so that the larger one marks the selected page.
                switch (position) {
                    case 0:
                        train0105HeadItemSlider1.setBackgroundResource(R.mipmap.icn_slider1);
                        train0105HeadItemSlider1.setLayoutParams(paramsLeftMax);
                        train0105HeadItemSlider2.setBackgroundResource(R.mipmap.icn_slider2);
                        train0105HeadItemSlider2.setLayoutParams(paramsRightMin);
                        break;
                    case 1:
                        train0105HeadItemSlider1.setBackgroundResource(R.mipmap.icn_slider2);
                        train0105HeadItemSlider1.setLayoutParams(paramsLeftMin);
                        train0105HeadItemSlider2.setBackgroundResource(R.mipmap.icn_slider1);
                        train0105HeadItemSlider2.setLayoutParams(paramsRightMax);
                        break;
                }
            }
        });

        train0105HeadItemProgress.setProgress(0);
        train0105HeadItemViewPager.setCurrentItem(0);
    }

    /**
     * Makes view open Mine02TrainRecordActivity on tap. context must be an Activity, because the
     * click casts it for the page transition and a ClassCastException would follow otherwise.
     */
    private void goTotrianRecord(final Context context, View view) {
        view.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                // The tag is set before delegating to FitAction's onClick, so it is already on v
                // when that runs.
                v.setTag(StringUtils.getStringResources(R.string.stats_a1_2_recordTap));
                Intent intent = new Intent(context, Mine02TrainRecordActivity.class);
                context.startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) context, 0);
                super.onClick(v);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public CustomMyProgressBar getProgress() {
        return train0105HeadItemProgress;
    }

    /**
     * Does nothing until FitApplication.headModel is set. trainDuration and sectionDuration must
     * be numeric when present, because Integer.valueOf throws NumberFormatException otherwise.
     */
    public void onShowTrainData() {
        if (FitApplication.headModel != null) {
            // Only before the first animation: asks the host to expand the app bar so the
            // animation is visible, unless the bar is already expanded.
            if (collapsingToolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED && animatorisEnded == 0 && listener != null) {
                listener.ControlAppbarExpanded(true);
            }

            if (animatorisEnded == 0) {
                fragment01.setItem01Time("0");
                train0105HeadItemProgress.setProgress(0);
            }

            // A duration of 0 always reruns the animation; any other value reruns only when it
            // differs from the last animated value. Example: with 12 shown, a new 12 gives no
            // rerun, while a new 15 animates from 12 to 15.
            if (!StringUtils.isNull(FitApplication.headModel.trainDuration)) {
                if (Integer.valueOf(FitApplication.headModel.trainDuration) == 0) {
                    showHeaderAnim();
                } else if (animatorStartInteger != Integer.valueOf(FitApplication.headModel.trainDuration)) {
                    showHeaderAnim();
                }
            }

            if (!StringUtils.isNull(FitApplication.headModel.sectionDuration)) {
                // Progress values are scaled by 1000 to match headerAnimotorNextTime. So
                // sectionDuration 30 gives a max of 30000, and a trainDuration of 12 fills 12000
                // of it.
                train0105HeadItemProgress.setProgressMax(Integer.valueOf(FitApplication.headModel.sectionDuration) * 1000);
                train0105HeadItemProgress.setRightText(FitApplication.headModel.sectionDuration + "分钟");
            }

            if (!StringUtils.isNull(FitApplication.headModel.trainDuration)) {
                train0105HeadItemProgress.setLeftText(FitApplication.headModel.trainDuration + "分钟");
            }
            train0105HeadItemNeedTime.setText(FitApplication.headModel.differDuration);
        }
    }

    /**
     * Starts the animation from the last shown value, then schedules the app bar collapse on the
     * first run only. The delay is 1500 ms for a zero duration and 4300 ms otherwise, which is
     * 1600 ms after the animation ends (700 ms start delay plus 2000 ms run).
     */
    private void showHeaderAnim() {
        headerAnimotorNextTime(animatorStartInteger, Integer.valueOf(FitApplication.headModel.trainDuration));
        // 动画结束后,要恢复header的初始化状态
        int animaDelayTime = 0;
        if (!StringUtils.isNull(FitApplication.headModel.trainDuration) && Integer.valueOf(FitApplication.headModel.trainDuration) == 0) {
            animaDelayTime = 1500;
        } else {
            animaDelayTime = 4300;
        }
        if (animatorisEnded == 0) {
            // new Handler() binds to the calling thread's Looper, so this must run on the main
            // thread. The collapse is sent only if the bar is still EXPANDED when the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (collapsingToolbarLayoutState == CollapsingToolbarLayoutState.EXPANDED && listener != null) {
                        listener.ControlAppbarExpanded(false);
                    }
                }
            }, animaDelayTime);
        }
        animatorisEnded = 1;
    }

    /**
     * Animates from the previous duration to the new one over 2000 ms after a 700 ms delay. The
     * progress bar moves in units scaled by 1000, and the counter moves in whole units or in
     * thousands.
     */
    private void headerAnimotorNextTime(int animatorStatrInteger, int animatorEndInteger) {
        // 动画
        final ValueAnimator animator1;
        animator1 = ValueAnimator.ofInt(animatorStatrInteger * 1000, animatorEndInteger * 1000);
        animator1.setDuration(2000);
        animator1.setStartDelay(700);
        animator1.setInterpolator(new MyAccelerateDecelerateInterpolator());
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) animator1.getAnimatedValue();
                train0105HeadItemProgress.setProgress(value);
            }
        });

        // Both ends are divided by 1000 when the end is at or above orderMagnitude, matching the suffix.
        final ValueAnimator animator3 = ValueAnimator.ofInt(animatorEndInteger < orderMagnitude ? animatorStatrInteger : animatorStatrInteger / 1000, animatorEndInteger < orderMagnitude ? animatorEndInteger : animatorEndInteger / 1000);
        animator3.setDuration(2000);
        animator3.setStartDelay(700);
        animator3.setInterpolator(new AccelerateDecelerateInterpolator());
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer) animator3.getAnimatedValue();
                String stringValue = "";
                // The K choice reads headModel.trainDuration on each frame, not the animator's end
                // value. Example: start 9000 and end 12000 count from 9 to 12, shown as 9K to 12K;
                // integer division turns 12500 into 12K.
                if (Integer.parseInt(FitApplication.headModel.trainDuration) >= orderMagnitude) {
                    stringValue = value + "K";
                } else {
                    stringValue = value + "";
                }
                fragment01.setItem01Time(stringValue);
            }
        });

        // Cancels any running pair first, so an older animation cannot keep overwriting the bar
        // and counter after this one starts.
        if (countAnimator != null) {
            countAnimator.cancel();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        countAnimator = animator3;
        progressAnimator = animator1;
        animator3.start();
        animator1.start();
        // Records the end value so the next call starts here and an unchanged duration is not
        // replayed.
        animatorStartInteger = Integer.valueOf(FitApplication.headModel.trainDuration);
    }

    /**
     * Fills the labels and the stats page with no animation. It reads FitApplication.headModel
     * directly, so that must be set before this is called, and sectionDuration must be numeric
     * when present.
     */
    public void setHeaderData() {
        if (!StringUtils.isNull(FitApplication.headModel.sectionDuration)) {
            train0105HeadItemProgress.setProgressMax(Integer.valueOf(FitApplication.headModel.sectionDuration) * 1000);
            train0105HeadItemProgress.setRightText(FitApplication.headModel.sectionDuration + "分钟");
        }

        if (!StringUtils.isNull(FitApplication.headModel.trainDuration)) {
            train0105HeadItemProgress.setLeftText(FitApplication.headModel.trainDuration + "分钟");
        }
        fragment02.setItem02FinishTrain(FitApplication.headModel.trainNums);
        fragment02.setItem02TrainDays(FitApplication.headModel.trainDays);
        fragment02.setItem02Alllcol(FitApplication.headModel.calorie);
        train0105HeadItemNeedTime.setText(FitApplication.headModel.differDuration);
    }

    /**
     * Maps the host's state string to the enum. EXPANDED and COLLAPSED map by name; anything else,
     * null included, becomes INTERNEDIATE. The != checks only skip assigning a value already held.
     */
    public void setCollapsingToolbarLayoutState(String collapsingToolbarLayoutState) {
        if ("EXPANDED".equals(collapsingToolbarLayoutState) && this.collapsingToolbarLayoutState != CollapsingToolbarLayoutState.EXPANDED) {
            this.collapsingToolbarLayoutState = CollapsingToolbarLayoutState.EXPANDED;
        } else if ("COLLAPSED".equals(collapsingToolbarLayoutState) && this.collapsingToolbarLayoutState != CollapsingToolbarLayoutState.COLLAPSED) {
            this.collapsingToolbarLayoutState = CollapsingToolbarLayoutState.COLLAPSED;
        } else if (!"EXPANDED".equals(collapsingToolbarLayoutState) && !"COLLAPSED".equals(collapsingToolbarLayoutState)
                && this.collapsingToolbarLayoutState != CollapsingToolbarLayoutState.INTERNEDIATE) {
            this.collapsingToolbarLayoutState = CollapsingToolbarLayoutState.INTERNEDIATE;
        }
    }

    /**
     * Implemented by the host to move the app bar: true asks to expand it, false asks to collapse
     * it.
     */
    public interface ControlAppbarExpandedListener {
        void ControlAppbarExpanded(boolean value);
    }

    public void setAppbarExpandedListener(ControlAppbarExpandedListener listener) {
        this.listener = listener;
    }

    private enum CollapsingToolbarLayoutState {
        /**
         * Expanded state
         */
        EXPANDED,

        /**
         * Collapsed state
         */
        COLLAPSED,

        /**
         * Internediate state
         */
        INTERNEDIATE
    }
}
