// Stand-in for the PLDroid live player (not served): end of playback.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
