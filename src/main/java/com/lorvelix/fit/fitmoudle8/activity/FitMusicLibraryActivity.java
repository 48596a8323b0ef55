/*
 * initLayout sets up the toolbar and views and starts the category request through PresenterImpl.
 * The presenter then calls showSkeletonView, followed by getDataSuccess or getDataFail, and each
 * of these manages the loading animation. A success rebuilds one row per category. Tapping a row
 * passes that category's id and a fresh scan of downloaded file names to the details screen. The
 * local-music row and the toolbar's home button are handled in fitOnClick and
 * onOptionsItemSelected.
 */
package com.lorvelix.fit.fitmoudle8.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.model.MusicCategoryModel;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.MusicCategoryReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.File;
import java.util.ArrayList;

/**
 * The music library: the music categories (each opens its music) and the music already on the
 * device. Opened from the Train tab, or from the music settings with the downloaded file names
 * ("download.music.list") and the course's recommended music ("default.url"); a category gets the
 * downloaded names as the music folder holds them.
 */
public class FitMusicLibraryActivity extends BaseActivity {

    private LinearLayout category_layout;
    private LottieAnimationView loader_icon;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.fit_music_library_layout);
        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.model8_music_library));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        category_layout = findViewById(R.id.category_layout);
        loader_icon = findViewById(R.id.loader_icon);
        findViewById(R.id.local_music_layout).setOnClickListener(new FitAction(this));
        // The first load goes through the retry method, so both paths send the same single
        // category request.
        onRefreshTryAgain();
    }

    @Override
    public void onRefreshTryAgain() {
        new PresenterImpl(this).getMusicCategoryList(this);
    }

    @Override
    public void showSkeletonView() {
        super.showSkeletonView();
        AnimationUtil.showLoadingUI(loader_icon);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // A null category list or another reformer type leaves the current rows untouched, but the
        // loader still closes.
        if (reformer instanceof MusicCategoryReformer && ((MusicCategoryReformer) reformer).lstMusicCategory != null) {
            // Cleared first so a retry replaces the rows rather than appending a second copy.
            category_layout.removeAllViews();
            // final so the anonymous click listener can read this row's category id.
            for (final MusicCategoryModel category : ((MusicCategoryReformer) reformer).lstMusicCategory) {
                View item = LayoutInflater.from(this).inflate(R.layout.music_category_item, category_layout, false);
                ((TextView) item.findViewById(R.id.category_name)).setText(category.categoryName);
                GlideUtils.loadImgByDefault(category.imageURL, R.mipmap.img_default, (ImageView) item.findViewById(R.id.category_img));
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(FitMusicLibraryActivity.this, FitMusicClassifyDetailsActivity.class);
                        intent.putExtra("categoryId", category.categoryId);
                        // Built when the row is tapped, not when the rows are built.
                        intent.putStringArrayListExtra("down.load.list", downloadedMusic());
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim(FitMusicLibraryActivity.this, 0);
                    }
                });
                category_layout.addView(item);
            }
        }
        AnimationUtil.closeInitLoadingUI(loader_icon);
        // The base class runs only after the rows are built and the loader is closed.
        super.getDataSuccess(reformer);
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    /**
     * The downloaded music's file names, read from the music folder each time a category opens: the
     * list the music settings passed is their own copy, without what a category downloaded since.
     */
    private ArrayList<String> downloadedMusic() {
        ArrayList<String> names = new ArrayList<>();
        // File.list returns null when the path is not a readable directory; the result is then an
        // empty list.
        String[] files = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME).list();
        if (files != null) {
            for (String file : files) {
                // Only names containing "&" count as downloaded music; other files in the folder
                // are skipped.
                if (file.contains("&")) names.add(file);
            }
        }
        return names;
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.local_music_layout) {
            startActivity(new Intent(this, FitLocalMusicActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        }
        // The base handler still runs for every click, including the local-music one.
        super.fitOnClick(v);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Handles the toolbar's home button; the call still falls through to the base handler
            // afterwards.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
