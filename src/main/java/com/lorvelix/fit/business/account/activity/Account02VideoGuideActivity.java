/*
 * Plays a saved promotional video muted and on a loop when an address is stored, sends the log-in
 * and register buttons to their screens, and closes itself on EventBus string events from those
 * flows. The EventBus registration made in initLayout is undone in onDestroy, which also stops the
 * video.
 */
package com.lorvelix.fit.business.account.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 引导页：the app's intro film plays silently in a loop behind the log-in and register buttons.
 * First run, and again after the account is deleted; it closes once either flow has finished.
 */
public class Account02VideoGuideActivity extends BaseActivity {

    private VideoView videoView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.account02_video_guide);
        EventBus.getDefault().register(this);
        videoView = findViewById(R.id.account02_video);
        String url = SharePreferenceUtils.getPropagandaUrl();
        // With no saved address the video stays idle and only the two buttons work.
        if (!StringUtils.isNull(url)) {
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Looping and muting are set in the prepared callback because the MediaPlayer
                    // only exists once VideoView has prepared the stream; VideoView holds the
                    // start call below until then.
                    mp.setLooping(true);
                    mp.setVolume(0f, 0f);
                }
            });
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
        findViewById(R.id.account02_login).setOnClickListener(new FitAction(this));
        findViewById(R.id.account02_register).setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        // Any click other than log-in opens registration, so only these two buttons should carry
        // this listener.
        Class<?> next = v.getId() == R.id.account02_login ? Account03LoginActivity.class : Account03RegisteredActivity.class;
        startActivity(new Intent(this, next));
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // Finishing on these events takes the guide off the back stack once log-in, sign-up or the
        // sex choice is done.
        if ("login.finish".equals(event) || "register.finish".equals(event) || "choice.sex".equals(event)) finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
