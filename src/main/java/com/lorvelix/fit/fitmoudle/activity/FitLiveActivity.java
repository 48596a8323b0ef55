/*
 * Plays a live video stream whose URL, title and coach name arrive as intent extras, with a
 * tap-to-reveal overlay that hides itself. initLayout wires up the player, the controller and the
 * click handlers, then starts the first hide countdown. fitOnClick and the timer task show or hide
 * the title bar, the controller and the fullscreen flag together. onResume and onStop start and
 * pause playback, and each sends an analytics event; they share startTime so the exit event
 * carries the seconds watched. onDestroy cancels any pending hide task before stopping the player.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ThreadUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.LiveMediaController;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

import java.util.Timer;
import java.util.TimerTask;

public class FitLiveActivity extends BaseActivity{

    public static final String TAG = "FitLiveActivity";
    public static final String LIVE_TITLE = "live.title";
    public static final String LIVE_COACH = "live.coach";
    public static final String LIVE_URL = "live.url";
    private PLVideoView plVideoView;
    private LiveMediaController liveMediaController;
    private LinearLayout live_title_layout;
    private Timer hideTimer;
    private String liveTitle,liveCoach;
    /**
     * startTime is reset on every resume and endTime on every stop, so each foreground stretch is
     * measured on its own.
     */
    private long startTime,endTime;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fit_live_layout);
        // Keeps the display awake for the whole session, since watching a stream involves no input
        // that would reset the screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        applyImmersive(false,null);
        live_title_layout = findViewById(R.id.live_title_layout);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) live_title_layout.getLayoutParams();
        // Pushes the title bar below the status bar, which is visible whenever the overlay shows
        // because FLAG_FULLSCREEN is cleared at that point.
        layoutParams.topMargin = CompDeviceInfoUtils.getStatusBarHeight(FitLiveActivity.this);
        plVideoView = findViewById(R.id.pl_video_view);
        plVideoView.setDisplayAspectRatio(1);
        // Attaching the controller to the view lets the tap handler and the hide timer show or
        // hide it along with the title bar.
        liveMediaController = new LiveMediaController(FitLiveActivity.this,false,false);
        plVideoView.setMediaController(liveMediaController);
        // Both views share FitAction listeners that end in fitOnClick, where the view id picks the
        // branch.
        findViewById(R.id.space_view).setOnClickListener(new FitAction(FitLiveActivity.this));
        findViewById(R.id.live_back).setOnClickListener(new FitAction(FitLiveActivity.this));

        liveTitle = getIntent().getStringExtra(LIVE_TITLE);
        liveCoach = getIntent().getStringExtra(LIVE_COACH);
        ((TextView)findViewById(R.id.live_title)).setText(liveTitle);

        // These options are applied before setVideoPath below, so the stream opens with them: up
        // to 3 open retries, timeout 10*1000, and a cache buffer between 1000 and 4000.
        AVOptions options = new AVOptions();
        options.setInteger("live-streaming",1);
        options.setInteger("fast-open",1);
        options.setInteger("open-retry-times",3);
        options.setInteger("timeout",10*1000);
        options.setInteger("cache-buffer-duration", 1000);
        options.setInteger("max-cache-buffer-duration", 4000);
        options.setInteger("live-streaming", 1);
        options.setInteger("accurate-seek", 1);
        plVideoView.setAVOptions(options);

        plVideoView.setOnInfoListener(new PLOnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                LogUtils.e(TAG,"OnInfo, what = " + what + ", extra = " + extra);
            }
        });
        plVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtils.e(TAG,"Play Completed !");
            }
        });
        plVideoView.setOnErrorListener(new PLOnErrorListener() {
            @Override
            public boolean onError(int errorCode) {
                LogUtils.e(TAG,"Error happened, errorCode = " + errorCode);
                // Returning true reports the error as handled, so the only visible effect is the
                // log entry.
                return true;
            }
        });
        // Playback itself is started by start() in onResume, which runs after this method.
        plVideoView.setVideoPath(getIntent().getStringExtra(LIVE_URL));
        // Starts the first countdown, so the title bar and controller hide 5 seconds after the
        // screen opens.
        resetHideTimer();
    }

    @Override
    public void fitOnClick(View v) {
        super.fitOnClick(v);
        if (v.getId() == R.id.live_back){
            finish();
        } else if (v.getId() == R.id.space_view){
            // Taps while the overlay is already visible return here, so they neither replay the
            // fade-in nor restart the 5-second countdown.
            if (live_title_layout.getVisibility() == View.VISIBLE)return;
            live_title_layout.startAnimation(AnimationUtils.loadAnimation(FitLiveActivity.this, R.anim.fade_in));
            live_title_layout.setVisibility(View.VISIBLE);
            liveMediaController.show();
            // Clearing fullscreen brings back the status bar that the title bar's top margin
            // leaves room for.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            resetHideTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the stream on each return to the foreground, pairing with pause() in onStop.
        plVideoView.start();
        startTime = System.currentTimeMillis();
        GrowingIOVariables variables = new GrowingIOVariables();
        variables.eventid = "live_watch";
        variables.live_classname = liveTitle;
        variables.coach_name = liveCoach;
        GrowingIOUserBehavior.uploadGrowingIO(variables);
    }

    /**
     * Only one countdown exists at a time: the previous Timer is cancelled before a new one is
     * scheduled, so each reveal gets a full 5*1000 ms before hiding.
     */
    private void resetHideTimer() {
        if (hideTimer!=null){
            hideTimer.cancel();
            hideTimer = null;
        }
        hideTimer = new Timer();
        hideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, so the view and
                // window changes are posted to the UI thread.
                ThreadUtils.runOnUIThread(new ThreadUtils.ThreadTask() {
                    @Override
                    public void runBack() {
                        live_title_layout.startAnimation(AnimationUtils.loadAnimation(FitLiveActivity.this, R.anim.fade_out));
                        live_title_layout.setVisibility(View.GONE);
                        liveMediaController.hide();
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                });
            }
        },5*1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // pause keeps the player for the next onResume; stopPlayback happens only in onDestroy.
        plVideoView.pause();
        endTime = System.currentTimeMillis();
        GrowingIOVariables variables = new GrowingIOVariables();
        variables.eventid = "live_watchexit";
        variables.live_classname = liveTitle;
        variables.coach_name = liveCoach;
        // Integer division truncates: a start of 1,000 and an end of 96,500 give 95,500 ms,
        // reported as "95".
        variables.live_watchtime = String.valueOf((int) ((endTime - startTime) / 1000));
        GrowingIOUserBehavior.uploadGrowingIO(variables);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps a pending hide task from running against this activity's views
        // after it is destroyed.
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        plVideoView.stopPlayback();
    }
}
