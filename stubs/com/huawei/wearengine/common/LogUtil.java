// Stand-in for the Huawei Wear Engine SDK (not served): its log helper.
package com.huawei.wearengine.common;

import android.util.Log;

public class LogUtil {

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
