/*
 * Reports the caching state of the video keyed by tpcId, using one of the five state constants,
 * with an optional progress value.
 */
package com.lorvelix.fit.fitmoudle12.browse.event;

public class VideoCacheProgressEvent {

    public static final int SUCCESS = 0;
    public static final int LOADING = 1;
    public static final int ERROR = 2;
    public static final int WAIT = 3;
    public static final int START = 4;
    public int progress;
    public String tpcId;
    /**
     * Both constructors overwrite this LOADING default.
     */
    public int state = LOADING;

    /**
     * Leaves progress at its default of 0.
     */
    public VideoCacheProgressEvent(String tpcId, int state) {
        this.tpcId = tpcId;
        this.state = state;
    }

    public VideoCacheProgressEvent(String tpcId, int progress,int state) {
        this.tpcId = tpcId;
        this.progress = progress;
        this.state = state;
    }
}
