// Stand-in for the PLDroid live player (not served): PLVideoView on the platform VideoView.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;

/**
 * Plays the stream through the platform VideoView (MediaPlayer), which scales the video to fit
 * inside the view keeping its aspect ratio. The PL listeners are handed
 * on to the MediaPlayer ones. An IMediaController is laid in this view's parent and controls it.
 */
public class PLVideoView extends VideoView {

    private IMediaController mediaController;
    private View anchor;

    public PLVideoView(Context context) {
        super(context);
    }

    public PLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The VideoView always fits the video inside the view (PLDroid's mode 1, fit parent); other
     * modes are not offered.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    /**
     * The options tune PLDroid's own network and buffering (timeouts, cache durations); the
     * platform player takes none of them.
     */
    public void setAVOptions(AVOptions options) {
    }

    public void setMediaController(IMediaController controller) {
        mediaController = controller;
        anchor = null;
        controller.setMediaPlayer(new IMediaController.MediaPlayerControl() {
            @Override
            public void start() {
                PLVideoView.this.start();
            }

            @Override
            public void pause() {
                PLVideoView.this.pause();
            }

            @Override
            public long getDuration() {
                return PLVideoView.this.getDuration();
            }

            @Override
            public long getCurrentPosition() {
                return PLVideoView.this.getCurrentPosition();
            }

            @Override
            public void seekTo(long position) {
                PLVideoView.this.seekTo((int) position);
            }

            @Override
            public boolean isPlaying() {
                return PLVideoView.this.isPlaying();
            }

            @Override
            public int getBufferPercentage() {
                return PLVideoView.this.getBufferPercentage();
            }

            @Override
            public boolean canPause() {
                return PLVideoView.this.canPause();
            }
        });
        anchorMediaController();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        anchorMediaController();
    }

    // The controller goes into the parent view group; a view set before this view has a parent is
    // anchored once it is attached.
    private void anchorMediaController() {
        if (mediaController != null && getParent() instanceof View && getParent() != anchor) {
            anchor = (View) getParent();
            mediaController.setAnchorView(anchor);
        }
    }

    public void setOnInfoListener(final PLOnInfoListener listener) {
        super.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                listener.onInfo(what, extra);
                return true;
            }
        });
    }

    public void setOnCompletionListener(final PLOnCompletionListener listener) {
        super.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                listener.onCompletion();
            }
        });
    }

    public void setOnErrorListener(final PLOnErrorListener listener) {
        super.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return listener.onError(what);
            }
        });
    }
}
