/*
 * Wraps the Getui SDK: register initializes it, setGeTuiTag later attaches two tags and binds the
 * logged-in user's id as an alias, and unSetTag unbinds that alias. All three read shared state
 * from BaseApplication.userModel or SharePreferenceUtils, and failures are logged rather than
 * rethrown.
 */
package com.lorvelix.fit.manager.pushmanager.getuipushmanager;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;

public class GetuiPushManager {

    /**
     * 注册
     */
    public static void register(Context mContext){
        try {
            LogUtils.e("GetuiPushManager","注册推送");
            // Catching Throwable absorbs errors as well as exceptions, so a failed initialize only
            // gets logged.
            PushManager.getInstance().initialize(mContext);
        }catch (Throwable e) {
            LogUtils.e("GetuiPushManager","注册推送 失败");
        }
    }

    /**
     * 设置别名
     */
    public static void setGeTuiTag(final Context context){
        LogUtils.e("GetuiPushManager","设置别名");
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one; the work runs 4000 ms later on that same thread.
        new Handler().postDelayed(new Runnable(){
            public void run(){
                // Login status is read when the delayed task runs, not when it was posted, so
                // logging out within those 4 seconds skips tagging.
                if("login".equals(SharePreferenceUtils.getLoginStatus(context))){
                    try {
                        PushManager pm = PushManager.getInstance();
                        String clientId = pm.getClientid(context);
                        LogUtils.e("设置个推属性状态","clientId:"+clientId+"  userid:"+BaseApplication.userModel.userId);
                        if (!StringUtils.isNull(clientId) && !StringUtils.isNull(BaseApplication.userModel.userId)){
                            Tag versionTag = new Tag();
                            versionTag.setName(CompDeviceInfoUtils.getVersionCode());
                            Tag fitAllTag = new Tag();
                            fitAllTag.setName("FitAll");
                            Tag[] tags = {versionTag,fitAllTag};
                            // The current time in milliseconds, as a string, serves as the
                            // request's serial number.
                            String result=String.valueOf(pm.setTag(context, tags, ""+System.currentTimeMillis()));
                            Log.e("个推设置tag返回的结果", result);
                            boolean bindresult = pm.bindAlias(context, BaseApplication.userModel.userId);
                            Log.e("个推用户ID", BaseApplication.userModel.userId);
                            Log.e("个推绑定userid结果", String.valueOf(bindresult));
                        }
                    } catch (Exception e) {
                        LogUtils.e("GetuiPushManager","设置失败");
                        LogUtils.e(e);
                    }
                }
            }
        },4000);
    }

    /**
     * 取消 别名
     */
    public static void unSetTag(Context mContext){
        try {
            PushManager pm = PushManager.getInstance();
            // Any failure, including a null userModel, is caught and logged with the same message
            // that register uses.
            pm.unBindAlias(mContext, BaseApplication.userModel.userId, true);
        }catch (Throwable e) {
            LogUtils.e("GetuiPushManager","注册推送 失败");
        }
    }
}
