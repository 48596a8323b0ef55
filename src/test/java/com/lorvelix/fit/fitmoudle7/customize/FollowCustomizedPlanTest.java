/*
 * Follows a customized monthly plan across its screens, using the user map returned by
 * PlanServer.newUser as the record that the server changes. makePlan submits questionnaire answers
 * through the preview screen, and the tests then read the plan back from that map under
 * "cus.plan". The first test opens today's course from the plan tab. It saves a training record
 * built by hand and asks for a pause, then leaves the plan and reads it back from the history.
 * Each step is checked against the same map. The second test drags a row on the adjust page with
 * raw touch events and checks that the courses swap while the dates stay put.
 */
package com.lorvelix.fit.fitmoudle7.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle3.video.activity.SaveTrainRecordActivity;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedAdjustPlanActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.ExitReasonActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train11CustomizedPreviewActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCustomHistoryActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainCustomHistoryDetActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainLeaveActivity;
import com.lorvelix.fit.fitmoudle7.customize.adapter.CustomDayTrainAdapter;
import com.lorvelix.fit.fitmoudle7.customize.widget.FitPlanTabView;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.fitmoudle8.adapter.Find04GenTrainInfoAdapter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 23: a user with a monthly plan follows it: today's course, a pause, leaving it, the history. */
@RunWith(RobolectricTestRunner.class)
public class FollowCustomizedPlanTest {
    /**
     * Opens activities for the test from a class and an optional intent.
     */
    @Rule
    public Screens screens = new Screens();

    @Before
    public void start() throws Exception {
        // Only the server is started here; each test makes its own user and plan.
        PlanServer.start();
    }

    /** The questionnaire's last screen submits the answers: every day a training day from today. */
    void makePlan(String goal) throws InterruptedException {
        // Goal from the caller, difficulty "1", parts "0", fitTime "7", starting today. All seven
        // weekdays are selected, so index 0 of the plan's days is today.
        TrainCustomInfoEntity answers = new TrainCustomInfoEntity();
        answers.setFitGoal(goal);
        answers.setTriandifficult("1");
        answers.setParts("0");
        answers.setFitTime("7");
        answers.setStartTime(LocalDate.now().toString());
        answers.setSelectDay("1,2,3,4,5,6,7");
        // The answers travel as the serializable "custom_info_entity" extra, which the preview
        // screen reads.
        Train11CustomizedPreviewActivity preview = screens.open(Train11CustomizedPreviewActivity.class,
                new Intent().putExtra("custom_info_entity", answers));
        preview.findViewById(R.id.confirm_btn).performClick();
        // The preview finishing is taken as the sign that the submission went through.
        PlanServer.await(preview::isFinishing);
    }

