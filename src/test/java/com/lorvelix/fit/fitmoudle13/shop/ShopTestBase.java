package com.lorvelix.fit.fitmoudle13.shop;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.FitServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in server, a signed-in user of it, and ways to wait for the screens' requests. */
public abstract class ShopTestBase {
    protected static FitServer server;
    protected Map<String, Object> user;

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
        user = new LinkedHashMap<>();
        user.put("userId", server.newId());
        user.put("isVip", "0");
        server.users.put((String) user.get("userId"), user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = (String) user.get("userId");
        BaseApplication.userModel.isVip = "0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Asks a shop path of the stand-in server in-process, as another device of the user would: the state a test starts from. */
    @SuppressWarnings("unchecked")
    protected Map<String, Object> ask(String path, String... fields) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("userId", (String) user.get("userId"));
        for (int i = 0; i < fields.length; i += 2) form.put(fields[i], fields[i + 1]);
        Constructor<FitServer.Call> call = FitServer.Call.class.getDeclaredConstructor(String.class, Map.class);
        call.setAccessible(true);
        String route = "/SFitMallWeb/fitmall/" + path;
        return (Map<String, Object>) server.routes.get(route).answer(call.newInstance(route, form));
    }

    /** A new delivery address of the user (the first one is the default), Lily's or the one named; its code. */
    protected String address() throws Exception {
        return address("Lily");
    }

    protected String address(String name) throws Exception {
        return (String) ask("addeditAdress", "entadressInfo", "{\"name\":\"" + name + "\",\"telNumber\":\"13800000000\",\"area\":\"Beijing\",\"adress\":\"1 Park Road\"}").get("adressCode");
    }

    /** An order of the user for the goods (proCode, colorCode, sizeCode, buyNum a line), sent to a new address; its id. */
    protected String order(String... goods) throws Exception {
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < goods.length; i += 4) {
            lines.append(lines.length() == 0 ? "[" : ",").append(String.format("{\"proCode\":\"%s\",\"colorCode\":\"%s\",\"sizeCode\":\"%s\",\"buyNum\":\"%s\"}", goods[i], goods[i + 1], goods[i + 2], goods[i + 3]));
        }
        return (String) ask("generateOrder", "lstGoods", lines + "]", "adressCode", address()).get("orderId");
    }

    /** Pays in the pay pop-up the screen opened last, with Alipay. */
    protected static void payWithAlipay() throws InterruptedException {
        PopupWindow pay = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor("the pay choice", () -> shows(pay.getContentView(), "支付宝  ✓"));
        click(pay.getContentView(), "立即支付");
    }

    /** Runs the main looper (its clock 20 ms a step), where the replies arrive, until the condition holds (30 s at most). */
    protected static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    @Rule
    public Screens screens = new Screens();

    protected <T extends Activity> T start(Class<T> screen, Intent intent) {
        return screens.open(screen, intent);
    }

    /** The screen the given one started last, built from the Intent it started it with. */
    protected <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null && screen.getName().equals(intent.getComponent().getClassName()));
        return start(screen, intent);
    }

    /** Whether a shown TextView under root holds the text. */
    protected static boolean shows(View root, String text) {
        return find(root, text) != null;
    }

    /** Clicks the first shown text that is clickable or lies in a clickable view. */
    protected static void click(View root, String text) {
        assertTrue("nothing to click at " + text, clicked(root, text));
    }

    private static boolean clicked(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            for (View view = root; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view.hasOnClickListeners()) return view.performClick() || true;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clicked(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    protected static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }
}
