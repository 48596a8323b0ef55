/*
 * Overlay of close, play/pause, next and volume buttons for a video player. Clicks reach
 * fitOnClick, which dispatches by view id to the MediaControlListener; next, volume and close also
 * fade out and hide this whole view, while play/pause leaves it shown. showOrHideController
 * toggles the inner controller layout, first making this view visible again, and resetHideTimer
 * hides that inner layout two seconds after the latest call. setMediaControllListener must be
 * called before any button is tapped, because fitOnClick calls the listener directly.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.Timer;
import java.util.TimerTask;

public class PhyMediaController extends RelativeLayout implements FitInterfaceUtils.UIInitListener {

    /**
     * Delay in milliseconds before resetHideTimer hides the inner layout.
     */
    private static final int CONTROLLER_SHOW_TIME = 2000;

    ImageView mediaCloseLayout;
    RelativeLayout nextBtn;
    ImageView volumeLayout;
    ImageView pauseIcon;
    RelativeLayout media_controller_layout;
    Timer controllerHideTimer;

    private Context context;
    private MediaControlListener mediaControlListener;

    /**
     * Only setPlayState changes this; a tap on the pause icon just notifies the listener.
     */
    private PlayState currentPlayState = PlayState.PLAY;

    public PhyMediaController(Context context) {
        this(context, null);
    }

    public PhyMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhyMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // With this view passed as parent, View.inflate attaches the layout and returns this view,
        // so rootView and this search the same tree.
        View rootView = View.inflate(context, R.layout.physical_media_controller, this);
        bindView(rootView);
        mediaCloseLayout.setOnClickListener(new FitAction(this));
        pauseIcon.setOnClickListener(new FitAction(this));
        nextBtn.setOnClickListener(new FitAction(this));
        volumeLayout.setOnClickListener(new FitAction(this));
        RelativeLayout.LayoutParams pauseParams = (RelativeLayout.LayoutParams) pauseIcon.getLayoutParams();
        // The pause button is a 90 dp square with 25 dp padding on each side, which leaves 40 dp
        // for the icon inside a larger touch area.
        pauseParams.width = CompDeviceInfoUtils.convertOfDip(context, 90f);
        pauseParams.height = CompDeviceInfoUtils.convertOfDip(context, 90f);
        pauseIcon.setLayoutParams(pauseParams);
        pauseIcon.setPadding(CompDeviceInfoUtils.convertOfDip(context,25f),CompDeviceInfoUtils.convertOfDip(context,25f),CompDeviceInfoUtils.convertOfDip(context,25f),CompDeviceInfoUtils.convertOfDip(context,25f));
    }

    private void bindView(View rootView) {
        mediaCloseLayout = (ImageView) rootView.findViewById(R.id.media_close_layout);
        nextBtn = (RelativeLayout) rootView.findViewById(R.id.next_btn);
        volumeLayout = (ImageView) rootView.findViewById(R.id.volume_layout);
        pauseIcon = (ImageView) rootView.findViewById(R.id.pause_icon);
        media_controller_layout = findViewById(R.id.media_controller_layout);
    }

    /**
     * These interface callbacks are not used by this view and are left empty.
     */
    @Override
    public void initLayout(Bundle bundle) {

    }

    @Override
    public void showSkeletonView() {

    }

    @Override
    public <T> void onRefresh(T reformer) {

    }

    @Override
    public <T> void getDataSuccess(T reformer) {

    }

    @Override
    public <T> void getDataFail(T reformer) {

    }


    public enum PlayState {
        PLAY, PAUSE
    }

    public void setPlayState(PlayState playState) {
        // PLAY shows the pause image and PAUSE shows the play image, so the icon shows the action
        // a tap would take.
        pauseIcon.setImageResource(playState.equals(PlayState.PLAY) ? R.mipmap.video_play_btn_pauseb : R.mipmap.video_play_btn_playb);
        this.currentPlayState = playState;
    }

    public PlayState getCurrentPlayState() {
        return currentPlayState;
    }

    @Override
    public void fitOnClick(View V) {
        // Only play/pause keeps the controller on screen; the other three buttons also set this
        // whole view to GONE, which showOrHideController undoes.
        if (V.getId() == R.id.pause_icon) {
            mediaControlListener.onPlayTurn();
        } else if (V.getId() == R.id.next_btn) {
            mediaControlListener.next();
            PhyMediaController.this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            PhyMediaController.this.setVisibility(View.GONE);
        } else if (V.getId() == R.id.volume_layout) {
            mediaControlListener.volumeController();
            PhyMediaController.this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            PhyMediaController.this.setVisibility(View.GONE);
        } else if (V.getId() == R.id.media_close_layout) {
            mediaControlListener.onMediaCloseLayoutClick();
            PhyMediaController.this.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            PhyMediaController.this.setVisibility(View.GONE);
        }
    }

    public interface MediaControlListener {
        void onPlayTurn();

        void volumeController();

        void onMediaCloseLayoutClick();

        void next();
    }


    public void setMediaControllListener(MediaControlListener mediaControlListener) {
        this.mediaControlListener = mediaControlListener;
    }

    /**
     * Restarts the countdown only while the inner layout is visible; the earlier timer is
     * cancelled first, so only the latest call hides it.
     */
    public void resetHideTimer() {
        if (!isControllerShowing()) {
            return;
        }
        if (controllerHideTimer != null) {
            controllerHideTimer.cancel();
            controllerHideTimer = null;
        }
        controllerHideTimer = new Timer();
        controllerHideTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // A Timer runs its task on a background thread, so the visibility change is posted
                // to the main looper; it hides only the inner layout, not this view.
                new Handler(context.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (media_controller_layout != null) {
                            media_controller_layout.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }, CONTROLLER_SHOW_TIME);
    }

    boolean isControllerShowing() {
        return media_controller_layout != null && media_controller_layout.getVisibility() == View.VISIBLE;
    }

    public void hideNextBtn() {
        nextBtn.setVisibility(View.GONE);
    }

    public void showOrHideController() {
        // Hiding fades out and removes only the inner layout; showing also makes this view
        // visible, since a button click may have set it to GONE.
        if (media_controller_layout.getVisibility() == View.VISIBLE) {
            media_controller_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_out));
            media_controller_layout.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            media_controller_layout.setVisibility(View.VISIBLE);
            media_controller_layout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
        }
    }

}
