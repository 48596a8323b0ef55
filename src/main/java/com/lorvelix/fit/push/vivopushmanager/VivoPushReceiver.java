/*
 * Handles clicks on vivo notifications. It reads the pushJson entry from the notification params,
 * stores its string form as the jump JSON and has FitJumpImpl navigate to the main activity. A
 * click whose message has no params or no such key does nothing. Reg ID delivery is left to the
 * parent receiver.
 */
package com.lorvelix.fit.push.vivopushmanager;

import android.content.Context;

import com.hyphenate.push.platform.vivo.EMVivoMsgReceiver;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.vivo.push.model.UPSNotificationMessage;

import java.util.Map;

public class VivoPushReceiver extends EMVivoMsgReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
        Map<String, String> map = upsNotificationMessage.getParams();
        if (map == null) {
            return;
        }
        Object object = map.get("pushJson");
        if (object == null) {
            return;
        }
        // 传递跳转到MainActivity的json字符串
        AppSharePreferenceUtils.putPushJumpJson(String.valueOf(object));
        FitJumpImpl.getInstance().pushJumpNavMainActivity(context);

    }

    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
    }
}
