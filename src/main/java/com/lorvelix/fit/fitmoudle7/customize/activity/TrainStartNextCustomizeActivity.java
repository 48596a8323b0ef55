/*
 * Shows a summary of a finished custom training plan and offers to start the next one, with VIP
 * members going straight on and others being offered the VIP center. The plan data arrives as a
 * serialized intent extra and fills the views once in initView. EventBus is registered on layout
 * and unregistered on destroy, so a VIP purchase event can set a flag that onResume acts on when
 * the user returns here.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.CustomizeFinishReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下一份定制
 */
public class TrainStartNextCustomizeActivity extends BaseActivity {
    private TextView train47CustomizeTitle, train47TrainDays, train47TrainNum, train47Consumption, train47NextCustomize;
    private ImageView train47BackImage, train47Share;
    ImageView train47Close;
    /**
     * Read from the intent extra; it stays null if the extra is absent, and then initView never
     * runs.
     */
    private CustomizeFinishReformer customizeReformer;
    /**
     * Set only by a paid VIP event and read in onResume, so the jump happens after the user comes
     * back from the VIP center.
     */
    private boolean isNeedJumpNextPage = false;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.train47startnextcustomize);
        // Must be matched by the unregister in onDestroy, which keeps this activity receiving both
        // event handlers for its whole life.
        EventBus.getDefault().register(this);
        applyImmersive(true, findViewById(R.id.title_layout));
        dialog = new DialogManager();
        train47Close = findViewById(R.id.train47_close);
        train47Share = findViewById(R.id.train47_share);
        train47CustomizeTitle = findViewById(R.id.train47_customizeTitle);
        train47TrainDays = findViewById(R.id.train47_trainDays);
        train47TrainNum = findViewById(R.id.train47_trainNum);
        train47Consumption = findViewById(R.id.train47_consumption);
        train47NextCustomize = findViewById(R.id.train47_nextCustomize);
        train47BackImage = findViewById(R.id.train47_backImage);

        setTextViewType(train47TrainDays);
        setTextViewType(train47TrainNum);
        setTextViewType(train47Consumption);

        // The close listener is set here unconditionally, while the share and next listeners wait
        // for initView, so without plan data only the close button responds.
        train47Close.setOnClickListener(new FitAction(this));

        if (getIntent() != null) {
            customizeReformer = (CustomizeFinishReformer) getIntent().getSerializableExtra("see_finished_train_situation");
        }
        // initView reads entCusData fields directly, so it is run only when a plan was actually
        // passed in.
        if (customizeReformer != null) {
            initView();
        }
    }

    @Override
    protected void onResume() {
        // Checked before super.onResume so a completed purchase replaces this page with the next
        // customization screen instead of showing the summary again.
        if (isNeedJumpNextPage) {
            // 订阅成功
            startActivity(new Intent(this, Train05LastCustomActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
            finish();
        }
        super.onResume();
    }

    private void initView() {
        train47CustomizeTitle.setText(customizeReformer.entCusData.curriculumName);
        GlideUtils.loadImgByDefault(customizeReformer.entCusData.imageURL, R.mipmap.img_default, train47BackImage);
        train47TrainDays.setText(customizeReformer.entCusData.customDays);
        train47TrainNum.setText(customizeReformer.entCusData.trainNum);
        train47Consumption.setText(customizeReformer.entCusData.calorie);
        // Listeners are attached only after the plan is known, which is what lets the share branch
        // below use customizeReformer without a null check.
        train47Share.setOnClickListener(new FitAction(this));
        train47NextCustomize.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        if (view.getId() == R.id.train47_close) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (view.getId() == R.id.train47_share) {
            // With no network the share dialog is skipped and a toast is shown instead.
            if (CompDeviceInfoUtils.checkNetwork())
                dialog.showShareChoiseDialog(this, 18, customizeReformer.entCusData, dialog);
            else ToastUtils.makeToast(this, getString(R.string.common_005));
        } else if (view.getId() == R.id.train47_nextCustomize) {
            // 下一份定制
            if (!"1".equals(BaseApplication.userModel.isVip)) {
                // Non-VIP users get a choice dialog, and only the positive button leads to the VIP
                // center.
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                            @Override
                            public void onDialogClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    // Stores the page tag before opening the VIP center, ahead of
                                    // the start call.
                                    SharePreferenceUtils.putBuyVipFromPage("14");
                                    startActivity(new Intent(TrainStartNextCustomizeActivity.this, VipCenterActivity.class));
                                    AnimationUtil.pageJumpAnim(TrainStartNextCustomizeActivity.this, 0);
                                }
                            }
                        }, this, "", getString(R.string.model7_129),
                        getString(R.string.model7_130), getString(R.string.common_003));
            } else {
                // VIP users open the next customization directly, and this page stays in the back
                // stack.
                startActivity(new Intent(this, Train05LastCustomActivity.class));
                AnimationUtil.pageJumpAnim(this, 0);
            }
        }
    }

    private void setTextViewType(TextView textView) {
        // The font is loaded from assets on every call, once for each of the three stat views.
        Typeface typeface = Typeface.createFromAsset(BaseApplication.appliContext.getAssets(), "fonts/impact.ttf");
        textView.setTypeface(typeface);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling finishes the activity, applying the exit animation.
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(VipServiceEvent eventEntity) {
        // Only an event whose isPayVip equals "1" sets the flag; a null event or any other value
        // leaves it unchanged.
        if (eventEntity != null && "1".equals(eventEntity.isPayVip))
            isNeedJumpNextPage = true;
    }

    @Subscribe
    public void onEventMainThread(String eventAction) {
        // Lets other screens close this one by posting the "finish.custom" string.
        if ("finish.custom".equals(eventAction)) finish();
    }
}
