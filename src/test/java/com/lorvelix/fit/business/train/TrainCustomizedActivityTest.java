/*
 * Opens the customized-plan page through FitJumpImpl from a plain host activity, then checks its
 * empty state. It also checks that a "finish.custom" string posted on the default EventBus
 * finishes the page. The intent the jump starts is reused to open the page, so the test covers
 * both the jump's target and the page it leads to.
 */
package com.lorvelix.fit.business.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.train.activity.TrainCustomizedActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The customized plan page, opened where the plan's web page asks for it (FitJumpImpl). */
@RunWith(RobolectricTestRunner.class)
public class TrainCustomizedActivityTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    @Test
    public void opensFromItsStarterAndClosesWhenTheCustomizationEnds() {
        // A plain Activity is enough to act as the host the jump starts from.
        Activity host = app.open(Activity.class, null);
        FitJumpImpl.getInstance().pushJumpTrainCustomizedActivity(host);
        // The jump's intent is read from the application shadow, which records started activities.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrainCustomizedActivity.class.getName(), intent.getComponent().getClassName());

        TrainCustomizedActivity page = app.open(TrainCustomizedActivity.class, intent);
        assertEquals("定制", ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
        // no customization has come yet: no header, no next-week button, an empty list
        assertEquals(View.GONE, page.findViewById(R.id.train05header).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.train_Customized_customizeNextWeek).getVisibility());
        assertFalse(page.isFinishing());

        // isFinishing is checked right after the post, with no looper idle, so the page's
        // subscriber must run during the post itself on this thread.
        EventBus.getDefault().post("finish.custom");
        assertTrue(page.isFinishing());
    }
}
