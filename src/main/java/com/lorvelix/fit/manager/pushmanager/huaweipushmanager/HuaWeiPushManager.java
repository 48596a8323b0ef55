/*
 * Wraps the Huawei push agent: checkDevice gates use by phone brand, getToken asks for a token
 * that arrives later through a callback, setTag labels the device with the user id and app
 * version, and unSetTag removes those same three tags and then deregisters whatever is in TOKEN.
 */
package com.lorvelix.fit.manager.pushmanager.huaweipushmanager;

import android.content.Context;
import android.os.Build;

import com.huawei.android.pushagent.api.PushManager;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaWeiPushManager {
    /**
     * Public and mutable so a token callback can assign it; unSetTag deregisters whatever it holds
     * at that moment.
     */
    public static String TOKEN = "";
    private static final String phoneBrand = Build.BRAND;


    public static boolean checkDevice() {
        boolean isHuawei = false;
        try {
            // Matches either brand name regardless of case; a null brand throws inside the try and
            // yields false.
            if (phoneBrand.equalsIgnoreCase("huawei")
                    || phoneBrand.equalsIgnoreCase("honor")) {
                isHuawei = true;
            }
        } catch (Throwable e) {
        }

        return isHuawei;
    }


    public static void getToken(Context context) {
        try {
            PushManager.requestToken(context);
        } catch (Throwable e) {

        }
    }

    /**
     * 设置tag
     */
    public static void setTag(Context context) {

        try {
            Map<String, String> tags = new HashMap<String, String>();
            // If the user model is not set, the exception is swallowed and no tags are sent.
            tags.put("userid", FitApplication.userModel.userId);
            tags.put("version", CompDeviceInfoUtils.getVersionCode());
            tags.put("FitAll", "FitAll");
            PushManager.setTags(context, tags);
        } catch (Throwable ignored) {
        }

    }

    public static void unSetTag(Context context) {
        List<String> tags = new ArrayList<String>();
        tags.add("userid");
        tags.add("version");
        tags.add("FitAll");
        PushManager.deleteTags(context, tags);
        PushManager.deregisterToken(context, TOKEN);
    }
}
