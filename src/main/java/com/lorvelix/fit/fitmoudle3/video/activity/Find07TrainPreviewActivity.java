/*
 * Shows a swipe-to-close preview of a training plan's actions, one action per page, with a muted
 * looping video, the action name, a description/common-errors tab pair, a muscle image and
 * previous/next buttons. initLayout reads the plan and the starting action from the intent, builds
 * the action list with Video01Presenter and fills the first page through setDataForPage. Playback
 * needs both a Surface, created in onSurfaceTextureAvailable, and the current mActionModel, so
 * openVideo is called from both places and only starts once the surface exists. Each page change
 * or surface loss releases the previous MediaPlayer, so one player at most is held.
 */
package com.lorvelix.fit.fitmoudle3.video.activity;

import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.LockableScrollView;
import com.lorvelix.fit.fitmoudle.widget.PreviewContentLayout;
import com.lorvelix.fit.fitmoudle.widget.SlidingFinishLayout;
import com.lorvelix.fit.fitmoudle3.video.R;
import com.lorvelix.fit.fitmoudle3.video.common.TrainVideoDownLoadTool;
import com.lorvelix.fit.fitmoudle3.video.presenter.Video01Presenter;
import com.lorvelix.fit.fitmoudle3.video.widget.videoplayer.CustomTextureView;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

/**
 * 训练详情 - 预览页面
 */
