/*
 * Event object with no fields, so its type alone carries the signal.
 */
package com.lorvelix.fit.common.event;

public class ReceiveMedalEvent {
    public ReceiveMedalEvent() {
    }
}
