/*
 * Checks the weight flow for a new user: values typed into the first info page, the weight page's
 * record dialog, and the page rebuilt after recreation. Each entered weight is checked in the
 * server's user record and in the view. It is also checked in the app's own state:
 * BaseApplication.userModel for the starting weight, WeightCommender for the recorded one. weights
 * reads the server's per-date records from the user's weights.0 map.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Job 27: starting weight, then recording weight on the weight page. */
@RunWith(RobolectricTestRunner.class)
public class WeightJobTest extends Fit10ServerTest {

    @Test
    public void startingWeightThenRecordedWeightReachTheServerAndThePage() {
        // the Train tab sends a user with no starting weight here
        PerfectInfoFirstActivity perfect = start(PerfectInfoFirstActivity.class, new Intent());
        ((EditText) perfect.findViewById(R.id.perfect_info_height)).setText("175");
        ((EditText) perfect.findViewById(R.id.perfect_info_weight)).setText("70");
        ((EditText) perfect.findViewById(R.id.perfect_info_target)).setText("65");
        // Next saves the info and finishes the page, so waiting for isFinishing waits for the
        // save.
        perfect.findViewById(R.id.perfect_info_next).performClick();
        waitFor("the weight page", perfect::isFinishing);
        // The typed 70 reaches the server as the string 70.0.
        assertEquals("70.0", user().get("initialWeight"));
        assertEquals("70.0", BaseApplication.userModel.initialWeight);
        // After saving, the weight page is the next screen started.
        assertEquals(Mine02WeightActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the Train tab's weight button: the page opens its record dialog
        Mine02WeightActivity weight = start(Mine02WeightActivity.class, new Intent().putExtra(Mine02WeightActivity.STR_RECORD_TYPE, 0));
        // With record type 0 the page opens its record dialog by itself; the wait polls until one
        // is showing.
        waitFor("the record dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog starts at the starting weight saved above.
        assertEquals("70.0", ((TextView) dialog.findViewById(R.id.select_tv)).getText().toString());
        ((TextView) dialog.findViewById(R.id.select_tv)).setText("68.5");
        // right_tv confirms the typed 68.5.
        dialog.findViewById(R.id.right_tv).performClick();

        // Records are keyed by date in DateUtils' format, so today's key is built the same way.
        String today = DateUtils.getCurDateTime01();
        // Polled because the save completes asynchronously; weights returns null until the date's
        // entry exists.
        waitFor("the record on the server", () -> weights(today) != null);
        assertEquals("68.5", weights(today).get("weight"));
        // The record is also kept locally through WeightCommender.
        assertEquals("68.5", WeightCommender.getInstance().selectWeight(today).weight);
        assertEquals("68.5", ((TextView) weight.findViewById(R.id.weight_current)).getText().toString());

        // the phone turned: the page is made again from its saved state and still shows the weight
        ActivityController<Mine02WeightActivity> turned = Robolectric.buildActivity(Mine02WeightActivity.class, new Intent(BaseApplication.appliContext, Mine02WeightActivity.class)).setup().recreate();
        // The rebuilt page gets a plain Intent without a record type.
        try {
            waitFor("the weight after the turn", () -> "68.5".equals(((TextView) turned.get().findViewById(R.id.weight_current)).getText().toString()));
        } finally {
            // Torn down even on timeout, so the extra activity doesn't outlive the test.
            turned.pause().stop().destroy();
        }
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> weights(String date) {
        // Null until the first weight is saved for this user.
        Map<String, Map<String, String>> byDate = (Map<String, Map<String, String>>) user().get("weights.0");
        // The entry for one date, holding the weight as a string.
        return byDate == null ? null : byDate.get(date);
    }
}
