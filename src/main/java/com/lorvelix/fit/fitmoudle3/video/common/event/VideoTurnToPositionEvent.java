/*
 * Event holding only the index of the action to jump to.
 */
package com.lorvelix.fit.fitmoudle3.video.common.event;

/**
 * 训练列表中点了某个动作，跳到该动作
 */
public class VideoTurnToPositionEvent {
    public int actIndex;

    public VideoTurnToPositionEvent(int actIndex) {
        this.actIndex = actIndex;
    }
}
