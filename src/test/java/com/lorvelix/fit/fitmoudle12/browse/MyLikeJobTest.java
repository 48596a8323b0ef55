/*
 * Checks that liked videos, articles and actions show under their tabs on the favourites screen,
 * and that unliking the article from the page opened there removes it. The video and article are
 * liked through their pages' buttons. The action is liked by calling BrowsePresenter.addLike
 * directly with like type 3. The user's record on the server, read under "likes.<type>", confirms
 * the likes before the favourites screen opens, so all three are there when it loads.
 */
package com.lorvelix.fit.fitmoudle12.browse;

import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.await;
import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseMyLikeActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseVideoDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** Job 36: what the user liked shows among the favourites, and an unlike takes it away. */
@RunWith(RobolectricTestRunner.class)
public class MyLikeJobTest {
    @Rule
    public Screens screens = new Screens();

    private ContentServer content;
    private Map<String, Object> user;

    @Before
    public void start() throws Exception {
        content = new ContentServer();
        user = content.signIn("小周");
    }

    @After
    public void stop() {
        content.stop();
    }

    @Test
    public void likedVideoArticleAndActionShowUntilUnliked() throws Exception {
        // The video page is opened by id alone. Its title appearing shows the details have loaded
        // before the like is clicked.
        BrowseVideoDetailsActivity video = screens.open(BrowseVideoDetailsActivity.class,
                new Intent().setClassName("com.lorvelix.fit", BrowseVideoDetailsActivity.class.getName()).putExtra("tpc.id", "v201"));
        await("the video", () -> text(video.getWindow().getDecorView(), "晨起舒展瑜伽") != null);
        video.findViewById(R.id.video_like_layout).performClick();
        BrowseArticleDetailsActivity article = screens.open(BrowseArticleDetailsActivity.class,
                new Intent().setClassName("com.lorvelix.fit", BrowseArticleDetailsActivity.class.getName()).putExtra("article.id", "t101"));
        article.findViewById(R.id.article_like_layout).performClick();
        // The request carries content id 401, like type 3 and flg "1". The server then holds 401
        // under likes.3.
        RequestModel action = new RequestModel();
        action.contentId = "401";
        action.likeType = "3";
        action.flg = "1";
        // The article page serves as the presenter's host and as the second argument of addLike.
        new BrowsePresenter(article).addLike(action, article);
        // Both likes must be stored before the favourites open, because that screen loads its
        // lists from the server.
        await("the likes on the server", () -> String.valueOf(user.get("likes.3")).contains("401") && String.valueOf(user.get("likes.0")).contains("t101"));

        BrowseMyLikeActivity likes = screens.open(BrowseMyLikeActivity.class, null);
        View root = likes.getWindow().getDecorView();
        await("the liked video", () -> text(root, "晨起舒展瑜伽") != null);
        // Each tab is switched by clicking its label view, and its list is then awaited.
        likes.findViewById(R.id.article_tv).performClick();
        await("the liked article", () -> text(root, "晚饭怎么吃不长胖") != null);
        likes.findViewById(R.id.action_tv).performClick();
        await("the liked action", () -> text(root, "哑铃弯举") != null);

        // Back on the articles, the article opened from the list is unliked
        likes.findViewById(R.id.article_tv).performClick();
        ((View) text(root, "晚饭怎么吃不长胖").getParent()).performClick();
        // The list passes have.like as "1", so the page opens already liked and the next tap
        // unlikes.
        Intent opened = shadowOf(likes).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("have.like"));
        BrowseArticleDetailsActivity again = screens.open(BrowseArticleDetailsActivity.class, opened);
        again.findViewById(R.id.article_like_layout).performClick();
        // root belongs to the favourites screen, which stays open behind the article page. The
        // article leaves its list without that screen being reopened.
        await("the article leaving the favourites", () -> text(root, "晚饭怎么吃不长胖") == null);
        await("the unlike on the server", () -> !String.valueOf(user.get("likes.0")).contains("t101"));
        assertFalse(String.valueOf(user.get("likes.0")).contains("t101"));
    }
}
