/*
 * Runs the plan and camp follow-ups from the main screen, with AppServerRule providing the
 * screens, the user record and waiting. Choreographer frames are paused for every test, so helpers
 * lay out the day lists themselves before searching them. makePlan opens the main screen on the
 * plan tab and pauses it while the preview submits the answers, then resumes it. The tests cover
 * the week's feedback and share buttons and the early end of the month. They also cover the diet
 * row through the diet form to the diet, and starting a course with its mobile-data download
 * prompts. The last test runs a camp's diet form, including the birthday wheels.
 */
package com.lorvelix.fit.fitmoudle7.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.app.AlertDialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedDietRecommendActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedShareActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampDetailActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampDietRecommendActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectDietActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectDietToCampActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train11CustomizedPreviewActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train18FeedbackDifficultyActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainStartNextCustomizeActivity;
import com.lorvelix.fit.fitmoudle7.customize.adapter.CustomDayTrainAdapter;
import com.lorvelix.fit.fitmoudle7.customize.widget.FatCampDietView;
import com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity;
import com.lorvelix.fit.fitmoudle3.video.activity.Video01Activity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/** Jobs 23 and 24 from the main screen: the plan's weekly feedback, share, end and diet; the camp's diet form. */
@RunWith(RobolectricTestRunner.class)
public class PlanFollowUpTest {
    /**
     * Opens activities, exposes the user record through user() and offers the static await used
     * throughout.
     */
    @Rule
    public AppServerRule app = new AppServerRule();

