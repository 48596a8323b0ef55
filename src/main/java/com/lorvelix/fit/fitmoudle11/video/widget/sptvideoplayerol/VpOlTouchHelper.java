/*
 * Interprets drags on the player as one of three gestures and drives the listener and system
 * settings while the finger moves. The first move past the touch slop fixes the gesture for the
 * whole touch: mostly horizontal means seeking, vertical on the left half of the screen means
 * brightness, on the right half volume. Each move sets the new value from the start value plus the
 * distance from the down point, and the seek itself happens only on release, when the dialogs are
 * dismissed.
 */
package com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * 播放画面上的滑动手势：横向滑动调进度，左半边上下滑调亮度，右半边上下滑调音量。
 * onTouch 返回 true 表示这次触摸是一次滑动，由这里处理了。
 */
public class VpOlTouchHelper {

    public interface VpOlTouchHelperListener {
        void progressTimerStop();

        void progressTimerStart();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long mSeekTimePosition);

        int getProgress(long position);

        void setProgress(int progress);

        void setProgress(long mSeekTimePosition);

        /** direction 0: backwards, 1: forwards */
        void showProgressDialog(int direction, long mSeekTimePosition);

        void dismissProgressDialog();

        void showBrightnessDialog(float screenBrightness);

        void dismissBrightnessDialog();

        void showVolumeDialog(float volume, int volumePercent);

        void dismissVolumeDialog();
    }

    /**
     * gesture holds the choice for the current touch; the down fields hold the values at its
     * start, so every move is measured from there.
     */
    private static final int NONE = 0, SEEK = 1, BRIGHTNESS = 2, VOLUME = 3;
    public AudioManager mAudioManager;
    private final VpOlTouchHelperListener listener;
    private final int touchSlop;
    private int gesture = NONE;
    private float downX, downY;
    private long downPosition, seekPosition;
    private int downVolume;
    private float downBrightness;

    public VpOlTouchHelper(Context context, VpOlTouchHelperListener listener) {
        this.listener = listener;
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean onTouch(Context context, MotionEvent event) {
        // Distances are scaled by the screen size, not by the view's size.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                gesture = NONE;
                downX = event.getX();
                downY = event.getY();
                // The down itself is not consumed, so a tap can still be handled elsewhere.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (gesture == NONE) {
                    // A tie between the two directions counts as horizontal.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) >= Math.abs(dy)) {
                        gesture = SEEK;
                        downPosition = listener.getCurrentPosition();
                        listener.progressTimerStop();
                    } else if (Math.abs(dy) > touchSlop) {
                        gesture = downX < width / 2f ? BRIGHTNESS : VOLUME;
                        downVolume = mAudioManager == null ? 0 : mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        downBrightness = currentBrightness(context);
                    } else {
                        return false;
                    }
                }
                if (gesture == SEEK) {
                    // A swipe across the whole width moves the whole length of the video
                    long duration = listener.getDuration();
                    // Example: width 1080, duration 600000 ms and dx 270 give 150000 ms past the
                    // start position, kept between 0 and the duration.
                    seekPosition = Math.max(0, Math.min(duration, downPosition + (long) (dx / width * duration)));
                    listener.showProgressDialog(dx < 0 ? 0 : 1, seekPosition);
                    listener.setProgress(seekPosition);
                } else if (gesture == BRIGHTNESS) {
                    // Moving up (negative dy) brightens: a drag over half of a 1920 px height adds
                    // 0.5, and the result stays between 0.01 and 1.
                    float brightness = Math.max(0.01f, Math.min(1f, downBrightness - dy / height));
                    if (context instanceof Activity) {
                        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
                        params.screenBrightness = brightness;
                        ((Activity) context).getWindow().setAttributes(params);
                    }
                    listener.showBrightnessDialog(brightness);
                } else if (mAudioManager != null) {
                    int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // Example: max 15, height 1920 and dy -640 raise the volume by 5 steps; flag 0
                    // asks for no system volume panel.
                    int volume = Math.max(0, Math.min(max, downVolume - Math.round(dy / height * max)));
                    mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                    listener.showVolumeDialog(volume, max == 0 ? 0 : volume * 100 / max);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int ended = gesture;
                gesture = NONE;
                if (ended == SEEK) {
                    // The seek position from the last move is applied only now, then the progress
                    // timer stopped at the start of the gesture resumes.
                    listener.seekTo(seekPosition);
                    listener.dismissProgressDialog();
                    listener.progressTimerStart();
                } else if (ended == BRIGHTNESS) {
                    listener.dismissBrightnessDialog();
                } else if (ended == VOLUME) {
                    listener.dismissVolumeDialog();
                }
                return ended != NONE;
            default:
                // Other actions are consumed only while a gesture is running.
                return gesture != NONE;
        }
    }

    private float currentBrightness(Context context) {
        if (context instanceof Activity) {
            float brightness = ((Activity) context).getWindow().getAttributes().screenBrightness;
            // A negative screenBrightness means the window follows the system setting, which is
            // not read here; 0.5 is used instead.
            if (brightness >= 0) return brightness;
        }
        return 0.5f;
    }
}
