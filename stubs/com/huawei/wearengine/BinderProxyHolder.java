// Stand-in for the Huawei Wear Engine SDK (not served): holds a binder proxy to the watch service.
package com.huawei.wearengine;

/**
 * Something that keeps a proxy to the Wear Engine service and drops it when the connection is
 * released.
 */
public interface BinderProxyHolder {

    void clearBinderProxy();
}
