/*
 * Implements the Alipay payment steps. Fetching the sign and checking the result are both
 * delegated to a new PayPresenterImpl bound to the caller's UIInitListener. The order string is
 * assembled here from the request parameters and an AliSignReformer. callAlipayApp sends such a
 * string to the SDK and posts the SDK's result map back on the caller's Handler.
 */
package com.lorvelix.fit.common.logic;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.logic.payutil.PayOrderUtil;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;
import com.lorvelix.fit.common.reformer.payReformer.AliSignReformer;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.Map;

 // 支付宝支付   逻辑层
public class AlipayLogicImpl implements AlipayLogic{

    private static final boolean sandBoxFlg = false;

    /**
     * Map key under which the sign reformer's notify URL is stored among the request parameters.
     */
    private static final String NOTIFY_URL =  "notify_url";

    @Override
    public void getAlipaySign(Context context, RequestModel api_params, FitInterfaceUtils.UIInitListener uiInitListener) {
        // A fresh presenter is built on every call, so nothing is kept here between requests; the
        // listener is handed to the presenter for reporting.
        new PayPresenterImpl(uiInitListener).getAliSign(context, api_params);
    }

    @Override
    public String buildAlipayParams(Map<String, Object> params, AliSignReformer aliSignReformer) {
        String orderParam = "";

        // Missing inputs yield null, while any failure inside the try block yields an empty
        // string, so callers see two different failure values.
        if (aliSignReformer == null || params == null)
            return null;
        try {
            // biz_content must already be a JSON object string ending in its closing brace. A
            // missing key (NullPointerException) or an empty value (substring to -1) throws, and
            // the method returns an empty string.
            String bizContent = (String) params.get("biz_content");
            bizContent = bizContent.substring(0, bizContent.length() - 1);
            bizContent = bizContent + ",";
            // Example: with orderId 123, {"subject":"x"} becomes {"subject":"x", and then
            // {"subject":"x","out_trade_no":"123"}, which places the order id inside the object.
            bizContent = bizContent + "\"out_trade_no\":\"" + aliSignReformer.orderId + "\"}";
            // Writes back into the caller's map, so the params passed in are changed by this call.
            params.put("biz_content", bizContent);
            params.put(NOTIFY_URL, aliSignReformer.notifyUrl);
            LogUtils.e("调用支付宝的参数为", params.toString());
            // 构造支付订单参数列表
            orderParam = PayOrderUtil.buildOrderParam(params);
            // 附加签名
            orderParam = orderParam + "&sign=" + aliSignReformer.sign;
        } catch (Exception e) {
            // Any exception, including a biz_content value that is not a String, ends here with an
            // empty string rather than null.
            return "";
        }
        return orderParam;
    }

    @Override
    public void callAlipayApp(final String alipayParams, final Handler mHandler, final PayTask alipay) {
        // payV2 blocks until the Alipay flow finishes, so it runs on its own thread and the result
        // is handed back through the Handler.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = alipay.payV2(alipayParams, true);
                LogUtils.e("支付宝同步返回的支付结果", result.toString());
                Message msg = new Message();
                // what is 0 for every outcome, so the Handler must tell success from failure by
                // the result map in obj.
                msg.what = 0;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        // Each call starts a new thread; nothing here waits for it or cancels it.
        payThread.start();
    }

    @Override
    public void alipayResultCheck(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener) {
        // Like getAlipaySign, this delegates to a new presenter bound to the listener.
        new PayPresenterImpl(uiInitListener).aliCheckResults(context, requestModel);
    }
}
