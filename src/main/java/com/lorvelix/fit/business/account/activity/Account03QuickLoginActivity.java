/*
 * Collects a phone number with either an SMS code or a password, or starts a third-party sign-in,
 * and hands each request to the login or register presenter taken from MiddleManager. Every click
 * goes through fitOnClick, which opens a progress dialog before a request. The answer comes back
 * to getDataSuccess or getDataFail, which close that dialog and branch on the result's type or
 * string value. The terrace field carries the platform code from the click to the later log-in or
 * sign-up step, and EventBus events from other screens close this one.
 */
package com.lorvelix.fit.business.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.utils.HwIdUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.databinding.LoginLayoutBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 快捷登录（退出登录后再登录）：phone and SMS code (LoginPresenter.quickLogin), or phone and password,
 * once the agreement is ticked; or a third-party account. A phone that has no account yet goes on
 * to set a password and sign up.
 */
public class Account03QuickLoginActivity extends BaseActivity {

    private LoginLayoutBinding binding;
    private EditText phoneEdit, codeEdit, passwordEdit;
    /**
     * Starts in code mode; showMode reads this flag to swap the code and password rows.
     */
    private boolean codeLogin = true;
    /** Platform code of the last log-in: "8" phone, "7", "1", "0" third party. */
    private String terrace = "8";

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = LoginLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        EventBus.getDefault().register(this);
        // dialog is inherited from BaseActivity and must be created before any click, because
        // every request branch opens a progress dialog on it.
        dialog = new DialogManager();

        // The three rows share one item layout; their edit texts are pulled out here and each gets
        // its own hint and keyboard type.
        phoneEdit = binding.phoneEditLayout.getBinding().itemEdit;
        codeEdit = binding.codeEditLayout.getBinding().itemEdit;
        passwordEdit = binding.passwordEditLayout.getBinding().itemEdit;
        phoneEdit.setHint(R.string.account03_quick_login_phone);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        codeEdit.setHint(R.string.account03_quick_login_code_hint);
        codeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        passwordEdit.setHint(R.string.account03_quick_login_password_hint);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.codeEditLayout.getBinding().itemCountdownView.setText("获取验证码");
        binding.loginTitleLayout.headerRightBtn.setText("注册");
        binding.thirdLoginLayout.wechatBtn.setImageResource(R.mipmap.third_login_wechat);
        binding.thirdLoginLayout.qqBtn.setImageResource(R.mipmap.third_login_qq);
        binding.thirdLoginLayout.weiboBtn.setImageResource(R.mipmap.third_login_weibo);
        binding.thirdLoginLayout.huaweiBtn.setImageResource(R.mipmap.third_login_huawei);
        binding.thirdLoginLayout.oppoBtn.setVisibility(View.GONE);
        binding.thirdLoginLayout.xiaomiBtn.setVisibility(View.GONE);

