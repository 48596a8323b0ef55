/*
 * Runs an Oppo payment in steps tracked by payStatus. executeCallOppoPay asks the server for an
 * order through PayPresenterImpl, and getDataSuccess receives the OppoOrderReformer and starts a
 * GameCenterSDK single pay. The SDK's success callback asks the server to check the order, and
 * that PayResultReformer comes back to getDataSuccess. The order is kept in a field so
 * startOppoPay and the SDK callback can read it. payStatus blocks a new payment until an outcome
 * resets it to -1, and results reach OnPayListener with pay type 0, except 2 for a null server
 * result.
 */
package com.lorvelix.fit.common.logic.payutil;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.PayPresenterImpl;
import com.lorvelix.fit.common.reformer.payReformer.OppoOrderReformer;
import com.lorvelix.fit.common.reformer.payReformer.PayResultReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

/**
 * @Description Oppo支付处理
 */
public class OppoPayHandler implements FitInterfaceUtils.UIInitListener {
    /**
     * Set by executeCallOppoPay; used for dialogs, toasts, the UI-thread switch and the SDK call.
     */
    private Context context;
    private final OnPayListener listener;
    private final DialogInterface dialog;

    private String strCouponId;// 正在使用的优惠券id
    private static final String TAG = "OppoPayHandler";
    private final PayPresenterImpl payPresenter;
    /**
     * Order from the server; startOppoPay and the SDK success callback both read it, so it has to
     * be set before startOppoPay runs.
     */
    private OppoOrderReformer oppoOrderReformer;
    private VipOrderPayListener vipOrderListener;

    /**
     * Stages of payStatus in order: idle, waiting for the order, Oppo pay running, waiting for the
     * server check; getDataFail compares against stage 1.
     */
    private static final int DEFAULT_STATUS_CONSTANT = -1;
    private static final int PAY_REQUEST_PARAMS_CONSTANT = 1;
    private static final int CALL_OPPO_PAY_CONSTANT = 2;
    private static final int CHECK_RESULT_CONSTANT = 3;
    private int payStatus = DEFAULT_STATUS_CONSTANT; // 标记当前支付回调状态

    public OppoPayHandler(OnPayListener mListener) {
        this.listener = mListener;
        this.dialog = new DialogManager();
        // The presenter gets this handler in its constructor, and again as the callback on each
        // request.
        this.payPresenter = new PayPresenterImpl(this);
    }

    public OppoPayHandler(OnPayListener mListener, VipOrderPayListener mVipOrderListener) {
        this.listener = mListener;
        this.dialog = new DialogManager();
        this.vipOrderListener = mVipOrderListener;
        this.payPresenter = new PayPresenterImpl(this);
    }

