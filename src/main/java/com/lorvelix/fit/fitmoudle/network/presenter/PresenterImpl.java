/*
 * Starts the fit module's network requests and passes the one UI listener given at construction to
 * every request. Each request method resolves its endpoint URL through a new ReformerImpl, picks a
 * reformer that turns the response into a UI model, and hands both to the shared ApiImpl through
 * getHttp. Exceptions thrown in these methods are logged or uploaded rather than rethrown. The
 * verification-code request is rate-limited per phone number with a timestamp kept in shared
 * preferences. The poster request is skipped while a poster list is already cached.
 */
package com.lorvelix.fit.fitmoudle.network.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.network.reformer.GetPlanPosterReformerImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.GetRecommendReformerImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.NeceDataReformer;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class PresenterImpl implements PresenterInterface {
    private FitInterfaceUtils.UIInitListener listener;
    /**
     * One ApiImpl per presenter, shared by every request method and exposed by getApi.
     */
    private ApiInterface apiInterface = new ApiImpl();

    public PresenterImpl(FitInterfaceUtils.UIInitListener mListener) {
        this.listener = mListener;
    }

    public void getNeceData(final RequestModel hr, Context context) {
        // Reads from preferences, per phone number, whether the one-minute limit applies, then
        // delegates to the three-argument form.
        boolean needCheckExpireTime = SharePreferenceUtils.getIsNeedCheckExpireTime(hr.phoneNumber);
        getNeceData(hr, context, needCheckExpireTime);
    }

    // 同一手机号一分钟内不允许重复发送验证码
    public void getNeceData(final RequestModel hr, Context context, boolean needCheckExpireTime) {
        try {
            // The limit is enforced only when the network check passes and the flag is set;
            // otherwise control falls through to the unconditional request below, which leaves the
            // stored time unchanged.
            if (CompDeviceInfoUtils.checkNetwork() && needCheckExpireTime) {
                long expireTime = SharePreferenceUtils.getVerificationCodeTime(hr.phoneNumber);
                // Example: last send at time t; at t+59,999 ms the difference is not above 60000,
                // so the request is refused; at t+60,001 it goes out. The time is stored before
                // the request is sent, so a request that later fails still blocks resends for a
                // minute.
                if (System.currentTimeMillis() - expireTime > 60000) {
                    SharePreferenceUtils.putVerificationCodeTime(hr.phoneNumber);
                    String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetNeceData);
                    apiInterface.getHttp(url, context, listener, new NeceDataReformer(), hr);
                }
                else {
                    listener.getDataFail("一分钟内无法重复发送");
                }
                // Returning here keeps the unconditional request below from also running after an
                // accepted or refused send.
                return;
            }
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetNeceData);
            apiInterface.getHttp(url, context, listener, new NeceDataReformer(), hr);
        }
        catch (Exception e) {
            // Unlike the other request methods, which only log, this one uploads failures through
            // FitAction.
            FitAction.upload_e("PresenterImpl.getNeceData",e);
        }
    }

    public void signSearch(Context context) {
        try {
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.signSearch);
            apiInterface.getHttp(url, context, listener, new SignSearchReformerImpl(), new RequestModel());
        }
        catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void getReceiveMedalsSuccess(Context context, RequestModel requestModel) {
        try {
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.ReceiveMedal);
            // The reformer comes from the same ReformerImpl lookup by enum as the URL, not from a
            // fixed class.
            ReformerInterface reformerInterface = new ReformerImpl().getReformerInterface(EnumConstant.FitUrl.ReceiveMedal);
            apiInterface.getHttp(url, context, listener, reformerInterface, requestModel);
        }
        catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void getRecommend(Context context,RequestModel requestModel) {
        try {
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.getRecommend);
            apiInterface.getHttp(url, context, listener, new GetRecommendReformerImpl(), requestModel);
        }
        catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void getPlanPoster(Context context,boolean isUpdateAgain){
        // Requests only when forced or when no poster JSON is cached; GetPlanPosterReformerImpl
        // writes that cache when it converts a response.
        if(isUpdateAgain || StringUtils.isNull(SharePreferenceUtils.getSharePosterJson())){
            try {
                String url = new ReformerImpl().getURL(EnumConstant.FitUrl.getPlanPoster);
                apiInterface.getHttp(url, context, listener, new GetPlanPosterReformerImpl(), new RequestModel());
            }
            catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    public ApiInterface getApi() {
        return apiInterface;
    }
}
