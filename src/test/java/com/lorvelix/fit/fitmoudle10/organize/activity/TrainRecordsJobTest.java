/*
 * Adds workouts to the signed-in user's server record and checks how the training records screens
 * show them. The first test opens the total page, then follows the header to the full list and a
 * row to its details. The second opens the records with no workout and follows the start-training
 * button. The third clicks the day, week and month tabs in turn and waits for each page's bars.
 * Lookups go through a local text helper that returns an empty string for a missing view, so waits
 * can poll before a page exists.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Job 26: the day, week, month and total pages, all records, and one record's details. */
@RunWith(RobolectricTestRunner.class)
public class TrainRecordsJobTest extends Fit10ServerTest {

    @Test
    public void totalsListAndDetailsShowTheUsersWorkouts() {
        // Dated now, so both workouts fall within today's day, week and month.
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // Two workouts of 20 and 10 minutes and of 150 and 50 calories give the totals checked
        // below: 2 sessions, 30 minutes, 200 calories.
        addWorkout("h1", "腹肌撕裂者", now, 20, 150);
        addWorkout("h2", "晨间拉伸", now, 10, 50);

        // the Train tab's records row opens the total page (index 3)
        TrainRecordsActivity records = start(TrainRecordsActivity.class, new Intent().putExtra("current.page.index", 3));
        // Checked with contains, so only the number is fixed, not the text around it.
        waitFor("the totals", () -> text(records, R.id.train_re_head_clockTimes).contains("2"));
        assertTrue(text(records, R.id.train_re_head_totalTimeLength).contains("30"));
        assertTrue(text(records, R.id.train_re_head_costCal).contains("200"));

        // Clicking the header content opens the list of all records.
        records.findViewById(R.id.record_fragment_train_headContent).performClick();
        Intent all = nextStarted();
        assertEquals(TrainRecordsAllActivity.class.getName(), all.getComponent().getClassName());
        TrainRecordsAllActivity list = start(TrainRecordsAllActivity.class, all);
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Exactly two rows, one per added workout.
        waitFor("the workout rows", () -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 2);
        layOut(recycler);
        View row = recycler.getChildAt(0);
        // h1's workout is at position 0.
        assertEquals("腹肌撕裂者", ((TextView) row.findViewById(R.id.train_name)).getText().toString());
        row.findViewById(R.id.train_single_data).performClick();

        Intent detail = nextStarted();
        // The detail Intent carries the record's historyId under intent.planId, here h1 rather
        // than its planId ph1.
        assertEquals("h1", detail.getStringExtra("intent.planId"));
        TrainDetailInfoActivity info = start(TrainDetailInfoActivity.class, detail);
        waitFor("the details", () -> text(info, R.id.train_detail_name).equals("腹肌撕裂者"));
        // The duration shows as minutes followed by 分钟, 20 for h1.
        assertEquals("20分钟", text(info, R.id.train_detail_duration));
    }

    @Test
    public void withNoWorkoutThePagesShowTheNoRecordView() {
        // No page extra and no workouts added.
        TrainRecordsActivity records = start(TrainRecordsActivity.class, new Intent());
        // The start-training button exists only in the no-record view, so its appearance marks the
        // page as loaded.
        waitFor("the first page", () -> records.findViewById(R.id.train_rec_noTrain_startTrain) != null);
        assertTrue(records.isNoRecord);
        records.findViewById(R.id.train_rec_noTrain_startTrain).performClick();
        // That button leads to the app's main navigation screen.
        assertEquals("com.lorvelix.fit.business.NavMainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void dayWeekAndMonthPagesShowTheirBars() {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        addWorkout("h1", "腹肌撕裂者", now, 20, 150);
        addWorkout("h2", "晨间拉伸", now, 10, 50);
        // the Train tab's records icon (FitTrainTabView) opens the day page
        TrainRecordsActivity records = start(TrainRecordsActivity.class, new Intent().putExtra("current.item", 0));
        // Each tab in turn, with a wait per tab since each page loads its own data.
        for (int tab : new int[]{R.id.train_records_day, R.id.train_records_week, R.id.train_records_month}) {
            records.findViewById(tab).performClick();
            waitFor("the page's bars", () -> {
                RecyclerView bars = records.findViewById(R.id.histogram_recycler);
                // The month page's wait ends once the bars exist; the day and week pages also wait
                // for a non-empty title.
                return bars != null && bars.getAdapter() != null && bars.getAdapter().getItemCount() > 0
                        && (tab == R.id.train_records_month || !text(records, R.id.record_fragment_train_title).isEmpty());
            });
            // Looked up again after the wait, because switching tabs may replace the view.
            RecyclerView bars = records.findViewById(R.id.histogram_recycler);
            layOut(bars);
            assertTrue(bars.getChildCount() > 0);
            // Both workouts are dated now, so the day and week titles count 2.
            if (tab != R.id.train_records_month) assertEquals("训练 2次", text(records, R.id.record_fragment_train_title));
        }
    }

    /**
     * Returns an empty string for a missing view, so waits can call contains, equals or isEmpty
     * before the page is built.
     */
    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
