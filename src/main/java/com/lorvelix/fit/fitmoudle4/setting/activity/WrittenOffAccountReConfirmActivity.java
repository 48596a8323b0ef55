/*
 * Runs the SMS-confirmed account deletion page. Requesting a code first fetches a time key through
 * getNeceData, signs it, then asks for the SMS; a successful send starts a 60-second countdown on
 * the code button. Once four characters are typed, confirm opens a choice dialog, and accepting
 * sends the code through presenter.logout. Every server reply comes back through getDataSuccess
 * and is dispatched by reformer type; a PayResultReformer whose result is not "N" wipes local
 * login state in existAccount. A "cancel.written.off" event on EventBus closes the page.
 */
package com.lorvelix.fit.fitmoudle4.setting.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.reformer.WelcomeReformer;
import com.lorvelix.fit.common.reformer.payReformer.PayResultReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.CustomerServiceHelper;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.NeceDataUIReformer;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.presenter.Moudle4Presenter;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.supportlib.CommonUtils;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WrittenOffAccountReConfirmActivity extends BaseActivity{

    private EditText verification_code;
    private Moudle4Presenter presenter;
    /**
     * Holds the running countdown; it is null when no countdown is active, and both the final tick
     * and onDestroy reset it to null.
     */
    private Subscription subscription;
    private RTextView get_verification_code, confirm_btn;
    private RTextViewHelper confirmHelper, codeHelper;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.written_off_account_reconfirm);
        // Registered here and unregistered in onDestroy, so the cancel event can reach this page
        // only while it exists.
        EventBus.getDefault().register(this);
        dialog = new DialogManager();
        presenter = new Moudle4Presenter(this);
        get_verification_code = findViewById(R.id.get_verification_code);
        codeHelper = get_verification_code.getHelper();
        verification_code = findViewById(R.id.verification_code);
        confirm_btn = findViewById(R.id.confirm_btn);
        // Starts disabled; the text listener below enables it only when the input length is
        // exactly four.
        confirm_btn.setEnabled(false);
        confirmHelper = confirm_btn.getHelper();

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitle(getString(R.string.model4_074));
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        setSupportActionBar(toolbar);

        applyImmersive(true, toolbar);
        ((TextView)findViewById(R.id.verification_code_send_hint)).setText(String.format(getString(R.string.model4_081), BaseApplication.userModel.phoneNumber.substring(0, 3) + "****" + BaseApplication.userModel.phoneNumber.substring(7, BaseApplication.userModel.phoneNumber.length())));
        TextUtils.onTextChange(new FitInterfaceUtils.onTextChangeListener() {
            @Override
            public void onChangeResult(String strHint) {
                // Only length is checked, not content: "1234" enables the button, while "123" or
                // "12345" disables it and greys it out.
                boolean isCheckSms = strHint.length() == 4;
                confirmHelper.setBackgroundColorNormal(getResources().getColor(isCheckSms ? R.color.color_ffd208 : R.color.color_e6e6e6));
                confirmHelper.setTextColorNormal(ContextCompat.getColor(WrittenOffAccountReConfirmActivity.this, isCheckSms ? R.color.color_1d2023 : R.color.color_c8c8c8));
                confirm_btn.setEnabled(isCheckSms);
            }
        }, verification_code);
        // Runs the get-code branch of fitOnClick right away, so a code request starts as soon as
        // the page opens.
        this.fitOnClick(get_verification_code);
    }

    @Override
    public <T> void getDataSuccess(T data) {
        // First step of a code request: the time key from getNeceData is used to sign the actual
        // SMS request.
        if(data instanceof NeceDataUIReformer){
            String timekey = ((NeceDataUIReformer) data).timeKey;
            RequestModel model = new RequestModel();
            model.phoneNumber = BaseApplication.userModel.phoneNumber;
            model.acquisitionMode = "3";
            // The signature is the upper-cased MD5 of the time key followed by the value from
            // NdkUtils.getSignBaseUrl().
            model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(timekey + NdkUtils.getSignBaseUrl()).toUpperCase();

            MiddleManager.getInstance().getLoginPresenterImpl(this).getVerification(model, this);
        }else if(data instanceof LoginReformer){
            dialog.closeDialog();
            // Only tag "0" starts the countdown; any other tag closes the progress dialog and
            // leaves the button enabled.
            if("0".equals(((LoginReformer) data).tag))
                startTimeCountdown();
        } else if(data instanceof PayResultReformer){
            // A result of "N" is handed to getDataFail with the server message, which closes the
            // dialog and shows it as a toast.
            if("N".equals(((PayResultReformer) data).result)){
                getDataFail(((PayResultReformer) data).message);
            }else{
                dialog.closeDialog();
                existAccount();
            }
        }
        // super gets every reply, including the types handled above.
        super.getDataSuccess(data);
    }

    @Override
    public <T> void getDataFail(T failMsg) {
        // Closes whichever progress dialog is open, from either the code request or the logout
        // request.
        dialog.closeDialog();
        if(failMsg instanceof String)
            ToastUtils.makeToast(this, (String) failMsg);
        super.getDataFail(failMsg);
    }

    private void existAccount(){
        // The stored tourist code is cleared only when it matches the current user's.
        if(SharePreferenceUtils.getTouristCode().equals(BaseApplication.userModel.touristCode))
            SharePreferenceUtils.putTouristCode("");

        FitJumpImpl.getInstance().exitRemoveTag(this);
        FitJumpImpl.getInstance().findJumpAccount02VideoGuideActivity(this);
        // Broadcast to other subscribers; onEventMainThread on this page ignores this tag.
        EventBus.getDefault().post("sign.out.account");
        new WelcomeReformer().deleteAllCacheData(this);
        SharePreferenceUtils.putWelcome(this, "");
        CustomerServiceHelper.get().logout();
        BaseApplication.requestModelCache.clear();
        BaseApplication.dataCache.clear();
        CommonUtils.deleteAllCache();
        SharePreferenceUtils.putLoginStatus(this, "exist.login");

        SharePreferenceUtils.putWechatUnionId(this, "");
        SharePreferenceUtils.putUnionid(this, "");
        SharePreferenceUtils.putQQtoken(this, "");

        MiddleManager.getInstance().getRegisterPresenterImpl(this).ssoRemoveAccount(this, "Wechat");
        MiddleManager.getInstance().getRegisterPresenterImpl(this).ssoRemoveAccount(this, "SinaWeibo");
        MiddleManager.getInstance().getRegisterPresenterImpl(this).ssoRemoveAccount(this, "QQ");
        MiddleManager.getInstance().getRegisterPresenterImpl(this).ssoRemoveAccount(this, "huawei");
        MiddleManager.getInstance().getRegisterPresenterImpl(this).ssoRemoveAccount(this, "oppo");

        // The in-memory user is replaced before the persisted copy is deleted, so later reads find
        // an empty model rather than the deleted account.
        BaseApplication.userModel = new UserModel();
        PreferencesTools.delValueToTable("tbl_usermodel", "usermodel");
        // finish only schedules the close, so the exitLogin call below still runs.
        finish();

        MiddleManager.getInstance().getMinePresenterImpl(this).exitLogin(this);
    }

    @Override
    public void fitOnClick(View v) {
        if(v.getId() == R.id.get_verification_code){
            dialog.createProgressDialog(this, StringUtils.getStringResources(R.string.common_001));
            RequestModel model = new RequestModel();
            model.phoneNumber = BaseApplication.userModel.phoneNumber;
            new PresenterImpl(this).getNeceData(model, this);
        }else if(v.getId() == R.id.confirm_btn){
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                @Override
                public void onDialogClick(DialogInterface dialogInterface, int index) {
                    // Index -1 is the value of DialogInterface.BUTTON_POSITIVE and submits the
                    // deletion; any other index posts the cancel event, which this page's own
                    // subscriber uses to finish it.
                    if(index == -1){
                        dialog.createProgressDialog(WrittenOffAccountReConfirmActivity.this, getString(R.string.model4_076));
                        RequestModel model = new RequestModel();
                        // The code is sent exactly as typed; the confirm button is enabled only
                        // when its length is four.
                        model.verification = verification_code.getText().toString();
                        presenter.logout(WrittenOffAccountReConfirmActivity.this, model);
                    }else{
                        EventBus.getDefault().post("cancel.written.off");
                    }
                }
            }, this, getString(R.string.model4_077), getString(R.string.model4_078), getString(R.string.model4_079), getString(R.string.model4_080));
        }

        super.fitOnClick(v);
    }

    public void startTimeCountdown() {
        get_verification_code.setText(String.format("%s", "60s"));
        codeHelper.setTextColorNormal(ContextCompat.getColor(this, R.color.white));
        codeHelper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_c8c8c8));
        get_verification_code.setEnabled(false);
        // interval emits 0, 1, 2 and so on, one per second, and take(61) keeps values 0 through
        // 60. The "60s" label set above shows until the first tick one second later.
        subscription = Observable.interval(1, TimeUnit.SECONDS).take(61)
                .onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(aLong == 60){
                        // Tick 60 is the last value take allows; unsubscribing and nulling here
                        // keeps onDestroy from acting on a finished subscription.
                        subscription.unsubscribe();
                        subscription = null;
                        get_verification_code.setEnabled(true);
                        codeHelper.setTextColorNormal(ContextCompat.getColor(this, R.color.color_1d2023));
                        codeHelper.setBackgroundColorNormal(ContextCompat.getColor(this, R.color.color_ffd208));
                        get_verification_code.setText(getString(R.string.model4_082));
                    }else{
                        // Shows 59 minus the tick, e.g. tick 0 shows "59s", tick 10 shows "49s"
                        // and tick 59 shows "0s".
                        get_verification_code.setText(String.valueOf(59 - aLong + "s"));
                    }
                });
    }

    @Subscribe
    public void onEventMainThread(String eventTag){
        // Every other string event, such as "sign.out.account", is ignored here.
        if("cancel.written.off".equals(eventTag))
            this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The animation call comes after finish so the closing transition applies to this
            // page.
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        // Returns false for every key without calling super, so the back key is handled only by
        // the finish and animation above.
        return false;
    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops a countdown still running when the page closes early, so later ticks do not touch
        // views of a destroyed page.
        if(subscription != null){
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }
}
