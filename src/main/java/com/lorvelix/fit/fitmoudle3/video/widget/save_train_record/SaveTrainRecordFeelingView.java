/*
 * A feeling picker shown after a workout is saved. showFeelingUI stores the custom id and plan,
 * then inflates and wires the item layout. It must run before every other method, because the
 * child views and the plan are only assigned there. startFeelingAnim plays the two option Lottie
 * animations one after the other. Tapping an option while online stores "0" or "1" as the share
 * button's tag, logs an analytics event and slides the chosen card into the selected slot. The
 * share button then opens the sharing screen with that tag, or sends tourists to login.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.save_train_record;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.activity.ShareTrainExperienceActivity;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

public class SaveTrainRecordFeelingView extends RelativeLayout implements View.OnClickListener
{
    private LottieAnimationView train_feeling_good_img, train_feeling_bad_img;//感受选项的动画图片
    private RLinearLayout train_feeling_good_linear, train_feeling_bad_linear;
    private RLinearLayout feeling_select_linear;//选择完感受后的背景
    private LottieAnimationView feeling_select_img;//选择完感受后的动画图片
    private RTextView share_train_feeling_btn, sel_feeling_hint;
    private LinearLayout sel_feeling_linear;//感受选项的布局
    private PlanReformer planReformer;
    /**
     * Null or empty means a single session ("单节"); anything else counts as custom ("定制"). It also
     * picks the share button colours in initControl.
     */
    private String customId;
    /**
     * 0 plays the good animation and 1 plays the difficult one; 2 or more ends the chain. It is
     * never reset, so the chain runs once per instance.
     */
    private int animIndex;//动画执行的序号

    public SaveTrainRecordFeelingView(Context context)
    {
        super(context);
    }

    public SaveTrainRecordFeelingView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public void showFeelingUI(String sCustomId, PlanReformer sPlanReformer)
    {
        // Both fields are assigned before initControl runs, because initControl reads customId to
        // choose the button colours.
        this.customId = sCustomId;
        this.planReformer = sPlanReformer;
        addView(initControl(View.inflate(getContext(), R.layout.save_train_record_feeling_item, null)));
    }

    public void startFeelingAnim()
    {
        try
        {
            // Trace: at 0 s index 0 plays the good animation; at 3 s index 1 plays the bad one; at
            // 6 s index 2 returns here and nothing more is posted.
            if (animIndex >= 2) return;
            String animName = animIndex == 0 ? "train_feeling_good_data.json" : "train_feeling_difficult_data.json";
            LottieAnimationView lottieAnimationView = animIndex == 0 ? train_feeling_good_img : train_feeling_bad_img;
            lottieAnimationView.setAnimation(animName);
            lottieAnimationView.loop(false);
            lottieAnimationView.playAnimation();
            // The handler is built on the calling thread's looper, so the call must come from a
            // thread that has one. Each delayed callback bumps the index and re-enters this
            // method.
            new Handler().postDelayed(() ->
            {
                animIndex++;
                startFeelingAnim();
            }, 3 * 1000);
        }
        catch (Exception e)
        {
            // If showFeelingUI has not run, the image views are null; the exception is only
            // printed and the chain stops.
            e.printStackTrace();
        }
    }

    private View initControl(View view)
    {
        train_feeling_good_img = view.findViewById(R.id.train_feeling_good_img);
        train_feeling_good_linear = view.findViewById(R.id.train_feeling_good_linear);
        train_feeling_good_linear.setOnClickListener(this);

        train_feeling_bad_img = view.findViewById(R.id.train_feeling_bad_img);
        train_feeling_bad_linear = view.findViewById(R.id.train_feeling_bad_linear);
        train_feeling_bad_linear.setOnClickListener(this);

        feeling_select_linear = view.findViewById(R.id.feeling_select_linear);
        feeling_select_img = view.findViewById(R.id.feeling_select_img);

        share_train_feeling_btn = view.findViewById(R.id.share_train_feeling_btn);
        sel_feeling_linear = view.findViewById(R.id.sel_feeling_linear);
        sel_feeling_hint = view.findViewById(R.id.sel_feeling_hint);

        // No custom id gives yellow with dark text; a custom id gives gold with white text.
        share_train_feeling_btn.getHelper().setBackgroundColorNormal(ContextCompat.getColor(getContext(), StringUtils.isNull(customId) ? R.color.color_ffd208 : R.color.color_dbb76a));
        share_train_feeling_btn.setTextColor(ContextCompat.getColor(getContext(), StringUtils.isNull(customId) ? R.color.color_1d2023 : R.color.white));

        share_train_feeling_btn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.train_feeling_good_linear)
        {
            // Both options need a network. Offline, only a toast appears: nothing is selected,
            // tagged or logged.
            if (CompDeviceInfoUtils.checkNetwork())
            {
                selectFeelingStatus(train_feeling_good_linear, train_feeling_bad_linear, "0");
                // Reads planReformer._individualInfo, so the plan passed to showFeelingUI must
                // carry it. finishSection is sent as the check-in paragraph count.
                uploadFeelingGrowingIO(planReformer._individualInfo.planName, "太棒了", StringUtils.isNull(customId) ? "单节" : "定制", planReformer._individualInfo.finishSection);
            }
            else
            {
                ToastUtils.makeToast(getContext().getString(R.string.common_005));
            }
        }
        else if (v.getId() == R.id.train_feeling_bad_linear)
        {
            if (CompDeviceInfoUtils.checkNetwork())
            {
                selectFeelingStatus(train_feeling_bad_linear, train_feeling_good_linear, "1");
                uploadFeelingGrowingIO(planReformer._individualInfo.planName, "糟糕", StringUtils.isNull(customId) ? "单节" : "定制", planReformer._individualInfo.finishSection);
            }
            else
            {
                ToastUtils.makeToast(getContext().getString(R.string.common_005));
            }
        }
        else if (v.getId() == R.id.share_train_feeling_btn)
        {
            // Tourist users are sent to login with source code 27 instead of sharing.
            if (TouristUtils.loginByTourist())
            {
                TouristUtils.jumpToLogin(getContext(), 27);
            }
            else
            {
                Intent shareExperience = new Intent(getContext(), ShareTrainExperienceActivity.class);
                shareExperience.putExtra("plan.id", planReformer._individualInfo.planId);
                // The tag is "0" or "1" once a feeling has been chosen or set. If neither
                // happened, String.valueOf(null) passes the text "null".
                shareExperience.putExtra("str.feeling.status.name", String.valueOf(share_train_feeling_btn.getTag()));
                shareExperience.putExtra("intent.planReformer", planReformer);
                getContext().startActivity(shareExperience);
                AnimationUtil.pageJumpAnim(getContext(), 0);
            }
        }
    }

    private void selectFeelingStatus(View originView, View disappearView, String sFeelingStatus)
    {
        /** 课程评价为: 1：difficult;0:good;**/
        share_train_feeling_btn.setText(getContext().getString("0".equals(sFeelingStatus) ? R.string.fit_027 : R.string.fit_002_026));
        share_train_feeling_btn.setTag(sFeelingStatus);
        feeling_select_img.setBackgroundResource("0".equals(sFeelingStatus) ? R.mipmap.course_icon_feeling1 : R.mipmap.course_icon_feeling2);
        sel_feeling_hint.setText(getContext().getString("0".equals(sFeelingStatus) ? R.string.fit_002_024 : R.string.fit_002_025));
        // Posting to originView waits until it has been measured, so its width and height are
        // real. The selected background is then sized to match the tapped card.
        originView.post(()->
        {
            feeling_select_linear.getLayoutParams().width = originView.getWidth();
            feeling_select_linear.getLayoutParams().height = originView.getHeight();
            //移动view
            feeling_select_linear.post(()->
            {
                AnimationSet animSet = new AnimationSet(false);

                ScaleAnimation sa1 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                sa1.setInterpolator(new LinearInterpolator());
                sa1.setDuration(500);
                animSet.addAnimation(sa1);

                // The card moves from its own position onto the selected background, plus 10dp
                // further left. Example: origin x=300, target x=40, 10dp=30px gives dx=-290, so
                // the card lands at x=10, 30px left of the target.
                TranslateAnimation translateAnimation = new TranslateAnimation(0, -(originView.getX() - feeling_select_linear.getX() + CompDeviceInfoUtils.convertOfDip(getContext(), 10)), 0, -(originView.getY() - feeling_select_linear.getY()));
                translateAnimation.setDuration(500);//设置动画持续时间
                animSet.addAnimation(translateAnimation);

                // View animations do not move the real layout, so fillAfter keeps the card drawn
                // at its end position.
                animSet.setFillAfter(true);
                originView.startAnimation(animSet);//动画开始
                //其他元素消失动画
                AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(400);
                // The other card is made invisible first, so it stays hidden after its 400 ms
                // fade.
                disappearView.setVisibility(View.INVISIBLE);
                disappearView.setAnimation(anim);
                //按钮显示动画
                translateAnimation.setAnimationListener(new Animation.AnimationListener()
                {
                    @Override
                    public void onAnimationStart(Animation animation)
                    {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation)
                    {
                        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnim.setDuration(400);
                        share_train_feeling_btn.setVisibility(View.VISIBLE);
                        share_train_feeling_btn.setAnimation(alphaAnim);
                        //隐藏选择项
                        sel_feeling_linear.setVisibility(View.GONE);
                        feeling_select_linear.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation)
                    {
                    }
                });
            });
        });
    }

    /**
     * Shows an already recorded feeling without animation and hides the share button. It does not
     * change the visibility of the option row or the selected background.
     */
    public void setFeelingStatus(String sFeelingStatus)
    {
        share_train_feeling_btn.setTag(sFeelingStatus);
        share_train_feeling_btn.setVisibility(GONE);
        feeling_select_img.setBackgroundResource("0".equals(sFeelingStatus) ? R.mipmap.course_icon_feeling1 : R.mipmap.course_icon_feeling2);
        sel_feeling_hint.setText(getContext().getString("0".equals(sFeelingStatus) ? R.string.fit_002_024 : R.string.fit_002_025));
    }

    /**
     * 课程反馈
     */
    public void uploadFeelingGrowingIO(String planName, String targetComment, String trainType, String dakaNum)
    {
        // Builds one "coursefeelingFeedback" event from the arguments and hands it to the
        // uploader.
        GrowingIOVariables growingIOVariables = new GrowingIOVariables();
        growingIOVariables.eventid = "coursefeelingFeedback";
        growingIOVariables.target_title = planName;//课程名称
        growingIOVariables.target_comment = targetComment;//评论内容
        growingIOVariables.trainType = trainType;//单节/定制
        growingIOVariables.train_daka_num = dakaNum;//打卡段落数
        GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            // Each child is measured with the parent's width and an unbounded height, so it
            // reports its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = child.getMeasuredHeight();
            //取出最大的高度
            if (childHeight > height)
            {
                height = childHeight;
            }
        }
        // The height is fixed to the tallest child. Example: children of 320 and 0 px give exactly
        // 320. With no children yet (before showFeelingUI) the view is 0 px tall.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Exposes the selected-feeling background so outside code can reach it.
     */
    public RLinearLayout getFeeling_select_linear()
    {
        return feeling_select_linear;
    }
}
