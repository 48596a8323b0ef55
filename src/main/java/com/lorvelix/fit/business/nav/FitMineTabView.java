/*
 * Builds and drives the "mine" navigation tab: it inflates the layout, wires every entry row to a
 * FitAction listener built with this view, and fills the rows from the global user model.
 * fitOnClick routes each clicked id to a target activity, a login prompt for tourists, or a web
 * page. A MineScrollView listener swaps the two header views, fades the title bar in, snaps the
 * scroll position around scrollHeight, and slides a floating ad out and back in with the
 * animStatus flag. Presenter callbacks feed getDataSuccess and setSpotsState, while refreshLayout
 * and refreshMineData re-read user data and finish collapsing the top area that is marked by the
 * scroll view's tag.
 */
package com.lorvelix.fit.business.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.business.mine.activity.Mine02LevelActivity;
import com.lorvelix.fit.business.mine.activity.Mine03FeedbackActivity;
import com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity;
import com.lorvelix.fit.business.mine.activity.MineFCurrencyActivity;
import com.lorvelix.fit.business.mine.activity.MineFitnessPhotoAlbumActivity;
import com.lorvelix.fit.business.mine.activity.TestFunctionActivity;
import com.lorvelix.fit.business.mine.widget.MineScrollView;
import com.lorvelix.fit.business.mine.widget.MineTabHeaderView;
import com.lorvelix.fit.business.nav.widget.MineTabChildItemView;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.CheckRedPointUtils;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.reformer.MineReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformer;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02NoticeActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02WeightActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.PerfectInfoFirstActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle10.organize.physical_fitness.FitnessTestPreviewActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseMyLikeActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineCouponActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.MineOrderActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine02SettingActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03AccountActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03PersonalActivity;
import com.lorvelix.fit.fitmoudle4.setting.common.SettingSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle5.activity.MasterCourseActivity;
import com.lorvelix.fit.fitmoudle9.energy.activity.EnergyInvitCodeActivity;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.persenter.model.NavAdModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @description 我的（tab）
 */

public class FitMineTabView extends BaseNavView {
    /**
     * Scroll container whose tag carries the collapse state used across this class: "auto.close"
     * from creation, null once refreshMineData has auto-scrolled, and "immediately.close" after
     * the user leaves it at the top.
     */
    MineScrollView scrollView;
    /**
     * Header copy shown while scrolled past scrollHeight, and shown at all times for VIP users; it
     * is kept in step with mine_base_headerView by calling both for every update.
     */
    MineTabHeaderView scroll_headerView;
    MineTabHeaderView mine_base_headerView;
    TextView title_user_name;
    /**
     * Title bar that turns from transparent to white once the scroll passes titleAlphaHeight; its
     * own tag records which of the two states it is in.
     */
    public FrameLayout mine_tab_title;
    private TextView mine_train_title_layout;
    private MineTabChildItemView my_photo_record, my_train_record, my_weight_record, my_fitness_record, my_master_service,
            my_coupon_service, my_order_service, my_fcoin_service;
    private TextView testTextView;
    private RTextView mine_fragment_notice_num, vip_schedule_value, mine_fragment_setting_point;
    private View not_vip_space_view;
    private FrameLayout mine_vip_schedule_layout;
    /**
     * scrollHeight is 100 dp converted by convertOfDip and serves as the snap and header-swap
     * threshold; titleAlphaHeight is 0 for VIP users and scrollHeight otherwise, as set in
     * initUserInfo.
     */
    int scrollHeight, titleAlphaHeight;
    ImageView mine_fragment_notice, mine_fragment_setting;
    /**
     * Last red-point payload passed to setSpotsState; it stays null until that call, and the
     * coupon click reads couponId from it.
     */
    private MineReformer mineReformer;
    /**
     * Time of the latest scroll that moved the ad, stored as a string and parsed back in
     * onScrollStop with the pattern "yyyy-MM-dd HH:mm:ss".
     */
    String lastScrollTime;
    /**
     * floatedAdView is the ad view found as the last child after showFloatedAdView;
     * mine_title_split_line stands in for elevation below Lollipop.
     */
    View floatedAdView, mine_title_split_line;
    /**
     * Floating ad slide state: 0 means at rest in place, 1 means an animation is running, and 2
     * means it is slid out; each step only starts from the state that precedes it.
     */
    int animStatus = 0;
    /**
     * Latest sign-in search result; sign_btn only opens its mall URL when this is set and the URL
     * is non-empty.
     */
    private SignSearchReformer signSearchReformer;

