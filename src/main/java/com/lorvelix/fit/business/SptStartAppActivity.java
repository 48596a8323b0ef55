/*
 * Runs a seconds countdown from the value showWelcome sets, while getStartInfo and checkVersion
 * run alongside it. Leaving first passes through nextPage, which acts only once and may register a
 * tourist. It then passes through leave, which waits for the version check: if the check has not
 * answered, leavePending is set and the check's callback calls leave again. A forced update sets
 * isForceUpdate, which stops the countdown and blocks both nextPage and leave, so only the update
 * dialog can move on.
 */
package com.lorvelix.fit.business;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.gson.Gson;
import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.presenter.account.LoginPresenterInterface;
import com.lorvelix.fit.common.model.WelcomeModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.VersionReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.databinding.FitStartAppBinding;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.dialogmanager.UpgradeProgressDialog;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.persenter.reformer.GetInMobiInfoReformerImpl;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import rx.Subscriber;

/**
 * 启动页：显示开屏广告（或冷知识），倒计时结束或点跳过后进入首页，没有账号的用户先以游客身份注册
 * （注册不成时进入引导页）。
 * 同时刷新用户的启动信息和广告缓存，并检查版本：有新版本时由首页提示，强制更新时停在本页下载新包。
 */
public class SptStartAppActivity extends BaseActivity {

    /** 没有广告时长时的倒计时秒数 */
    private static final int DEFAULT_SECONDS = 3;

    private FitStartAppBinding binding;
    /**
     * A main-looper handler drives the countdown; onDestroy removes its callbacks.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int secondsLeft;
    /**
     * Set by the first nextPage, so later taps, ad clicks or the end of the countdown do nothing.
     */
    private boolean isLeaving;
    private boolean isForceUpdate;
    /**
     * Set by either checkVersion callback, success or error; leave does nothing else until it is
     * true.
     */
    private boolean versionChecked;
    /**
     * Records that leave was asked for before the version check answered.
     */
    private boolean leavePending;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // With 3 seconds the screen shows 3, 2 and 1 a second apart, and nextPage runs on the
            // fourth pass, about 3 seconds after start.
            if (secondsLeft <= 0) {
                nextPage();
                return;
            }
            binding.fitStartCountdownTime.setText(getString(R.string.start_app_seconds, secondsLeft));
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FitStartAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LoginPresenterInterface loginPresenter = MiddleManager.getInstance().getLoginPresenterImpl(null);
        // showWelcome must run before countdown.run, because it sets secondsLeft.
        showWelcome(loginPresenter.getAdLocalCacheData(this));
        // 广告缓存在本次启动更新，下次启动显示
        loginPresenter.getWelcome(this);
        getStartInfo();
        checkVersion();

