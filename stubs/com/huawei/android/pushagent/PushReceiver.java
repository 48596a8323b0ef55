// Stand-in for the Huawei push SDK (not served): receiver of Huawei push broadcasts.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The Huawei push service would broadcast the token, messages and notification events to this
 * receiver. That service is not on this device (see api.PushManager), so none arrives.
 */
public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
