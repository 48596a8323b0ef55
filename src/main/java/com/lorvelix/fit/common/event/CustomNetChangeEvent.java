/*
 * Carries no state; its type alone is the signal.
 */
package com.lorvelix.fit.common.event;

/**
 * 网络连接状态变化，由CustomNetChangedReceiver发出。不带数据，接收方自己读取当前网络状态。
 */
public class CustomNetChangeEvent {
    public CustomNetChangeEvent() {
    }
}
