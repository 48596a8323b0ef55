/*
 * Runs the camera screen around the shared CameraHandler: the preview starts in onResume and stops
 * in onPause, the shutter takes one picture at a time, and the clip view turns the shot into an
 * image path. The current mode comes from the intent or the pager and decides both the clip box
 * and the body direction that edit stores. An album pick skips the shutter and the clip view and
 * reaches edit through onActivityResult; either way edit opens the watermark screen and finishes
 * this one.
 */
package com.lorvelix.fit.fitmoudle2.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.NewCameraBottomView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.NewCameraSurfaceView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.NewCameraTitleView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.OnCameraChangeListener;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.OnSetSurSizeListener;
import com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview.AlbumImageClipView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 相机: body photos (mode 0, "is.open.camera" 0: whole, front, side or back) or square check-in
 * photos (mode 1, which can also pick one from the phone's album). The shot goes on to the
 * watermarks and filters (WatermarkFilterEditActivity) with the workout of "course.info".
 */
public class CameraActivity extends BaseActivity implements CameraHandler.OnCameraStatusListener, OnSetSurSizeListener, OnCameraChangeListener {
    /**
     * Request code that matches the album pick to its result in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    private NewCameraSurfaceView surfaceView;
    private NewCameraTitleView titleView;
    private NewCameraBottomView bottomView;
    private AlbumImageClipView clipView;
    /**
     * 0 for a body photo, anything else a check-in photo; the shutter callback and edit both read
     * it.
     */
    private int mode;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.camera_activity);
        FitAction click = new FitAction(this);
        surfaceView = findViewById(R.id.surface_view);
        surfaceView.initElement(this);
        clipView = findViewById(R.id.clip_view);
        titleView = ((NewCameraTitleView) findViewById(R.id.camera_title)).initElement(click, this);
        bottomView = ((NewCameraBottomView) findViewById(R.id.camera_bottom)).initElement(click, this, this);
        // A missing extra gives 0, a body photo.
        mode = getIntent().getIntExtra("is.open.camera", 0);
        // The views are set for the starting mode before the pager is moved to the same page (0
        // left, 1 right).
        onCameraChange(mode);
        bottomView.getViewpager().setCurrentItem(mode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only this call passes the activity as status and size listener; the other calls in this
        // class pass null.
        CameraHandler.getInstance(this, this).doStartPreview(this, surfaceView.getSurfaceHolder());
    }

    @Override
    protected void onPause() {
        // Stopped on each pause and restarted by onResume, so coming back from the album picker
        // reopens the preview.
        CameraHandler.getInstance(null, null).doStopPreview();
        super.onPause();
    }

    @Override
    public void fitOnClick(final View v) {
        int id = v.getId();
        if (id == R.id.close_layout) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.flip_layout) {
            // The camera position is read again when the shot is handed to the clip view, so it
            // reflects this switch.
            CameraHandler.getInstance(null, null).switchCamera(this, surfaceView.getSurfaceHolder());
        } else if (id == R.id.flash_lamp_layout) {
            titleView.flashLamp();
        } else if (id == R.id.view_click_left) {
            bottomView.getViewpager().setCurrentItem(0);
        } else if (id == R.id.view_click_right) {
            bottomView.getViewpager().setCurrentItem(1);
        } else if (id == R.id.whole_layout || id == R.id.positive_layout || id == R.id.profile_layout || id == R.id.opposite_layout) {
            bottomView.changeBodyStatus(v);
        } else if (id == R.id.album_image) {
            startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
        } else if (id == R.id.take_picture_btn && v.getTag() == null) {
            // one shot at a time
            v.setTag("taking");
            // The tag is cleared only when the shot fails or the clip view returns a path, so taps
            // in between fall through; the result is moved to the UI thread before any view is
            // touched.
            CameraHandler.getInstance(null, null).doTakePicture(data -> runOnUiThread(() -> {
                // No picture data: the button is freed and an error toast is shown.
                if (data == null) {
                    v.setTag(null);
                    ToastUtils.makeToast(this, getString(R.string.model2_048));
                    return;
                }
                // Gets the data, the camera position at this moment and the mode; once a path
                // comes back, edit finishes this activity.
                clipView.imgHandler(imagePath -> {
                    v.setTag(null);
                    edit(imagePath);
                }, this, data, CameraHandler.getInstance(null, null).getCameraPosition(), mode);
            }), v, this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without a URI leaves the camera open.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            edit(ImageUtils.callBackChoiceImgPath(this, data.getData()));
        }
    }

    /** The photo goes on to its watermark and filter; a body photo keeps its direction. */
    private void edit(String imagePath) {
        if (StringUtils.isNull(imagePath)) return;
        // Passed through a static field rather than the intent, since FitnessPicPubRelease reads
        // it two screens later; mode 0 stores the chosen direction, any other mode "-1".
        FitnessPicPubRelease.bodyDirection = mode == 0 ? bottomView.getCurModelType() : "-1";
        Intent intent = new Intent(this, WatermarkFilterEditActivity.class);
        intent.putExtra("img.path", imagePath);
        intent.putExtra("course.info", getIntent().getSerializableExtra("course.info"));
        startActivity(intent);
        AnimationUtil.pageJumpAnim(this, 0);
        // Finishing here means backing out of the editor does not return to the camera.
        finish();
    }

    @Override
    public void onCameraChange(int cameraChange) {
        mode = cameraChange;
        bottomView.onCameraChangeUI(cameraChange);
        titleView.onCameraChangeTitleUI(cameraChange);
        // the square of a check-in photo
        clipView.setVisibility(cameraChange == 0 ? View.INVISIBLE : View.VISIBLE);
        if (cameraChange != 0) bottomView.showAlbumImg(this);
    }

    @Override
    public void onOpenSuccess() {
    }

    @Override
    public void onOpenError() {
        // The error toast is posted to the UI thread, as the handler may report from another
        // thread.
        runOnUiThread(() -> ToastUtils.makeToast(this, getString(R.string.model2_049)));
    }

    @Override
    public void onSetSurSize(int width, int height) {
        surfaceView.setPreLayoutParams(width, height);
    }
}
