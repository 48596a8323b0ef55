// Stand-in for the vivo push SDK (not served): receiver of vivo push events (superclass of
// hyphenate-chat's EMVivoMsgReceiver).
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.model.UPSNotificationMessage;

/**
 * The vivo push service would deliver a tapped notification to onNotificationMessageClicked and
 * the register id to onReceiveRegId. That service is not on this device (see PushClient), so no
 * broadcast of it arrives.
 */
public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
    }

    public void onReceiveRegId(Context context, String regId) {
    }
}
