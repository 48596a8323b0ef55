// Stand-in for the Getui push SDK (not served): the Getui push client.
package com.igexin.sdk;

import android.content.Context;

/**
 * The Getui push service can't be reached from here, so the client never gets a client id, and
 * tagging or (un)binding an alias fails.
 */
public class PushManager {

    /** setTag result: the client has no connection to the push service. */
    public static final int SETTAG_ERROR_NOT_CONNECTED = 20001;

    private static final PushManager INSTANCE = new PushManager();

    private Context context;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The id the push service gave this client: none, so null.
     */
    public String getClientid(Context context) {
        return null;
    }

    public int setTag(Context context, Tag[] tags, String sn) {
        return SETTAG_ERROR_NOT_CONNECTED;
    }

    public boolean bindAlias(Context context, String alias) {
        return false;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        return false;
    }
}
