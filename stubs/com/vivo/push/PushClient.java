// Stand-in for the vivo push SDK (not served): the vivo push client.
package com.vivo.push;

import android.content.Context;

/**
 * This device has no vivo push service: isSupport is false, turning push on or binding an alias
 * answers STATE_NOT_SUPPORTED, and there is no register id.
 */
public class PushClient {

    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;

    private final Context context;

    private PushClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /**
     * Sets up the client; without the service there is nothing to set up.
     */
    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public String getRegId() {
        return null;
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        listener.onStateChanged(STATE_NOT_SUPPORTED);
    }
}
