/*
 * Runs an Alipay payment as a chain of asynchronous steps tracked by payStatus. executeCallAlipay
 * checks storage permission, and callAliPay then asks the server for a signed order through
 * AlipayLogic. getDataSuccess receives that sign and launches the Alipay app via PayTask, and
 * mHandler receives the app's result map and starts a server check, whose PayResultReformer comes
 * back to getDataSuccess. getAlipayReqParams has to run before a payment because it fills
 * uploadOrderMap, whose biz_content supplies the amount and subject. This object is the callback
 * for both server calls, payStatus blocks a new payment until it returns to -1, and outcomes go to
 * OnPayListener with pay type 0.
 */
package com.lorvelix.fit.common.logic.payutil;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.logic.AlipayLogic;
import com.lorvelix.fit.common.logic.AlipayLogicImpl;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.payReformer.AliSignReformer;
import com.lorvelix.fit.common.reformer.payReformer.PayResultReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.ExistCauseUtils;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description 支付宝支付处理
 */
public class AlipayHandler implements FitInterfaceUtils.UIInitListener{

    /**
     * Set by executeCallAlipay; later steps use it for dialogs, toasts and the PayTask Activity.
     */
    private Context context;
    private final OnPayListener listener;
    /**
     * Order parameters built by getAlipayReqParams; callAliPay reads its biz_content entry, so
     * this must be filled before paying.
     */
    private Map<String, Object> uploadOrderMap;
    private final DialogInterface dialog;

    private String strCouponId;// 正在使用的优惠券id
    /**
     * Created for each payment from the stored context and handed to AlipayLogic when the app is
     * launched.
     */
    private PayTask payTask;
    private static final String TAG = "AlipayHandler";
    /**
     * Told the server order id once the sign arrives; only the two- and three-argument
     * constructors set it.
     */
    private WechatPayHandler.OnGetOrderIdListener orderIdListener;
    private final AlipayLogic alipayLogic;
    /**
     * Optional; receives isVipYear from a successful result check.
     */
    private VipOrderPayListener vipOrderListener;

