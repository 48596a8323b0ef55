package com.lorvelix.fit.supportlib.http.response;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Wraps the caller's listener so that every SptQJsonObjectRequest answer passes one place before
 * it reaches the caller.
 */
public class SptQRequestListener implements Response.Listener<JSONObject> {

    private Response.Listener<JSONObject> listener;

    public SptQRequestListener(Response.Listener<JSONObject> listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(JSONObject response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
