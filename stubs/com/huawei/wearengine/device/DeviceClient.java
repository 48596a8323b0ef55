// Stand-in for the Huawei Wear Engine SDK (not served): no wearable is paired with this machine.
package com.huawei.wearengine.device;

import com.huawei.hmf.tasks.Task;

public class DeviceClient {
    public Task<Boolean> hasAvailableDevices() {
        return new Task<>(Boolean.FALSE, null);
    }
}
