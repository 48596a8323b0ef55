/*
 * Opens the featured-zone list, taps the first zone, then opens that zone's page from the started
 * intent. On the zone page, the second course must start the course screen with its plan id.
 */
package com.lorvelix.fit.business.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.find.activity.FindSpecialDetailActivity;
import com.lorvelix.fit.business.find.activity.FindSpecialListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** Job 10: the featured zones, a zone's courses, and a course page from there. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedZoneTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    @Test
    public void zoneListLeadsToItsCourses() {
        FindSpecialListActivity zones = app.open(FindSpecialListActivity.class, new Intent());
        RecyclerView list = zones.findViewById(R.id.recycler_View);
        AppServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The first zone in the list is "z1", which must be the id passed on as selected.id.
        AppServerRule.tap(list, 0);
        Intent next = shadowOf(zones).getNextStartedActivity();
        assertEquals("z1", next.getStringExtra("selected.id"));

        // the zone page's skeleton breathes for ever: no frames while it loads
        ShadowChoreographer.setPaused(true);
        // The zone page is opened with the caught intent, so it loads the same zone.
        FindSpecialDetailActivity zone = app.open(FindSpecialDetailActivity.class, next);
        RecyclerView courses = zone.findViewById(R.id.recycler_View);
        // the header and the zone's two courses
        AppServerRule.await(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 3);
        // Position 0 is the header, so position 2 is the zone's second course.
        AppServerRule.tap(courses, 2);
        // The header shows the zone's name, found anywhere in the list.
        assertEquals("练腿专区", ((TextView) courses.findViewById(R.id.special_course_name)).getText().toString());
        Intent course = shadowOf(zone).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity", course.getComponent().getClassName());
        // The course screen receives the tapped course's id, "504", as plan.id.
        assertEquals("504", course.getStringExtra("plan.id"));
    }
}
