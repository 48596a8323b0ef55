/*
 * Plays a product video from the URL passed under VIDEOURL, with standard MediaController playback
 * controls. The page closes with the exit animation when playback completes or when back is
 * pressed.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle13.shop.R;

public class MallGoodsVideoActivity extends BaseActivity {

    /**
     * Intent extra key for the video URL string.
     */
    public static String VIDEOURL = "videoUrl";
    VideoView goods_video;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mall_goods_video_activity);
        init();
    }

    private void init() {
        goods_video = findViewById(R.id.goods_video);

        // The caller must supply the URL, because Uri.parse rejects a null string.
        Uri uri = Uri.parse(getIntent().getStringExtra(VIDEOURL));
        //创建MediaController对象
        MediaController controller = new MediaController(this);
        goods_video.setMediaController(controller);
        goods_video.setOnCompletionListener(new MyPlayerOnCompletionListener());
        goods_video.setVideoURI(uri);
        // Playback starts as soon as the layout is set up, with no user action.
        goods_video.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Reaching the end of the video closes the page the same way the back key does.
            finish();
            AnimationUtil.pageJumpAnim(MallGoodsVideoActivity.this, 1);
        }

    }
}
