/*
 * Implements the WeChat payment steps. Fetching the prepay order and checking the result are
 * delegated to a new PayPresenterImpl bound to the caller's UIInitListener. sendWechatPayReq
 * copies a WeixinOrderReformer's fields into a PayReq and sends it through the given IWXAPI, using
 * the class app id when the reformer has none.
 */
package com.lorvelix.fit.common.logic;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;
import com.lorvelix.fit.common.reformer.payReformer.WeixinOrderReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

// 微信支付   逻辑层
public class WexinPayLogicImpl implements WexinPayLogic{
    //微信appid
    private static final String WEIXIN_APPID = "WEIXIN_APP_ID_PLACEHOLDER";

    // 获取订单详情 (预支付)
    @Override
    public void getOrderInfo(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener) {
        // A fresh presenter is built per call, and results are reported through the listener it is
        // given.
        new PayPresenterImpl(uiInitListener).weixinOrder(context, requestModel);
    }

    @Override
    public void sendWechatPayReq(IWXAPI api, WeixinOrderReformer weixinOrderReformer) {
        // A null api makes this a silent no-op. The reformer is not checked and must not be null,
        // or the next lines throw.
        if (api == null)
            return;
        PayReq req = new PayReq();
        // Uses the class constant when StringUtils.isNull reports the reformer's appid as null;
        // otherwise the reformer's own appid is used.
        req.appId = StringUtils.isNull(weixinOrderReformer.appid) ? WEIXIN_APPID : weixinOrderReformer.appid;
        req.partnerId = weixinOrderReformer.partnerid;
        req.prepayId = weixinOrderReformer.prepayid;
        req.packageValue = weixinOrderReformer.strPackage;
        req.nonceStr = weixinOrderReformer.noncestr;
        req.timeStamp = weixinOrderReformer.timestamp;
        // The sign is passed through unchanged, and WeChat checks it against the other fields, so
        // they must be sent exactly as received.
        req.sign = weixinOrderReformer.sign;
        // The payment outcome is not returned here, and the boolean that sendReq returns is not
        // used.
        api.sendReq(req);
    }
    @Override
    public void checkWechatResult(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiInitListener) {
        // Same delegation pattern as getOrderInfo, with a new presenter per call.
        new PayPresenterImpl(uiInitListener).weixinCheckResults(context, requestModel);
    }
}
