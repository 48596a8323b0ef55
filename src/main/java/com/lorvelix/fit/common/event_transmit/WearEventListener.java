package com.lorvelix.fit.common.event_transmit;

/**
 * What a training screen hears from the wearable: an event the watch sends, and the result of an
 * event sent to it.
 */
public interface WearEventListener {
    void onEventReceive(String eventData);

    void onEventSendSuccess(int code, String model);
}
