// Stand-in for the Huawei Wear Engine SDK (not served): the permissions a wearable app asks for.
package com.huawei.wearengine.auth;

public enum Permission {
    DEVICE_MANAGER
}
