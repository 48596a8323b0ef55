/*
 * Checks logging in on the account screens against the test server. One test registers a user
 * through the API and tries a wrong password, then the right one. It then checks the shared user
 * model and the stored login status. The other test covers SMS quick login twice: once for an
 * existing account and once for an unknown phone, which must be sent on to sign-up.
 */
package com.lorvelix.fit.business.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.business.account.activity.Account03QuickLoginActivity;
import com.lorvelix.fit.business.account.activity.Account04SetPasswordActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountRoutes;

/** Job 3: log in with phone and password from the login screen, as FitJumpImpl opens it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountServerTest {

    @Test
    public void loginKeepsTheUserAndOpensTheMainScreen() throws Exception {
        RequestModel account = new RequestModel();
        account.phoneNumber = "13800000011";
        account.password = "pass011";
        account.userName = "小林";
        // The user is created with a nickname so that the login can be checked for copying it into
        // the shared user model.
        new ApiImpl().userRegister(account, null).subscribe();
        await("user not registered", () -> server.users.size() == 1);

        Account03LoginActivity login = screens.open(Account03LoginActivity.class, new Intent());
        type(login, R.id.account03_login_phone_edit, "13800000011");
        // A wrong password is tried first and must leave the screen open with the error toast; the
        // same screen is then reused for the right one.
        type(login, R.id.account03_login_password_edit, "wrong01");
        click(login, R.id.account03_login);
        awaitToast("账号或密码错误");

        type(login, R.id.account03_login_password_edit, "pass011");
        click(login, R.id.account03_login);
        Intent main = awaitStarted(login);
        assertEquals("com.lorvelix.fit.business.NavMainActivity", main.getComponent().getClassName());
        // After a successful login, the user model the whole app reads must hold the server's
        // nickname and be marked as logged in.
        assertEquals("小林", BaseApplication.userModel.userName);
        assertEquals(true, BaseApplication.userModel.isLogin);
        assertEquals("", SharePreferenceUtils.getLoginStatus(login));
    }

    /** After logging out: an SMS code logs an account in, and leads a new phone to sign-up. */
    @Test
    public void quickLoginWithAnSmsCode() throws Exception {
        loggedIn("13800000012", "pass012");
        // Replacing the shared user model with a fresh one drops the session before the
        // quick-login screen opens.
        BaseApplication.userModel = new com.lorvelix.fit.common.model.UserModel();
        Account03QuickLoginActivity quick = screens.open(Account03QuickLoginActivity.class, new Intent());
        type(quick, R.id.phone_edit_layout, "13800000012");
        // The countdown button sits inside the code field's layout, so it is looked up there and
        // clicked directly to ask for a code.
        quick.findViewById(R.id.code_edit_layout).findViewById(R.id.item_countdown_view).performClick();
        await("no code sent", () -> AccountRoutes.smsCode(server, "13800000012") != null);
        type(quick, R.id.code_edit_layout, AccountRoutes.smsCode(server, "13800000012"));
        // This first tap comes before the agreement box is ticked, so it must be refused with the
        // agreement toast; ticking the box then lets the same tap through.
        click(quick, R.id.login_in_view);
        awaitToast("请先阅读并同意用户协议和隐私政策");
        click(quick, R.id.login_btn_check);
        click(quick, R.id.login_in_view);
        assertEquals("com.lorvelix.fit.business.NavMainActivity", awaitStarted(quick).getComponent().getClassName());
        assertEquals("13800000012", BaseApplication.userModel.phoneNumber);

        // A second, fresh screen uses 13800000013, a phone with no account; the same code steps
        // are repeated so that only the number differs.
        Account03QuickLoginActivity newcomer = screens.open(Account03QuickLoginActivity.class, new Intent());
        type(newcomer, R.id.phone_edit_layout, "13800000013");
        newcomer.findViewById(R.id.code_edit_layout).findViewById(R.id.item_countdown_view).performClick();
        await("no code sent", () -> AccountRoutes.smsCode(server, "13800000013") != null);
        type(newcomer, R.id.code_edit_layout, AccountRoutes.smsCode(server, "13800000013"));
        click(newcomer, R.id.login_btn_check);
        click(newcomer, R.id.login_in_view);
        Intent signUp = awaitStarted(newcomer);
        assertEquals(Account04SetPasswordActivity.class.getName(), signUp.getComponent().getClassName());
        // Besides the target screen, the extra the quick-login screen attaches for this case is
        // checked.
        assertEquals("8", signUp.getStringExtra("jump.type"));
    }
}
