package com.lorvelix.fit.common.logic;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.payReformer.WeixinOrderReformer;
import com.tencent.mm.opensdk.openapi.IWXAPI;

//支付相关的逻辑层处理 weixin用
public interface WexinPayLogic {
    //获取订单详情    weixin支付要用:-》留意是预支付单
    void getOrderInfo(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener);

    /**
     * 微信调起支付sdk
     *
     * @param api                 wx 初始化对象
     * @param weixinOrderReformer 微信支付订单所需的数据
     */
    void sendWechatPayReq(IWXAPI api, WeixinOrderReformer weixinOrderReformer);

    // 检查微信支付结果
    void checkWechatResult(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener);
}
