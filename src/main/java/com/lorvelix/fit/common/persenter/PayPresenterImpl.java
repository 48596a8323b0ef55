/*
 * Starts payment steps for several payment channels by sending HTTP requests. Each sending method
 * looks up its endpoint with ReformerImpl.getURL and then calls ApiInterface.getHttp. The call
 * gets the Context, the RequestModel, the listener given to the constructor and a channel-specific
 * reformer that reads the reply. Most channels come as a pair: a sign or order request, then a
 * call that checks the payment result. The Ali, Weixin and zero-pay calls catch exceptions and
 * report them through FitAction.upload_e; the rest let exceptions propagate to the caller.
 */
package com.lorvelix.fit.common.persenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.logic.payutil.OnPayListener;
import com.lorvelix.fit.common.logic.payutil.WechatPayHandler;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.payReformer.AliCheckResultsImpl;
import com.lorvelix.fit.common.reformer.payReformer.AliSignReformerImpl;
import com.lorvelix.fit.common.reformer.payReformer.HuaweiCheckResultsImpl;
import com.lorvelix.fit.common.reformer.payReformer.HuaweiSignReformerImpl;
import com.lorvelix.fit.common.reformer.payReformer.OppoOrderReformerImpl;
import com.lorvelix.fit.common.reformer.payReformer.UnionPayReformerImpl;
import com.lorvelix.fit.common.reformer.payReformer.WeixinCheckResultsReformerImpl;
import com.lorvelix.fit.common.reformer.payReformer.WeixinOrderReformerImpl;
import com.lorvelix.fit.common.reformer.payReformer.XiaomiPayReformerImpl;
import com.lorvelix.fit.common.reformer.payReformer.ZeroPayReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.PayFcoinReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

/**
 * 支付Presenter层
 */
public class PayPresenterImpl implements PayPresenterInterface {
    /**
     * Set once in the constructor; every request sent by this class goes out with this listener.
     */
    private FitInterfaceUtils.UIInitListener uiListener;
    /**
     * A single ApiImpl is reused for every request from this presenter.
     */
    private ApiInterface api = new ApiImpl();

    public PayPresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener){
        this.uiListener = uiInitListener;
    }

    @Override
    public void getAliSign(Context context, RequestModel requestModel) {
        // Errors while building the URL or sending the Ali sign request are logged through
        // FitAction.upload_e under this method's name and not rethrown, so the caller sees
        // nothing.
        try {
            String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.GET_ALI_SIGN);
            api.getHttp(strURL, context, uiListener, new AliSignReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PayPresenterImpl.getAliSign", e);
        }
    }

    //支付宝支付结果验证
    @Override
    public void aliCheckResults(Context context, RequestModel requestModel) {
        // AliCheckResultsImpl parses this reply, and the OPPO, Union and Mi result checks below
        // reuse the same parser.
        try {
            String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.ALI_CHECK_RESULTS);
            api.getHttp(strURL, context, uiListener, new AliCheckResultsImpl(), requestModel);
        }catch (Exception e){
            FitAction.upload_e("PayPresenterImpl.aliCheckResults", e);
        }
    }

    //微信支付订单请求
    @Override
    public void weixinOrder(Context context, RequestModel requestModel) {
        // Wrapped like the Ali calls: any exception while creating the Weixin order is reported
        // and swallowed.
        try {
            String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.WEIXIN_ORDER);
            api.getHttp(strURL, context, uiListener, new WeixinOrderReformerImpl(), requestModel);
        }catch (Exception e){
            FitAction.upload_e("PayPresenterImpl.weixinOrder", e);
        }
    }

    //微信支付结果验证
    @Override
    public void weixinCheckResults(Context context, RequestModel requestModel) {
        // Pairs with weixinOrder and has its own reply parser, rather than the shared Ali one.
        try {
            String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.WEIXIN_CHECK_RESULTS);
            api.getHttp(strURL, context, uiListener, new WeixinCheckResultsReformerImpl(), requestModel);
        }catch (Exception e){
            FitAction.upload_e("PayPresenterImpl.weixinCheckResults", e);
        }
    }

    //华为支付签名请求
    @Override
    public void getHuaweiSign(Context context, RequestModel requestModel) {
        // Unlike the Ali and Weixin calls, the Huawei sign and check requests have no try/catch,
        // so a failure in URL lookup or sending propagates to the caller.
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetHwSign);
        api.getHttp(strURL, context, uiListener, new HuaweiSignReformerImpl(), requestModel);
    }

    @Override
    public void huaweiCheckResults(Context context, RequestModel requestModel) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.HwCheckResults);
        api.getHttp(strURL, context, uiListener, new HuaweiCheckResultsImpl(), requestModel);
    }

    @Override
    public void payFcoin(RequestModel requestModel, Context context) {
        // Fcoin payment uses PayFcoinReformerImpl from the support library rather than a
        // payReformer class, and its RequestModel parameter comes before the Context.
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.PayFcoin);
        api.getHttp(strURL, context, uiListener, new PayFcoinReformerImpl(), requestModel);
    }

    @Override
    public void jdOrder(Context context, RequestModel requestModel) {

    }

    @Override
    public void jdCheckResults(Context context, RequestModel requestModel) {

    }

    /********************************* OPPO支付接口 ***************************************/

    @Override
    public void getOppoOrder(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener) {
        // OPPO order creation has its own OppoOrderReformerImpl, while the matching result check
        // reuses AliCheckResultsImpl.
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetOppoOrder);
        api.getHttp(strURL,context,this.uiListener,new OppoOrderReformerImpl(),requestModel);
    }

    @Override
    public void checkOppoResults(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.CheckOppoResults);
        // The OPPO check reply is read by the same parser as the Ali check.
        api.getHttp(strURL,context,this.uiListener,new AliCheckResultsImpl(),requestModel);
    }

    /********************************* Union银联支付接口 ***************************************/
    @Override
    public void getUnionPayOrderId(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.CheckOppoResults);
        // UnionPayReformerImpl parses the reply to this request.
        api.getHttp(strURL,context,this.uiListener,new UnionPayReformerImpl(),requestModel);
    }

    @Override
    public void checkUnionResults(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.CheckOppoResults);
        api.getHttp(strURL,context,this.uiListener,new AliCheckResultsImpl(),requestModel);
    }

    /********************************* 零元支付接口 ***************************************/
    @Override
    public void zeroPay(Context context, WechatPayHandler.OnGetOrderIdListener onGetOrderIdListener,OnPayListener pOnPayListener, RequestModel requestModel) {
        try {
            // ZeroPayReformerImpl is built with the order-id and pay listeners, so both callbacks
            // travel with this request next to the shared UI listener; exceptions are reported and
            // swallowed.
            String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.ZeroPay);
            api.getHttp(strURL,context, this.uiListener,
                    new ZeroPayReformerImpl(onGetOrderIdListener,pOnPayListener), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("getVipHist", e);
        }
    }

    /********************************* 小米支付接口 ***************************************/
    @Override
    public void getMiOrder(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener) {
        // The Mi calls, like the OPPO and Union ones, have no try/catch, so exceptions reach the
        // caller.
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetMiOrder);
        api.getHttp(strURL,context, this.uiListener,
                new XiaomiPayReformerImpl(), requestModel);
    }

    @Override
    public void checkMiResults(Context context, RequestModel requestModel, FitInterfaceUtils.UIInitListener uiListener) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.CheckMiResults);
        // The Mi result check also reuses AliCheckResultsImpl to read its reply.
        api.getHttp(strURL,context, this.uiListener,
                new AliCheckResultsImpl(), requestModel);
    }
}
