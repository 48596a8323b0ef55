// Stand-in for the PLDroid live player (not served): playback errors.
package com.pili.pldroid.player;

public interface PLOnErrorListener {

    /**
     * Returns true if the error was handled.
     */
    boolean onError(int errorCode);
}
