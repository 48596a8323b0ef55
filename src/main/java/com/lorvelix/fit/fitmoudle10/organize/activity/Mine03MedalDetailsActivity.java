/*
 * Shows the details of one medal passed in as the serializable "model" extra and lets the user
 * share it. initLayout runs in a fixed order: bind views, fill them from the model (closing the
 * screen if there is none), size the icon area from the screen height, then derive the share
 * source index. The medal bitmap loads asynchronously, and only once it arrives are the number
 * overlay, the visibility that depends on the lit state, and the scale-then-Lottie animation
 * applied. A share button goes through fitOnClick, then medalShareAction (storage permission
 * check), then shareMedal, which builds the share model and hands it to ShareManager with the
 * screen's dialog.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.MainToastEvent;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class Mine03MedalDetailsActivity extends BaseActivity {
    /**
     * Key of the string extra read in setActivityInfo; onDestroy posts a MainToastEvent only when
     * its value equals INTENT_FROM_VALUE.
     */
    public static final String INTENT_FROM = "intent.from";
    public static final String INTENT_FROM_VALUE = "intent.from.MedalManager";
    public static final String EVENT_FINISH = "Mine03MedalDetailsActivity.finish";
    private String fromFlg;
    private RelativeLayout close_layout;
    private TextView mDetail_title, mDate_tv, mComment_title_tv, mPerson_num_tv, mComment_tv, mContinuous_times;
    private LottieAnimationView mAnimation_view;//展示动画
    private ImageView mMedal_icon, mFriend_img, mWeichat_img, mSina_img, mQq_img;// 勋章图片及各分享按钮
    private LinearLayout mShare_ll, mDate_ll;
    private RelativeLayout img_txt_rl, mMedal_icon_rl;//icon区域
    private MedalModel medalModel;
    /**
     * Share source passed to every share action; set from medalModel.medalTypel in getShareFlg and
     * left at 0 when there is no model.
     */
    private int typeIndex;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_medal_activity);
        bindViews();
        // Must follow bindViews because it writes into the bound views. On a missing model it
        // finishes early, but setViewSize and getShareFlg still run, so both must tolerate a null
        // medalModel.
        setActivityInfo();
        setViewSize();
        getShareFlg();
    }

    private void bindViews() {
        close_layout = (RelativeLayout) findViewById(R.id.close_layout);
        mDetail_title = (TextView) findViewById(R.id.detail_title);
        mDate_ll = (LinearLayout) findViewById(R.id.date_ll);
        mDate_tv = (TextView) findViewById(R.id.date_tv);
        mMedal_icon_rl = (RelativeLayout) findViewById(R.id.medal_icon_rl);
        mAnimation_view = (LottieAnimationView) findViewById(R.id.animation_view);
        mMedal_icon = (ImageView) findViewById(R.id.medal_icon);
        mComment_title_tv = (TextView) findViewById(R.id.comment_title_tv);
        mComment_tv = (TextView) findViewById(R.id.comment_tv);
        mPerson_num_tv = (TextView) findViewById(R.id.person_num_tv);
        mContinuous_times = (TextView) findViewById(R.id.continuous_times);
        mShare_ll = (LinearLayout) findViewById(R.id.share_ll);
        mFriend_img = (ImageView) findViewById(R.id.friend_img);
        mWeichat_img = (ImageView) findViewById(R.id.weichat_img);
        mSina_img = (ImageView) findViewById(R.id.sina_img);
        mQq_img = (ImageView) findViewById(R.id.qq_img);
        img_txt_rl = (RelativeLayout) findViewById(R.id.img_txt_rl);
        dialog = new DialogManager();
    }

    private void setActivityInfo() {
        fromFlg = getIntent().getStringExtra(INTENT_FROM);
        medalModel = (MedalModel) getIntent().getSerializableExtra("model");
        if (medalModel == null) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return;
        }

        mDetail_title.setText(medalModel.medalName);
        mDate_tv.setText(medalModel.medalGetDate);
        if (StringUtils.isNull(medalModel.medalIntroduce)) {
            mComment_title_tv.setVisibility(View.GONE);
        } else {
            mComment_title_tv.setVisibility(View.VISIBLE);
            // For olapInfo containing "MED32" or "MED37", every literal "N" in the introduction is
            // replaced with numberInImage, e.g. "Finish N runs" with "5" gives "Finish 5 runs";
            // other medals instead colour the durationText inside the introduction.
            if (!StringUtils.isNull(medalModel.olapInfo) && (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {
                mComment_title_tv.setText(medalModel.medalIntroduce.replace("N", medalModel.numberInImage));
            } else {
                // numberColor must be a string Color.parseColor accepts, such as "#RRGGBB"; an
                // empty or null one falls back to white.
                mComment_title_tv.setText(matcherSearchTitle(Color.parseColor(StringUtils.isNull(medalModel.numberColor) ? "#FFFFFF" : medalModel.numberColor), medalModel.medalIntroduce, medalModel.durationText));
            }
        }
        // The holder count uses INVISIBLE rather than GONE when zero or unparsable, so the layout
        // keeps its space. MED01 formats the number into a string resource; all other types append
        // a suffix string.
        mComment_tv.setVisibility(View.GONE);
        if (StringUtils.string2Int(medalModel.medalGetNum) > 0) {
            String text;
            if ("MED01".equals(medalModel.medalType)) {
                text = UseStringUtils.getStr(R.string.model10_088, new String[]{medalModel.medalGetNum});
            } else {
                text = medalModel.medalGetNum + getString(R.string.model10_089);
            }
            mPerson_num_tv.setText(text);
            mPerson_num_tv.setVisibility(View.VISIBLE);
        } else {
            mPerson_num_tv.setVisibility(View.INVISIBLE);
        }

        // Everything in onResponse depends on the bitmap; on a null resource or an error, the
        // number overlay, lit-state visibility and animation are never applied.
        GlideUtils.loadUrlToBitmap(this, medalModel.medalBigPic, new QueueCallback() {
            @Override
            public void onResponse(Object resource) {
                if (resource != null) {
                    mMedal_icon.setImageBitmap((Bitmap) resource);
                    // Number overlay for MED12 and MED03, sized by setShowNumberSize from the
                    // digit count and device type.
                    if (!StringUtils.isNull(medalModel.numberInImage) && ("MED12".equals(medalModel.medalType) || "MED03".equals(medalModel.medalType))) {
                        TextUtils.setMedalTrainNumber(mContinuous_times, medalModel.numberInImage);
                        mContinuous_times.setTextSize(setShowNumberSize());
                        mContinuous_times.setVisibility(View.VISIBLE);
                    }
                    // Checked independently of the block above, so when both match, this block
                    // runs later and its size, padding and colour win. Phone sizes are 38, 32 or
                    // 30 for one, two or more digits; tablet sizes are 90, 70 or 50.
                    if (!StringUtils.isNull(medalModel.olapInfo) && (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {
                        TextUtils.setMedalTrainNumber(mContinuous_times, medalModel.numberInImage);
                        float textSize = 43;
                        if (medalModel.numberInImage.length() == 1 && (!CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
                            textSize = 38;
                        } else if (medalModel.numberInImage.length() == 2 && (!CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
                            textSize = 32;
                        } else if (!CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            textSize = 30;
                        } else if (medalModel.numberInImage.length() == 1 && (CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
                            textSize = 90;
                        } else if (medalModel.numberInImage.length() == 2 && (CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
                            textSize = 70;
                        } else if ((CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
                            textSize = 50;
                        }
                        int padding;
                        if (CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this)) {
                            padding = CompDeviceInfoUtils.convertOfDip(Mine03MedalDetailsActivity.this, 50);
                        } else {
                            padding = CompDeviceInfoUtils.convertOfDip(Mine03MedalDetailsActivity.this, 25);
                        }
                        mContinuous_times.setPadding(0, padding, 0, 0);
                        mContinuous_times.setTextSize(textSize);
                        // Red-toned colour for MED32, purple-toned colour for MED37, matching the
                        // check on olapInfo above.
                        mContinuous_times.setTextColor(ContextCompat.getColor(Mine03MedalDetailsActivity.this, medalModel.olapInfo.contains("MED32") ? R.color.color_f53636 : R.color.color_a935e6));
                        mContinuous_times.setVisibility(View.VISIBLE);
                    }
                    // Run after the overlay is set up so the alpha in viewIsShowOrClose applies to
                    // the final text.
                    viewIsShowOrClose();
                    setIconAnimation();
                }
            }

            @Override
            public void onErrorResponse() {

            }
        });

        close_layout.setOnClickListener(new FitAction(this));
        mFriend_img.setOnClickListener(new FitAction(this));
        mWeichat_img.setOnClickListener(new FitAction(this));
        mSina_img.setOnClickListener(new FitAction(this));
        mQq_img.setOnClickListener(new FitAction(this));
    }


    /**
     * keyword is matched literally, so regex metacharacters in it have no special meaning. Every
     * match gets a colour span. For example, "Run 30 days" with keyword "30" colours characters 4
     * to 6. A null keyword becomes an empty pattern, which only matches empty ranges, so no
     * visible text is coloured.
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        String tText;
        if (keyword == null) {
            tText = "";
        } else {
            tText = keyword;
        }
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = Pattern.compile(Pattern.quote(tText)).matcher(spannableString);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Returns a text size from the length of numberInImage, which callers have already checked is
     * not empty. Phones get 85 for up to two characters, 63 for three and 48 for four or more;
     * tablets get 175, 165 and 115. For example, "1234" on a phone gives 48.
     */
    private float setShowNumberSize() {
        if (medalModel.numberInImage.length() <= 2 && (!CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
            return 85;
        } else if (medalModel.numberInImage.length() >= 4 && (!CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
            return 48;
        } else if ((!CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
            return 63;
        } else if (medalModel.numberInImage.length() <= 2 && (CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
            return 175;
        } else if (medalModel.numberInImage.length() >= 4 && (CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
            return 115;
        } else if ((CompDeviceInfoUtils.isTabletDevice(Mine03MedalDetailsActivity.this))) {
            return 165;
        } else {
            return 80;
        }
    }

    // 根据点亮状态判断是否展播放画面
    private void viewIsShowOrClose() {
        // INVISIBLE, not GONE, so an unlit medal keeps the same layout. Its number stays visible
        // but dimmed to 20% alpha.
        mAnimation_view.setVisibility(medalModel.isLight ? View.VISIBLE : View.INVISIBLE);
        mDate_ll.setVisibility(medalModel.isLight && !StringUtils.isNull(medalModel.medalGetDate) ? View.VISIBLE : View.INVISIBLE);
        mShare_ll.setVisibility(medalModel.isLight ? View.VISIBLE : View.INVISIBLE);
        mContinuous_times.setAlpha(medalModel.isLight ? 1 : 0.2f);
    }

    /**
     * Makes the icon area and the Lottie view the same square, 57% of the screen height, so the
     * animation overlays the icon. For a 1920 px screen height, each side is 1094 px and the icon
     * area's top margin is 38 px.
     */
    private void setViewSize() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mMedal_icon_rl.getLayoutParams();
        params.height = (int) (BaseApplication.screenHeight * 0.57);
        params.width = (int) (BaseApplication.screenHeight * 0.57);
        params.setMargins(0, (int) (BaseApplication.screenHeight * 0.02), 0, 0);
        mMedal_icon_rl.setLayoutParams(params);

        RelativeLayout.LayoutParams animationParams = (RelativeLayout.LayoutParams) mAnimation_view.getLayoutParams();
        animationParams.height = (int) (BaseApplication.screenHeight * 0.57);
        animationParams.width = (int) (BaseApplication.screenHeight * 0.57);
        mAnimation_view.setLayoutParams(animationParams);
    }

    // 图标播放动画,如果勋章是点亮状态下
    private void setIconAnimation() {
        // Unlit medals get no animation. For lit ones, the scale animation on the icon and text
        // block runs first, and the looping Lottie animation starts only when it ends.
        if (medalModel.isLight) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.scale_f);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The visibility check keeps the loop from starting if viewIsShowOrClose has
                    // hidden the view.
                    if ((mAnimation_view != null) && (mAnimation_view.getVisibility() == View.VISIBLE)) {
                        mAnimation_view.setAnimation("data.json");
                        mAnimation_view.loop(true);
                        mAnimation_view.playAnimation();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            // Clearing first cancels any scale animation still running, so a repeat call restarts
            // it instead of stacking.
            img_txt_rl.clearAnimation();
            img_txt_rl.startAnimation(animation);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same DialogManager is handed to ShareManager in shareMedal, so a dialog opened
        // during sharing is closed when the user comes back to this screen.
        if ((dialog != null)) {
            dialog.closeDialog();
        }
    }

    private void medalShareAction(final int from, final int type, final String fitnessPlanName) {
        // Without storage permission, an explanatory dialog is shown first and shareMedal runs
        // only from its listener; shareMedal then requests the permission itself through
        // applyPermission.
        boolean hasStorage = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED;
        if (!hasStorage) {
            new ExistCauseUtils().showStoragePermissionDialog(this, new ExistCauseUtils.onStartStorageListener() {
                @Override
                public void onStartStorage() {
                    shareMedal(from, type, fitnessPlanName);
                }
            });
        } else {
            shareMedal(from, type, fitnessPlanName);
        }
    }


    private void shareMedal(final int shareFrom, final int type, final String fitnessPlanName) {
        CompDeviceInfoUtils.applyPermission(new CompDeviceInfoUtils.applyPerListener() {
            @Override
            public void result(boolean hasPermission) {
                // Nothing is shared when the permission is refused. The share model copies the
                // medal fields, except that the holder count always uses the number-plus-suffix
                // form, even for MED01, or "" when the count is not positive.
                if (hasPermission) {
                    UseShareModel shareModel = new UseShareModel();
                    shareModel.medalUrl = medalModel.medalBigPic;
                    shareModel.medalName = medalModel.medalName;
                    shareModel.medalGetDate = medalModel.medalGetDate;
                    shareModel.medalIntroduce = medalModel.medalIntroduce;
                    shareModel.medalCom = medalModel.medalCom;
                    shareModel.medalGetNum = StringUtils.string2Int(medalModel.medalGetNum) > 0 ? medalModel.medalGetNum + getString(R.string.model10_089) : "";
                    shareModel.numberInImage = medalModel.numberInImage;
                    shareModel.durationText = medalModel.durationText;
                    shareModel.numberColor = medalModel.numberColor;
                    shareModel.medalType = medalModel.medalType;
                    shareModel.olapInfo = medalModel.olapInfo;
                    // The point model is built from the same share source and plan-name string and
                    // attached before shareFitData is called.
                    PlayPointModel pointModel = ShareListenerFunction.pointPut(shareFrom, fitnessPlanName, shareModel);
                    ShareManager shareManager = new ShareManager(Mine03MedalDetailsActivity.this, dialog);
                    shareManager.setPlayPointModel(pointModel);
                    shareManager.shareFitData(shareModel, shareFrom, type);
                }
            }
        }, this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void fitOnClick(View view) {
        // Each button maps to its own share type and plan-name string: friend_img gives 1 and "2",
        // weichat_img gives 0 and "1", sina_img gives 2 and "0", qq_img gives 3 and "3". All of
        // them pass typeIndex as the source.
        if (view.getId() == R.id.friend_img) {
            medalShareAction(typeIndex, 1, "2");
        } else if (view.getId() == R.id.weichat_img) {
            medalShareAction(typeIndex, 0, "1");
        } else if (view.getId() == R.id.sina_img) {
            medalShareAction(typeIndex, 2, "0");
        } else if (view.getId() == R.id.qq_img) {
            medalShareAction(typeIndex, 3, "3");
        } else if (view.getId() == R.id.close_layout) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key without calling super. Back finishes the screen here, and
        // other keys get no handling from this method.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    private void getShareFlg() {
        // Guarded because setActivityInfo may have finished the screen without a model; typeIndex
        // then stays 0.
        if (medalModel != null) {
            typeIndex = StringUtils.string2Int(medalModel.medalTypel);
        }
    }

    @Override
    protected void onDestroy() {
        // Posted before super.onDestroy, and only when the screen was opened with INTENT_FROM set
        // to INTENT_FROM_VALUE.
        if (INTENT_FROM_VALUE.equals(fromFlg)) {
            EventBus.getDefault().post(new MainToastEvent(0));
        }
        super.onDestroy();
    }
}
