/*
 * Base class for the account screens' tests: each subclass runs with one FitServer of its own,
 * started before its first test and stopped after its last. Before each test the app's host is
 * pointed at that server and the user model is blank, so every test starts logged out. The helpers
 * open nothing themselves: await runs the main looper until a condition holds, and the others
 * click, type, read a started screen or toast, or log a user in through the app's own API.
 */
package com.lorvelix.fit.business.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.FitServer;

/** Starts the stand-in server once for the class and points the app at it, logged out. */
public abstract class AccountServerTest {
    @Rule
    public Screens screens = new Screens();

    /**
     * Static and protected, so each subclass can read server.users for the accounts the server
     * keeps.
     */
    protected static FitServer server;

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
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        // A fresh model logs the app out, so a login from an earlier test does not carry over.
        BaseApplication.userModel = new UserModel();
    }

    /** Runs the main looper, where the app's requests answer, until done holds (30 s at most). */
    protected static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of 20 ms, about 30 s; the message names what did not happen.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    protected static Intent awaitStarted(Activity activity) throws InterruptedException {
        // Peeks first and only then takes the intent, so waiting does not use up the start it is
        // waiting for.
        await("no screen started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static void awaitToast(String text) throws InterruptedException {
        // The message is built once before the wait, so the toast it names is the latest one
        // before the wait began.
        await("no toast \"" + text + "\", last: " + ShadowToast.getTextOfLatestToast(), () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types into the view id, or into the edit text inside it (an EditItemView). */
    protected static void type(Activity activity, int id, String text) {
        View view = activity.findViewById(id);
        ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.item_edit))).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Idling after the click runs the work the click posted before the test checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers phone with password on the server and logs in as the app does (userModel). */
    protected static void loggedIn(String phone, String password) throws InterruptedException {
        RequestModel account = new RequestModel();
        account.phoneNumber = phone;
        account.password = password;
        new ApiImpl().userRegister(account, null).subscribe();
        // Waits on the server's own user table, not the app, since registering is checked before
        // the login.
        await("not registered", () -> server.users.values().stream().anyMatch(user -> phone.equals(user.get("phoneNumber"))));
        new ApiImpl().login(account, null).subscribe();
        // The login is done once the app's user model holds the phone number.
        await("not logged in", () -> phone.equals(BaseApplication.userModel.phoneNumber));
        // isLogin is set here, after the login's answer has filled in the user model.
        BaseApplication.userModel.isLogin = true;
    }
}
