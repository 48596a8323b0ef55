/*
 * Runs the splash screen against a FitServer started once for the class, with the release record
 * reset before each test to version 1.0 and forced below 0.9, so no update is offered unless a
 * test raises them. Each test registers its own phone number through ApiImpl, which also fills
 * BaseApplication.userModel, then opens the splash through the Screens rule. waitFor runs the main
 * looper and sleeps between checks, so server answers from other threads get delivered. The tests
 * cover the returning user's way to NavMainActivity on tab "0", the tourist who is later asked to
 * log in, and the version check that caches a newer release or stops the splash for a forced one.
 */
package com.lorvelix.fit.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lorvelix.fit.R;
import com.lorvelix.fit.Screens;
import com.lorvelix.fit.business.account.activity.Account03LoginActivity;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.FitServer;
import server.StartRoutes;

/** Job 1: the launcher's splash against the stand-in server, then the way on (job 3: as a tourist). */
@RunWith(RobolectricTestRunner.class)
public class SptStartAppActivityTest {
    @Rule
    public Screens screens = new Screens();

    /**
     * Shared by every test in the class, so accounts registered earlier stay on the server; this
     * is why each test uses a different phone number.
     */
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
    public void pointAppAtServer() {
        // HOST_ADDRESS is static, so it is set again before every test to point at this class's
        // server.
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        // Both fields are reset because the last test raises them, and the server outlives that
        // test.
        StartRoutes.release(server).addProperty("version", "1.0");
        StartRoutes.release(server).addProperty("forceBelow", "0.9");
    }

    @Test
    public void returningUserSeesTheSplashThenTheMainScreen() throws Exception {
        register("13811110001");
        SptStartAppActivity splash = screens.open(SptStartAppActivity.class, null);
        // A welcome entry in the preferences shows the splash's own server data has arrived.
        waitFor(() -> !SharePreferenceUtils.getWelcome(splash).isEmpty());

        // no ad cached at the first start: the trivia shows, with the skip count-down
        assertEquals(View.VISIBLE, splash.findViewById(R.id.welcome_layout).getVisibility());
        assertEquals("3s", text(splash, R.id.fit_start_countdown_time));
        // the splash ad from the server is cached for the next start
        assertTrue(SharePreferenceUtils.getAdLocalCacheData(splash).contains("w1"));

        // Four seconds of looper time runs the 3 s count-down past its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the splash leads on once the version check has answered too
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.business.NavMainActivity", next.getComponent().getClassName());
        // The splash asks for tab "0" as a string extra.
        assertEquals("0", next.getStringExtra("childIndex"));
        assertTrue(splash.isFinishing());
    }

    /** Jobs 1 and 3: a first start without an account goes on as a tourist, who logs in from a prompt. */
    @Test
    public void newUserGoesOnAsATouristWhoLogsInFromAPrompt() throws Exception {
        register("13811110003");
        // A blank user model leaves the app with no account, which starts the tourist path.
        BaseApplication.userModel = new UserModel();
        SptStartAppActivity splash = screens.open(SptStartAppActivity.class, null);
        // The skip button ends the count-down early.
        splash.findViewById(R.id.fit_start_countdown_l).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.business.NavMainActivity", next.getComponent().getClassName());
        // loginByTourist is true here, so the splash logged the user in as a tourist.
        assertTrue(TouristUtils.loginByTourist());
        String tourist = BaseApplication.userModel.userId;
        // the next start finds the same tourist by the kept code
        BaseApplication.userModel = new UserModel();
        SptStartAppActivity again = screens.open(SptStartAppActivity.class, null);
        again.findViewById(R.id.fit_start_countdown_l).performClick();
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        shadowOf(again).getNextStartedActivity();
        // The same user id proves the second start did not create a new tourist.
        assertEquals(tourist, BaseApplication.userModel.userId);

        ShadowChoreographer.setPaused(true); // the main screen's loading skeletons animate for ever
        // The main screen is opened from the first splash's intent.
        NavMainActivity main = screens.open(NavMainActivity.class, next);
        main.findViewById(R.id.my_tab).performClick();
        Intent prompt = shadowOf(main).getNextStartedActivity();
        assertEquals(Account03LoginActivity.class.getName(), prompt.getComponent().getClassName());
        Account03LoginActivity login = screens.open(Account03LoginActivity.class, prompt);
        ((EditText) login.findViewById(R.id.account03_login_phone_edit)).setText("13811110003");
        ((EditText) login.findViewById(R.id.account03_login_password_edit)).setText("pass01");
        login.findViewById(R.id.account03_login).performClick();
        // The login screen finishes itself on success and starts nothing, as the assert after the
        // wait checks.
        AppServerRule.await(login::isFinishing);
        // back on the main screen, which now opens the Mine tab
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("13811110003", BaseApplication.userModel.phoneNumber);
        main.findViewById(R.id.my_tab).performClick();
        // Logged in, the Mine tab now opens page 3 instead of the login prompt.
        assertEquals(3, main.getNavMainBinding().viewPager.getCurrentItem());
    }

