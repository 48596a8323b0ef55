/*
 * Shows one medal passed in the launching intent and lets the user share it. initLayout inflates
 * the layout, binds the views, creates the dialog manager and then runs setDataForPage. That
 * method reads the model and entry flag, styles the page by medal type, lit state and progress,
 * and attaches click listeners. fitOnClick either closes the page or starts a share through
 * medalShareAction. The static Constant.share_state flag, set before a share, makes onResume close
 * the dialog when the page comes back. onDestroy posts events on the default EventBus.
 */
package com.lorvelix.fit.business.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.event.ReceiveMedalEvent;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.manager.compdevicemanager.TextUtils;
import com.lorvelix.fit.manager.dialogmanager.DialogManager;
import com.lorvelix.fit.manager.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.manager.sharemanager.ShareManager;
import com.lorvelix.fit.manager.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

/**
 * 勋章详情
 */
public class Mine03MedalDetailsActivity extends BaseActivity {

    @Bind(R.id.mine03_medal_detail_moment)
    ImageView mine03MedalDetailMoment;
    @Bind(R.id.mine03_medal_detail_weichat)
    ImageView mine03MedalDetailWeichat;
    @Bind(R.id.mine03_medal_detail_weibo)
    ImageView mine03MedalDetailWeibo;
    @Bind(R.id.mine03_medal_detail_share)
    LinearLayout mine03MedalDetailShare;

    @Bind(R.id.view_background)
    View view_background;
    @Bind(R.id.cover_plate)
    View cover_plate;

    @Bind(R.id.medal_icon)
    SimpleDraweeView medal_icon;//勋章大图

    @Bind(R.id.continuous_times)
    TextView continuous_times;//第几天
    @Bind(R.id.continuous_times_alpha)
    TextView continuous_times_alpha;//第几天阴影
    @Bind(R.id.get_medal_number)
    TextView get_medal_number;//获得人数

