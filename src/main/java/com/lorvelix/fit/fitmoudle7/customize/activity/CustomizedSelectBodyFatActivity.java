/*
 * Lets the user pick a body fat range from five image pages and passes the choice on in the
 * custom-info entity. initView builds a ViewPager sized from the screen width, whose side padding
 * leaves neighbouring pages partly visible. Both AlphaTransformer and a scroll listener set the
 * pages' alpha. The next button stores the range label of the current page and jumps to
 * Train06FitGoalActivity through CustomizeCommonMethods. A "finish.custom" string event closes the
 * screen.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.adapter.CustomViewPagerAdapter;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.widget.CustomizeCommonMethods;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CustomizedSelectBodyFatActivity extends BaseActivity {

    private CustomizeCommonMethods cMethods = null;
    private TrainCustomInfoEntity customInfoEntity;
    private CustomToolBar toolbar;
    private ViewPager viewPager;
    /**
     * Fraction of a page taken by the left padding. It shifts transformer positions so that the
     * centred page reads 0.
     */
    private float offsetValue;
    /**
     * Range labels in page order. The index of the current page picks the value that is saved.
     */
    private String[] values = new String[]{"10%-14%", "15%-19%", "20%-24%", "25%-30%", "31%-40%"};

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.customized_select_bodyfat_layout);
        EventBus.getDefault().register(this);
        initView();
        applyImmersive(true, toolbar);
    }

    private void initView(){
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.model7_004));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        cMethods = new CustomizeCommonMethods("0");

        customInfoEntity = (TrainCustomInfoEntity)getIntent().getSerializableExtra("custom_info_entity");
        // A missing extra gives a fresh entity, so setFat always has an object to write to.
        customInfoEntity = customInfoEntity == null ? new TrainCustomInfoEntity() : customInfoEntity;
        TextView next_btn = findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new FitAction(this));

        viewPager = findViewById(R.id.viewPager);
        // Pages are 0.466667 of the screen width and are centred by equal side padding. For
        // example, a 1080 px screen gives imgWidth 504, offsetpx 288 and offsetValue 288/504 ≈
        // 0.571.
        int imgWidth = (int) (BaseApplication.screenWidth * 0.466667);
        int offsetpx = (BaseApplication.screenWidth - imgWidth) / 2;
        offsetValue = (float) offsetpx  / imgWidth;
        viewPager.setPadding(offsetpx, 0, offsetpx, 0);
        // The gap between pages is 8% of the screen width, for example 86 px on a 1080 px screen.
        viewPager.setPageMargin((int) (BaseApplication.screenWidth*0.08));
        viewPager.setPageTransformer(true, new AlphaTransformer());
        viewPager.setOffscreenPageLimit(3);
        // userSex "0" selects the first image set and any other value selects the second. Both
        // sets have five images, matching values.
        int[] imgs = "0".equals(BaseApplication.userModel.userSex) ?
                new int[]{R.mipmap.fat_rate_m_one, R.mipmap.fat_rate_m_two,R.mipmap.fat_rate_m_three, R.mipmap.fat_rate_m_four, R.mipmap.fat_rate_m_five} :
                new int[]{R.mipmap.fat_rate_w_one, R.mipmap.fat_rate_w_two, R.mipmap.fat_rate_w_three, R.mipmap.fat_rate_w_four, R.mipmap.fat_rate_w_five} ;
        final ArrayList<View> viewList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.customized_select_bodyfat_item_layout, null);
            ImageView fat_rate_img = rootView.findViewById(R.id.fat_rate_img);
            ViewGroup.LayoutParams params = fat_rate_img.getLayoutParams();
            params.width = imgWidth;
            fat_rate_img.setImageResource(imgs[i]);
            TextView fat_rate_value = rootView.findViewById(R.id.fat_rate_value);
            fat_rate_value.setText(values[i]);
            viewList.add(rootView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.e("onPageScrolled--", "position-:" + position + "--positionOffset-:" + positionOffset);
                // As the offset grows, the current page fades from 0.4 toward 1 and the next page
                // from 0 toward 0.6. For example, an offset of 0.5 gives 0.7 and 0.3. The last
                // page has no next page, so it returns early.
                if(position == viewList.size() - 1){
                    return;
                }
                View childView1 = viewList.get(position);
                childView1.setAlpha(positionOffset * 0.6f + 0.4f);

                View childView2 = viewList.get(position + 1);
                childView2.setAlpha(positionOffset * 0.6f);
            }
        });
        viewPager.setAdapter(new CustomViewPagerAdapter(viewList));
        // Opens on the middle page, 20%-24%.
        viewPager.setCurrentItem(2);
    }

    @Override
    public void fitOnClick(View v) {
        if(v.getId() == R.id.next_btn){
            // Saves the label of the page in view.
            customInfoEntity.setFat(values[viewPager.getCurrentItem()]);
            cMethods.jumpActivity(this, customInfoEntity, Train06FitGoalActivity.class);
        }
        super.fitOnClick(v);
    }

    /**
     * Alpha is 1 for the centred page and falls linearly to 0.4 one page away, then stays at 0.4.
     * For example, currentPosition 0.5 gives 0.4 + 0.6 × 0.5 = 0.7.
     */
    class AlphaTransformer implements ViewPager.PageTransformer {
        float mMinAlpha = 0.40f;

        @Override
        public void transformPage(View page, float position) {

            // ViewPager positions count from the left padding edge, so the centred page would read
            // offsetValue. Subtracting it makes that page read 0.
            float currentPosition = position - offsetValue;

            if (currentPosition < -1f) {//最左边
                page.setAlpha(mMinAlpha);
            } else if (currentPosition <= 1f) { //[-1,1]
                if (currentPosition < 0f) { //[-1,0)
                    float factor = mMinAlpha + (1f - mMinAlpha) * (1f + currentPosition);
                    page.setAlpha(factor);
                } else { //[0,1]
                    float factor = mMinAlpha + (1f - mMinAlpha) * (1f - currentPosition);
                    page.setAlpha(factor);
                }
            } else { //最右边
                page.setAlpha(mMinAlpha);
            }
        }

    }

    @Subscribe
    public void onEventMainThread(String event){
        // Lets a later step in the flow close this screen.
        if("finish.custom".equals(event)){
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId()==android.R.id.home){
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with the exit animation. false is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
