/*
 * Carries a connection state code and a device id as public strings, stored unchecked by the
 * constructor in that order.
 */
package com.lorvelix.fit.common.event;

/**
 * 鸿蒙TV连接状态变化
 */
public class HarmonyOSTVEvent {
    /**
     * "0"已连接，"1"已断开
     */
    public String deviceState;
    /**
     * 设备id，断开时可能为""
     */
    public String deviceId;

    public HarmonyOSTVEvent(String deviceState, String deviceId) {
        this.deviceState = deviceState;
        this.deviceId = deviceId;
    }
}
