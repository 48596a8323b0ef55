/*
 * Logs a user in through the inherited loggedIn helper and walks the Mine tab's screens under
 * Robolectric, checking each change both on screen and in the server's user map. The first test
 * edits the name, avatar and sex, turns the privacy switch off, changes the password with an SMS
 * code, checks for updates and logs out. The second deletes the account, first with a wrong code
 * and then with the one the server sent. findEdit finds the name dialog's text field by walking
 * its views.
 */
package com.lorvelix.fit.fitmoudle4.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.lorvelix.fit.business.account.AccountServerTest;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle4.R;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine02SettingActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03AccountActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine03PersonalActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.ModifySexActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.PrivacySettingsActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.WrittenOffAccountConfirmActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.WrittenOffAccountReConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import server.AccountRoutes;

/** Job 32: profile, account and settings screens of the Mine tab, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AccountServerTest {

    @Test
    public void profileAccountAndLogOut() throws Exception {
        loggedIn("13800000041", "pass041");
        // This is the server's live map for the user; the awaits below poll it until each request
        // has landed.
        Map<String, Object> user = server.users.get(BaseApplication.userModel.userId);

        Mine03PersonalActivity personal = screens.open(Mine03PersonalActivity.class, new Intent());
        click(personal, R.id.personal_name);
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name dialog's field is found by walking its views, so no id is needed.
        findEdit(nameDialog.getWindow().getDecorView()).setText("大力");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("name not saved", () -> "大力".equals(user.get("userName")));
        await("name not shown", () -> "大力".contentEquals(((TextView) personal.findViewById(R.id.personal_name_value)).getText()));

        // 头像 → 拍照: the camera writes its photo where the intent says and answers RESULT_OK
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // FileProvider keeps the folders it first read in a static map: under Robolectric, an earlier test's
        // temporary folders, so it is emptied first
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // getDeclaredField throws NoSuchFieldException if FileProvider has no field of that name,
        // which fails the test.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        click(personal, R.id.personal_avatar_layout);
        // findViewWithTag compares with equals, so the boxed 0 finds the option tagged with
        // Integer 0.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag(0).performClick();
        Intent camera = awaitStarted(personal);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The test plays the camera here: it writes a 200 by 200 JPEG to the URI named in the
        // intent.
        try (OutputStream out = personal.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent comes back, so the screen must read the photo from its own URI.
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        await("avatar not uploaded", () -> String.valueOf(user.get("userImg")).startsWith(server.url() + "/img/userupload/"));

        click(personal, R.id.personal_sex);
        ModifySexActivity sex = screens.open(ModifySexActivity.class, awaitStarted(personal));
        click(sex, R.id.male_btn);
        click(sex, R.id.modify_confirm_btn);
        await("sex not saved", sex::isFinishing);
        // Male is stored on the server as "0", and the local user is flagged as having changed
        // sex.
        assertEquals("0", user.get("userSex"));
        assertEquals("1", BaseApplication.userModel.sexUpdateFlg);
        assertEquals("男", ((TextView) personal.findViewById(R.id.personal_sex_value)).getText().toString());

        PrivacySettingsActivity privacy = screens.open(PrivacySettingsActivity.class, new Intent());
        ((Switch) privacy.findViewById(R.id.privacy_settings_switch)).setChecked(false);
        // The switch state is sent when the screen is left with back, not when it is flipped.
        privacy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await("switch not sent", () -> "0".equals(user.get("recomSwitch")));

        Mine02SettingActivity setting = screens.open(Mine02SettingActivity.class, new Intent());
        click(setting, R.id.setting_account);
        Intent accountIntent = awaitStarted(setting);
        assertEquals(Mine03AccountActivity.class.getName(), accountIntent.getComponent().getClassName());
        Mine03AccountActivity account = screens.open(Mine03AccountActivity.class, accountIntent);
        // The number shows its first three and last four digits, with four stars in between.
        assertEquals("138****0041", ((TextView) account.findViewById(R.id.account_phone_value)).getText().toString());
        click(account, R.id.account_password);
        Dialog phoneDialog = ShadowDialog.getLatestDialog();
        phoneDialog.findViewById(R.id.get_verification_code).performClick();
        // smsCode gives null until the server has issued a code for the number.
        await("no code sent", () -> AccountRoutes.smsCode(server, "13800000041") != null);
        ((EditText) phoneDialog.findViewById(R.id.edit_verification_code)).setText(AccountRoutes.smsCode(server, "13800000041"));
        ((EditText) phoneDialog.findViewById(R.id.edit_password)).setText("newpass041");
        phoneDialog.findViewById(R.id.confirm_btn).performClick();
        awaitToast("密码修改成功");

        click(setting, R.id.setting_check_update);
        awaitToast("已是最新版本");

        click(setting, R.id.setting_exit_login);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout starts the login screen, records exist.login, clears the user id and closes
        // settings.
        assertEquals("com.lorvelix.fit.business.account.activity.Account03LoginActivity", awaitStarted(setting).getComponent().getClassName());
        assertEquals("exist.login", SharePreferenceUtils.getLoginStatus(setting));
        assertEquals(null, BaseApplication.userModel.userId);
        assertTrue(setting.isFinishing());
    }

    @Test
    public void deleteAccountWithTheCodeSentToItsPhone() throws Exception {
        loggedIn("13800000042", "pass042");
        String userId = BaseApplication.userModel.userId;

        WrittenOffAccountConfirmActivity confirm = screens.open(WrittenOffAccountConfirmActivity.class, new Intent());
        click(confirm, R.id.continue_written_off);
        WrittenOffAccountReConfirmActivity reConfirm = screens.open(WrittenOffAccountReConfirmActivity.class, awaitStarted(confirm));
        // The confirm screen asks for a code by itself when it opens, without a tap.
        await("no code sent", () -> AccountRoutes.smsCode(server, "13800000042") != null);
        assertEquals("验证码已发送至 138****0042", ((TextView) reConfirm.findViewById(R.id.verification_code_send_hint)).getText().toString());

        // The wrong code typed next is sure to differ from this one: 1001 when the real code is
        // 1000, otherwise 1000.
        String code = AccountRoutes.smsCode(server, "13800000042");
        ((EditText) reConfirm.findViewById(R.id.verification_code)).setText(code.equals("1000") ? "1001" : "1000");
        // Confirm first asks in a dialog, and that dialog's positive button sends the code.
        click(reConfirm, R.id.confirm_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("验证码错误，请重新输入");
        // A wrong code leaves the account on the server.
        assertTrue(server.users.containsKey(userId));

        ((EditText) reConfirm.findViewById(R.id.verification_code)).setText(code);
        click(reConfirm, R.id.confirm_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("com.lorvelix.fit.business.account.activity.Account02VideoGuideActivity", awaitStarted(reConfirm).getComponent().getClassName());
        assertFalse(server.users.containsKey(userId));
        assertEquals("exist.login", SharePreferenceUtils.getLoginStatus(reConfirm));
        // The first confirm screen is closed as well.
        assertTrue(confirm.isFinishing());
    }

    /**
     * Searches depth-first in child order and returns the first EditText, or null when the tree
     * has none.
     */
    private static EditText findEdit(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            EditText edit = findEdit(((ViewGroup) view).getChildAt(i));
            if (edit != null) return edit;
        }
        return null;
    }
}
