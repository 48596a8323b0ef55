/*
 * Shows one exercise from a list handed in through the intent and lets the user step back and
 * forth through that list, watch its looping video, switch between description and common-error
 * tabs, and like or unlike it. The intent's serialized action data is converted once into a
 * parallel list of display models, and both lists are read with the same currentIndex.
 * setDataForPage fills the page for currentIndex, and openVideo plays the clip once both a model
 * and a TextureView surface exist. Moving onto a locked action as a non-VIP user opens an unlock
 * page and parks the direction in the sliding layout's tag, which the unlock or VIP EventBus
 * events later consume to finish the move.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle.widget.LockableScrollView;
import com.lorvelix.fit.fitmoudle.widget.PreviewContentLayout;
import com.lorvelix.fit.fitmoudle.widget.ReminderDialog;
import com.lorvelix.fit.fitmoudle.widget.SlidingFinishLayout;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 动作库详情页面
 */

public class ActionDetailsActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener, TextureView.SurfaceTextureListener{

    /**
     * At most one player exists at a time: openVideo releases the old one before building a new
     * one, and pausing or losing the surface releases it and sets the field to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Wraps the TextureView's SurfaceTexture once it is available; openVideo does nothing while
     * this is null.
     */
    private Surface surface;
    /**
     * Display models converted from originalArrayList; entries line up by index with that list, so
     * like changes are written into both at currentIndex.
     */
    private ArrayList<ActionModel> actionModelArrayList;
    private ArrayList<ResponseModel.ActionData> originalArrayList;
    /**
     * Time string from the intent, passed with each neighbour's raw data to the unlock check.
     */
    private String strSystemTime;
    /**
     * Position in both lists; last/next clicks and held moves change it by one step, and
     * setDataForPage ignores values outside the list.
     */
    private int currentIndex;
    private ActionModel mActionModel;
    private Find04TrainInfoTools trainInfoTools;
    TextView all_act_count, act_cur_index, last_act_btn, next_act_btn, act_name, muscleTipsHint, detailedDescription, frequentFault;
    LinearLayout lastActLayout, nextActLayout;
    RelativeLayout close_layout, detailed_description_content_layout;
    ProgressBar loader_icon;
    TextureView video_view;
    ImageView muscleImg, action_like_icon;
    LockableScrollView scrollView;
    PreviewContentLayout commentLayout;
    SlidingFinishLayout slidingFinishLayout;
    View v_blind_flange;
    /**
     * Intent extra keys; the caller puts the starting index, the serialized action list and the
     * system time under these.
     */
    public static final String INTENT_CURRENT_INDEX = "intent.current.actionModel";
    public static final String ORIGINAL_DATA = "original.data";
    public static final String SYSTEM_TIME = "system.time";

    /**
     * Registers on EventBus before the possible early return, so onDestroy's unregister always
     * pairs with it. When conversion yields null, views are never bound, scrollView stays null,
     * and the following onResume call to setDataForPage finishes the activity.
     */
    @Override
    public void initLayout(Bundle savedInstanceState) {
        CompDeviceInfoUtils.getDeviceWidthHeight(this);
        EventBus.getDefault().register(this);
        trainInfoTools = new Find04TrainInfoTools();
        setContentView(R.layout.action_preview_layout);
        originalArrayList = (ArrayList<ResponseModel.ActionData>) getIntent().getSerializableExtra(ORIGINAL_DATA);
        actionModelArrayList = new Find04TrainInfoTools().convertActionData(originalArrayList);
        if (actionModelArrayList == null) return;
        strSystemTime = getIntent().getStringExtra(SYSTEM_TIME);
        // The caller must pass an index inside the list, or 0 by omission; get throws
        // IndexOutOfBoundsException for anything else.
        currentIndex = getIntent().getIntExtra(INTENT_CURRENT_INDEX, 0);
        mActionModel = actionModelArrayList.get(currentIndex);
        bindView();
        slidingFinishLayout.setOnSlidingFinishListener(new SlidingFinishLayout.OnSlidingFinishListener() {
            public void onSlidingFinish() {
                finish();
                AnimationUtil.pagePopNotAnim(ActionDetailsActivity.this);
            }
        });
        slidingFinishLayout.setTouchView(scrollView);
        close_layout.setOnClickListener(new FitAction(this));
        lastActLayout.setOnClickListener(new FitAction(this));
        nextActLayout.setOnClickListener(new FitAction(this));
        // The listener is only attached after mActionModel is set; whichever of the surface
        // callback and setDataForPage runs last with both a model and a surface starts the video.
        video_view.setSurfaceTextureListener(this);
    }

