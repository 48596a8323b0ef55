// Stand-in for the Huawei push SDK (not served): token and tags of the Huawei push service.
package com.huawei.android.pushagent.api;

import android.content.Context;

import java.util.List;
import java.util.Map;

/**
 * This device has no Huawei push service. A requested token would arrive through the app's push
 * receiver; none arrives here, and there are no tags or token on the service to change.
 */
public class PushManager {

    public static void requestToken(Context context) {
    }

    public static void setTags(Context context, Map<String, String> tags) {
    }

    public static void deleteTags(Context context, List<String> tags) {
    }

    public static void deregisterToken(Context context, String token) {
    }
}
