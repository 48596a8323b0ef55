/*
 * Checks the medals that follow a saved workout under AppServerRule. The user's server-side list
 * already holds nine workouts, so opening the save screen uploads the tenth. After the screen's
 * 1.2 s delay, the two medals earned appear one after the other in a dialog, and closing the last
 * one leaves no dialog. A second medal event and a direct medal request then return nothing new.
 * medalTitle reads whichever medal dialog is showing.
 */
package com.lorvelix.fit.manager.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.network.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle3.video.activity.SaveTrainRecordActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 19's medal: a workout saved, the medals it earned shown one after another, each once. */
@RunWith(RobolectricTestRunner.class)
public class MedalManagerTest {
    /**
     * The rule supplies the user map, opens screens, and provides the await and Results helpers
     * used below.
     */
    @Rule
    public AppServerRule app = new AppServerRule();

    /**
     * Returns null when there is no dialog, when it is not showing, or when it has no medal title
     * view, so a closed dialog reads as null.
     */
    private static String medalTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.medal_title);
        return title == null ? null : title.getText().toString();
    }

    @Test
    public void theTenthWorkoutHandsOutItsTwoMedalsOneAfterAnotherAndOnce() {
        List<Map<String, Object>> workouts = new ArrayList<>();
        // Nine earlier workouts, so the workout saved below is the tenth and earns the ten-workout
        // medal.
        for (int i = 0; i < 9; i++) {
            Map<String, Object> workout = new LinkedHashMap<>();
            workout.put("date", "2026-12-10 08:00:00");
            workout.put("duration", 10);
            workouts.add(workout);
        }
        app.user().put("trainRecords", workouts);
        PlanModel plan = new PlanModel();
        plan.planId = "501";
        StageModel stage = new StageModel();
        stage.stageName = "训练";
        // A one-stage plan 501 with no actions, so the record needs nothing else from a real
        // workout.
        plan.stageArray = new ArrayList<>(Arrays.asList(stage));
        PlanReformer done = new PlanReformer();
        done._individualInfo = plan;
        done.mActionModelArrayList = new ArrayList<>();
        done.startDate = "2026-12-17 05:00:00";
        done.costTime = 600;
        // Opening the save screen is all it takes to upload the record.
        SaveTrainRecordActivity record = app.open(SaveTrainRecordActivity.class, new Intent().putExtra("intent.planReformer", done));
        AppServerRule.await(() -> workouts.size() == 10);
        // the screen asks for its medals 1.2 s after the upload
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // The medal request is answered asynchronously, so the test waits for the first dialog.
        AppServerRule.await(() -> medalTitle() != null);
        assertEquals("恭喜获得「首次训练」勋章", medalTitle());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Tapping the dialog body replaces the first medal with the next one.
        ShadowDialog.getLatestDialog().findViewById(R.id.medal_dialog_relative).performClick();
        assertEquals("恭喜获得「训练10次」勋章", medalTitle());
        // Cancelling the share on the last medal leaves no medal dialog showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_share_tv).performClick();
        assertEquals(null, medalTitle());

        // A second medal event for the same screen must not show any dialog again.
        EventBus.getDefault().post(new ReceiveMedalEvent("0", record));
        AppServerRule.Results again = new AppServerRule.Results();
        // Asking the server directly confirms that no medals remain: the second reply's medalArray
        // is empty.
        new PresenterImpl(again).getReceiveMedalsSuccess(record, new RequestModel());
        AppServerRule.await(() -> !again.success.isEmpty());
        assertTrue(((PlanRecommendReformer) again.success.get(0)).medalArray.isEmpty());
        assertEquals(null, medalTitle());
    }
}
