/*
 * Drives the course player, its exercise preview and the record screen that follows a workout
 * under Robolectric, checking both the screens and what the server stored through the inherited
 * user() map. course() fetches course 503 through the find presenter. startPlayer has FitJumpImpl
 * launch Video01Activity from a plain host and builds the player from the captured intent. play
 * moves the main looper clock so the player's timed steps fire. nextStartedOf drains the queue of
 * started intents, so each call consumes every intent up to the one it returns, and medals fills
 * only while a test has registered this class with EventBus.
 */
package com.lorvelix.fit.fitmoudle3.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.TrainingReformer;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.fitmoudle.activity.SharePosterActivity;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;
import com.lorvelix.fit.fitmoudle3.video.activity.Find07TrainPreviewActivity;
import com.lorvelix.fit.fitmoudle3.video.activity.SaveTrainRecordActivity;
import com.lorvelix.fit.fitmoudle3.video.activity.ShareTrainExperienceActivity;
import com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity;
import com.lorvelix.fit.middlelib.MiddleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs 17, 18 and 19: the exercise preview, the training player and the finish pages. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobTest extends Fit10ServerTest {

    /** Course 503 as the course page asks the server for it (getPlanDet): plank 45 s, rest 20 s, plank 45 s. */
    private static PlanReformer course() {
        // The presenter reports to page, whose success list stays empty until the server answers.
        AppServerRule.Results page = new AppServerRule.Results();
        RequestModel request = new RequestModel();
        request.planId = "503";
        request.flg = "1";
        // The request is asynchronous, so waitFor polls until a result has arrived.
        MiddleManager.getInstance().getFindPresenterImpl(page, null).getPlanInfoWithPlanId(request, RuntimeEnvironment.getApplication());
        waitFor("the course", () -> !page.success.isEmpty());
        // The first result is taken as the course; anything else delivered first fails here with a
        // ClassCastException.
        return (PlanReformer) page.success.get(0);
    }

    private Video01Activity startPlayer(PlanReformer plan) {
        // A bare Activity gives the jump a context to start the player from.
        android.app.Activity host = screens.open(android.app.Activity.class, null);
        FitJumpImpl.getInstance().findJumpVideo01Activity(host, plan, "", "", "", "", "from.course", false, false, false);
        // The jump only queues the intent; start then creates the player from it, and any other
        // intents queued before it are skipped.
        return start(Video01Activity.class, nextStartedOf(Video01Activity.class));
    }

    /**
     * The clock moves in 100 ms steps, ten for each second, so each delayed message runs at its
     * own time and can post the next one; play(16) makes 160 steps.
     */
    private static void play(int seconds) {
        for (int i = 0; i < seconds * 10; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Returns the first queued started intent for type; intents for other classes met on the way
     * are dropped for good, and the loop ends when nextStarted gives null on an empty queue.
     */
    private static Intent nextStartedOf(Class<?> type) {
        Intent intent;
        do {
            intent = nextStarted();
        } while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(type.getSimpleName() + " started", intent);
        return intent;
    }

    @Test
    public void job18_followsTheCourseThroughCountDownActionRestToTheRecord() {
        Video01Activity player = startPlayer(course());
        TrainingReformer state = player.video01Presenter.getTrainingReformer();
        // Sixteen seconds reach 2 s past the first 5 + 9, inside the first 45 s plank, where the
        // stage is expected to be 4.
        play(5 + 9 + 2);
        assertEquals("the plank under way", 4, state.currentPlayStage);
        // The first space-separated word of the count text is the number of seconds shown; the
        // range 1 to 44 allows for timing slack.
        int shown = Integer.parseInt(((TextView) player.findViewById(R.id.action_count_tv)).getText().toString().split(" ")[0]);
        assertTrue("seconds counted", shown >= 1 && shown < 45);
        // Marking the plank hard is what later reaches the server as the feedback map {301=1}.
        player.findViewById(R.id.feed_back_btn).performClick();
        player.findViewById(R.id.feed_back_hard).performClick();
        // Another 45 s ends the plank and must leave the player in the rest, stage 5.
        play(45);
        assertEquals("rest after the plank", 5, state.currentPlayStage);
        assertEquals(View.VISIBLE, player.findViewById(R.id.rest_layout).getVisibility());
        // 20 s of rest, the 9 s before the next plank, its 45 s and 2 s to spare; by then the
        // player has opened the record screen.
        play(20 + 9 + 45 + 2);
        Intent record = nextStartedOf(SaveTrainRecordActivity.class);
        PlanReformer done = (PlanReformer) record.getSerializableExtra("intent.planReformer");
        // Two 45 s planks give at least 90 s.
        assertTrue("time trained", done.costTime >= 90);
        // Index 1 of the action list holds the rest, so 0 and 2 are the two planks, recorded once
        // as a float duration and once as a string trainDuration.
        assertEquals(45f, done.mActionModelArrayList.get(0).duration, 0.01);
        assertEquals("45", done.mActionModelArrayList.get(2).trainDuration);
        assertTrue(player.isFinishing());
        // The feedback goes out on its own request, so the test waits for the server to store it.
        waitFor("the action feedback", () -> user().get("actionFeedbacks") != null);
        assertEquals("{301=1}", String.valueOf(((Map<?, ?>) ((List<?>) user().get("actionFeedbacks")).get(0)).get("actions")));
    }

    @Test
    public void pauseHoldsTheActionAndNextSkipsTheRest() {
        Video01Activity player = startPlayer(course());
        TrainingReformer state = player.video01Presenter.getTrainingReformer();
        play(5 + 9 + 1);
        float left = state.curTimeCount;
        player.findViewById(R.id.pause_icon).performClick();
        play(5);
        // Five paused seconds must leave the remaining count unchanged.
        assertEquals(left, state.curTimeCount, 0.01);
        assertTrue(player.presenter.isPause());
        player.findViewById(R.id.pause_icon).performClick();
        // the back count-down starts at the tap, before play moves the clock on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, player.presenter.videoPlayerBackProgress.getVisibility());
        // Four seconds take the player past the back count-down, so the count falls below the
        // value taken while paused.
        play(4);
        assertTrue("counting again after the back count-down", state.curTimeCount < left);
        // Next from the first plank at index 0 goes to index 2, past the rest at index 1.
        player.findViewById(R.id.next_btn).performClick();
        assertEquals(2, state.curIndex);
        assertEquals("平板支撑", state.currentActionModel.actionName);
        player.findViewById(R.id.volume_btn).performClick();
        assertTrue(state.isDialogShowing);
        // The dialog's dismiss listener runs as a posted message, so the looper is idled before
        // the flag is checked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the volume dialog closed", !state.isDialogShowing);

        // Back does not finish the player at once; it opens a confirm dialog, and only that
        // dialog's to_finish button finishes it.
        player.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue("back asks first", !player.isFinishing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.lorvelix.fit.R.id.to_finish).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void tappingThePictureWhilePausedGoesOnWithTheAction() {
        Video01Activity player = startPlayer(course());
        TrainingReformer state = player.video01Presenter.getTrainingReformer();
        play(5 + 9 + 1);
        player.findViewById(R.id.pause_icon).performClick();
        float left = state.curTimeCount;
        // Tapping the video while paused resumes just as the pause button does, through the same
        // back count-down.
        player.findViewById(R.id.video_texture).performClick();
        play(5);
        assertTrue("counting again after the back count-down", state.curTimeCount < left);
        assertTrue(!player.presenter.isPause());
    }

    @Test
    public void job17_previewFromThePlayerStepsThroughTheActions() {
        Video01Activity player = startPlayer(course());
        play(6);
        player.findViewById(R.id.preview_btn).performClick();
        // The preview opens on the action under way, the first plank.
        Find07TrainPreviewActivity preview = start(Find07TrainPreviewActivity.class, nextStartedOf(Find07TrainPreviewActivity.class));
        assertEquals("平板支撑", ((TextView) preview.findViewById(R.id.act_name)).getText().toString());
        // The total counts two actions; the rest between the planks is not one of them.
        assertEquals("/2", ((TextView) preview.findViewById(R.id.all_act_count)).getText().toString());
        // Moving on shows the second plank, and because it is the last action the next button is
        // hidden.
        preview.findViewById(R.id.next_act_layout).performClick();
        assertEquals("平板支撑", ((TextView) preview.findViewById(R.id.act_name)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.next_act_layout).getVisibility());
    }

    @Test
    public void previewScrollsAgainInPortraitAfterTurningToLandscapeAndBack() {
        Video01Activity player = startPlayer(course());
        play(6);
        player.findViewById(R.id.preview_btn).performClick();
        // The intent is pointed at the application so buildActivity can create the preview itself,
        // which lets the test drive configuration changes.
        Intent intent = nextStartedOf(Find07TrainPreviewActivity.class).setClass(RuntimeEnvironment.getApplication(), Find07TrainPreviewActivity.class);
        ActivityController<Find07TrainPreviewActivity> preview = Robolectric.buildActivity(Find07TrainPreviewActivity.class, intent).setup();
        Find07TrainPreviewActivity shown = preview.get();
        try {
            RuntimeEnvironment.setQualifiers("+land");
            // configurationChange recreates the activity unless it handles the change itself, and
            // assertSame below checks that it does so after both turns.
            preview.configurationChange();
            RuntimeEnvironment.setQualifiers("+port");
            preview.configurationChange();
            assertSame("turned, not recreated", shown, preview.get());
            ScrollView page = preview.get().findViewById(R.id.scrollview);
            // a portrait window shorter than the page, then a finger drawn upwards
            page.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            // Without this layout the ScrollView would have no height to scroll within.
            page.layout(0, 0, 480, 300);
            long t = SystemClock.uptimeMillis();
            // Down at y 280, ten moves of 20 px up to 80, then up at 80: the finger travels 200 px
            // upwards over 220 ms.
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, 280, 0));
            for (int y = 260; y >= 80; y -= 20) page.dispatchTouchEvent(MotionEvent.obtain(t, t + 280 - y, MotionEvent.ACTION_MOVE, 240, y, 0));
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 240, 80, 0));
            assertTrue("the page below the video scrolls up", page.getScrollY() > 0);
        } finally {
            // Runs even when an assertion fails, so the preview is always paused, stopped and
            // destroyed.
            preview.pause().stop().destroy();
        }
    }

    private final List<ReceiveMedalEvent> medals = new ArrayList<>();

    /**
     * EventBus calls this on the posting thread, only while the test is registered.
     */
    @Subscribe
    public void onMedal(ReceiveMedalEvent event) {
        medals.add(event);
    }

    /**
     * With the plan id blanked, the record upload fails, which is the path
     * aFailedUploadKeepsTheLocalRecordAndOffersARetry checks.
     */
    private static PlanReformer emptied(PlanReformer plan) {
        plan._individualInfo.planId = "";
        return plan;
    }

    /**
     * Builds the record screen's intent the way the player does, with a fixed start time, 150 s
     * trained and a duration of 3 on every action.
     */
    private static Intent recordIntent(PlanReformer plan) {
        plan.startDate = "2026-12-17 05:00:00";
        plan.costTime = 150;
        for (ActionModel model : plan.mActionModelArrayList) model.duration = 3;
        return new Intent().putExtra("intent.planReformer", plan).putExtra("intent.from.where", 0).putExtra("random.index", 0);
    }

    @Test
    public void job19_uploadsTheWorkoutThenFeedbackAndMedal() {
        // The test registers before the record screen opens, so the medal event posted after the
        // upload is caught.
        EventBus.getDefault().register(this);
        SaveTrainRecordActivity record = start(SaveTrainRecordActivity.class, recordIntent(course()));
        TextView hint = record.findViewById(R.id.upload_hint);
        // The hint shows common_026 once the upload has succeeded.
        waitFor("the upload", () -> record.getString(R.string.common_026).equals(hint.getText().toString()));
        @SuppressWarnings("unchecked") List<Map<String, Object>> workouts = (List<Map<String, Object>>) user().get("trainRecords");
        assertEquals(1, workouts.size());
        assertEquals("腹肌撕裂者", workouts.get(0).get("planName"));
        assertEquals(3, workouts.get(0).get("duration"));
        // A record is kept locally only when its upload fails, so the list is empty here.
        assertTrue("uploaded, so no local copy", SharePreferenceUtils2.getAllLocalTrainDataPlanReformer().isEmpty());
        // The medal event arrives a little after the upload, so two seconds pass before medals is
        // read.
        play(2);
        assertEquals("0", medals.get(0).medalType);
        EventBus.getDefault().unregister(this);

        record.findViewById(R.id.upload_relative).performClick();
        start(SharePosterActivity.class, nextStartedOf(SharePosterActivity.class));
        // The poster screen stores its poster list in preferences once loaded, so the test waits
        // for it there.
        waitFor("the posters", () -> SharePreferenceUtils.getSharePosterJson().contains("p1_share"));

        // A bad feeling is chosen before sharing; the experience screen then sends the option, the
        // text and the course id.
        record.findViewById(R.id.train_feeling_bad_linear).performClick();
        record.findViewById(R.id.share_train_feeling_btn).performClick();
        ShareTrainExperienceActivity share = start(ShareTrainExperienceActivity.class, nextStartedOf(ShareTrainExperienceActivity.class));
        share.findViewById(R.id.option_text02).performClick();
        ((TextView) share.findViewById(R.id.edit_text)).setText("平板支撑太多");
        share.findViewById(R.id.submit_text).performClick();
        waitFor("the feedback", () -> user().get("courseFeedbacks") != null);
        @SuppressWarnings("unchecked") Map<String, Object> feedback = ((List<Map<String, Object>>) user().get("courseFeedbacks")).get(0);
        assertEquals("503", feedback.get("planId"));
        assertEquals("平板支撑太多", feedback.get("feedDesc"));
    }

    @Test
    public void job25_theTrainTabCountsTheWorkoutsFinished() {
        // Course 503 is marked joined on the server, so the Train tab counts its workouts.
        user().put("courses.joined", new java.util.LinkedHashSet<>(List.of("503")));
        for (int i = 0; i < 2; i++) {
            // Each pass fetches the course again and uploads one workout, waiting for success
            // before starting the next.
            TextView hint = start(SaveTrainRecordActivity.class, recordIntent(course())).findViewById(R.id.upload_hint);
            waitFor("the upload", () -> hint.getContext().getString(R.string.common_026).equals(hint.getText().toString()));
        }
        // the tab's skeleton breathes on: frames run only as time is let pass
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        com.lorvelix.fit.business.NavMainActivity main = screens.open(com.lorvelix.fit.business.NavMainActivity.class, new Intent().putExtra("childIndex", "2"));
        AppServerRule.await(() -> AppServerRule.texts(main.fitTrainTabView).contains("已完成2次"));
    }

    @Test
    public void aFailedUploadKeepsTheLocalRecordAndOffersARetry() {
        // With the plan id blank the upload fails.
        SaveTrainRecordActivity record = start(SaveTrainRecordActivity.class, recordIntent(emptied(course())));
        waitFor("the failed upload", () -> record.findViewById(R.id.save_train_error_btn_linear).getVisibility() == View.VISIBLE);
        assertEquals(record.getString(R.string.fit_029), ((TextView) record.findViewById(R.id.upload_hint)).getText().toString());
        List<PlanReformer> local = SharePreferenceUtils2.getAllLocalTrainDataPlanReformer();
        assertEquals(1, local.size());
        assertEquals("2026-12-17 05:00:00", local.get(0).startDate);
        // getOrDefault covers the case where the server never created a trainRecords list.
        assertTrue(((List<?>) user().getOrDefault("trainRecords", new ArrayList<>())).isEmpty());
    }
}
