/*
 * Declares the payment operations, grouped by channel, each as an order or sign request followed
 * by a result check, plus payFcoin and zeroPay. The OPPO, Union and Mi methods take an extra
 * UIInitListener. zeroPay takes an order-id listener and a pay listener. PayPresenterImpl
 * implements them all with one HTTP call each, except the two jd methods, whose bodies are empty.
 */
package com.lorvelix.fit.common.persenter;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.request.RequestModel;

public interface PayPresenterInterface {
    void getAliSign(Context context, RequestModel requestModel);

    void aliCheckResults(Context context, RequestModel requestModel);

    void weixinOrder(Context context, RequestModel requestModel);

    void weixinCheckResults(Context context, RequestModel requestModel);

    void jdOrder(Context context, RequestModel requestModel);

    void jdCheckResults(Context context, RequestModel requestModel);

    void getHuaweiSign(Context context, RequestModel requestModel);

    void huaweiCheckResults(Context context, RequestModel requestModel);

    /**
     * The parameter order here is RequestModel then Context, the reverse of the other methods.
     */
    void payFcoin(RequestModel requestModel, Context context);

    void getOppoOrder(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener);

    void checkOppoResults(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener);

    void getUnionPayOrderId(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener);

    void checkUnionResults(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener);

    /**
     * The two listeners come before the RequestModel here, unlike the other methods.
     */
    void zeroPay(Context context, WechatPayHandler.OnGetOrderIdListener onGetOrderIdListener,OnPayListener pOnPayListener, RequestModel requestModel);

    void getMiOrder(Context context, RequestModel requestModel,FitInterfaceUtils.UIInitListener uiListener);

    void checkMiResults(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener);
}
