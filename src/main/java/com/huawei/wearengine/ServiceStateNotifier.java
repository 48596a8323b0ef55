/*
 * Runnable that forwards a connection event to the connector's listener: event 1 calls
 * onServiceConnect, event 2 calls onServiceDisconnect, and any other value does nothing.
 */
package com.huawei.wearengine;

class ServiceStateNotifier implements Runnable {
    final ServiceConnector manager;
    final int eventType;

    ServiceStateNotifier(ServiceConnector paramServiceConnector, int paramInt) {
        this.manager = paramServiceConnector;
        this.eventType = paramInt;
    }

    @Override
    public void run() {
        switch (this.eventType) {
            case 1:
                this.manager.listener.onServiceConnect();
                break;
            case 2:
                this.manager.listener.onServiceDisconnect();
                break;
        }
    }
}
