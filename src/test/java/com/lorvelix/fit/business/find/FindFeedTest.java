package com.lorvelix.fit.business.find;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.NavMainActivity;
import com.lorvelix.fit.business.find.activity.FindSpecialDetailActivity;
import com.lorvelix.fit.business.nav.widget.FindSpecialView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;

/** The Find tab's feed (jobs 10, 11, 13, 14, 31): every section the server sends shows, and a zone opens its page. */
@RunWith(RobolectricTestRunner.class)
public class FindFeedTest {
    @Rule
    public AppServerRule app = new AppServerRule();

    /** The shown view with the text, or null. */
    private static View shown(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) if (view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        return null;
    }

    @Test
    public void feedShowsItsSectionsAndAZoneOpensItsPage() {
        // the skeleton animates for ever: frames only as the clock moves on
        ShadowChoreographer.setPaused(true);
        NavMainActivity main = app.open(NavMainActivity.class, new Intent());
        RecyclerView feed = main.fitFindTabView.recycler_View;
        AppServerRule.await(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 4);
        // the newest video, a challenge under way, a live class, a VIP service row and a zone
        String[] sections = {"晨起舒展瑜伽", "7天燃脂挑战", "晚间燃脂操", "会员服务", "练腿专区"};
        for (String text : sections) {
            for (int i = 0; shown(feed, text) == null && i < feed.getAdapter().getItemCount(); i++) {
                feed.scrollToPosition(i);
                // a frame lays the rows out (a late reply may ask for one more)
                for (int t = 0; t < 100 && feed.isLayoutRequested(); t++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }
            assertEquals(text, ((TextView) shown(feed, text)).getText().toString());
        }
        View zone = shown(feed, "练腿专区");
        while (!(zone instanceof FindSpecialView)) zone = (View) zone.getParent();
        zone.findViewById(R.id.special_topic_img).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FindSpecialDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("z1", next.getStringExtra("selected.id"));
    }
}
