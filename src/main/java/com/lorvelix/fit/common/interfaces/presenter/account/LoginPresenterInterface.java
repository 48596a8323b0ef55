/*
 * Declares the login presenter: phone checks and verification codes, registration, passwords,
 * several login routes and reading cached welcome and advertising data. None of the void request
 * methods takes a listener. setLoginPresenter therefore supplies the UI listener together with the
 * push and API implementations, and it has to be called before those requests.
 */
package com.lorvelix.fit.common.interfaces.presenter.account;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.support.PushInterface;
import com.lorvelix.fit.common.model.WelcomeModel;
import com.lorvelix.fit.common.model.request.RequestModel;

import java.util.ArrayList;

public interface LoginPresenterInterface {

    void checkPhoneNumber(String phone, final String verificationStr, final Context context);

    void getVerification(String phone, final String verificationStr, final Context context);

    /**
     * An overload taking a prepared RequestModel. The version above, like postCheckVerification
     * and the password methods, takes phone and code as plain strings.
     */
    void getVerification(final RequestModel model, final Context context);

    /**
     * These ad getters return their data directly instead of through the listener.
     * getAdRecommendData returns a list, while the others return a single WelcomeModel.
     */
    WelcomeModel getAdTrainTabData(Context context);

    ArrayList<WelcomeModel> getAdRecommendData(Context context);

    WelcomeModel getAdVipData(Context context);

    void userRegister(RequestModel model, final Context context);

    void quickLogin(final RequestModel model, final Context context);

    void postCheckVerification(String phone, String verificationStr, Context context);

    void setPasswordWithCode(String phone, String verificationStr, String pwd, Context context);

    void postPassword(String phone, String verificationStr, String pwd, Context context);

    void getWelcome(final Context context);

    void login(RequestModel model, final Context context);

    void mobileLogin(final RequestModel model, final Context context);

    /**
     * The argument order is listener, push, then API. setRegisterPresenter uses the reverse order
     * for the last two.
     */
    void setLoginPresenter(FitInterfaceUtils.UIInitListener listener,PushInterface pushProdImpl,ApiInterface apiProdImpl);

    void appPraiseBtnClick(String promotionStr);

    void registerDownload();

    WelcomeModel getAdLocalCacheData(Context context);

    WelcomeModel getAdPopData(Context context);

    WelcomeModel getTrivia(Context context);

    void initLogin();

    /** 游客注册：成功时回调 Constant.TOURIST_REGISTER_SUCCESS */
    void registerByTourist(Context context);
}
