package com.lorvelix.fit.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;


import com.lorvelix.fit.common.AppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;


/** Job 47: the server-driven routing from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NavMainActivityTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    private static String started(NavMainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void serverRoutingOpensItsPages() {
        // the tabs' loading skeletons animate for ever: frames only as the clock moves on
        ShadowChoreographer.setPaused(true);
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        AppUtils.customBannerJump(main, "18", "");
        assertEquals("com.lorvelix.fit.business.find.activity.FindSpecialListActivity", started(main));
        AppUtils.customH5JumpPage(main, "{\"page\": \"com.lorvelix.fit.fitmoudle.activity.VipCenterActivity\", \"from\": \"banner\"}");
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.fitmoudle.activity.VipCenterActivity", vip.getComponent().getClassName());
        assertEquals("banner", vip.getStringExtra("from"));
        // an unknown page opens nothing
        AppUtils.customH5JumpPage(main, "{\"page\": \"com.lorvelix.fit.NoSuchActivity\"}");
        assertTrue(started(main) == null);
    }
}
