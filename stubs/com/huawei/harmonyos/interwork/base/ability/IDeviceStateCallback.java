// Stand-in for the HarmonyOS interwork API (not served): devices coming online and going offline.
package com.huawei.harmonyos.interwork.base.ability;

public interface IDeviceStateCallback {

    void onDeviceOffline(String deviceId, int deviceType);

    void onDeviceOnline(String deviceId, int deviceType);
}
