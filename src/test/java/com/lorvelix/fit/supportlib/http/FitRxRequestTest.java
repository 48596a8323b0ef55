/*
 * Drives requests through ApiImpl and FitRxRequest to a local FitServer, which is started once for
 * the whole class, so accounts registered in one test stay on the server for later ones. Before
 * each test the app's host is pointed back at that server, because one test replaces it. await
 * subscribes to a request and pumps the main looper until a value or an error arrives. The tests
 * then check the reply, the error text and the shared state the app keeps in
 * BaseApplication.userModel and VersionUpdateCheck.HOST_ADDRESS.
 */
package com.lorvelix.fit.supportlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.Subscriber;
import server.FitServer;

/** Requests through ApiImpl and FitRxRequest to the stand-in server, which checks the app's sign. */
@RunWith(RobolectricTestRunner.class)
public class FitRxRequestTest {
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
        // Runs before every test because the unreachable-server test leaves HOST_ADDRESS at
        // BACK_ADDRESS, and any test run after it would otherwise miss the server.
        VersionUpdateCheck.HOST_ADDRESS = server.url();
    }

    @Test
    public void signedRegisterThenLoginKeepsTheUser() throws Exception {
        ResponseModel registered = await(new ApiImpl().userRegister(account("13800000001", "pass01"), null)).next;
        assertTrue(registered.mineinfo.userId.length() > 0);

        // Logs in with the account just registered. Matching user ids, both in the reply and in
        // BaseApplication.userModel, show that login found that same account and stored it.
        Outcome login = await(new ApiImpl().login(account("13800000001", "pass01"), null));
        assertNull(login.error);
        assertEquals(registered.mineinfo.userId, login.next.mineinfo.userId);
        assertEquals(registered.mineinfo.userId, BaseApplication.userModel.userId);
    }

    @Test
    public void failureResultTakesTheErrorPath() throws Exception {
        // This phone number is never registered, so the server answers with a failure result,
        // which must surface as onError with the server's message and no value.
        Outcome login = await(new ApiImpl().login(account("13900000002", "nobody"), null));
        assertNull(login.next);
        assertEquals("该手机号未注册", login.error.getMessage());
    }

    @Test
    public void failureResultOfAPlainRequestTakesTheErrorPath() throws Exception {
        // Goes through FitRxRequest directly rather than ApiImpl. The map to null only gives await
        // the ResponseModel type it takes, since only the error path is checked.
        Outcome login = await(FitRxRequest.getRequest("/SFitWeb/sfit/login", account("13900000003", "nobody"), null).map(json -> (ResponseModel) null));
        assertEquals("该手机号未注册", login.error.getMessage());
    }

    @Test
    public void unreachableServerGivesNetworkErrorAndSwitchesHost() throws Exception {
        // An address where the test expects no server to answer.
        VersionUpdateCheck.HOST_ADDRESS = "http://127.0.0.1:1";
        Outcome login = await(new ApiImpl().login(account("13800000001", "pass01"), null));
        assertEquals("network.error", login.error.getMessage());
        assertEquals(VersionUpdateCheck.BACK_ADDRESS, VersionUpdateCheck.HOST_ADDRESS);
    }

    private static RequestModel account(String phone, String password) {
        RequestModel model = new RequestModel();
        model.phoneNumber = phone;
        model.password = password;
        model.terrace = "8";
        return model;
    }

    static class Outcome {
        ResponseModel next;
        Throwable error;
        boolean done;
    }

    /** Runs the main looper, where FitRxRequest delivers, until the request ends (30 s at most). */
    static Outcome await(Observable<ResponseModel> request) throws InterruptedException {
        Outcome outcome = new Outcome();
        request.subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
                outcome.done = true;
            }

            @Override
            public void onError(Throwable e) {
                outcome.error = e;
                outcome.done = true;
            }

            @Override
            public void onNext(ResponseModel model) {
                // FitRxRequest ends a successful reply with onNext alone.
                outcome.next = model;
                outcome.done = true;
            }
        });
        // 1500 rounds of 20 ms make the 30 s cap. Each round runs the tasks queued on the main
        // looper, then sleeps so the network call can progress.
        for (int i = 0; i < 1500 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("request did not end", outcome.done);
        return outcome;
    }
}
