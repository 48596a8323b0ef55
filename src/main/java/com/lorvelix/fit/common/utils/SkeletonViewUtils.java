/*
 * Shows placeholder skeleton layouts in a container while screens load, and removes them
 * afterwards. Each show method returns at once if the container already has children. Otherwise it
 * inflates or builds a skeleton, sizes some views from screen width, makes the container visible
 * and calls executeBreathingAnim. After layout, that method adds a white overlay matching the
 * container's size and fades it in a repeating pulse. hideSkeletonViewByTrainTab empties and hides
 * the container, which a show method needs before it will add a skeleton again.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.superView.RView;
import com.lorvelix.fit.common.utils.superView.helper.RBaseHelper;
import com.lorvelix.fit.uicommon.R;

/**
 * 骨架屏加载,工具类
 */
public class SkeletonViewUtils{

    public void showSkeletonViewByFindTab(Context mContext, RelativeLayout skeleton_relative) {

        // Any existing child, including an earlier overlay, blocks a second skeleton.
        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        // With attachToRoot true the call returns the container itself, so the findViewById calls
        // below search within it.
        View skeletonView=LayoutInflater.from(mContext).inflate(R.layout.skeleton_find_tab,skeleton_relative,true);
        View bannerView = skeletonView.findViewById(R.id.banner_view);
        // Banner height is 46.4% of screen width, e.g. 1080 gives 501.
        bannerView.getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.464f);

