/*
 * Volley ImageRequest whose retry policy allows a single 30-second attempt; all other behaviour
 * comes from ImageRequest.
 */
package com.lorvelix.fit.common.utils.imageloader;

import android.graphics.Bitmap;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;

/**
 * Volley图片请求，超时与ImageRun的直接下载一致（30秒），失败后不重试
 */
public class CustomImageRequest extends ImageRequest {

    private static final int IMAGE_TIMEOUT_MS = 30 * 1000;

    public CustomImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                              Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, maxWidth, maxHeight, decodeConfig, errorListener);
        // With zero retries the request is tried only once, and the backoff multiplier never takes
        // effect.
        setRetryPolicy(new DefaultRetryPolicy(IMAGE_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
