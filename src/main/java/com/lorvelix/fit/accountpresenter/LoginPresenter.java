/*
 * Drives sign-in, tourist and account registration, verification-code and password flows, plus
 * reading of cached welcome and ad data, on behalf of a UI listener. Request methods first check
 * input locally and report problems through view.getDataFail, returning before any network call.
 * Otherwise they build a RequestModel, subscribe to the matching ApiInterface observable, and
 * answer through getDataSuccess or getDataFail. Successful logins replace the shared
 * BaseApplication.userModel, store the qiniuToken and add a push tag. The listener, API and push
 * interfaces must be supplied by the three-argument constructor or by setLoginPresenter before any
 * request method runs.
 */
package com.lorvelix.fit.accountpresenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.presenter.account.LoginPresenterInterface;
import com.lorvelix.fit.common.interfaces.support.PushInterface;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.WelcomeModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.reformer.WelcomeReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * All callbacks write to the single static BaseApplication.userModel, so the most recent
 * successful login or registration decides the app-wide current user.
 */
public class LoginPresenter implements LoginPresenterInterface {

    /**
     * Receives every result. Calls on it are null-guarded throughout, because only
     * setLoginPresenter swaps a null listener for a no-op one.
     */
    FitInterfaceUtils.UIInitListener view;
    /**
     * Built by FitGsonFactory and used to read the saved user JSON. initLogin and login(null) skip
     * restoring the user while it is null.
     */
    private Gson loginGson;
    private ApiInterface apiInterface;
    private PushInterface pushInterface;

    /**
     * Leaves every field null, so setLoginPresenter has to run before any request method, or
     * apiInterface dereferences will throw.
     */
    public LoginPresenter() {
    }

    public LoginPresenter(FitInterfaceUtils.UIInitListener view, ApiInterface apiInterface, PushInterface pushInterface) {
        this.view = view;
        this.apiInterface = apiInterface;
        this.pushInterface = pushInterface;
        this.loginGson = FitGsonFactory.create();
    }

    /**
     * Replaces a null listener with an empty implementation so callbacks can always call into
     * view, and creates the Gson. pushInterface is stored without a null check, so a null one
     * fails when a login succeeds.
     */
    @Override
    public void setLoginPresenter(FitInterfaceUtils.UIInitListener paramUIInitListener, PushInterface pushInterface, ApiInterface paramApiInterface) {
        if (paramUIInitListener == null)
            this.view = new FitInterfaceUtils.UIInitListener() {
                public void initLayout(Bundle paramBundle) {
                }

                public <T> void getDataSuccess(T paramT) {
                }

                public void fitOnClick(View paramView) {
                }

                public <T> void getDataFail(T paramT) {
                }

                public void showSkeletonView() {
                }

                @Override
                public <T> void onRefresh(T paramT) {

                }
            };
        else
            this.view = paramUIInitListener;
        this.pushInterface = pushInterface;
        this.apiInterface = paramApiInterface;
        this.loginGson = FitGsonFactory.create();
    }

