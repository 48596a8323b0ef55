/*
 * Opens a screen described by a map whose "page" entry picks one of three special destinations.
 * Otherwise that entry is taken as a fully qualified Activity class name, and every other entry is
 * passed along as a String extra. Any exception is caught and logged, such as a missing page
 * (which becomes the string "null") or an unknown class. The user then stays on the current
 * screen.
 */
package com.lorvelix.fit.common.utils;

import android.content.Context;
import android.content.Intent;

import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

import java.util.HashMap;

public class JumpUtils {
    public static void customJump(Context mContext, HashMap<String, Object> mapJump) {
        try {
            Intent newIntent = new Intent();
            String pageStr = String.valueOf(mapJump.get("page"));
            if ("customService".equals(pageStr)) {
                CustomerServiceHelper.get().openServiceActivityToKF(mContext);
            } else if ("systemNotificationSetting".equals(pageStr)) {
                CompDeviceInfoUtils.jumpNotificationSettingActivity(mContext);
            } else if (pageStr.contains("Mine03MedalDetailsActivity")) {
                FitJumpImpl.getInstance().pushMedalActivity(mContext, String.valueOf(mapJump.get("medal.data")));
            } else {
                newIntent.setClass(mContext, Class.forName(pageStr));
                for (Object key : mapJump.keySet()) {
                    String keyStr = String.valueOf(key);
                    if ("page".equals(keyStr)) continue;
                    newIntent.putExtra(keyStr, String.valueOf(mapJump.get(keyStr)));
                }
                mContext.startActivity(newIntent);
                AnimationUtil.pageJumpAnim(mContext, 0);
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
