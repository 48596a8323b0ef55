/*
 * Walks users through buying a customized plan from the Plan tab under Robolectric, with
 * PlanServer started before each test and users made by PlanServer.newUser. openPlanTab hosts
 * FitPlanTabView in a TrainAboutFeedbackActivity and loads it, and startButton waits until the
 * start page's button is ready. One test takes the trial through the questionnaire, the preview
 * and confirmation, then finds the plan's 28 pages. Another shows that a user past the trial gets
 * a pay window and no plan without paying. The last two check single screens: seven days a week
 * marks every weekday, and a height of only a point is refused.
 */
package com.lorvelix.fit.fitmoudle7.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.TrainCustomInfoEntity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomSelectTrainDayActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedSelectBodyFatActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedSelectPlanActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectInfoToCustomizedActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.Train11CustomizedPreviewActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.TrainAboutFeedbackActivity;
import com.lorvelix.fit.fitmoudle7.customize.widget.FitPlanTabView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

/** Job 22: a user without a plan is offered it on the Plan tab and buys it through the questionnaire. */
@RunWith(RobolectricTestRunner.class)
public class BuyCustomizedPlanTest {
    @Rule
    public Screens screens = new Screens();

    @Before
    public void start() throws Exception {
        PlanServer.start();
    }

    /** The Plan tab (its host, NavMainActivity, lands later) inside one of the program's screens. */
    static FitPlanTabView openPlanTab(Screens screens) {
        Activity activity = screens.open(TrainAboutFeedbackActivity.class, null);
        // A fresh View and ViewPager are passed in, with the activity as context.
        FitPlanTabView tab = new FitPlanTabView(new View(activity), activity, new ViewPager(activity));
        // The dialog callback does nothing here.
        tab.setDialog(new DialogManager(), up -> { });
        // The tab is put on screen before setPageData loads its data from the server.
        activity.setContentView(tab);
        tab.setPageData();
        return tab;
    }

    private static TextView startButton(FitPlanTabView tab) throws InterruptedException {
        View startView = tab.planCustomizedTabView.findViewById(R.id.customized_start_view);
        TextView button = startView.findViewById(R.id.customized_button);
        // The button counts as ready only once it is both visible and tagged, which happens after
        // the tab's data has loaded.
        PlanServer.await(() -> button.getVisibility() == View.VISIBLE && button.getTag() != null);
        // The start page pages through three offers.
        assertEquals(3, ((ViewPager) startView.findViewById(R.id.customized_viewpager)).getAdapter().getCount());
        return button;
    }

    @Test
    public void trialUserAnswersTheQuestionnaireAndGetsThePlan() throws Exception {
        Map<String, Object> user = PlanServer.newUser();
        FitPlanTabView tab = openPlanTab(screens);
        TextView button = startButton(tab);
        // A user who has not yet tried is offered the free trial.
        assertEquals("免费体验定制", button.getText().toString());
        button.performClick();
        // a new user picks the customized plan among the offers first
        Intent offers = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals(CustomizedSelectPlanActivity.class.getName(), offers.getComponent().getClassName());
        CustomizedSelectPlanActivity select = screens.open(CustomizedSelectPlanActivity.class, offers);
        // This picks the customized offer, and next then opens the info screen.
        select.findViewById(R.id.cus_select_layout).performClick();
        select.findViewById(R.id.next_btn).performClick();
        Intent info = shadowOf(select).getNextStartedActivity();
        assertEquals(PerfectInfoToCustomizedActivity.class.getName(), info.getComponent().getClassName());

        // the last questions: three training days from today, for losing fat, the belly (a sub-part
        // of the trunk on the parts page), beginner
        TrainCustomInfoEntity answers = (TrainCustomInfoEntity) info.getSerializableExtra("custom_info_entity");
        answers.setFitGoal("0");
        answers.setTriandifficult("0");
        answers.setParts("9");
        answers.setFitTime("3");
        answers.setStartTime(LocalDate.now().toString());
        // The day screen is opened directly with the answers, skipping the screens in between.
        CustomSelectTrainDayActivity days = screens.open(CustomSelectTrainDayActivity.class,
                new Intent().putExtra("custom_info_entity", answers));
        PlanServer.await(() -> days.findViewById(R.id.week_day).getHeight() > 0); // the weekdays show
        days.findViewById(R.id.next_btn).performClick();
        // Next starts the preview only after an asynchronous step, so the test waits for it.
        PlanServer.await(() -> shadowOf(days).peekNextStartedActivity() != null);
        Intent previewIntent = shadowOf(days).getNextStartedActivity();
        assertEquals(Train11CustomizedPreviewActivity.class.getName(), previewIntent.getComponent().getClassName());

        Train11CustomizedPreviewActivity preview = screens.open(Train11CustomizedPreviewActivity.class, previewIntent);
        assertEquals("减脂定制计划", ((TextView) preview.findViewById(R.id.preview_name)).getText().toString());
        assertNull("only a preview so far", user.get("cus.plan"));
        // Confirming creates the plan on the server and closes the preview.
        preview.findViewById(R.id.confirm_btn).performClick();
        PlanServer.await(preview::isFinishing);

        // the trial is used up and the month is the user's plan: the tab now shows its days
        assertEquals("1", user.get("hasTryVip"));
        // A fresh tab loads the user's data again and now shows the plan's details.
        FitPlanTabView again = openPlanTab(screens);
        View detail = again.planCustomizedTabView.findViewById(R.id.customized_detail_view);
        PlanServer.await(() -> detail.getVisibility() == View.VISIBLE);
        assertEquals(28, ((ViewPager) detail.findViewById(R.id.train_customized_viewPager)).getAdapter().getCount());
    }

