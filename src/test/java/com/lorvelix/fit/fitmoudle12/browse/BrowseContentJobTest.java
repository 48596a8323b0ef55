/*
 * Drives the browse screens under Robolectric against a local FitServer that ContentServer starts
 * fresh for each test, with one user signed in. Each test opens a screen through Screens and waits
 * with await until the main looper has delivered the server's replies. It then acts on a view,
 * takes the Intent that screen started and opens the next screen from it. This chains label grid
 * to article list to article page, and video label list to video page. The last test swaps the
 * server's video-label route for one that fails until a flag is set, to exercise the retry after a
 * pull.
 */
package com.lorvelix.fit.fitmoudle12.browse;

import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.await;
import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle11.video.widget.VideoOLShareDialog;
import com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol.BaseSptVideoPlayerOL;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseAllLabelsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleListActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoLabelsListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import server.FitServer;

/** Job 11: articles by label, an article's page, videos by label and a video's page. */
@RunWith(RobolectricTestRunner.class)
public class BrowseContentJobTest {
    /**
     * As a JUnit rule, Screens applies around every test method and opens the activities the tests
     * ask for.
     */
    @Rule
    public Screens screens = new Screens();

    /**
     * A new server is started in start and stopped in stop, so route changes made by one test are
     * gone by the next.
     */
    private ContentServer content;
    /**
     * The user's record on the server. After the app likes something, tests read it under keys of
     * the form "likes.<type>".
     */
    private Map<String, Object> user;

    @Before
    public void start() throws Exception {
        content = new ContentServer();
        // signIn both adds the user to the server's users and sets BaseApplication.userModel, so
        // the screens send this user's id.
        user = content.signIn("小周");
    }

    @After
    public void stop() {
        content.stop();
    }

    @Test
    public void readAnArticleFromItsLabelAndLikeIt() throws Exception {
        BrowseAllLabelsActivity labels = screens.open(BrowseAllLabelsActivity.class, null);
        GridView grid = labels.findViewById(R.id.grid_view);
        // The null check must come first because the adapter can still be unset before the reply
        // arrives. The wait ends only at exactly three labels.
        await("the labels", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
        // getView with a null convertView builds a fresh row for position 0. The same view is then
        // passed as the clicked view.
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("#减脂", ((TextView) first.findViewById(R.id.labels_name)).getText().toString());
        // performItemClick calls the grid's item-click listener with position 0 and id 0. The
        // activity that listener starts is read back from the shadow.
        grid.performItemClick(first, 0, 0);
        Intent articles = shadowOf(labels).getNextStartedActivity();
        // The label's id, "ac1", is carried under the "article.id" key. The article's own id later
        // travels under that same key.
        assertEquals("ac1", articles.getStringExtra("article.id"));

        BrowseArticleListActivity list = screens.open(BrowseArticleListActivity.class, articles);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // Waiting for the second article's title means the list has bound its rows before position
        // 0 is inspected.
        await("the label's articles", () -> text(rows, "有氧还是力量，先做哪个") != null);
        // Newest first; the label has two articles and the list has its load-more row
        assertNotNull(text(rows.getLayoutManager().findViewByPosition(0), "晚饭怎么吃不长胖"));
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.my_like_article_item_layout).performClick();
        Intent article = shadowOf(list).getNextStartedActivity();
        assertEquals("t101", article.getStringExtra("article.id"));

        BrowseArticleDetailsActivity page = screens.open(BrowseArticleDetailsActivity.class, article);
        // The WebView's URL is the test server's base URL followed by /article/t101.html. The
        // shadow records the URL it was asked to load.
        assertEquals(content.server.url() + "/article/t101.html", shadowOf((WebView) page.findViewById(R.id.article_web_view)).getLastLoadedUrl());
        TextView comments = page.findViewById(R.id.article_comment_num);
        // The like count is read only after the comment count has arrived, so both values come
        // from the loaded details.
        await("the comment count", () -> "1".equals(comments.getText().toString()));
        assertEquals("12", ((TextView) page.findViewById(R.id.article_like_num)).getText().toString());

        page.findViewById(R.id.article_like_layout).performClick();
        // The count goes from 12 to 13 at once on click, with no await, before the server has
        // answered. The server's record is awaited separately below.
        assertEquals("13", ((TextView) page.findViewById(R.id.article_like_num)).getText().toString());
        // Article likes land under like type 0. MyLikeJobTest shows an action like landing under
        // type 3.
        await("the like on the server", () -> String.valueOf(user.get("likes.0")).contains("t101"));
    }

