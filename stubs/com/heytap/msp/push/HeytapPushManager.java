// Stand-in for the OPPO (HeyTap) push SDK (not served): registration with the OPPO push service.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * There is no OPPO push service on this device: registering answers ERROR_SERVICE_UNAVAILABLE and
 * no register id.
 */
public class HeytapPushManager {

    public static final int ERROR_SERVICE_UNAVAILABLE = -1;

    private static final String SDK_VERSION = "stand-in";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Version of the push service app: none is installed.
     */
    public static String getPushVersionName() {
        return "";
    }

    public static int getPushVersionCode() {
        return 0;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (callback != null) {
            callback.onRegister(ERROR_SERVICE_UNAVAILABLE, null);
        }
    }
}
