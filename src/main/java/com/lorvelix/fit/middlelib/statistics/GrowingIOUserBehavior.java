package com.lorvelix.fit.middlelib.statistics;

import com.lorvelix.fit.common.utils.LogUtils;

import java.util.Map;

/**
 * Analytics events. The analytics service is not part of this build, so an event is only written
 * to the debug log.
 */
public class GrowingIOUserBehavior {

    public static void uploadGrowingIO(GrowingIOVariables variables) {
        if (variables != null) {
            LogUtils.d("GrowingIOUserBehavior", "event:" + variables.eventid);
        }
    }

    /**
     * An api call with its request parameters (apiPath among them) and the answer's JSON.
     */
    public static void uploadGrowingIO(Map<String, String> apiData, String strJson) {
        if (apiData != null) {
            LogUtils.d("GrowingIOUserBehavior", "api:" + apiData.get("apiPath"));
        }
    }
}