public class Find07TrainPreviewActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener,
        TextureView.SurfaceTextureListener {
    /**
     * Intent extra keys: a serialized PlanReformer, an int orientation for the guide overlay, and
     * the serialized ActionModel that picks the first page.
     */
    public static final String INTENT_REFORMER = "intent.planModel";
    public static final String INTENT_ORIENTATION = "intent.orientation";
    public static final String INTENT_CURRENT_ACTIONMODEL = "intent.current.actionModel";
    private TextureView video_view;
    private Surface surface;
    private SlidingFinishLayout slidingFinishLayout;
    private LockableScrollView scrollView;
    private RelativeLayout close_layout;
    private TextView act_cur_index, all_act_count, act_name, muscleTipsHint, detailedDescription, frequentFault;
    private LinearLayout lastActLayout, nextActLayout;
    private TextView last_act_btn, next_act_btn;
    private View v_blind_flange;
    private ProgressBar loader_icon;
    private PreviewContentLayout commentLayout;
    private MediaPlayer mediaPlayer;
    private RelativeLayout detailed_description_content_layout;
    private ImageView muscleImg;
    private PlanModel planModel;
    private ActionModel mActionModel;
    private ArrayList<ActionModel> actionModelArrayList;
    /**
     * Position in actionModelArrayList of the shown action; setDataForPage only renders when it
     * lies in 0..size-1.
     */
    private int currentIndex;
    /**
     * Read from the intent with a default of 1; only 0 selects the landscape guide key.
     */
    int orientation;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        CompDeviceInfoUtils.getDeviceWidthHeight(this);
        setContentView(R.layout.find07_train_preview);
        bindView();

        slidingFinishLayout.setOnSlidingFinishListener(() -> {
            finish();
            AnimationUtil.pagePopNotAnim(Find07TrainPreviewActivity.this);
        });
        slidingFinishLayout.setTouchView(scrollView);
        // When the extra is absent this is 1, so the portrait guide key is used.
        orientation = getIntent().getIntExtra(INTENT_ORIENTATION, 1);
        // Runs before the data checks, so the guide can appear even when the page ends up empty.
        showGuideView();
        PlanReformer planModel = (PlanReformer) getIntent().getSerializableExtra(INTENT_REFORMER);
        // On these early returns the close, previous and next listeners and the surface listener
        // are never attached, so only swipe-to-finish and the back key still leave the page.
        if (planModel == null) return;
        this.planModel = planModel._individualInfo;
        if (this.planModel == null) return;
        this.mActionModel = (ActionModel) getIntent().getSerializableExtra(INTENT_CURRENT_ACTIONMODEL);
        // The starting page is the action's indexWithOutRest, which is used directly as a position
        // in the list built below.
        this.currentIndex = this.mActionModel.indexWithOutRest;
        this.actionModelArrayList = new Video01Presenter().actionPreview(this.planModel);
        if (actionModelArrayList == null) return;
        close_layout.setOnClickListener(new FitAction(this));
        lastActLayout.setOnClickListener(new FitAction(this));
        nextActLayout.setOnClickListener(new FitAction(this));
        // Registered only after the list exists, so onSurfaceTextureAvailable can rely on
        // mActionModel being set.
        video_view.setSurfaceTextureListener(this);
        setDataForPage();
    }

    private void bindView() {
        slidingFinishLayout = findViewById(R.id.slidingFinishLayout);
        slidingFinishLayout.setBgShadow(true);
        video_view = (CustomTextureView) findViewById(R.id.video_view);
        v_blind_flange = findViewById(R.id.v_blind_flange);
        loader_icon = findViewById(R.id.loader_icon);
        close_layout = findViewById(R.id.close_layout);
        act_cur_index = findViewById(R.id.act_cur_index);
        all_act_count = findViewById(R.id.all_act_count);
        lastActLayout = findViewById(R.id.last_act_layout);
        last_act_btn = findViewById(R.id.last_act_btn);
        nextActLayout = findViewById(R.id.next_act_layout);
        next_act_btn = findViewById(R.id.next_act_btn);
        scrollView = findViewById(R.id.scrollview);
        act_name = findViewById(R.id.act_name);
        muscleTipsHint = findViewById(R.id.muscle_tips_hint);
        muscleImg = findViewById(R.id.muscle_img);
        detailedDescription = findViewById(R.id.detailed_description);
        frequentFault = findViewById(R.id.frequent_fault);
        detailed_description_content_layout = findViewById(R.id.detailed_description_content_layout);
        // The description tab starts selected, matching what setDataForPage resets on every page.
        detailedDescription.setSelected(true);
        frequentFault.setSelected(false);
        // Reads mActionModel at click time, so the tab always refers to the page currently shown;
        // muscle views return only if that action has an image.
        detailedDescription.setOnClickListener(v -> {
            detailedDescription.setSelected(true);
            frequentFault.setSelected(false);
            if (StringUtils.isNull(mActionModel.muscleImage)) {
                muscleTipsHint.setVisibility(View.GONE);
                muscleImg.setVisibility(View.GONE);
            } else {
                muscleTipsHint.setVisibility(View.VISIBLE);
                muscleImg.setVisibility(View.VISIBLE);
            }
            commentLayout.setContents(mActionModel.lstComment, true);
        });
        // The errors tab always hides the muscle hint and image and passes false to setContents,
        // while the description tab passes true.
        frequentFault.setOnClickListener(v -> {
            detailedDescription.setSelected(false);
            frequentFault.setSelected(true);
            muscleTipsHint.setVisibility(View.GONE);
            muscleImg.setVisibility(View.GONE);
            commentLayout.setContents(mActionModel.lstError, false);
        });
        // Bound after the listeners are created; this is safe because the listeners only touch
        // commentLayout when clicked.
        commentLayout = findViewById(R.id.comment_layout);
    }

    @Override
    public void fitOnClick(View view) {
        int id = view.getId();
        if (id == R.id.close_layout) {
            finish();
            AnimationUtil.pagePopAnim(Find07TrainPreviewActivity.this, 1);
        } else if (id == R.id.last_act_layout) {
            // The previous and next layouts are hidden at the ends of the list, and setDataForPage
            // ignores out-of-range indexes anyway. If one is reached, the page stays unchanged
            // while currentIndex keeps the new value.
            currentIndex = currentIndex - 1;
            setDataForPage();
        } else if (id == R.id.next_act_layout) {
            currentIndex = currentIndex + 1;
            setDataForPage();
        }
    }

    public void setDataForPage() {
        // Scrolls back to the top even when the index check below rejects the page.
        scrollView.fullScroll(View.FOCUS_UP);
        // An empty list fails this check for every index, so nothing is ever rendered.
        if (currentIndex < 0 || currentIndex > actionModelArrayList.size() - 1) return;
        this.mActionModel = actionModelArrayList.get(currentIndex);
        //初始化数据
        loader_icon.setVisibility(View.VISIBLE);
        v_blind_flange.setVisibility(View.VISIBLE);
        detailedDescription.setSelected(true);
        frequentFault.setSelected(false);
        detailed_description_content_layout.setVisibility(View.VISIBLE);
        //动作名称
        act_name.setText(mActionModel.actionName);
        //动作描述和常见易错点
        if (detailedDescription.isSelected()) {
            commentLayout.setContents(mActionModel.lstComment, true);
        } else {
            commentLayout.setContents(mActionModel.lstError, false);
        }
        //肌肉图片
        GlideUtils.loadImgByAdjust(mActionModel.muscleImage, R.mipmap.img_default, muscleImg);
        if (StringUtils.isNull(mActionModel.muscleImage)) {
            muscleTipsHint.setVisibility(View.GONE);
            muscleImg.setVisibility(View.GONE);
        } else {
            muscleTipsHint.setVisibility(View.VISIBLE);
            muscleImg.setVisibility(View.VISIBLE);
        }
        //索引
        act_cur_index.setText(String.valueOf(currentIndex + 1));
        all_act_count.setText("/" + actionModelArrayList.size());
        //上一个动作
        if (currentIndex == 0) {
            lastActLayout.setVisibility(View.GONE);
        } else {
            lastActLayout.setVisibility(View.VISIBLE);
            //上一个动作的名称
            last_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest - 1).actionName);
        }
        //下一个动作
        if (currentIndex == actionModelArrayList.size() - 1) {
            nextActLayout.setVisibility(View.GONE);
        } else {
            nextActLayout.setVisibility(View.VISIBLE);
            //下一个动作的名称
            next_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest + 1).actionName);
        }
        // With no video URL the loader is left showing and the method returns before the errors
        // tab is updated and before openVideo runs.
        if (StringUtils.isNull(mActionModel.actionVideoURL)) {
            loader_icon.setVisibility(View.VISIBLE);
            return;
        }
        // INVISIBLE rather than GONE keeps the tab row's space when the action has no common
        // errors.
        findViewById(R.id.find07_train_preview_tab).setVisibility(mActionModel.lstError == null || mActionModel.lstError.size() == 0 ? View.INVISIBLE : View.VISIBLE);
        //打开视频
        openVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeScreenOrientation();
    }

    private void changeScreenOrientation() {
        // Landscape goes full screen and keeps scrolling, as the video stays in its block. Portrait
        // restores the window flags and enables scrolling again. Other orientation values change
        // nothing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            scrollView.setScrollingEnabled(true);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            scrollView.setScrollingEnabled(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pagePopAnim(Find07TrainPreviewActivity.this, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        this.surface = new Surface(surface);
        openVideo();
        LogUtils.d("预览:", "onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        LogUtils.d("预览:", "onSurfaceTextureSizeChanged");
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.d("预览:", "onSurfaceTextureDestroyed");
        releaseMediaPlayer();
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Shows the ViewStub guide once per orientation key: it appears while no value is stored under
     * the key in the "tbl_train_preview_guide" table, and tapping it hides it and stores a value
     * so it is skipped next time.
     */
    private void showGuideView() {
        String key = "";
        // 0 表示横屏
        if (orientation == 0) {
            key = "key_train_preview_guide_landscape";
        } else {
            key = "key_train_preview_guide_portrait";
        }
        if (StringUtils.isNull(PreferencesTools.getValueToKey("tbl_train_preview_guide", key))) {
            View view = ((ViewStub) findViewById(R.id.guide_layout)).inflate();
            // A copy is needed because key is reassigned above, so the lambda cannot capture it
            // directly.
            String finalKey = key;
            view.setOnClickListener(v -> {
                view.setVisibility(View.GONE);
                PreferencesTools.saveValueToTable("tbl_train_preview_guide", finalKey, "preview.guide");
            });
        }
    }

    /**
     * Needs a surface; without one it returns, and onSurfaceTextureAvailable calls it again later.
     * Any earlier player is released first, then a new one plays a downloaded copy of the video if
     * there is one, otherwise the URL itself.
     */
    private void openVideo() {
        if (surface == null) return;
        releaseMediaPlayer();
        String videoPath;
        if (TrainVideoDownLoadTool.checkVideoExists(TrainVideoDownLoadTool.convertTrainName(), mActionModel.actionVideoURL)) {
            videoPath = TrainVideoDownLoadTool.getAlbumTrainPath(mActionModel.actionVideoURL);
        } else {
            videoPath = mActionModel.actionVideoURL;
        }
        try {
            //创建播放器
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            //设置循环播放
            mediaPlayer.setLooping(true);
            // Volume 0 on both channels makes the preview silent.
            mediaPlayer.setVolume(0f, 0f);
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                LogUtils.d("Find07TrainPreviewActivity->onError->", String.valueOf(what));
                // Returning false only logs the error; no completion listener is set to react to
                // it.
                return false;
            });
            mediaPlayer.setOnPreparedListener(mediaPlayer -> {
                mediaPlayer.start();
                // The posted task hides the cover and loader on a later pass of the looper, after
                // start has been called. The null checks guard against views being unset when it
                // runs.
                new Handler().postDelayed(() -> {
                    if (null != v_blind_flange)
                        v_blind_flange.setVisibility(View.GONE);
                    if (null != loader_icon)
                        loader_icon.setVisibility(View.GONE);
                }, 0);
            });
            // The data source is set after the listeners, and prepareAsync returns at once; start
            // happens only in the prepared callback.
            mediaPlayer.setDataSource(this, Uri.parse(videoPath));
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // Failures such as a bad path are only logged, and the loader stays visible.
            LogUtils.e(e);
        }
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states such as still preparing. It is
                // caught so release still runs, and nulling the field makes repeat calls no-ops.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                LogUtils.e(e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
