/*
 * Drives the course detail screen under Robolectric against a local FitServer that is started once
 * for the class. Before each test, the app's host is pointed at that server, and one user map is
 * registered both in server.users and as BaseApplication.userModel's id, so what the server
 * records for the user can be read back from the map. open() goes through FitJumpImpl's course
 * jump, takes the intent that jump started and has the Screens rule open the page from it. One
 * test joins a course, accepts the mobile-data download prompt and then starts the player; the
 * other checks a VIP-locked course before and after isVip is set.
 */
package com.lorvelix.fit.fitmoudle8;

import static com.lorvelix.fit.fitmoudle8.ActionLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.fitmoudle8.adapter.Find04GenTrainInfoAdapter;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import server.FitServer;

/** Job 16: a course's page, opened as FitJumpImpl opens it; join, download its videos, start. */
@RunWith(RobolectricTestRunner.class)
public class CoursePageTest {
    /**
     * Each activity in these tests is opened through this rule from an intent, as screens.open
     * shows.
     */
    @Rule
    public Screens screens = new Screens();

    private static FitServer server;
    private Map<String, Object> user;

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
        // The loading skeleton breathes without end: frames run only as waitFor lets time pass.
        ShadowChoreographer.setPaused(true);
        // Set before any page opens, because pages request their data as soon as they are created.
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        // A fresh map each test keeps a course joined by an earlier test from hiding the join
        // button.
        user = new LinkedHashMap<>();
        user.put("userId", "u16c");
        server.users.put("u16c", user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u16c";
    }

    /**
     * Goes through the same jump the app uses, so the page receives the extras that jump builds
     * rather than hand-made ones.
     */
    private Find04GenTrainInfoActivity open(String planId) {
        FitJumpImpl.getInstance().taskLimitCourseJump(RuntimeEnvironment.getApplication(), planId, "", "find");
        // getNextStartedActivity removes the intent it returns, so later checks of started
        // activities see only what the page itself starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return screens.open(Find04GenTrainInfoActivity.class, intent);
    }

    @Test
    public void joinDownloadAndStartACourse() throws Exception {
        // One video in this course: the download library's file locks tell long paths (as
        // Robolectric's are) apart only by their first characters.
        Find04GenTrainInfoActivity page = open("503");
        RecyclerView list = page.findViewById(R.id.list_view);
        // The adapter is set only once the course data has arrived; waitFor lets time pass until
        // then.
        waitFor(() -> list.getAdapter() != null);
        // the title row, then plank, rest, plank
        assertEquals(4, ((Find04GenTrainInfoAdapter) list.getAdapter()).getData().size());
        View join = page.findViewById(R.id.single_join_btn);
        Button start = page.findViewById(R.id.start_train_btn);
        assertEquals(View.VISIBLE, join.getVisibility());

        join.performClick();
        // The join button hides once the join request returns; only after that is the server's
        // record checked.
        waitFor(() -> join.getVisibility() == View.GONE);
        assertTrue(((Collection<?>) user.get("courses.joined")).contains("503"));
        assertEquals(View.VISIBLE, start.getVisibility());
        // The label must end with the session count, here the first session.
        assertTrue(start.getText().toString().endsWith("开始训练 · 第1次"));

        // On mobile data the download is asked for first; the player opens once the videos are in.
        start.performClick();
        // The first start tap only raises the mobile-data prompt, an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "立即开始训练".contentEquals(start.getText()) && start.getVisibility() == View.VISIBLE);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        start.performClick();
        // Only the second tap opens the player, which is started asynchronously, so the test waits
        // for it.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity", player.getComponent().getClassName());
        // The player receives the plan under "train.model", and that plan must be the course that
        // was opened.
        PlanReformer model = (PlanReformer) player.getSerializableExtra("train.model");
        assertEquals("503", model._individualInfo.planId);
    }

    @Test
    public void anEnergyCourseIsLockedUntilVip() throws Exception {
        Find04GenTrainInfoActivity page = open("502");
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.list_view)).getAdapter() != null);
        View unlock = page.findViewById(R.id.vip_course_unlock_btn);
        assertEquals(View.VISIBLE, unlock.getVisibility());
        // A locked course shows the unlock button and hint in place of the join button.
        assertEquals(View.GONE, page.findViewById(R.id.single_join_btn).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.unlock_hint_layout).getVisibility());
        // Unlock starts the VIP center at once, so no wait is needed before reading the intent.
        unlock.performClick();
        assertEquals("com.lorvelix.fit.fitmoudle.activity.VipCenterActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The page that is already open keeps its layout, so the course is opened again as a VIP
        // to see the join button.
        BaseApplication.userModel.isVip = "1";
        Find04GenTrainInfoActivity vipPage = open("502");
        waitFor(() -> ((RecyclerView) vipPage.findViewById(R.id.list_view)).getAdapter() != null);
        assertEquals(View.VISIBLE, vipPage.findViewById(R.id.single_join_btn).getVisibility());
        assertEquals(View.GONE, vipPage.findViewById(R.id.vip_course_unlock_btn).getVisibility());
    }
}
