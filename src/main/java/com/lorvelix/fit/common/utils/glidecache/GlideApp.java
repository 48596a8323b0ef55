/*
 * Non-instantiable static shortcut that forwards to Glide.with(context) and returns its
 * RequestManager.
 */
package com.lorvelix.fit.common.utils.glidecache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Glide的入口，与Glide.with相同
 */
public final class GlideApp {

    /**
     * Private so the class serves only as a holder for the static method.
     */
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
