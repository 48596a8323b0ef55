/*
 * Follows two ways out of the main screen into the screens they open, and takes each a step or two
 * further. The plan tab's customized button leads through the plan choice to the height and weight
 * form, which goes on to the body-fat screen once both fields are filled. The VIP service
 * section's see-more link opens the service list, whose toolbar title is checked. Starts of
 * undeclared activities throw during each test, so every intent checked here names a screen the
 * manifest declares.
 */
package com.lorvelix.fit.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.find.activity.FindVipServiceListActivity;
import com.lorvelix.fit.business.nav.widget.FindVipServiceView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedSelectBodyFatActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CustomizedSelectPlanActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.PerfectInfoToCustomizedActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/** Screens opened from the main screen's tabs: the questionnaire's first step (job 22) and the VIP service list (job 14). */
@RunWith(RobolectricTestRunner.class)
public class ReachedFromMainTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    /** The tabs' loading skeletons animate for ever: frames only as the clock moves on; a start of an undeclared screen fails. */
    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void planTabsFreeTrialOpensTheQuestionnaireWhichTakesHeightAndWeight() {
        // Extra "1" opens the plan tab, whose customized view holds the button.
        NavMainActivity main = app.open(NavMainActivity.class, new Intent().putExtra("childIndex", "1"));
        View startView = main.fitPlanTabView.planCustomizedTabView.findViewById(R.id.customized_start_view);
        TextView button = startView.findViewById(R.id.customized_button);
        // The tap waits until the button is visible and carries a tag, which its click handler can
        // then use.
        AppServerRule.await(() -> button.getVisibility() == View.VISIBLE && button.getTag() != null);
        assertEquals("免费体验定制", button.getText().toString());
        button.performClick();
        // a new user picks the customized plan among the offers first
        CustomizedSelectPlanActivity select = app.open(CustomizedSelectPlanActivity.class, shadowOf(main).getNextStartedActivity());
        // The customized option has to be selected before next, or the next screen is not the
        // questionnaire.
        select.findViewById(R.id.cus_select_layout).performClick();
        select.findViewById(R.id.next_btn).performClick();
        Intent questions = shadowOf(select).getNextStartedActivity();
        assertEquals(PerfectInfoToCustomizedActivity.class.getName(), questions.getComponent().getClassName());

        // The questionnaire is opened from the started intent, so it gets the extras the plan
        // choice set.
        PerfectInfoToCustomizedActivity info = app.open(PerfectInfoToCustomizedActivity.class, questions);
        ((EditText) info.findViewById(R.id.height_edit_text)).setText("175");
        ((EditText) info.findViewById(R.id.weight_edit_text)).setText("70");
        // With height 175 and weight 70 filled in, next goes on to the body-fat step.
        info.findViewById(R.id.next_text_view).performClick();
        assertEquals(CustomizedSelectBodyFatActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void vipServicesSeeMoreOpensTheServiceList() {
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        // the Find feed's VIP-service section, as FitFindTabAdapter builds it
        FindVipServiceView services = new FindVipServiceView(main);
        services.findViewById(R.id.item_see_more).performClick();
        Intent list = shadowOf(main).getNextStartedActivity();
        assertEquals(FindVipServiceListActivity.class.getName(), list.getComponent().getClassName());
        // The list screen is opened from the queued intent to check that it starts and sets its
        // toolbar title.
        FindVipServiceListActivity screen = app.open(FindVipServiceListActivity.class, list);
        assertEquals("训练营详情", ((CustomToolBar) screen.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
