/*
 * Shows the reset-password form, sends the new password and its confirmation for the phone number
 * stored in FitApplication.userModel, and reports the outcome. initLayout binds the views and
 * wires the OK button. fitOnClick opens a progress dialog and hands both entries to the login
 * presenter. getDataSuccess or getDataFail then closes that dialog and shows a toast, and on
 * success the screen posts "reset.password" on the default EventBus and closes.
 */
package com.lorvelix.fit.business.account.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;

public class Account05ResetPasswordActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.account04_resetpassword_ok)
    TextView account04ResetpasswordOk;
    @Bind(R.id.account04_resetpassword_edit)
    EditText account04ResetpasswordEdit;
    @Bind(R.id.account04_resetpassword_again)
    EditText account04ResetpasswordAgain;
    @Bind(R.id.account04_resetpassword_edit_l)
    TextInputLayout account04ResetpasswordEditL;
    @Bind(R.id.account04_resetpassword_again_l)
    TextInputLayout account04ResetpasswordAgainL;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.account05_reset_password);
        // Must follow setContentView, because the bound views are looked up in the layout just
        // set; every field use below depends on it.
        ButterKnife.bind(this);
        dialog = new DialogManager();

        toolbar.setTitle(R.string.account03_login_reset_password);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(-1);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);

        // On versions below 5.1 the input layouts get the line drawable and the edit texts a
        // transparent background; newer versions keep the layout's own styling.
        if(CompDeviceInfoUtils.getMobileVersion()<5.1){
            account04ResetpasswordEditL.setBackgroundResource(R.drawable.login_edit_line);
            account04ResetpasswordAgainL.setBackgroundResource(R.drawable.login_edit_line);
            account04ResetpasswordEdit.setBackgroundResource(R.drawable.transparent_bg);
            account04ResetpasswordAgain.setBackgroundResource(R.drawable.transparent_bg);
        }

        TextUtils.setEditAlpha(account04ResetpasswordEdit,account04ResetpasswordEditL);
        TextUtils.setEditAlpha(account04ResetpasswordAgain,account04ResetpasswordAgainL);

        account04ResetpasswordOk.setOnClickListener(new FitAction(this));
    }

    @Override
    public void fitOnClick(View v) {
        switch (v.getId()) {
            case R.id.account04_resetpassword_ok:
                // The dialog opened here is closed only in getDataSuccess, for a LoginReformer
                // result, or in getDataFail.
                dialog.createProgressDialog(this, "请稍后...");
                String strNewPwd = account04ResetpasswordEdit.getText().toString();
                String strConfirmPwd = account04ResetpasswordAgain.getText().toString();
                MiddleManager.getInstance().getLoginPresenterImpl(this).postPassword(strNewPwd, strConfirmPwd, FitApplication.userModel.phoneNumber,this);
                break;
            default:
                break;
        }
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Only a LoginReformer result is handled; any other type is ignored.
        if(reformer instanceof LoginReformer){
            dialog.closeDialog();
            ToastUtils.makeToast(this, "修改成功");
            // Subscribers matching the string "reset.password" are told before this screen
            // finishes.
            EventBus.getDefault().post("reset.password");
            finish();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        // errMsg must be a String or null; any other type makes this cast throw
        // ClassCastException.
        ToastUtils.makeToast(this, (String) errMsg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the screen and plays the page-jump animation with argument 1, and
                // the event still reaches super afterwards.
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
