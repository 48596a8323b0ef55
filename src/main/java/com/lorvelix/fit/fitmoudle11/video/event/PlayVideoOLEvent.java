/*
 * Event carrying the list position of a tapped share-dialog row, posted by the adapter.
 */
package com.lorvelix.fit.fitmoudle11.video.event;

public class PlayVideoOLEvent {

    public int position;
    public PlayVideoOLEvent(int position) {
        this.position = position;
    }
}
