// Stand-in for the HarmonyOS interwork API (not served): devices of the distributed network.
package com.huawei.harmonyos.interwork.abilitykit;

import com.huawei.harmonyos.interwork.DeviceInfo;
import com.huawei.harmonyos.interwork.RemoteException;
import com.huawei.harmonyos.interwork.base.ability.IDeviceStateCallback;
import com.huawei.harmonyos.interwork.base.ability.IInitCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * This device runs no HarmonyOS distributed service: no other device is ever online, a link to a
 * device can't be set up, and no device state changes are reported.
 */
public class DeviceManager {

    static final String NO_SERVICE = "no HarmonyOS distributed service on this device";

    /**
     * The online devices: none here.
     */
    public static List<DeviceInfo> getDeviceList(int flag) {
        return new ArrayList<>();
    }

    public static void initDistributedEnvironment(String deviceId, IInitCallBack callback) throws RemoteException {
        throw new RemoteException(NO_SERVICE);
    }

    /**
     * Nothing was set up, so there is nothing to undo.
     */
    public static void unInitDistributedEnvironment(String deviceId, IInitCallBack callback) throws RemoteException {
    }

    /**
     * Returns false: there is no service to report device state changes.
     */
    public static boolean registerDeviceStateCallback(IDeviceStateCallback callback) {
        return false;
    }

    /**
     * Nothing was registered, so there is nothing to remove.
     */
    public static void unregisterDeviceStateCallback(IDeviceStateCallback callback) {
    }
}
