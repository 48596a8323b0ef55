/*
 * Follows a multi-day plan from a push jump to its day list, then into its daily course page,
 * through one saved workout, and on to the next day. It uses the same set-up as the course page
 * test: a per-class FitServer and a user map shared with server.users. next() consumes the started
 * activities one at a time. The test checks what the server records in that map ("courses.joined"
 * and "courses.finished.701") and which day's course the page shows.
 */
package com.lorvelix.fit.fitmoudle8;

import static com.lorvelix.fit.fitmoudle8.ActionLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle3.video.activity.SaveTrainRecordActivity;
import com.lorvelix.fit.fitmoudle8.activity.Find03GenTrainListActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import server.FitServer;

/** The multi-day plan behind a course page, trained day by day. */
@RunWith(RobolectricTestRunner.class)
public class MultiDayPlanTest {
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
        // The choreographer is paused, so frames advance only while waitFor lets time pass.
        ShadowChoreographer.setPaused(true);
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        user = new LinkedHashMap<>();
        user.put("userId", "u16p");
        // The server writes join and finish records into this map, which the asserts below read.
        server.users.put("u16p", user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u16p";
    }

    /**
     * Waits until some activity start is recorded, then removes and returns it, so successive
     * calls yield starts in the order they happened.
     */
    private static Intent next() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPlanIsJoinedOnItsDayListThenTrainedDayByDay() throws Exception {
        // Before joining, the course page hands the plan to its day list with the server's word.
        FitJumpImpl.getInstance().pushJumpTrainInfoActivity(RuntimeEnvironment.getApplication(), "701", "0", "push", null);
        // The push jump's intent opens the course page; before the plan is joined, that page's own
        // next start must be the day list.
        Find04GenTrainInfoActivity page = screens.open(Find04GenTrainInfoActivity.class, next());
        Intent days = next();
        assertEquals(Find03GenTrainListActivity.class.getName(), days.getComponent().getClassName());
        // The page finishes itself after handing over to the day list.
        assertTrue(page.isFinishing());

        Find03GenTrainListActivity list = screens.open(Find03GenTrainListActivity.class, days);
        // The day list shows this toast on opening for a plan that has not been joined.
        assertEquals("这是一门多天课程，加入后按天训练", ShadowToast.getTextOfLatestToast());
        RecyclerView dayList = list.findViewById(R.id.eve_train_layout);
        // header, title row, three days
        waitFor(() -> dayList.getAdapter() != null && dayList.getAdapter().getItemCount() == 5);
        // Joining from the day list records plan 701 as joined and starts the course page.
        list.findViewById(R.id.join_train_btn).performClick();
        Intent course = next();
        assertTrue(((Collection<?>) user.get("courses.joined")).contains("701"));
        assertEquals(Find04GenTrainInfoActivity.class.getName(), course.getComponent().getClassName());

        // Joined, the course page shows the plan's first day (course 504) to train.
        Find04GenTrainInfoActivity today = screens.open(Find04GenTrainInfoActivity.class, course);
        // After the join, the course page's adapter carries the plan's current day rather than the
        // plan itself.
        RecyclerView actions = today.findViewById(R.id.list_view);
        waitFor(() -> actions.getAdapter() != null);
        PlanModel info = ((Find04GenTrainInfoAdapter) actions.getAdapter()).getIndividualInfo();
        assertEquals("504", info.planId);
        assertEquals("1", info.currentSection);
        // The join button stays hidden because the plan is already joined.
        assertEquals(View.GONE, today.findViewById(R.id.single_join_btn).getVisibility());

        // Day 1 trained and saved: the course page moves on to the second day (course 502).
        PlanReformer trained = new PlanReformer();
        // The workout is built by hand from the info the page loaded, so the save screen reports
        // day 1 (course 504, section "1") of the plan.
        trained._individualInfo = info;
        trained.startDate = "2026-12-17 05:00:00";
        trained.costTime = 600;
        trained.mActionModelArrayList = new ArrayList<>();
        // The extras are the keys the save screen reads: the plan, where it came from and a random
        // index, each given 0 here.
        SaveTrainRecordActivity saved = screens.open(SaveTrainRecordActivity.class, new Intent().putExtra("intent.planReformer", trained).putExtra("intent.from.where", 0).putExtra("random.index", 0));
        // as a user does, go on once the save screen says the upload succeeded
        TextView hint = saved.findViewById(R.id.upload_hint);
        // The save is counted as done only once the hint shows the common_026 string.
        waitFor(() -> saved.getString(R.string.common_026).contentEquals(hint.getText()));
        // The server counts one finished day for plan 701.
        assertEquals(1, user.get("courses.finished.701"));
        // The same intent opened again: the server's answer now moves the page to section "2",
        // course 502.
        Find04GenTrainInfoActivity tomorrow = screens.open(Find04GenTrainInfoActivity.class, course);
        RecyclerView nextActions = tomorrow.findViewById(R.id.list_view);
        waitFor(() -> nextActions.getAdapter() != null);
        assertEquals("502", ((Find04GenTrainInfoAdapter) nextActions.getAdapter()).getIndividualInfo().planId);
        assertEquals("2", ((Find04GenTrainInfoAdapter) nextActions.getAdapter()).getIndividualInfo().currentSection);
    }
}
