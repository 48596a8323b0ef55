/*
 * Registers the app with the Heytap push service through a singleton. register logs the SDK and
 * push versions, then registers with an app key and secret. Of the callbacks, only onRegister
 * acts: it posts a PushTokenEvent tagged "6" with the register ID on the default EventBus, so
 * subscribers there receive the token. The unregister, status and push-time callbacks do nothing.
 */
package com.lorvelix.fit.push.oppopushmanager;

import android.content.Context;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.lorvelix.fit.common.event.PushTokenEvent;
import com.lorvelix.fit.common.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class OppoPushManager {

    private static OppoPushManager oppoPushManager;

    /**
     * Creates the instance on the first call and returns that same one on every later call.
     */
    public static OppoPushManager getInstance() {
        if (oppoPushManager == null) {
            oppoPushManager = new OppoPushManager();
        }
        return oppoPushManager;
    }

    public void register(Context context) {
        LogUtils.e("OppoPushManager:getSDKVersion", HeytapPushManager.getSDKVersion());
        LogUtils.e("OppoPushManager:getPushVersionName", HeytapPushManager.getPushVersionName());
        LogUtils.e("OppoPushManager:getPushVersionCode", String.valueOf(HeytapPushManager.getPushVersionCode()));

        String appKey = "YOUR_OPPO_APP_KEY";
        String appSecret = "YOUR_OPPO_APP_SECRET";

        HeytapPushManager.register(context, appKey, appSecret, new ICallBackResultService() {
            @Override
            public void onRegister(int responseCode, String registerID) {
                // The register ID is posted whatever responseCode says; this is the same event
                // type that the vivo manager posts with "5".
                EventBus.getDefault().post(new PushTokenEvent("6", registerID));
            }

            @Override
            public void onUnRegister(int responseCode) {

            }

            @Override
            public void onGetPushStatus(int responseCode, int status) {

            }

            @Override
            public void onSetPushTime(int responseCode, String s) {

            }

            @Override
            public void onGetNotificationStatus(int responseCode, int status) {

            }
        });
    }
}