    public void executeCallOppoPay(Context mContext, RequestModel requestModel) {
        if (mContext == null || requestModel == null) {
            LogUtils.e(TAG, "参数为空");
            return;
        }
        // A payment already in progress makes this call a no-op.
        if (payStatus != DEFAULT_STATUS_CONSTANT)
            return;
        this.context = mContext;
        payStatus = PAY_REQUEST_PARAMS_CONSTANT;
        this.strCouponId = requestModel.couponId;
        LogUtils.e(TAG, "①、调用服务器获取Oppo支付需要的参数");
        dialog.createProgressDialog(context, StringUtils.getStringResources(R.string.common_001));
        payPresenter.getOppoOrder(context, requestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T t) {
        final Handler h = new Handler();
        // Closes the progress dialog 300 ms later, whatever the result type.
        h.postDelayed(dialog::closeDialog, 300);

        if (t == null) {
            if (listener != null) {
                payStatus = DEFAULT_STATUS_CONSTANT;
                listener.onPayFail(2, "");
            }
        } else {
            if (t instanceof OppoOrderReformer) {
                oppoOrderReformer = (OppoOrderReformer) t;
                payStatus = CALL_OPPO_PAY_CONSTANT;
                // Pay starts only when the order has an amount; otherwise the listener gets a
                // failure with a string-resource message.
                if (!StringUtils.isNull(oppoOrderReformer.amount)) {
                    // 放到主线程里调用支付
                    try {
                        // When the context is an Activity the SDK call goes to the UI thread; any
                        // other context calls it on the current thread, and an exception falls
                        // back to a direct call.
                        if (context instanceof AppCompatActivity || context instanceof Activity) {
                            Activity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : (Activity) context;
                            activity.runOnUiThread(() -> startOppoPay());
                        } else {
                            startOppoPay();
                        }
                    } catch (Exception e) {
                        startOppoPay();
                    }
                } else {
                    if (listener != null) {
                        payStatus = DEFAULT_STATUS_CONSTANT;
                        listener.onPayFail(0, StringUtils.getStringResources(R.string.common_160));
                    }
                }
            } else if (t instanceof PayResultReformer) {
                PayResultReformer reformer = (PayResultReformer) t;
                // Only "N" is a failure; any other value, null included, is success and notifies
                // the VIP listener, the pay listener and the optional analytics event.
                if (!"N".equals((reformer.result))) {
                    if (vipOrderListener != null) {
                        vipOrderListener.onPayType(reformer.isVipYear);
                    }
                    if (listener != null) {
                        listener.onPaySuccess(0);
                    }
                    if (!StringUtils.isNull(payType)) {
                        GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                        growingIOVariables.eventid = "buyProduct";
                        growingIOVariables.buyType = payType;
                        GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                    }
                } else {
                    if (listener != null) {
                        listener.onPayFail(0, reformer.message);
                    }
                }
                // Reset after either outcome so a new payment can start.
                payStatus = DEFAULT_STATUS_CONSTANT;
            }
        }
    }

    /**
     * Builds PayInfo from the stored order; amount must be a decimal integer string, for example
     * "600" becomes 600, or Integer.valueOf throws NumberFormatException.
     */
    private void startOppoPay() {
        // 构造支付信息对象
        PayInfo payInfo = new PayInfo(
                oppoOrderReformer.orderId,
                oppoOrderReformer.attach,
                Integer.valueOf(oppoOrderReformer.amount)
        );
        payInfo.setProductDesc(oppoOrderReformer.productDesc);
        payInfo.setProductName(oppoOrderReformer.productName);
        payInfo.setCallbackUrl(oppoOrderReformer.callbackUrl);//Oppo支付的回调链接
        // 调起Oppo支付
        LogUtils.e(TAG, "唤起Oppo支付");
        // Application-wide flag set before control passes to the Oppo SDK.
        BaseApplication.isDoOppoAction = true;
        GameCenterSDK.getInstance().doSinglePay(context, payInfo, new SinglePayCallback() {
            @Override
            public void onSuccess(String resultMsg) {

                // SDK success only moves the payment to the check stage; the server's answer,
                // arriving in getDataSuccess as a PayResultReformer, decides the outcome.
                payStatus = CHECK_RESULT_CONSTANT;
                LogUtils.e(TAG, "调用服务器接口check是否支付成功");
                RequestModel requestModel = new RequestModel();
                requestModel.orderId = oppoOrderReformer.orderId;
                // The coupon id stored when the payment began is sent with the check.
                requestModel.couponId = strCouponId;
                payPresenter.checkOppoResults(context, requestModel, OppoPayHandler.this);
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                if (listener != null) {
                    payStatus = DEFAULT_STATUS_CONSTANT;
                    listener.onPayFail(0, "");
                }
            }

            @Override
            public void onCallCarrierPay(PayInfo payInfo, boolean bySelectSMSPay) {
                // A carrier-pay request is reported as a failure, like onFailure.
                if (listener != null) {
                    payStatus = DEFAULT_STATUS_CONSTANT;
                    listener.onPayFail(0, "");
                }
            }
        });
    }

    @Override
    public <T> void getDataFail(T t) {
        dialog.closeDialog();
        // Failures once the SDK was called or the check began are reported without a toast;
        // failures at the order stage or earlier also show one. payStatus returns to idle only
        // when a listener is set.
        if (payStatus > PAY_REQUEST_PARAMS_CONSTANT) {
            if (listener != null) {
                payStatus = DEFAULT_STATUS_CONSTANT;
                listener.onPayFail(0, "");
            }
        } else {
            if (listener != null) {
                payStatus = DEFAULT_STATUS_CONSTANT;
                listener.onPayFail(0, "");
            }
            ToastUtils.makeToast(context, context.getString(R.string.common_005));
        }
    }

    @Override
    public void fitOnClick(View v) {
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {
    }

    @Override
    public void showSkeletonView() {
    }

    /**
     * Buy type sent with the buyProduct analytics event after a confirmed payment.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    private String payType;

    @Override
    public <T> void onRefresh(T t) {
    }
}
