// Stand-in for the Huawei push SDK (not served): the app's side of Huawei push events.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.os.Bundle;

import com.huawei.android.pushagent.PushReceiver;

/**
 * Hands the token, a pushed message and a notification event to the app's subclass. No Huawei push
 * service is on this device, so nothing calls these.
 */
public class PushEventReceiver extends PushReceiver {

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return false;
    }

    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
    }
}
