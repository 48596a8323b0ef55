package com.lorvelix.fit.supportlib.http.response.error;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorvelix.fit.common.utils.LogUtils;

/**
 * Logs every failed SptQJsonObjectRequest, then hands the error on to the caller's listener when
 * one was given.
 */
public class SptQResponseErrorListener implements Response.ErrorListener {

    private Response.ErrorListener errorListener;

    public SptQResponseErrorListener() {
    }

    public SptQResponseErrorListener(Response.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogUtils.e(error);
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
