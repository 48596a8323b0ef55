/*
 * Supplies two full-width ViewPager pages of body data. Page 0 shows a weight progress view built
 * from current, target and initial weight. Page 1 shows a BMI progress view with a body-state
 * value from Fit10Utils. The weight page is inflated again on each instantiation, while the BMI
 * view is cached in bmiView and reused, so getHealthDataProgressBar3 can hand out its progress bar
 * even before that page is shown.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.utils.Fit10Utils;
import com.lorvelix.fit.fitmoudle10.organize.widget.HealthDataProgressBar2;
import com.lorvelix.fit.fitmoudle10.organize.widget.HealthDataProgressBar3;

//我的健身数据-----》身体指标
public class Mine02HealthData2Adapter extends PagerAdapter {
    private Context mContext;
    /**
     * Last container passed to instantiateItem; it is the inflation parent when the BMI view is
     * created on demand.
     */
    private ViewGroup viewGroup;
    private View bmiView;
    private UserModel userModel;
    /**
     * True unless the constructor's isFinishBtn is set; it is passed to the BMI view to control
     * its animation.
     */
    private boolean needAnimation;
    private HealthDataProgressBar3 healthDataProgressBar3;

    public Mine02HealthData2Adapter(Context context, UserModel userModel, boolean isFinishBtn) {
        this.mContext = context;
        this.userModel = userModel;
        this.needAnimation = !isFinishBtn;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public float getPageWidth(int position) {
        return 1.0f;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        viewGroup = container;
        // Progress views are squares of 0.6528 times the screen width; for a 1080 px screen,
        // (int)(1080 × 0.6528) = 705 px.
        int height = (int) (BaseApplication.screenWidth * 0.6528);
        if (position == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_healthdata_weight, container, false);
            HealthDataProgressBar2 weightProgressView = view.findViewById(R.id.progressView);

            // Missing weights become "0"; a non-numeric string would make Float.valueOf throw
            // NumberFormatException.
            weightProgressView.setData(Float.valueOf(StringUtils.isNull(userModel.currentWeight) ? "0" : userModel.currentWeight), Float.valueOf(StringUtils.isNull(userModel.targetWeight) ? "0" : userModel.targetWeight), Float.valueOf(StringUtils.isNull(userModel.initialWeight) ? "0" : userModel.initialWeight), true);

            weightProgressView.getLayoutParams().width = height;
            weightProgressView.getLayoutParams().height = height;

            container.addView(view);
            return view;
        }

        // The BMI view is inflated once and added again on each instantiation; destroyItem removes
        // it from the container, so it can be attached again.
        if (bmiView == null) {
            bmiView = LayoutInflater.from(mContext).inflate(R.layout.item_healthdata_bmi, container, false);
        }
        healthDataProgressBar3 = bmiView.findViewById(R.id.progressView);
        healthDataProgressBar3.setData(Float.valueOf(StringUtils.isNull(userModel.bmi) ? "0" : userModel.bmi), Fit10Utils.getBodyStates(userModel.bmi), needAnimation,false);
        healthDataProgressBar3.getLayoutParams().width = height;
        healthDataProgressBar3.getLayoutParams().height = height;

        container.addView(bmiView);
        return bmiView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Creates the BMI view if needed, inflating it against the last known container, which is null
     * before any page has been instantiated; the view is not attached here.
     */
    public HealthDataProgressBar3 getHealthDataProgressBar3() {
        if (healthDataProgressBar3 == null) {
            if (bmiView == null) {
                bmiView = LayoutInflater.from(mContext).inflate(R.layout.item_healthdata_bmi, viewGroup, false);
            }
            healthDataProgressBar3 = bmiView.findViewById(R.id.progressView);
        }
        return healthDataProgressBar3;
    }
}
