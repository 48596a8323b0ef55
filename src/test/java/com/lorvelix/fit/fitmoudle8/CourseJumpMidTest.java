/*
 * Opens FitCourseJumpMidActivity with a plan id in the "id" extra and checks where it sends the
 * user after asking the FitServer about that plan. A single course goes to
 * Find04GenTrainInfoActivity with single.type "0", a multi-day plan to Find03GenTrainListActivity,
 * both carrying the id as plan.id. jumpTo waits for the redirect, checks that the middle screen is
 * finishing and hands back the started Intent.
 */
package com.lorvelix.fit.fitmoudle8;

import static com.lorvelix.fit.fitmoudle8.ActionLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.business.find.activity.FitCourseJumpMidActivity;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import server.FitServer;

/**
 * Job 15: a course named by the server's jump (AppUtils puts "id") opens on its details, a
 * multi-day plan on its day list; the plan's page redirects there too before it is joined.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseJumpMidTest {
    @Rule
    public Screens screens = new Screens();

    private static FitServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FitServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "u15m");
        server.users.put("u15m", user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u15m";
    }

    /**
     * Called twice in one test; the first Intent has been taken off the queue by then, so the
     * second wait sees only the new redirect.
     */
    private Intent jumpTo(String planId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FitCourseJumpMidActivity.class).putExtra("id", planId);
        FitCourseJumpMidActivity mid = screens.open(FitCourseJumpMidActivity.class, intent);
        // peekNextStartedActivity leaves the Intent queued, so getNextStartedActivity below can
        // still return it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The middle screen finishes itself once it has started the target.
        assertTrue(mid.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aSingleCourseOpensItsDetailsAPlanItsDays() throws Exception {
        // The server's data makes plan 502 a single course.
        Intent course = jumpTo("502");
        assertEquals(Find04GenTrainInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("502", course.getStringExtra("plan.id"));
        assertEquals("0", course.getStringExtra("single.type"));

        // Plan 701 has several days, so it opens the day list instead of the details page.
        Intent plan = jumpTo("701");
        assertEquals(Find03GenTrainListActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("701", plan.getStringExtra("plan.id"));
    }
}
