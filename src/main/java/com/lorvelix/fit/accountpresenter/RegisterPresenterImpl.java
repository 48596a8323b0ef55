/*
 * Turns third-party sign-in and registration into server calls and reports each outcome to the UI
 * listener. Third-party login starts in registerAccountBind, which hands SSOLogin this presenter.
 * Once the platform returns a uid, ssoLogin builds the query, stores the uid in
 * BaseApplication.thirdUserModel and calls registerBindAccount. Registration reads the account
 * held in BaseApplication.userModel and thirdUserModel and sends it. On success it replaces
 * userModel with the server's copy, adds the push tag and uploads any avatar. setRegisterPresenter
 * has to run before any request method, because apiInterface is used without a null check while
 * view is checked each time.
 */
package com.lorvelix.fit.accountpresenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.presenter.account.RegisterPresenterInterface;
import com.lorvelix.fit.common.interfaces.support.PushInterface;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.share.SSOLogin;

import rx.Subscriber;

/**
 * 注册与三方账号：手机号注册（完善资料后提交）、三方登录后查询或绑定账号、解除三方授权。
 * Third-party codes (terrace): "0" SinaWeibo, "1" QQ, "7" Wechat, "11" huawei.
 */
public class RegisterPresenterImpl implements RegisterPresenterInterface {

    /**
     * May be null; every callback checks it before reporting.
     */
    private FitInterfaceUtils.UIInitListener view;
    private ApiInterface apiInterface;
    private PushInterface pushInterface;

    @Override
    public void setRegisterPresenter(FitInterfaceUtils.UIInitListener listener, ApiInterface apiInfImpl, PushInterface pushProdImpl) {
        this.view = listener;
        this.apiInterface = apiInfImpl;
        this.pushInterface = pushProdImpl;
    }

    /**
     * 三方登录：accountId is the platform code, templateNum "1" binds (logs in or offers to
     * register), "0" only checks.
     */
    public void registerAccountBind(String accountId, String templateNum, Context context) {
        // Only "0" maps to isBind 0 (check only); any other value, including null, maps to 1.
        registerAccountBind(accountId, templateNum, context, "0".equals(templateNum) ? 0 : 1);
    }

    @Override
    public void registerAccountBind(String accountId, String templateNum, Context context, int isBind) {
        // platformName turns the code into the platform name, e.g. "1" gives "QQ"; accountId
        // itself is passed on unchanged as the terrace code.
        new SSOLogin(view, this).login(context, platformName(accountId), accountId, isBind);
    }

