/*
 * Checks what happens after a workout under Robolectric, each test with a fresh AppServerRule and
 * Choreographer frames paused. finished() builds the record screen's intent by hand, in place of
 * the player, for course 501 with a single squat action. One test shows that opening the record
 * screen switches an already open NavMainActivity to its Train page. The other makes the first
 * upload fail, then follows the red point on that page to the list of unsent workouts and resends
 * the record, expecting the server to hold exactly one.
 */
package com.lorvelix.fit.fitmoudle3.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03NotPunchActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.TrainRecordsActivity;
import com.lorvelix.fit.fitmoudle3.video.activity.SaveTrainRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;

/** Job 19: a finished workout leads to the Train tab; one whose upload failed is found from there and re-sent once. */
@RunWith(RobolectricTestRunner.class)
public class UnsentWorkoutTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    @Before
    public void pauseFrames() {
        // Frames then run only when the clock is moved on.
        ShadowChoreographer.setPaused(true);
    }

    /** The record screen as the player opens it: 150 s of a 1-minute, 60-kcal course. */
    private static Intent finished() {
        ActionModel squat = new ActionModel();
        squat.actionId = "a1";
        squat.actionName = "Squat";
        squat.actionType = "0";
        squat.duration = 150;
        squat.lstComment = new ArrayList<>();
        squat.lstError = new ArrayList<>();
        StageModel stage = new StageModel();
        stage.stageName = "训练";
        stage.actionArray = new ArrayList<>(List.of(squat));
        PlanModel plan = new PlanModel();
        plan.planId = "501";
        plan.planName = "Chest basics";
        plan.trainDuration = "1";
        // This kaluri value of 60 is what the unsent list row ends with later.
        plan.kaluri = "60";
        plan.stageArray = new ArrayList<>(List.of(stage));
        PlanReformer reformer = new PlanReformer();
        reformer._individualInfo = plan;
        // The flat action list copies the stage's single action.
        reformer.mActionModelArrayList = new ArrayList<>(stage.actionArray);
        reformer.startDate = "2026-12-17 05:00:00";
        reformer.costTime = 150;
        return new Intent().putExtra("intent.planReformer", reformer).putExtra("intent.from.where", 0)
                .putExtra("intent.from", "from.course").putExtra("random.index", 0);
    }

    @Test
    public void finishingAWorkoutShowsTheTrainTab() {
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        // main shows page 0 before the record screen opens and page 2 after, while it is still
        // open behind that screen.
        assertEquals(0, main.getNavMainBinding().viewPager.getCurrentItem());
        app.open(SaveTrainRecordActivity.class, finished());
        assertEquals(2, main.getNavMainBinding().viewPager.getCurrentItem());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWorkoutNotUploadedIsFoundFromTheTrainTabAndSentOnce() {
        // no network while the workout is saved: it stays on the phone
        VersionUpdateCheck.HOST_ADDRESS = "http://127.0.0.1:1";
        SaveTrainRecordActivity failed = app.open(SaveTrainRecordActivity.class, finished());
        AppServerRule.await(() -> failed.findViewById(R.id.save_train_error_btn_linear).getVisibility() == View.VISIBLE);
        // The host is a static field shared by every request, so it is pointed back at the rule's
        // server once the failure shows, before the resend.
        VersionUpdateCheck.HOST_ADDRESS = app.server.url();

        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "2"));
        // The red point view exists only once the tab has loaded, so the test waits for it before
        // reading its visibility.
        AppServerRule.await(() -> main.findViewById(R.id.train_record_red_point) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.train_record_red_point).getVisibility());
        main.findViewById(R.id.record_icon).performClick();
        Intent recordsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(TrainRecordsActivity.class.getName(), recordsIntent.getComponent().getClassName());
        TrainRecordsActivity records = app.open(TrainRecordsActivity.class, recordsIntent);
        // From the records screen, the not-punch entry opens the unsent list.
        records.findViewById(R.id.train_records_not_punch).performClick();
        Intent unsentIntent = shadowOf(records).getNextStartedActivity();
        assertEquals(Mine03NotPunchActivity.class.getName(), unsentIntent.getComponent().getClassName());

        Mine03NotPunchActivity unsent = app.open(Mine03NotPunchActivity.class, unsentIntent);
        RecyclerView list = unsent.findViewById(R.id.not_punch_recyclerView);
        AppServerRule.tap(list, 0);
        View row = list.getChildAt(0);
        // The row text ends with the course's kaluri value 60 and its unit.
        assertTrue(((TextView) row.findViewById(R.id.info_tv)).getText().toString().endsWith("60千卡"));
        // The row opens the record screen again with the stored workout; once that upload
        // succeeds, the unsent list finishes.
        row.findViewById(R.id.click_line).performClick();
        Intent resend = shadowOf(unsent).getNextStartedActivity();
        app.open(SaveTrainRecordActivity.class, resend);
        AppServerRule.await(unsent::isFinishing);
        // The failed attempt never reached the server, so a single record means the resend was
        // sent once.
        assertEquals(1, ((List<Object>) app.user().get("trainRecords")).size());
    }
}
