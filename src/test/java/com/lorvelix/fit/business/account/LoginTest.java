package com.lorvelix.fit.business.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: log in with phone and password from the login screen, as FitJumpImpl opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountServerTest {

    @Test
    public void loginKeepsTheUserAndOpensTheMainScreen() throws Exception {
        RequestModel account = new RequestModel();
        account.phoneNumber = "13800000011";
        account.password = "pass011";
        account.userName = "小林";
        new ApiImpl().userRegister(account, null).subscribe();
        await("user not registered", () -> server.users.size() == 1);

        Account03LoginActivity login = Robolectric.buildActivity(Account03LoginActivity.class, new Intent()).setup().get();
        type(login, R.id.account03_login_phone_edit, "13800000011");
        type(login, R.id.account03_login_password_edit, "wrong01");
        click(login, R.id.account03_login);
        awaitToast("账号或密码错误");

        type(login, R.id.account03_login_password_edit, "pass011");
        click(login, R.id.account03_login);
        Intent main = awaitStarted(login);
        assertEquals("com.lorvelix.fit.business.NavMainActivity", main.getComponent().getClassName());
        assertEquals("小林", BaseApplication.userModel.userName);
        assertEquals(true, BaseApplication.userModel.isLogin);
        assertEquals("", SharePreferenceUtils.getLoginStatus(login));
    }
}
