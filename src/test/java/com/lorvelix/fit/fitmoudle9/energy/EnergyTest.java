/*
 * Covers energy from start to end on top of AccountServerTest, using its login, typing, clicking
 * and await helpers together with its screens rule. A first account only produces an invite code;
 * a second account enters that code, is refused a second time, redeems a code for 40 energy, and
 * then spends its balance on an energy course. It then fails to afford another course and checks
 * that its history lists three entries.
 */
package com.lorvelix.fit.fitmoudle9.energy;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.business.account.AccountServerTest;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle9.R;
import com.lorvelix.fit.fitmoudle9.energy.activity.EnergyActionActivity;
import com.lorvelix.fit.fitmoudle9.energy.activity.EnergyDetailActivity;
import com.lorvelix.fit.fitmoudle9.energy.activity.EnergyInvitCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 40: invite and redeem codes give energy, energy unlocks a course, the history shows it. */
@RunWith(RobolectricTestRunner.class)
public class EnergyTest extends AccountServerTest {

    @Test
    public void codesGiveEnergyThatUnlocksACourse() throws Exception {
        // This first account is used only to get an invite code for the second to enter.
        loggedIn("13800000051", "pass051");
        Activity friendCodes = screens.open(EnergyInvitCodeActivity.class, new Intent().putExtra("from.type", "2"));
        TextView friendCode = friendCodes.findViewById(R.id.my_invite_code);
        // The invite code loads from the server, so the test waits until the field has text.
        await("no invite code", () -> friendCode.getText().length() > 0);

        loggedIn("13800000052", "pass052");
        Activity codes = screens.open(EnergyInvitCodeActivity.class, new Intent().putExtra("from.type", "2"));
        type(codes, R.id.invite_code_edit, friendCode.getText().toString());
        click(codes, R.id.invite_code_btn);
        awaitToast("填写成功，能量已到账");
        // The same code entered again is refused, so each account can use an invite only once.
        type(codes, R.id.invite_code_edit, friendCode.getText().toString());
        click(codes, R.id.invite_code_btn);
        awaitToast("你已填写过邀请码");
        type(codes, R.id.redeem_code_edit, "fitnew2026");
        click(codes, R.id.redeem_code_btn);
        // The redeem result comes in a dialog whose hint_content text states the energy gained.
        await("no exchange dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.hint_content) != null);
        assertEquals("获得 40 能量，可用于解锁能量课程", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.hint_content)).getText().toString());

        // A bare Activity hosts the jump, and awaitStarted(host) hands back the intent it started.
        Activity host = screens.open(Activity.class, null);
        FitJumpImpl.getInstance().jumpEnergyActivity(host);
        Activity action = screens.open(EnergyActionActivity.class, awaitStarted(host));
        TextView balance = action.findViewById(R.id.energy_value);
        // 60 is the invite credit plus the 40 redeemed.
        await("no balance", () -> "60".contentEquals(balance.getText()));
        LinearLayout plans = action.findViewById(R.id.energy_plan_list);
        // The second plan costs the whole balance: after confirming, the balance drops to "0" and
        // the history shows -60.
        plans.getChildAt(1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await("not unlocked", () -> "0".contentEquals(balance.getText()));
        assertEquals("已解锁", ((TextView) plans.getChildAt(1).findViewById(R.id.energy_plan_state)).getText().toString());
        // an unlocked course opens on its page
        plans.getChildAt(1).performClick();
        // The now unlocked plan 506 opens on its course page, with no unlock prompt.
        assertEquals("506", awaitStarted(action).getStringExtra("plan.id"));
        // With a balance of 0, confirming the first plan only shows the not-enough-energy toast.
        plans.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitToast("能量不足，邀请好友可获得能量");

        Activity detail = screens.open(EnergyDetailActivity.class, new Intent());
        LinearLayout history = detail.findViewById(R.id.energy_hist_list);
        // Three entries: the invite, the redeem and the unlock, with the unlock first in the list.
        await("no history", () -> history.getChildCount() == 3);
        assertEquals("解锁「哑铃手臂塑形」", ((TextView) history.getChildAt(0).findViewById(R.id.energy_hist_comment)).getText().toString());
        assertEquals("-60", ((TextView) history.getChildAt(0).findViewById(R.id.energy_hist_value)).getText().toString());
    }
}
