/*
 * Copies three known entries out of the raw result map into read-only fields. Unknown keys are
 * ignored, and a missing key leaves its field null.
 */
package com.lorvelix.fit.common.logic.payutil;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝PayTask.payV2返回结果：resultStatus为状态码（9000成功，8000处理中，6004结果未知，其他为失败），
 * result为支付结果的JSON文字，memo为说明
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null rather than failing.
        if (rawResult == null) {
            return;
        }
        // TextUtils.equals accepts a null key without throwing.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as "null", e.g. resultStatus={6004};memo={null};result={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
