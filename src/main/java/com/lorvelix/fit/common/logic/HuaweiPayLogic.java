package com.lorvelix.fit.common.logic;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;

/**
 * @description 获取华为签名的接口类
 */
public interface HuaweiPayLogic {
    /**
     * 通过订单信息获取签名
     *
     * @param context 上下文
     * @param requestModel 请求参数
     * @param uiInitListener UIInitListener回调
     */
    void getHuaweiSign(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener);
    /**
     * 检查支付结果
     *
     * @param context 上下文
     * @param requestModel 请求参数
     * @param uiInitListener UIInitListener回调
     */
    void huaweiPayResultCheck(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener);
}