    /**
     * Builds the whole view tree first, so that the user info request made next has views to
     * update when its result comes back.
     */
    public FitMineTabView(Context context) {
        super(context);
        onCreateView();

        MiddleManager.getInstance().getMinePresenterImpl(this).getUserInfo(getContext());
    }

    /**
     * Inflates the tab into this view, binds the views and listeners, sets up the scroll
     * behaviour, and ends with initUserInfo to fill in the values.
     */
    private void onCreateView() {
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.fit_mine_tab_layout, this, true);
        mine_base_headerView = childView.findViewById(R.id.mine_base_headerView);
        scroll_headerView = childView.findViewById(R.id.scroll_headerView);
        scrollView = childView.findViewById(R.id.scrollView);
        // Marks the view as awaiting the first automatic collapse; while the tag is "auto.close"
        // and the user is not VIP, scrolling does not slide the floating ad away.
        scrollView.setTag("auto.close");
        // Hands the base header to the scroll view; what the scroll view does with it is defined
        // in MineScrollView.
        scrollView.setBaseHeaderView(mine_base_headerView);
        mine_tab_title = childView.findViewById(R.id.mine_tab_title);
        ((NavMainActivity) getContext()).adaptiveStatusBar02(mine_tab_title, CompDeviceInfoUtils.convertOfDip(getContext(), 56f));
        title_user_name = childView.findViewById(R.id.title_user_name);
        mine_fragment_notice = childView.findViewById(R.id.mine_fragment_notice);
        mine_fragment_notice.setOnClickListener(new FitAction(this));
        mine_fragment_notice_num = childView.findViewById(R.id.mine_fragment_notice_num);
        mine_fragment_setting = childView.findViewById(R.id.mine_fragment_setting);
        mine_fragment_setting.setOnClickListener(new FitAction(this));
        mine_fragment_setting_point = childView.findViewById(R.id.mine_fragment_setting_point);
        mine_title_split_line = childView.findViewById(R.id.mine_title_split_line);
        not_vip_space_view = childView.findViewById(R.id.not_vip_space_view);
        mine_train_title_layout = childView.findViewById(R.id.mine_train_title_layout);
        my_train_record = childView.findViewById(R.id.my_train_record);
        my_train_record.setOnClickListener(new FitAction(this));
        my_weight_record = childView.findViewById(R.id.my_weight_record);
        my_weight_record.setOnClickListener(new FitAction(this));
        my_photo_record = childView.findViewById(R.id.my_photo_record);
        my_photo_record.setOnClickListener(new FitAction(this));
        my_fitness_record = childView.findViewById(R.id.my_fitness_record);
        my_fitness_record.setOnClickListener(new FitAction(this));
        my_master_service = childView.findViewById(R.id.my_master_service);
        my_master_service.setOnClickListener(new FitAction(this));
        my_coupon_service = childView.findViewById(R.id.my_coupon_service);
        my_coupon_service.setOnClickListener(new FitAction(this));
        my_order_service = childView.findViewById(R.id.my_order_service);
        my_order_service.setOnClickListener(new FitAction(this));
        my_fcoin_service = childView.findViewById(R.id.my_fcoin_service);
        // The F-coin row gets its intro text coloured from R.color.color_ff7657, unlike the other
        // rows.
        my_fcoin_service.getChild_item_intro().setTextColor(ContextCompat.getColor(getContext(), R.color.color_ff7657));
        my_fcoin_service.setOnClickListener(new FitAction(this));
        mine_vip_schedule_layout = childView.findViewById(R.id.mine_vip_schedule_layout);
        mine_vip_schedule_layout.setOnClickListener(new FitAction(this));
        vip_schedule_value = childView.findViewById(R.id.vip_schedule_value);
        ((FrameLayout) childView.findViewById(R.id.mine_likes_layout)).setOnClickListener(new FitAction(this));
        ((FrameLayout) childView.findViewById(R.id.mine_fragment_personal_training_l)).setOnClickListener(new FitAction(this));
        ((FrameLayout) childView.findViewById(R.id.mine_fragment_feedback_l)).setOnClickListener(new FitAction(this));
        ((FrameLayout) childView.findViewById(R.id.exchange_layout)).setOnClickListener(new FitAction(this));
        LinearLayout mine_layout = childView.findViewById(R.id.mine_layout);
        // Example: if convertOfDip returns 300 here, the headers swap at y greater than 300 and
        // the snap midpoint in onScrollStop is 150.
        scrollHeight = CompDeviceInfoUtils.convertOfDip(getContext(), 100f);
        // Every scroll callback reads BaseApplication.userModel.isVip again, so a change of VIP
        // status takes effect on the next scroll without registering the listener again.
        scrollView.setScrollViewListener(new MineScrollView.MineScrollViewListener() {
            @Override
            public void onScrollChanged(MineScrollView scrollView, int x, int y, int oldx, int oldy) {
                // VIP users always see the scroll header, whatever the offset.
                if ("1".equals(BaseApplication.userModel.isVip)) {
                    scroll_headerView.setVisibility(View.VISIBLE);
                    mine_base_headerView.setVisibility(View.INVISIBLE);
                } else {
                    // Non-VIP: with scrollHeight 300, y = 301 shows scroll_headerView and hides
                    // the base one, while y = 300 keeps the base header; the two are always set
                    // opposite to each other.
                    scroll_headerView.setVisibility(y > scrollHeight ? View.VISIBLE : View.INVISIBLE);
                    mine_base_headerView.setVisibility(y > scrollHeight ? View.INVISIBLE : View.VISIBLE);
                }

                // Below or at the threshold the bar stays transparent; above it, the bar becomes
                // opaque and its alpha follows the distance past the threshold.
                if (y > titleAlphaHeight) {
                    // The tag guard makes the switch to the white style run once per crossing
                    // instead of on every scroll event; the else branch clears it again.
                    if (mine_tab_title.getTag() == null) {
                        mine_tab_title.setTag("mine");
                        mine_tab_title.setBackgroundResource(R.color.white);
                        // Lollipop and above get a 3 dp elevation shadow, and older versions show
                        // the split line instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            mine_tab_title.setElevation(CompDeviceInfoUtils.convertOfDip(getContext(), 3f));
                            mine_title_split_line.setVisibility(GONE);
                        } else {
                            mine_title_split_line.setVisibility(VISIBLE);
                        }
                        title_user_name.setText(getContext().getString(R.string.model7_230));
                        mine_fragment_notice.setImageResource(R.mipmap.btn_notice_black);
                        mine_fragment_setting.setImageResource(R.mipmap.btn_setting_black);
                        ((NavMainActivity) getContext()).applyImmersive(true, null);
                    }

                    // Alpha ramps over 150 px past the threshold: y = threshold + 75 gives 0.5, y
                    // = threshold + 10 gives 0.067, which is raised to 0.1, and 150 or more gives
                    // full opacity.
                    if (Math.abs(y - titleAlphaHeight) / 150f >= 1) {
                        mine_tab_title.setAlpha(1f);
                    } else {
                        float alpha = Math.abs(y - titleAlphaHeight) / 150f;
                        mine_tab_title.setAlpha(Math.max(0.1f, alpha));
                    }
                } else if (mine_tab_title.getTag() != null) {
                    // Back below the threshold with the bar still in its opaque state: this
                    // restores the transparent style, white icons and full alpha, and clears the
                    // tag so the next crossing applies the white style again.
                    mine_tab_title.setTag(null);
                    mine_tab_title.setBackgroundResource(0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mine_tab_title.setElevation(0f);
                        mine_title_split_line.setVisibility(GONE);
                    } else {
                        mine_title_split_line.setVisibility(GONE);
                    }
                    // The title text only shows in the opaque state, so it is cleared here.
                    title_user_name.setText("");
                    mine_fragment_notice.setImageResource(R.mipmap.btn_notice_white);
                    mine_fragment_setting.setImageResource(R.mipmap.btn_setting_white);
                    mine_tab_title.setAlpha(1f);
                    ((NavMainActivity) getContext()).applyImmersive(false, null);
                }
            }

            @Override
            public void onScrollDirection(int scrollDirection) {

            }

            @Override
            public void onScrolling() {
                // Runs only when an ad view exists and carries the "floated.ad" tag; otherwise
                // scrolling leaves the ad logic alone.
                if (floatedAdView != null && "floated.ad".equals(floatedAdView.getTag())) {
                    // String.valueOf turns a null tag into "null", so once refreshMineData clears
                    // the tag the ad reacts to scrolling; VIP users skip the "auto.close" wait.
                    if (!"auto.close".equals(String.valueOf(scrollView.getTag())) || "1".equals(BaseApplication.userModel.isVip)) {
                        // Updated on every qualifying scroll, even mid-animation, so the delayed
                        // check in onScrollStop measures from the last movement.
                        lastScrollTime = DateUtils.getStrCurrentTime();
                        // Only an ad at rest starts sliding out; while animStatus is 1 or 2,
                        // further scrolls just refresh lastScrollTime.
                        if (animStatus == 0) {
                            animStatus = 1;
                            // Moves the ad from its own position to one full width of itself along
                            // x, and fillAfter keeps it there.
                            Animation animation = executeTransAnim(0, 1);
                            floatedAdView.startAnimation(animation);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Marks the ad as slid out, which is the state onScrollStop
                                    // needs before it can bring the ad back.
                                    animStatus = 2;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onScrollStop() {
                // Schedules the ad's return 1500 ms after scrolling stops, then snaps non-VIP
                // scroll positions that rest inside the collapsible top area.
                if (floatedAdView != null && "floated.ad".equals(floatedAdView.getTag())) {
                    // Each stop posts its own delayed check; one posted by an earlier stop finds
                    // lastScrollTime refreshed by later scrolling and does nothing.
                    new Handler().postDelayed(() -> {
                        try {
                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                            // Needs at least 1500 ms since the last recorded scroll and a slid-out
                            // ad; lastScrollTime has one-second resolution, so the measured gap
                            // can be off by up to a second.
                            if (Math.abs(new Date().getTime() - df.parse(lastScrollTime).getTime()) >= 1500 && animStatus == 2) {
                                animStatus = 1;
                                // Reverse of the slide-out: from one width away back to the ad's
                                // own position.
                                Animation animation = executeTransAnim(1, 0);
                                floatedAdView.startAnimation(animation);
                                animation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Back at rest, so the next scroll may slide the ad out
                                        // again.
                                        animStatus = 0;
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        } catch (Exception e) {
                            // A failure to parse lastScrollTime lands here, and animStatus keeps
                            // its value.
                            e.printStackTrace();
                        }

                    }, 1500);
                }

                // VIP users have no collapsible top area (titleAlphaHeight is 0), so snapping is
                // skipped.
                if ("1".equals(BaseApplication.userModel.isVip)) return;
                int currentY = scrollView.getScrollY();
                // Offsets strictly between 0 and scrollHeight are snapped; exactly 0 only records
                // the "immediately.close" state.
                if (currentY < scrollHeight && currentY != 0) {
                    // Posting defers the smooth scroll until after the current scroll handling.
                    scrollView.post(() -> {
                        // With scrollHeight 300 (integer half 150): currentY 120 snaps to 0, and
                        // currentY 200 snaps to 300.
                        if (currentY > 0 && currentY <= (scrollHeight / 2)) {
                            scrollView.smoothScrollTo(0, 0);
                            // Snapping back to the top arms vipIntroCloseImmediately, which on the
                            // next refreshLayout jumps to scrollHeight without animation.
                            scrollView.setTag("immediately.close");
                        } else if (currentY > (scrollHeight / 2) && currentY < scrollHeight) {
                            scrollView.smoothScrollTo(0, scrollHeight);
                        }
                    });
                } else if (currentY == 0) scrollView.setTag("immediately.close");
            }
        });
        // Stores the VIP flag at creation time so initUserInfo can tell when it changes and flip
        // the header visibility.
        setTag(BaseApplication.userModel.isVip);
        // Both headers get this view as listener, so their clicks come back through fitOnClick.
        mine_base_headerView.setListener(this).setUserBaseInfo();
        scroll_headerView.setListener(this).setUserBaseInfo();

        // The text view is added below in every case; only when BUGTAGS_ON is set does it get
        // text, styling and a click handler that opens TestFunctionActivity.
        testTextView = new TextView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(getContext(), 55f));
        if (VersionUpdateCheck.BUGTAGS_ON) {
            testTextView.setText(String.format("测试功能入口 (用户ID:%s)", BaseApplication.userModel.userId));
            testTextView.setBackgroundResource(R.color.white);
            testTextView.setGravity(Gravity.LEFT);
            testTextView.setTextSize(16f);
            testTextView.setPadding(CompDeviceInfoUtils.convertOfDip(getContext(), 16f), 0, 0, 0);
            testTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_1d2023));
            layoutParams.topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 10f);
            layoutParams.bottomMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 50f);
            testTextView.setOnClickListener(v -> {
                getContext().startActivity(new Intent(getContext(), TestFunctionActivity.class));
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
            });
        }
        // Appended as the last child of mine_layout, with 55 dp height, plus 10 dp and 50 dp
        // margins when the flag is on.
        mine_layout.addView(testTextView, layoutParams);
        // Runs last so every row, header and the floating ad are filled from the current user
        // model.
        initUserInfo();

    }

    /**
     * 点击事件
     */
    public void fitOnClick(View v) {
        // Each case starts one activity with the shared page animation, or sends a tourist to
        // login with a per-entry code; super.fitOnClick always runs afterwards.
        switch (v.getId()) {
            case R.id.mine_fragment_notice:
                Intent intentNotice = new Intent(getContext(), Mine02NoticeActivity.class);
                getContext().startActivity(intentNotice);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.mine_level:
            case R.id.mine_level_img:
                Intent mineLevelIntent = new Intent(getContext(), Mine02LevelActivity.class);
                getContext().startActivity(mineLevelIntent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.user_icon:
                getContext().startActivity(new Intent(getContext(), Mine03PersonalActivity.class));
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.exchange_layout:
                // Tourist sessions are redirected to login with code 18 instead of opening the
                // invite code page.
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 18);
                } else {
                    Intent exchangeIntent = new Intent(getContext(), EnergyInvitCodeActivity.class);
                    exchangeIntent.putExtra("from.type", "2");
                    getContext().startActivity(exchangeIntent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.mine_medal:
                Intent medalIntent = new Intent(getContext(), Mine02FragmentMedalActivity.class);
                getContext().startActivity(medalIntent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.mine_fragment_setting:
                Intent settingIntent = new Intent(getContext(), Mine02SettingActivity.class);
                getContext().startActivity(settingIntent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.mine_fragment_feedback_l:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 17);
                } else {
                    Intent jumpQIntent = new Intent(getContext(), Mine03FeedbackActivity.class);
                    getContext().startActivity(jumpQIntent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.mine_vip_schedule_layout:
                Intent intent = new Intent(getContext(), Mine03WebUrlActivity.class);
                // The VIP target page URL is built from WEB_ADDRESS02 plus a fixed path.
                intent.putExtra("webUrl", VersionUpdateCheck.WEB_ADDRESS02 + "vip/dabiao");
                getContext().startActivity(intent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.my_bg_vip:
                getContext().startActivity(new Intent(getContext(), VipCenterActivity.class));
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.my_photo_record:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 11);
                } else {
                    Intent myPhotoRecordIntent = new Intent(getContext(), MineFitnessPhotoAlbumActivity.class);
                    getContext().startActivity(myPhotoRecordIntent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.my_train_record:
                Intent trainRecordIntent = new Intent(getContext(), TrainRecordsActivity.class);
                getContext().startActivity(trainRecordIntent);
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.my_weight_record:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 10);
                } else {
                    XUtilDB.getInstance();
                    UserModel mUserModel = BaseApplication.userModel;
                    Intent intWeight = new Intent(getContext(), Mine02WeightActivity.class);
                    // Without a stored initial weight the same intent is retargeted to
                    // PerfectInfoFirstActivity, so the user fills in basic data before the weight
                    // page.
                    if (StringUtils.isNull(mUserModel.initialWeight)) {
                        intWeight.setClass(getContext(), PerfectInfoFirstActivity.class);
                    }
                    getContext().startActivity(intWeight);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.my_fitness_record:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 12);
                } else {
                    // 1 我的
                    SharePreferenceUtils.putPhyFromPage("1");
                    getContext().startActivity(new Intent(getContext(), FitnessTestPreviewActivity.class));
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.my_master_service:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 13);
                } else {
                    Intent masterClass = new Intent(getContext(), MasterCourseActivity.class);
                    // Stores the current lesson count before opening the course page, and the red
                    // point is then cleared on this row.
                    AppSharePreferenceUtils.putMasterClass(getContext(), BaseApplication.userModel.lessonNum);
                    getContext().startActivity(masterClass);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                    // Only the local row is cleared; setSpotsState sets it again from
                    // CheckRedPointUtils.isMasterRedPoint on its next call.
                    my_master_service.setShowRedPoint(false);
                }
                break;
            case R.id.my_coupon_service:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 13);
                } else {
                    getContext().startActivity(new Intent(getContext(), MineCouponActivity.class));
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                    // Stores the current couponId from mineReformer when setSpotsState has already
                    // set it, then hides the red point.
                    if (mineReformer != null) {
                        AppSharePreferenceUtils.putCouponId(getContext(), mineReformer.messageModel.couponId);
                    }
                    my_coupon_service.setShowRedPoint(false);
                }
                break;
            case R.id.my_order_service:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 14);
                } else {
                    Intent mineOrder = new Intent(getContext(), MineOrderActivity.class);
                    getContext().startActivity(mineOrder);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.my_fcoin_service:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 15);
                } else {
                    Intent fCurrency = new Intent(getContext(), MineFCurrencyActivity.class);
                    getContext().startActivity(fCurrency);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.unbind_layout:
                // Both unbind entries store STR_0 for the current user id before acting; this one
                // also opens the account page.
                SharePreferenceUtils.putIsClickUnbindCloseBtn(getContext(), BaseApplication.userModel.userId, Constant.STR_0);
                getContext().startActivity(new Intent(getContext(), Mine03AccountActivity.class));
                AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                break;
            case R.id.unbind_close_img:
                SharePreferenceUtils.putIsClickUnbindCloseBtn(getContext(), BaseApplication.userModel.userId, Constant.STR_0);
                // Both headers are closed together so the scrolled and unscrolled copies stay
                // consistent.
                mine_base_headerView.closeUnBindView();
                scroll_headerView.closeUnBindView();
                break;
            case R.id.mine_fragment_personal_training_l:
                FitJumpImpl.getInstance().trainerJumpWebView(getContext(), Constant.STR_1, VersionUpdateCheck.WEB_ADDRESS + "question");
                break;
            case R.id.mine_likes_layout:
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 16);
                } else {
                    Intent mineLikes = new Intent(getContext(), BrowseMyLikeActivity.class);
                    getContext().startActivity(mineLikes);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
            case R.id.sign_btn:
                // Does nothing until a sign search result with a non-empty mall URL has arrived
                // through getDataSuccess.
                if (signSearchReformer != null && !StringUtils.isNull(signSearchReformer.duibaEnt.mallurl)) {
                    Intent intentSign = new Intent(getContext(), Mine03WebUrlActivity.class);
                    intentSign.putExtra("webUrl", signSearchReformer.duibaEnt.mallurl);
                    getContext().startActivity(intentSign);
                    AnimationUtil.pageJumpAnim((Activity) getContext(), 0);
                }
                break;
        }
        // Runs for every id, including ones handled above, so BaseNavView's handling is never
        // skipped.
        super.fitOnClick(v);
    }

    /**
     * Refreshes the data, then after 1500 ms a non-VIP tab still tagged "auto.close" is
     * smooth-scrolled to scrollHeight; the tag is cleared 500 ms later.
     */
    public void refreshMineData() {
        setUserInfo();
        // If the tag is null or "immediately.close" by then, nothing scrolls here.
        new Handler().postDelayed(() -> {
            if (scrollView.getTag() != null) {
                if ("auto.close".equals(scrollView.getTag().toString()) && !"1".equals(BaseApplication.userModel.isVip)) {
                    scrollView.smoothScrollTo(0, scrollHeight);
                    // Clearing the tag afterwards lets onScrolling start moving the floating ad
                    // and keeps later refreshes from auto-scrolling again.
                    new Handler().postDelayed(() -> scrollView.setTag(null), 500);
                }
            }
        }, 1500);
    }

    /**
     * Only SignSearchReformer results are handled; other response types are ignored.
     */
    @Override
    public <T> void getDataSuccess(T responseContent) {
        if (responseContent instanceof SignSearchReformer) {
            signSearchReformer = (SignSearchReformer) responseContent;
            mine_base_headerView.setDuibaInfo(signSearchReformer);
            scroll_headerView.setDuibaInfo(signSearchReformer);
        }
    }

    /**
     * The payload is cast to MineReformer unchecked, so any other type throws ClassCastException;
     * setUserInfo passes the stored value, which is null before the first call.
     */
    public <T> void setSpotsState(T responseContent) {
        mineReformer = (MineReformer) responseContent;
        setNoticeNum();
        // Orders get a numeric red point, while coupon and master-course rows get a plain on or
        // off dot.
        my_order_service.setRedPointNum(CheckRedPointUtils.isOrderRedPoint(mineReformer));

        my_coupon_service.setShowRedPoint(CheckRedPointUtils.isCouponRedPoint(mineReformer));

        my_master_service.setShowRedPoint(CheckRedPointUtils.isMasterRedPoint());


    }

    /**
     * Hides the notice badge for zero and otherwise shows the count, capped in text form.
     */
    public void setNoticeNum() {
        // The value from isNotice is narrowed to int before the zero check.
        int currentTime = (int) CheckRedPointUtils.isNotice(mineReformer);
        if (currentTime == 0) {
            mine_fragment_notice_num.setVisibility(INVISIBLE);
        } else {
            mine_fragment_notice_num.setVisibility(VISIBLE);
            // Example: 7 shows "7", 99 shows "99", and 150 shows "99+".
            mine_fragment_notice_num.setText(currentTime > 99 ? "99+" : String.valueOf(currentTime));
        }
    }

    /**
     * Refreshes only the training record red point from CheckRedPointUtils.
     */
    public void trainRecordNoPunchHint() {
        my_train_record.setShowRedPoint(CheckRedPointUtils.isTrainRecordRedPoint());
    }

    /**
     * vip简介关闭无动画
     */
    public void vipIntroCloseImmediately() {
        // Acts only on the "immediately.close" tag that onScrollStop set; the tag is cleared
        // first, so this runs once per arming.
        if (scrollView.getTag() != null) {
            if ("immediately.close".equals(scrollView.getTag().toString())) {
                scrollView.setTag(null);
                scrollView.scrollTo(0, scrollHeight);
            }
        }
    }

    /**
     * Order matters: initUserInfo updates the bind-point flag before it is read at the end, and
     * user info is requested again from the presenter.
     */
    public void refreshLayout() {
        initUserInfo();
        vipIntroCloseImmediately();
        // Requests fresh user info from the presenter; the values filled in above come from the
        // model as it stands before this request.
        MiddleManager.getInstance().getMinePresenterImpl(this).getUserInfo(getContext());
        mine_base_headerView.closeUnBindView();
        scroll_headerView.closeUnBindView();
        trainRecordNoPunchHint();
        // Reads the flag that initUserInfo may just have turned off.
        mine_fragment_setting_point.setVisibility(SettingSharePreferenceUtils.getAccountBindPoint() ? VISIBLE : GONE);
    }

    /**
     * 账户信息
     */
    private void initUserInfo() {
        // VIP users have no top area to collapse, so the title bar turns opaque from the first
        // pixel scrolled; non-VIP users must pass scrollHeight.
        titleAlphaHeight = "1".equals(BaseApplication.userModel.isVip) ? 0 : scrollHeight;
        // Non-VIP layout shows the spacer and pulls the training title up by 100.5 dp; VIP gets no
        // spacer and no offset.
        not_vip_space_view.setVisibility("1".equals(BaseApplication.userModel.isVip) ? GONE : VISIBLE);
        ((LinearLayout.LayoutParams) mine_train_title_layout.getLayoutParams()).topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), "1".equals(BaseApplication.userModel.isVip) ? 0 : -100.5f);
        // Only when the stored flag differs from the current isVip are the header visibilities
        // reset, VIP showing the scroll header; a null tag skips this check.
        if (getTag() != null && !BaseApplication.userModel.isVip.equals(getTag().toString())) {
            setTag(BaseApplication.userModel.isVip);
            scroll_headerView.setVisibility("1".equals(BaseApplication.userModel.isVip) ? View.VISIBLE : View.INVISIBLE);
            mine_base_headerView.setVisibility("1".equals(BaseApplication.userModel.isVip) ? View.INVISIBLE : View.VISIBLE);
        }
        // Both headers are refreshed together so either can be shown with current data.
        mine_base_headerView.setUserBaseInfo();
        scroll_headerView.setUserBaseInfo();

        // Row values use FitApplication.userModel for training, weight and photos and
        // BaseApplication.userModel for the rest; empty strings fall back to a placeholder or "0".
        my_train_record.setValue(FitApplication.userModel.trainCount + getContext().getString(R.string.common_163));
        my_weight_record.setValue(StringUtils.isNull(FitApplication.userModel.currentWeight) ? getContext().getString(R.string.fit_app_085) :
                FitApplication.userModel.currentWeight + "kg");
        my_photo_record.setValue(FitApplication.userModel.photoNumber + getContext().getString(R.string.fit_app_086));
        // Shows "levelCode plus suffix" only when the code is set and differs from the fit_app_087
        // text, otherwise that text alone.
        my_fitness_record.setValue(!StringUtils.isNull(BaseApplication.userModel.levelCode) && !getContext().getString(R.string.fit_app_087).equals(BaseApplication.userModel.levelCode) ?
                BaseApplication.userModel.levelCode + " " + getContext().getString(R.string.model10_019) : getContext().getString(R.string.fit_app_087));
        // An empty lesson count shows as "0 " before the unit string, and coupons follow the same
        // rule.
        my_master_service.setValue((StringUtils.isNull(BaseApplication.userModel.lessonNum) ? "0 " : BaseApplication.userModel.lessonNum + " ") + getContext().getString(R.string.common_008));
        my_coupon_service.setValue((StringUtils.isNull(BaseApplication.userModel.couponNum) ? "0 " : BaseApplication.userModel.couponNum + " ") + getContext().getString(R.string.fit_app_086));
        my_fcoin_service.setValue(StringUtils.isNull(BaseApplication.userModel.fcoinValue) ? "0" : BaseApplication.userModel.fcoinValue);
        // The VIP progress row appears only with a non-empty zeroRate, which is shown as given.
        if (!StringUtils.isNull(BaseApplication.userModel.zeroRate)) {
            mine_vip_schedule_layout.setVisibility(VISIBLE);
            mine_vip_schedule_layout.setOnClickListener(new FitAction(this));
            vip_schedule_value.setText(BaseApplication.userModel.zeroRate);
        } else {
            mine_vip_schedule_layout.setVisibility(GONE);
        }
        // An ad stored in preferences is shown on each call; without one, any ad shown earlier is
        // removed and the reference dropped.
        NavAdModel floatedAdModel = AppSharePreferenceUtils.getMineFloatedAdModel();
        //我的-企业浮层广告
        if (floatedAdModel != null) {
            AppUtils.showFloatedAdView(floatedAdModel.isGif, floatedAdModel.imageUrl, floatedAdModel.popLink, 1,
                    this, getContext());
            // Assumes showFloatedAdView added the ad as the last child of this view; the scroll
            // callbacks then look for the "floated.ad" tag on it.
            floatedAdView = getChildAt(getChildCount() - 1);
        } else {
            // Dropping the reference also stops the scroll callbacks from animating it.
            if (floatedAdView != null) {
                removeView(floatedAdView);
                floatedAdView = null;
            }
        }

        // Keeps the test entry's user id in step with the current model.
        if (VersionUpdateCheck.BUGTAGS_ON && testTextView != null) {
            testTextView.setText(String.format("测试功能入口 (用户ID:%s)", BaseApplication.userModel.userId));
        }

        // Once false, the flag stays false here; while true it is re-stored as whether the user's
        // password is empty.
        if (SettingSharePreferenceUtils.getAccountBindPoint())
            SettingSharePreferenceUtils.putAccountBindPoint(StringUtils.isNull(BaseApplication.userModel.password));
    }

    /**
     * Builds an 800 ms horizontal slide measured in multiples of the view's own width (0 is in
     * place, 1 is one width along x), kept at its end position by fillAfter.
     */
    final TranslateAnimation executeTransAnim(float fromX, float toX) {
        TranslateAnimation translateAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, fromX, TranslateAnimation.RELATIVE_TO_SELF, toX, TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        translateAnimation.setDuration(800);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * Refills the rows, reapplies red points from the last stored payload, and starts a sign
     * search whose result arrives in getDataSuccess.
     */
    private void setUserInfo() {
        initUserInfo();
        // Passes the stored mineReformer, which may be null before the presenter has delivered
        // one.
        setSpotsState(mineReformer);

        // A new PresenterImpl is created per call, with this view receiving the result.
        new PresenterImpl(this).signSearch(getContext());

    }
}
