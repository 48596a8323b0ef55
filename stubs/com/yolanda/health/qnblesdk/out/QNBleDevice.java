// Stand-in for the QN (Yolanda) Bluetooth scale SDK, a device SDK not served: a found scale.
// No scale is in reach here, so none is ever found.
package com.yolanda.health.qnblesdk.out;

public class QNBleDevice {
    private String mac;
    private String name;

    public String getMac() { return mac; }
    public String getName() { return name; }
}
