// Stand-in for the HarmonyOS interwork API (not served): connection to a remote service ability.
package com.huawei.harmonyos.interwork.base.ability;

import android.os.IBinder;

import com.huawei.harmonyos.interwork.base.bundle.ElementName;

public interface IAbilityConnection {

    void onAbilityConnectDone(ElementName elementName, IBinder remoteObject, int resultCode);

    void onAbilityDisconnectDone(ElementName elementName, int resultCode);
}
