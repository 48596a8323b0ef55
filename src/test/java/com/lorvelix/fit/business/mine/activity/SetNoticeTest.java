/*
 * Follows the settings screen's reminder row into the training-reminder screen and checks what it
 * stores on the server. With nothing stored, the list shows one default reminder. The test
 * switches it on, taps two days off, and finishes the screen. Teardown then leaves the reminders
 * in the user's push.reminders entry and sets reminderFlag. A second launch with the same intent
 * must read the reminder back as on and limited to weekdays.
 */
package com.lorvelix.fit.business.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine02SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 32 and 23: the settings' reminder row opens the training reminders, which are kept on the push server. */
@RunWith(RobolectricTestRunner.class)
public class SetNoticeTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    @Test
    public void reminderSwitchedOnForSomeDaysIsKept() {
        // Makes Robolectric fail startActivity for activities the manifest does not declare, so
        // the reminder screen's intent is checked to resolve.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Mine02SettingActivity setting = app.open(Mine02SettingActivity.class, new Intent());
        setting.findViewById(R.id.setting_notice).performClick();
        // The started intent is kept and reused for both launches of the reminder screen.
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(Mine03SetNoticeActivity.class.getName(), intent.getComponent().getClassName());

        // none kept yet: one reminder, off, every day at 20:00
        ActivityController<Mine03SetNoticeActivity> first = Robolectric.buildActivity(Mine03SetNoticeActivity.class, intent).setup();
        ViewGroup list = first.get().findViewById(R.id.train_remind_linear);
        AppServerRule.await(() -> list.getChildCount() == 1);
        assertEquals("20:00", ((TextView) list.findViewById(R.id.mine03_item_time_text)).getText().toString());
        assertEquals("每天", ((TextView) list.findViewById(R.id.mine03_item_week_text)).getText().toString());
        Switch onOff = list.findViewById(R.id.mine03_item_switch);
        assertFalse(onOff.isChecked());
        // The reminder is switched on before the days are edited, so the saved reminder is both on
        // and limited.
        onOff.performClick();
        // the days open; Saturday and Sunday tapped off
        list.findViewById(R.id.mine03_item_arrow).performClick();
        ViewGroup days = list.findViewById(R.id.mine03_week_list);
        // Day rows start at Monday, so children 5 and 6 are Saturday and Sunday.
        days.getChildAt(5).performClick();
        days.getChildAt(6).performClick();
        // The reminders are saved on the way out; the wait below polls the server state until the
        // Saturday flag arrives as "0".
        first.pause().stop().destroy();
        // push.reminders is compared in its string form, so the match is on the JSON text
        // "satFlg":"0".
        AppServerRule.await(() -> String.valueOf(app.user().get("push.reminders")).contains("\"satFlg\":\"0\""));
        assertEquals("1", app.user().get("reminderFlag"));

        Mine03SetNoticeActivity again = app.open(Mine03SetNoticeActivity.class, intent);
        ViewGroup kept = again.findViewById(R.id.train_remind_linear);
        AppServerRule.await(() -> kept.getChildCount() == 1);
        assertTrue(((Switch) kept.findViewById(R.id.mine03_item_switch)).isChecked());
        // With Saturday and Sunday off, the week text reads 工作日 (weekdays).
        assertEquals("工作日", ((TextView) kept.findViewById(R.id.mine03_item_week_text)).getText().toString());
    }
}
