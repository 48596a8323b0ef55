/*
 * Drives a payment on the Huawei channel: executeCallHuaweipay asks the server for a sign through
 * HuaweiPayLogic with this object as callback, and getDataSuccess and getDataFail report to
 * OnPayListener with pay type 3. payState is -1 when idle and 0 once a request is sent, so a
 * second call is ignored until a callback resets it. The constructor sets its fields only on the
 * Huawei channel.
 */
package com.lorvelix.fit.common.logic.payutil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.logic.HuaweiPayLogic;
import com.lorvelix.fit.common.logic.HuaweiPayLogicImpl;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.payReformer.HuaweiSignReformer;
import com.lorvelix.fit.common.reformer.payReformer.PayResultReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

public class HuaweiPayHandler implements FitInterfaceUtils.UIInitListener {
    private Context mContext;
    private OnPayListener listener;
    private DialogInterface dialog;

    private String strCouponId;// 正在使用的优惠券id
    private static String TAG = "HuaweiPayHandler";
    private HuaweiPayLogic huaweiPayLogic;

    private int payState = -1;

    /**
     * Off the Huawei channel every field stays null, so executeCallHuaweipay returns at its
     * null-context check.
     */
    public HuaweiPayHandler(OnPayListener mListener, Context mContext){
        if(CompDeviceInfoUtils.isHuaweiChannel()) {
            this.mContext = mContext;
            this.listener = mListener;
            this.dialog = new DialogManager();
            this.huaweiPayLogic = new HuaweiPayLogicImpl();
        }
    }

    public void connect(){

    }
    public void disconnect() {

    }

    public void executeCallHuaweipay(RequestModel mRequestModel) {
        if (mContext == null || mRequestModel == null){
            return;
        }
        // Any state other than -1 means a request is in flight, so the call is ignored.
        if(payState != -1)
            return;
        payState = 0;
        dialog.createProgressDialog(mContext, StringUtils.getStringResources(R.string.common_001));
        this.strCouponId = mRequestModel.couponId;
        huaweiPayLogic.getHuaweiSign(mContext, mRequestModel, this);
    }

    @Override
    public <T> void getDataSuccess(T t) {
        // For a null result the progress dialog is closed here right away.
        if (t == null){
            dialog.closeDialog();
            if(listener != null) {
                payState = -1;
                listener.onPayFail(3, "");
            }
        }else {
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.closeDialog();
                }
            }, 300);
            if (t instanceof HuaweiSignReformer) {
                HuaweiSignReformer reformer = (HuaweiSignReformer) t;
            }else if(t instanceof PayResultReformer) {
                PayResultReformer reformer = (PayResultReformer) t;
                // A result of "N" is a failure; any other value, null included, is success, which
                // notifies the listener and, when setPayType gave a type, sends a buyProduct
                // event.
                if (!"N".equals((reformer.result))) {
                    if (listener != null) {
                        listener.onPaySuccess(3);
                    }
                    if(!StringUtils.isNull(payType)) {
                        GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                        growingIOVariables.eventid = "buyProduct";
                        growingIOVariables.buyType = payType;
                        GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                    }
                }else {
                    if(listener != null) {
                        listener.onPayFail(3, reformer.message);
                    }
                }
                // Reset after either outcome so the next payment can start.
                payState = -1;
            }
        }
    }

    @Override
    public <T> void getDataFail(T t) {
        dialog.closeDialog();
        // State 0 (sign requested) fails without a toast, and any other state also shows a toast;
        // payState returns to -1 only when a listener is set.
        if(payState == 0) {
            if(listener != null) {
                payState = -1;
                listener.onPayFail(3, "");
            }
        }else {
            if(listener != null) {
                payState = -1;
                listener.onPayFail(3, "");
            }
            ToastUtils.makeToast(mContext, mContext.getString(R.string.common_005));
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
     * Buy type for the analytics event sent after a confirmed payment.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }
    private String payType;

    @Override
    public <T> void onRefresh(T t) {
    }
}
