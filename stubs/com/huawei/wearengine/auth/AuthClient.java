// Stand-in for the Huawei Wear Engine SDK (not served): with no Health app to ask, no permission
// is granted.
package com.huawei.wearengine.auth;

import com.huawei.hmf.tasks.Task;

public class AuthClient {
    public Task<Boolean> checkPermission(Permission permission) {
        return new Task<>(Boolean.FALSE, null);
    }
}