        // Each listed view gets a FitAction that calls back fitOnClick; a view left off this list
        // never reaches it, which is why the two hidden buttons above are absent.
        for (View view : new View[]{binding.loginTitleLayout.headerBackImg, binding.loginTitleLayout.headerRightBtn, binding.verificationCodeLogin,
                binding.passwordLogin, binding.codeEditLayout.getBinding().itemCountdownView, binding.loginInView, binding.loginBtnCheck, binding.helpBtn,
                binding.thirdLoginLayout.wechatBtn, binding.thirdLoginLayout.qqBtn, binding.thirdLoginLayout.weiboBtn, binding.thirdLoginLayout.huaweiBtn}) {
            view.setOnClickListener(new FitAction(this));
        }
        showMode();
    }

    private void showMode() {
        binding.codeEditLayout.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        binding.verificationLoginHint.setVisibility(codeLogin ? View.VISIBLE : View.GONE);
        // The tab underlines use INVISIBLE rather than GONE so they keep their space and the tab
        // row does not shift.
        binding.verificationCodeLoginLine.setVisibility(codeLogin ? View.VISIBLE : View.INVISIBLE);
        binding.passwordEditLayout.setVisibility(codeLogin ? View.GONE : View.VISIBLE);
        binding.passwordLoginLine.setVisibility(codeLogin ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void fitOnClick(View v) {
        // Read and trimmed once per click; the register, verification and log-in branches all use
        // this value, and it may be empty.
        String phone = phoneEdit.getText().toString().trim();
        if (v == binding.loginTitleLayout.headerBackImg) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v == binding.loginTitleLayout.headerRightBtn) {
            startActivity(new Intent(this, Account03RegisteredActivity.class).putExtra("phone.num", phone));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (v == binding.helpBtn) {
            startActivity(new Intent(this, Account04FrogetPasswordActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (v == binding.verificationCodeLogin || v == binding.passwordLogin) {
            // One branch serves both tabs: the flag is true only when the code tab was tapped.
            codeLogin = v == binding.verificationCodeLogin;
            showMode();
        } else if (v == binding.loginBtnCheck) {
            // The agreement box keeps its ticked state as the view's selected flag, which the
            // log-in branch checks before sending anything.
            v.setSelected(!v.isSelected());
        } else if (v == binding.codeEditLayout.getBinding().itemCountdownView) {
            dialog.createProgressDialog(this, "请稍后...");
            // "4": a code to log in with, for a phone with or without an account
            MiddleManager.getInstance().getLoginPresenterImpl(this).getVerification(phone, "4", this);
        } else if (v == binding.loginInView) {
            if (!binding.loginBtnCheck.isSelected()) {
                ToastUtils.makeToast(this, getString(R.string.account03_quick_login_agree));
                return;
            }
            // Reset to the phone code so a later result is not read with a platform code left over
            // from an earlier third-party attempt.
            terrace = "8";
            RequestModel model = new RequestModel();
            model.phoneNumber = phone;
            model.terrace = "8";
            dialog.createProgressDialog(this, "请稍后...");
            if (codeLogin) {
                // The code is trimmed, but the password is sent exactly as typed, spaces included.
                model.verification = codeEdit.getText().toString().trim();
                MiddleManager.getInstance().getLoginPresenterImpl(this).quickLogin(model, this);
            } else {
                model.password = passwordEdit.getText().toString();
                MiddleManager.getInstance().getLoginPresenterImpl(this).mobileLogin(model, this);
            }
        } else if (v == binding.thirdLoginLayout.huaweiBtn) {
            // Huawei goes through its own helper and leaves terrace unchanged.
            HwIdUtils.connect(this);
        } else {
            // Example: wechatBtn gives "7", qqBtn gives "1", and the only other view that reaches
            // this branch, weiboBtn, gives "0".
            terrace = v == binding.thirdLoginLayout.wechatBtn ? "7" : v == binding.thirdLoginLayout.qqBtn ? "1" : "0";
            // The flag is set only for WeChat; onResume then closes this progress dialog once and
            // clears the flag.
            Constant.share_state = "7".equals(terrace);
            dialog.createProgressDialog(this, "请稍后...");
            MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind(terrace, "1", this);
        }
    }

    @Override
    protected void onResume() {
        if (Constant.share_state) {
            Constant.share_state = false;
            dialog.closeDialog();
        }
        super.onResume();
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Every result closes the progress dialog first, whichever branch follows.
        dialog.closeDialog();
        if (reformer instanceof LoginReformer) {
            // A LoginReformer result is taken as the code having been sent, and only the countdown
            // button's text changes.
            binding.codeEditLayout.getBinding().itemCountdownView.setText(R.string.account03_quick_login_code_sent);
        } else if ("Y".equals(reformer)) {
            // On a successful log-in, the stored login status is set to an empty string and
            // login.finish is posted, which closes the video guide. The main screen is then opened
            // by class name before this screen finishes.
            SharePreferenceUtils.putLoginStatus(this, "");
            EventBus.getDefault().post("login.finish");
            startActivity(new Intent().setClassName(this, "com.lorvelix.fit.business.NavMainActivity"));
            finish();
            AnimationUtil.pageJumpAnim(this, 0);
        } else if ("N".equals(reformer)) {
            // the code was right but the phone has no account: sign up with it
            FitApplication.userModel.phoneNumber = phoneEdit.getText().toString().trim();
            // Passes the phone platform code "8" as jump.type; the number itself was saved in
            // userModel just above.
            startActivity(new Intent(this, Account04SetPasswordActivity.class).putExtra("jump.type", "8"));
            AnimationUtil.pageJumpAnim(this, 0);
        } else if (reformer instanceof UserModel && "三方已绑定".equals(((UserModel) reformer).tag)) {
            RequestModel model = new RequestModel();
            model.uid = FitApplication.thirdUserModel.uid;
            model.terrace = terrace;
            dialog.createProgressDialog(this, "正在登录...");
            MiddleManager.getInstance().getLoginPresenterImpl(this).login(model, this);
        } else if (reformer instanceof UserModel) {
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int clickIndex) {
                    // Only the positive button acts: the sign-up screen receives the platform code
                    // as jump.type, and cancelling leaves the user on this screen.
                    if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                        startActivity(new Intent(Account03QuickLoginActivity.this, Account04PerfectInformationActivity.class).putExtra("jump.type", terrace));
                    }
                }
            }, this, "", "该账号尚未注册过Fit，是否立即注册？", "去注册", "取消");
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        dialog.closeDialog();
        // Only String failures are shown to the user; any other failure just closes the dialog.
        if (strMsg instanceof String) ToastUtils.makeToast(this, (String) strMsg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same animation as the header back arrow, and the key is still
        // passed on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // login.finish is not handled here because a successful log-in already finishes this
        // screen itself.
        if ("register.finish".equals(event) || "choice.sex".equals(event)) finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
