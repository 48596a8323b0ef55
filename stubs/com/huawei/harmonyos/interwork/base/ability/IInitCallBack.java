// Stand-in for the HarmonyOS interwork API (not served): result of setting up the link to a device.
package com.huawei.harmonyos.interwork.base.ability;

public interface IInitCallBack {

    void onInitSuccess(String deviceId);

    void onInitFailure(String deviceId, int errorCode);
}
