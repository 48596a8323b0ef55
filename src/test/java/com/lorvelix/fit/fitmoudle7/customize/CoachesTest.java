/*
 * Drives the coach list and then one coach's details screen under Robolectric, against PlanServer,
 * which is started and given a new user before each test. The first row is clicked and the intent
 * it starts is captured, then opened by the test as the details activity. The details screen is
 * checked for its labels and comment rows before and after the look-more button is pressed.
 */
package com.lorvelix.fit.fitmoudle7.customize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.CoachDetailsActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.CoachListActivity;
import com.lorvelix.fit.fitmoudle7.customize.widget.LabelFlowView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 14: the coach list opens a coach's details with labels and students' comments. */
@RunWith(RobolectricTestRunner.class)
public class CoachesTest {
    /**
     * Opens each activity for the test, taking the class and the intent to start it with.
     */
    @Rule
    public Screens screens = new Screens();

    /**
     * A running server and a new user are set up before every test, in that order.
     */
    @Before
    public void start() throws Exception {
        PlanServer.start();
        PlanServer.newUser();
    }

    @Test
    public void coachListOpensTheCoachAndMoreCommentsShowAll() throws Exception {
        CoachListActivity list = screens.open(CoachListActivity.class, null);
        RecyclerView coaches = list.findViewById(R.id.recycler_view);
        PlanServer.await(() -> coaches.getAdapter() != null && coaches.getChildCount() > 0);
        // The adapter is expected to hold four items, written as three plus one.
        assertEquals(3 + 1, coaches.getAdapter().getItemCount());
        View first = coaches.getChildAt(0);
        assertEquals("林教练", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("减脂塑形 8年", ((TextView) first.findViewById(R.id.desc)).getText().toString());
        first.performClick();
        // Robolectric does not launch the next screen; the click only queues this intent, which is
        // read here and opened by hand below.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("t701", next.getStringExtra(CoachDetailsActivity.STR_JUMP_COACH_ID));

        CoachDetailsActivity details = screens.open(CoachDetailsActivity.class, next);
        TextView name = details.findViewById(R.id.coach_name);
        // The name is filled in after loading, so the test waits on it before checking the rest of
        // the screen.
        PlanServer.await(() -> "林教练".equals(name.getText().toString()));
        assertEquals(3, ((LabelFlowView) details.findViewById(R.id.label_flow_view)).getChildCount());
        assertEquals("学员评价（4）", ((TextView) details.findViewById(R.id.comment_title)).getText().toString());
        LinearLayout comments = details.findViewById(R.id.comment_linear);
        // The title counts four comments, but only three rows show before look-more is pressed.
        assertEquals(3, comments.getChildCount());
        details.findViewById(R.id.look_more_btn).performClick();
        assertEquals(4, comments.getChildCount());
        assertEquals(View.GONE, details.findViewById(R.id.look_more_btn).getVisibility());
    }
}
