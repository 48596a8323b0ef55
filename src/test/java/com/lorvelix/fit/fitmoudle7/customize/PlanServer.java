package com.lorvelix.fit.fitmoudle7.customize;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowChoreographer;

import rx.Subscriber;
import server.FitServer;

/** The stand-in server for the Plan tab's tests: a fresh user per test, and waiting for requests. */
final class PlanServer {
    static FitServer server;
    private static int phone = 1;

    /**
     * The skeleton's breathing animation never ends: frames run only when the test lets time
     * pass (await), else the looper would never be idle.
     */
    static void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        if (server == null) server = FitServer.start();
        VersionUpdateCheck.HOST_ADDRESS = server.url();
    }

    /** Registers a new user (the app then sends its id) and returns the server's map of it. */
    static Map<String, Object> newUser() throws Exception {
        RequestModel model = new RequestModel();
        model.phoneNumber = "137" + String.format("%08d", phone++);
        model.password = "pass01";
        model.terrace = "8";
        ResponseModel[] done = new ResponseModel[1];
        new ApiImpl().userRegister(model, null).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                done[0] = responseModel;
            }
        });
        await(() -> done[0] != null);
        return server.users.get(BaseApplication.userModel.userId);
    }

    /** Runs the main looper, where answers are delivered, until the condition holds (30 s at most). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("the screen did not get its answer", condition.getAsBoolean());
    }
}