    /**
     * Refills the page on every resume, which also reopens the video that onPause released.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setDataForPage();
    }

    /**
     * Looks up every view once. The tab listeners read mActionModel and commentLayout only at
     * click time, so finding commentLayout after they are attached is enough.
     */
    private void bindView(){
        slidingFinishLayout = (SlidingFinishLayout) findViewById(R.id.slidingFinishLayout);
        video_view          = (TextureView)findViewById(R.id.video_view);
        RelativeLayout vpLayout = (RelativeLayout)findViewById(R.id.vp_layout);
        // The video block's height follows the screen width: a 1080-pixel-wide screen gives
        // (int)(1080 × 0.516) = 557 pixels.
        vpLayout.getLayoutParams().height  = (int) (BaseApplication.screenWidth * 0.516);
        v_blind_flange      = findViewById(R.id.v_blind_flange);
        loader_icon         = (ProgressBar)findViewById(R.id.loader_icon);
        close_layout        = (RelativeLayout)findViewById(R.id.close_layout);
        act_cur_index       = (TextView) findViewById(R.id.act_cur_index);
        all_act_count       = (TextView) findViewById(R.id.all_act_count);
        lastActLayout       = (LinearLayout) findViewById(R.id.last_act_layout);
        last_act_btn        = (TextView) findViewById(R.id.last_act_btn);
        nextActLayout       = (LinearLayout) findViewById(R.id.next_act_layout);
        next_act_btn        = (TextView) findViewById(R.id.next_act_btn);
        scrollView          = (LockableScrollView)findViewById(R.id.scrollview);
        act_name            = (TextView)findViewById(R.id.act_name);
        muscleTipsHint      = (TextView)findViewById(R.id.muscle_tips_hint);
        muscleImg           = (ImageView)findViewById(R.id.muscle_img);
        detailedDescription = (TextView)findViewById(R.id.detailed_description);
        frequentFault       = (TextView)findViewById(R.id.frequent_fault);
        detailed_description_content_layout = (RelativeLayout)findViewById(R.id.detailed_description_content_layout);
        detailedDescription.setSelected(true);
        frequentFault.setSelected(false);

        // The description tab shows the comment list and the muscle hint and image, even when the
        // action has no muscle image.
        detailedDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailedDescription.setSelected(true);
                frequentFault.setSelected(false);
                muscleTipsHint.setVisibility(View.VISIBLE);
                muscleImg.setVisibility(View.VISIBLE);
                commentLayout.setContents(mActionModel.lstComment,true);
            }
        });

        // The common-error tab hides the muscle parts and shows the error list instead.
        frequentFault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailedDescription.setSelected(false);
                frequentFault.setSelected(true);
                muscleTipsHint.setVisibility(View.GONE);
                muscleImg.setVisibility(View.GONE);
                commentLayout.setContents(mActionModel.lstError, false);
            }
        });

        commentLayout = (PreviewContentLayout)findViewById(R.id.comment_layout);
        action_like_icon = (ImageView)findViewById(R.id.action_like_icon);
    }

    /**
     * Last and next change currentIndex only when checkActionLock allows the move, then redraw the
     * page for the new index.
     */
    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.close_layout) {
            finish();
            AnimationUtil.pagePopAnim(ActionDetailsActivity.this, 1);
        } else if (id == R.id.last_act_layout) {
            if (checkActionLock(currentIndex, "last")) return;
            currentIndex--;
            setDataForPage();
        } else if (id == R.id.next_act_layout) {
            if (checkActionLock(currentIndex, "next")) return;
            currentIndex++;
            setDataForPage();
        } else if (id == R.id.related_layout) {
            Intent intent = new Intent(this, ActionRelatedActivity.class);
            intent.putExtra("ACTION_ID", mActionModel.actionId);
            intent.putExtra("ACTION_NAME", mActionModel.actionName);
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (id == R.id.action_like_layout) {
            //预览动作关注
            if (TouristUtils.loginByTourist()) {
                // Tourists are sent to login instead of liking.
                TouristUtils.jumpToLogin(this, 9);
            } else {
                // Only the exact string "0" counts as not liked; any other value, including null,
                // takes the unlike branch.
                if (TextUtils.equals("0", mActionModel.isLike)) {//没有关注
                    // 为空表示提示还没显示过
                    if (StringUtils.isNull(CourseSharePreUtils.getActionLikeState(this))) {
                        // The reminder dialog appears at most once: the stored marker is written
                        // right after, so later likes skip it.
                        ReminderDialog dialog = new ReminderDialog(this);
                        dialog.createDialog();
                        dialog.hideCloseLayout();
                        dialog.setImageRes(R.mipmap.dialog_like_store_icon);
                        dialog.setPopupMainTitleText(getResources().getString(R.string.common_075));
                        dialog.setPopupTitleText(getResources().getString(R.string.model8_005));
                        dialog.setButtonText(getResources().getString(R.string.common_007));
                        dialog.setButtonLayoutOnClick(null);
                        CourseSharePreUtils.putActionLikeState(this, "show");
                    }
                    // Sends a like with flag "1", then updates the icon and both lists at
                    // currentIndex without waiting for the response, and posts the changed raw
                    // item so other screens can update.
                    BrowseInterface bi = new BrowsePresenter(this);
                    RequestModel model = new RequestModel();
                    model.contentId = mActionModel.actionId;
                    model.likeType = "3";
                    model.flg = "1";
                    bi.addLike(model, this);

                    mActionModel.isLike = "1";
                    actionModelArrayList.get(currentIndex).isLike = "1";
                    action_like_icon.setImageResource(R.mipmap.icn_favorited);

                    ResponseModel.ActionData ad = originalArrayList.get(currentIndex);
                    ad.isLike = "1";
                    EventBus.getDefault().post(new ActionLikeEvent(ad,"1"));
                } else {//已经关注
                    // Mirror of the like branch, sending flag "0" and restoring the unliked icon.
                    BrowseInterface bi = new BrowsePresenter(this);
                    RequestModel model = new RequestModel();
                    model.contentId = mActionModel.actionId;
                    model.likeType = "3";
                    model.flg = "0";
                    bi.addLike(model, this);

                    mActionModel.isLike = "0";
                    actionModelArrayList.get(currentIndex).isLike = "0";
                    action_like_icon.setImageResource(R.mipmap.icn_favorite_white);

                    ResponseModel.ActionData ad = originalArrayList.get(currentIndex);
                    ad.isLike = "0";
                    EventBus.getDefault().post(new ActionLikeEvent(ad,"0"));
                }
            }
        }
    }

    /**
     * Returns true when the move must not happen. Moves past either end are refused silently: with
     * 4 actions and currentIndex 3, next gives 4 > 3 and returns true. Otherwise the neighbour's
     * raw data is checked against strSystemTime. For a locked neighbour, when the user's isVip is
     * not "1", it opens the unlock page, stores the direction in slidingFinishLayout's tag and
     * also returns true.
     */
    private boolean checkActionLock(int currentIndex, String strAction) {
        if ("next".equals(strAction) && (currentIndex + 1) > (actionModelArrayList.size() - 1)) {
            return true;
        }
        if ("last".equals(strAction) && (currentIndex - 1) < 0) {
            return true;
        }
        boolean actionIsUnLock = false;//动作是否解锁
        //检查动作是否需要锁
        ResponseModel.ActionData actionData = originalArrayList.get("last".equals(strAction) ? (currentIndex - 1) : (currentIndex + 1));
        actionIsUnLock = trainInfoTools.checkIsUnLock(strSystemTime, actionData);

        if (!actionIsUnLock && !"1".equals(BaseApplication.userModel.isVip)) {
            startActivity(new Intent(this, ActionUnLockActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
            slidingFinishLayout.setTag(strAction);
            return true;
        }
        return false;
    }

    /**
     * Redraws every part of the page for currentIndex and starts its video.
     */
    public void setDataForPage(){
        // scrollView is null only when bindView never ran because the converted list was null.
        if (scrollView == null){
            finish();return;
        }

        // Each redraw starts at the top of the page.
        scrollView.fullScroll(View.FOCUS_UP);

        if (currentIndex < 0 || currentIndex > (actionModelArrayList.size() - 1)) return;
        mActionModel = actionModelArrayList.get(currentIndex);
        // The loader and cover stay visible until the new clip is prepared.
        loader_icon.setVisibility(View.VISIBLE);
        v_blind_flange.setVisibility(View.VISIBLE);

        // Every redraw resets to the description tab, so the branch below always takes the comment
        // list.
        detailedDescription.setSelected(true);
        frequentFault.setSelected(false);
        detailed_description_content_layout.setVisibility(View.VISIBLE);

        action_like_icon.setImageResource(TextUtils.equals("1", mActionModel.isLike) ? R.mipmap.icn_favorited : R.mipmap.icn_favorite_white);
        // Names longer than 8 characters are cut: a 10-character name keeps its first 8 and gets
        // "..." appended.
        act_name.setText(mActionModel.actionName.length() > 8 ? (mActionModel.actionName.substring(0, 8) + "...") : mActionModel.actionName);
        if(detailedDescription.isSelected()){
            commentLayout.setContents(mActionModel.lstComment,true);
        }else{
            commentLayout.setContents(mActionModel.lstError, false);
        }
        GlideUtils.loadImgByAdjust(mActionModel.muscleImage, R.mipmap.img_default, muscleImg);
        if (StringUtils.isNull(mActionModel.muscleImage)){
            muscleTipsHint.setVisibility(View.GONE);
            muscleImg.setVisibility(View.GONE);
        }else{
            muscleTipsHint.setVisibility(View.VISIBLE);
            muscleImg.setVisibility(View.VISIBLE);
        }

        // The shown position is 1-based: index 0 of 5 reads "1" and "/5".
        act_cur_index.setText(String.valueOf(currentIndex + 1));
        all_act_count.setText("/" + actionModelArrayList.size());

        // The first and last positions hide the matching arrow. Otherwise the arrow's label is the
        // name of the entry at indexWithOutRest minus or plus one.
        if (currentIndex == 0) {
            lastActLayout.setVisibility(View.GONE);
        } else {
            lastActLayout.setVisibility(View.VISIBLE);
            last_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest - 1).actionName);
        }

        if (currentIndex == (actionModelArrayList.size() - 1)) {
            nextActLayout.setVisibility(View.GONE);
        } else {
            nextActLayout.setVisibility(View.VISIBLE);
            next_act_btn.setText(actionModelArrayList.get(mActionModel.indexWithOutRest + 1).actionName);
        }

        // Without a video URL, the loader stays visible and the method ends before the error-tab
        // visibility is set and before openVideo.
        if(StringUtils.isNull(mActionModel.actionVideoURL)){
            loader_icon.setVisibility(View.VISIBLE);
            return;
        }
        ((LinearLayout)findViewById(R.id.find07_train_preview_tab)).setVisibility((mActionModel.lstError == null || mActionModel.lstError.size() == 0) ? View.INVISIBLE : View.VISIBLE);
        openVideo();
    }

    /**
     * Android calls this only when the activity is declared to handle the change itself; the
     * window flags then follow the new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeScreenOrientation();
    }

    /**
     * 切换全屏
     */
    private void changeScreenOrientation()  {
        // Landscape sets fullscreen and keeps scrolling, as the video stays in its block; portrait
        // clears both fullscreen flags and enables scrolling again.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //设置全屏模式效果
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Forces the decor view to redraw after the flag change.
            getWindow().getDecorView().invalidate();
            scrollView.setScrollingEnabled(true);
        } else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait writes the attributes back without the fullscreen bit, and also drops
            // FLAG_LAYOUT_NO_LIMITS so content is laid out inside the system bars again.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;  //清除全屏标签
            getWindow().setAttributes(params);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            scrollView.setScrollingEnabled(true);
        }
    }

    /**
     * Back is consumed here, so the activity closes with the same pop animation as the close
     * button instead of the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            AnimationUtil.pagePopAnim(ActionDetailsActivity.this, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Wraps the new texture and tries to start playback for the current action.
        this.surface = new Surface(surface);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The player is released before the texture goes away; returning true lets the TextureView
        // release the SurfaceTexture itself.
        releaseMediaPlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Builds a fresh looping player for mActionModel on the current surface and prepares it
     * asynchronously; playback starts in the prepared callback. A locally stored copy of the clip
     * is preferred over the remote URL. Any exception during setup is only logged and leaves the
     * loader showing.
     */
    private void openVideo(){
        if (surface == null)return;
        releaseMediaPlayer();
        String videoURL;
        //检查视频本地文件是否存在，如果存在则播放本地的视频
        if (Find04TrainInfoTools.checkVideoExists(Find04TrainInfoTools.convertTrainName(), mActionModel.actionVideoURL)){
            videoURL = Find04TrainInfoTools.getAlbumTrainPath(mActionModel.actionVideoURL);
        }else {
            videoURL = mActionModel.actionVideoURL;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.reset();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            // Errors are only logged, so the loader and cover stay visible.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    LogUtils.d("ActionDetailsActivity->onError->", String.valueOf(what));
                    return false;
                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    mediaPlayer.start();
                    // The hiding is posted with no delay, so it runs on this thread's looper after
                    // the current callback returns.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (v_blind_flange != null){
                                v_blind_flange.setVisibility(View.GONE);
                            }
                            if (loader_icon != null){
                                loader_icon.setVisibility(View.GONE);
                            }
                        }
                    }, 0);
                }
            });
            // The data source is set after all listeners, so prepareAsync's callbacks find them in
            // place.
            mediaPlayer.setDataSource(this, Uri.parse(videoURL));
            mediaPlayer.prepareAsync();
        } catch (Exception e){
            LogUtils.e(e);
        }
    }

    /***
     * 界面刷新，事件
     * @param unLockActionEvent
     */
    @Subscribe
    public void onEventMainThread(UnLockActionEvent unLockActionEvent) {
        //将返回的结束时间，设置到每个动作上
        for (ActionModel actionModel : actionModelArrayList) {
            // Every display model gets the new end time from the unlock event; the raw
            // originalArrayList is not changed here.
            actionModel.endTime = unLockActionEvent.strEndTime;
        }
        // The tag was set by checkActionLock when the unlock page opened; the index moves in that
        // stored direction once, and the tag is cleared so a later event moves nothing.
        Object heldMove = slidingFinishLayout.getTag();
        slidingFinishLayout.setTag(null);
        if (heldMove == null) return;
        if ("last".equals(heldMove.toString())) {
            currentIndex--;
        } else {
            currentIndex++;
        }
        // The stored direction is only set after checkActionLock passed its range test, so the
        // moved index is still inside the list.
        setDataForPage();
    }

    /**
     * Does nothing when no player exists, so pause, surface loss and openVideo can all call it in
     * any order.
     */
    private void releaseMediaPlayer(){
        if (mediaPlayer != null){
            // stop() throws while the clip is still preparing; release() alone ends it there.
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /***
     * @param vipServiceEvent  会员状态通知事件
     */
    @Subscribe
    public void onEventMainThread(VipServiceEvent vipServiceEvent) {
        if(vipServiceEvent == null){
            return;
        }
        // Only a paid VIP status completes the held move, once; any other value, or no held move,
        // leaves the index unchanged.
        if("1".equals(vipServiceEvent.isPayVip)){
            // Shares the tag with the unlock event handler; whichever event arrives first takes
            // the held move.
            Object heldMove = slidingFinishLayout.getTag();
            slidingFinishLayout.setTag(null);
            if (heldMove == null) return;
            if ("last".equals(heldMove.toString())) {
                currentIndex--;
            } else {
                currentIndex++;
            }
            setDataForPage();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback stops whenever the page leaves the foreground; onResume restarts it through
        // setDataForPage.
        releaseMediaPlayer();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the start of initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
