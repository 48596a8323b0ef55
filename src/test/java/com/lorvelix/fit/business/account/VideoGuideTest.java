/*
 * Opens the intro screen the way FitJumpImpl does, from a bare host activity. It checks that the
 * screen's two buttons start the login and registration screens. It also checks that a
 * "login.finish" event on the default EventBus closes the intro screen.
 */
package com.lorvelix.fit.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.business.account.activity.Account03RegisteredActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the intro screen, as FitJumpImpl opens it, leads to log-in and sign-up and closes after. */
@RunWith(RobolectricTestRunner.class)
public class VideoGuideTest extends AccountServerTest {

    @Test
    public void guideLeadsToLoginAndRegister() throws Exception {
        Activity host = screens.open(Activity.class, null);
        FitJumpImpl.getInstance().findJumpAccount02VideoGuideActivity(host);
        Intent start = awaitStarted(host);
        // The intro screen's class is known only from the started intent, so it is loaded by that
        // name and opened with the same intent.
        Activity guide = screens.open(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start);

        click(guide, R.id.account02_login);
        assertEquals(Account03LoginActivity.class.getName(), awaitStarted(guide).getComponent().getClassName());
        click(guide, R.id.account02_register);
        assertEquals(Account03RegisteredActivity.class.getName(), awaitStarted(guide).getComponent().getClassName());

        // Posting the plain string "login.finish" on the default EventBus must make the intro
        // screen finish.
        EventBus.getDefault().post("login.finish");
        assertTrue(guide.isFinishing());
    }
}
