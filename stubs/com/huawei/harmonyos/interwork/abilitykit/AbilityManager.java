// Stand-in for the HarmonyOS interwork API (not served): starts and connects remote abilities.
package com.huawei.harmonyos.interwork.abilitykit;

import com.huawei.harmonyos.interwork.RemoteException;
import com.huawei.harmonyos.interwork.base.ability.IAbilityConnection;
import com.huawei.harmonyos.interwork.base.bundle.ElementName;
import com.huawei.harmonyos.interwork.base.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * With no distributed service on this device (see DeviceManager) no remote ability is found, and
 * starting, connecting or disconnecting one fails with a RemoteException.
 */
public class AbilityManager {

    /**
     * The abilities on the intent's device that match it: none here.
     */
    public static List<ElementName> queryRemoteAbilityByIntent(Intent intent) {
        return new ArrayList<>();
    }

    public static void startAbility(Intent intent) throws RemoteException {
        throw new RemoteException(DeviceManager.NO_SERVICE);
    }

    public static boolean connectAbility(Intent intent, IAbilityConnection connection) throws RemoteException {
        throw new RemoteException(DeviceManager.NO_SERVICE);
    }

    public static int disconnectAbility(IAbilityConnection connection) throws RemoteException {
        throw new RemoteException(DeviceManager.NO_SERVICE);
    }
}
