/*
 * Runs a registration screen where the user enters a phone number, asks for a verification code,
 * waits for a countdown on the code button and then submits the code; the third-party buttons
 * start an account bind instead. Requests go through presenters obtained from MiddleManager with
 * this activity as the callback, and their results come back in getDataSuccess or getDataFail,
 * which close the progress dialog and pick the next screen or dialog. subscription and
 * startCountDown together track whether a countdown is running. strChoiseRegisterType records
 * which button started the latest flow so that later steps can pass it on. Two panels, the main
 * form and the "not received" panel, are swapped by toggling their visibility.
 */
package com.lorvelix.fit.business.account.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.core.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.reformer.LoginReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class Account03RegisteredActivity extends BaseActivity
{
    @Bind(R.id.account03_registered_close)
    ImageView        account03RegisteredClose;
    @Bind(R.id.account03_registered_phone_layout)
    TextInputLayout  account03RegisteredPhoneLayout;
    @Bind(R.id.account03_registered_phone_edit)
    EditText         account03RegisteredPhoneEdit;
    @Bind(R.id.account03_registered_password_layout)
    TextInputLayout  account03RegisteredPasswordLayout;
    @Bind(R.id.account03_registered_password_edit)
    EditText         account03RegisteredPasswordEdit;
    @Bind(R.id.account03_registered_getcode)
    Button           account03RegisteredGetcode;
    @Bind(R.id.account03_video_registered)
    TextView         account03VideoRegistered;
    @Bind(R.id.account03_registered_notgetcode)
    TextView         account03RegisteredNotgetcode;
    @Bind(R.id.account03_registered_weichat)
    ImageView        account03RegisteredWeichat;
    @Bind(R.id.account03_registered_weibo)
    ImageView        account03RegisteredWeibo;
    @Bind(R.id.account03_registered_qq)
    ImageView        account03RegisteredQq;
    @Bind(R.id.account03_registered_layout)
    PercentRelativeLayout account03RegisteredLayout;
    @Bind(R.id.account03_registered_close01)
    ImageView        account03RegisteredClose01;
    @Bind(R.id.registered_notgetcode_content)
    TextView         registeredNotgetcodeContent;
    @Bind(R.id.account03_video_registered_make_phone)
    TextView         account03VideoRegisteredMakePhone;
    @Bind(R.id.registered_notgetcode_layout)
    LinearLayout     registeredNotgetcodeLayout;
    @Bind(R.id.account03_registered_login)
    TextView        account03RegisteredLogin;

    // 倒计时订阅事件
    private Subscription subscription;
    /**
     * True while no countdown is running, so a successful code request may start one. It becomes
     * false when the countdown starts and true again when the countdown ends or is cancelled. It
     * is only ever assigned true or false, so unboxing it in the if never meets null.
     */
    private Boolean startCountDown = true;
    // 记录注册方式：微信、微博、QQ或手机
    private String strChoiseRegisterType;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        // The content view must be set before ButterKnife.bind, which looks the annotated views up
        // inside it.
        this.setContentView(R.layout.account03_registered);
        ButterKnife.bind(this);
        // Registered so onEventMainThread receives the close-screen strings; onDestroy undoes
        // this.
        EventBus.getDefault().register(this);
        // dialog is not declared in this class. Every request path uses it to show and close the
        // progress dialog, so it has to exist before the first click.
        dialog = new DialogManager();
        TextUtils.setEditAlpha(account03RegisteredPhoneEdit, account03RegisteredPhoneLayout);
        TextUtils.setEditAlpha(account03RegisteredPasswordEdit, account03RegisteredPasswordLayout);
        if(getIntent() != null)
        {
            // A non-empty "phone.num" extra fills in the phone field and makes its layout fully
            // opaque. An absent or empty extra leaves both as the setEditAlpha calls above set
            // them.
            String phoneNum = getIntent().getStringExtra("phone.num");
            if(!StringUtils.isNull(phoneNum))
            {
                account03RegisteredPhoneEdit.setText(phoneNum);
                account03RegisteredPhoneLayout.setAlpha(1);
            }
        }
        // 未收到验证码？
        account03RegisteredNotgetcode.setText("未收到验证码？");
        // 登录
        account03RegisteredLogin.setText("登录");
        // The screen starts on the main form with the "not received" panel hidden.
        account03RegisteredLayout.setVisibility(View.VISIBLE);
        registeredNotgetcodeLayout.setVisibility(View.GONE);
        // Each clickable view gets its own FitAction wrapping this activity. fitOnClick switches
        // on these same ids.
        account03RegisteredClose.setOnClickListener(new FitAction(this));
        account03RegisteredClose01.setOnClickListener(new FitAction(this));
        account03VideoRegistered.setOnClickListener(new FitAction(this));
        account03RegisteredGetcode.setOnClickListener(new FitAction(this));
        account03RegisteredNotgetcode.setOnClickListener(new FitAction(this));
        account03RegisteredLogin.setOnClickListener(new FitAction(this));
        account03RegisteredWeichat.setOnClickListener(new FitAction(this));
        account03RegisteredWeibo.setOnClickListener(new FitAction(this));
        account03RegisteredQq.setOnClickListener(new FitAction(this));
        account03VideoRegisteredMakePhone.setOnClickListener(new FitAction(this));
        // Only when getMobileVersion reports below 5.1: the underline drawable moves to the outer
        // layouts and the edit texts get a transparent background.
        if (CompDeviceInfoUtils.getMobileVersion() < 5.1)
        {
            account03RegisteredPhoneLayout.setBackgroundResource(R.drawable.login_edit_line);
            account03RegisteredPasswordLayout.setBackgroundResource(R.drawable.login_edit_line);
            account03RegisteredPhoneEdit.setBackgroundResource(R.drawable.transparent_bg);
            account03RegisteredPasswordEdit.setBackgroundResource(R.drawable.transparent_bg);
        }
    }

    @Override
    protected void onResume()
    {
        // 从微信授权返回时关闭加载框
        if (Constant.share_state)
        {
            // Clearing the flag first means the dialog is closed once per WeChat attempt. Later
            // resumes skip this branch until the WeChat button sets the flag again.
            Constant.share_state = false;
            dialog.closeDialog();
        }
        super.onResume();
    }


    @Override
    public <T> void getDataSuccess(T reformer)
    {
        // LoginReformer results are handled by their tag. Every other result is cast to UserModel,
        // and a result of another type throws ClassCastException at that cast.
        if(reformer instanceof LoginReformer)
        {
            dialog.closeDialog();
            // With tag "0" and the "not received" panel open, the code only returns to the main
            // form and starts no countdown. Otherwise a countdown starts only if none is running,
            // so a repeated success cannot start a second timer.
            if("0".equals(((LoginReformer) reformer).tag))
            {
                if(registeredNotgetcodeLayout.getVisibility() == View.VISIBLE)
                {
                    account03RegisteredLayout.setVisibility(View.VISIBLE);
                    registeredNotgetcodeLayout.setVisibility(View.GONE);
                }
                else if(startCountDown)
                {
                    startCountDown = false;
                    // "60  s" is shown at once, because the first interval tick arrives only after
                    // one second.
                    account03RegisteredGetcode.setText("60  s");
                    account03RegisteredGetcode.setTextColor(Color.WHITE);
                    account03RegisteredGetcode.setBackgroundResource(R.color.countdown_bg);
                    startTimeCountdown();
                }
            }
            else
            {
                // Any other tag moves on to Account04SetPasswordActivity. A countdown still held
                // in subscription is cancelled, and the button gets back its retry label and look.
                // The phone number is stored in the shared FitApplication.userModel, and the
                // register type goes along as "jump.type".
                if(subscription != null)
                {
                    subscription.unsubscribe();
                    subscription = null;
                    startCountDown = true;
                    account03RegisteredGetcode.setText("重获验证码");
                    account03RegisteredGetcode.setTextColor(ContextCompat.getColor(FitApplication.appliContext, R.color.mine_act_name));
                    account03RegisteredGetcode.setBackgroundResource(R.drawable.register_view_code_bg);
                }
                FitApplication.userModel.phoneNumber = account03RegisteredPhoneEdit.getText().toString();
                Intent intent = new Intent(this, Account04SetPasswordActivity.class);
                intent.putExtra("jump.type", strChoiseRegisterType);
                startActivity(intent);
            }
        }
        else
        {
            UserModel userModel = (UserModel) reformer;
            // 三方未绑定-->跳转到完善资料页面
            if("三方未绑定".equals(userModel.tag))
            {
                dialog.closeDialog();
                Intent intent = new Intent(this, Account04PerfectInformationActivity.class);
                intent.putExtra("jump.type", strChoiseRegisterType);
                startActivity(intent);
            }// 三方已绑定-->弹出提示是否直接登录页面
            else if("三方已绑定".equals(userModel.tag))
            {
                dialog.closeDialog();
                // On the positive button, the listener posts "click.register.btn" and records two
                // stats events; the second is tagged with the register type, so QQ gives "u3|!|1".
                // It then stores the login status, opens NavMainActivity by class name and
                // finishes. Any other button only records a cancel stats event.
                dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
                {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int clickIndex)
                    {
                        if(clickIndex == DialogInterface.BUTTON_POSITIVE)
                        {
                            EventBus.getDefault().post("click.register.btn");

                            FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_d1_2_login));
                            String tag = "u3|!|" + strChoiseRegisterType;
                            FitAction.temporaryPCB("p.c.uid|!||!||!|0", tag, true);

                            SharePreferenceUtils.putLoginStatus(Account03RegisteredActivity.this, "");
                            Intent intent = new Intent().setClassName(Account03RegisteredActivity.this, "com.lorvelix.fit.business.NavMainActivity");
                            startActivity(intent);
                            finish();
                        }
                        else
                        {
                            FitAction.temporaryPCC(StringUtils.getStringResources(R.string.stats_d1_2_cancel));
                        }
                    }
                },this,"","该用户已注册，是否直接登录？");
            }
        }
    }

    @Override
    public <T> void getDataFail(T strMsg)
    {
        // strMsg must be a String, because both branches cast it. A message containing the
        // already-registered text offers to open Account03LoginActivity, passing the phone through
        // the same "phone.num" extra that initLayout reads. The negative button does nothing. Any
        // other message is shown as a toast.
        dialog.closeDialog();
        if(((String) strMsg).contains("手机号已注册"))
        {
            dialog.createChoiceDialog(new FitInterfaceUtils.DialogListener()
            {
                @Override
                public void onDialogClick(DialogInterface dialog, int clickIndex)
                {
                    if(clickIndex == DialogInterface.BUTTON_POSITIVE)
                    {
                        Intent intent = new Intent(Account03RegisteredActivity.this, Account03LoginActivity.class);
                        intent.putExtra("phone.num",account03RegisteredPhoneEdit.getText().toString());
                        startActivity(intent);
                    }
                }
            },this,"","该手机号已注册，是否立即登录？");
        }
        else
        {
            ToastUtils.makeToast(this,(String) strMsg);
        }
    }

    /**
     * RxJava倒计时
     */
    public void startTimeCountdown()
    {
        // interval emits 0, 1, 2… one second apart, with the first value after one second, and
        // take(62) stops after 61. The label goes from "60  s" at value 0 to "0  s" at value 60,
        // about 61 s in. At value 61 the computed text is replaced at once by the retry label, and
        // startCountDown returns to true. Values are observed on the main thread because the
        // callback changes a view.
        subscription = Observable.interval(1, TimeUnit.SECONDS).take(62).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>()
                {
                    @Override
                    public void call(Long aLong)
                    {
                        account03RegisteredGetcode.setText(String.valueOf(String.valueOf(60 - aLong) + "  s"));
                        // The finished subscription stays stored here. Only the other-tag branch
                        // of getDataSuccess and onDestroy clear it.
                        if(aLong == 61)
                        {
                            startCountDown = true;
                            account03RegisteredGetcode.setText("重获验证码");
                            account03RegisteredGetcode.setTextColor(ContextCompat.getColor(FitApplication.appliContext, R.color.mine_act_name));
                            account03RegisteredGetcode.setBackgroundResource(R.drawable.register_view_code_bg);
                        }
                    }
                });
    }

    @Override
    public void fitOnClick(View view)
    {
        Intent intent;
        switch (view.getId())
        {
            case R.id.account03_registered_close:// 关闭按钮
                // Closing uses animation code 1, the same as the back-key path.
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
            case R.id.account03_registered_close01:// 手机收不到验证码关闭按钮
                account03RegisteredLayout.setVisibility(View.VISIBLE);
                registeredNotgetcodeLayout.setVisibility(View.GONE);
                break;
            case R.id.account03_registered_getcode:// 获取验证码
                String strPhoneNum = account03RegisteredPhoneEdit.getText().toString().trim();
                // The request is sent only while the button shows the initial or the retry label.
                // During a countdown it shows seconds, so taps do nothing. The trimmed phone
                // number is not checked here, unlike in the make_phone case.
                if("获取验证码".equals(account03RegisteredGetcode.getText().toString()) ||
                   "重获验证码".equals(account03RegisteredGetcode.getText().toString()))
                {
                    dialog.createProgressDialog(this, "请稍后...");
                    MiddleManager.getInstance().getLoginPresenterImpl(this).getVerification(strPhoneNum,"1",this);
                }
                break;
            case R.id.account03_video_registered:// 注册按钮
                // "8" is recorded so a later move to the set-password screen passes it on as
                // "jump.type".
                strChoiseRegisterType = "8";
                view.setTag(StringUtils.getStringResources(R.string.stats_d1_2_registerBtn));
                dialog.createProgressDialog(this, "请稍后...");
                String strPhoneNum01 = account03RegisteredPhoneEdit.getText().toString().trim();
                // The code is read untrimmed, while the phone number is trimmed.
                String strVeriCode = account03RegisteredPasswordEdit.getText().toString();
                MiddleManager.getInstance().getLoginPresenterImpl(this).postCheckVerification(strPhoneNum01,strVeriCode,this);
                break;
            case R.id.account03_registered_notgetcode:
                // The panel opens only when StringUtils.checkNumber accepts the untrimmed phone
                // text. Its message is the resource string followed by that number. The soft
                // keyboard is hidden because the form is no longer shown.
                if(StringUtils.checkNumber(account03RegisteredPhoneEdit.getText().toString()))
                {
                    account03RegisteredLayout.setVisibility(View.GONE);
                    registeredNotgetcodeLayout.setVisibility(View.VISIBLE);
                    String content = StringUtils.getStringResources(R.string.registered_notgetcode_content1) + account03RegisteredPhoneEdit.getText().toString();
                    registeredNotgetcodeContent.setText(content);
                    CompDeviceInfoUtils.hideSoftInput(this, account03RegisteredPhoneEdit);
                }
                else
                {
                    ToastUtils.makeToast(this,"请输入手机号");
                }
                break;
            case R.id.account03_registered_login:
                // Posts "finish.login" before opening the login screen. This activity stays open,
                // because its own subscriber does not act on that string.
                EventBus.getDefault().post("finish.login");
                intent = new Intent(this, Account03LoginActivity.class);
                startActivity(intent);
                AnimationUtil.pageJumpAnim(this, 0);
                break;
            case R.id.account03_registered_weichat:
                // share_state is set only on this path, so only a WeChat attempt has its progress
                // dialog closed by onResume on return.
                Constant.share_state = true;
                strChoiseRegisterType = "7";
                dialog.createProgressDialog(this, "请稍后...");
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind("7","1",this);
                break;
            case R.id.account03_registered_weibo:
                // Weibo and QQ differ from WeChat only in the type string, and they leave
                // share_state untouched.
                strChoiseRegisterType = "0";
                dialog.createProgressDialog(this, "请稍后...");
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind("0","1",this);
                break;
            case R.id.account03_registered_qq:
                strChoiseRegisterType = "1";
                dialog.createProgressDialog(this, "请稍后...");
                MiddleManager.getInstance().getRegisterPresenterImpl(this).registerAccountBind("1","1",this);
                break;
            case R.id.account03_video_registered_make_phone:
                String strPhoneNum02 = account03RegisteredPhoneEdit.getText().toString().trim();
                // Unlike the getcode case, the trimmed number is checked first. The request uses
                // type "2". Because this panel is visible, a tag "0" success switches back to the
                // main form and starts no countdown.
                if(StringUtils.checkNumber(strPhoneNum02))
                {
                    dialog.createProgressDialog(this, "请稍后...");
                    MiddleManager.getInstance().getLoginPresenterImpl(this).getVerification(strPhoneNum02,"2", this);
                }
                else
                {
                    ToastUtils.makeToast(this, "请输入正确的手机号");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key finishes with the close animation, and the event is still passed to super
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe
    public void onEventMainThread(String status)
    {
        // Any of the four strings finishes this screen; all other strings are ignored.
        if ("register.finish".equals(status))
        {
            finish();
        }
        if("fitness.finish".equals(status))
        {
            finish();
        }
        if("finish.register".equals(status))
        {
            finish();
        }
        if("login.finish".equals(status))
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering stops EventBus from delivering events to this activity. Unsubscribing
        // stops ticks that would otherwise keep updating the button of a destroyed activity.
        EventBus.getDefault().unregister(this);
        if(subscription != null)
        {
            subscription.unsubscribe();
            subscription = null;
        }
        super.onDestroy();
    }
}
