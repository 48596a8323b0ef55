/*
 * Adjusts Volley requests and responses for the app's HTTP layer: it fills in outgoing headers and
 * turns raw network bytes into a String or JSONObject result. The parse methods first pass the
 * response headers through _parseCookie, then send gzip-encoded bodies to a shared decompressor
 * and decode every other body with the charset named in the response headers. beforeGetHeaders
 * adds gzip to Accept-Encoding, which matches the Content-Encoding check on the parse side. None
 * of the methods keep state between calls.
 */
package com.lorvelix.fit.supportlib.http.request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestHelper {

    private static final String CONTENT_TYPE = "Content-Type";
    private static final String APPLICATION_JSON = "application/json";

    public static final String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    private static final String HEADER_CONTENT_ENCODING = "Content-Encoding";
    private static final String ENCODING_GZIP = "gzip";

    private static final String CHART_SET = "Accept-Charset";
    private static final String UTF8 = "UTF-8";

    /**
     * Gzip bodies go to parseGZIPResponseRS. Other bodies are decoded with the Content-Type
     * charset, and an unsupported charset falls back to the platform default instead of failing.
     * In both cases the cache entry is built from the response headers.
     */
    public static Response<String> beforeParseNetworkResponseRS(NetworkResponse response) {

        _parseCookie(response.headers);

        // Any response whose Content-Encoding header is gzip is treated as a gzip body. Responses
        // without it are decoded as plain bytes.
        if (ENCODING_GZIP.equalsIgnoreCase(response.headers.get(HEADER_CONTENT_ENCODING))) {
            return parseGZIPResponseRS(response);
        }

        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }

        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    /**
     * Follows the same path as beforeParseNetworkResponseRS but builds a JSONObject. Here an
     * unsupported charset is not retried: it becomes a ParseError, and so does malformed JSON.
     */
    public static Response<JSONObject> beforeParseNetworkResponseRJ(NetworkResponse response) {

        _parseCookie(response.headers);

        if (ENCODING_GZIP.equalsIgnoreCase(response.headers.get(HEADER_CONTENT_ENCODING))) {
            return parseGZIPResponseRJ(response);
        }

        try {
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    public static Map<String, String> beforeGetHeaders(Map<String, String> headers) {

        // Volley's default getHeaders returns an empty map that may be immutable, so an empty or
        // null map is replaced before the puts below. A non-empty map from the caller is changed
        // in place.
        if (headers == null || headers.equals(Collections.emptyMap())) {
            headers = new HashMap<>();
        }

        _appendCookie(headers);
        // These puts overwrite any value the caller set for the same keys.
        headers.put(HEADER_ACCEPT_ENCODING, ENCODING_GZIP);
        headers.put(CHART_SET,UTF8);
        headers.put(CONTENT_TYPE, APPLICATION_JSON + "; charset=utf-8");
        return headers;
    }

    private static void _parseCookie(Map<String, String> headers) {

        for (String key : headers.keySet()) {
        }
    }

    private static void _appendCookie(Map<String, String> headers) {

    }

    /**
     * A decompressed text that StringUtils.isNull rejects becomes a ParseError with no cause
     * attached.
     */
    private static Response<String> parseGZIPResponseRS(NetworkResponse response) {
        String res = parseGZIPResponseToString(response);
        if (StringUtils.isNull(res)) {
            return Response.error(new ParseError());
        }
        return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
    }

    private static Response<JSONObject> parseGZIPResponseRJ(NetworkResponse response) {
        JSONObject res;
        String json = parseGZIPResponseToString(response);
        // Only null, which means decompression failed, is caught here. An empty string goes on to
        // new JSONObject, throws JSONException there and also ends as a ParseError.
        if (json == null) {
            return Response.error(new ParseError());
        }
        try {
            res = new JSONObject(json);
        } catch (JSONException e) {
            return Response.error(new ParseError());
        }
        return Response.success(res, HttpHeaderParser.parseCacheHeaders(response));
    }

    private static String parseGZIPResponseToString(NetworkResponse response) {

        GZIPInputStream gis = null;
        try {
            gis = new GZIPInputStream(new ByteArrayInputStream(response.data));
            // No charset is given here, so the text is decoded with the platform default, not the
            // Content-Type charset.
            InputStreamReader reader = new InputStreamReader(gis);
            BufferedReader in = new BufferedReader(reader);
            String read;
            String res = "";
            // readLine strips line terminators, so lines are joined with nothing between them: a
            // body with the lines a and b comes back as ab.
            while ((read = in.readLine()) != null) {
                res += read;
            }
            reader.close();
            in.close();
            gis.close();
            return res;
        } catch (IOException e) {
            LogUtils.e(e);
        } finally {
            FileUtils.closeQuietly(gis);
        }
        return null;
    }
}
