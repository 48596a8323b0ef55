/*
 * Shows one image, scaled with centerInside through Glide, from the location passed in the intent
 * extra keyed by IMGPATH. Tapping the image closes the page.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class Mine02WatchFeedImgActivity extends BaseActivity {
    /**
     * Key callers use to pass the image location in the intent.
     */
    public static String IMGPATH="imgpath";
    private ImageView mine02_feedback_bigimg;
    private String imgUrl="";

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_watch_feed_img_activity);
        // Must run before the load below. If the extra is absent, imgUrl becomes null instead of
        // its "" default.
        getIntentinfo();
        init();
        GlideUtils.loadImgByOptions(new RequestOptions().centerInside(),imgUrl,mine02_feedback_bigimg);
    }

    private void getIntentinfo() {
        imgUrl=getIntent().getStringExtra(IMGPATH);
    }

    private void init() {
        mine02_feedback_bigimg=findViewById(R.id.mine02_feedback_bigimg);
        // Clicks go through FitAction, which routes them to fitOnClick.
        mine02_feedback_bigimg.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.mine02_feedback_bigimg) {
            finish();
        }
    }
}