    @Before
    public void pauseFrames() {
        // With frames paused, frame callbacks do not run on their own, so pager jumps avoid
        // animation and list layout is done by hand.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The main screen on the Plan tab, then the questionnaire's last screen: every day a training
     * day, from start on, for the parts; the main screen comes back with the plan.
     */
    private NavMainActivity makePlan(LocalDate start, String parts) {
        // The tab index is passed as the string "1" under "childIndex".
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "1"));
        // The main screen is paused while the preview is in front and resumed once it finishes, as
        // happens when one screen covers another.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        TrainCustomInfoEntity answers = new TrainCustomInfoEntity();
        answers.setFitGoal("0");
        answers.setTriandifficult("1");
        // The parts are left to the caller: "0" in most tests, "3" for the one-course plan.
        answers.setParts(parts);
        answers.setFitTime("7");
        answers.setStartTime(start.toString());
        answers.setSelectDay("1,2,3,4,5,6,7");
        Train11CustomizedPreviewActivity preview = app.open(Train11CustomizedPreviewActivity.class, new Intent().putExtra("custom_info_entity", answers));
        preview.findViewById(R.id.confirm_btn).performClick();
        // The preview finishing marks the submission as done before the main screen resumes.
        AppServerRule.await(preview::isFinishing);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        return main;
    }

    private View planOnTheMainScreen(NavMainActivity main) {
        // Reaches the plan view through the main screen's public tab-view fields and waits until
        // it is shown.
        View detail = main.fitPlanTabView.planCustomizedTabView.findViewById(R.id.customized_detail_view);
        AppServerRule.await(() -> detail.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Today's diet row's button (a row with a note and a button). */
    private static TextView dietRow(ViewPager days) {
        // The diet row is the only row looked up by note_action; null until today's page has such
        // a row.
        View row = todaysRow(days, R.id.note_action);
        return row == null ? null : row.findViewById(R.id.note_action);
    }

    /** Today's row that holds the view id, the day's list scrolled down to it. */
    private static View todaysRow(ViewPager days, int id) {
        for (int i = 0; i < days.getChildCount(); i++) {
            // Each pager child is cast to RecyclerView; pages with no adapter or a date other than
            // today are skipped.
            RecyclerView list = (RecyclerView) days.getChildAt(i);
            if (list.getAdapter() == null || !LocalDate.now().toString().equals(((CustomDayTrainAdapter) list.getAdapter()).getData().cusDate)) continue;
            // With frames paused the list has no size of its own, so it is measured at exactly
            // 1080 by 4000 pixels. It is then laid out at that size, which lets rows far down be
            // created and bound.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            for (int j = 0; j < list.getChildCount(); j++) {
                // The first child that contains the id is returned, or null when none does.
                if (list.getChildAt(j).findViewById(id) != null) return list.getChildAt(j);
            }
        }
        return null;
    }

    private static String started(Activity activity) {
        // A peek leaves the intent queued, so this can be polled inside await and read again
        // afterwards.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void positive() {
        // button1 is the positive button of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /** Birthday, height and weight as the pickers offer them, light activity, a moderate pace. */
    private static void fillDietForm(PerfectDietToCampActivity form) {
        // Each of the three pickers opens its own dialog, which is saved with its current values.
        for (int id : new int[]{R.id.birth_select, R.id.height_select, R.id.weight_select}) {
            form.findViewById(id).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            // a picker opening below its range moves to its bound first
            while (picker.isShowing()) picker.findViewById(R.id.btn_save).performClick();
        }
        // A light activity level and a moderate pace complete the form.
        form.findViewById(R.id.light_power).performClick();
        form.findViewById(R.id.nor_lose).performClick();
        // The generate button is expected to be enabled only now that every field is filled.
        assertTrue(form.findViewById(R.id.generate_camp_diet_btn).isEnabled());
        form.findViewById(R.id.generate_camp_diet_btn).performClick();
        positive();
        // The form finishing marks the diet as submitted.
        AppServerRule.await(form::isFinishing);
    }

    @Test
    public void theFeedbackDayOffersTheWeeksFeedbackAndTheShareAndTheLastDayEndsTheMonth() {
        // The plan started six days ago, so today is its seventh day (today minus 6 through
        // today), the end of week 1.
        NavMainActivity main = makePlan(LocalDate.now().minusDays(6), "0");
        View detail = planOnTheMainScreen(main);
        TextView button = detail.findViewById(R.id.start_feedback_btn);
        assertEquals("本周反馈", button.getText().toString());
        button.performClick();
        // This call removes the feedback intent, so the share click's intent is the next one read
        // below.
        Intent feedback = shadowOf(main).getNextStartedActivity();
        assertEquals(Train18FeedbackDifficultyActivity.class.getName(), feedback.getComponent().getClassName());
        // The feedback screen receives the answers with weekId "1" for the first week.
        assertEquals("1", ((TrainCustomInfoEntity) feedback.getSerializableExtra("custom_info_entity")).getWeekId());
        detail.findViewById(R.id.to_share_btn).performClick();
        assertEquals(CustomizedShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the last training day, not all done: the month ends early and the next one is offered
        ViewPager days = detail.findViewById(R.id.train_customized_viewPager);
        // The pager jumps to its last page without animation, since paused frames would never
        // finish one.
        days.setCurrentItem(days.getAdapter().getCount() - 1, false);
        assertEquals("提前结束本期计划", button.getText().toString());
        button.performClick();
        // The early end asks for confirmation first.
        positive();
        // The next screen starts after the server answers, so the test polls with a peek until an
        // intent is queued.
        AppServerRule.await(() -> started(main) != null);
        assertEquals(TrainStartNextCustomizeActivity.class.getName(), started(main));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePlansDietRowLeadsToTheDietFormAndThenToTheDiet() {
        // Today is the first day, so today's page carries the diet row.
        NavMainActivity main = makePlan(LocalDate.now(), "0");
        View detail = planOnTheMainScreen(main);
        ViewPager days = detail.findViewById(R.id.train_customized_viewPager);
        AppServerRule.await(() -> dietRow(days) != null);
        // Before a diet exists, the row offers to generate one.
        assertEquals("生成饮食", dietRow(days).getText().toString());
        dietRow(days).performClick();
        Intent formIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(PerfectDietActivity.class.getName(), formIntent.getComponent().getClassName());
        fillDietForm(app.open(PerfectDietActivity.class, formIntent));
        // Submitting the form stores a dietaryId on the user's plan.
        assertNotNull(((Map<String, Object>) app.user().get("cus.plan")).get("dietaryId"));

        // the plan hears of the diet and shows it
        AppServerRule.await(() -> dietRow(days) != null && "查看饮食".equals(dietRow(days).getText().toString()));
        dietRow(days).performClick();
        Intent dietIntent = shadowOf(main).getNextStartedActivity();
        // Once the diet exists, the same row leads to the diet screen instead of the form.
        assertEquals(CustomizedDietRecommendActivity.class.getName(), dietIntent.getComponent().getClassName());
        CustomizedDietRecommendActivity diet = app.open(CustomizedDietRecommendActivity.class, dietIntent);
        // The loading image hides once the diet has loaded, and then the calories are read.
        AppServerRule.await(() -> diet.findViewById(R.id.loading_img).getVisibility() == View.GONE);
        assertFalse(((TextView) diet.findViewById(R.id.diet_power)).getText().toString().isEmpty());
    }

    @Test
    public void todaysCourseStartsThePlayerAndTheWeeksVideosDownload() {
        // the free trial's plan: its courses are for members, which the trial makes the user until its end
        // arms: the arm course every day, one video (the download library's file locks tell long paths apart by their first characters only)
        NavMainActivity main = makePlan(LocalDate.now(), "3");
        View detail = planOnTheMainScreen(main);
        ViewPager days = detail.findViewById(R.id.train_customized_viewPager);
        // Today's course row is found by its course_name view after the list is laid out.
        AppServerRule.await(() -> todaysRow(days, R.id.course_name) != null);
        todaysRow(days, R.id.course_name).performClick();
        Find04GenTrainInfoActivity page = app.open(Find04GenTrainInfoActivity.class, shadowOf(main).getNextStartedActivity());
        Button start = page.findViewById(R.id.start_train_btn);
        // The label should end with the first-attempt marker before anything is downloaded.
        AppServerRule.await(() -> start.getVisibility() == View.VISIBLE && start.getText().toString().endsWith("开始训练 · 第1次"));
        // on mobile data the download is asked for first; the player opens once the videos are in
        start.performClick();
        // The first press leads to the download question, which is accepted here.
        downloadOnMobileData();
        // After the download the label changes to the start-now text, and the next press opens the
        // player.
        AppServerRule.await(() -> "立即开始训练".contentEquals(start.getText()));
        start.performClick();
        AppServerRule.await(() -> started(page) != null);
        assertEquals(Video01Activity.class.getName(), started(page));

        // the menu's 缓存全部视频 downloads the week's videos and music
        detail.findViewById(R.id.customized_more_btn).performClick();
        // The menu is a PopupWindow, found through the application shadow; its item tagged 15
        // starts the full download.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewWithTag(15).performClick();
        downloadOnMobileData();
        View loading = detail.findViewById(R.id.loading_layout);
        // The loading layout must appear and then hide; waiting only for hidden could pass before
        // the download began.
        AppServerRule.await(() -> loading.getVisibility() == View.VISIBLE);
        AppServerRule.await(() -> loading.getVisibility() == View.GONE);
        assertEquals("视频已下载", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Waits until the latest dialog is a showing AlertDialog, then presses its positive button.
     */
    private static void downloadOnMobileData() {
        AppServerRule.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Depth-first search of the view tree that returns the first FatCampDietView, or null.
     */
    private static FatCampDietView dietCard(View view) {
        if (view instanceof FatCampDietView) return (FatCampDietView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                FatCampDietView found = dietCard(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theCampsDietFormMakesTheCampsDiet() {
        // camps are bought on their web page: the user is given a joined camp
        Map<String, Object> camp = new LinkedHashMap<>();
        // The joined camp is stored in the user record's "camps" map under its id, as the server
        // reads it.
        camp.put("loseFatId", "c701");
        ((Map<String, Object>) app.user().computeIfAbsent("camps", key -> new LinkedHashMap<String, Object>())).put("c701", camp);
        FatCampDetailActivity detail = app.open(FatCampDetailActivity.class, new Intent().putExtra(FatCampDetailActivity.FAT_ID, "c701"));
        // The diet card is added after the camp loads, so the test searches the window's views
        // until it appears.
        AppServerRule.await(() -> dietCard(detail.getWindow().getDecorView()) != null);
        dietCard(detail.getWindow().getDecorView()).performClick();
        Intent formIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PerfectDietToCampActivity.class.getName(), formIntent.getComponent().getClassName());
        PerfectDietToCampActivity form = app.open(PerfectDietToCampActivity.class, formIntent);
        assertEquals("完善饮食信息", String.valueOf(((androidx.appcompat.widget.Toolbar) form.findViewById(R.id.toolbar)).getTitle()));
        // the 30th picked, then a shorter month: the day wheel goes back to the 1st, and so does the birthday
        form.findViewById(R.id.birth_select).performClick();
        Dialog birth = ShadowDialog.getLatestDialog();
        // NumberPicker.setValue does not call the value-change listener, so each change is passed
        // to the listener by hand.
        NumberPicker day = birth.findViewById(R.id.select_day), month = birth.findViewById(R.id.select_month);
        // Value 29 is set on the day wheel first, so the later month change has a day to reset.
        day.setValue(29);
        shadowOf(day).getOnValueChangeListener().onValueChange(day, 0, 29);
        month.setValue(1);
        // Changing the month from 5 to 1 is the change expected to send the day wheel back to 1.
        shadowOf(month).getOnValueChangeListener().onValueChange(month, 5, 1);
        birth.findViewById(R.id.btn_save).performClick();
        // The saved birthday text confirms that the day was reset to 1.
        assertEquals("1990年2月1日", ((TextView) form.findViewById(R.id.birth_select)).getText().toString());
        // The rest of the form is then filled the same way as the plan's diet form.
        fillDietForm(form);
        assertNotNull(camp.get("dietaryId"));
        // For a camp, the form itself starts the diet screen, passing the camp's id.
        Intent dietIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(FatCampDietRecommendActivity.class.getName(), dietIntent.getComponent().getClassName());
        assertEquals("c701", dietIntent.getStringExtra("fat.id"));
    }
}