    /**
     * Looks only at the pager's attached children and picks the RecyclerView whose
     * CustomDayTrainAdapter data has today's ISO date as cusDate. It returns null while today's
     * page is not attached yet, so callers can poll on it.
     */
    private static RecyclerView todayPage(ViewPager days) {
        String today = LocalDate.now().toString();
        for (int i = 0; i < days.getChildCount(); i++) {
            View page = days.getChildAt(i);
            if (page instanceof RecyclerView && ((RecyclerView) page).getAdapter() != null
                    && today.equals(((CustomDayTrainAdapter) ((RecyclerView) page).getAdapter()).getData().cusDate)) {
                return (RecyclerView) page;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void todaysCourseOpensThePauseMovesTheDaysAndLeavingKeepsItInTheHistory() throws Exception {
        Map<String, Object> user = PlanServer.newUser();
        makePlan("0");
        Map<String, Object> plan = (Map<String, Object>) user.get("cus.plan");
        // Day 0 is today because makePlan starts the plan today.
        Map<String, Object> today = ((List<Map<String, Object>>) plan.get("days")).get(0);
        String courseName = String.valueOf(((List<Map<String, Object>>) today.get("lstDayPlan")).get(0).get("planName"));

        FitPlanTabView tab = BuyCustomizedPlanTest.openPlanTab(screens);
        View detail = tab.planCustomizedTabView.findViewById(R.id.customized_detail_view);
        PlanServer.await(() -> detail.getVisibility() == View.VISIBLE);
        // Every day of the month is a training day, so the progress counts all 28 days, with none
        // done yet.
        assertEquals("已完成0/28天 · 消耗0千卡", ((TextView) detail.findViewById(R.id.customized_progress)).getText().toString());
        ViewPager days = detail.findViewById(R.id.train_customized_viewPager);
        // Both conditions are needed: the page can be attached before its rows are bound.
        PlanServer.await(() -> todayPage(days) != null && todayPage(days).getChildCount() > 0);
        View course = todayPage(days).getChildAt(0);
        assertEquals(courseName, ((TextView) course.findViewById(R.id.course_name)).getText().toString());
        course.performClick();
        Intent courseIntent = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        // The course screen lives in another module, so it is matched by its class name string.
        assertEquals("com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity", courseIntent.getComponent().getClassName());
        // The plan.id extra carries the planId of the day's first course.
        assertEquals(((List<Map<String, Object>>) today.get("lstDayPlan")).get(0).get("planId"), courseIntent.getStringExtra("plan.id"));

        // the course page shows the day's course; trained and saved, the day is done
        Find04GenTrainInfoActivity page = screens.open(Find04GenTrainInfoActivity.class, courseIntent);
        RecyclerView actions = page.findViewById(com.lorvelix.fit.fitmoudle8.R.id.list_view);
        PlanServer.await(() -> actions.getAdapter() != null);
        PlanReformer trained = new PlanReformer();
        // The record is built the way the training flow would build it. Its individual info comes
        // from the course page's adapter, so the saved plan id is the one the page loaded.
        trained._individualInfo = ((Find04GenTrainInfoAdapter) actions.getAdapter()).getIndividualInfo();
        assertEquals(courseIntent.getStringExtra("plan.id"), trained._individualInfo.planId);
        // The "customized.id" extra from the course intent ties the record to the plan day.
        trained._customDetailId = courseIntent.getStringExtra("customized.id");
        trained.startDate = LocalDate.now() + " 07:00:00";
        // A 600 cost time with an empty action list is enough for the save screen to submit.
        trained.costTime = 600;
        trained.mActionModelArrayList = new ArrayList<>();
        screens.open(SaveTrainRecordActivity.class, new Intent().putExtra("intent.planReformer", trained).putExtra("intent.from.where", 0).putExtra("random.index", 0));
        // The server marks the day done by setting isFinish to "1" on the same map read above.
        PlanServer.await(() -> "1".equals(today.get("isFinish")));

        // two days off from tomorrow (today is done): tomorrow becomes a rest day, one pause day is left
        TrainLeaveActivity leave = screens.open(TrainLeaveActivity.class,
                new Intent().putExtra(TrainLeaveActivity.WEEKID, "1").putExtra("PAUSE_TIME", "3"));
        // A single press raises the leave length to the 2 asserted below.
        leave.findViewById(R.id.btn_add).performClick();
        assertEquals("2", ((TextView) leave.findViewById(R.id.leave_days)).getText().toString());
        leave.findViewById(R.id.confirm_leave).performClick();
        PlanServer.await(leave::isFinishing);
        // The pause is taken from the limit of "3" passed as PAUSE_TIME, leaving the offNum
        // asserted here.
        assertEquals("1", plan.get("offNum"));
        // Index 1 is tomorrow, now flagged as a non-training day.
        assertEquals("0", ((List<Map<String, Object>>) plan.get("days")).get(1).get("isTrainDay"));

        // leaving the plan keeps it, with the reason, in the history
        ExitReasonActivity exit = screens.open(ExitReasonActivity.class, null);
        ((EditText) exit.findViewById(R.id.reason_edit)).setText("出差一个月");
        exit.findViewById(R.id.confirm_exit).performClick();
        PlanServer.await(exit::isFinishing);
        // Leaving removes the active plan from the user record.
        assertNull(user.get("cus.plan"));

        TrainCustomHistoryActivity history = screens.open(TrainCustomHistoryActivity.class, null);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // The plan just left is expected to be the only history entry.
        PlanServer.await(() -> list.getChildCount() == 1);
        assertEquals("减脂定制计划", ((TextView) list.getChildAt(0).findViewById(R.id.history_name)).getText().toString());
        list.getChildAt(0).findViewById(R.id.history_root_layout).performClick();
        // The row's click queues the detail intent, which is opened by hand below.
        Intent detailIntent = shadowOf(history).getNextStartedActivity();
        TrainCustomHistoryDetActivity historyDetail = screens.open(TrainCustomHistoryDetActivity.class, detailIntent);
        TextView reason = historyDetail.findViewById(R.id.history_exit);
        // The exit reason loads after the screen opens, so the test waits on it.
        PlanServer.await(() -> "出差一个月".equals(reason.getText().toString()));
        assertTrue(((TextView) historyDetail.findViewById(R.id.history_name)).getText().toString().contains("减脂"));
    }

    @Test
    public void aDayDraggedOnTheAdjustPageTakesTheNextDaysPlace() throws Exception {
        // A fresh user with a new plan starting today, so rows 0 and 1 are today and tomorrow.
        PlanServer.newUser();
        makePlan("0");
        CustomizedAdjustPlanActivity adjust = screens.open(CustomizedAdjustPlanActivity.class,
                new Intent().putExtra(CustomizedAdjustPlanActivity.WEEK_ID, "1"));
        RecyclerView days = adjust.findViewById(R.id.recycler_View);
        PlanServer.await(() -> days.getChildCount() >= 2);
        // The names and date are read before the gesture so they can be compared after it.
        String today = rowText(days, 0, R.id.train_name), tomorrow = rowText(days, 1, R.id.train_name);
        String todaysDate = rowText(days, 0, R.id.train_date);

        // today's row held down, then dragged below tomorrow's and let go
        View row = days.getChildAt(0);
        // The touch starts at the centre of today's row, in the list's own coordinates.
        float x = row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        // Every event of the gesture shares this down time, as MotionEvent requires for one
        // stream.
        long down = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // The pointer is held still for a second so a long press can register before any move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Four moves of 0.3 row heights each bring the pointer to 0.3, 0.6, 0.9 and 1.2 rows below
        // the start. The looper idles 50 ms between moves so queued work can run.
        for (int step = 1; step <= 4; step++) {
            days.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + row.getHeight() * 0.3f * step, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The release lands 1.2 row heights down, past the middle of tomorrow's row.
        days.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + row.getHeight() * 1.2f, 0));

        // tomorrow's course is today's now, today's course tomorrow's; the dates stay where they were
        PlanServer.await(() -> tomorrow.equals(rowText(days, 0, R.id.train_name)) && today.equals(rowText(days, 1, R.id.train_name))
                && todaysDate.equals(rowText(days, 0, R.id.train_date)));
    }

    /**
     * Reads by adapter position rather than child index, so after a move the text follows the
     * adapter's order.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}
