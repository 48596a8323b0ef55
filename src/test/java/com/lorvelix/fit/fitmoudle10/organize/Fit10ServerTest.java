/*
 * Base for the fitmoudle10 tests: one FitServer runs for each test class, started before its first
 * test and stopped after its last. Before each test a new user registers and logs in through
 * ApiImpl, after the server's URL has been written into VersionUpdateCheck.HOST_ADDRESS.
 * Subclasses then open screens with start, wait on the main looper with waitFor, and read the
 * app's next started Intent with nextStarted. Before a screen loads, they can change the server's
 * record of the user through user and addWorkout.
 */
package com.lorvelix.fit.fitmoudle10.organize;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import rx.Observable;
import server.FitServer;

/** The stand-in server and a signed-in user for the fitmoudle10 job tests. */
public abstract class Fit10ServerTest {
    /**
     * Shared by every test in the class; subclasses reach its users map through user().
     */
    protected static FitServer server;
    /**
     * Counter so that each sign-in registers a distinct phone number.
     */
    private static final AtomicInteger phones = new AtomicInteger();

    @Rule
    public Screens screens = new Screens();

    @BeforeClass
    public static void startServer() throws Exception {
        server = FitServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Registers and signs in a new user, as the account screens do. */
    @Before
    public void signIn() {
        // Points the app's requests at this server; it must be set before the ApiImpl calls below.
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        RequestModel account = new RequestModel();
        // Zero-padded to four digits: the third sign-in gets 13700000003, an 11-digit number.
        account.phoneNumber = "1370000" + String.format("%04d", phones.incrementAndGet());
        account.password = "pass01";
        account.terrace = "8";
        account.userName = "tester";
        account.userSex = "0";
        // Register comes before login, each awaited; an error also counts as done, so login runs
        // after a failed registration too.
        await(new ApiImpl().userRegister(account, null));
        await(new ApiImpl().login(account, null));
    }

    /**
     * The server's map for the signed-in user, keyed by the userId that login stored in
     * BaseApplication.userModel.
     */
    protected Map<String, Object> user() {
        return server.users.get(BaseApplication.userModel.userId);
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // 1500 rounds with a 20 ms sleep give the 30-second limit; the condition is checked after
        // each idle, so a condition already true returns on the first round.
        for (int i = 0; i < 1500; i++) {
            // Idling runs posted main-thread work, such as reply callbacks, before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of continuing.
                throw new AssertionError(e);
            }
        }
        // The failure names what was awaited, from the what argument.
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Subscribes and then polls through waitFor until the request emits or fails.
     */
    private static void await(Observable<ResponseModel> request) {
        // A one-element array lets the lambdas set the flag, since a local boolean can't be
        // assigned from them.
        boolean[] done = {false};
        request.subscribe(next -> done[0] = true, error -> done[0] = true);
        waitFor("the account request", () -> done[0]);
    }

    /**
     * Sets the Intent's class to type in the app's context, so callers may pass a bare Intent or
     * one read from nextStarted.
     */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = screens.open(type, intent.setClass(BaseApplication.appliContext, type));
        // Idles once so work posted while the screen was created has run before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Each call takes the next Intent off the queue, so two calls return two different Intents
        // or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A finished workout as the server keeps it (see Fitmoudle10Routes.trainRecords). */
    @SuppressWarnings("unchecked")
    protected void addWorkout(String id, String name, String date, int minutes, int calorie) {
        // Creates the trainRecords list on first use, so several workouts for one user append to
        // the same list.
        java.util.List<Map<String, Object>> workouts = (java.util.List<Map<String, Object>>) user().computeIfAbsent("trainRecords", key -> new java.util.ArrayList<Map<String, Object>>());
        Map<String, Object> workout = new java.util.LinkedHashMap<>();
        workout.put("historyId", id);
        // planId is derived from the id: h1 gives ph1.
        workout.put("planId", "p" + id);
        workout.put("planName", name);
        workout.put("date", date);
        // Minutes and calories are stored as numbers, not strings.
        workout.put("duration", minutes);
        workout.put("calorie", calorie);
        workouts.add(workout);
    }

    /** Lays a RecyclerView out on a phone-sized screen so its rows exist. */
    protected static void layOut(android.view.View view) {
        // Exactly 1080 by 1920, so a RecyclerView creates the rows that fit and getChildAt can
        // reach them.
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
