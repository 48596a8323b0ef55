/*
 * Wraps the Huawei push agent API with static calls. checkDevice decides by the device brand
 * whether this channel applies. getToken asks the agent for a token, setTag attaches user id,
 * version code and a fixed FitAll tag, and unSetTag removes those same three keys and deregisters
 * TOKEN. All calls except unSetTag catch and drop any Throwable.
 */
package com.lorvelix.fit.push.huaweipushmanager;

import android.content.Context;
import android.os.Build;

import com.huawei.android.pushagent.api.PushManager;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaWeiPushManager {

    /**
     * Empty until the push receiver stores a token; unSetTag deregisters whatever value this
     * holds.
     */
    public static String TOKEN = "";

    /**
     * Read once when the class loads; the check ignores case, so "HUAWEI" or "Honor" also match.
     */
    private static final String phoneBrand = Build.BRAND;

    public static boolean checkDevice() {
        try {
            return phoneBrand.equalsIgnoreCase("huawei") || phoneBrand.equalsIgnoreCase("honor");
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * The token is not returned here; the push receiver gets it. Failures are swallowed.
     */
    public static void getToken(Context context) {
        try {
            PushManager.requestToken(context);
        } catch (Throwable ignore) {
        }
    }

    /**
     * 设置tag
     */
    public static void setTag(Context context) {
        try {
            Map<String, String> tags = new HashMap<String, String>();
            // If BaseApplication.userModel is null, the NullPointerException is caught and no tags
            // are sent at all.
            tags.put("userid", BaseApplication.userModel.userId);
            tags.put("version", CompDeviceInfoUtils.getVersionCode());
            tags.put("FitAll", "FitAll");
            PushManager.setTags(context, tags);
        } catch (Throwable ignore) {
        }
    }

    /**
     * This method has no try/catch, so any exception from the push API reaches the caller; its
     * keys match the ones setTag puts.
     */
    public static void unSetTag(Context context) {
        List<String> tags = new ArrayList<String>();
        tags.add("userid");
        tags.add("version");
        tags.add("FitAll");
        PushManager.deleteTags(context, tags);
        PushManager.deregisterToken(context, TOKEN);
    }
}
