/*
 * Builds a fresh default Gson on each call, so no settings are shared between calls.
 */
package com.lorvelix.fit.common.logic.payutil;

import com.google.gson.Gson;

/**
 * 支付参数转JSON
 */
public class JsonUtil {

    /**
     * 对象转JSON文字，如Map{"resultStatus":"9000"}为{"resultStatus":"9000"}
     */
    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
