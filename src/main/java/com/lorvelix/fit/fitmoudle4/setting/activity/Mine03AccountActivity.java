/*
 * An account page whose rows show the bound phone, masked, and which of three third-party accounts
 * are bound, all read from BaseApplication.userModel. The phone and password rows open one dialog
 * whose buttons request an SMS code and then either bind the phone or set a password. A
 * third-party row binds when its uid is empty and asks for confirmation before unbinding
 * otherwise. Results come back through getDataSuccess and getDataFail, which close the progress
 * dialog; on a bind or a password change they also update userModel and redraw the rows.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.utils.MD5Util;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.databinding.BindPhoneLayoutBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.common.SettingSharePreferenceUtils;
import com.lorvelix.fit.fitmoudle4.setting.presenter.Moudle4Presenter;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

/**
 * 账号与安全：the bound phone (bind one, with a password, when there is none), the password
 * (changed with an SMS code), the third-party accounts (bind through their sign-in, unbind), and
 * deleting the account.
 */
public class Mine03AccountActivity extends BaseActivity {

    /** Platform codes and names of the WeChat, QQ and Weibo rows, in that order. */
    private static final String[] TERRACES = {"7", "1", "0"};
    /**
     * Indexed 0, 1, 2 like TERRACES, the three third-party rows and the uid arrays below, so all
     * of them must keep the same order.
     */
    private static final String[] PLATFORMS = {"Wechat", "QQ", "SinaWeibo"};

    /**
     * Sends the new phone number for binding.
     */
    private Moudle4Presenter presenter;
    private Dialog phoneDialog;
    /**
     * Kept with phoneDialog so getDataSuccess can read the typed phone and password, and reach the
     * code button, after the server answers.
     */
    private BindPhoneLayoutBinding phoneBinding;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.mine03_account);
        dialog = new DialogManager();
        presenter = new Moudle4Presenter(this);

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(R.string.model4_account);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        for (int id : new int[]{R.id.account_phone, R.id.account_password, R.id.account_wechat, R.id.account_qq, R.id.account_weibo, R.id.account_written_off}) {
            findViewById(id).setOnClickListener(new FitAction(this));
        }
        // Clears the red dot that Mine02SettingActivity shows in onResume.
        SettingSharePreferenceUtils.putAccountBindPoint(false);
        showAccount();
    }

    private void showAccount() {
        String phone = BaseApplication.userModel.phoneNumber;
        ((TextView) findViewById(R.id.account_phone_value)).setText(StringUtils.isNull(phone) ? getString(R.string.model4_unbound)
                : phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        // Same order as the value rows below and as PLATFORMS.
        String[] uids = {BaseApplication.userModel.weixinUid, BaseApplication.userModel.qqUid, BaseApplication.userModel.weiboUid};
        int[] values = {R.id.account_wechat_value, R.id.account_qq_value, R.id.account_weibo_value};
        for (int i = 0; i < values.length; i++) {
            ((TextView) findViewById(values[i])).setText(StringUtils.isNull(uids[i]) ? R.string.model4_unbound : R.string.model4_bound);
        }
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.account_phone || id == R.id.account_password) {
            showPhoneDialog();
        } else if (id == R.id.account_written_off) {
            startActivity(new Intent(this, WrittenOffAccountConfirmActivity.class));
            AnimationUtil.pageJumpAnim(this, 0);
        } else {
            // Any id not matched above counts as the third row, index 2.
            final int index = id == R.id.account_wechat ? 0 : id == R.id.account_qq ? 1 : 2;
            String[] uids = {BaseApplication.userModel.weixinUid, BaseApplication.userModel.qqUid, BaseApplication.userModel.weiboUid};
            if (StringUtils.isNull(uids[index])) {
                // The progress dialog stays open until getDataSuccess or getDataFail closes it.
                dialog.createProgressDialog(this, getString(R.string.common_001));
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind(TERRACES[index], "1", this);
            } else {
                // With a uid present, unbinding needs confirmation and then passes the platform
                // name rather than the code.
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialogInterface, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            MiddleManager.getInstance().getRegisterPresenterImpl(Mine03AccountActivity.this).ssoRemoveAccount(Mine03AccountActivity.this, PLATFORMS[index]);
                        }
                    }
                }, this, "", getString(R.string.model4_unbind_hint));
            }
        }
    }

    /**
     * One dialog for both: with no phone it binds one (code to the new number, then a password);
     * with a phone it sets a new password with a code sent to that phone.
     */
    private void showPhoneDialog() {
        final boolean hasPhone = !StringUtils.isNull(BaseApplication.userModel.phoneNumber);
        // A new binding and dialog are built on every call and replace the ones held in the
        // fields.
        phoneBinding = BindPhoneLayoutBinding.inflate(getLayoutInflater());
        phoneDialog = new Dialog(this);
        phoneDialog.setContentView(phoneBinding.getRoot());
        if (hasPhone) {
            phoneBinding.editPhoneNum.setText(BaseApplication.userModel.phoneNumber);
            // With a bound phone the number cannot be edited, so the code goes to that phone.
            phoneBinding.editPhoneNum.setEnabled(false);
        }
        phoneBinding.closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneDialog.dismiss();
            }
        });
        phoneBinding.getVerificationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument, the code type, depends on whether a phone is bound.
                MiddleManager.getInstance().getLoginPresenterImpl(Mine03AccountActivity.this)
                        .getVerification(phoneBinding.editPhoneNum.getText().toString().trim(), hasPhone ? "3" : "1", Mine03AccountActivity.this);
            }
        });
        phoneBinding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneBinding.editPhoneNum.getText().toString().trim();
                String code = phoneBinding.editVerificationCode.getText().toString().trim();
                String password = phoneBinding.editPassword.getText().toString();
                // The password rule is checked before anything is sent; the phone and the code are
                // not checked here.
                if (!StringUtils.checkPassword(password)) {
                    ToastUtils.makeToast(Mine03AccountActivity.this, getString(R.string.model4_password_rule));
                } else if (hasPhone) {
                    MiddleManager.getInstance().getLoginPresenterImpl(Mine03AccountActivity.this).setPasswordWithCode(phone, password, code, Mine03AccountActivity.this);
                } else {
                    RequestModel model = new RequestModel();
                    model.phoneNumber = phone;
                    model.verification = code;
                    // The bind request carries the MD5 of the password, the same form
                    // userModel.password gets after success.
                    model.password = MD5Util.MD5(password);
                    presenter.addPhoneNumber(Mine03AccountActivity.this, model);
                }
            }
        });
        phoneDialog.show();
    }

    @Override
    public <T> void getDataSuccess(T data) {
        dialog.closeDialog();
        if (data instanceof LoginReformer) {
            // A LoginReformer is the reply to the code request: the button text changes and the
            // dialog stays open.
            phoneBinding.getVerificationCode.setText(R.string.model4_code_sent);
        } else if ("bind.phone".equals(data) || "Y".equals(data)) {
            if ("bind.phone".equals(data)) BaseApplication.userModel.phoneNumber = phoneBinding.editPhoneNum.getText().toString().trim();
            BaseApplication.userModel.password = MD5Util.MD5(phoneBinding.editPassword.getText().toString());
            phoneDialog.dismiss();
            ToastUtils.makeToast(this, getString("Y".equals(data) ? R.string.model4_password_changed : R.string.model4_phone_bound));
            showAccount();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // A non-string error only closes the progress dialog.
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }
}
