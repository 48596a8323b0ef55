/*
 * Shows a single feedback image full screen and closes on tap. The image path comes from the
 * IMGPATH extra and is loaded through a new BitmapCache. Clicks go through FitAction, which
 * delivers them to fitOnClick.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.utils.imageloader.BitmapCache;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class Mine02FeedBackImgActivity extends BaseActivity {
    ImageView feedback_img;

    /**
     * Intent extra key set by Mine02FeedBackActivity with the URL of the tapped image.
     */
    public static String IMGPATH = "imgPath";

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.mine02_feedback_img_activity);
         feedback_img = (ImageView) findViewById(R.id. feedback_img);
        String imgPath = getIntent().getStringExtra(IMGPATH);
        setImg(feedback_img,imgPath);
        feedback_img.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        // Only taps on the image close the page, with the same closing transition as the feedback
        // page.
        if(R.id. feedback_img == v.getId()){
            finish();
            AnimationUtil.pageJumpAnim(Mine02FeedBackImgActivity.this, 1);
        }
    }

    private void setImg(final ImageView imageView,String imgPath){
        BitmapCache bitmapCache =new BitmapCache();
        // The callback casts the response straight to Bitmap and sets it; onErrorResponse leaves
        // the view empty.
        bitmapCache.getSingletonImage(imgPath,2,new QueueCallback() {
            @Override
            public void onResponse(Object object) {
                Bitmap bitmap = (Bitmap)object;
                imageView.setImageBitmap(bitmap);
            }

            @Override
            public void onErrorResponse() {

            }
        });
    }
}