        // Three square tiles share the width left after 75dp; e.g. 1080px with 75dp as 225px gives
        // (1080-225)/2 = 427 per side.
        int width = (BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(mContext,75))/2;
        RelativeLayout.LayoutParams layoutParams01 = (RelativeLayout.LayoutParams) skeletonView.findViewById(R.id.recommend_view01).getLayoutParams();
        layoutParams01.width = width;
        layoutParams01.height = width;
        RelativeLayout.LayoutParams layoutParams02 = (RelativeLayout.LayoutParams) skeletonView.findViewById(R.id.recommend_view02).getLayoutParams();
        layoutParams02.width = width;
        layoutParams02.height = width;
        RelativeLayout.LayoutParams layoutParams03 = (RelativeLayout.LayoutParams) skeletonView.findViewById(R.id.recommend_view03).getLayoutParams();
        layoutParams03.width = width;
        layoutParams03.height = width;
        skeleton_relative.setVisibility(View.VISIBLE);
        executeBreathingAnim(mContext, skeleton_relative);
    }

    public void showSkeletonViewByTrainTab(Context mContext, RelativeLayout skeleton_relative) {

        // A non-empty container means a skeleton is already shown, so no second copy is added. The
        // null parent means the layout root's own size attributes are not applied.
        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        View skeletonView = LayoutInflater.from(mContext).inflate(R.layout.skeleton_train_tab, null);
        skeleton_relative.addView(skeletonView);
        View skeletonView01 = skeletonView.findViewById(R.id.skeleton_view01);
        // First block is 47.8% of screen width, e.g. 516 on a 1080px screen.
        skeletonView01.getLayoutParams().width = (int) (BaseApplication.screenWidth * 0.478);
        skeleton_relative.setVisibility(View.VISIBLE);
        executeBreathingAnim(mContext,skeleton_relative);
    }

    public void showSkeletonViewByTrainTopics(Context mContext, FrameLayout skeleton_relative) {

        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        View skeletonView=LayoutInflater.from(mContext).inflate(R.layout.skeleton_course_topics,skeleton_relative,true);
        View courseTopicsImgLayout = skeletonView.findViewById(R.id.course_topics_img);
        // Image height is two thirds of screen width, e.g. 720 on a 1080px screen.
        courseTopicsImgLayout.getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.666700f);
        skeleton_relative.setVisibility(View.VISIBLE);
        executeBreathingAnim(mContext,skeleton_relative);
    }

    public void showSkeletonViewByChallenge(Context mContext, FrameLayout skeleton_relative) {

        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        View skeletonView=LayoutInflater.from(mContext).inflate(R.layout.skeleton_challenge,skeleton_relative,true);
        View courseTopicsImgLayout = skeletonView.findViewById(R.id.challenge_img);
        // Image height is about 50.7% of screen width, e.g. 547 on a 1080px screen.
        courseTopicsImgLayout.getLayoutParams().height = (int) (BaseApplication.screenWidth * 0.506944);
        skeleton_relative.setVisibility(View.VISIBLE);
        executeBreathingAnim(mContext,skeleton_relative);
    }

    public void showSkeletonViewByExpCustomized(Context mContext, FrameLayout skeleton_relative) {

        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        // The skeleton is a single white card with 4dp corners, 30dp side margins, and top and
        // bottom margins of 5% of screenRealHeight.
        skeleton_relative.setVisibility(View.VISIBLE);

        RView contentView = new RView(mContext);
        RBaseHelper baseHelper = contentView.getHelper();
        baseHelper.setCornerRadius(CompDeviceInfoUtils.convertOfDip(mContext,4));
        baseHelper.setBackgroundColorNormal(ContextCompat.getColor(mContext,R.color.white));
        FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        contentParams.leftMargin = contentParams.rightMargin = CompDeviceInfoUtils.convertOfDip(mContext,30);
        contentParams.topMargin = contentParams.bottomMargin = (int) (BaseApplication.screenRealHeight * 0.050f);
        skeleton_relative.addView(contentView,contentParams);
        executeBreathingAnim(mContext,skeleton_relative);
    }

    public void showSkeletonViewByCustomized(Context mContext, FrameLayout skeleton_relative) {

        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        skeleton_relative.setVisibility(View.VISIBLE);
        View skeletonView = LayoutInflater.from(mContext).inflate(R.layout.skeleton_train_plan,skeleton_relative,true);
        RView customizedImgLayout = (RView) skeletonView.findViewById(R.id.customized_img);
        View customizedButton = skeletonView.findViewById(R.id.customized_button);
        // Posted so the image view's measured height can cap the size; the pulse also starts only
        // after this resizing.
        customizedImgLayout.post(() -> {
            int imgWidth = (int) (BaseApplication.screenWidth*0.80);
            int imgHeight = (int) (imgWidth/0.66667);
            // Example: screen width 1080 gives 864 wide and 1295 tall. If the view is 1200 tall,
            // height becomes 1200 and width 800; otherwise the unused height is added to the
            // button's 30dp bottom margin.
            if (imgHeight>customizedImgLayout.getHeight()){
                imgHeight = customizedImgLayout.getHeight();
                imgWidth = (int) (imgHeight/1.5);
            }else {
                RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) customizedButton.getLayoutParams();
                buttonParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(mContext,30) + (customizedImgLayout.getHeight() - imgHeight);
            }
            customizedImgLayout.getLayoutParams().height = imgHeight;
            customizedImgLayout.getLayoutParams().width = imgWidth;
            customizedButton.setVisibility(View.VISIBLE);
            executeBreathingAnim(mContext,skeleton_relative);
        });
    }

    public void showSkeletonViewByService(Context mContext, FrameLayout skeleton_relative) {
        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        // A fixed layout with no size adjustment.
        LayoutInflater.from(mContext).inflate(R.layout.skeleton_human_service,skeleton_relative,true);
        skeleton_relative.setVisibility(View.VISIBLE);
        executeBreathingAnim(mContext,skeleton_relative);
    }

    public void showSkeletonViewByTrainInfo(Context mContext, FrameLayout skeleton_relative, boolean isCustomizedExclusive) {
        if (skeleton_relative.getChildCount() > 0){
            return;
        }
        View skeletonView=LayoutInflater.from(mContext).inflate(R.layout.skeleton_train_info,skeleton_relative,true);
        View skeletonView01 = skeletonView.findViewById(R.id.skeleton_view01);
        // The top block is 51.2% of screen width for the exclusive customized case and 106.7%
        // otherwise, e.g. 552 or 1152 on a 1080px screen.
        skeletonView01.getLayoutParams().height = (int) (BaseApplication.screenWidth * (isCustomizedExclusive ? 0.512f : 1.067f));
        skeleton_relative.setVisibility(View.VISIBLE);
        executeBreathingAnim(mContext,skeleton_relative);
    }

    public void hideSkeletonViewByTrainTab(ViewGroup skeleton_relative){
        // Returns without change for a null, empty or already hidden container.
        if (skeleton_relative == null || skeleton_relative.getChildCount() <= 0 || skeleton_relative.getVisibility() == View.GONE){
            return;
        }
        // Removing every child, including the overlay, ends its animation and lets the next show
        // call proceed.
        skeleton_relative.removeAllViews();
        skeleton_relative.setVisibility(View.GONE);
    }

    private void executeBreathingAnim(Context mContext, View baseView){

        // Posted so the container has its measured size; if it was hidden in the meantime, no
        // overlay is added.
        baseView.post(() -> {
            if (baseView.getVisibility() == View.GONE){
                return;
            }

            //添加覆盖背景
            View contentView = new View(mContext);
            contentView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white));
            // Only RelativeLayout and FrameLayout containers, the types the show methods pass,
            // receive the overlay.
            if ((baseView instanceof RelativeLayout)){
                ((RelativeLayout) baseView).addView(contentView);
            }else if (baseView instanceof FrameLayout){
                ((FrameLayout) baseView).addView(contentView);
            }
            // As the last child, the overlay covers the whole skeleton at the container's measured
            // size.
            contentView.getLayoutParams().height = baseView.getHeight();
            contentView.getLayoutParams().width = baseView.getWidth();

            //执行呼吸动画
            AnimationSet animset = new AnimationSet(true);
            // Alpha goes from 0.45 to 0 over 800ms and then reverses, repeating until the overlay
            // is removed.
            Animation alphaAnim = new AlphaAnimation(0.45f, 0.0f);

            alphaAnim.setDuration(800);
            // 设置是否保留动画结束时的状态。true为对齐显示结束状态
            alphaAnim.setFillAfter(true);
            // 设置动画播放的速率
            alphaAnim.setInterpolator(new EaseCubicInterpolator(0.0f, 1.01f, 0.f, 0.2f));
            // 设置动画执行的模式，动画效果将在镜像中展示
            alphaAnim.setRepeatMode(Animation.REVERSE);
            // 无限循环
            alphaAnim.setRepeatCount(Animation.INFINITE);
            animset.addAnimation(alphaAnim);
            contentView.startAnimation(animset);
        });
    }
}
