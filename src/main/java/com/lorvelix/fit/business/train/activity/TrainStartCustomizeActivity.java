/*
 * Shows the entry screen for starting a custom training plan, with a header image, a close button
 * and a start button. initLayout binds the three views, registers with EventBus, makes the image
 * as tall as the screen is wide, and sets click listeners on both buttons. Close finishes the
 * screen, while start tags the clicked view with a statistics label and opens the fit goal page
 * without finishing. The screen then stays behind that page until a "finish.custom" string is
 * posted on EventBus or the user goes back, and onDestroy unregisters.
 */
package com.lorvelix.fit.business.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train06FitGoalActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 推荐训练开始定制
 */

public class TrainStartCustomizeActivity extends BaseActivity
{
    @Bind(R.id.train_startCustomize_Image)
    ImageView trainStartCustomizeImage;
    @Bind(R.id.train_startCustomize_closeBtn)
    ImageView trainStartCustomizeCloseBtn;
    @Bind(R.id.train_startCustomize_customizeBtn)
    TextView trainStartCustomizeCustomizeBtn;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.train_startcustomize);
        ButterKnife.bind(this);
        //注册EventBus事件
        EventBus.getDefault().register(this);

        //图片高度设为屏幕宽度
        trainStartCustomizeImage.getParent();
        // The params are edited and set back, so that the new height is applied; the width stays
        // as the layout gives it.
        ViewGroup.LayoutParams params = trainStartCustomizeImage.getLayoutParams();
        // FitApplication.screenWidth is used as the height, so on a 1080-pixel-wide screen the
        // image is 1080 pixels tall.
        params.height = FitApplication.screenWidth;
        trainStartCustomizeImage.setLayoutParams(params);

        trainStartCustomizeCloseBtn.setOnClickListener(new FitAction(this));
        trainStartCustomizeCustomizeBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View view)
    {
        super.fitOnClick(view);
        switch (view.getId())
        {
            //点击关闭按钮
            case R.id.train_startCustomize_closeBtn:
                finish();
                AnimationUtil.pageJumpAnim(this,1);
                break;
            //点击开始定制
            case R.id.train_startCustomize_customizeBtn:
                //设置统计标签
                view.setTag(StringUtils.getStringResources(R.string.stats_a1_5_button1));
                // This screen is not finished here, so going back from the goal page returns to
                // it.
                Intent i = new Intent(this,Train06FitGoalActivity.class);
                startActivity(i);
                AnimationUtil.pageJumpAnim(this,0);
                break;
        }
    }
    //接受EventBus事件的方法，该方法中有一个String参数，说明接受的数据类型是String类型
    @Subscribe
    public void onEventMainThread(String event) {
        // The same close signal the feedback screen listens for, so a single post can close every
        // screen of the customize flow that is registered.
        if("finish.custom".equals(event)) {
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this,1);
    }
    //Activity销毁时注销该接口
    @Override
    protected void onDestroy() {
        // Pairs with the register call in initLayout, so the bus no longer delivers events to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