    @Bind(R.id.mine03_medal_detail_days)
    TextView mine03MedalDetailDays;
    @Bind(R.id.mine03_medal_detail_data)
    TextView mine03MedalDetailData;
    @Bind(R.id.mine03_medal_detail_num)
    TextView mine03MedalDetailNum;
    @Bind(R.id.mine03_medal_detail_pro)
    ProgressBar mine03MedalDetailPro;
    @Bind(R.id.mine03_medal_detail_protext)
    TextView mine03MedalDetailProtext;
    @Bind(R.id.mine03_medal_detail_need_time)
    TextView mine03MedalDetailNeedTime;
    @Bind(R.id.mine03_medal_detail_pro_layout)
    RelativeLayout mine03MedalDetailProLayout;
    @Bind(R.id.mine03_medal_close)
    ImageView mine03MedalClose;
    @Bind(R.id.mine03_medal_detail_proinstructions)
    TextView mine03MedalDetailProinstructions;
    /*标记从哪个模块进入应用该页面展示对应的关闭功能*/
    public static final String INTENT_FROM = "intent.from";
    /**
     * This is the INTENT_FROM value that marks the entry with a visible close button. isFromVideo
     * compares against it, and onDestroy posts EVENT_FINISH only for this entry.
     */
    public static final String INTENT_FROM_VALUE = "intent.from.MedalManager";
    public static final String EVENT_FINISH = "Mine03MedalDetailsActivity.finish";
    /**
     * setDataForPage sets both fields. typeIndex is the share source passed to medalShareAction.
     * coneFromIndex is the colour index returned by the mine presenter.
     */
    private int typeIndex, coneFromIndex;
    private MedalModel medalModel;
    String fromFlg;
    /**
     * Indexed by coneFromIndex, so that index must be 0, 1 or 2, or setDataForPage throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] bgColorList = new int[]{
            R.color.mine04_continue_train_text,
            R.color.mine04_train_times_text,
            R.color.mine04_other_medal_text};
    private int[] textColorList = new int[]{
            R.color.mine04_continue_train_text,
            R.color.mine04_train_times_text,
            R.color.mine04_other_medal_text};

    @Override
    public void initLayout(Bundle paramBundle) {
        setContentView(R.layout.mine03_medal_details);
        // Binding must come before setDataForPage, which reads the bound fields. The dialog must
        // exist before any share and before onResume can close it.
        ButterKnife.bind(this);
        dialog = new DialogManager();
        this.setDataForPage();

    }

    @Override
    public void fitOnClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.view_background:
                // The close button is visible only for the INTENT_FROM_VALUE entry, so on that
                // entry a tap on the background does nothing and the user must use the close
                // button.
                if (mine03MedalClose.getVisibility() != View.VISIBLE) {
                    finish();
                    AnimationUtil.pageJumpAnim(Mine03MedalDetailsActivity.this, 1);
                }
                break;
            case R.id.mine03_medal_close:
                finish();
                AnimationUtil.pageJumpAnim(Mine03MedalDetailsActivity.this, 1);
                break;
            case R.id.mine03_medal_detail_moment:
                // Setting the flag before sharing makes onResume close the dialog given to
                // ShareManager once the user returns to this page.
                Constant.share_state = true;
                // The tag is a statistics event string built from the resource text and olapInfo.
                // medalModel is non-null here because listeners are attached only after the null
                // check in setDataForPage.
                mine03MedalDetailMoment.setTag(StringUtils.stitchingUserEvent(getString(R.string.stats_c1_5_sharequan), medalModel.olapInfo));
                // The three buttons map as follows: Moments shares with type 1 and result "2",
                // WeChat with type 0 and "1", and Weibo with type 2 and "0".
                medalShareAction(typeIndex, 1, "2");
                break;
            case R.id.mine03_medal_detail_weichat:
                Constant.share_state = true;
                mine03MedalDetailWeichat.setTag(StringUtils.stitchingUserEvent(getString(R.string.stats_c1_5_sharewei), medalModel.olapInfo));
                medalShareAction(typeIndex, 0, "1");
                break;
            case R.id.mine03_medal_detail_weibo:
                Constant.share_state = true;
                mine03MedalDetailWeibo.setTag(StringUtils.stitchingUserEvent(getString(R.string.stats_c1_5_sharebo), medalModel.olapInfo));
                medalShareAction(typeIndex, 2, "0");
                break;
        }
    }

    private void medalShareAction(int from, int type, String shareResult) {
        // MED14 medals always use source 16 instead of typeIndex, for both the play point and the
        // share call.
        if ("MED14".equals(medalModel.medalType)) {
            from = 16;
        }
        PlayPointModel playPointModel = ShareListenerFunction.pointPut(from, shareResult, medalModel);

        ShareManager shareManageRwb = new ShareManager(this, dialog);
        shareManageRwb.setPlayPointModel(playPointModel);
        shareManageRwb.shareFitData(medalModel, from, type);
    }

    private void setDataForPage() {
        fromFlg = getIntent().getStringExtra(INTENT_FROM);
        medalModel = (MedalModel) getIntent().getSerializableExtra("model");
        // Without a model the page finishes at once and returns before filling any view or
        // attaching any listener. Later methods can therefore assume medalModel is set.
        if (medalModel == null) {
            finish();
            AnimationUtil.pageJumpAnim(Mine03MedalDetailsActivity.this, 1);
            return;
        }
        coneFromIndex = MiddleManager.getInstance().getMinePresenterImpl(this).getBackgroundColor(medalModel.medalType);
        // MED01 always gives typeIndex 1. For any other type the value is coneFromIndex plus 2: an
        // index of 0 gives 2, and an index of 2 gives 4.
        typeIndex = "MED01".equals(medalModel.medalType) ? 1 : (coneFromIndex + 2);
        // backgroundColor must be a string that Color.parseColor accepts, such as "#FF8800", or
        // this throws IllegalArgumentException.
        view_background.setBackgroundColor(Color.parseColor(medalModel.backgroundColor));

        if ("MED01".equals(medalModel.medalType)) {
            // For MED01 this medalCom text stays only when coneFromIndex is 1. Otherwise the
            // medalGetCounts assignment further down replaces it.
            mine03MedalDetailNum.setText(medalModel.medalCom);
        } else {
            view_background.setAlpha(0.4f);
        }

        if (isFromVideo()) {
            mine03MedalClose.setVisibility(View.VISIBLE);
        } else {
            mine03MedalClose.setVisibility(View.GONE);
        }
        //勋章拿了的人数
        get_medal_number.setText(medalModel.medalGetNum);

        // A lit medal shows the share row, the full-opacity icon, the count and the date. An unlit
        // one hides share, count and date and draws the icon at half opacity.
        if (medalModel.isLight) {
            mine03MedalDetailShare.setVisibility(View.VISIBLE);
            medal_icon.setAlpha(1.0f);
            mine03MedalDetailNum.setVisibility(View.VISIBLE);
            mine03MedalDetailDays.setVisibility(View.VISIBLE);
            mine03MedalDetailData.setVisibility(View.VISIBLE);
            mine03MedalDetailProinstructions.setText(R.string.just_now);
        } else {
            mine03MedalDetailShare.setVisibility(View.GONE);
            medal_icon.setAlpha(0.5f);
            mine03MedalDetailNum.setVisibility(View.INVISIBLE);
            mine03MedalDetailDays.setVisibility(View.VISIBLE);
            mine03MedalDetailData.setVisibility(View.INVISIBLE);
            // Unlit MED03 medals get the now_long_time hint; every other unlit type gets
            // now_next_time.
            if ("MED03".equals(medalModel.medalType))
                mine03MedalDetailProinstructions.setText(R.string.now_long_time);
            else
                mine03MedalDetailProinstructions.setText(R.string.now_next_time);
        }

        // The square icon side is about 69.6% of the screen width. On a 1080-pixel screen, 1080 ×
        // 0.696296 = 751.99, which truncates to 751.
        int width = (int) (FitApplication.screenWidth * 0.696296);

        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(width, width);
        // -1 is RelativeLayout.TRUE, so the icon is centred horizontally in its parent.
        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        medal_icon.setLayoutParams(rl);

        ImageUtils.loadSimpleDraweeView(medal_icon, (float) -1, medalModel.medalBigPic);

        // The number overlay is set only when numberInImage is not empty by StringUtils.isNull,
        // and showTrainNumber relies on that for its length checks.
        if (!StringUtils.isNull(medalModel.numberInImage)) {
            showTrainNumber();
        }

        cover_plate.setBackgroundColor(ContextCompat.getColor(this, bgColorList[coneFromIndex]));
        // The cover gets its colour here but stays invisible; nothing in this class makes it
        // visible.
        cover_plate.setVisibility(View.INVISIBLE);

        if (coneFromIndex != 1) {
            mine03MedalDetailNum.setText(medalModel.medalGetCounts);
        }
        mine03MedalDetailDays.setText(medalModel.medalIntroduce);
        mine03MedalDetailData.setText(medalModel.medalGetDate);

        if (medalModel.showProgress) {
            mine03MedalDetailProLayout.setVisibility(View.VISIBLE);
            mine03MedalDetailPro.setMax(100);
            // The progress fraction is scaled to 0–100 and truncated, so 0.255 becomes 25.5 and
            // shows as 25.
            mine03MedalDetailPro.setProgress((int) (medalModel.medalProgress * 100));
            mine03MedalDetailProtext.setText(medalModel.rateMedal);
            mine03MedalDetailNeedTime.setText(medalModel.medalNextIntro);
        } else {
            mine03MedalDetailProLayout.setVisibility(View.INVISIBLE);
        }

        // Each view gets its own FitAction, and fitOnClick has a case for each of these five ids.
        view_background.setOnClickListener(new FitAction(this));
        mine03MedalClose.setOnClickListener(new FitAction(this));
        mine03MedalDetailMoment.setOnClickListener(new FitAction(this));
        mine03MedalDetailWeichat.setOnClickListener(new FitAction(this));
        mine03MedalDetailWeibo.setOnClickListener(new FitAction(this));
    }

    @Override
    protected void onDestroy() {
        // EVENT_FINISH is posted only for the INTENT_FROM_VALUE entry. ReceiveMedalEvent is posted
        // on every destroy, including the early finish when no model was passed.
        if (isFromVideo()) {
            EventBus.getDefault().post(EVENT_FINISH);
        }
        EventBus.getDefault().post(new ReceiveMedalEvent());
        super.onDestroy();
    }

    private void showTrainNumber() {
        TextUtils.setMedalTrainNumber(continuous_times,
                medalModel.numberInImage);

        TextUtils.setMedalTrainNumber(continuous_times_alpha,
                medalModel.numberInImage);

        // Both views get the number even for MED01, which then hides them. Other types colour the
        // front copy with the medal's background colour and leave the shadow copy's colour from
        // the layout.
        if ("MED01".equals(medalModel.medalType)) {
            continuous_times.setVisibility(View.GONE);
            continuous_times_alpha.setVisibility(View.GONE);
        } else {
            continuous_times.setVisibility(View.VISIBLE);
            continuous_times.setTextColor(Color.parseColor(medalModel.backgroundColor));
            continuous_times_alpha.setVisibility(View.VISIBLE);
        }

        // Text size shrinks as the digit count grows. On a phone, "7" or "30" gives 90, "365"
        // gives 68 and "1000" gives 53; on a tablet the sizes are 180, 170 and 120. The starting
        // 85 is always replaced.
        float timesSize = 85;
        if (!CompDeviceInfoUtils.isTabletDevice(this)) {
            if (medalModel.numberInImage.length() <= 2) {
                timesSize = 90;
            } else if (medalModel.numberInImage.length() >= 4) {
                timesSize = 53;
            } else {
                timesSize = 68;
            }
        } else {
            if (medalModel.numberInImage.length() <= 2) {
                timesSize = 180;
            } else if (medalModel.numberInImage.length() >= 4) {
                timesSize = 120;
            } else {
                timesSize = 170;
            }
        }

        continuous_times.setTextSize(timesSize);
        continuous_times_alpha.setTextSize(timesSize);
    }


    @Override
    protected void onResume() {
        // share_state is a static flag, so clearing it here makes only the first resume after a
        // share close the dialog.
        if (Constant.share_state) {
            Constant.share_state = false;
            dialog.closeDialog();
        }
        super.onResume();
    }


    /**
     * 是否由 INTENT_FROM_VALUE 标记的入口进入
     */
    private boolean isFromVideo() {
        return INTENT_FROM_VALUE.equals(fromFlg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the same finish and exit animation as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(Mine03MedalDetailsActivity.this, 1);
        }
        return false;
    }
}
