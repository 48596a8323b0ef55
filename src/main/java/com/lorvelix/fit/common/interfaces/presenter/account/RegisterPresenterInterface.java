/*
 * Declares the registration presenter: account creation, binding of other accounts, BMI text,
 * single sign-on with account removal, and ad-click statistics. setRegisterPresenter supplies the
 * UI listener with the API and push implementations that the void request methods depend on.
 */
package com.lorvelix.fit.common.interfaces.presenter.account;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.support.PushInterface;
import com.lorvelix.fit.common.model.request.RequestModel;

public interface RegisterPresenterInterface {

    void userRegister(String sourcePath,Context context);

    void registerBindAccount(final RequestModel model, final Context context);

    /**
     * The only method here that returns a value, a String built from the BMI string.
     * registerWithImg takes a first parameter of the same name.
     */
    String bmiDetials(String BmiValue);

    void registerWithImg(String bmiDetials ,Context mContext, FitInterfaceUtils.OnRequestNetworkListener listener);

    void registerAccountBind(String accountId, final String templateNum, final Context context,int isBind);

    void statsFitAdClick(String stas_id, String stas_link, String stats_sign, String item_id, String item_title);

    /**
     * The argument order is listener, API, then push, the reverse of setLoginPresenter's
     * push-then-API order.
     */
    void setRegisterPresenter(FitInterfaceUtils.UIInitListener listener,ApiInterface apiInfImpl,PushInterface pushProdImpl);

    void ssoLogin(Context context, String registerType, String response,int isBind);

    void ssoRemoveAccount(Context context,String PlatformName);
}
