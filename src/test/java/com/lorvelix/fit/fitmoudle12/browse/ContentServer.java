package com.lorvelix.fit.fitmoudle12.browse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.FitServer;

/** The stand-in server for the content and challenge tests, a signed-in user, and waiting for the screens. */
public final class ContentServer {
    public final FitServer server;

    public ContentServer() throws Exception {
        server = FitServer.start();
        VersionUpdateCheck.HOST_ADDRESS = server.url();
    }

    /** A user of the server, signed in on the app. */
    public Map<String, Object> signIn(String userName) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", server.newId());
        user.put("userName", userName);
        user.put("isBuyVip", "0");
        server.users.put((String) user.get("userId"), user);
        return use(user);
    }

    /** Signs this user in on the app. */
    public Map<String, Object> use(Map<String, Object> user) {
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = (String) user.get("userId");
        BaseApplication.userModel.userName = (String) user.get("userName");
        BaseApplication.userModel.phoneNumber = "13800000000";
        return user;
    }

    /** Runs the main looper, where the replies arrive, until the condition holds (30 s at most). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** The first view under root showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void stop() {
        server.stop();
    }
}