    /**
     * Restores the user saved under tbl_usermodel/usermodel and, when the stored status is
     * "login", repeats the login silently. The null context and empty onError mean nothing is
     * reported to the view.
     */
    @Override
    public void initLogin() {
        String savedUserJson = null;
        // Resets the shared user first, so with no saved JSON, or no mineinfo in it, the app is
        // left with an empty UserModel rather than a stale one.
        BaseApplication.userModel = new UserModel();
        savedUserJson = PreferencesTools.getValueToKey("tbl_usermodel", "usermodel");
        if (!StringUtils.isNull(savedUserJson) && this.loginGson != null) {
            ResponseModel responseModel = this.loginGson.fromJson(savedUserJson, ResponseModel.class);
            if (responseModel.mineinfo != null) {
                SharePreferenceUtils.putQiniuToken(responseModel.mineinfo.qiniuToken);
                // A saved record without userId still refreshes the qiniuToken but keeps the empty
                // model from above.
                if (!StringUtils.isNull(responseModel.mineinfo.userId)) {
                    BaseApplication.userModel = responseModel.mineinfo;
                }
                //登录以后  获取到用户的UID，然后根据loginTerrace来区分uid
                if ("0".equals(BaseApplication.userModel.loginTerrace)) {
                    BaseApplication.userModel.uid = BaseApplication.userModel.weiboUid;
                } else if ("1".equals(BaseApplication.userModel.loginTerrace)) {
                    BaseApplication.userModel.uid = BaseApplication.userModel.qqUid;
                } else if ("7".equals(BaseApplication.userModel.loginTerrace)) {
                    BaseApplication.userModel.uid = BaseApplication.userModel.weixinUid;
                } else if ("11".equals(BaseApplication.userModel.loginTerrace)) {
                    BaseApplication.userModel.uid = BaseApplication.userModel.huaweiUid;
                }
                if ("login".equals(SharePreferenceUtils.getLoginStatus(BaseApplication.appliContext))) {
                    RequestModel requestModel = new RequestModel();
                    requestModel.terrace = BaseApplication.userModel.loginTerrace;
                    requestModel.uid = BaseApplication.userModel.uid;
                    requestModel.phoneNumber = BaseApplication.userModel.phoneNumber;
                    requestModel.password = BaseApplication.userModel.password;
                    // flag "0" is the same value that makes mobileLogin validate and hash the
                    // password for terrace "8".
                    requestModel.flag = "0";
                    this.apiInterface.login(requestModel, null).subscribe(new Subscriber<ResponseModel>() {
                        public void onError(Throwable paramAnonymousThrowable) {
                        }

                        public void onCompleted() {
                        }

                        // Starts from a fresh UserModel, keeps the server's mineinfo only when it
                        // carries a userId, and then marks the user logged in either way. A
                        // response without mineinfo leaves the restored user untouched.
                        public void onNext(ResponseModel paramAnonymousResponseModel) {
                            if (paramAnonymousResponseModel.mineinfo != null) {
                                BaseApplication.userModel = new UserModel();
                                SharePreferenceUtils.putQiniuToken(paramAnonymousResponseModel.mineinfo.qiniuToken);
                                if (!StringUtils.isNull(paramAnonymousResponseModel.mineinfo.userId)) {
                                    BaseApplication.userModel = paramAnonymousResponseModel.mineinfo;
                                    pushInterface.pushAddTag(BaseApplication.appliContext);
                                }
                                BaseApplication.userModel.isLogin = true;
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * 游客注册：没有账号的用户以游客身份进入（FitRxRequest 把游客存为当前用户）。游客码存下，
     * 之后每个请求都带上它，下次启动凭它找回同一个游客
     */
    @Override
    public void registerByTourist(final Context context) {
        this.apiInterface.registerByTourist(new RequestModel(), context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.getMessage());
                }
            }

            public void onCompleted() {
            }

            public void onNext(ResponseModel paramAnonymousResponseModel) {
                if (paramAnonymousResponseModel == null || paramAnonymousResponseModel.mineinfo == null
                        || StringUtils.isNull(paramAnonymousResponseModel.mineinfo.touristCode)) {
                    onError(new Throwable(""));
                    return;
                }
                SharePreferenceUtils.putTouristCode(paramAnonymousResponseModel.mineinfo.touristCode);
                if (view != null) {
                    view.getDataSuccess(Constant.TOURIST_REGISTER_SUCCESS);
                }
            }
        });
    }

    /**
     * With a null model, rebuilds the login request from the saved user, mapped as in initLogin,
     * and routes it through mobileLogin. Unlike initLogin, it does not check the stored login
     * status, and it reports to the view. If nothing is saved, no request is sent and the view
     * hears nothing.
     */
    @Override
    public void login(final RequestModel requestModel, final Context context) {
        if (requestModel == null) {
            BaseApplication.userModel = new UserModel();
            String savedUserJson = PreferencesTools.getValueToKey("tbl_usermodel", "usermodel");
            if (!StringUtils.isNull(savedUserJson) && this.loginGson != null) {
                ResponseModel responseModel = this.loginGson.fromJson(savedUserJson, ResponseModel.class);
                if (responseModel.mineinfo != null) {
                    SharePreferenceUtils.putQiniuToken(responseModel.mineinfo.qiniuToken);
                    if (!StringUtils.isNull(responseModel.mineinfo.userId)) {
                        BaseApplication.userModel = responseModel.mineinfo;
                    }
                    //登录以后  获取到用户的UID，然后根据loginTerrace来区分uid
                    if ("0".equals(BaseApplication.userModel.loginTerrace)) {
                        BaseApplication.userModel.uid = BaseApplication.userModel.weiboUid;
                    } else if ("1".equals(BaseApplication.userModel.loginTerrace)) {
                        BaseApplication.userModel.uid = BaseApplication.userModel.qqUid;
                    } else if ("7".equals(BaseApplication.userModel.loginTerrace)) {
                        BaseApplication.userModel.uid = BaseApplication.userModel.weixinUid;
                    } else if ("11".equals(BaseApplication.userModel.loginTerrace)) {
                        BaseApplication.userModel.uid = BaseApplication.userModel.huaweiUid;
                    }
                    RequestModel savedLoginRequest = new RequestModel();
                    savedLoginRequest.terrace = BaseApplication.userModel.loginTerrace;
                    savedLoginRequest.uid = BaseApplication.userModel.uid;
                    savedLoginRequest.phoneNumber = BaseApplication.userModel.phoneNumber;
                    savedLoginRequest.password = BaseApplication.userModel.password;
                    savedLoginRequest.flag = "0";
                    this.mobileLogin(savedLoginRequest, context);
                }
            }
        } else
            this.mobileLogin(requestModel, context);
    }

    /**
     * Only requests whose terrace is "8" get local checks. The phone number must pass checkNumber,
     * and when flag is "0" the password must pass checkPassword and is then replaced by its MD5.
     * Other terraces go straight to the API.
     */
    @Override
    public void mobileLogin(final RequestModel requestModel, final Context context) {
        if (requestModel != null && "8".equals(requestModel.terrace)) {
            if (!StringUtils.checkNumber(requestModel.phoneNumber)) {
                if (this.view != null) {
                    this.view.getDataFail("请输入正确的手机号");
                }
                return;
            }
            if ("0".equals(requestModel.flag)) {
                if (!StringUtils.checkPassword(requestModel.password)) {
                    if (this.view != null) {
                        this.view.getDataFail("密码仅支持数字，英文字母，下划线或横线");
                    }
                    return;
                }
                // Overwrites the caller's own model field, so a model passed in twice would have
                // its already-hashed password hashed again.
                requestModel.password = MD5Util.MD5(requestModel.password);
            }
        }
        this.apiInterface.login(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.getMessage());
                }
            }

            public void onCompleted() {
            }

            public void onNext(ResponseModel paramAnonymousResponseModel) {
                // judgeFlg "0" ends the flow with "N" and leaves the current user untouched. Every
                // other response, even one lacking mineinfo, ends with "Y".
                if ("0".equals(paramAnonymousResponseModel.judgeFlg)) {
                    if (view != null) {
                        view.getDataSuccess("N");
                    }
                    return;
                }
                if (paramAnonymousResponseModel.mineinfo != null) {
                    BaseApplication.userModel = new UserModel();
                    SharePreferenceUtils.putQiniuToken(paramAnonymousResponseModel.mineinfo.qiniuToken);
                    if (!StringUtils.isNull(paramAnonymousResponseModel.mineinfo.userId)) {
                        BaseApplication.userModel = paramAnonymousResponseModel.mineinfo;
                        // The push tag is added only for responses carrying a userId, with the
                        // caller's context.
                        pushInterface.pushAddTag(context);
                    }
                    BaseApplication.userModel.isLogin = true;
                }
                if (view != null) {
                    view.getDataSuccess("Y");
                }
            }
        });
    }

