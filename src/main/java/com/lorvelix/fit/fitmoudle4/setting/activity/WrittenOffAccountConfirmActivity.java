/*
 * Confirms cancelling the user's account and, on success, signs the user out and clears local
 * data. Users without a phone number get a choice dialog. Its positive button sends a logout
 * request carrying strUid as the verification value. Any other button posts "cancel.written.off",
 * which this page's own subscriber turns into finish. Users with a phone number are sent to
 * WrittenOffAccountReConfirmActivity instead. A successful PayResultReformer result runs
 * existAccount, which clears caches, stored tokens and sign-in bindings, resets the user model and
 * opens the guide screen. The page stays registered with EventBus from initLayout to onDestroy, so
 * a sign-out or cancel event from any screen closes it.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.WelcomeReformer;
import com.lorvelix.fit.common.reformer.payReformer.PayResultReformer;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.presenter.Moudle4Presenter;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.supportlib.CommonUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.security.SecureRandom;

public class WrittenOffAccountConfirmActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key read in initLayout.
     */
    public static final String STR_LOGIN_UID_KEY = "login.uid.key";

    private Moudle4Presenter presenter;

    private String strUid;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        this.setContentView(R.layout.written_off_account_confirm);
        // Registering here, paired with the unregister in onDestroy, lets the page receive the
        // cancel and sign-out events it posts itself as well as those from other screens.
        EventBus.getDefault().register(this);

        this.dialog = new DialogManager();
        this.strUid = this.getIntent().getStringExtra(STR_LOGIN_UID_KEY);
        // the value from the intent is replaced by a random six-digit code
        strUid = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        this.presenter = new Moudle4Presenter(this);

        CustomToolBar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model4_074));
        toolbar.setTitleTextColor(ContextCompat.getColor(WrittenOffAccountConfirmActivity.this, R.color.color_1d2023));
        toolbar.setBackgroundColor(ContextCompat.getColor(WrittenOffAccountConfirmActivity.this, R.color.white));
        this.setSupportActionBar(toolbar);
        this.applyImmersive(true, toolbar);

        this.findViewById(R.id.continue_written_off).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.continue_written_off) {
            if (StringUtils.isNull(BaseApplication.userModel.phoneNumber)) {
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            if (StringUtils.isNull(strUid)) {
                                ToastUtils.makeToast(getString(R.string.model4_075));
                            } else {
                                // This progress dialog, with its message, is closed in
                                // getDataSuccess or getDataFail.
                                WrittenOffAccountConfirmActivity.this.dialog.createProgressDialog(WrittenOffAccountConfirmActivity.this, getString(R.string.model4_076));
                                RequestModel requestModel = new RequestModel();
                                requestModel.verification = strUid;
                                presenter.logout(WrittenOffAccountConfirmActivity.this, requestModel);
                            }
                        } else {
                            // Every button other than the positive one posts the cancel event;
                            // onEventMainThread then finishes this page.
                            EventBus.getDefault().post("cancel.written.off");
                        }
                    }
                }, this, getString(R.string.model4_077), getString(R.string.model4_078), getString(R.string.model4_079), getString(R.string.model4_080));
            } else {
                // This page does not finish here; it stays under the re-confirm screen until one
                // of the subscribed events closes it.
                startActivity(new Intent(this, WrittenOffAccountReConfirmActivity.class));
                AnimationUtil.pageJumpAnim(WrittenOffAccountConfirmActivity.this, 0);
            }
        }
    }

    @Override
    public <T> void getDataSuccess(T resultInfo) {
        dialog.closeDialog();
        // Result types other than PayResultReformer are ignored once the dialog is closed.
        if (resultInfo instanceof PayResultReformer) {
            PayResultReformer payResultReformer = (PayResultReformer) resultInfo;
            // Any result other than "N", null included, is treated as success.
            if (!"N".equals(payResultReformer.result)) {
                dialog.closeDialog();
                existAccount();
            } else {
                // An "N" result goes through the failure path, so its message is shown only if it
                // is a String.
                this.getDataFail(payResultReformer.message);
            }
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        dialog.closeDialog();
        if (errMsg instanceof String) {
            ToastUtils.makeToast(WrittenOffAccountConfirmActivity.this, (String) errMsg);
        }

        // The base failure handling runs after the dialog is closed and the toast is shown.
        super.getDataFail(errMsg);
    }

    private void existAccount() {
        // The stored tourist code is cleared only when it belongs to this user.
        if (SharePreferenceUtils.getTouristCode().equals(BaseApplication.userModel.touristCode)) {
            SharePreferenceUtils.putTouristCode("");
        }

        // The next screen is opened before local data is cleared, and the sign-out event that
        // follows also finishes this page through its own subscriber.
        FitJumpImpl.getInstance().exitRemoveTag(WrittenOffAccountConfirmActivity.this);
        FitJumpImpl.getInstance().findJumpAccount02VideoGuideActivity(WrittenOffAccountConfirmActivity.this);
        EventBus.getDefault().post("sign.out.account");
        new WelcomeReformer().deleteAllCacheData(WrittenOffAccountConfirmActivity.this);
        SharePreferenceUtils.putWelcome(WrittenOffAccountConfirmActivity.this, "");
        CustomerServiceHelper.get().logout();
        BaseApplication.requestModelCache.clear();
        BaseApplication.dataCache.clear();
        CommonUtils.deleteAllCache();
        SharePreferenceUtils.putLoginStatus(WrittenOffAccountConfirmActivity.this, "exist.login");
        SharePreferenceUtils.putWechatUnionId(WrittenOffAccountConfirmActivity.this, "");
        SharePreferenceUtils.putUnionid(WrittenOffAccountConfirmActivity.this, "");
        SharePreferenceUtils.putQQtoken(WrittenOffAccountConfirmActivity.this, "");

        // Removes each of the five third-party sign-in bindings, one call per provider name.
        MiddleManager.getInstance().getRegisterPresenterImpl(WrittenOffAccountConfirmActivity.this).ssoRemoveAccount(WrittenOffAccountConfirmActivity.this, "Wechat");
        MiddleManager.getInstance().getRegisterPresenterImpl(WrittenOffAccountConfirmActivity.this).ssoRemoveAccount(WrittenOffAccountConfirmActivity.this, "SinaWeibo");
        MiddleManager.getInstance().getRegisterPresenterImpl(WrittenOffAccountConfirmActivity.this).ssoRemoveAccount(WrittenOffAccountConfirmActivity.this, "QQ");
        MiddleManager.getInstance().getRegisterPresenterImpl(WrittenOffAccountConfirmActivity.this).ssoRemoveAccount(WrittenOffAccountConfirmActivity.this, "huawei");
        MiddleManager.getInstance().getRegisterPresenterImpl(WrittenOffAccountConfirmActivity.this).ssoRemoveAccount(WrittenOffAccountConfirmActivity.this, "oppo");

        // A fresh UserModel replaces the old one, so later reads of BaseApplication.userModel see
        // no fields of the cancelled account.
        BaseApplication.userModel = new UserModel();
        PreferencesTools.delValueToTable("tbl_usermodel", "usermodel");//退出登录时 清空本地的usermodel
        WrittenOffAccountConfirmActivity.this.finish();
        // finish only schedules the close, so this call still runs with this activity as its
        // context.
        MiddleManager.getInstance().getMinePresenterImpl(WrittenOffAccountConfirmActivity.this).exitLogin(WrittenOffAccountConfirmActivity.this);
    }

    @Subscribe
    public void onEventMainThread(String strEvent) {
        // Either the sign-out or the cancel event closes the page; other strings are ignored.
        if ("sign.out.account".equals(strEvent) || "cancel.written.off".equals(strEvent)) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar back icon only closes the page, without posting any event.
            finish();
            AnimationUtil.pageJumpAnim(WrittenOffAccountConfirmActivity.this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(WrittenOffAccountConfirmActivity.this, 1);
        }
        // Returning false without calling super means no key, back or otherwise, gets the default
        // handling; back closes the page above.
        return false;
    }

}
