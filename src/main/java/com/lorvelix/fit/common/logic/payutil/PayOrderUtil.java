/*
 * Builds the request parameters for an Alipay app payment and turns them into a query string.
 * buildOrderParamMap fills a map with fixed app, charset, signing, method and version values, a
 * timestamp, and a biz_content JSON string made from the amount, description and title.
 * buildOrderParam then joins the map's entries as key=value pairs separated by &, with each value
 * URL-encoded by buildKeyValue.
 */
package com.lorvelix.fit.common.logic.payutil;

import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 构造支付订单参数列表
 */
public class PayOrderUtil {

    // 支付宝开放平台分配给开发者的应用Id
    private static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    // 签名类型
    private static final String ALIPAY_SIGN_TYPE = "RSA2";
    // 请求使用的编码格式
    private static final String CHARSET_CONSTANT = "utf-8";
    // 支付类型 ，固定值
    private static final String ALIPAY_METHOD_NAME = "alipay.trade.app.pay";

    /**
     * When StringUtils.isNull reports the comment or title as empty, a string resource is used
     * instead. strMoney is inserted exactly as given, so the caller must supply the amount already
     * formatted.
     */
    static Map<String, Object> buildOrderParamMap(String strMoney, String strComment, String strTitle) {
        Map<String, Object> keyValues = new HashMap<>();
//        app_id 支付宝分配给开发者的应用ID
        keyValues.put("app_id", ALIPAY_APP_ID);

//        biz_content 业务请求参数
//        body 对一笔交易的具体描述信息
        String bizContent = "{\"body\":\"" + (StringUtils.isNull(strComment) ? StringUtils.getStringResources(R.string.common_161) : strComment) + "\",";
//        subject 商品的标题/交易标题/订单标题/订单关键字等
        bizContent += "\"subject\":\"" + (StringUtils.isNull(strTitle) ? StringUtils.getStringResources(R.string.common_162) : strTitle) + "\",";
//        订单超时时间
        bizContent += "\"timeout_express\":\"30m\",";
//        total_amount 订单总金额
        bizContent += "\"total_amount\":\"" + strMoney + "\",";
//        product_code 销售产品码，固定值QUICK_MSECURITY_PAY
        bizContent += "\"product_code\":\"QUICK_MSECURITY_PAY\"}";
        LogUtils.e("biz_content值为", bizContent);

        keyValues.put("biz_content", bizContent);
        keyValues.put("charset", CHARSET_CONSTANT);
        keyValues.put("method", ALIPAY_METHOD_NAME);
//        sign_type 商户生成签名字符串所使用的签名算法类型
        keyValues.put("sign_type", ALIPAY_SIGN_TYPE);
//        timestamp 发送请求的时间
        keyValues.put("timestamp", DateUtils.getCurDate());
//        version 调用的接口版本，固定为1.0
        keyValues.put("version", "1.0");

        return keyValues;
    }

    /**
     * 参数转换
     */
    public static String buildOrderParam(Map<String, Object> map) {
        // Keys follow the map's iteration order, which a HashMap does not define. The map needs at
        // least one entry, because an empty map makes keys.get(-1) throw. Every value must be a
        // String, or the cast throws ClassCastException.
        List<String> keys = new ArrayList<String>(map.keySet());
        StringBuilder sb = new StringBuilder();

        // Every key except the last is followed by &, so there is no leading or trailing
        // separator; {a=1, b=x y} gives a=1&b=x+y in iteration order.
        for (int i = 0; i < keys.size() - 1; i++) {
            String key = keys.get(i);
            sb.append(buildKeyValue(key, (String) map.get(key), true));
            sb.append("&");
        }
        String tailKey = keys.get(keys.size() - 1);
        sb.append(buildKeyValue(tailKey, (String) map.get(tailKey), true));
        return sb.toString();
    }

    private static String buildKeyValue(String key, String value, boolean isEncode) {
        StringBuilder sb = new StringBuilder();
        sb.append(key);
        sb.append("=");
        if (isEncode) {
            try {
                // Uses form encoding, so the value "a b&c" for key subject becomes
                // subject=a+b%26c. If the charset were rejected, the raw value would be appended
                // instead.
                sb.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                sb.append(value);
            }
        } else {
            sb.append(value);
        }
        return sb.toString();
    }
}
