// Stand-in for the PLDroid live player (not served): the controller bar a PLVideoView drives.
package com.pili.pldroid.player;

import android.view.View;

/**
 * A controller bar for a PLVideoView: the view hands it a MediaPlayerControl and the view group
 * to lay itself in (setAnchorView).
 */
public interface IMediaController {

    void setMediaPlayer(MediaPlayerControl player);

    void setAnchorView(View view);

    void show();

    void show(int timeout);

    void hide();

    boolean isShowing();

    void setEnabled(boolean enabled);

    /**
     * What the controller may do to the player. Times are in ms.
     */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long position);

        boolean isPlaying();

        int getBufferPercentage();

        boolean canPause();
    }
}
