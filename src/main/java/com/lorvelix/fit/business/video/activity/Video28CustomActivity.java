/*
 * Screen with a close control and a button that opens the customization flow. initLayout sets the
 * layout, binds views with ButterKnife, registers with EventBus and gives both controls a
 * FitAction listener; fitOnClick handles them by id. Closing and back play a pop animation. The
 * string event "finish.custom" finishes the screen, and onDestroy unregisters to match the
 * register in initLayout.
 */
package com.lorvelix.fit.business.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.train.activity.TrainStartCustomizeActivity;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Video28CustomActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener{
    @Bind(R.id.Train05custBtn) CustomTextView train05custBtn;
    @Bind(R.id.close_layout)   RelativeLayout closeLayout;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.video_e28);
        // Binding must come before the listeners are set, since the fields are null until then.
        ButterKnife.bind(this);
        EventBus.getDefault().register(Video28CustomActivity.this);
        //btn统计
        closeLayout.setOnClickListener(new FitAction(this));
        train05custBtn.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View view) {
        switch (view.getId()) {
            case R.id.close_layout:
                finish();
                // The pop animation runs after finish so it plays as the screen leaves.
                AnimationUtil.pagePopAnim(Video28CustomActivity.this, 1);
                break;
            case R.id.Train05custBtn: //去定制按钮
                Intent intent = new Intent(Video28CustomActivity.this,TrainStartCustomizeActivity.class);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(Video28CustomActivity.this, 0);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pagePopAnim(this, 1);
    }

    @Subscribe
    public void onEventMainThread(String type) {
        // Any other string is ignored; calling equals on the constant also handles a null event.
        if ("finish.custom".equals(type))
            finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(Video28CustomActivity.this);
        super.onDestroy();
    }
}
