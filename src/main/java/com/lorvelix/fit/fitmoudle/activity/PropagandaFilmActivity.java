/*
 * Plays a video, whose address comes from the launching intent, full screen on a TextureView with
 * a 0–1000 progress bar. It closes when the video ends, when the close button or back key is
 * pressed, or on a left-to-right swipe. The IjkMediaPlayer is built only once the texture's
 * surface exists: onSurfaceTextureAvailable calls openVideo, which prepares asynchronously, and
 * onPrepared starts playback and the ticker. onPause pauses and stores the position in
 * tampPosition, and onResume restarts a player that still exists. Destroying the surface releases
 * the player, so the next surface rebuilds it and seeks back to the stored position.
 */
package com.lorvelix.fit.fitmoudle.activity;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.PropagandaVideoView;
import com.lorvelix.fit.fitmoudle.widget.SlidingFinishLayout;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PropagandaFilmActivity extends BaseActivity implements TextureView.SurfaceTextureListener {

    /**
     * Intent extra key whose string value is passed unchanged to setDataSource as the video
     * address.
     */
    public static final String PROPAGANDA_URL = "propaganda.url";

    public static final String TAG = "PropagandaFilmActivity";

    private Surface surface;
    private PropagandaVideoView textureView;
    /**
     * Playback position in milliseconds, written only by onPause; the prepared callback seeks here
     * when it is above zero, so a rebuilt player resumes where it stopped.
     */
    private long tampPosition = 0;
    private Handler handler = new Handler();
    private ProgressBar progressBar;
    private IjkMediaPlayer mMediaPlayer;

    /**
     * Reschedules itself every 200 ms before checking anything, so it keeps running until
     * removeCallbacks is called. The progress is scaled to the bar's 1000 steps; for example,
     * 30000 ms of a 120000 ms video gives 30000*1000/120000 = 250.
     */
    private final Runnable mTicker = new Runnable() {
        public void run() {
            handler.postDelayed(mTicker,200);
            if(mMediaPlayer!=null && mMediaPlayer.isPlaying()){
                progressBar.setProgress((int)(mMediaPlayer.getCurrentPosition()*1000/mMediaPlayer.getDuration()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.propaganda_film_layout);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        applyImmersive(true,null);

        ImageView closeBtn = findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new FitAction(this));
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams)closeBtn.getLayoutParams();
        // The immersive layout lets content draw under the status bar, so the close button is
        // pushed down by the status bar height plus 10 dp.
        closeParams.topMargin = CompDeviceInfoUtils.getStatusBarHeight(this) + CompDeviceInfoUtils.convertOfDip(this, 10);

        textureView = findViewById(R.id.texture_view);
        // Nothing is opened here; playback only begins from the surface callbacks below.
        textureView.setSurfaceTextureListener(this);

        progressBar = findViewById(R.id.progressbar);
        // Matches the per-mille value computed in mTicker.
        progressBar.setMax(1000);

        SlidingFinishLayout slidingFinishLayout = findViewById(R.id.slidingFinishLayout);
        slidingFinishLayout.setBgShadow(true);
        slidingFinishLayout.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                //从左向右滑动 关闭当前页面
                finish();
                AnimationUtil.pagePopNotAnim(PropagandaFilmActivity.this);
            }
        });

    }

    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);

        if (view.getId() == R.id.close_btn) {
            finish();
            AnimationUtil.pagePopAnim(this, 1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //恢复播放并开始响应视频进度
        if(null!=mMediaPlayer && !mMediaPlayer.isPlaying()) {
            handler.post(mTicker);//permits the runnable be queued
            mMediaPlayer.start();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // With no player, a new one is built and prepared; otherwise the existing player is
        // attached to the new surface and continued.
        if (this.mMediaPlayer == null)
            openVideo();
        else{
            mMediaPlayer.setSurface(surface);
            mMediaPlayer.start();
        }

    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Because the player is released here, the next available surface always goes through
        // openVideo. Returning true lets the TextureView release the SurfaceTexture itself.
        if (surface != null) {
            surface.release();
        }
        surface = null;
        if(mMediaPlayer != null){
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        //移除视频进度响应handler
        handler.removeCallbacks(mTicker);
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    private void openVideo() {
        // Creates the Surface wrapper when the texture already exists but no wrapper was made yet.
        if(surface == null && textureView.getSurfaceTexture() != null)
            surface = new Surface(textureView.getSurfaceTexture());
        try {
            // Decoder options are applied only when the player is created. The reset below returns
            // the instance to its idle state, so it can be given a source and prepared again.
            if(mMediaPlayer==null){
                mMediaPlayer = new IjkMediaPlayer();
                mMediaPlayer.setScreenOnWhilePlaying(true);

                // 开启硬解码
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                // 开启硬解码自动旋转
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                // 开启硬解码处理分辨率变化
                mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", 1);
            }

            mMediaPlayer.reset();
            mMediaPlayer.setSurface(surface);
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(final IMediaPlayer mp) {
                    LogUtils.d("BaseSptVideoPlayerOL->onPrepared->", "");
                    //从上次暂停的位置继续播放
                    if(tampPosition > 0){
                        mMediaPlayer.seekTo(tampPosition);
                    }
                    mMediaPlayer.start();
                    //此时播放开始，提交handler开始响应视频进度变化
                    handler.post(mTicker);
                }
            });
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    handler.removeCallbacks(mTicker);
                    finish();
                }
            });
            mMediaPlayer.setDataSource(getIntent().getStringExtra(PROPAGANDA_URL));
            // Preparation is asynchronous, so playback starts in onPrepared, not here. Any failure
            // during setup is only logged, and the page then stays without playback.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMediaPlayer != null){
            mMediaPlayer.pause();
            //记下停止的时间
            tampPosition = mMediaPlayer.getCurrentPosition();
        }
        //暂停响应handler
        handler.removeCallbacks(mTicker);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //终结handler
        handler.removeCallbacks(mTicker);
    }

    //当用户点击返回键的时候，关闭当前Activity
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            AnimationUtil.pagePopAnim(this, 1);
        }
        // Returns false for every key, including back after finishing.
        return false ;
    }

}
