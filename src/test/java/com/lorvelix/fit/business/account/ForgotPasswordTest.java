/*
 * Drives the forgot-password flow end to end against the test server that AccountServerTest
 * supplies. It first registers an account through ApiImpl. It then walks from the login screen
 * through the code-request and reset screens, and finally logs in on the original login screen.
 * Each screen is opened with the intent the previous screen started, so the steps must run in this
 * order. Each rejected input (unregistered phone, mismatched passwords, the old password) is tried
 * before the accepted one, so every error path is checked on the way.
 */
package com.lorvelix.fit.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.business.account.activity.Account04FrogetPasswordActivity;
import com.lorvelix.fit.business.account.activity.Account05ResetPasswordActivity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.AccountRoutes;

/** Job 6: forgot password from the login screen, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends AccountServerTest {

    @Test
    public void resetPasswordThenLogInWithIt() throws Exception {
        RequestModel account = new RequestModel();
        account.phoneNumber = "13800000031";
        account.password = "oldpass31";
        // The account is registered straight through the API, not through a screen; the await
        // below lets the asynchronous call reach the server before any screen opens.
        new ApiImpl().userRegister(account, null).subscribe();
        await("user not registered", () -> server.users.size() == 1);

        // This login instance stays alive under the later screens and is reused for the final
        // log-in.
        Account03LoginActivity login = screens.open(Account03LoginActivity.class, new Intent());
        click(login, R.id.account03_forget_password);
        Intent next = awaitStarted(login);
        assertEquals(Account04FrogetPasswordActivity.class.getName(), next.getComponent().getClassName());

        Activity forget = screens.open(Account04FrogetPasswordActivity.class, next);
        // The number 13900000031 differs from the registered 13800000031, so the server has no
        // user for it and must refuse to send a code.
        type(forget, R.id.account04_forget_phon_edit, "13900000031");
        click(forget, R.id.account03_forget_getcode);
        awaitToast("该手机号尚未注册");
        type(forget, R.id.account04_forget_phon_edit, "13800000031");
        click(forget, R.id.account03_forget_getcode);
        await("no code sent", () -> AccountRoutes.smsCode(server, "13800000031") != null);
        // The code is read back from the server's own record for the phone, so no real SMS is
        // needed.
        type(forget, R.id.account04_forgetpassword_edit, AccountRoutes.smsCode(server, "13800000031"));
        click(forget, R.id.account04_forgetpassword_ok);
        next = awaitStarted(forget);

        Activity reset = screens.open(Account05ResetPasswordActivity.class, next);
        type(reset, R.id.account04_resetpassword_edit, "newpass31");
        // The second entry differs from the first by its last character, which is enough to
        // trigger the mismatch check.
        type(reset, R.id.account04_resetpassword_again, "newpass32");
        click(reset, R.id.account04_resetpassword_ok);
        awaitToast("密码不一致，请重新输入");
        type(reset, R.id.account04_resetpassword_again, "newpass31");
        click(reset, R.id.account04_resetpassword_ok);
        awaitToast("修改成功");
        // The reset screen must close itself after a successful change.
        assertTrue(reset.isFinishing());

        type(login, R.id.account03_login_phone_edit, "13800000031");
        type(login, R.id.account03_login_password_edit, "oldpass31");
        click(login, R.id.account03_login);
        // The old password is refused here, which shows the reset replaced it on the server and
        // did not just add a new one.
        awaitToast("账号或密码错误");
        type(login, R.id.account03_login_password_edit, "newpass31");
        click(login, R.id.account03_login);
        assertEquals("com.lorvelix.fit.business.NavMainActivity", awaitStarted(login).getComponent().getClassName());
        // The forgot-password screen is expected to have closed once the main screen starts.
        assertTrue(forget.isFinishing());
    }
}
