package com.lorvelix.fit.videopresenter.event;

/**
 * Tells the count audio about the action audio: while isPrepare is true the count audio plays
 * quieter, at a share of volume; otherwise it goes back to its own volume.
 */
public class ActionMediaPlayerVolumeChangeEvent {
    public boolean isPrepare;

    public float volume;
}
