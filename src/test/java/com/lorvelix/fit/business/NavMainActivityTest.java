/*
 * Drives NavMainActivity under Robolectric against the server that AppServerRule runs, checking
 * which tab a childIndex extra opens, what each tab shows from the server and which screen each
 * tap starts. Each test first seeds the user's data through app.user(), then opens the activity
 * and polls with AppServerRule.await until the server's answers have reached the views. The
 * helpers find views by their shown text, so they are only called after an await has made that
 * text appear. Intents are read with getNextStartedActivity, which takes each intent off the
 * queue, so every check sees the next screen started.
 */
package com.lorvelix.fit.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.lorvelix.fit.business.AppServerRule.texts;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.AppSharePreferenceUtils;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.databinding.NavMainBinding;
import com.lorvelix.fit.fitmoudle10.organize.activity.PerfectInfoFirstActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle4.setting.activity.Mine02SettingActivity;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;


/** The main screen: its shell (job 7), the Find (job 8), Train (job 25) and Mine tabs, and the server-driven routing (job 47). */
@RunWith(RobolectricTestRunner.class)
public class NavMainActivityTest {
    /**
     * Each test gets its own rule; app.open, app.user() and app.server all come from it.
     */
    @Rule
    public AppServerRule app = new AppServerRule();

    /**
     * Returns the class name of the next started screen, or null when none is queued. The intent
     * is taken off the queue, so two calls in a row see two different starts.
     */
    private static String started(NavMainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The tabs' loading skeletons animate for ever: frames only as the clock moves on. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /** Taps the shown text, as a finger would: the nearest view around it that takes taps. */
    private static void tap(View root, String text) {
        // The text match is the case-insensitive containment that TextView uses, so a longer label
        // that contains the text can also match.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is used: the text must be on screen, or get(0) throws, and the
        // first match must be the one meant.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        // The climb stops at the first ancestor with a click listener. If none has one, it reaches
        // a parent that is not a View and the cast throws, so the test fails instead of tapping
        // nothing.
        view.performClick();
    }

    /** How far down the window the shown text lies. */
    private static int y(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        // Index 1 of the window location is the vertical offset, so comparing two texts shows
        // which one sits higher in a list.
        return at[1];
    }

    /** Long-presses the course card that shows the name, then picks the item of its menu. */
    private static void pick(View root, String course, String item) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, course, View.FIND_VIEWS_WITH_TEXT);
        View card = found.get(0);
        while (card.getId() != R.id.fit_single_train_view) card = (View) card.getParent();
        card.performLongClick();
        // The long press must have shown the card's menu as the latest dialog, since the item is
        // looked up only in that dialog's window.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
    }

    @Test
    public void mainShellOpensTheTabTheLinkNamesAndGreetsANewUserOnce() {
        // One empty order is enough: the test checks only that an order exists, not what it holds.
        app.user().put("shop.orders", new ArrayList<>(List.of(new HashMap<>())));
        // The extra is passed as a string; "2" selects the third page, the Train tab, of the outer
        // pager.
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "2"));
        NavMainBinding nav = main.getNavMainBinding();
        assertEquals(2, nav.viewPager.getCurrentItem());
        // the user's shop order lights the Mine tab's red dot
        View redPoint = main.findViewById(R.id.mine_tab_red_point);
        AppServerRule.await(() -> redPoint.getVisibility() == View.VISIBLE);
        // a new user is greeted once, and the greeting is kept under the user's name
        Dialog newbies = ShadowDialog.getLatestDialog();
        assertTrue(newbies.isShowing());
        assertEquals("tester", AppSharePreferenceUtils.getNewbiesDialogGuideTag(main));
        newbies.dismiss();
        main.findViewById(R.id.my_tab).performClick();
        // The Mine tab is page 3, so the pager index follows the bottom bar's order.
        assertEquals(3, nav.viewPager.getCurrentItem());

        // "1.1" selects outer page 1 and then page 1 of the pager inside the plan tab, as the two
        // asserts below check.
        NavMainActivity again = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "1.1"));
        assertEquals(1, again.getNavMainBinding().viewPager.getCurrentItem());
        assertEquals(1, ((ViewPager) again.fitPlanTabView.findViewById(R.id.view_pager)).getCurrentItem());
        // The greeting tag kept under "tester" stops a second greeting, so the latest dialog is
        // still the first one.
        assertSame(newbies, ShadowDialog.getLatestDialog());
    }

    @Test
    public void aTouristTappingTheMineTabIsSentToLogIn() {
        // a tourist account, on the server too (the Mine tab reloads the user from there)
        app.user().put("isTourist", "1");
        // The local user model is marked as a tourist as well, because the tab decides before any
        // reload from the server arrives.
        BaseApplication.userModel.isTourist = "1";
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        // A tourist gets no greeting dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        main.findViewById(R.id.my_tab).performClick();
        assertEquals("com.lorvelix.fit.business.account.activity.Account03LoginActivity", started(main));
        // The login screen is started in place of switching tabs, so the pager stays on page 0.
        assertEquals(0, main.getNavMainBinding().viewPager.getCurrentItem());
    }

    @Test
    public void homeFeedRecommendsTheCoursesNotJoinedAndOpensThem() {
        // Course 503 is joined, so the feed has to leave it out of the recommendations.
        app.user().put("courses.joined", new LinkedHashSet<>(List.of("503")));
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        AppServerRule.await(() -> texts(main.fitFindTabView).contains("HIIT燃脂入门"));
        List<String> shown = texts(main.fitFindTabView);
        assertTrue(shown.containsAll(List.of("为你推荐", "腿部拉伸", "哑铃手臂塑形", "全部课程")));
        assertFalse(shown.contains("腹肌撕裂者"));
        tap(main.fitFindTabView, "腿部拉伸");
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity", course.getComponent().getClassName());
        // The course screen receives the course id as the string extra plan.id; 504 is the id
        // behind the tapped card.
        assertEquals("504", course.getStringExtra("plan.id"));
        tap(main.fitFindTabView, "动作库");
        assertEquals("com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity", started(main));
    }

    @Test
    public void trainTabShowsTheJoinedCoursesAndItsMenuOpensTheirScreens() {
        app.user().put("courses.joined", new LinkedHashSet<>(List.of("503")));
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "2"));
        AppServerRule.await(() -> texts(main.fitTrainTabView).contains("腹肌撕裂者"));
        assertTrue(texts(main.fitTrainTabView).contains("我的课程"));
        // The menu has to be opened first, so that its icons are there to be clicked.
        main.findViewById(R.id.menu_action_button).performClick();
        main.findViewById(R.id.weight_image).performClick();
        // started() takes the first start off the queue, so the next assert sees only the records
        // screen.
        assertEquals(PerfectInfoFirstActivity.class.getName(), started(main));
        main.findViewById(R.id.record_icon).performClick();
        assertEquals(TrainRecordsActivity.class.getName(), started(main));
    }

    @Test
    public void trainTabWithNoCourseLeadsToTheFindTab() {
        // No course is seeded, so the tab shows its empty hint, and the hint's tap switches to
        // page 0.
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "2"));
        String findMore = main.getString(R.string.train_no_course_hint02);
        AppServerRule.await(() -> texts(main.fitTrainTabView).contains(findMore));
        tap(main.fitTrainTabView, findMore);
        assertEquals(0, main.getNavMainBinding().viewPager.getCurrentItem());
        // the bottom bar follows
        TextView findTab = main.findViewById(R.id.find_tab_text);
        // The Find tab's label takes the selected color, so the bottom bar follows a page change
        // made from inside a tab.
        assertEquals(main.getColor(R.color.color_1d2023), findTab.getCurrentTextColor());
    }

    @Test
    public void leavingTheLastCourseAfterTheTabReloadsEmptiesMyCourses() {
        app.user().put("courses.joined", new LinkedHashSet<>(List.of("503")));
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "2"));
        View train = main.fitTrainTabView;
        AppServerRule.await(() -> texts(train).contains("腹肌撕裂者"));
        // the tab opened again gets the same courses back
        main.findViewById(R.id.train_tab).performClick();
        pick(train, "腹肌撕裂者", main.getString(R.string.common_301));
        // Once the only joined course is left, the list empties and the empty hint takes its
        // place.
        AppServerRule.await(() -> texts(train).contains(main.getString(R.string.train_no_course_hint02)));
        assertFalse(texts(train).contains("腹肌撕裂者"));
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsEntries() {
        // Two photo records on the server make the Mine tab's photo count read 2.
        app.user().put("trainPhotos", new ArrayList<>(List.of(new HashMap<>(), new HashMap<>())));
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "3"));
        // the counts come with the user's info, the red dots' state with the message numbers
        AppServerRule.await(() -> texts(main.fitMineTabView).contains("2张") && AppServerRule.field(main.fitMineTabView, "mineReformer") != null);
        assertTrue(texts(main.fitMineTabView).contains("tester"));
        tap(main.fitMineTabView, main.getString(R.string.mine_coupon_service));
        assertEquals("com.lorvelix.fit.fitmoudle13.shop.activity.MineCouponActivity", started(main));
    }

    @Test
    public void openingTheMineTabShowsTheServersCounts() {
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        AppServerRule.await(() -> BaseApplication.userModel.gradeName != null);
        // a photo published, as the photo check-in sends it, after the main screen loaded the user
        RequestModel photo = new RequestModel();
        photo.imageURL = app.server.url() + "/img/p1.jpg";
        boolean[] sent = {false};
        // The one-slot array lets the lambda flag the reply, because a captured local variable
        // cannot be assigned.
        new ApiImpl().addTrainPhoto(photo, main).subscribe(reply -> sent[0] = true);
        AppServerRule.await(() -> sent[0]);
        main.findViewById(R.id.my_tab).performClick();
        // The count becomes 1 only when the Mine tab fetches again on being opened; the user
        // loaded at start had no photo.
        AppServerRule.await(() -> texts(main.fitMineTabView).contains("1张"));
    }

    @Test
    public void aPinnedCourseLeadsMyCoursesUntilUnpinned() {
        // Both 503 and 504 are joined and neither is pinned, so the first assert checks the order
        // the server returns them in.
        app.user().put("courses.joined", new LinkedHashSet<>(List.of("503", "504")));
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "2"));
        View train = main.fitTrainTabView;
        AppServerRule.await(() -> texts(train).contains("腿部拉伸"));
        assertTrue(y(train, "腹肌撕裂者") < y(train, "腿部拉伸"));
        pick(train, "腿部拉伸", main.getString(R.string.fit_app_082));
        // The wait checks both the new order on screen and 504 in the server's courses.top set, so
        // the pin has reached the server.
        AppServerRule.await(() -> y(train, "腿部拉伸") < y(train, "腹肌撕裂者") && ((java.util.Set<?>) app.user().get("courses.top")).contains("504"));
        // unpinned, it heads the courses not pinned
        pick(train, "腿部拉伸", main.getString(R.string.fit_app_081));
        AppServerRule.await(() -> ((java.util.Set<?>) app.user().get("courses.top")).isEmpty());
        AppServerRule.await(() -> texts(train).containsAll(List.of("腿部拉伸", "腹肌撕裂者")));
        // After unpinning, the course stays above the other one and does not drop back to its old
        // place.
        assertTrue(y(train, "腿部拉伸") < y(train, "腹肌撕裂者"));
    }

    @Test
    public void seeingTheMineTabTurnsItsDotOff() {
        // a user who has read the notices has a coupon not used: it lights the dot until the tab is seen
        app.user().put("messagesRead", new LinkedHashSet<>(List.of("notice.101", "notice.102", "notice.103", "notice.201", "notice.202", "notice.203")));
        app.user().put("shop.coupons", new ArrayList<>(List.of(new HashMap<>(java.util.Map.of("couponId", "c1")))));
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        View redPoint = main.findViewById(R.id.mine_tab_red_point);
        AppServerRule.await(() -> redPoint.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.my_tab).performClick();
        // Only the tab being shown turns the dot off; the coupon itself is still unused.
        AppServerRule.await(() -> redPoint.getVisibility() == View.GONE);
    }

    @Test
    public void loggingOutClosesTheMainScreen() {
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "3"));
        main.fitMineTabView.findViewById(R.id.mine_fragment_setting).performClick();
        // The settings screen is opened from the intent the tap queued, so it gets the same extras
        // a real tap would pass.
        Mine02SettingActivity setting = app.open(Mine02SettingActivity.class, shadowOf(main).getNextStartedActivity());
        setting.findViewById(R.id.setting_exit_login).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppServerRule.await(main::isFinishing);
    }

    @Test
    public void turningTheScreenKeepsTheAppInTheForeground() {
        // Built directly instead of through app.open, so the test can step its lifecycle by hand.
        ActivityController<NavMainActivity> turned = Robolectric.buildActivity(NavMainActivity.class, new Intent()).setup();
        assertTrue(BaseApplication.isAppInForeground);
        // a turn of the screen: the screen, marked as changing its configuration, is stopped and built again
        ReflectionHelpers.setField(turned.get(), "mChangingConfigurations", true);
        // The screen is stopped and destroyed first; a new one then opens, as after a turn.
        turned.pause().stop().destroy();
        app.open(NavMainActivity.class, new Intent());
        // The foreground flag has to stay true through the old screen's stop and destroy.
        assertTrue(BaseApplication.isAppInForeground);
    }

    @Test
    public void serverRoutingOpensItsPages() {
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        // Banner code "18" routes to the special list screen; the empty second argument carries no
        // extra.
        AppUtils.customBannerJump(main, "18", "");
        assertEquals("com.lorvelix.fit.business.find.activity.FindSpecialListActivity", started(main));
        // The JSON's page names the screen to start, and each other key, here from, is passed on
        // as a string extra.
        AppUtils.customH5JumpPage(main, "{\"page\": \"com.lorvelix.fit.fitmoudle.activity.VipCenterActivity\", \"from\": \"banner\"}");
        Intent vip = shadowOf(main).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.fitmoudle.activity.VipCenterActivity", vip.getComponent().getClassName());
        assertEquals("banner", vip.getStringExtra("from"));
        // an unknown page opens nothing
        AppUtils.customH5JumpPage(main, "{\"page\": \"com.lorvelix.fit.NoSuchActivity\"}");
        // A page naming a class that does not exist starts nothing, and the routing does not
        // throw.
        assertTrue(started(main) == null);
    }
}
