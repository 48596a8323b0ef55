/*
 * Collects the password during registration. On ok, the typed text must be non-empty and pass
 * StringUtils.checkPassword. It is then stored in FitApplication.userModel.password, and
 * Account04PerfectInformationActivity starts with the same jump type. The screen stays open behind
 * that one, registered on EventBus, until a "register.finish" or "fitness.finish" string arrives
 * and it finishes. The bus registration made in initLayout is undone in onDestroy.
 */
package com.lorvelix.fit.business.account.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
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
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//设置密码页面
public class Account04SetPasswordActivity extends BaseActivity{

    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.account04_setpassword_layout)
    TextInputLayout account04SetpasswordLayout;
    @Bind(R.id.account04_setpassword_edit)
    EditText account04SetpasswordEdit;
    @Bind(R.id.account04_setpassword_ok)
    TextView account04SetpasswordOk;

    /**
     * Jump type received as the "jump.type" extra and passed on unchanged to the next screen, null
     * included.
     */
    private String strChoiseRegisterType;

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.account04_set_password);
        ButterKnife.bind(this);
        // Registering here is paired with the unregister in onDestroy, so the bus stops holding
        // this activity once it is destroyed.
        EventBus.getDefault().register(this);

        toolbar.setTitle(R.string.mine03_set_password);
        toolbar.setNavIcon(-1);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundResource(R.color.app_title_color);
        setSupportActionBar(toolbar);

        if (getIntent() != null)
            strChoiseRegisterType = getIntent().getStringExtra("jump.type");

        if (CompDeviceInfoUtils.getMobileVersion()< 5.1){
            // setup the border background
            account04SetpasswordLayout.setBackgroundResource(R.drawable.login_edit_line);
            account04SetpasswordEdit.setBackgroundResource(R.drawable.transparent_bg);
        }

        TextUtils.setEditAlpha(account04SetpasswordEdit, account04SetpasswordLayout);
        account04SetpasswordOk.setOnClickListener(new FitAction(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void fitOnClick(View v) {
        switch (v.getId()){
            case R.id.account04_setpassword_ok:
                String strPassword = account04SetpasswordEdit.getText().toString();
                // An empty entry gets its own prompt and never reaches checkPassword.
                if(StringUtils.isNull(strPassword)){
                    ToastUtils.makeToast(this, "请输入密码");
                    return;
                }

                if (StringUtils.checkPassword(strPassword)) {
                    // set password
                    FitApplication.userModel.password = strPassword;
                    Intent intent = new Intent(Account04SetPasswordActivity.this, Account04PerfectInformationActivity.class);
                    intent.putExtra("jump.type", strChoiseRegisterType);
                    // This screen is not finished here, so back returns to it; it closes only
                    // through the events below.
                    startActivity(intent);
                } else {
                    // A rejected password shows the length hint and leaves the user on this
                    // screen; nothing is stored.
                    ToastUtils.makeToast(this, "密码请控制在6～16位字符");
                }
                break;
        }
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread; "register.finish" is
     * posted from inside runOnUiThread in Account04PerfectInformationActivity.
     */
    @Subscribe
    public void onEventMainThread(String event) {
        if ("register.finish".equals(event)) {
            finish();
        }
        if ("fitness.finish".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in initLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
