/*
 * Shows the user's medals in a list under a collapsing image header. initLayout builds the views,
 * then asks MinePresenterImpl for the medals, and the presenter answers through getDataSuccess or
 * getDataFail, which fill the RecyclerView and close the Lottie loader. headHigh, computed in
 * init, is shared with onOffsetChanged, which uses it to detect full collapse and switch between
 * the floating back button and the toolbar's title and icon. Tapping a medal opens
 * Mine03MedalDetailsActivity, while the back controls finish the screen with the same exit
 * animation.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.adapter.Mine02FragmentMedalAdapter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetMedalReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class Mine02FragmentMedalActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, Mine02FragmentMedalAdapter.medalOnClickListener{
    private Mine02FragmentMedalAdapter adapter;
    private ImageView img_back;
    private Toolbar toolbar;
    private int headHigh = 0;
    private CollapsingToolbarLayout collapsingToolbar;
    private RecyclerView list_view;
    private LottieAnimationView loader_icon;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine02_fragment_medal);
        init();
        // init runs first so that list_view and loader_icon exist before the presenter's callbacks
        // use them.
        new MinePresenterImpl(this).getMedalSuccess(this);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        // The loader is shown only while no adapter exists, so a later reload keeps the existing
        // list on screen.
        if (adapter == null){
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    private void init() {
        ImageView headerBgImg = findViewById(R.id.headr_bg_img);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // Scale the header to the screen width while keeping the image's aspect ratio
        headHigh = BaseApplication.screenWidth* headerBgImg.getDrawable().getIntrinsicHeight()/ headerBgImg.getDrawable().getIntrinsicWidth();
        // With a 1080 px screen and a 750x400 drawable, headHigh is 1080*400/750 = 576;
        // multiplying before the integer division keeps precision. The image and the app bar both
        // take this width and height.
        headerBgImg.setLayoutParams(new CollapsingToolbarLayout.LayoutParams(BaseApplication.screenWidth, headHigh));
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(BaseApplication.screenWidth, headHigh));
        // Registers this activity so onOffsetChanged receives every scroll offset of the app bar.
        appBarLayout.addOnOffsetChangedListener(this);

        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(getString(R.string.model10_063));
        collapsingToolbar.setExpandedTitleColor(getResources().getColor(R.color.color_1d2023));
        collapsingToolbar.setCollapsedTitleTextAppearance(R.style.collapsingToolbar_title);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new FitAction(this));

        toolbar = findViewById(R.id.toolbar_layout);
        toolbar.setTitle(R.string.model10_063);
        toolbar.setTitleTextColor(Color.BLACK);
        toolbar.setBackgroundResource(R.color.transparent);
        setSupportActionBar(toolbar);
        // setSupportActionBar must come first, or getSupportActionBar would not return this
        // toolbar's action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                AnimationUtil.pageJumpAnim(Mine02FragmentMedalActivity.this,1);
            }
        });

        list_view = findViewById(R.id.list_view);
        loader_icon = findViewById(R.id.loader_icon);
    }

    @Override
    public <T> void getDataSuccess(T mReformer) {
        // The unchecked cast assumes the presenter always delivers a GetMedalReformer; any other
        // type throws ClassCastException here.
        GetMedalReformer reformer = (GetMedalReformer) mReformer;
        if (reformer != null){
            // The first result creates the adapter and layout manager; later results swap the list
            // into the same adapter and redraw all rows.
            if (adapter == null){
                adapter = new Mine02FragmentMedalAdapter(this,reformer.list);
                adapter.setListener(this);
                list_view.setLayoutManager(new LinearLayoutManager(this));
                list_view.setAdapter(adapter);
            }else {
                adapter.setList(reformer.list);
                adapter.notifyDataSetChanged();
            }
            // The loader is closed only for a non-null result, whereas getDataFail closes it
            // unconditionally.
            AnimationUtil.closeInitLoadingUI(loader_icon);
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.img_back){
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
    }

    @Override
    public void medalOnClick(View v, MedalModel medalModel, int clickType) {
        if (medalModel.isLight && v.getId() == R.id.img_back){
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        // The click type and the medal travel as the extras "type" and "model", which the detail
        // screen reads back.
        Intent intent = new Intent(this,Mine03MedalDetailsActivity.class);
        intent.putExtra("type",clickType);
        intent.putExtra("model",medalModel);
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this,0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, yet the method returns false for every key and never calls the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            AnimationUtil.pageJumpAnim(this,1);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed: show the toolbar title and navigation icon instead of the floating back button
        if (Math.abs(verticalOffset) == Math.abs(headHigh - toolbar.getHeight())){
            // With headHigh 576 and a 168 px toolbar, this branch runs only at offset -408, the
            // fully collapsed position.
            collapsingToolbar.setTitle(getString(R.string.model10_063));
            toolbar.setNavigationIcon(R.mipmap.comm_btn_back_b);
            img_back.setVisibility(View.INVISIBLE);
        }else if (verticalOffset == 0){
            // An offset of 0 means fully expanded, so only the floating back button is visible and
            // the title is cleared.
            img_back.setVisibility(View.VISIBLE);
            collapsingToolbar.setTitle("");
            toolbar.setNavigationIcon(null);
        }else {
            // Every intermediate offset hides both back controls and clears the title, so neither
            // shows mid-scroll.
            img_back.setVisibility(View.INVISIBLE);
            collapsingToolbar.setTitle("");
            toolbar.setNavigationIcon(null);
        }
    }
}
