// Stand-in for the vivo push SDK (not served): a notification the vivo push service showed.
package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

public class UPSNotificationMessage {

    private final Map<String, String> params = new HashMap<>();

    /**
     * The custom key/value pairs sent with the notification.
     */
    public Map<String, String> getParams() {
        return params;
    }
}
