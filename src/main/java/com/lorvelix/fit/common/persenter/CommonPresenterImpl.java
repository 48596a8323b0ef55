/*
 * Sends the app's common requests: coupon lookup, adding a comment, customer pay info and
 * feedback. Every method resolves its endpoint with ReformerImpl.getURL for an EnumConstant.FitUrl
 * key. It then passes that URL, the caller's Context and RequestModel, the listener given to the
 * constructor and a reformer for the reply to ApiInterface.getHttp. Only addComment catches
 * exceptions; the other three let them reach the caller.
 */
package com.lorvelix.fit.common.persenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.AddCommentReformerImpl;
import com.lorvelix.fit.common.reformer.common.CouponReformerImpl;
import com.lorvelix.fit.common.reformer.common.GetCusPayInfoReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class CommonPresenterImpl implements CommonPresenterInterface {
    private FitInterfaceUtils.UIInitListener uiListener;
    /**
     * One ApiImpl per presenter, shared by all four requests.
     */
    private ApiInterface api = new ApiImpl();

    public CommonPresenterImpl(FitInterfaceUtils.UIInitListener uiInitListener){
        this.uiListener = uiInitListener;
    }

    @Override
    public void getCouponById(Context context, RequestModel requestModel) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetCouponById);
        api.getHttp(strURL, context, uiListener, new CouponReformerImpl(), requestModel);
    }

    @Override
    public void addComment(RequestModel requestModel, Context context) {
        // Any exception from clearing cached AddComment data, building the URL or sending is
        // reported through FitAction.upload_e and swallowed, so the caller gets no error back.
        try {
            // 删除缓存
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.AddComment);
            // The comment reformer is wrapped in a ReformerImpl here, while the other methods hand
            // their reformer to getHttp directly.
            ReformerImpl reformer = new ReformerImpl(new AddCommentReformerImpl());
            String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.AddComment);
            api.getHttp(strURL, context, uiListener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.addComment", e);
        }
    }

    @Override
    public void getCusPayInfo(Context context, RequestModel requestModel) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.GetCusPayInfo);
        api.getHttp(strURL, context, uiListener, new GetCusPayInfoReformerImpl(), requestModel);
    }

    @Override
    public void feedBack(Context context, RequestModel requestModel) {
        String strURL = new ReformerImpl().getURL(EnumConstant.FitUrl.feedBack);
        // Feedback replies are parsed with the same AddCommentReformerImpl as comments, so they
        // yield the same result and message pair.
        api.getHttp(strURL, context, uiListener, new AddCommentReformerImpl(), requestModel);
    }
}
