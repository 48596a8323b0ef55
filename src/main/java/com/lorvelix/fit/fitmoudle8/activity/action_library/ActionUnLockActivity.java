/*
 * Shows a page that offers VIP membership for unlocking actions. It has a background image picked
 * by the user's sex, four intro texts with part of each in bold, a button that opens the VIP
 * centre and a close button. It listens on EventBus and closes itself once a VIP payment event
 * reports isPayVip "1".
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionUnLockActivity extends BaseActivity
{
    Find04TrainInfoTools trainInfoTools;
    TextView intro_view_01;
    TextView intro_view_02;
    TextView intro_view_03;
    TextView intro_view_04;
    SpannableString spanCourseInfo;
    ImageView action_unlock_img;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.action_unlock_layout);
        EventBus.getDefault().register(this);
        trainInfoTools = new Find04TrainInfoTools(this, this);
        applyImmersive(true, findViewById(R.id.btn_close));
        findViewById(R.id.open_vip_layout).setOnClickListener(new FitAction(this));
        action_unlock_img = findViewById(R.id.action_unlock_img);
        // A userSex of "0" picks the male image; any other value, null included, picks the female
        // one.
        action_unlock_img.setImageResource("0".equals(BaseApplication.userModel.userSex) ? R.mipmap.img_action_bg_male : R.mipmap.img_action_bg_female);
        intro_view_01 = findViewById(R.id.intro_view_01);
        intro_view_02 = findViewById(R.id.intro_view_02);
        intro_view_03 = findViewById(R.id.intro_view_03);
        intro_view_04 = findViewById(R.id.intro_view_04);
        spanCourseInfo = new SpannableString(intro_view_01.getText());
        // Bolds the last 3 characters of the first intro; for a 10-character text that is 7 to 10.
        // Any text shorter than its span makes setSpan throw.
        spanCourseInfo.setSpan(new StyleSpan(Typeface.BOLD), intro_view_01.getText().length() - 3, intro_view_01.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        intro_view_01.setText(spanCourseInfo);
        spanCourseInfo = new SpannableString(intro_view_02.getText());
        // The second and fourth intros bold their first 4 characters.
        spanCourseInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        intro_view_02.setText(spanCourseInfo);
        spanCourseInfo = new SpannableString(intro_view_03.getText());
        // The third intro bolds its last 4 characters.
        spanCourseInfo.setSpan(new StyleSpan(Typeface.BOLD), intro_view_03.getText().length() - 4, intro_view_03.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        intro_view_03.setText(spanCourseInfo);
        spanCourseInfo = new SpannableString(intro_view_04.getText());
        spanCourseInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        intro_view_04.setText(spanCourseInfo);
        applyImmersive(true, findViewById(R.id.btn_close));
    }

    @Override
    public <T> void getDataSuccess(T reformer)
    {

    }

    @Override
    public <T> void getDataFail(T reformer)
    {
        super.getDataFail(reformer);
    }

    @Override
    public void fitOnClick(View v)
    {
        // The source page "4" is stored before VipCenterActivity starts. super.fitOnClick runs
        // after either branch.
        if (v.getId() == R.id.open_vip_layout)
        {
            SharePreferenceUtils.putBuyVipFromPage("4");
            Intent vipIntent = new Intent(this, VipCenterActivity.class);
            startActivity(vipIntent);
            AnimationUtil.pageJumpAnim(this, 0);
        }else if (v.getId() == R.id.btn_close)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        super.fitOnClick(v);
    }

    /**
     * A successful VIP payment closes this page, since unlocking no longer applies.
     */
    @Subscribe
    public void onEventMainThread(VipServiceEvent payEvent)
    {
        if (payEvent == null)
        {
            return;
        }
        if ("1".equals(payEvent.isPayVip))
        {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the screen with the same exit animation as the close button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
