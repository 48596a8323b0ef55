/*
 * Splits editing between two views: ImageClipEditView shows the photo, its watermark layer and the
 * progress, while WatermarkFilterOperateView holds the watermark and filter choices. The operate
 * view's callbacks reach the clip view through this activity, and the clip view's callbacks
 * (sticker deleted, swipe to another filter) go back to the operate view. Each slow step turns the
 * progress on and its result turns it off. "next" composes the picture with the current watermark
 * index and hands its path to publishing through a static field.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.ImageClipEditView;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.WatermarkFilterOperateView;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter.FilterHandler;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 水印滤镜: the photo ("img.path") under a watermark (the workout's data ones when "course.info"
 * has a workout time) and one of eight filters; "next" draws them into a new picture and leads to
 * publishing it (FitnessPicPubRelease).
 */
public class WatermarkFilterEditActivity extends BaseActivity implements WatermarkFilterOperateView.WatermarkListener,
        FilterHandler.FilterListener, ImageClipEditView.OnOrdinaryWMDelListener, ImageClipEditView.OnFilterChangeListener {
    private ImageClipEditView clipEditView;
    private WatermarkFilterOperateView operateView;
    /**
     * Filter names by type; onFilterSuccess indexes this array with the filter type, so types must
     * run from 0 to 7.
     */
    private String[] filterNames;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.watermark_filter_edit);
        String strImgPath = getIntent().getStringExtra("img.path");
        CoursePhotoData photoData = (CoursePhotoData) getIntent().getSerializableExtra("course.info");
        FitAction click = new FitAction(this);
        findViewById(R.id.back_layout).setOnClickListener(click);
        findViewById(R.id.next_btn).setOnClickListener(click);
        filterNames = new String[]{getString(R.string.model2_010), getString(R.string.model2_011), getString(R.string.model2_012), getString(R.string.model2_013),
                getString(R.string.model2_014), getString(R.string.model2_015), getString(R.string.model2_016), getString(R.string.model2_017)};
        // The clip view gets null for the workout time when there is no course info.
        clipEditView = ((ImageClipEditView) findViewById(R.id.clip_edit_view)).initElementUI(this, click, this, this, photoData == null ? null : photoData.strMoveTime);
        operateView = ((WatermarkFilterOperateView) findViewById(R.id.operate_view)).initElementUI(this, click, this, this);
        // the posters' watermarks (S/getPoster) are not asked for: only the data ones are offered
        operateView.initWatermarkFilter(null);
        // First shows the unfiltered photo by path, with no bitmap and type 0.
        clipEditView.showChoiceImage(strImgPath, null, 0, 0);
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.back_layout) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.watermark_layout) {
            // true shows the watermark choices, false the filter ones.
            operateView.checkWatermarkOrFilter(true);
        } else if (id == R.id.filter_layout) {
            operateView.checkWatermarkOrFilter(false);
        } else if (id == R.id.watermark_inverse || id == R.id.watermark_img) {
            operateView.watermarkFlip();
        } else if (id == R.id.next_btn) {
            // Turned off in the callback before the path is checked, so a failed compose also
            // hides it.
            clipEditView.setProShowStatus(true);
            // Read at tap time, before composing starts.
            final String imgType = operateView.getImgType();
            clipEditView.synthesisNewImg(strPath -> {
                clipEditView.setProShowStatus(false);
                if (StringUtils.isNull(strPath)) return;
                // Set before startActivity, because FitnessPicPubRelease reads it in initLayout.
                FitnessPicPubRelease.strImgPath = strPath;
                Intent intent = new Intent(this, FitnessPicPubRelease.class);
                intent.putExtra("course.info", getIntent().getSerializableExtra("course.info"));
                intent.putExtra("img.type", imgType);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(this, 0);
                finish();
            }, operateView.getWmCurIndex());
        }
    }

    @Override
    public void onWMExecuteFinish(Bitmap bitmap, boolean isImgUrlType) {
        clipEditView.setProShowStatus(false);
        // A network watermark and a data watermark go to different setters.
        if (isImgUrlType) {
            clipEditView.setWMImgByNetwork(bitmap);
        } else {
            clipEditView.setDataWMImg(bitmap);
        }
    }

    @Override
    public void onWMLoading() {
        clipEditView.setProShowStatus(true);
    }

    @Override
    public void onWMCancel() {
        clipEditView.setProShowStatus(false);
        // Cancelling also removes the data watermark.
        clipEditView.setDataWMImg(null);
    }

    @Override
    public void onOrdinaryWMDel() {
        // -1 marks no watermark as selected, and the next compose receives that value.
        operateView.setWmCurIndex(-1);
    }

    @Override
    public void startLoading() {
        clipEditView.setProShowStatus(true);
    }

    /** A filter done: the photo shows it, its button is marked and its name flashes. */
    @Override
    public void onFilterSuccess(Bitmap bitmap, int type, int useType) {
        clipEditView.setProShowStatus(false);
        // Shows the filtered bitmap in place of a path.
        clipEditView.showChoiceImage(null, bitmap, type, useType);
        operateView.setCurFilterSelectorBg(type);
        clipEditView.filterSwitchHint(filterNames[type]);
    }

    /** The photo swiped to another filter. */
    @Override
    public void onFilterChange(int curIndex, int lastIndex) {
        // Runs the filter for the new index through the operate view's filter handler.
        operateView.getFilterHandler().updFilterProStatus(curIndex, 1).execute();
    }

    @Override
    protected void onDestroy() {
        // Frees the operate view's memory before the activity goes.
        operateView.clearMemory();
        super.onDestroy();
    }
}
