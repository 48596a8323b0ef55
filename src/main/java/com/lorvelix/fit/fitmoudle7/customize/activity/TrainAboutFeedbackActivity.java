/*
 * Shows a static about-feedback page with a back toolbar and a background image chosen by the
 * user's sex field.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;

public class TrainAboutFeedbackActivity extends BaseActivity {
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.trainaboutfeedback);
        CustomToolBar toolbar = (CustomToolBar) findViewById(R.id.toolbar);
        ImageView aboutFeedBackBg = (ImageView) findViewById(R.id.about_feedBack_bg);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(this.getString(R.string.model7_112));
        toolbar.setBackgroundResource(R.color.white );
        toolbar.setTitleTextColor( ContextCompat.getColor( this, R.color.color_1d2023 ) );
        setSupportActionBar(toolbar);
        applyImmersive(true,toolbar);

        // Only a userSex of exactly "0" selects the man image; any other value, null included,
        // shows the woman image.
        if ("0".equals(BaseApplication.userModel.userSex)){
            aboutFeedBackBg.setImageResource(R.mipmap.bg_about_feedback_man);
        } else {
            aboutFeedBackBg.setImageResource(R.mipmap.bg_about_feedback_woman);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Back through the toolbar finishes the page and plays jump animation 1, matching
        // onBackPressed.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
