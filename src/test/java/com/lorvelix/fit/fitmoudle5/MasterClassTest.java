/*
 * Logs a user in and drives the master class screens under Robolectric. The mine tab starts empty,
 * the all tab lists two classes, and the first class opens its details with id m201 and three
 * sections. The free first section plays and shows its title. The locked second section offers a
 * purchase whose positive button opens VipCenterActivity. Afterwards the mine tab lists one class,
 * the one just watched.
 */
package com.lorvelix.fit.fitmoudle5;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.business.account.AccountServerTest;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.fitmoudle5.activity.MasterClassDetailsActivity;
import com.lorvelix.fit.fitmoudle5.activity.MasterCourseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 41: my and all master classes, a class's sections, a free one plays, a locked one sells. */
@RunWith(RobolectricTestRunner.class)
public class MasterClassTest extends AccountServerTest {

    @Test
    public void watchAFreeSectionAndMeetALockedOne() throws Exception {
        loggedIn("13800000061", "pass061");
        Activity course = screens.open(MasterCourseActivity.class, new Intent());
        // The empty view appearing shows that the mine tab has loaded and has nothing in it.
        await("my classes not loaded", () -> course.findViewById(R.id.master_lesson_empty).getVisibility() == View.VISIBLE);

        click(course, R.id.master_tab_all);
        LinearLayout lessons = course.findViewById(R.id.master_lesson_list);
        await("all classes not loaded", () -> lessons.getChildCount() == 2);
        assertEquals("体态矫正大师课", ((TextView) lessons.getChildAt(0).findViewById(R.id.master_lesson_title)).getText().toString());
        lessons.getChildAt(0).performClick();
        Intent details = awaitStarted(course);
        assertEquals("m201", details.getStringExtra("lesson.id"));

        Activity lesson = screens.open(MasterClassDetailsActivity.class, details);
        LinearLayout sections = lesson.findViewById(R.id.master_section_list);
        await("sections not loaded", () -> sections.getChildCount() == 3);
        sections.getChildAt(0).performClick();
        await("free section not played", () -> "认识你的体态".contentEquals(((TextView) lesson.findViewById(R.id.master_playing)).getText()));
        sections.getChildAt(1).performClick();
        await("no purchase offer", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(VipCenterActivity.class.getName(), awaitStarted(lesson).getComponent().getClassName());

        // The course screen stays open underneath, so its tabs reload without reopening it.
        click(course, R.id.master_tab_mine);
        await("watched class not mine", () -> lessons.getChildCount() == 1);
    }
}
