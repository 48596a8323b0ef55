package com.lorvelix.fit.common.logic;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;

/**
 * @description 华为支付类
 */
public class HuaweiPayLogicImpl implements HuaweiPayLogic {
    /**
     * 获取华为支付的签名 - 请求网络
     *
     * @param context        上下文
     * @param requestModel   请求实体类
     * @param uiInitListener 请求返回UI状态回调接口
     */
    @Override
    public void getHuaweiSign(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener) {
        // Each call builds a new PayPresenterImpl bound to uiInitListener, which receives the
        // signing result.
        new PayPresenterImpl(uiInitListener).getHuaweiSign(context, requestModel);
    }

    /**
     * 查询订单支付结果 - 请求网络
     *
     * @param context        上下文
     * @param requestModel   请求实体类
     * @param uiInitListener 请求返回UI状态回调接口
     */
    @Override
    public void huaweiPayResultCheck(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener) {
        // Same pattern as getHuaweiSign. The listener receives the outcome of the result check.
        new PayPresenterImpl(uiInitListener).huaweiCheckResults(context, requestModel);
    }

}
