/*
 * A Volley JsonObjectRequest whose callbacks always run through the SptQ listener wrappers and
 * whose headers and parsing go through RequestHelper. Responses are decoded by
 * beforeParseNetworkResponseRJ, so gzip bodies and ParseError handling follow that helper.
 * getParams separately builds a query string that callers can add to a URL.
 */
package com.lorvelix.fit.supportlib.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.supportlib.http.response.SptQRequestListener;
import com.lorvelix.fit.supportlib.http.response.error.SptQResponseErrorListener;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class SptQJsonObjectRequest extends JsonObjectRequest {
    private static final String CHARSET = "UTF-8";

    /**
     * Volley gets wrapped listeners, never the caller's listeners directly.
     */
    public SptQJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener(errorListener));
    }

    /**
     * Constructors without an error listener pass a no-argument SptQResponseErrorListener, so
     * errors still go to a handler.
     */
    public SptQJsonObjectRequest(int method, String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener) {
        super(method, url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener());
    }

    /**
     * Volley's constructor without a method uses GET when jsonRequest is null and POST otherwise.
     * The url-and-listener constructor below passes null, so it always issues GET.
     */
    public SptQJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener(errorListener));
    }

    public SptQJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener) {
        super(url, jsonRequest, new SptQRequestListener(listener), new SptQResponseErrorListener());
    }

    public SptQJsonObjectRequest(String url, Response.Listener<JSONObject> listener) {
        super(url, null, new SptQRequestListener(listener), new SptQResponseErrorListener());
    }

    /**
     * Starts with ? and joins pairs with &, in the map's iteration order; for example a key q with
     * value a b gives ?q=a+b. The key beginRow always gets 0, whatever its value. If encoding
     * throws, as with a null value, the error is logged and the key is kept with an empty value.
     */
    public static String getParams(Map<String, String> paramMap) {
        StringBuilder stringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append("&");
            } else {
                stringBuilder.append("?");
            }
            stringBuilder.append(entry.getKey());
            stringBuilder.append("=");
            if ("beginRow".equals(entry.getKey())) {
                stringBuilder.append("0");
            } else {
                try {
                    stringBuilder.append(URLEncoder.encode(entry.getValue(), CHARSET));
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }
        }
        return stringBuilder.toString();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        return RequestHelper.beforeParseNetworkResponseRJ(response);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return RequestHelper.beforeGetHeaders(super.getHeaders());
    }
}
