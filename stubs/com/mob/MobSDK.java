// Stand-in for the MobSDK base of ShareSDK (not served): app key and privacy-policy consent.
package com.mob;

import android.content.Context;

/**
 * Keeps the app key and secret given to init and whether the user accepted the privacy policy.
 * The Mob servers can't be reached from here, so nothing is sent.
 */
public class MobSDK {

    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static boolean policyGranted;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext();
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }

    /**
     * Records the user's answer to the privacy policy; callback (may be null) hears that it was
     * recorded.
     */
    public static void submitPolicyGrantResult(boolean granted, PolicyGrantCallback callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(granted);
        }
    }

    public interface PolicyGrantCallback {
        void onComplete(boolean granted);
    }
}
