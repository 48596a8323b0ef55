/*
 * Routes push registration and tagging to one provider per device: MiPushManager when it accepts
 * the device, otherwise HuaWeiPushManager when it does, otherwise Getui. All three methods test in
 * the same order, so tags set and removed go to the provider that register chose, as long as the
 * device checks answer the same way each time.
 */
package com.lorvelix.fit.manager.pushmanager;

import android.content.Context;

import com.lorvelix.fit.manager.pushmanager.getuipushmanager.GetuiPushManager;
import com.lorvelix.fit.push.huaweipushmanager.HuaWeiPushManager;
import com.lorvelix.fit.manager.pushmanager.mipushmanager.MiPushManager;

public class CheckPushManager {

    public static void register(Context context){
        if (MiPushManager.checkDevice(context)){
            MiPushManager.register(context);
            MiPushManager.setTag(context);
        }else if (HuaWeiPushManager.checkDevice()){
            // The Huawei branch fetches a token where the other branches call register.
            HuaWeiPushManager.getToken(context);
            HuaWeiPushManager.setTag(context);
        } else {
            GetuiPushManager.register(context);
            GetuiPushManager.setGeTuiTag(context);
        }
    }

    public static void setTag(Context context) {

        if (MiPushManager.checkDevice(context)){
            MiPushManager.setTag(context);
        }else if (HuaWeiPushManager.checkDevice()){
            HuaWeiPushManager.setTag(context);
        } else {
            GetuiPushManager.setGeTuiTag(context);
        }
    }

    public static void unSetTag(Context context){
        if (MiPushManager.checkDevice(context)){
            MiPushManager.unSetTag(context);
        }else if (HuaWeiPushManager.checkDevice()){
            HuaWeiPushManager.unSetTag(context);
        } else {
            GetuiPushManager.unSetTag(context);
        }
    }
}
