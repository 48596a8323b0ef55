// Stand-in for the HarmonyOS interwork API (not served): a device of the distributed network.
package com.huawei.harmonyos.interwork;

public class DeviceInfo {

    public enum DeviceType {
        SMART_PHONE, SMART_PAD, SMART_WATCH, SMART_CAR, TELEVISION, UNKNOWN_TYPE
    }

    private final String deviceId;
    private final String deviceName;
    private final DeviceType deviceType;
    private final int deviceState;

    public DeviceInfo(String deviceId, String deviceName, DeviceType deviceType, int deviceState) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceState = deviceState;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public int getDeviceState() {
        return deviceState;
    }
}
