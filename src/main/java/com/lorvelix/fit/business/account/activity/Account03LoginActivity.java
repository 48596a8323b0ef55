/*
 * Runs a login screen. A phone number and password log in directly, three social buttons start an
 * account-bind request, and the remaining buttons close the screen, open registration or open
 * password recovery. Results arrive in getDataSuccess and getDataFail, which close the shared
 * progress dialog, offer registration in a choice dialog when the account is unknown, or chain a
 * second login call when the social account is already bound. strChoiseRegisterType carries the
 * code of the last request into that chained login, the registration screen and the statistics
 * tag. EventBus links this screen to others: it posts strings when registration opens or login
 * ends, and it finishes itself on two incoming strings.
 */
package com.lorvelix.fit.business.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录中心
 */

public class Account03LoginActivity extends BaseActivity {

    @Bind(R.id.account03_login_close)
    ImageView account03LoginClose;
    @Bind(R.id.account03_login_phone_edit)
    EditText account03LoginPhoneEdit;
    @Bind(R.id.account03_login_password_edit)
    EditText account03LoginPasswordEdit;
    @Bind(R.id.account03_login)
    TextView account03Login;
    @Bind(R.id.account03_login_registered)
    TextView account03LoginRegistered;
    @Bind(R.id.account03_forget_password)
    TextView account03ForgetPassword;
    @Bind(R.id.account03_login_weichat)
    ImageView account03LoginWeichat;
    @Bind(R.id.account03_login_weibo)
    ImageView account03LoginWeibo;
    @Bind(R.id.account03_login_qq)
    ImageView account03LoginQq;
    @Bind(R.id.account03_login_phone_edit_l)
    TextInputLayout account03LoginPhoneEditL;
    @Bind(R.id.account03_login_password_edit_l)
    TextInputLayout account03LoginPasswordEditL;
    /**
     * Holds the code sent with the most recent request: "8" for the phone login, and "7", "0" or
     * "1" for the weichat, weibo and qq buttons. The callbacks read it later.
     */
    private String strChoiseRegisterType;
    /** Opened by a tourist (from a tourist's log-in prompt): a log-in goes back to that screen. */
    private boolean byTourist;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // content just set. Every field use below depends on it.
        setContentView(R.layout.account03_login);
        ButterKnife.bind(this);
        // Read only once here, so a change in tourist state while this screen is open does not
        // change where jumpToMainTab goes.
        byTourist = TouristUtils.loginByTourist();
        // Pairs with the unregister in onDestroy. The registration lets the screen receive the
        // finish strings while it is alive.
        EventBus.getDefault().register(this);

        // dialog is not declared in this class. It is assigned before any listener is set, so
        // every click branch and callback can use it.
        dialog = new DialogManager();

        // editText动画效果
        TextUtils.setEditAlpha(account03LoginPhoneEdit, account03LoginPhoneEditL);
        TextUtils.setEditAlpha(account03LoginPasswordEdit, account03LoginPasswordEditL);

        // 手机号码自动填充
        if (getIntent() != null) {
            // "phone.num" is the same key this screen puts on the registration intent in
            // getDataFail. A non-empty value is prefilled, and its layout is made fully opaque at
            // once.
            String phoneNum = getIntent().getStringExtra("phone.num");
            if (!StringUtils.isNull(phoneNum)) {
                account03LoginPhoneEdit.setText(phoneNum);
                account03LoginPhoneEditL.setAlpha(1.0f);
            }
        }

        // Each button gets its own FitAction. fitOnClick switches on exactly these seven ids.
        account03LoginClose.setOnClickListener(new FitAction(this));
        account03Login.setOnClickListener(new FitAction(this));
        account03LoginRegistered.setOnClickListener(new FitAction(this));
        account03ForgetPassword.setOnClickListener(new FitAction(this));
        account03LoginWeichat.setOnClickListener(new FitAction(this));
        account03LoginWeibo.setOnClickListener(new FitAction(this));
        account03LoginQq.setOnClickListener(new FitAction(this));

