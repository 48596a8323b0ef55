// Stand-in for the HarmonyOS interwork API (not served): failure of a call to a remote device.
package com.huawei.harmonyos.interwork;

public class RemoteException extends Exception {

    public RemoteException(String message) {
        super(message);
    }
}
