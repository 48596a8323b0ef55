/*
 * Runs a WeChat payment. executeCallWechatPay registers an IWXAPI and asks the server for signed
 * order data. getDataSuccess passes the order id to OnGetOrderIdListener and sends the pay request
 * through WexinPayLogic. A later call to checkWechatPayResult asks the server to verify the
 * payment. That answer comes back to getDataSuccess as a PayResultReformer and goes to the
 * optional VipOrderPayListener and then to the OnPayListener. payStatus blocks a second payment
 * while one is running, and the coupon id from the first request is carried into the verification
 * request.
 */
package com.lorvelix.fit.common.logic.payutil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.logic.WexinPayLogic;
import com.lorvelix.fit.common.logic.WexinPayLogicImpl;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.payReformer.PayResultReformer;
import com.lorvelix.fit.common.reformer.payReformer.WeixinOrderReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @description 调用微信支付
 */
public class WechatPayHandler implements FitInterfaceUtils.UIInitListener {

    private final static String TAG = "WechatPayHandler";
    // 微信开放平台申请到的APPID
    private final static String WEIXIN_APPID    = "YOUR_WEIXIN_APP_ID";
    // -1 空闲，1 获取订单参数中，2 已唤起微信
    private       int           payStatus       = -1;
    private OnPayListener           listener;
    private DialogInterface         dialog;
    private IWXAPI                  iwxapi;
    private WexinPayLogic           wexinPayLogicImpl;
    private OnGetOrderIdListener    orderIdListener;
    /**
     * Copied from the request in executeCallWechatPay and written back into the request in
     * checkWechatPayResult.
     */
    private String                  strCouponId;
    private String                  payType;

    public WechatPayHandler(OnPayListener mListener,OnGetOrderIdListener mOrderIdListener) {
        this.listener           = mListener;
        this.dialog             = new DialogManager();
        this.orderIdListener    = mOrderIdListener;
        this.wexinPayLogicImpl = new WexinPayLogicImpl();
    }

    //支付成功后通过vipOrderListener回传VIP类型
    public WechatPayHandler(OnPayListener mListener, OnGetOrderIdListener mOrderIdListener, VipOrderPayListener mVipOrderListener) {
        this.listener           = mListener;
        this.dialog             = new DialogManager();
        this.orderIdListener    = mOrderIdListener;
        this.vipOrderListener   = mVipOrderListener;
        this.wexinPayLogicImpl  = new WexinPayLogicImpl();
    }
    /**
     * Set only by the three-argument constructor. Otherwise it stays null and onPayType is
     * skipped.
     */
    private VipOrderPayListener     vipOrderListener;

    public void executeCallWechatPay(Context mContext, RequestModel requestModel){
        if(mContext == null || requestModel == null){
            LogUtils.e(TAG,"参数为空");
            return;
        }
        // A call made while a payment is running is ignored silently.
        if(payStatus != -1){
            return;
        }
        payStatus = 1;
        this.strCouponId = requestModel.couponId;
        // A new IWXAPI is created and registered for each payment. getDataSuccess keeps using it
        // for sendWechatPayReq.
        this.iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        this.iwxapi.registerApp(WEIXIN_APPID);
        LogUtils.e(TAG,"①、调用服务器获取微信支付需要的参数");
        dialog.createProgressDialog(mContext, StringUtils.getStringResources(R.string.common_001));
        wexinPayLogicImpl.getOrderInfo(mContext, requestModel,this);
    }

    /**
     * Neither checks nor changes payStatus. It overwrites the caller's couponId with the value
     * saved at the start, which is null if no payment was started on this instance.
     */
    public void checkWechatPayResult(Context mContext, RequestModel requestModel) {
        dialog.createProgressDialog(mContext, StringUtils.getStringResources(R.string.common_159));
        requestModel.couponId = strCouponId;
        wexinPayLogicImpl.checkWechatResult(mContext, requestModel,this);
    }

    public interface OnGetOrderIdListener{
        void onGetOrderId(String strOrderId);
    }

    @Override
    public void fitOnClick(View view) {

    }

    @Override
    public void showSkeletonView() {

    }

    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    @Override
    public <T> void onRefresh(T result) {

    }

    @Override
    public <T> void getDataSuccess(T responseObj) {
        try
        {
            // new Handler() binds to the calling thread's Looper. The dialog closes 300 ms after
            // the response arrives, not at once.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.closeDialog();
                }
            },300L);
            if(responseObj instanceof WeixinOrderReformer){
                WeixinOrderReformer mReformer = (WeixinOrderReformer)responseObj;
                // Order data without a sign counts as failure, and WeChat is never launched.
                if(StringUtils.isNull(mReformer.sign)){
                    if(listener != null){
                        payStatus = -1;
                        listener.onPayFail(1, "");
                    }
                    return;
                }

                // The order id is handed out before WeChat is launched.
                if(orderIdListener != null){
                    orderIdListener.onGetOrderId(mReformer.orderId);
                }

                payStatus = 2;
                LogUtils.e(TAG,"③、唤起微信");
                wexinPayLogicImpl.sendWechatPayReq(iwxapi,mReformer);

            }else if(responseObj instanceof PayResultReformer){
                PayResultReformer payResultReformer = (PayResultReformer)responseObj;
                // Any result other than exactly "N" counts as success, including a null result.
                if(!"N".equals(payResultReformer.result)){    // 支付成功
                    // The VIP type is delivered before onPaySuccess.
                    if(vipOrderListener != null){
                        vipOrderListener.onPayType(payResultReformer.isVipYear);
                    }
                    if(listener != null){
                        listener.onPaySuccess(1);
                    }
                    if(!StringUtils.isNull(payType)){
                        GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                        growingIOVariables.eventid = "buyProduct";
                        growingIOVariables.buyType = payType;
                        GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                    }
                }else{    // 支付失败
                    if(listener != null){
                        listener.onPayFail(1,payResultReformer.message);
                    }
                }
                payStatus = -1;
            }
        }catch(Exception ex) {
            // Any exception thrown while handling the response, including one thrown from a
            // listener callback, is reported as failure code 1.
            if(listener != null){
                listener.onPayFail(1, "");
                payStatus = -1;
            }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // Whatever stage payStatus is in, the dialog closes and failure code 1 is reported when a
        // listener exists.
        if(payStatus <= 1){
            if(listener != null){
                payStatus = -1;
                listener.onPayFail(1, "");
            }
        }else{
            if(listener != null){
                payStatus = -1;
                listener.onPayFail(1, "");
            }
        }
    }

    public void resetPayStatus(){
        if(listener != null){
            payStatus = -1;
            listener.onPayFail(1, "");
        }
    }

    /**
     * Returns the handler to idle without notifying the listener, so that a new
     * executeCallWechatPay is accepted.
     */
    public void checkWeichatVersion(){
        if(payStatus != -1){
            payStatus = -1;
        }
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
