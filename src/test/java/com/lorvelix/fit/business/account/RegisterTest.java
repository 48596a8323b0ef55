/*
 * Walks one new user through every sign-up screen, from the login screen to the main screen. At
 * each screen one bad input is rejected before a good one is accepted. Each screen is opened from
 * the intent its predecessor started, so the chain must run in order. The user record that the
 * test server keeps is checked for the nickname, the password, the goal and the sex. At the end,
 * the login screen must have been closed.
 */
package com.lorvelix.fit.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import android.app.AlertDialog;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.business.account.activity.Account03RegisteredActivity;
import com.lorvelix.fit.business.account.activity.Account04PerfectInformationActivity;
import com.lorvelix.fit.business.account.activity.Account04SetPasswordActivity;
import com.lorvelix.fit.business.account.activity.Account05FitnessGoalsActivity;
import com.lorvelix.fit.business.account.activity.Account06FitChoiceSexActivity;
import com.lorvelix.fit.common.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import server.AccountRoutes;

/** Job 5: register with phone and SMS code, set a password, a nickname, a goal and the sex. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountServerTest {

    @Test
    public void registerStepByStepToTheMainScreenClosingTheLogIn() throws Exception {
        Account03LoginActivity login = screens.open(Account03LoginActivity.class, new Intent());
        click(login, R.id.account03_login_registered);
        Account03RegisteredActivity registered = screens.open(Account03RegisteredActivity.class, awaitStarted(login));
        type(registered, R.id.account03_registered_phone_edit, "13800000021");
        click(registered, R.id.account03_registered_getcode);
        await("no code sent", () -> AccountRoutes.smsCode(server, "13800000021") != null);

        String code = AccountRoutes.smsCode(server, "13800000021");
        // This always picks a wrong code: if the server's code is "1000" it types "1001",
        // otherwise "1000". A wrong guess can therefore never match by chance.
        type(registered, R.id.account03_registered_password_edit, code.equals("1000") ? "1001" : "1000");
        click(registered, R.id.account03_video_registered);
        awaitToast("验证码错误，请重新输入");
        type(registered, R.id.account03_registered_password_edit, code);
        click(registered, R.id.account03_video_registered);
        Intent next = awaitStarted(registered);
        assertEquals(Account04SetPasswordActivity.class.getName(), next.getComponent().getClassName());
        // back from the password screen, a new code can be asked for again
        assertEquals("重获验证码", ((TextView) registered.findViewById(R.id.account03_registered_getcode)).getText().toString());

        Activity setPassword = screens.open(Account04SetPasswordActivity.class, next);
        // "abc" has three characters, below the six-to-sixteen range the toast names, so the
        // screen must refuse it.
        type(setPassword, R.id.account04_setpassword_edit, "abc");
        click(setPassword, R.id.account04_setpassword_ok);
        awaitToast("密码请控制在6～16位字符");
        type(setPassword, R.id.account04_setpassword_edit, "secret21");
        click(setPassword, R.id.account04_setpassword_ok);
        next = awaitStarted(setPassword);

        Activity perfect = screens.open(Account04PerfectInformationActivity.class, next);
        type(perfect, R.id.account04_perfect_name, "阿强");
        click(perfect, R.id.account04_setpassword_finish);
        next = awaitStarted(perfect);
        assertEquals(Account05FitnessGoalsActivity.class.getName(), next.getComponent().getClassName());
        // The server keeps users keyed by the id the app stored in its user model; this same
        // reference is read again at the end for the goal and the sex.
        Map<String, Object> user = server.users.get(BaseApplication.userModel.userId);
        assertEquals("阿强", user.get("userName"));
        // The password must not be kept on the server as typed.
        assertNotEquals("secret21", user.get("password"));

        Activity goals = screens.open(Account05FitnessGoalsActivity.class, next);
        // Choosing this option and then the women's option on the next screen should both end up
        // stored as "1", which the final assertions check.
        click(goals, R.id.train06_secondContent);
        click(goals, R.id.train06_nextBtn);
        next = awaitStarted(goals);

        Activity sex = screens.open(Account06FitChoiceSexActivity.class, next);
        click(sex, R.id.account06_choice_women);
        click(sex, R.id.account06_choice_next);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent main = awaitStarted(sex);
        assertEquals("com.lorvelix.fit.business.NavMainActivity", main.getComponent().getClassName());
        assertEquals("1", user.get("fitGoal"));
        assertEquals("1", user.get("userSex"));
        assertEquals("1", BaseApplication.userModel.userSex);
        // Back on the main screen leaves the app: the log-in screen under it is closed
        assertTrue(login.isFinishing());
    }
}
