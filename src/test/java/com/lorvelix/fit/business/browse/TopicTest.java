/*
 * Checks the topics page against the app test server. It waits for the two tag chips, checks the
 * newest list, and filters by the second tag. It then opens the first topic's detail page, which
 * holds an article page and a course page. Tapping an article must start a page whose URL is built
 * from the server's address.
 */
package com.lorvelix.fit.business.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.business.browse.activity.TopicActivity;
import com.lorvelix.fit.business.browse.activity.TopicDetActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 11 (Find entry): the topics page, a topic's articles and courses, and an article. */
@RunWith(RobolectricTestRunner.class)
public class TopicTest {
    /**
     * The rule gives each test its own server and a way to open screens against it.
     */
    @Rule
    public AppServerRule app = new AppServerRule();

    @Test
    public void topicLeadsToItsArticles() {
        TopicActivity topics = app.open(TopicActivity.class, new Intent());
        // The chip row is read from the activity's field by that name, since the test needs the
        // container itself.
        ViewGroup tags = (ViewGroup) AppServerRule.field(topics, "browse_title_list_layout");
        AppServerRule.await(() -> tags.getChildCount() == 2);
        assertEquals("最新", ((TextView) tags.getChildAt(0).findViewById(R.id.browse_title)).getText().toString());
        RecyclerView list = (RecyclerView) AppServerRule.field(topics, "recyclerView");
        // the newest first: four articles and three videos
        assertEquals(7, list.getAdapter().getItemCount());

        // The second chip narrows the list to its two topics; the first of these must carry topic
        // id "tp1".
        tags.getChildAt(1).performClick();
        AppServerRule.await(() -> list.getAdapter().getItemCount() == 2);
        AppServerRule.tap(list, 0);
        Intent next = shadowOf(topics).getNextStartedActivity();
        assertEquals("tp1", next.getStringExtra("topic.id"));

        TopicDetActivity topic = app.open(TopicDetActivity.class, next);
        ViewPager pages = (ViewPager) AppServerRule.field(topic, "view_pager");
        // an article page and a course page
        AppServerRule.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);
        // The detail screen keeps its pages' views in the viewList field; index 0 is the article
        // list.
        @SuppressWarnings("unchecked")
        RecyclerView articles = (RecyclerView) ((List<Object>) AppServerRule.field(topic, "viewList")).get(0);
        assertEquals(2, articles.getAdapter().getItemCount());
        AppServerRule.tap(articles, 0);
        Intent article = shadowOf(topic).getNextStartedActivity();
        // The article URL is the server's address plus "/article/t101.html", so it follows
        // whatever port the test server got.
        assertEquals(app.server.url() + "/article/t101.html", article.getStringExtra("url"));
    }
}
