/*
 * Serializable event that carries one device's model, MAC, name, operation type, model JSON,
 * state, a refresh flag and its QNBleDevice.
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

import com.yolanda.health.qnblesdk.out.QNBleDevice;

import java.io.Serializable;

public class BodyFastEvent implements Serializable {
    public String model;
    public String mac;
    public String strDeviceName;
    public String strOperateType;
    public String strDeviceModelJson;
    public String strDeviceState;
    public boolean isRefresh; //是否需要刷新

    public QNBleDevice device;
}
