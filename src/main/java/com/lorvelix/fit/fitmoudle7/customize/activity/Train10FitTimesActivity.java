/*
 * Shows three training-frequency options whose labels and codes come from the first three entries
 * of BaseApplication.quReformer._customizedFrequencyArray. The chosen option's code is stored on a
 * TrainCustomInfoEntity with setFitTime, and the Next button hands that entity to
 * CustomSelectTrainDayActivity through cMethods.jumpActivity. The entity comes from the
 * "custom_info_entity" intent extra, or is created new when that extra is absent. Which option is
 * selected is held only in the title text colors, which colorAnimation animates between
 * unselectColor and selectColor. The activity listens on the default EventBus from initView until
 * onDestroy and finishes itself when the "finish.custom" string event arrives.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Train10FitTimesActivity extends BaseActivity {
    private RelativeLayout[] clickViewList;
    private TextView[] viewList;
    RelativeLayout train10FirstContent;
    TextView train10FirstTitle;
    RelativeLayout train10SecondContent;
    TextView train10SecondTitle;
    RelativeLayout train10ThirdContent;
    TextView train10ThirdTitle;
    CustomTextView train10NextBtn;
    CustomToolBar toolbar;
    /**
     * colorAnimation compares each title's current text color with selectColor, so these two ARGB
     * values are the only record of which option is selected.
     */
    int unselectColor = 0xffe6e6e6;
    int selectColor = 0xffdbb76a;
    /**
     * Passed as the last argument to every fontColorGradientAnimation call in this class.
     */
    int delayTime = 150;
    private String btnCode0, btnCode1, btnCode2;
    private CustomizeCommonMethods cMethods = null;
    private TrainCustomInfoEntity customInfoEntity;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train10fittimes);
        initView();
        applyImmersive(true, toolbar);
        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;
        // The frequency array needs at least three entries, or get(2) throws. The name and code at
        // index i belong to option i.
        train10FirstTitle.setText(BaseApplication.quReformer._customizedFrequencyArray.get(0).name);
        btnCode0 = BaseApplication.quReformer._customizedFrequencyArray.get(0).code;
        train10SecondTitle.setText(BaseApplication.quReformer._customizedFrequencyArray.get(1).name);
        btnCode1 = BaseApplication.quReformer._customizedFrequencyArray.get(1).code;
        train10ThirdTitle.setText(BaseApplication.quReformer._customizedFrequencyArray.get(2).name);
        btnCode2 = BaseApplication.quReformer._customizedFrequencyArray.get(2).code;
        // Both arrays must keep this order, so that index 0 to 2 matches btnCode0 to btnCode2 and
        // the position passed to colorAnimation.
        clickViewList = new RelativeLayout[]{train10FirstContent, train10SecondContent, train10ThirdContent};
        viewList = new TextView[]{train10FirstTitle, train10SecondTitle, train10ThirdTitle};
        // Preselects the second option and stores its code, so Next already carries a fit time
        // before any tap.
        colorAnimation(1);
        customInfoEntity.setFitTime(btnCode1);
        train10NextBtn.setEnabled(true);
        train10NextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dbb76a));
    }

    private void initView() {
        // Registered here and unregistered in onDestroy, so each activity instance adds exactly
        // one subscriber.
        EventBus.getDefault().register(this);
        cMethods = new CustomizeCommonMethods("0");
        toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        train10FirstTitle = (TextView) findViewById(R.id.train10_firstTitle);
        train10FirstContent = (RelativeLayout) findViewById(R.id.train10_firstContent);
        train10SecondTitle = (TextView) findViewById(R.id.train10_secondTitle);
        train10SecondContent = (RelativeLayout) findViewById(R.id.train10_secondContent);
        train10ThirdTitle = (TextView) findViewById(R.id.train10_thirdTitle);
        train10ThirdContent = (RelativeLayout) findViewById(R.id.train10_thirdContent);
        train10NextBtn = (CustomTextView) findViewById(R.id.train10_nextBtn);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model7_089));
        toolbar.setBackgroundResource(R.color.white);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolbar);
        train10FirstContent.setOnClickListener(new FitAction(this));
        train10SecondContent.setOnClickListener(new FitAction(this));
        train10ThirdContent.setOnClickListener(new FitAction(this));
        train10NextBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        if (R.id.train10_firstContent == v.getId()) {
            colorAnimation(0);
            customInfoEntity.setFitTime(btnCode0);
        } else if (R.id.train10_secondContent == v.getId()) {
            colorAnimation(1);
            customInfoEntity.setFitTime(btnCode1);
        } else if (R.id.train10_thirdContent == v.getId()) {
            colorAnimation(2);
            customInfoEntity.setFitTime(btnCode2);
        } else if (R.id.train10_nextBtn == v.getId()) {
            // Forwards the entity with the code from the most recent option tap, or btnCode1 if
            // the user tapped none.
            cMethods.jumpActivity(this, customInfoEntity, CustomSelectTrainDayActivity.class);
        }
        // Runs after every branch, including Next, so the button stays enabled with the highlight
        // color.
        train10NextBtn.setEnabled(true);
        train10NextBtn.setBackgroundColor(ContextCompat.getColor(this, R.color.color_dbb76a));
    }

    /**
     * Example: with the second option selected, colorAnimation(0) fades title 0 from e6e6e6 to
     * dbb76a and title 1 from dbb76a back to e6e6e6, and leaves title 2 unchanged. Tapping the row
     * that is already selected starts no animation.
     */
    private void colorAnimation(final int position) {
        if (viewList[position].getCurrentTextColor() != selectColor) {
            ValueAnimator va = AnimationUtil.fontColorGradientAnimation(viewList[position], unselectColor, selectColor, delayTime);
            // Disables all three rows on every frame whose value differs from selectColor, and
            // re-enables them on the frame that equals it. The rows become clickable again only if
            // the animation's last value exactly matches selectColor.
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 动画进行中，禁止点击
                    if ((int) animation.getAnimatedValue() == selectColor) {
                        for (RelativeLayout view : clickViewList) {
                            view.setEnabled(true);
                        }
                    } else {
                        for (RelativeLayout view : clickViewList) {
                            view.setEnabled(false);
                        }
                    }
                }
            });
        }
        // Only titles that currently show selectColor are faded back, so titles that are already
        // unselected are not animated again.
        for (int i = 0; i < viewList.length; i++) {
            if (i != position && viewList[i].getCurrentTextColor() == selectColor) {
                // 动画效果
                AnimationUtil.fontColorGradientAnimation(viewList[i], selectColor, unselectColor, delayTime);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home arrow closes the screen and plays the same page transition as the
        // system back press.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Subscribe
    public void onEventMainThread(String eventEntity) {
        // Any other string posted on the bus is ignored.
        if ("finish.custom".equals(eventEntity)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so that no event is delivered to this instance after
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
