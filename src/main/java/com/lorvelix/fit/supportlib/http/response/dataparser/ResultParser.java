/*
 * Reads the app's standard response envelope: a "result" flag, an optional "message", and a marker
 * message for network errors. isOK also changes the shared static VersionUpdateCheck.HOST_ADDRESS
 * whenever the envelope is not a clean Y or N answer. Every call can therefore move later requests
 * to another host.
 */
package com.lorvelix.fit.supportlib.http.response.dataparser;

import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import org.json.JSONObject;

public class ResultParser {
    public static final String NETWORK_ERROR = "network.error";

    /**
     * Returns true only when result is exactly "Y"; "N" is the one other value that leaves the
     * host address alone.
     */
    public static Boolean isOK(JSONObject response) {
        Boolean isOk = false;
        if (response != null && response.has("result")) {
            try {
                String result = response.getString("result").toString();
                // Host switch: if the current address contains either of two hard-coded host names
                // it becomes HOST_ADDRESS01, otherwise BACK_ADDRESS. A result such as "E" triggers
                // the switch and still returns false.
                if (!"N".equals(result) && !"Y".equals(result)) {
                    if (VersionUpdateCheck.HOST_ADDRESS.contains("api.fitness.example") || VersionUpdateCheck.HOST_ADDRESS.contains("api.dev.fitness.example")) {
                        VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
                    } else {
                        VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
                    }
                }
                isOk = "Y".equals(result);
            } catch (Exception e) {
                LogUtils.e(e);

                // If reading the result throws, the same host switch runs and the result stays
                // false.
                if (VersionUpdateCheck.HOST_ADDRESS.contains("api.fitness.example") || VersionUpdateCheck.HOST_ADDRESS.contains("api.dev.fitness.example")) {
                    VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
                } else {
                    VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
                }
            }

            return isOk;
        } else {
            // A null response or a missing result key also switches the host.
            if (VersionUpdateCheck.HOST_ADDRESS.contains("api.fitness.example") || VersionUpdateCheck.HOST_ADDRESS.contains("api.dev.fitness.example")) {
                VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.HOST_ADDRESS01;
            } else {
                VersionUpdateCheck.HOST_ADDRESS = VersionUpdateCheck.BACK_ADDRESS;
            }

            return isOk;
        }
    }

    /**
     * Returns null when there is no response, no message key, or an exception; otherwise returns
     * the message text.
     */
    public static String getErrorMsg(JSONObject response) {
        if (response == null) {
            return null;
        } else if (!response.has("message")) {
            return null;
        } else {
            try {
                return response.optString("message");
            } catch (Exception e) {
                LogUtils.e(e);
                return null;
            }
        }
    }

    /**
     * Matches the same literal as NETWORK_ERROR; a null throwable is not handled.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return "network.error".equals(throwable.getMessage());
    }
}
