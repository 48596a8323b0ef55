package com.lorvelix.fit.common.logic;

import android.content.Context;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.payReformer.AliSignReformer;

import java.util.Map;

//支付相关的逻辑层处理 alipay用
public interface AlipayLogic {
    /**
     * 获取支付宝的sign
     *
     * @param context
     * @param api_params
     * @param uiInitListener
     */
    void getAlipaySign(Context context, RequestModel api_params, FitInterfaceUtils.UIInitListener uiInitListener);

    /**
     * 支付宝组装支付请求
     */
    String buildAlipayParams(Map<String, Object> params, AliSignReformer aliSignReformer);

    /**
     * 支付宝支付操作
     */
    void callAlipayApp(String orderInfo, Handler mHandler, PayTask alipay);

    /**
     *支付宝 支付结果检查
     */
    void alipayResultCheck(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener);
}