    @Test
    public void newerReleaseIsKeptForTheMainScreenAndAForcedOneStopsTheSplash() throws Exception {
        register("13811110002");
        // The app's version code is the key under which the update offer is cached.
        String version = CompDeviceInfoUtils.getVersionCode();
        // Version 9.0 on the server is newer than the app, but forceBelow stays at 0.9, so this
        // release is only offered.
        StartRoutes.release(server).addProperty("version", "9.0");
        ActivityController<SptStartAppActivity> controller = Robolectric.buildActivity(SptStartAppActivity.class).setup();
        waitFor(() -> AppSharePreferenceUtils.getVersionCache(version).contains("新版本"));
        // The first splash is destroyed so it starts nothing while the forced case runs.
        controller.destroy();

        // forceBelow 9.0 makes the app's version too old to run, so the splash has to stop.
        StartRoutes.release(server).addProperty("forceBelow", "9.0");
        SptStartAppActivity splash = screens.open(SptStartAppActivity.class, null);
        // The hidden skip button shows the forced update has stopped the splash.
        waitFor(() -> splash.findViewById(R.id.fit_start_countdown_l).getVisibility() == View.GONE);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog cannot be cancelled, so there is no way on past it.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        // Ten seconds is well past the count-down, and still nothing starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // skipped before the check answers (a slow network), the splash still stops for the forced release
        FitServer.Route check = server.routes.get("/SFitWeb/sfit/checkVersion");
        CountDownLatch skip = new CountDownLatch(1);
        server.routes.put("/SFitWeb/sfit/checkVersion", call -> {
            try {
                // The version check's answer is held until skip is pressed, up to 30 s, which acts
                // like a slow network.
                skip.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return check.answer(call);
        });
        SptStartAppActivity skipped = screens.open(SptStartAppActivity.class, null);
        skipped.findViewById(R.id.fit_start_countdown_l).performClick();
        // The latch is released only after the skip, so the check always answers late.
        skip.countDown();
        // The original route is restored once the held call has been released, for any later
        // request.
        server.routes.put("/SFitWeb/sfit/checkVersion", check);
        waitFor(() -> skipped.findViewById(R.id.fit_start_countdown_l).getVisibility() == View.GONE);
        assertNull(shadowOf(skipped).getNextStartedActivity());
        assertFalse(skipped.isFinishing());
    }

    private static void register(String phone) {
        RequestModel model = new RequestModel();
        model.phoneNumber = phone;
        model.password = "pass01";
        // Errors are ignored on purpose; the wait below is what proves the registration worked, by
        // the app's user model taking the phone number.
        model.terrace = "8";
        new ApiImpl().userRegister(model, null).subscribe(response -> { }, error -> { });
        waitFor(() -> BaseApplication.userModel != null && phone.equals(BaseApplication.userModel.phoneNumber));
    }

    private static String text(SptStartAppActivity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** Runs the main looper, where the answers arrive, until the condition holds (30 s at most). */
    static void waitFor(BooleanSupplier condition) {
        // 1500 rounds of about 20 ms each gives the 30 s limit, plus the time each idle takes.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // The condition is checked once more after the loop, so running out of rounds fails with
        // "timed out".
        assertTrue("timed out", condition.getAsBoolean());
    }
}
