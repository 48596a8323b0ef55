// Stand-in for the Huawei Wear Engine SDK (not served): connection to the watch service.
package com.huawei.wearengine;

/**
 * Connection to the Wear Engine service of the Huawei Health app. Its state changes reach the
 * listener through ServiceStateNotifier; ReleaseCallback lets binder holders drop their proxies
 * when the connection is released.
 */
public class ServiceConnector {

    final ServiceConnectionListener listener;

    public ServiceConnector(ServiceConnectionListener listener) {
        this.listener = listener;
    }

    public interface ServiceConnectionListener {
        void onServiceConnect();

        void onServiceDisconnect();
    }

    public interface ReleaseCallback {
        void onReleaseConnection();
    }
}
