/*
 * Covers the generic web page screen, which is opened by several app starters. The started helper
 * catches the intent a starter hands over from a bare launcher activity. The tests check the
 * loaded URL, the title, and the share and service buttons, which the page's JavaScript bridge
 * "Fitapp" can change. They also check the back button's return to a main-screen tab, and the
 * coach page served with the screen's cookie.
 */
package com.lorvelix.fit.business.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.SignSearchReformer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 37 and 43: the generic web page, opened by its starters and by the daily sign-in button. */
@RunWith(RobolectricTestRunner.class)
public class Mine03WebUrlActivityTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    /** The intent a starter hands to the screen, caught from the launcher activity. */
    private Intent started(java.util.function.Consumer<Activity> starter) {
        // A bare activity serves as the context the starter needs.
        Activity launcher = app.open(Activity.class, null);
        starter.accept(launcher);
        // The intent is read from the application's shadow, which sees starts made from the
        // launcher.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signInButtonOpensTheUsersPointsMall() {
        // The Mine tab asks the sign-in state (S/sfitduiba/signSearch) and opens its mall URL.
        AppServerRule.Results results = new AppServerRule.Results();
        // The Results collector gathers the presenter's replies; the await below waits until a
        // success has arrived.
        new PresenterImpl(results).signSearch(RuntimeEnvironment.getApplication());
        AppServerRule.await(() -> !results.success.isEmpty());
        SignSearchReformer sign = (SignSearchReformer) results.success.get(0);
        assertEquals("0", sign.duibaEnt.todaySigned);
        // The mall URL must carry the test user's id as its uid parameter.
        assertTrue(sign.duibaEnt.mallurl.contains("uid=" + app.user().get("userId")));

        // The mall URL is passed in as the webUrl extra, as a caller of this screen would pass it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Mine03WebUrlActivity.class).putExtra("webUrl", sign.duibaEnt.mallurl);
        Mine03WebUrlActivity page = app.open(Mine03WebUrlActivity.class, intent);
        WebView web = page.findViewById(R.id.mine03_fit_about);
        assertEquals(sign.duibaEnt.mallurl, shadowOf(web).getLastLoadedUrl());
        // On the mall page, both the share button and the service button stay hidden.
        assertEquals(View.GONE, page.findViewById(R.id.action_share).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.action_service).getVisibility());
    }

    @Test
    public void pushedPageShowsTitleTakesShareInfoFromThePageAndReturnsToItsTab() throws Exception {
        String url = app.server.url() + "/fitH5/notice/42";
        // The last argument "3" comes back as the childIndex extra when the back button opens the
        // main screen.
        Intent intent = started(launcher -> FitJumpImpl.getInstance().pushJumpWebViewActivtiy(launcher, "活动通知", url, "一起练", "13", "推送", "3"));
        Mine03WebUrlActivity page = app.open(Mine03WebUrlActivity.class, intent);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.mine03_fit_about));
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals("活动通知", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        // share.flg "13": no share button, even when the page reports its share info
        Object bridge = web.getJavascriptInterface("Fitapp");
        call(bridge, "clickOnAndroid", "{\"title\":\"t\",\"link\":\"" + url + "\"}");
        // Idling the main looper runs anything the bridge call posted before the buttons'
        // visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.action_share).getVisibility());
        // The skip button is shown for this pushed page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.action_skip).getVisibility());

        // Back at the first page closes it and opens the main screen at the pushed tab.
        page.findViewById(R.id.back_image).performClick();
        assertTrue(page.isFinishing());
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.business.NavMainActivity", main.getComponent().getClassName());
        assertEquals("3", main.getStringExtra("childIndex"));
    }

    @Test
    public void sharablePageShowsShareButtonOnceThePageGivesItsShareInfo() throws Exception {
        // The question page is opened through the trainer starter with "1" and the server's
        // /fitWeb/question address.
        Intent intent = started(launcher -> FitJumpImpl.getInstance().trainerJumpWebView(launcher, "1", app.server.url() + "/fitWeb/question"));
        Mine03WebUrlActivity page = app.open(Mine03WebUrlActivity.class, intent);
        // the question page offers the customer-service chat
        assertEquals(View.VISIBLE, page.findViewById(R.id.action_service).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.action_share).getVisibility());
        Object bridge = shadowOf((WebView) page.findViewById(R.id.mine03_fit_about)).getJavascriptInterface("Fitapp");
        // An empty string from the page gives no share info, so the share button stays hidden.
        call(bridge, "clickOnAndroid", "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page.findViewById(R.id.action_share).getVisibility());
        // JSON with a title and a description is enough for the share button to appear.
        call(bridge, "clickOnAndroid", "{\"title\":\"常见问题\",\"desc\":\"d\"}");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.action_share).getVisibility());
        // the page shares to Weibo a title with a percent sign: the share reaches the platform (unreachable here)
        call(bridge, "webViewShare", "{\"title\":\"减脂100%\",\"olapflg\":\"12\",\"type\":\"2\"}");
        // Sharing ends in the screen's failure toast, awaited because it arrives asynchronously.
        AppServerRule.await(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        page.findViewById(R.id.action_service).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.fitmoudle.activity.LoginChatActivity", chat.getComponent().getClassName());
        // The chat intent must carry chat.type "kefu" inside the bundle stored under extra_bundle.
        assertEquals("kefu", chat.getBundleExtra("extra_bundle").getString("chat.type"));
    }

    @Test
    public void theMineTabsCoachPageLoadsFromTheServer() throws Exception {
        // Frames are paused, as in the other main-screen tests, while the tab loads.
        ShadowChoreographer.setPaused(true);
        // childIndex "3" opens the main screen on its Mine tab, whose coach row is tapped next.
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "3"));
        main.fitMineTabView.findViewById(R.id.mine_fragment_personal_training_l).performClick();
        Mine03WebUrlActivity page = app.open(Mine03WebUrlActivity.class, shadowOf(main).getNextStartedActivity());
        String url = shadowOf((WebView) page.findViewById(R.id.mine03_fit_about)).getLastLoadedUrl();
        // asked as the web view asks it, with the cookie the screen set
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        // The cookie the screen stored for this URL is sent along, so the server answers as it
        // would to the web view.
        connection.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(url));
        // The served page must greet the test user by name, which shows the cookie identified that
        // user.
        assertTrue(new String(connection.getInputStream().readAllBytes(), "UTF-8").contains("tester，你好"));
    }

    /**
     * Calls a one-String method of the bridge by name, the way the page's JavaScript would.
     */
    private static void call(Object bridge, String method, String arg) throws Exception {
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        // setAccessible lets invoke succeed even when the bridge's class itself is not public.
        m.setAccessible(true);
        m.invoke(bridge, arg);
    }
}
