// Stand-in for the PLDroid live player (not served): player info events.
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    void onInfo(int what, int extra);
}