    /**
     * Stages of payStatus in order: idle, waiting for the sign, Alipay app running, waiting for
     * the server check; getDataFail compares against stage 1 to decide whether to toast.
     */
    private static final int DEFAULT_STATUS_CONSTANT = -1;
    private static final int PAY_REQUEST_PARAMS_CONSTANT = 1;
    private static final int CALL_ALIPAY_CONSTANT = 2;
    private static final int CHECK_RESULT_CONSTANT = 3;
    private int payStatus = DEFAULT_STATUS_CONSTANT; // 标记当前支付回调状态

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates this object; it handles only messages with what 0, whose obj is read as the
     * String map that AliPayResult wraps.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                try {
                    // A missing result only shows a toast; the listener is not called and
                    // payStatus keeps its current stage.
                    if(msg.obj == null) {
                        ToastUtils.makeToast(context, context.getString(R.string.common_005));
                        return;
                    }
                    @SuppressWarnings("unchecked")
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();

                    // These three status strings go on to a server check; any other status fails
                    // at once without asking the server.
                    if (TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000")|| TextUtils.equals(resultStatus, "6004")) {
                        payStatus = CHECK_RESULT_CONSTANT;
                        LogUtils.e(TAG, "\u2463、调用服务器接口check是否支付成功");
                        dialog.createProgressDialog(context, StringUtils.getStringResources(R.string.common_159));
                        RequestModel params = new RequestModel();
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("resultStatus", payResult.getResultStatus());
                        String aliJson = JsonUtil.toJson(resultMap);
                        // If the serialized map is {"resultStatus":"9000"}, dropping its last
                        // character and adding a comma gives {"resultStatus":"9000", and the next
                        // line appends "result": plus the raw result text and a closing brace, so
                        // the result goes in unquoted and has to be JSON itself.
                        aliJson = aliJson.substring(0, aliJson.length() - 1) + ",";
                        params.aliJson = aliJson + "\"result\":" + payResult.getResult() + "}";
                        params.couponId = strCouponId;
                        alipayLogic.alipayResultCheck(context, params, AlipayHandler.this);
                    } else {
                        if(listener != null) {
                            payStatus = DEFAULT_STATUS_CONSTANT;
                            listener.onPayFail(0, "");
                        }
                    }
                }catch (Exception e){
                    if(listener != null) {
                        payStatus = DEFAULT_STATUS_CONSTANT;
                        listener.onPayFail(0, "");
                    }
                }
            }
        }
    };

    /**
     * Without the order-id and VIP listeners, those callbacks are skipped.
     */
    public AlipayHandler(OnPayListener mListener){
        this.listener = mListener;
        this.dialog = new DialogManager();
        this.alipayLogic = new AlipayLogicImpl();
    }

    public AlipayHandler(OnPayListener mListener, WechatPayHandler.OnGetOrderIdListener mOrderIdListener){
        this.listener = mListener;
        this.dialog = new DialogManager();
        this.orderIdListener = mOrderIdListener;
        this.alipayLogic = new AlipayLogicImpl();
    }

    public AlipayHandler(OnPayListener mListener, WechatPayHandler.OnGetOrderIdListener mOrderIdListener, VipOrderPayListener mVipOrderListener){
        this.listener = mListener;
        this.dialog = new DialogManager();
        this.orderIdListener = mOrderIdListener;
        this.alipayLogic = new AlipayLogicImpl();
        this.vipOrderListener = mVipOrderListener;
    }

    //开始调用支付宝
    public void executeCallAlipay(Context mContext, RequestModel requestModel){
            // Stored before the permission check because callAliPay reads this field, not its
            // parameter, for the PayTask and the dialog.
            this.context = mContext;
            boolean isGranted = mContext.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, mContext.getPackageName()) == PackageManager.PERMISSION_GRANTED;
            if(!isGranted){
                // When the permission is missing, callAliPay is passed to the explanation dialog
                // as its callback instead of being called here.
                new ExistCauseUtils().showStoragePermissionDialog(mContext, ()->{ callAliPay(mContext, requestModel); });
            }else {
                callAliPay(mContext, requestModel);
            }
    }

    private void callAliPay(Context mContext, RequestModel requestModel) {
        // The payment starts only when applyPermission reports true; false does nothing.
        CompDeviceInfoUtils.applyPermission(aBoolean -> {
            if (aBoolean) {
                try {
                    if (mContext == null || requestModel == null) {
                        LogUtils.e(TAG, "参数为空");
                        return;
                    }
                    // A payment already in progress makes this call a no-op.
                    if (payStatus != DEFAULT_STATUS_CONSTANT)
                        return;
                    this.strCouponId = requestModel.couponId;
                    // The cast requires the stored context to be an Activity; otherwise the
                    // exception is caught and printed below.
                    payTask = new PayTask((Activity) context);
                    payStatus = PAY_REQUEST_PARAMS_CONSTANT;
                    LogUtils.e(TAG, "①、调用服务器获取支付包需要的参数");
                    dialog.createProgressDialog(context, StringUtils.getStringResources(R.string.common_001));
                    // biz_content is parsed as a JSON string, its total_amount and subject are
                    // copied into the request, and aliJson is cleared before the sign request.
                    JSONObject object = new JSONObject(String.valueOf(uploadOrderMap.get("biz_content")));
                    requestModel.totalPrice = object.optString("total_amount");
                    requestModel.subject = object.optString("subject");
                    requestModel.aliJson = "";
                    alipayLogic.getAlipaySign(context, requestModel, this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public <T> void getDataSuccess(T t) {
        // The progress dialog closes 300 ms later on this thread's looper, whatever the result
        // type.
        final Handler h = new Handler();
        h.postDelayed(dialog::closeDialog, 300);
        if (t == null) {
            if(listener != null) {
                payStatus = DEFAULT_STATUS_CONSTANT;
                listener.onPayFail(0, "");
            }
        } else {
            if (t instanceof AliSignReformer) {
                AliSignReformer reformer = (AliSignReformer)t;
                LogUtils.e(TAG, "②、开始封装调用支付宝客户端的参数");
                // An empty sign ends the payment as a failure before the app is launched.
                if(StringUtils.isNull(reformer.sign)){
                    if(listener != null) {
                        payStatus = DEFAULT_STATUS_CONSTANT;
                        listener.onPayFail(0, "");
                    }
                    return;
                }
                if(orderIdListener != null){
                    orderIdListener.onGetOrderId(reformer.orderId);
                }
                payStatus = CALL_ALIPAY_CONSTANT;
                LogUtils.e(TAG, "③、唤起支付宝");
                // The app's result comes back through mHandler, not through this callback.
                alipayLogic.callAlipayApp(reformer.sign, mHandler, payTask);
            }else if (t instanceof PayResultReformer){
                PayResultReformer reformer = (PayResultReformer)t;
                // Only a result of exactly "N" is a failure; any other value, null included,
                // counts as success and notifies the VIP listener, the pay listener, then the
                // optional analytics event.
                if(!"N".equals((reformer.result))) {
                    if (vipOrderListener != null) {
                        vipOrderListener.onPayType(reformer.isVipYear);
                    }
                    if (listener != null) {
                        listener.onPaySuccess(0);
                    }
                    // The buyProduct event is sent only when setPayType gave a non-empty type.
                    if(!StringUtils.isNull(payType)) {
                        GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                        growingIOVariables.eventid = "buyProduct";
                        growingIOVariables.buyType = payType;
                        GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                    }
                }else {
                    if(listener != null) {
                        listener.onPayFail(0, reformer.message);
                    }
                }
                // Reset after either outcome so a new payment can start.
                payStatus = DEFAULT_STATUS_CONSTANT;
            }
        }
    }

    @Override
    public <T> void getDataFail(T t) {
        dialog.closeDialog();
        // Failures once the app was launched or the check began are reported without a toast;
        // failures at the sign stage or earlier also show one. In both branches payStatus returns
        // to idle only when a listener is set.
        if(payStatus > PAY_REQUEST_PARAMS_CONSTANT) {
            if(listener != null) {
                payStatus = DEFAULT_STATUS_CONSTANT;
                listener.onPayFail(0, "");
            }
        }else {
            if(listener != null) {
                payStatus = DEFAULT_STATUS_CONSTANT;
                listener.onPayFail(0, "");
            }
            ToastUtils.makeToast(context, context.getString(R.string.common_005));
        }
    }

    /**
     * Builds and stores the order map that callAliPay later reads; when StringUtils.isNull accepts
     * the money value, an empty string is returned and uploadOrderMap keeps its previous value.
     */
    public String getAlipayReqParams(String strMoney, String strComment, String strTitle){
        if(StringUtils.isNull(strMoney)){
            return "";
        }else {
            uploadOrderMap = PayOrderUtil.buildOrderParamMap(strMoney, strComment, strTitle);
            return JsonUtil.toJson(uploadOrderMap);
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