    @Test
    public void watchAVideoFromItsLabel() throws Exception {
        // The video label list is opened directly with the category id and name extras, skipping
        // the label grid.
        Intent label = new Intent().setClassName("com.lorvelix.fit", BrowseVideoLabelsListActivity.class.getName())
                .putExtra("category.id", "vc1").putExtra("category.name", "#瑜伽");
        BrowseVideoLabelsListActivity list = screens.open(BrowseVideoLabelsListActivity.class, label);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        await("the label's videos", () -> text(rows, "睡前放松瑜伽") != null);
        // Clicking the first row's video view starts the details screen with the id v201 and the
        // whole list of the label.
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.video_item_sv).performClick();
        Intent video = shadowOf(list).getNextStartedActivity();
        assertEquals("v201", video.getStringExtra("tpc.id"));
        BrowseVideoListReformer playList = (BrowseVideoListReformer) video.getSerializableExtra("video.list.reformer");
        // The two videos passed in this serialized list are what the next-video event later steps
        // through.
        assertEquals(2, playList.lstWeekVideo.size());

        BrowseVideoDetailsActivity page = screens.open(BrowseVideoDetailsActivity.class, video);
        // Searching from the decor view covers every view in the window, not just one list.
        View root = page.getWindow().getDecorView();
        await("the video's details", () -> text(root, "晨起舒展瑜伽") != null);
        // The subtitle joins the label name and the duration with two spaces, a bullet and two
        // spaces.
        assertNotNull(text(root, "#瑜伽  •  10:00"));
        assertNotNull(text(root, "十分钟唤醒全身"));
        await("the comment count", () -> "1".equals(((TextView) page.findViewById(R.id.video_comment_num)).getText().toString()));

        // Sharing offers the channels; copying the link says so
        page.findViewById(R.id.video_share_layout).performClick();
        // getLatestDialog returns the dialog shown last. Here it is a share dialog from another
        // module, so its ids come from that module's R class.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof VideoOLShareDialog && share.isShowing());
        share.findViewById(com.lorvelix.fit.fitmoudle11.video.R.id.copyLinkLayout).performClick();
        assertEquals("链接已复制", ShadowToast.getTextOfLatestToast());

        // The player asks for the next video of the list
        EventBus.getDefault().post(BaseSptVideoPlayerOL.EVENT_NEXT_VIDEO);
        await("the next video", () -> text(root, "睡前放松瑜伽") != null);
        assertTrue(text(root, "#瑜伽  •  08:00") != null);
    }

    @Test
    public void aLabelThatFailedToLoadShowsItsVideosAfterAPull() throws Exception {
        // The network drops until the user pulls the list down
        VersionUpdateCheck.setHost(content.server.url());
        String path = "/SFitWeb/sfitcmtlk/getVideoClassDet";
        // The original route is kept so the replacement can hand calls on to it once the flag is
        // set.
        FitServer.Route videos = content.server.routes.get(path);
        AtomicBoolean pulled = new AtomicBoolean();
        // Until pulled is set, the replacement throws instead of answering, so the first load
        // fails.
        content.server.routes.put(path, call -> {
            if (!pulled.get()) throw new IllegalStateException("connection lost");
            return videos.answer(call);
        });
        Intent label = new Intent().setClassName("com.lorvelix.fit", BrowseVideoLabelsListActivity.class.getName())
                .putExtra("category.id", "vc1").putExtra("category.name", "#瑜伽");
        BrowseVideoLabelsListActivity list = screens.open(BrowseVideoLabelsListActivity.class, label);
        // The loader icon stops being visible once the first request has ended, here in failure.
        await("the failed first load", () -> list.findViewById(R.id.loader_icon).getVisibility() != View.VISIBLE);

        // The flag must be set before the refresh so the retried request reaches the original
        // route.
        pulled.set(true);
        ((SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        await("the label's videos", () -> text(rows, "睡前放松瑜伽") != null);
    }
}
