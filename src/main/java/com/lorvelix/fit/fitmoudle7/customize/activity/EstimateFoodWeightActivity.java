/*
 * Shows a fixed guide to estimating food weight under a white toolbar. Only the text differs, and
 * the "page.type" extra chooses it.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;

/**
 * How to estimate a food's weight by hand, opened from a diet page ("page.type" "0" the monthly
 * plan's, "1" the camp's, whose portions are given for a camp day).
 */
public class EstimateFoodWeightActivity extends BaseActivity {

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.estimate_food_weight_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model7_estimate_title);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        ((TextView) findViewById(R.id.estimate_content)).setText(getString("1".equals(getIntent().getStringExtra("page.type"))
                ? R.string.model7_estimate_camp : R.string.model7_estimate_plan));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back arrow closes the page with the return animation, and the item is still passed
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
