/*
 * Sets up vivo push. checkDevice needs both a vivo ROM and a client that reports support. register
 * initializes the PushClient, resets the retry counter and starts vivoPushInit. That method turns
 * push on; on success it posts the reg ID as a PushTokenEvent tagged "5" and binds the version
 * code as an alias, and on failure it tries again. The static initNum is shared by every call and
 * caps the retries.
 */
package com.lorvelix.fit.push.vivopushmanager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.PushTokenEvent;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.RomUtils;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import org.greenrobot.eventbus.EventBus;

public class VivoPushManager {

    //vivo初始化次数
    private static int initNum = 0;

    public static boolean checkDevice() {
        return RomUtils.isVivo() && PushClient.getInstance(BaseApplication.appliContext).isSupport();
    }

    public static void register() {
        try {
            //初始化
            PushClient.getInstance(BaseApplication.appliContext).initialize();
            // The reset gives each register call a fresh set of attempts.
            initNum = 0;
            vivoPushInit();
        } catch (Exception e) {
            LogUtils.e("VivoPushManager", "注册推送---fail");
            LogUtils.e(e);
        }
    }

    private static void vivoPushInit() {
        // Attempts run with initNum 0, 1 and 2; after the third failure initNum is 3 and this
        // returns, so register makes at most three turnOnPush attempts.
        if (initNum > 2) {
            return;
        }
        LogUtils.e("vivo推送初始化---", String.valueOf(initNum));
        //打开push开关，成功后获取regId，失败则重试
        PushClient.getInstance(BaseApplication.appliContext).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int i) {
                //0或1视为成功，其他返回值视为失败
                if ((i == 0) || (i == 1)) {
                    // Reset on success so that any later retry sequence counts from zero.
                    initNum = 0;
                    {
                        //打开开关成功，可以获取regId
                        String regId = PushClient.getInstance(BaseApplication.appliContext).getRegId();
                        EventBus.getDefault().post(new PushTokenEvent("5", regId));
                        // The alias is the app version code, not a user id, and its result is only
                        // logged.
                        PushClient.getInstance(BaseApplication.appliContext).bindAlias(CompDeviceInfoUtils.getVersionCode(), new IPushActionListener() {
                            @Override
                            public void onStateChanged(int i) {
                                LogUtils.e("PushClient--绑定别名-", (i == 0) || (i == 1) ? "成功" : "失败");
                            }
                        });
                    }
                } else {
                    // The retry starts at once from inside the callback, with no delay between
                    // attempts.
                    initNum++;
                    vivoPushInit();
                }
            }
        });
    }
}