        binding.fitStartCountdownL.setOnClickListener(v -> nextPage());
        // The first tick runs at once, so the first number appears without a one-second wait.
        countdown.run();
    }

    /**
     * 开屏内容：flag 为"2"的是冷知识，"1"是用户自己的动态，其余为广告（adType "0"图片，其他为视频）
     */
    private void showWelcome(WelcomeModel model) {
        // Reset first, so the content pages (flags "1" and "2") always use the default length.
        secondsLeft = DEFAULT_SECONDS;
        if ("2".equals(model.flag) || "1".equals(model.flag)) {
            binding.welcomeLayout.setVisibility(View.VISIBLE);
            // The user's own picture wins over the model's cloud_img; a cloud_img of 0 means none
            // is set.
            if (!StringUtils.isNull(BaseApplication.userModel.userImg))
                binding.userIcon.loadUserIcon(BaseApplication.userModel.userImg);
            else if (model.cloud_img != 0)
                binding.userIcon.loadUserIcon(model.cloud_img);
            if ("2".equals(model.flag)) {
                // cloud_str is a string resource id; 0 leaves the text as the layout has it.
                if (model.cloud_str != 0)
                    binding.welcomeInfo02.setText(model.cloud_str);
            } else {
                binding.welcomeInfo.setText(BaseApplication.userModel.userName);
                binding.welcomeInfo02.setText(model.comment);
            }
            return;
        }
        binding.welcomeLayout.setVisibility(View.GONE);
        // Only an all-digit duration is used: "5" gives 5 seconds, while "5s" or an empty value
        // keeps 3.
        if (!StringUtils.isNull(model.duration) && model.duration.matches("\\d+"))
            secondsLeft = Integer.parseInt(model.duration);
        if ("0".equals(model.adType)) {
            binding.welcomeAdImg.setVisibility(View.VISIBLE);
            GlideUtils.loadImgByDefault(model.useUrl, binding.welcomeAdImg);
        } else {
            binding.welcomeAdVideo.setVisibility(View.VISIBLE);
            binding.welcomeAdVideo.setVideoPath(ImageUtils.getAdVideoName(model.imageUrl));
            // The ad video plays muted.
            binding.welcomeAdVideo.setOnPreparedListener(mp -> mp.setVolume(0f, 0f));
            binding.welcomeAdVideo.start();
        }
        if (!StringUtils.isNull(model.adUrl)) {
            // nextPage runs first, so the countdown stops and this page is marked as leaving
            // before the web page opens.
            View.OnClickListener adClick = v -> {
                nextPage();
                FitJumpImpl.getInstance().jumpWebActivity(this, model.adUrl, "");
            };
            binding.welcomeAdImg.setOnClickListener(adClick);
            binding.welcomeAdVideo.setOnClickListener(adClick);
        }
    }

    /**
     * 启动信息：带上用户id与性别，返回的用户信息由 FitRxRequest 存为当前用户；其中的宣传片地址与广告
     * 由 GetInMobiInfoReformerImpl 存下（宣传片并下载），引导页和计划页播放
     */
    private void getStartInfo() {
        FitRxRequest.createJsonRequest(1, new ReformerImpl().getURL(EnumConstant.FitUrl.GetStartInfo), new RequestModel(), this)
                .subscribe(new Subscriber<ResponseModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseModel responseModel) {
                        // The reply's strDataJson goes to GetInMobiInfoReformerImpl with an empty
                        // key. Errors and null replies are ignored, so leaving never waits on this
                        // call.
                        if (responseModel != null) new GetInMobiInfoReformerImpl().dataToReformer("", responseModel.strDataJson, false);
                    }
                });
    }

    /**
     * 版本检查：有新版本时存下版本信息，首页打开后提示；服务器返回 MESSAGE_27 时必须更新
     */
    private void checkVersion() {
        new ApiImpl().checkVersion(this).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // An error still counts as a finished check, so a network failure does not block
                // leaving.
                versionChecked = true;
                if ("MESSAGE_27".equals(e.getMessage()))
                    showForceUpdate();
                else if (leavePending)
                    leave();
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                String versionKey = CompDeviceInfoUtils.getVersionCode();
                // A reply without a title clears the cache, so the home screen shows no prompt.
                // Otherwise the version model is stored as JSON for
                // NavMainActivity.showUpdatePrompt.
                if (responseModel == null || StringUtils.isNull(responseModel.title)) {
                    AppSharePreferenceUtils.putVersionCache(versionKey, "");
                } else {
                    VersionReformer versionReformer = new VersionReformer();
                    versionReformer.dataToVersionReformer(responseModel);
                    AppSharePreferenceUtils.putVersionCache(versionKey, new Gson().toJson(versionReformer._versionModel));
                }
                versionChecked = true;
                if (leavePending)
                    leave();
            }
        });
    }

    /**
     * 强制更新：不能跳过，更新则下载安装新包，否则退出
     */
    private void showForceUpdate() {
        isForceUpdate = true;
        // The countdown is stopped and skip is hidden, so nothing can leave the page behind the
        // dialog.
        handler.removeCallbacks(countdown);
        binding.fitStartCountdownL.setVisibility(View.GONE);
        android.app.Dialog dialog = new DialogManager().createChoiceDialog((DialogInterface d, int which) -> {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                // The positive button downloads the new package; any other button closes this
                // activity.
                new UpgradeProgressDialog().downloadApk(this);
            } else {
                finish();
            }
        }, this, "", getString(R.string.common_408), getString(R.string.common_409), getString(R.string.common_003));
        // Back and outside touches cannot dismiss the dialog, so one of its buttons must be
        // chosen.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 没有账号的用户以游客身份注册，注册的结果回到 getDataSuccess / getDataFail；其余进入首页
     */
    private void nextPage() {
        if (isLeaving || isForceUpdate)
            return;
        isLeaving = true;
        handler.removeCallbacks(countdown);
        // Only a user without a user id registers as a tourist, and only while tourist login is
        // enabled; the answer comes to getDataSuccess or getDataFail.
        if (StringUtils.isNull(BaseApplication.userModel.userId) && TouristUtils.IS_USE_TOURIST_LOGIN_FLG)
            MiddleManager.getInstance().getLoginPresenterImpl(this).registerByTourist(this);
        else
            leave();
    }

    @Override
    public <T> void getDataSuccess(T t) {
        // Only the tourist-success constant leaves; any other success value is ignored.
        if (Constant.TOURIST_REGISTER_SUCCESS.equals(t))
            leave();
    }

    @Override
    public <T> void getDataFail(T t) {
        // Any failure leaves; with no user id, leave then opens the guide page.
        leave();
    }

    /**
     * 没有账号（游客注册不成）进入引导页，其余进入首页；版本检查未返回时等它返回，强制更新时停在本页
     */
    private void leave() {
        if (isForceUpdate)
            return;
        // checkVersion calls leave again once versionChecked is set.
        if (!versionChecked) {
            leavePending = true;
            return;
        }
        if (StringUtils.isNull(BaseApplication.userModel.userId))
            FitJumpImpl.getInstance().findJumpAccount02VideoGuideActivity(this);
        else
            FitJumpImpl.getInstance().jumpNavMainActivity(this, "0");
        // Finishing after the jump keeps this page off the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the countdown stops it from calling nextPage after the activity is gone.
        handler.removeCallbacks(countdown);
        binding.welcomeAdVideo.stopPlayback();
        super.onDestroy();
    }
}
