// Stand-in for the Huawei Wear Engine SDK (not served; a watch is a device): no wearable is in
// reach, so the device client finds none and the auth client grants nothing.
package com.huawei.wearengine;

import android.content.Context;

import com.huawei.wearengine.auth.AuthClient;
import com.huawei.wearengine.device.DeviceClient;

public class HiWear {
    public static AuthClient getAuthClient(Context context) {
        return new AuthClient();
    }

    public static DeviceClient getDeviceClient(Context context) {
        return new DeviceClient();
    }
}