        // On versions below 5.1, as reported by CompDeviceInfoUtils, the underline drawable moves
        // onto the TextInputLayouts and the edit texts get transparent backgrounds.
        if (CompDeviceInfoUtils.getMobileVersion() < 5.1) {
            account03LoginPhoneEditL.setBackgroundResource(R.drawable.login_edit_line);
            account03LoginPasswordEditL.setBackgroundResource(R.drawable.login_edit_line);
            account03LoginPhoneEdit.setBackgroundResource(R.drawable.transparent_bg);
            account03LoginPasswordEdit.setBackgroundResource(R.drawable.transparent_bg);
        }
    }

    @Override
    protected void onResume() {
        // In this class only the weichat branch sets share_state. When the screen comes back with
        // the flag still set, the flag is cleared and the progress dialog opened for that bind is
        // closed; clearing the flag stops a later resume from closing a newer dialog.
        if (Constant.share_state) {
            Constant.share_state = false;
            dialog.closeDialog();
        }
        super.onResume();
    }

    @Override
    public void fitOnClick(View v) {
        // Branches that only finish use pageJumpAnim with 1, and branches that open another screen
        // use 0.
        switch (v.getId()) {
            case R.id.account03_login_close:
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            case R.id.account03_login:
                // For the phone login both strChoiseRegisterType and terrace are "8". Both fields
                // are sent as typed, with no empty check in this class.
                strChoiseRegisterType = "8";
                dialog.createProgressDialog(this, "请稍后...");
                RequestModel requestModel = new RequestModel();
                requestModel.phoneNumber = account03LoginPhoneEdit.getText().toString();
                requestModel.password = account03LoginPasswordEdit.getText().toString();
                requestModel.terrace = "8";
                MiddleManager.getInstance().getLoginPresenterImpl(this).mobileLogin(requestModel, this);
                break;
            case R.id.account03_login_registered:
                // Posted before registration opens. This screen's own subscriber ignores that
                // string.
                EventBus.getDefault().post("finish.register");

                Intent intent = new Intent(Account03LoginActivity.this, Account03RegisteredActivity.class);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(this, 0);
                break;
            case R.id.account03_forget_password:
                Intent intent02 = new Intent(Account03LoginActivity.this, Account04FrogetPasswordActivity.class);
                startActivity(intent02);
                AnimationUtil.pageJumpAnim(this, 0);
                break;
            case R.id.account03_login_weichat:
                // Set before the bind starts, so that onResume can close the dialog when the
                // screen returns.
                Constant.share_state = true;
                strChoiseRegisterType = "7";
                dialog.createProgressDialog(this, "请稍后...");
                // The three social branches differ only in the code they store and pass as the
                // first argument. The second argument is "1" for all three.
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind("7", "1", this);
                break;
            case R.id.account03_login_weibo:
                strChoiseRegisterType = "0";
                dialog.createProgressDialog(this, "请稍后...");
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind("0", "1", this);
                break;
            case R.id.account03_login_qq:
                strChoiseRegisterType = "1";
                dialog.createProgressDialog(this, "请稍后...");
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind("1", "1", this);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if ("Y".equals(reformer)) {
            dialog.closeDialog();
            jumpToMainTab();
        } else {
            UserModel userModel = (UserModel) reformer;

            // The progress dialog closes before the choice dialog appears. Positive logs a
            // statistic and opens the perfect-information screen with "jump.type" set to the
            // stored code, for example "7" after the weichat button. This screen stays open
            // underneath.
            if ("三方未绑定".equals(userModel.tag)) {
                dialog.closeDialog();
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int clickIndex) {
                        if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                            FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_d1_7_login));

                            Intent intent = new Intent(Account03LoginActivity.this, Account04PerfectInformationActivity.class);
                            intent.putExtra("jump.type", strChoiseRegisterType);
                            startActivity(intent);
                        } else {
                            FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_d1_7_cancel));
                        }
                    }
                }, this, "", "该账号尚未注册过Fit，是否立即注册？", "去注册", "取消");

            } else if ("三方已绑定".equals(userModel.tag)) {
                // The progress dialog stays open with only its hint changed. The login call uses
                // FitApplication.thirdUserModel.uid, which must already be set, together with the
                // same stored code, and passes this activity as the callback again.
                dialog.setProDialogTextHint("正在登录...");
                RequestModel requestModel = new RequestModel();
                requestModel.uid = FitApplication.thirdUserModel.uid;
                requestModel.terrace = strChoiseRegisterType;
                MiddleManager.getInstance().getLoginPresenterImpl(this).login(requestModel, this);
            } else {
                // Any other tag is treated as a completed login.
                dialog.closeDialog();
                jumpToMainTab();
            }
        }
    }

    @Override
    public <T> void getDataFail(T strMsg) {
        dialog.closeDialog();

        String tag = "u3|!|" + strChoiseRegisterType;
        FitAction.temporaryPCB("p.c.uid|!||!||!|1", tag, true);

        if (((String) strMsg).contains("手机号未注册")) {
            // The listener's dialog parameter shadows the field. Only the positive button acts: it
            // opens registration with the current phone text under "phone.num".
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialog, int clickIndex) {
                    if (clickIndex == DialogInterface.BUTTON_POSITIVE) {
                        Intent intent = new Intent(Account03LoginActivity.this, Account03RegisteredActivity.class);
                        intent.putExtra("phone.num", account03LoginPhoneEdit.getText().toString());
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim(Account03LoginActivity.this, 0);
                    }
                }
            }, this, "", "该手机号尚未注册过Fit，是否立即注册？");
        } else {
            ToastUtils.makeToast(Account03LoginActivity.this, (String) strMsg);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Saves an empty login status and logs the success statistic before choosing where the screen
     * goes next.
     */
    private void jumpToMainTab() {
        SharePreferenceUtils.putLoginStatus(this, "");

        String tag = "u3|!|" + strChoiseRegisterType;
        FitAction.temporaryPCB("p.c.uid|!||!||!|0", tag, true);
        // A tourist's log-in ends on the screen whose prompt opened it, which hears the event and
        // reloads for the account.
        if (byTourist) {
            EventBus.getDefault().post(Constant.LOGIN_FINISH_TOURIST_ACTIVITY);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return;
        }

        // When the user is not a tourist, "login.finish" is posted before NavMainActivity is
        // started by its class-name string, and this screen then finishes.
        EventBus.getDefault().post("login.finish");

        Intent intent = new Intent().setClassName(Account03LoginActivity.this, "com.lorvelix.fit.business.NavMainActivity");
        startActivity(intent);
        finish();
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Subscribe
    public void onEventMainThread(String event) {
        if ("fitness.finish".equals(event)) {
            finish();
        }
        if ("finish.login".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops EventBus from holding this destroyed activity and from
        // delivering further strings to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
