/*
 * Event type with no fields, so its class alone carries the message.
 */
package com.lorvelix.fit.fitmoudle11.video.event;

public class NetWorkEvent {

    public NetWorkEvent() {
    }
}
