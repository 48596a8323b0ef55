/*
 * Covers third-party sign-in on the login screen and phone binding. Without the WeChat and QQ
 * clients, their buttons must end in the app's own toasts. A WeChat account is then registered and
 * logged in through ApiImpl. A phone is bound to it from the account settings dialog, and logging
 * in with that phone and password must land on the same WeChat account.
 */
package com.lorvelix.fit.business.account;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03AccountActivity;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.AccountRoutes;

/**
 * Job 4: the sign-in SDKs have no client app here, so their buttons end in the code's own
 * messages; a WeChat account binds a phone and then logs in with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTest extends AccountServerTest {

    @Test
    public void thirdPartyButtonsAndBindingAPhone() throws Exception {
        Account03LoginActivity login = screens.open(Account03LoginActivity.class, new Intent());
        click(login, R.id.account03_login_weichat);
        awaitToast("未安装微信");
        click(login, R.id.account03_login_qq);
        // The QQ button's message is "QQ" followed by the app's own Constant.AUTHVALIDCANCEL text.
        awaitToast("QQ" + Constant.AUTHVALIDCANCEL);

        RequestModel wechat = new RequestModel();
        // terrace "7" together with a uid is how this account is registered as a WeChat one, with
        // no phone number.
        wechat.terrace = "7";
        wechat.uid = "wx-071";
        wechat.userName = "微信用户";
        new ApiImpl().userRegister(wechat, null).subscribe();
        await("not registered", () -> server.users.size() == 1);
        new ApiImpl().login(wechat, null).subscribe();
        // The login is complete once the shared user model carries the WeChat uid.
        await("not logged in", () -> "wx-071".equals(BaseApplication.userModel.weixinUid));
        // The server record is taken before binding, so the phone written by the bind dialog can
        // be read from it later.
        Map<String, Object> user = server.users.get(BaseApplication.userModel.userId);

        Mine03AccountActivity account = screens.open(Mine03AccountActivity.class, new Intent());
        assertEquals("已绑定", ((TextView) account.findViewById(R.id.account_wechat_value)).getText().toString());
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.account_phone_value)).getText().toString());
        click(account, R.id.account_phone);
        // The bind form is the latest dialog shown after tapping the phone row; its fields are
        // filled directly on the dialog's views.
        Dialog bind = ShadowDialog.getLatestDialog();
        ((EditText) bind.findViewById(R.id.edit_phone_num)).setText("13800000071");
        bind.findViewById(R.id.get_verification_code).performClick();
        await("no code sent", () -> AccountRoutes.smsCode(server, "13800000071") != null);
        ((EditText) bind.findViewById(R.id.edit_verification_code)).setText(AccountRoutes.smsCode(server, "13800000071"));
        ((EditText) bind.findViewById(R.id.edit_password)).setText("pass071");
        bind.findViewById(R.id.confirm_btn).performClick();
        awaitToast("手机号绑定成功");
        assertEquals("13800000071", user.get("phoneNumber"));
        // The settings row shows the bound phone masked: 13800000071 appears as 138****0071, with
        // the four middle digits hidden.
        assertEquals("138****0071", ((TextView) account.findViewById(R.id.account_phone_value)).getText().toString());

        // The login screen opened at the start is reused; logging in with the new phone must
        // restore the same WeChat uid.
        type(login, R.id.account03_login_phone_edit, "13800000071");
        type(login, R.id.account03_login_password_edit, "pass071");
        click(login, R.id.account03_login);
        assertEquals("com.lorvelix.fit.business.NavMainActivity", awaitStarted(login).getComponent().getClassName());
        assertEquals("wx-071", BaseApplication.userModel.weixinUid);
    }
}
