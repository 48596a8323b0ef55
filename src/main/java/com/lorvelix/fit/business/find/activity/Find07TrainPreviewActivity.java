/*
 * Shows a training plan's actions one at a time, with a button to step to the previous or next
 * action. Each action shows its name, essentials, coaching tips, muscle image, breathing text and
 * a looping video. initLayout reads the plan and the starting action from the intent, builds the
 * action list through the find presenter and fills the page with setDataForPage. currentIndex
 * selects the action, and setDataForPage copies it into mActionModel, which openVideo reads. Video
 * needs both the TextureView's Surface and the page data, so openVideo is called from both
 * onSurfaceTextureAvailable and setDataForPage and does nothing until the surface exists.
 */
package com.lorvelix.fit.business.find.activity;

import android.content.pm.ActivityInfo;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseActivity;
import com.lorvelix.fit.business.find.widget.TrainVideoDownLoadTool;
import com.lorvelix.fit.business.video.widget.LockableScrollView;
import com.lorvelix.fit.business.video.widget.SlidingFinishLayout;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.manager.animmanager.AnimationUtil;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class Find07TrainPreviewActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener, TextureView.SurfaceTextureListener {
    /**
     * Intent extras: a serialized PlanReformer, the ActionModel to start on, and an int
     * orientation where 0 requests landscape and any other value portrait.
     */
    public static final String INTENT_REFORMER = "intent.planModel";
    public static final String INTENT_CURRENT_ACTIONMODEL = "intent.current.actionModel";
    public static final String INTENT_ORIENTATION = "intent.orientation";
    /**
     * Filled by the view binder in initLayout and set to null by it in onDestroy.
     */
    @Bind(R.id.video_view) TextureView video_view;
    @Bind(R.id.v_blind_flange) View v_blind_flange;
    @Bind(R.id.loader_icon) ProgressBar loader_icon;
    @Bind(R.id.close_layout) RelativeLayout close_layout;
    @Bind(R.id.last_act_btn) TextView last_act_btn;
    @Bind(R.id.act_cur_index) TextView act_cur_index;
    @Bind(R.id.all_act_count) TextView all_act_count;
    @Bind(R.id.next_act_btn) TextView next_act_btn;
    @Bind(R.id.act_name) TextView act_name;
    @Bind(R.id.act_desc) TextView act_desc;
    @Bind(R.id.action_essentials_desc) TextView action_essentials_desc;
    @Bind(R.id.action_breathe_hint) TextView action_breathe_hint;
    @Bind(R.id.action_breathe_desc) TextView action_breathe_desc;
    @Bind(R.id.coaching_tips_desc) TextView coaching_tips_desc;
    @Bind(R.id.last_act_layout) LinearLayout lastActLayout;
    @Bind(R.id.next_act_layout) LinearLayout nextActLayout;
    @Bind(R.id.action_essentials_hint) TextView actionEssentialsHint;
    @Bind(R.id.coaching_tips_hint) TextView coachingTipsHint;
    @Bind(R.id.slidingFinishLayout) SlidingFinishLayout slidingFinishLayout;
    @Bind(R.id.scrollview) LockableScrollView scrollView;

    /**
     * Shared by openVideo and the texture callbacks. Only one player is kept, because openVideo
     * releases the old one before creating the next.
     */
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private PlanModel planModel;
    /**
     * Position in actionModelArrayList of the action on screen. The previous and next buttons move
     * it by one.
     */
    private int currentIndex;
    private ArrayList<ActionModel> actionModelArrayList;
    private ActionModel mActionModel;
    /**
     * Looked up by id on every page refresh rather than bound.
     */
    SimpleDraweeView muscleImg;
    TextView muscleTipsHint;
    int orientation;

    @Override
    public void initLayout(Bundle bundle) {
        CompDeviceInfoUtils.getDeviceWidthHeight(this);
        setContentView(R.layout.find07_train_preview);
        // Binding must follow setContentView because it looks up views in the inflated layout, and
        // every field use below depends on it.
        ButterKnife.bind(this);
        // A completed swipe finishes the page and calls pagePopNotAnim, whereas the close button
        // and back key call pagePopAnim.
        slidingFinishLayout.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            @Override
            public void onSlidingFinish() {
                Find07TrainPreviewActivity.this.finish();
                AnimationUtil.pagePopNotAnim(Find07TrainPreviewActivity.this);
            }
        });
        slidingFinishLayout.setTouchView(scrollView);

        // Read before showGuideView, which picks its preference key from this value; a missing
        // extra counts as 1, portrait.
        orientation = getIntent().getIntExtra(INTENT_ORIENTATION,1);
        showGuideView();

        // If the reformer, its plan or the action list is null, the page is left with no click or
        // surface listeners and no data.
        PlanReformer escalateReformer = (PlanReformer) getIntent().getSerializableExtra(INTENT_REFORMER);
        if(escalateReformer != null){
            planModel = escalateReformer._individualInfo;
            if(planModel != null){
                mActionModel = (ActionModel) getIntent().getSerializableExtra(INTENT_CURRENT_ACTIONMODEL);
                // The starting action from the intent must be present here. Its indexWithOutRest
                // is taken as its position in the preview list.
                currentIndex = mActionModel.indexWithOutRest;

                initScreenOrientation(orientation);
                actionModelArrayList = MiddleManager.getInstance().getFindPresenterImpl(this,null).actionPreview(planModel);

                if(actionModelArrayList != null)
                {
                    close_layout.setOnClickListener(new FitAction(this));
                    lastActLayout.setOnClickListener(new FitAction(this));
                    nextActLayout.setOnClickListener(new FitAction(this));
                    // The surface listener is set before the first setDataForPage. Whichever of
                    // the surface and the page data is ready second is the one that starts the
                    // video through openVideo.
                    video_view.setSurfaceTextureListener(this);
                    setDataForPage();
                }
            }
        }
    }

    @Override
    public void fitOnClick(View v) {
        switch (v.getId()){
            case R.id.close_layout:
                this.finish();
                AnimationUtil.pagePopAnim(this, 1);
                break;
            case R.id.last_act_layout:
                // Steps back one action and refreshes. The layout is hidden at index 0, so the
                // button is only shown from index 1 up.
                currentIndex--;
                // Tags the layout with a statistics event string built from a string resource and
                // the plan's olapInfo.
                lastActLayout.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_e1_12_lastBtn), planModel.olapInfo));
                setDataForPage();
                break;
            case R.id.next_act_layout:
                // Mirror of the previous case: the layout is hidden at the last index.
                currentIndex ++;
                nextActLayout.setTag(StringUtils.stitchingUserEvent(StringUtils.getStringResources(R.string.stats_e1_12_nextBtn), planModel.olapInfo));
                setDataForPage();
                break;
        }
    }

    public void setDataForPage(){
        // Does nothing when the index is outside the list, so an empty list, -1 or size leaves the
        // page unchanged.
        if(currentIndex >= 0 && currentIndex <= actionModelArrayList.size() - 1){
            mActionModel = actionModelArrayList.get(currentIndex);
            // The cover and spinner stay up until the player's onPrepared hides them, which hides
            // the previous action's frame while the next video loads.
            loader_icon.setVisibility(View.VISIBLE);
            v_blind_flange.setVisibility(View.VISIBLE);
            act_name.setText(mActionModel.actionName);
            // Spaces are stripped before the emptiness check, so a text made only of spaces hides
            // the heading and its text together.
            if(StringUtils.isNull(mActionModel.actionEssentials.replace(" ",""))){
                actionEssentialsHint.setVisibility(View.GONE);
                action_essentials_desc.setVisibility(View.GONE);
            }else{
                action_essentials_desc.setText(mActionModel.actionEssentials);
                actionEssentialsHint.setVisibility(View.VISIBLE);
                action_essentials_desc.setVisibility(View.VISIBLE);
            }

            if(StringUtils.isNull(mActionModel.prompt.replace(" ",""))){
                coachingTipsHint.setVisibility(View.GONE);
                coaching_tips_desc.setVisibility(View.GONE);
            }else {
                coaching_tips_desc.setText(mActionModel.prompt);
                coachingTipsHint.setVisibility(View.VISIBLE);
                coaching_tips_desc.setVisibility(View.VISIBLE);
            }

            muscleImg = (SimpleDraweeView) findViewById(R.id.muscle_img);
            muscleTipsHint = (TextView) findViewById(R.id.muscle_tips_hint);
            // The image request is made before the check below, whether or not the action has a
            // muscle image.
            ImageUtils.loadSimpleDraweeView(muscleImg,1.47f,mActionModel.muscleImage);
            // A muscle image replaces the difficulty line: with an image act_desc is hidden, and
            // without one it is shown.
            if(StringUtils.isNull(mActionModel.muscleImage)){
                muscleTipsHint.setVisibility(View.GONE);
                muscleImg.setVisibility(View.GONE);
                act_desc.setVisibility(View.VISIBLE);
            }else {
                muscleTipsHint.setVisibility(View.VISIBLE);
                muscleImg.setVisibility(View.VISIBLE);
                act_desc.setVisibility(View.GONE);
            }
            // Joins the three fields with single spaces; e.g. "Beginner", "Legs" and "Dumbbell"
            // give "Beginner Legs Dumbbell". The text is set even while hidden.
            act_desc.setText(String.format("%s %s %s",mActionModel.difficultyLevel,mActionModel.part,mActionModel.apparatus));

            if(StringUtils.isNull(mActionModel.breathIntr)){
                action_breathe_hint.setVisibility(View.GONE);
                action_breathe_desc.setVisibility(View.GONE);
            }else {
                action_breathe_hint.setVisibility(View.VISIBLE);
                action_breathe_desc.setVisibility(View.VISIBLE);
            }
            // Set whether or not the section is visible.
            action_breathe_desc.setText(mActionModel.breathIntr);
            // Shown 1-based: with currentIndex 2 in a list of 5 actions the counter reads "3" and
            // "/5".
            act_cur_index.setText(String.valueOf(currentIndex + 1));
            all_act_count.setText("/" + actionModelArrayList.size());

            // 最左边
            if(currentIndex == 0){
                lastActLayout.setVisibility(View.GONE);
            }
            else{
                lastActLayout.setVisibility(View.VISIBLE);
                // The neighbour's name is read at the action's own indexWithOutRest minus one, not
                // at currentIndex; e.g. indexWithOutRest 4 labels the button with the name at
                // position 3.
                last_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest - 1).actionName);
            }

            // 最右边
            if(currentIndex == actionModelArrayList.size() - 1){
                nextActLayout.setVisibility(View.GONE);
            }
            else{
                nextActLayout.setVisibility(View.VISIBLE);
                // Likewise read at indexWithOutRest plus one.
                next_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest + 1).actionName);
            }

            // Without a video URL no player is opened, and the spinner stays visible.
            if(StringUtils.isNull(mActionModel.actionVideoURL)){
                loader_icon.setVisibility(View.VISIBLE);
            }else {
                // Plays only if the surface already exists; otherwise onSurfaceTextureAvailable
                // opens the video later.
                openVideo();
            }
        }
    }

    /**
     * Called once from initLayout with the orientation read from the intent. In both branches the
     * scroll view is left able to scroll.
     */
    public void initScreenOrientation(int orientation) {
        if (orientation == 0){//横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            scrollView.setScrollingEnabled(true);
        }else{//竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            scrollView.setScrollingEnabled(true);
        }
    }

    /**
     * Runs when the system hands a configuration change, such as a rotation, to the live activity
     * instead of recreating it. The window flags are then matched to the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeScreenOrientation();
    }

    /**
     * 根据横竖屏状态来设置状态栏样式
     */
    private void changeScreenOrientation() {
        // 2 and 1 are Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT. Landscape is
        // fullscreen and scrollable. Portrait drops fullscreen and scrolls again, as
        // initScreenOrientation has it.
        if(getResources().getConfiguration().orientation == 2){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            scrollView.setScrollingEnabled(true);
        }else if(getResources().getConfiguration().orientation == 1){
            // Fullscreen is removed by editing the window attributes directly, and the no-limits
            // layout flag is cleared as well.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            scrollView.setScrollingEnabled(true);
        }
    }

    /**
     * Back closes the page with the same pop animation as the close button, and returns true so
     * the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            AnimationUtil.pagePopAnim(this, 1);
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here the bound views are null, which the delayed runnable in openVideo guards
        // against.
        ButterKnife.unbind(this);
    }

    /**
     * Wraps the new texture in a Surface the player can draw to, then tries to start the current
     * action's video.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        openVideo();
        LogUtils.d("预览:","onSurfaceTextureAvailable");
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        LogUtils.d("预览:","onSurfaceTextureSizeChanged");
    }

    /**
     * The player is released before its surface so it stops drawing into it. Returning true lets
     * the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        LogUtils.d("预览:","onSurfaceTextureDestroyed");
        releaseMediaPlayer();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    /**
     * Called for each new frame; no work is needed per frame.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Shows the guide overlay once per orientation, because each orientation has its own key in
     * the tbl_train_preview_guide table; e.g. orientation 0 uses the landscape key. With no stored
     * value, the ViewStub is inflated. Tapping the overlay hides it and stores a value under that
     * key, so later visits in that orientation skip it.
     */
    private void showGuideView() {
        final String finalKey = orientation == 0 ? "key_train_preview_guide_landscape" : "key_train_preview_guide_portrait";
        String value = PreferencesTools.getValueToKey("tbl_train_preview_guide", finalKey);
        if(StringUtils.isNull(value)){
            ViewStub viewStub = (ViewStub) this.findViewById(R.id.guide_layout);
            final View view = viewStub.inflate();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setVisibility(View.GONE);
                    PreferencesTools.saveValueToTable("tbl_train_preview_guide", finalKey, "preview.guide");
                }
            });
        }
    }

    /**
     * Does nothing until a surface exists. Otherwise the old player is released and the current
     * action's video is played. The source is the local album file when TrainVideoDownLoadTool
     * reports the video as downloaded, and the action's URL otherwise.
     */
    private void openVideo(){
        if(surface != null){
            releaseMediaPlayer();
            String strFileName = TrainVideoDownLoadTool.convertTrainName();
            boolean hasVideo = TrainVideoDownLoadTool.checkVideoExists(strFileName, mActionModel.actionVideoURL);
            String mVideoPath = hasVideo ? TrainVideoDownLoadTool.getAlbumTrainPath(mActionModel.actionVideoURL) : mActionModel.actionVideoURL;
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setSurface(surface);
                // Looping repeats the action until the page changes. Preparation runs
                // asynchronously, and onPrepared starts playback.
                mediaPlayer.setLooping(true);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mediaPlayer.start();
                        // The covers are hidden in a posted message. The null checks are needed
                        // because unbind may clear the views before the message runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(v_blind_flange != null){
                                    v_blind_flange.setVisibility(View.GONE);
                                }
                                if(loader_icon != null){
                                    loader_icon.setVisibility(View.GONE);
                                }
                            }
                        },0);
                    }
                });
                mediaPlayer.setDataSource(this, Uri.parse(mVideoPath));
                mediaPlayer.prepareAsync();
            }catch (Exception e){
                LogUtils.e(e);
            }
        }
    }

    /**
     * Stops and releases the player, then drops the reference so repeat calls from openVideo or
     * onSurfaceTextureDestroyed do nothing.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
