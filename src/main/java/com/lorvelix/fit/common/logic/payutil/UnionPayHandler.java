/*
 * Runs a UnionPay payment as a state machine held in payStatus. executeCallUnionPay asks the
 * server, through PayPresenterImpl, for a UnionPay order id. getDataSuccess receives that id and
 * calls UPPayAssistEx.startPay. checkPayResult then takes the client's answer and asks the server
 * to verify it, and getDataSuccess reports the verified outcome to the OnPayListener. Server
 * responses come back through the UIInitListener callbacks, because the handler passes itself to
 * the presenter. Errors and rejected client results go through resetPayStatus, while a
 * verification result is reported directly.
 */
package com.lorvelix.fit.common.logic.payutil;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;
import com.lorvelix.fit.common.reformer.payReformer.PayResultReformer;
import com.lorvelix.fit.common.reformer.payReformer.UnionPayReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 调用银联支付
 */
public class UnionPayHandler implements FitInterfaceUtils.UIInitListener {

    // 默认标志
    private static final int DEFAULT_STATUS_CONSTANT = -1;
    // 第一步   调用服务器获得请求银联参数
    private static final int PAY_REQUEST_PARAMS_CONSTANT = 1;
    // 第二步   调用银联
    private static final int CALL_UNION_PAY_CONSTANT = 2;
    // 第三步   校验
    private static final int CHECK_RESULT_CONSTANT = 3;
    /**
     * Passed unchanged as the last argument of UPPayAssistEx.startPay.
     */
    private final String mMode = "01";
    private DialogInterface dialog;
    private OnPayListener listener;
    private PayPresenterImpl payPresenter;
    /**
     * Saved by executeCallUnionPay and reused by getDataSuccess and checkPayResult, so those need
     * executeCallUnionPay to have run first on this instance.
     */
    private Context context;
    private static String TAG = "UnionPayHandler";
    /**
     * Moves from -1 to 1 (fetching the order id), then 2 (UnionPay started), then 3 (verifying),
     * and returns to -1 when the flow ends or fails.
     */
    private int payStatus = DEFAULT_STATUS_CONSTANT;
    /**
     * Set through setPayType. While it is empty, a successful payment sends no analytics event.
     */
    private String payType;

    public UnionPayHandler(OnPayListener mListener) {
        this.listener = mListener;
        this.dialog = new DialogManager();
        payPresenter = new PayPresenterImpl(this);
    }

    /**
     * 调用接口
     * */
    public void executeCallUnionPay(Context mContext, RequestModel requestModel){
        if(mContext == null || requestModel == null){
            LogUtils.e(TAG,"参数为空");
            return;
        }
        // A call made while a payment is underway is dropped without any callback.
        if(payStatus != DEFAULT_STATUS_CONSTANT){
            return;
        }
        this.context = mContext;
        // Set before the request is sent, so a repeated tap during the server call is ignored.
        payStatus = PAY_REQUEST_PARAMS_CONSTANT;
        LogUtils.e(TAG,"①、调用服务器获取银联支付需要的参数");
        dialog.createProgressDialog(context, StringUtils.getStringResources(R.string.common_001));
        payPresenter.getUnionPayOrderId(context, requestModel, this);
    }

    /**
     * 处理银联支付结果
     * @param strPayResult 银联返回的支付结果
     * @param data 银联返回的数据
     */
    public void checkPayResult(String strPayResult, Intent data){
        // success，代表支付成功
        if(strPayResult.equalsIgnoreCase("success")){
            // Only success, fail or cancel (ignoring case) are expected. Any other text, or success
            // without result_data, is treated as a failure and resets payStatus.
            // A null strPayResult throws NullPointerException.
            String result;
            // 结果数据需包含sign和data，之后由服务器校验支付结果
            if(data.hasExtra("result_data")){
                result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // getString throws JSONException when a key is absent, so these two calls only
                    // check that sign and data exist. Their values are not kept.
                    resultJson.getString("sign");
                    resultJson.getString("data");
                    //银联结果验签
                    payStatus = CHECK_RESULT_CONSTANT;
                    RequestModel requestModel = new RequestModel();
                    // The verification answer arrives in getDataSuccess as a PayResultReformer.
                    payPresenter.checkUnionResults(context, requestModel, this);
                } catch (JSONException e) {
                    resetPayStatus();
                }
            }else{
                resetPayStatus();
            }
        // fail，代表支付失败      cancel，代表取消支付
        }else if(strPayResult.equalsIgnoreCase("fail")){
            resetPayStatus();
        } else if(strPayResult.equalsIgnoreCase("cancel")){
            resetPayStatus();
        } else {
            resetPayStatus();
        }
    }

    /**
     * These UIInitListener callbacks do nothing here; the payment flow is driven by getDataSuccess
     * and getDataFail.
     */
    @Override
    public void fitOnClick(View v) {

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
        // The progress dialog is closed for every response, including a null one.
        dialog.closeDialog();
        if(responseObj == null){
            resetPayStatus();
            return;
        }
        if(responseObj instanceof UnionPayReformer){
            // Set before startPay so that the state already shows the client was launched when its
            // result comes back.
            payStatus = CALL_UNION_PAY_CONSTANT;
            UnionPayReformer reformer = (UnionPayReformer)responseObj;
            UPPayAssistEx.startPay(context, null, null, reformer.strUnionOrderId, mMode);
        }else if(responseObj instanceof PayResultReformer){
            PayResultReformer payResultReformer = (PayResultReformer)responseObj;
            // Any result other than exactly "N" counts as success, including a null result.
            if(!"N".equals(payResultReformer.result)){    // 支付成功
                if(listener != null){
                    listener.onPaySuccess(0);
                }
                if(!StringUtils.isNull(payType)){
                    GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                    growingIOVariables.eventid = "buyProduct";
                    growingIOVariables.buyType = payType;
                    GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                }
            }else{
                if(listener != null){
                    listener.onPayFail(0,payResultReformer.message);
                }
            }
            // Returns to idle without calling onPayFail, because the listener has already been
            // given the outcome.
            payStatus = DEFAULT_STATUS_CONSTANT;
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        // A server failure at any stage, whether order fetch or verification, ends the flow with
        // failure code 1.
        dialog.closeDialog();
        resetPayStatus();
    }

    public void resetPayStatus(){
        // payStatus is reset only when a listener exists. Every reset reports code 1 with an empty
        // message.
        if(listener != null){
            payStatus = DEFAULT_STATUS_CONSTANT;
            listener.onPayFail(1, "");
        }
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