    @Test
    public void userAfterTheTrialMustPayAndTheUnpaidOrderGivesNoPlan() throws Exception {
        Map<String, Object> user = PlanServer.newUser();
        // The trial is marked used both on the server and for the local user, so the button offers
        // membership instead.
        user.put("hasTryVip", "1");
        BaseApplication.userModel.hasTryVip = "1";
        FitPlanTabView tab = openPlanTab(screens);
        TextView button = startButton(tab);
        assertEquals("开通会员定制", button.getText().toString());
        button.performClick();
        // The pay window is a PopupWindow, found through the application's shadow once it shows.
        PlanServer.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow payWindow = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ArrayList<View> found = new ArrayList<>();
        // The pay button is found by its text, since no id is used.
        payWindow.getContentView().findViewsWithText(found, "立即支付", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        PlanServer.await(() -> !payWindow.isShowing());
        // Without payment the user is not made a member, gets no plan and still sees the start
        // page.
        assertFalse("1".equals(user.get("isVip")));
        assertNull(user.get("cus.plan"));
        assertTrue(tab.planCustomizedTabView.findViewById(R.id.customized_start_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void sevenTrainingDaysAWeekMarkEveryWeekday() throws Exception {
        PlanServer.newUser();
        TrainCustomInfoEntity answers = new TrainCustomInfoEntity();
        answers.setFitTime("7");
        answers.setStartTime(LocalDate.now().toString());
        CustomSelectTrainDayActivity days = screens.open(CustomSelectTrainDayActivity.class,
                new Intent().putExtra("custom_info_entity", answers));
        LinearLayout week = days.findViewById(R.id.week_layout);
        // Each of the seven weekday views carries the tag select.
        for (int i = 0; i < 7; i++) assertEquals("weekday " + (i + 1), "select", week.getChildAt(i).getTag());
    }

    @Test
    public void aHeightOfJustAPointIsNotTakenAndTheCorrectedOneIs() throws Exception {
        PlanServer.newUser();
        PerfectInfoToCustomizedActivity info = screens.open(PerfectInfoToCustomizedActivity.class,
                new Intent().putExtra("custom_info_entity", new TrainCustomInfoEntity()));
        EditText height = info.findViewById(R.id.height_edit_text);
        // A lone point is not a number, so next stays on this screen and starts nothing.
        height.setText(".");
        ((EditText) info.findViewById(R.id.weight_edit_text)).setText("70");
        info.findViewById(R.id.next_text_view).performClick();
        assertNull(shadowOf(info).getNextStartedActivity());
        // A real height, together with the weight of 70, passes and leads to the body fat screen.
        height.setText("175");
        info.findViewById(R.id.next_text_view).performClick();
        assertEquals(CustomizedSelectBodyFatActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }
}