    /**
     * Same response handling as mobileLogin, but the request is sent exactly as given, without
     * phone or password checks or hashing.
     */
    @Override
    public void quickLogin(RequestModel requestModel, final Context context) {
        this.apiInterface.login(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.getMessage());
                }
            }

            public void onCompleted() {
            }

            public void onNext(ResponseModel paramAnonymousResponseModel) {
                if ("0".equals(paramAnonymousResponseModel.judgeFlg)) {
                    if (view != null) {
                        view.getDataSuccess("N");
                    }
                    return;
                }
                if (paramAnonymousResponseModel.mineinfo != null) {
                    BaseApplication.userModel = new UserModel();
                    SharePreferenceUtils.putQiniuToken(paramAnonymousResponseModel.mineinfo.qiniuToken);
                    if (!StringUtils.isNull(paramAnonymousResponseModel.mineinfo.userId)) {
                        BaseApplication.userModel = paramAnonymousResponseModel.mineinfo;
                        pushInterface.pushAddTag(context);
                    }
                    BaseApplication.userModel.isLogin = true;
                }
                if (view != null) {
                    view.getDataSuccess("Y");
                }
            }
        });
    }

    /**
     * Only a response with mineinfo and a non-empty userId becomes the current user and gets a
     * push tag. Anything else reports a registration failure, and userModel keeps its previous
     * value.
     */
    @Override
    public void userRegister(RequestModel requestModel, final Context context) {
        this.apiInterface.userRegister(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.getMessage());
                }
            }

            public void onCompleted() {
            }

            public void onNext(ResponseModel paramAnonymousResponseModel) {
                if ((paramAnonymousResponseModel.mineinfo != null) && (!StringUtils.isNull(paramAnonymousResponseModel.mineinfo.userId))) {
                    BaseApplication.userModel = paramAnonymousResponseModel.mineinfo;
                    BaseApplication.userModel.isLogin = true;
                    pushInterface.pushAddTag(context);
                    if (view != null) {
                        view.getDataSuccess("Y");
                    }
                } else if (view != null) {
                    view.getDataFail("注册失败");
                }
            }
        });
    }

    /**
     * Rejects an empty number before the format check, so the two cases give different messages,
     * then delegates the request to checkPhoneNumber.
     */
    @Override
    public void getVerification(final String phoneNumber, final String flag, final Context context) {
        if (StringUtils.isNull(phoneNumber)) {
            if (view != null) {
                view.getDataFail("请输入手机号");
            }
            return;
        } else if (!StringUtils.checkNumber(phoneNumber)) {
            if (view != null) {
                view.getDataFail("请输入正确的手机号");
            }
            return;
        }
        this.checkPhoneNumber(phoneNumber, flag, context);
    }

    /**
     * Sends the phone number with flag as acquisitionMode and performs no validation of its own.
     * getVerification(String, String, Context) is the validating entry point.
     */
    @Override
    public void checkPhoneNumber(final String phoneNumber, final String flag, final Context context) {
        RequestModel requestModel = new RequestModel();
        requestModel.phoneNumber = phoneNumber;
        requestModel.acquisitionMode = flag;
        this.apiInterface.getVerification(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.getMessage());
                }
            }

            public void onCompleted() {
            }

            // The response body is ignored. The view gets a LoginReformer tagged "0", which lets
            // it tell this step apart from code checking, tagged "1".
            public void onNext(ResponseModel paramAnonymousResponseModel) {
                LoginReformer loginReformer = new LoginReformer();
                loginReformer.tag = "0";
                if (view != null) {
                    view.getDataSuccess(loginReformer);
                }
            }
        });
    }

    /**
     * Model-based twin of the string overload. It validates requestModel.phoneNumber the same way
     * but sends the caller's model as is, keeping any other fields already set. A null model
     * throws before any callback.
     */
    @Override
    public void getVerification(RequestModel requestModel, Context context) {
        if (StringUtils.isNull(requestModel.phoneNumber)) {
            if (view != null) {
                view.getDataFail("请输入手机号");
            }
            return;
        } else if (!StringUtils.checkNumber(requestModel.phoneNumber)) {
            if (view != null) {
                view.getDataFail("请输入正确的手机号");
            }
            return;
        }
        this.apiInterface.getVerification(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.getMessage());
                }
            }

            public void onCompleted() {
            }

            public void onNext(ResponseModel paramAnonymousResponseModel) {
                LoginReformer loginReformer = new LoginReformer();
                loginReformer.tag = "0";
                if (view != null) {
                    view.getDataSuccess(loginReformer);
                }
            }
        });
    }

    /**
     * Checks, in order, empty phone, phone format, empty code and code format via
     * validateCheckCode, stopping at the first failure. Only then does it send the pair with
     * terrace "8".
     */
    @Override
    public void postCheckVerification(String phoneNumber, String verificationCode, final Context context) {
        if (StringUtils.isNull(phoneNumber)) {
            if (view != null) {
                view.getDataFail("请输入手机号");
            }
            return;
        } else if (!StringUtils.checkNumber(phoneNumber)) {
            if (view != null) {
                view.getDataFail("请输入正确的手机号");
            }
            return;
        } else if (StringUtils.isNull(verificationCode)) {
            if (view != null) {
                view.getDataFail("请输入验证码");
            }
            return;
        } else if (!StringUtils.validateCheckCode(verificationCode)) {
            if (view != null) {
                view.getDataFail("验证码错误，请重新输入");
            }
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.phoneNumber = phoneNumber;
        requestModel.verification = verificationCode;
        requestModel.terrace = "8";
        this.apiInterface.checkVerification(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.getMessage());
                }
            }

            public void onCompleted() {
            }

            public void onNext(ResponseModel paramAnonymousResponseModel) {
                LoginReformer loginReformer = new LoginReformer();
                loginReformer.tag = "1";
                if (view != null) {
                    view.getDataSuccess(loginReformer);
                }
            }
        });
    }

    /**
     * Both entries must pass checkPassword before they are compared, so an invalid entry gets the
     * format message even when the two differ. Only the MD5 of the password is sent, with
     * acquisitionMode "1".
     */
    @Override
    public void postPassword(String password, String passwordStr, String phoneNumber, final Context context) {
        if (!StringUtils.checkPassword(password)) {
            if (view != null) {
                view.getDataFail("密码仅支持数字，英文字母，下划线或横线");
            }
            return;
        } else if (!StringUtils.checkPassword(passwordStr)) {
            if (view != null) {
                view.getDataFail("密码仅支持数字，英文字母，下划线或横线");
            }
            return;
        } else if (!password.equals(passwordStr)) {
            if (view != null) {
                view.getDataFail("密码不一致，请重新输入");
            }
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.password = MD5Util.MD5(password);
        requestModel.phoneNumber = phoneNumber;
        requestModel.acquisitionMode = "1";
        this.apiInterface.setPassword(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    // Unlike most handlers here, it passes toString, so the view receives the
                    // exception class name ahead of the message.
                    view.getDataFail(paramAnonymousThrowable.toString());
                }
            }

            public void onCompleted() {
            }

            public void onNext(ResponseModel paramAnonymousResponseModel) {
                LoginReformer loginReformer = new LoginReformer();
                if (view != null) {
                    view.getDataSuccess(loginReformer);
                }
            }
        });
    }

    /**
     * Only the password format is checked locally. Phone number and code are sent unchecked,
     * alongside the MD5 of the password and acquisitionMode "1".
     */
    @Override
    public void setPasswordWithCode(String strPhoneNum, String strPassword, String verCode, Context context) {

        if (!StringUtils.checkPassword(strPassword)) {
            if (this.view != null) {
                this.view.getDataFail("密码仅支持数字，英文字母，下划线或横线");
            }
            return;
        }
        RequestModel requestModel = new RequestModel();
        requestModel.password = MD5Util.MD5(strPassword);
        requestModel.phoneNumber = strPhoneNum;
        requestModel.verification = verCode;
        requestModel.acquisitionMode = "1";
        this.apiInterface.setPassword(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onCompleted() {

            }

            public void onError(Throwable throwable) {
                // Nothing reaches the view when the throwable is null.
                if (view != null && throwable != null)
                    view.getDataFail(throwable.getMessage());
            }

            public void onNext(ResponseModel responseModel) {
                if (view != null) {
                    view.getDataSuccess("Y");
                }
            }
        });

    }

    /**
     * Sends the last saved ad update time, or an empty string when none is stored yet, so the
     * server can tell what the client already holds.
     */
    @Override
    public void getWelcome(final Context context) {
        RequestModel requestModel = new RequestModel();
        String welcome = SharePreferenceUtils.getWelcome(context);
        if (StringUtils.isNull(welcome))
            requestModel.time = "";
        else
            requestModel.time = welcome;
        this.apiInterface.getWelcome(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            public void onCompleted() {
            }

            public void onError(Throwable paramAnonymousThrowable) {
                if (view != null) {
                    view.getDataFail(paramAnonymousThrowable.toString());
                }
            }

            // The response is handed to WelcomeReformer with the context before adLastUpdateDt is
            // saved, so the next getWelcome call carries this response's timestamp.
            public void onNext(ResponseModel paramAnonymousResponseModel) {
                new WelcomeReformer().updateWelcomeReformer(paramAnonymousResponseModel, context);
                //保存广告最后更新时间
                SharePreferenceUtils.putWelcome(context, paramAnonymousResponseModel.adLastUpdateDt);
                if (view != null)
                    view.getDataSuccess("");
            }
        });
    }

    @Override
    public WelcomeModel getTrivia(Context context) {
        return new WelcomeReformer().getTrivia(context);
    }

    @Override
    public void appPraiseBtnClick(String type) {
    }

    @Override
    public void registerDownload() {
    }

    /**
     * Falls back to trivia content when the launch-ad cache is empty or holds no adInfoList
     * entries, so callers always get a WelcomeModel from the reformer rather than null.
     */
    @Override
    public WelcomeModel getAdLocalCacheData(Context context) {
        WelcomeReformer welcomeReformer;
        Gson gson;
        String localCacheData = SharePreferenceUtils.getAdLocalCacheData(context);
        if (StringUtils.isNull(localCacheData)) {
            return new WelcomeReformer().getTrivia(context);
        }
        gson = FitGsonFactory.create();
        // Malformed cached JSON throws out of this method, since it has no try block, unlike
        // getAdTrainTabData.
        welcomeReformer = gson.fromJson(localCacheData, WelcomeReformer.class);
        if (welcomeReformer.adInfoList == null || welcomeReformer.adInfoList.size() == 0)
            return welcomeReformer.getTrivia(context);
        else
            return welcomeReformer.disPlayWelcomeReformer(welcomeReformer, context);
    }

    /**
     * 弹窗广告的缓存数据
     */
    @Override
    public WelcomeModel getAdPopData(Context context) {
        WelcomeReformer welcomeReformer;
        Gson gson;
        String localCacheData = SharePreferenceUtils.getAdPopCacheData(context);
        if (StringUtils.isNull(localCacheData)) {
            return null;
        }
        gson = FitGsonFactory.create();
        welcomeReformer = gson.fromJson(localCacheData, WelcomeReformer.class);
        if (welcomeReformer.adPopList == null || welcomeReformer.adPopList.size() == 0)
            return null;
        else
            return welcomeReformer.disPlayAdPopReformer(welcomeReformer, context);
    }

    /**
     * 推荐广告的缓存数据
     */
    @Override
    public ArrayList<WelcomeModel> getAdRecommendData(Context context) {
        WelcomeReformer welcomeReformer;
        Gson gson;
        String localCacheData = SharePreferenceUtils.getAdRecomCacheData(context);
        if (StringUtils.isNull(localCacheData)) {
            return null;
        }
        gson = FitGsonFactory.create();
        welcomeReformer = gson.fromJson(localCacheData, WelcomeReformer.class);
        if (welcomeReformer.adRecommendList == null || welcomeReformer.adRecommendList.size() == 0)
            return null;
        else
            return welcomeReformer.disPlayAdRecommendReformer(welcomeReformer);
    }

    /**
     * Rotates through the train-tab ads so each is shown once before any repeats. The record of
     * shown ads is kept as a WelcomeReformer JSON in the already-shown preference. Any exception,
     * such as malformed JSON or a null adId in the stored record, is logged and turned into null.
     */
    @Override
    public WelcomeModel getAdTrainTabData(Context context) {
        try {
            String trainTabCacheData = SharePreferenceUtils.getAdTrainTabData(context);
            if (StringUtils.isNull(trainTabCacheData)) {
                return null;
            }
            WelcomeReformer welcomeReformer;
            Gson gson;
            gson = FitGsonFactory.create();
            welcomeReformer = gson.fromJson(trainTabCacheData, WelcomeReformer.class);
            if (welcomeReformer.adTrainTabList == null || welcomeReformer.adTrainTabList.size() == 0)
                return null;
            else {
                ArrayList<WelcomeModel> adTrainList = welcomeReformer.disPlayAdTrainTabReformer(welcomeReformer);
                if (adTrainList == null || adTrainList.size() == 0)
                    return null;
                String alreadyShowAdData = SharePreferenceUtils.getAlreadyShowAd();
                // With no record yet, one ad is picked at random and saved as the first entry of a
                // new shown list.
                if (StringUtils.isNull(alreadyShowAdData)) {
                    //随机显示
                    WelcomeModel welcomeModel = adTrainList.get(StringUtils.getRandom(0, adTrainList.size() - 1));
                    ArrayList<WelcomeModel> alreadyShowList = new ArrayList<WelcomeModel>();
                    alreadyShowList.add(welcomeModel);
                    WelcomeReformer alreadyWelcomeReformer = new WelcomeReformer();
                    alreadyWelcomeReformer.adTrainTabList = alreadyShowList;
                    SharePreferenceUtils.putAlreadyShowAd(new Gson().toJson(alreadyWelcomeReformer));
                    return welcomeModel;
                } else {
                    WelcomeReformer alreadyWelcomeReformer = new Gson().fromJson(alreadyShowAdData, WelcomeReformer.class);
                    ArrayList<WelcomeModel> alreadyShow = alreadyWelcomeReformer.adTrainTabList;
                    //循环判断本地广告是否显示过，显示过 则删除，生成一个新的集合adSet
                    ArrayList<WelcomeModel> adSet = new ArrayList<WelcomeModel>(adTrainList);
                    for (WelcomeModel item : alreadyShow) {
                        for (WelcomeModel originModel : adSet) {
                            if (item.adId.equals(originModel.adId)) {
                                // Breaks right after removing, because continuing the for-each
                                // over a list just modified would throw
                                // ConcurrentModificationException. Only the first ad with a
                                // matching adId is removed for each shown entry.
                                adSet.remove(originModel);
                                break;
                            }
                        }
                    }
                    // When every ad has been shown, the record starts over. Example: shown list A,
                    // B, C leaves no candidates, so the shown list becomes empty and all three are
                    // candidates again. The empty string saved here is replaced when the record is
                    // written below.
                    if (adSet.size() == 0) {//全部显示过，重置已显示记录
                        SharePreferenceUtils.putAlreadyShowAd("");
                        alreadyWelcomeReformer = new WelcomeReformer();
                        alreadyWelcomeReformer.adTrainTabList = new ArrayList<WelcomeModel>();
                        adSet.addAll(adTrainList);
                    }

                    // The chosen index, between 0 and size minus 1, is used both to extend the
                    // record and for the return value, so the ad saved as shown is the one
                    // displayed. Example: candidates B and C with index 1 returns C, and the
                    // record becomes A, C.
                    int random02 = StringUtils.getRandom02(0, adSet.size() - 1);
                    alreadyWelcomeReformer.adTrainTabList.add(adSet.get(random02));
                    SharePreferenceUtils.putAlreadyShowAd(new Gson().toJson(alreadyWelcomeReformer));
                    return adSet.get(random02);
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
            return null;
        }
    }

    /**
     * Returns null for a missing cache or an empty adVipList, otherwise the reformer's chosen VIP
     * ad. Malformed JSON is not caught here.
     */
    @Override
    public WelcomeModel getAdVipData(Context context) {
        WelcomeReformer welcomeReformer;
        Gson gson;
        String vipCacheData = SharePreferenceUtils.getAdVipData(context);
        if (StringUtils.isNull(vipCacheData)) {
            return null;
        }
        gson = FitGsonFactory.create();
        welcomeReformer = gson.fromJson(vipCacheData, WelcomeReformer.class);
        if (welcomeReformer.adVipList == null || welcomeReformer.adVipList.size() == 0)
            return null;
        else
            return welcomeReformer.disPlayAdVipReformer(welcomeReformer);
    }

}
