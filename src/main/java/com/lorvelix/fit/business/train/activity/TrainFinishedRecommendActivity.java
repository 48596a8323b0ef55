/*
 * Shows the page that follows a finished training session: the finish count, the plan name,
 * recommended plans or a feeling-based card, an optional banner ad, a notification prompt and a
 * member service card. The page starts in initLayout, which reads the PlanReformer passed in the
 * Intent, filters the session's feeling codes and asks AppPresenterImpl for share-poster data. The
 * content is built only when getDataSuccess receives a GetSharePosterReformer, so initData and
 * setRecommendTrain depend on both planReformer and sharePosterReformer being set. EventBus string
 * events can close the page, and onDestroy posts a finish event before it unregisters.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.TrainFinishPageFinishBtnClickEvent;
import com.lorvelix.fit.common.model.FindVipServiceModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.common.utils.superView.RRelativeLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.AppCommentActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomScrollView;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.fitmoudle.widget.SlidingFinishLayout;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.persenter.reformer.GetSharePosterReformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrainFinishedRecommendActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller must put a serialized PlanReformer; initLayout casts
     * the extra without a null check, so starting the page without it fails on first use.
     */
    public static final String DATA_REFORMER = "data.reformer";

    /*Data start*/
    private PlanReformer planReformer;
    /**
     * Stays null until getDataSuccess stores the poster response, so every method that reads it
     * runs only after that callback or after a click on a view that initData filled.
     */
    private GetSharePosterReformer sharePosterReformer;
    /*Data end*/

    /*View start*/
    FrameLayout close_layout;
    /**
     * Header image whose height initView sets from the screen width.
     */
    ImageView recommend_bg_img;
    private LinearLayout parent_layout;
    private TextView train_num, train_name;
    private TextView recommend_title, service_ad_title;
    private RLinearLayout train_recommend_layout, service_layout;
    private RImageView recommend_ad_img, service_ad_img;
    private RRelativeLayout system_notify_layout;
    RTextView open_notify_btn;
    CustomScrollView scrollview;
    SlidingFinishLayout sliding_finish_layout;
    /*View end*/

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // Registering before the post means this instance receives its own "train.recommend.close"
        // string too, but onEventMainThread ignores it because it matches none of the three
        // closing events.
        setContentView(R.layout.train_finished_reommend_layout);
        applyImmersive(true, null);
        EventBus.getDefault().register(this);
        EventBus.getDefault().post("train.recommend.close");

        initView();
        // Updates the stored training count before initData later reads it with getTrainNum to
        // choose where the ad banner goes.
        AppSharePreferenceUtils.putTrainNum();

        planReformer = (PlanReformer) getIntent().getSerializableExtra(DATA_REFORMER);

        LogUtils.e("TrainFinishedRecommendActivity---训练感受:",
                StringUtils.isNull(planReformer.strFeeling) ? "空" : planReformer.strFeeling);

        RequestModel requestModel = new RequestModel();

        // Keeps every feeling code except "3" and "6" for the poster request, joined with commas;
        // for example "1,3,5,6" yields "1,5,", and the trailing comma is cut to give "1,5". If
        // nothing survives, the code stays empty.
        String feelingTmp = "";
        if (!StringUtils.isNull(planReformer.strFeeling)) {
            String[] strings = planReformer.strFeeling.split(",");
            StringBuilder posterFeeling = new StringBuilder();
            for (String s : strings) {
                // Tokens for which StringUtils.isNull is true are skipped as well, so a doubled
                // comma adds no empty entry.
                if (!StringUtils.isNull(s) && !"3".equals(s) && !"6".equals(s)) {
                    posterFeeling.append(s).append(",");
                }
            }
            if (posterFeeling.length() > 0) {
                feelingTmp = posterFeeling.substring(0, posterFeeling.length() - 1);
            }
        }

        LogUtils.e("TrainFinishedRecommendActivity---训练感受02:",
                StringUtils.isNull(feelingTmp) ? "空" : feelingTmp);

        requestModel.feelingCode = feelingTmp;
        requestModel.planId = planReformer._individualInfo.planId;
        // The flag is "1" whenever isChoiceSpecialFeedback holds any non-null value, and "0"
        // otherwise.
        requestModel.isFeedback = StringUtils.isNull(planReformer._individualInfo.isChoiceSpecialFeedback) ? "0" : "1";
        // The reply arrives asynchronously through getDataSuccess or getDataFail on this activity.
        new AppPresenterImpl(this).getSharePoster(this, requestModel);
    }

    private void initView() {
        close_layout = findViewById(R.id.close_layout);
        // Pads the close bar for the status bar, using 44 dp as its base height.
        adaptiveStatusBar02(close_layout, CompDeviceInfoUtils.convertOfDip(this, 44));

        findViewById(R.id.close_btn).setOnClickListener(new FitAction(this));
        recommend_bg_img = findViewById(R.id.recommend_bg_img);
        // -1 is MATCH_PARENT; the height is 56% of the screen width, so a 1080 px wide screen
        // gives a 604 px tall header.
        recommend_bg_img.setLayoutParams(new FrameLayout.LayoutParams(-1, (int) (BaseApplication.screenWidth * 0.56f)));
        parent_layout = findViewById(R.id.parent_layout);
        train_num = findViewById(R.id.train_num);
        train_name = findViewById(R.id.train_name);
        train_recommend_layout = findViewById(R.id.train_recommend_layout);
        recommend_title = findViewById(R.id.recommend_title);
        system_notify_layout = findViewById(R.id.system_notify_layout);
        open_notify_btn = findViewById(R.id.open_notify_btn);
        open_notify_btn.setOnClickListener(new FitAction(this));
        service_layout = findViewById(R.id.service_layout);
        service_ad_title = findViewById(R.id.service_ad_title);
        service_ad_img = findViewById(R.id.service_ad_img);
        service_ad_img.setOnClickListener(new FitAction(this));

        // 滚动时渐显顶部关闭栏背景
        scrollview = findViewById(R.id.scrollview);
        // The tag marks whether the white background is already applied, so setBackgroundResource
        // runs only when the state changes rather than on every scroll event.
        scrollview.setScrollViewListener((scrollView, x, y, old_x, old_y) -> {
            if (y > 0) {
                if (close_layout.getTag() == null) {
                    close_layout.setTag("train");
                    close_layout.setBackgroundResource(R.color.white);
                }
                // Alpha rises linearly over the first 150 px of scroll, with a floor of 0.1: y =
                // 75 gives 0.5, y = 10 gives 0.1 instead of 0.067, and y = 300 stays at 1.
                if ((Math.abs(y) / 150f) >= 1) {
                    close_layout.setAlpha(1f);
                } else {
                    close_layout.setAlpha(Math.max(0.1f, Math.abs(y) / 150f));
                }
            } else {
                // Back at the top, the bar is reset to no background and full alpha, so the close
                // button stays visible over the header image.
                if (close_layout.getTag() != null) {
                    close_layout.setTag(null);
                    close_layout.setBackgroundResource(0);
                    close_layout.setAlpha(1f);
                }
            }
        });

        sliding_finish_layout = findViewById(R.id.sliding_finish_layout);
        sliding_finish_layout.setBgShadow(true);
        // Passing the scroll view lets the sliding layout tell a swipe-to-close gesture apart from
        // normal scrolling.
        sliding_finish_layout.setTouchView(scrollview);
        sliding_finish_layout.setOnSlidingFinishListener(() -> {
            finish();
            // The no-animation pop is used because the slide gesture has already moved the page
            // away.
            AnimationUtil.pagePopNotAnim(TrainFinishedRecommendActivity.this);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides the notification prompt once notifications are on, for example after the user
        // comes back from the settings screen opened by open_notify_btn.
        if (CompDeviceInfoUtils.isNotificationEnabled(this)) {
            if (system_notify_layout.getVisibility() == View.VISIBLE) {
                system_notify_layout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        if (v.getId() == R.id.close_btn) {
            // Any exception from the rating check is only logged, and the page still closes below.
            // The rating page opens only when the session lasted at least 180 of costTime's units,
            // the parsed global training count is at least 2, and gradeToast also returns true.
            try {
                // 当前训练时长不少于3分钟 && 累计训练次数不少于2次 && 满足评分弹窗条件时显示评分页
                if (planReformer != null && planReformer.costTime >= 180
                        && StringUtils.string2Int(BaseApplication.trainNums) >= 2
                        && MiddleManager.getInstance().getFindPresenterImpl(null, null).gradeToast(this)) {
                    startActivity(new Intent(this, AppCommentActivity.class));
                    AnimationUtil.pageJumpAnim(TrainFinishedRecommendActivity.this, 0);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
            finish();
            AnimationUtil.pagePopAnim(TrainFinishedRecommendActivity.this, 1);
        } else if (v.getId() == R.id.open_notify_btn) {
            CompDeviceInfoUtils.jumpNotificationSettingActivity(this);
        } else if (v.getId() == R.id.service_ad_img) {
            // Opens the link of the first member service entry; initData makes service_layout
            // visible only when lstVip has at least one item.
            FitJumpImpl.getInstance().jumpWebActivity(this, sharePosterReformer.entVip.lstVip.get(0).linkUrl, "");
        }
    }

    @Override
    public <T> void getDataSuccess(T t) {
        // Only the share-poster response builds the page; any other success payload is ignored, so
        // parent_layout stays hidden until that response arrives.
        if (t instanceof GetSharePosterReformer) {
            sharePosterReformer = (GetSharePosterReformer) t;
            initData();
        }
    }

    @Override
    public <T> void getDataFail(T t) {
        super.getDataFail(t);
    }

    private void initData() {
        parent_layout.setVisibility(View.VISIBLE);
        // Removes two resource strings from finishSection and formats the remaining text into the
        // fit_001_007 template.
        train_num.setText(String.format(getString(R.string.fit_001_007),
                planReformer._individualInfo.finishSection.replace(getString(R.string.model10_102), "")
                        .replace(getString(R.string.common_163), "")));

        train_name.setText(planReformer._individualInfo.planName);

        // With no feeling recorded, the normal recommendation list is shown. Otherwise "6" is
        // checked before "3", so a feeling string that contains both takes the first branch. Both
        // checks are substring tests on the whole comma-separated string.
        if (StringUtils.isNull(planReformer.strFeeling)) {
            setRecommendTrain();
        } else {
            if (planReformer.strFeeling.contains("6")) {
                // The recommendation container loses its title, background colour and corners, and
                // holds only a full-width image with centred text laid over it in a FrameLayout.
                recommend_title.setVisibility(View.GONE);
                train_recommend_layout.getHelper().setBackgroundColorNormal(ContextCompat.getColor(this, R.color.transparent));
                train_recommend_layout.getHelper().setCornerRadius(0f);
                FrameLayout frameLayout = new FrameLayout(this);
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.mipmap.course_img_rest);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 30), FrameLayout.LayoutParams.WRAP_CONTENT));
                frameLayout.addView(imageView);
                TextView textView = new TextView(this);
                textView.setText(getString(R.string.fit_001_111));
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView.setTextSize(16);
                textView.setLineSpacing(0, 1.2f);
                FrameLayout.LayoutParams tvParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                tvParams.gravity = Gravity.CENTER;
                frameLayout.addView(textView, tvParams);
                train_recommend_layout.addView(frameLayout);
            } else if (planReformer.strFeeling.contains("3")) {
                recommend_title.setText(getString(R.string.fit_001_112));
                ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.mipmap.course_img_vip_adjustment);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setAdjustViewBounds(true);
                LinearLayout.LayoutParams layoutParams01 = new LinearLayout.LayoutParams(BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 60), LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams01.gravity = Gravity.CENTER_HORIZONTAL;
                layoutParams01.topMargin = CompDeviceInfoUtils.convertOfDip(this, 15);
                train_recommend_layout.addView(imageView, layoutParams01);
                TextView textView = new TextView(this);
                textView.setText(getString(R.string.fit_001_113));
                textView.setTextSize(15);
                textView.setTextColor(ContextCompat.getColor(this, R.color.color_9a9b9c));
                LinearLayout.LayoutParams layoutParams02 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams02.leftMargin = layoutParams02.rightMargin = CompDeviceInfoUtils.convertOfDip(this, 15);
                layoutParams02.topMargin = CompDeviceInfoUtils.convertOfDip(this, 15);
                layoutParams02.bottomMargin = CompDeviceInfoUtils.convertOfDip(this, 25);
                train_recommend_layout.addView(textView, layoutParams02);
                if (!"1".equals(BaseApplication.userModel.isVip)) {
                    RTextView vipBtn = new RTextView(this);
                    vipBtn.getHelper().setCornerRadius(CompDeviceInfoUtils.convertOfDip(this, 25));
                    vipBtn.getHelper().setGradientCenterX(0f);
                    vipBtn.getHelper().setGradientCenterY(0f);
                    vipBtn.getHelper().setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                    vipBtn.getHelper().setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    vipBtn.getHelper().setBackgroundColorNormalArray(getResources().getIntArray(R.array.color_array));
                    vipBtn.setText(getString(R.string.common_414));
                    vipBtn.setGravity(Gravity.CENTER);
                    vipBtn.setTextColor(ContextCompat.getColor(this, R.color.color_6a3c12));
                    vipBtn.setTextSize(15);
                    vipBtn.setOnClickListener(v -> {
                        startActivity(new Intent(this, VipCenterActivity.class));
                        AnimationUtil.pageJumpAnim(this, 0);
                    });
                    LinearLayout.LayoutParams layoutParams03 = new LinearLayout.LayoutParams(BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 100), CompDeviceInfoUtils.convertOfDip(this, 50));
                    layoutParams03.gravity = Gravity.CENTER_HORIZONTAL;
                    layoutParams03.bottomMargin = CompDeviceInfoUtils.convertOfDip(this, 25);
                    train_recommend_layout.addView(vipBtn, layoutParams03);
                }
            } else {
                setRecommendTrain();
            }
        }

        // The banner is created only when the response has entNewAd. Its height keeps the server's
        // aspect ratio: with imgHeight 200, imgWidth 690 and a 1000 px wide slot, the height is
        // (200/690)·1000 ≈ 289 px. Float.parseFloat throws on a null or non-numeric size.
        if (sharePosterReformer.entNewAd != null) {
            recommend_ad_img = new RImageView(this);
            recommend_ad_img.setCorner(CompDeviceInfoUtils.convertOfDip(this, 4));
            float imgScramble = Float.parseFloat(sharePosterReformer.entNewAd.imgHeight) /
                    Float.parseFloat(sharePosterReformer.entNewAd.imgWidth);
            int imgWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 30);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, (int) (imgScramble * imgWidth));
            layoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(this, 12);
            layoutParams.leftMargin = layoutParams.rightMargin = CompDeviceInfoUtils.convertOfDip(this, 15);
            GlideUtils.loadImgByDefault(sharePosterReformer.entNewAd.carouselImageUrl, R.mipmap.banner_default, recommend_ad_img);
            recommend_ad_img.setLayoutParams(layoutParams);
            recommend_ad_img.setOnClickListener(v -> AppUtils.customBannerJumpNew(this, sharePosterReformer.entNewAd, ""));
        }
        // The insert position in parent_layout is 2, or 3 when the recommendation container is
        // visible. This test reads the visibility that setRecommendTrain or the feeling branches
        // have just set.
        int index = ((train_recommend_layout.getVisibility() == View.VISIBLE) ? 1 : 0) + 2;
        if (!CompDeviceInfoUtils.isNotificationEnabled(this)) {
            system_notify_layout.setVisibility(View.VISIBLE);
            if (recommend_ad_img != null) {
                // When the notification prompt is shown and the stored training count is below 4,
                // the banner moves one slot further down.
                if (AppSharePreferenceUtils.getTrainNum() < 4) {
                    index += 1;
                }
                parent_layout.addView(recommend_ad_img, index);
            }
        } else {
            system_notify_layout.setVisibility(View.GONE);
            if (recommend_ad_img != null) {
                parent_layout.addView(recommend_ad_img, index);
            }
        }

        // The service card needs at least one lstVip entry, and only the first entry's image is
        // shown.
        if (sharePosterReformer.entVip == null || sharePosterReformer.entVip.lstVip == null
                || sharePosterReformer.entVip.lstVip.size() == 0) {
            service_layout.setVisibility(View.GONE);
        } else {
            service_layout.setVisibility(View.VISIBLE);
            FindVipServiceModel vipServiceModel = sharePosterReformer.entVip.lstVip.get(0);
            service_ad_title.setText(sharePosterReformer.entVip.vipTitle);
            int tmpW = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(this, 60);
            service_ad_img.getLayoutParams().width = tmpW;
            // The image height is a fixed fraction of the available width; if the dip conversion
            // gives 180 px on a 1080 px screen, tmpW is 900 and the height is 285 px.
            service_ad_img.getLayoutParams().height = (int) (tmpW * 0.31746F);
            GlideUtils.loadImgByDefault(vipServiceModel.imgUrl, R.mipmap.banner_default, service_ad_img);
        }
    }

    /**
     * Hides the container when the response has no recommendations. Otherwise it adds one
     * SinglePlanTrainView per plan, in list order, and each one opens that plan's detail page with
     * "single.type" set to "0".
     */
    private void setRecommendTrain() {
        if (sharePosterReformer.entRecommend == null || sharePosterReformer.entRecommend.lstRecommend == null
                || sharePosterReformer.entRecommend.lstRecommend.size() == 0) {
            train_recommend_layout.setVisibility(View.GONE);
        } else {
            train_recommend_layout.setVisibility(View.VISIBLE);
            recommend_title.setText(sharePosterReformer.entRecommend.recommendTitle);
            for (int i = 0; i < sharePosterReformer.entRecommend.lstRecommend.size(); i++) {
                PlanModel planModel = sharePosterReformer.entRecommend.lstRecommend.get(i);
                SinglePlanTrainView singlePlanTrainView = new SinglePlanTrainView(this);
                singlePlanTrainView.initView(planModel, 9);
                singlePlanTrainView.setCourseStyleBold();
                singlePlanTrainView.setOnClickListener(v -> {
                    Intent in = new Intent(this, Find04GenTrainInfoActivity.class);
                    in.putExtra("single.type", "0");
                    in.putExtra("plan.id", planModel.planId);
                    startActivity(in);
                    AnimationUtil.pageJumpAnim(this, 0);
                });
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Every item after the first gets a 15 dp negative top margin, so consecutive
                // cards overlap vertically.
                layoutParams.topMargin = i == 0 ? 0 : -CompDeviceInfoUtils.convertOfDip(this, 15);
                train_recommend_layout.addView(singlePlanTrainView, layoutParams);
            }
        }
    }

    /**
     * String events for a finished video or a successful member purchase close this page.
     */
    @Subscribe
    public void onEventMainThread(String data) {
        if (data.equals("Video01Activity.videoPlayFinish")
                || data.equals("web.buy.vip.success") || data.equals("vip.pay.success")) {
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The finish event is posted before unregistering and carries an empty
        // PlanRecommendReformer.
        EventBus.getDefault().post(new TrainFinishPageFinishBtnClickEvent(new PlanRecommendReformer()));
        EventBus.getDefault().unregister(this);
    }
}
