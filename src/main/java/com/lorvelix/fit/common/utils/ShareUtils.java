/*
 * Initializes MobSDK with the application context and app credentials, and reports an accepted
 * privacy-policy grant to it.
 */
package com.lorvelix.fit.common.utils;

import com.mob.MobSDK;
import com.lorvelix.fit.common.BaseApplication;

public class ShareUtils {

    public static void init() {
        MobSDK.init(BaseApplication.appliContext, "YOUR_MOB_APP_KEY", "YOUR_MOB_APP_SECRET");
    }

    public static void submitPolicyGrantResult() {
        MobSDK.submitPolicyGrantResult(true, null);
    }

}
