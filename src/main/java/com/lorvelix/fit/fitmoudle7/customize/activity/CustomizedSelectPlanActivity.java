/*
 * Shows two plan cards, built from the first two entries of a list passed in the intent, and lets
 * the user pick one before going on. `initLayout` sizes the cards from the screen width and starts
 * both image loads. It then marks the first card as selected. `selectIndex` is shared by the card
 * taps, the image-load callbacks and the next button: the taps change it through
 * `shadowAnimation`, the first image's callback reads it, and next uses it to pick the item. The
 * activity registers on EventBus in `initLayout` and unregisters in `onDestroy`, and two string
 * events close it.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.SelectPlanModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomizedSelectPlanActivity extends BaseActivity{
    /**
     * Filled from the intent extra; the code reads indexes 0 and 1, so the list needs at least two
     * entries.
     */
    private ArrayList<SelectPlanModel> dataList;
    private ImageView exp_img, cus_img, exp_select_icon, cus_select_icon;
    private View exp_shadow, cus_shadow;
    private FrameLayout exp_select_layout, cus_select_layout;
    /**
     * 0 means the first card is selected and 1 the second; there is no other value.
     */
    private int selectIndex;

    public static final String DATA_LIST = "data.list";

    private TrainCustomInfoEntity customInfoEntity;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.customized_select_plan_layout);
        EventBus.getDefault().register(this);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.fit_001_039));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        // If the extra is absent this is null, and the `dataList.get(0)` call below throws.
        dataList = (ArrayList<SelectPlanModel>) getIntent().getSerializableExtra(DATA_LIST);

        customInfoEntity = (TrainCustomInfoEntity) getIntent().getSerializableExtra("custom_info_entity");
        // Falls back to an empty entity, so the next screen always receives one.
        if (customInfoEntity == null)
            customInfoEntity = new TrainCustomInfoEntity();

        exp_select_layout = findViewById(R.id.exp_select_layout);
        exp_select_layout.setOnClickListener(new FitAction(this));
        cus_select_layout = findViewById(R.id.cus_select_layout);
        cus_select_layout.setOnClickListener(new FitAction(this));
        findViewById(R.id.next_btn).setOnClickListener(new FitAction(this));
        exp_img = findViewById(R.id.exp_img);
        cus_img = findViewById(R.id.cus_img);
        exp_shadow = findViewById(R.id.exp_shadow);
        cus_shadow = findViewById(R.id.cus_shadow);
        exp_select_icon = findViewById(R.id.exp_select_icon);
        cus_select_icon = findViewById(R.id.cus_select_icon);

        // Example on a 1080px-wide screen: the width is 1080*0.824 = 889.92, truncated to 889; the
        // height is 889*0.4854 = 431.5, truncated to 431. Each shadow is 20dp larger than its
        // image in both dimensions.
        int mImageWidth = (int) (BaseApplication.screenWidth * 0.824f);
        int mImageHeight = (int) (mImageWidth * 0.4854f);
        int mShadowWidth = mImageWidth + CompDeviceInfoUtils.convertOfDip(this, 20);
        int mShadowHeight = mImageHeight + CompDeviceInfoUtils.convertOfDip(this, 20);

        exp_img.getLayoutParams().width = mImageWidth;
        exp_img.getLayoutParams().height = mImageHeight;
        exp_shadow.getLayoutParams().width = mShadowWidth;
        exp_shadow.getLayoutParams().height = mShadowHeight;

        cus_img.getLayoutParams().width = mImageWidth;
        cus_img.getLayoutParams().height = mImageHeight;
        cus_shadow.getLayoutParams().width = mShadowWidth;
        cus_shadow.getLayoutParams().height = mShadowHeight;
        ((RelativeLayout.LayoutParams) cus_select_layout.getLayoutParams()).topMargin = mShadowHeight + + CompDeviceInfoUtils.convertOfDip(this, 10);
        ((RelativeLayout.LayoutParams) exp_select_icon.getLayoutParams()).topMargin = (int) (mShadowHeight * 0.43823f);
        ((RelativeLayout.LayoutParams) cus_select_icon.getLayoutParams()).bottomMargin = (int) (mShadowHeight * 0.46765);

        // The parent is sized to hold both shadowed cards plus the same 10dp gap.
        findViewById(R.id.parent_layout).getLayoutParams().height = mShadowHeight * 2 + CompDeviceInfoUtils.convertOfDip(this, 10);

        // Both tags start as false, so `shadowAnimation` won't toggle shadows before both loads
        // have reported success.
        exp_shadow.setTag(false);
        cus_shadow.setTag(false);
        // The exp shadow is shown once its image loads, if exp is still the selected card.
        // The cus shadow only records its result and stays hidden.
        GlideUtils.loadImgByDefault(dataList.get(0).imgUrl, exp_img, loadResult -> {
            exp_shadow.setTag(loadResult);
            if(loadResult && selectIndex == 0)
                exp_shadow.setVisibility(View.VISIBLE);
        });
        GlideUtils.loadImgByDefault(dataList.get(1).imgUrl, cus_img, loadResult -> {
            cus_shadow.setTag(loadResult);
        });

        // The first card starts selected and the second is dimmed to half opacity, matching what
        // `shadowAnimation` sets for index 0.
        selectIndex = 0;
        exp_select_icon.setImageResource(R.mipmap.plan_icon_selected);
        cus_select_icon.setImageResource(R.mipmap.plan_icon_unselected);
        cus_img.setAlpha(0.5f);
    }

    @Override
    public void fitOnClick(View view) {
        // Card taps only change the selection; the next button acts on whichever index is current.
        if(view.getId() == R.id.exp_select_layout){
            shadowAnimation(0);
        } else if(view.getId() == R.id.cus_select_layout){
            shadowAnimation(1);
        } else if(view.getId() == R.id.next_btn){
            SelectPlanModel item = dataList.get(selectIndex);
            // A non-empty link on the chosen item opens it in a web page. Otherwise the user goes
            // on to the info screen with the custom info entity.
            if(!StringUtils.isNull(item.imgLink)){
                FitJumpImpl.getInstance().jumpWebActivity(this, item.imgLink,"");
            } else {
                Intent mIntent = new Intent(this, PerfectInfoToCustomizedActivity.class);
                mIntent.putExtra("custom_info_entity", customInfoEntity);
                startActivity(mIntent);
                AnimationUtil.pageJumpAnim(this,0);
            }
        }
        super.fitOnClick(view);
    }

    @Subscribe
    public void onEventMainThread(String strEvent) {
        // Either string event closes this screen, as when the customization flow ends elsewhere.
        if ("finish.custom".equals(strEvent) || "exp.join.success".equals(strEvent)) finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Pass 1 to the animation to close the page, where the forward jump passes 0.
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in `initLayout`, so the activity stops receiving events
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tapping the card that is already selected returns early. This matters because the cards move
     * by relative offsets: each real switch raises the newly chosen card by 5dp and lowers the
     * other by 5dp. Without the guard, repeated taps would keep pushing the cards further apart.
     */
    private void shadowAnimation(int mIndex) {
        if(selectIndex == mIndex)
            return;

        selectIndex = mIndex;

        exp_img.setAlpha(selectIndex == 0 ? 1f : 0.5f);
        cus_img.setAlpha(selectIndex == 1 ? 1f : 0.5f);

        exp_select_icon.setImageResource(selectIndex == 0 ? R.mipmap.plan_icon_selected : R.mipmap.plan_icon_unselected);
        cus_select_icon.setImageResource(selectIndex == 1 ? R.mipmap.plan_icon_selected : R.mipmap.plan_icon_unselected);

        // Shadows are only toggled once both images have loaded successfully
        if(Boolean.parseBoolean(exp_shadow.getTag().toString()) && Boolean.parseBoolean(cus_shadow.getTag().toString())) {
            exp_shadow.setVisibility(selectIndex == 0 ? View.VISIBLE : View.INVISIBLE);
            cus_shadow.setVisibility(selectIndex == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        if(selectIndex == 0){
            aniMoveUp(exp_select_layout);
            aniMoveDown(cus_select_layout);
        } else {
            aniMoveUp(cus_select_layout);
            aniMoveDown(exp_select_layout);
        }
    }

    /**
     * Shifts the view up 5dp from wherever it currently is, over 200ms at a constant speed;
     * `aniMoveDown` is the mirror image.
     */
    private void aniMoveUp(View view){
        ViewPropertyAnimator viewPropertyAnimator = ViewPropertyAnimator.animate(view);
        viewPropertyAnimator.translationYBy(-CompDeviceInfoUtils.convertOfDip(this, 5)).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }

    private void aniMoveDown(View view){
        ViewPropertyAnimator viewPropertyAnimator = ViewPropertyAnimator.animate(view);
        viewPropertyAnimator.translationYBy(CompDeviceInfoUtils.convertOfDip(this, 5)).setInterpolator(new LinearInterpolator()).setDuration(200).start();
    }
}
