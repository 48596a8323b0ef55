package com.lorvelix.fit.business.fitness_pictures.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.CameraOpeElementView;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.CameraPreviewView;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.CameraSurfaceViewNew;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.CameraTakePicView;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.util.CameraInterface;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.fitmoudle2.camera.activity.WatermarkFilterEditActivity;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 类名：Camera照相的Activity
 */
public class CameraActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener,
        CameraInterface.CamOpenOverCallback, CameraInterface.OnReadyPreviewListener {
    /**
     * The generated ViewBinder assigns these fields directly, so they must stay non-private.
     * ButterKnife.unbind in onDestroy sets them back to null.
     */
    @Bind(R.id.take_pic_element_layout)
    CameraTakePicView takePicView;
    @Bind(R.id.camera_element_layout)
    CameraOpeElementView opeElementView;
    @Bind(R.id.surfaceView)
    CameraSurfaceViewNew surfaceView;
    @Bind(R.id.preview_area)
    CameraPreviewView previewView;
    @Bind(R.id.cover_plate)
    View cover_plate;

    /**
     * True while a focus animation runs. onTouch ignores taps until onFocusAnimFinish clears it.
     */
    private boolean focusFlg = false;
    private static final int PICK_PHOTO = 1;
    private String strMoveTime, strTrainName, strTrainInfo;
    private String planId, individualId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.camera);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Without it, onEventMainThread never receives the
        // close event.
        EventBus.getDefault().register(this);
        // 初始化页面UI
        initElementUI();
    }

    protected void onResume() {
        super.onResume();
        hideVirtualButtons();
        // The cover plate hides the surface until cameraHasOpened fades it out, so nothing shows
        // while the camera opens.
        cover_plate.setVisibility(View.VISIBLE);
        try {
            // The camera is opened on a worker thread. This activity is the CamOpenOverCallback
            // that doOpenCamera reports to.
            new Thread() {
                public void run() {
                    CameraInterface.getInstance(null, null).doOpenCamera(CameraActivity.this);
                    // Every resume records the front camera as the current position, and
                    // doTakePicture later reads that position.
                    surfaceView.setCameraPosition(Camera.CameraInfo.CAMERA_FACING_FRONT);
                }
            }.start();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        if (takePicView != null) {
            takePicView.showAlbumImg(this);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close_layout:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            case R.id.flip_layout:
                // 摄像头切换
                surfaceView.switchCamera(cover_plate);
                break;
            case R.id.flash_lamp_layout:
                //闪光灯切换
                surfaceView.flashLamp(opeElementView.getFlashLampImg());
                break;
            case R.id.album_image:
                // The album opens only when checkImgIsExist reports an image: the phone's album
                // picks one, and onActivityResult hands it to the editor.
                if (takePicView.checkImgIsExist()) {
                    startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), PICK_PHOTO);
                    AnimationUtil.pageJumpAnim(this, 0);
                }
                break;
            case R.id.take_picture_btn:
                // The button tag is the busy marker. It is set to "take.pic.ing" here and cleared
                // in onTakeSuccess and onPause, so a tap during a capture does not start another.
                if (takePicView != null && StringUtils.isNull(String.valueOf(takePicView.getTake_picture_btn().getTag()))) {
                    takePicView.getTake_picture_btn().setTag("take.pic.ing");
                    dialog.createProgressDialog(CameraActivity.this, getResources().getString(R.string.wait_hint));
                    CameraInterface.getInstance(new CameraInterface.TakeListener() {
                        @Override
                        public void onTakeSuccess(final String strImgPath) {
                            takePicView.getTake_picture_btn().setTag(null);
                            // An empty path means no image was produced. Only the progress dialog
                            // is closed, and the camera screen stays.
                            if (StringUtils.isNull(strImgPath)) {
                                dialog.closeDialog();
                            } else {
                                // Closing the dialog and starting the editor touch the UI, so they
                                // run on the main thread.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.closeDialog();
                                        Intent intent = new Intent(CameraActivity.this, WatermarkFilterEditActivity.class);
                                        intent.putExtra("img.path", strImgPath);
                                        //全部路径集合
                                        ArrayList<String> imageList = new ArrayList<>();
                                        // The editor takes a list of paths. A capture gives one
                                        // entry at index 0, which matches "click.position".
                                        imageList.add(strImgPath);
                                        intent.putExtra("cur.all.image.path", imageList);
                                        intent.putExtra("click.position", 0);
                                        intent.putExtra("jump.flg", "camera.jump");
                                        intent.putExtra("move.time", strMoveTime);
                                        intent.putExtra("train.name", strTrainName);
                                        intent.putExtra("train.info", strTrainInfo);
                                        intent.putExtra("plan.id", planId);
                                        intent.putExtra("individual.id", individualId);
                                        startActivity(intent);
                                        AnimationUtil.pageJumpAnim(CameraActivity.this, 0);
                                    }
                                });
                            }

                        }
                    }, null).doTakePicture(surfaceView.getCameraPosition(), this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, WatermarkFilterEditActivity.class);
            intent.putExtra("img.path", ImageUtils.callBackChoiceImgPath(this, data.getData()));
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Returning true below consumes ACTION_DOWN, which Android requires before
                // ACTION_UP reaches this listener. Only ACTION_UP starts the focus animation and
                // autofocus.
                if (!focusFlg) {
                    focusFlg = true;
                    // 聚焦动画展示
                    previewView.focusImgAnim(new CameraPreviewView.OnFocusAnimListener() {
                        @Override
                        public void onFocusAnimFinish() {
                            focusFlg = false;
                        }
                    }, event.getX(), event.getY());

                    // 对焦
                    surfaceView.autoFocusAction(previewView.getFocusImg(), event.getX(), event.getY());
                }
                break;
        }
        return true;
    }

    //初始化页面UI
    private void initElementUI() {
        dialog = new DialogManager();
        takePicView.setEleLayoutParams(this, this).showAlbumImg(this);
        opeElementView.setEleLayoutParams(this, this);
        surfaceView.initCameraElement(this);
        previewView.setOnTouchListener(this);
        // Missing extras leave these fields null, and they are forwarded as-is to both album
        // screens.
        if (getIntent() != null) {
            strMoveTime = getIntent().getStringExtra("move.time");
            strTrainName = getIntent().getStringExtra("train.name");
            strTrainInfo = getIntent().getStringExtra("train.info");
            planId = getIntent().getStringExtra("plan.id");
            individualId = getIntent().getStringExtra("individual.id");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the exit animation, and the key is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressWarnings("SameReturnValue")
    @Subscribe
    public void onEventMainThread(String event) {
        // Every String posted on the default EventBus arrives here. Only "jump.fitness.pic" closes
        // the screen.
        if ("jump.fitness.pic".equals(event)) {
            finish();
        }
    }

    protected void onPause() {
        super.onPause();
        // The camera is released on every pause and reopened in onResume.
        CameraInterface.getInstance(null, null).doStopCamera();
        // Clears the busy marker so a capture cut short by the pause does not leave the shutter
        // button blocked.
        takePicView.getTake_picture_btn().setTag(null);
        if (dialog != null) {
            dialog.closeDialog();
        }
        // Shows the cover again so the next resume starts hidden until cameraHasOpened.
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                cover_plate.setVisibility(View.VISIBLE);
            }
        }, 200);
    }

    protected void onDestroy() {
        takePicView = null;
        opeElementView = null;
        surfaceView = null;
        previewView = null;
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 回调函数：当相机打开完成后需要进行的UI操作
     */
    public void cameraHasOpened(String type) {
        // Type "1" closes the screen. Any other value is treated as a successful open.
        if ("1".equals(type)) {
            finish();
        } else {
            // Views are touched here, and this callback may arrive on the worker thread that
            // started the open, so the work is posted to the main thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Animation cameraAlpha = AnimationUtils.loadAnimation(CameraActivity.this, R.anim.alpha_camera);
                    cover_plate.setAnimation(cameraAlpha);
                    cover_plate.setVisibility(View.INVISIBLE);
                    // The preview starts with this activity as OnReadyPreviewListener, so
                    // initSurfaceView receives the preview size.
                    SurfaceHolder holder = surfaceView.getSurfaceHolder();
                    int initHeight = CompDeviceInfoUtils.getHasVirtualKey(CameraActivity.this);
                    //打开预览
                    CameraInterface.getInstance(null, CameraActivity.this).doStartPreview(holder, initHeight);
                }
            });
        }
    }

    @Override
    public void initSurfaceView(int height, int width) {
        // Called back once the preview size is known. It applies that size to the surface layout.
        surfaceView.setPreViewLayoutParams(height, width);
    }

    @SuppressLint("NewApi")
    private void hideVirtualButtons() {
        // SYSTEM_UI_FLAG_IMMERSIVE exists from KitKat (API 19) on, so older releases keep the
        // navigation bar. The system drops these flags when the user reveals the bars, so they are
        // reapplied on each resume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
}
