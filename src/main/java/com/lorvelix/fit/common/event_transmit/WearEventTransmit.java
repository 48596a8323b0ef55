/*
 * One shared instance holds the watch-connection flag and a single listener. initHuaweiListener
 * must run first: it asks the wear engine whether any device is available, stores the answer and
 * reports it. sendEvent does nothing until that flag is true and a listener is set.
 * unInitHuaweiWatch and unRegisterListener undo those two conditions.
 */
package com.lorvelix.fit.common.event_transmit;

import android.app.Activity;
import android.content.Context;

import com.huawei.wearengine.HiWear;
import com.huawei.wearengine.auth.Permission;
import com.lorvelix.fit.common.event_transmit.data.EventTransmitModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;

/**
 * Carries training events between the app and a paired Huawei watch through the wear engine.
 * Ping results: "0" a watch is connected, "-1" none is.
 */
public class WearEventTransmit {
    private static final WearEventTransmit INSTANCE = new WearEventTransmit();
    private WearEventListener listener;
    private boolean training;
    private boolean watchConnected;

    public interface OnPingResult {
        void pingResult(String resultType);
    }

    public static WearEventTransmit getInstance() {
        return INSTANCE;
    }

    public void initHuaweiListener(Context context, OnPingResult onPingResult) {
        HiWear.getDeviceClient(context).hasAvailableDevices().addOnSuccessListener(available -> {
            watchConnected = available;
            onPingResult.pingResult(available ? "0" : "-1");
        }).addOnFailureListener(e -> {
            // A failed query is treated like no device: the flag goes false and the result is
            // "-1". onPingResult is called without a null check.
            watchConnected = false;
            onPingResult.pingResult("-1");
        });
    }

    public void unInitHuaweiWatch() {
        watchConnected = false;
    }

    public void requestPermission(Activity activity, Runnable onGranted) {
        // onGranted runs only when the check succeeds and grants; a denial or a failed task runs
        // nothing.
        HiWear.getAuthClient(activity).checkPermission(Permission.DEVICE_MANAGER).addOnSuccessListener(granted -> {
            if (granted && onGranted != null) {
                onGranted.run();
            }
        });
    }

    public void setTraining(boolean training) {
        this.training = training;
    }

    public void setListener(WearEventListener listener) {
        // A later call replaces the earlier listener; only one is kept.
        this.listener = listener;
    }

    public void unRegisterListener() {
        listener = null;
    }

    /** Events go to a connected watch only; without one nothing is sent. */
    public void sendEvent(EventTransmitModel model) {
        if (!watchConnected || listener == null) {
            return;
        }
        // The model is turned into JSON through FitGsonFactory and handed to the listener with
        // code 0.
        listener.onEventSendSuccess(0, FitGsonFactory.create().toJson(model));
    }
}