    /**
     * 三方账号查询：已绑定的账号登录，未绑定的交给完善资料页注册。The result is a UserModel tagged
     * "三方已绑定" or "三方未绑定".
     */
    @Override
    public void registerBindAccount(final RequestModel model, final Context context) {
        apiInterface.bindAccount(model, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                UserModel userModel = new UserModel();
                // Only judgeFlg "1" counts as bound; any other value, including null, yields
                // "三方未绑定".
                userModel.tag = "1".equals(responseModel.judgeFlg) ? "三方已绑定" : "三方未绑定";
                if (view != null) view.getDataSuccess(userModel);
            }
        });
    }

    @Override
    public void userRegister(String sourcePath, Context context) {
        // This path runs with no progress listener.
        registerWithImg(sourcePath, context, null);
    }

    /**
     * 注册：the account kept in BaseApplication.userModel (phone and password, or the third-party
     * uid and terrace), its nickname and avatar. "Y" on success.
     */
    @Override
    public void registerWithImg(String imgPath, final Context mContext, FitInterfaceUtils.OnRequestNetworkListener listener) {
        if (listener != null) listener.onStart();
        UserModel user = BaseApplication.userModel;
        RequestModel model = new RequestModel();
        model.terrace = user.terrace;
        model.phoneNumber = user.phoneNumber;
        // The password is sent as an MD5Util hash; an empty or null password is sent as "", so
        // accounts without a password still register.
        model.password = StringUtils.isNull(user.password) ? "" : MD5Util.MD5(user.password);
        model.userName = user.userName;
        model.userSex = user.userSex;
        // For terrace "8" no third-party uid is sent; any other terrace sends the uid that
        // ssoLogin stored in thirdUserModel.
        if (!"8".equals(user.terrace)) model.uid = BaseApplication.thirdUserModel.uid;
        final Bitmap bitmap = ImageUtils.getImageBitmap(imgPath, 1);
        // When no bitmap could be made from imgPath, a non-"8" account falls back to the avatar
        // URL held in thirdUserModel.
        if (bitmap == null && !"8".equals(user.terrace)) model.userImg = BaseApplication.thirdUserModel.userImg;
        apiInterface.userRegister(model, mContext).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // Success needs mineinfo with a non-empty userId; a reply without one is reported
                // as "注册失败" even though onNext fired.
                if (responseModel.mineinfo != null && !StringUtils.isNull(responseModel.mineinfo.userId)) {
                    // The server's user replaces the local one, so isLogin must be set after this
                    // assignment, on the new object.
                    BaseApplication.userModel = responseModel.mineinfo;
                    BaseApplication.userModel.isLogin = true;
                    if (pushInterface != null) pushInterface.pushAddTag(mContext);
                    // the avatar is uploaded once the account exists (the upload token is the user's)
                    if (bitmap != null) {
                        RequestModel avatar = new RequestModel();
                        avatar.userImg = BaseApplication.userModel.userImg = QiniuManager.uploadData(bitmap);
                        // Both outcomes of the avatar update are ignored, so a failed update does
                        // not turn the registration into a failure.
                        apiInterface.updateUserInfo(avatar, mContext).subscribe(reply -> { }, e -> { });
                    }
                    // "Y" goes out once the avatar update has been sent, without waiting for its
                    // reply.
                    if (view != null) view.getDataSuccess("Y");
                } else if (view != null) {
                    view.getDataFail("注册失败");
                }
            }
        });
    }

    /**
     * BMI 等级：below 18.5 偏瘦, below 24 正常, below 28 偏胖, else 肥胖.
     */
    @Override
    public String bmiDetials(String BmiValue) {
        // Null or empty counts as 0, which lands in 偏瘦. Each upper bound is exclusive: "23.9"
        // gives 正常, "24" gives 偏胖, "28" gives 肥胖.
        double bmi = StringUtils.isNull(BmiValue) ? 0 : Double.parseDouble(BmiValue);
        return bmi < 18.5 ? "偏瘦" : bmi < 24 ? "正常" : bmi < 28 ? "偏胖" : "肥胖";
    }

    @Override
    public void statsFitAdClick(String stas_id, String stas_link, String stats_sign, String item_id, String item_title) {
        // Each argument joins its parts with "|!|"; e.g. ids "a", "b", "c" become "a|!|b|!|c".
        FitAction.temporaryPCB(stas_id + "|!|" + stas_link + "|!|" + stats_sign, item_id + "|!|" + item_title, true);
    }

    /**
     * 已得到三方授权（response 为其 uid）：按平台查询账号。
     */
    @Override
    public void ssoLogin(Context context, String registerType, String response, int isBind) {
        RequestModel req = new RequestModel();
        // The uid goes into the request and also into thirdUserModel, where registerWithImg later
        // reads it.
        req.uid = response;
        req.terrace = registerType;
        req.strDealFlg = "1";
        // isBind 0 adds isOnlyCheck "1"; any other value leaves the field unset.
        if (isBind == 0) req.isOnlyCheck = "1";
        BaseApplication.thirdUserModel.uid = response;
        registerBindAccount(req, context);
    }

    @Override
    public void ssoRemoveAccount(Context context, String PlatformName) {
        new SSOLogin(view, this).removeAccount(context, PlatformName);
    }

    /**
     * Only "0", "1" and "11" are mapped explicitly; "7" and every other code, known or not, fall
     * through to "Wechat".
     */
    private static String platformName(String accountId) {
        switch (accountId) {
            case "0":
                return "SinaWeibo";
            case "1":
                return "QQ";
            case "11":
                return "huawei";
            default:
                return "Wechat";
        }
    }
}
