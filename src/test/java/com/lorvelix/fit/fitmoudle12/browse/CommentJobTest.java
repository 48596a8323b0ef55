/*
 * Checks the article comment screens against a fresh local FitServer per test: listing, writing,
 * replying, the reply dialogue, reporting, deleting and the notices a commenter gets. Each test
 * reaches ContentCommentActivity through openComments, which clicks the article page's comment
 * button and opens the Intent it started. The helpers find a comment's row by its exact text, type
 * into and send from the input box, and click a popup menu item by position. Menu items shift with
 * whose comment was tapped: index 0 means reply on another's comment, the dialogue on one's own
 * reply, and delete on one's own top-level comment. signIn and use switch users by replacing the
 * app's user model.
 */
package com.lorvelix.fit.fitmoudle12.browse;

import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.await;
import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.activity.BrowseArticleDetailsActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.ContentAllDialogueActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.ContentCommentActivity;
import com.lorvelix.fit.fitmoudle12.browse.activity.MineLikesAndCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** Job 12: an article's comments, writing one, replying, the dialogue, reporting and deleting. */
@RunWith(RobolectricTestRunner.class)
public class CommentJobTest {
    @Rule
    public Screens screens = new Screens();

    /**
     * A comment by another user that the server already holds on article t101. Tests find its row
     * by this exact text.
     */
    private static final String SEED = "晚饭换成杂粮以后瘦了两斤";
    private ContentServer content;
    private Map<String, Object> user;

    @Before
    public void start() throws Exception {
        content = new ContentServer();
        // Later signIn calls replace the app's user, but this map stays the first user's record.
        // content.use can switch back to it.
        user = content.signIn("小周");
    }

    @After
    public void stop() {
        content.stop();
    }

    @Test
    public void commentOnAnArticleReplyAndReadTheDialogue() throws Exception {
        // Going through the article page means the list gets exactly the extras that page builds.
        ContentCommentActivity comments = openComments();
        // root is the RecyclerView itself, so text searches only the comment rows and not the
        // input or toolbar.
        View root = comments.findViewById(R.id.swipe_target);
        await("the comment already there", () -> text(root, SEED) != null);

        // send only types and presses. The new row appears after the server's reply, hence the
        // await.
        send(comments, "我也试试杂粮饭");
        await("the new comment", () -> text(root, "我也试试杂粮饭") != null);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The title counts comments: the seed plus the new one gives 2.
        assertEquals("评论（2）", ((androidx.appcompat.widget.Toolbar) comments.findViewById(R.id.toolbar)).getTitle().toString());

        // A tap on another's comment offers reply first
        row(comments, SEED).performClick();
        // For a comment by another user, index 0 is reply.
        clickItem(ShadowDialog.getLatestDialog(), 0);
        EditText input = comments.findViewById(R.id.comment_edit_text);
        // After choosing reply, the input's hint names the author of the comment being answered,
        // not the current user.
        assertEquals("@小林", input.getHint().toString());
        send(comments, "杂粮吃多少合适");
        await("the reply", () -> text(root, "杂粮吃多少合适") != null);

        // One's own reply offers its dialogue
        row(comments, "杂粮吃多少合适").performClick();
        // On one's own reply, index 0 opens the dialogue instead of replying.
        clickItem(ShadowDialog.getLatestDialog(), 0);
        Intent dialogue = shadowOf(comments).getNextStartedActivity();
        assertEquals(ContentAllDialogueActivity.class.getName(), dialogue.getComponent().getClassName());
        ContentAllDialogueActivity thread = screens.open(ContentAllDialogueActivity.class, dialogue);
        View threadRoot = thread.getWindow().getDecorView();
        // A reply there names whom it answers
        await("the dialogue", () -> text(threadRoot, "@小林 杂粮吃多少合适") != null);
        assertNotNull(text(threadRoot, SEED));
        // The dialogue holds only the seed and its reply. The unrelated top-level comment is
        // absent.
        assertNull(text(threadRoot, "我也试试杂粮饭"));
    }

    @Test
    public void aReplyToAQuotedCommentAnswersItAfterAnotherMenuIsClosed() throws Exception {
        ContentCommentActivity comments = withAReplyToTheSeed();
        View root = comments.findViewById(R.id.swipe_target);

        // Reply to the comment the reply quotes, then open and close the reply's own menu
        row(comments, "杂粮吃多少合适").findViewById(R.id.mine_parent_comment).performClick();
        clickItem(ShadowDialog.getLatestDialog(), 0);
        // Opening and cancelling the reply's own menu must leave the target picked from the quote
        // unchanged.
        row(comments, "杂粮吃多少合适").performClick();
        ShadowDialog.getLatestDialog().cancel();
        send(comments, "晚饭几点吃");
        await("the second reply", () -> text(root, "晚饭几点吃") != null);
        // The second reply's quote shows the seed. It therefore answers the seed and not the reply
        // whose menu was opened last.
        assertEquals(SEED, ((TextView) row(comments, "晚饭几点吃").findViewById(R.id.mine_parent_comment)).getText().toString());
    }

    @Test
    public void aReplyToAQuotedCommentInTheDialogueAnswersTheQuotedOne() throws Exception {
        ContentCommentActivity comments = withAReplyToTheSeed();

        // Another user opens the reply's dialogue and answers the comment it quotes
        content.signIn("阿明");
        ContentCommentActivity other = openComments();
        await("the reply", () -> text(other.findViewById(R.id.swipe_target), "杂粮吃多少合适") != null);
        row(other, "杂粮吃多少合适").performClick();
        clickItem(ShadowDialog.getLatestDialog(), 1);
        ContentAllDialogueActivity thread = screens.open(ContentAllDialogueActivity.class, shadowOf(other).getNextStartedActivity());
        View threadRoot = thread.getWindow().getDecorView();
        await("the dialogue", () -> text(threadRoot, "@小林 杂粮吃多少合适") != null);
        // Tapping the quote inside the dialogue row targets the quoted seed, not the reply.
        dialogueRow(thread, "@小林 杂粮吃多少合适").findViewById(R.id.mine_parent_comment).performClick();
        clickItem(ShadowDialog.getLatestDialog(), 0);
        View input = thread.findViewById(R.id.comment_input_view);
        // The hint names the seed's author, which confirms the target.
        assertEquals("@小林", ((EditText) input.findViewById(R.id.comment_edit_text)).getHint().toString());
        ((EditText) input.findViewById(R.id.comment_edit_text)).setText("晚饭几点吃");
        input.findViewById(R.id.comment_send_btn).performClick();
        // The dialogue reloads half a second after the reply is sent
        await("the reply in the dialogue", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text(threadRoot, "@小林 晚饭几点吃") != null;
        });
    }

    @Test
    public void aQuotedCommentDeletedInTheDialogueLeavesTheReply() throws Exception {
        // The flag is put on the server's user record before the screens load. The delete below
        // then acts on the seed, which belongs to another user.
        user.put("adminFlag", "1");
        ContentCommentActivity comments = withAReplyToTheSeed();
        row(comments, "杂粮吃多少合适").performClick();
        clickItem(ShadowDialog.getLatestDialog(), 0);
        ContentAllDialogueActivity thread = screens.open(ContentAllDialogueActivity.class, shadowOf(comments).getNextStartedActivity());
        View threadRoot = thread.getWindow().getDecorView();
        await("the dialogue", () -> text(threadRoot, "@小林 杂粮吃多少合适") != null);

        // Delete from the reply's quote deletes the quoted comment: its row goes, the reply stays
        dialogueRow(thread, "@小林 杂粮吃多少合适").findViewById(R.id.mine_parent_comment).performClick();
        // In the quote's menu, index 1 is delete.
        clickItem(ShadowDialog.getLatestDialog(), 1);
        await("the deletion", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(text(threadRoot, "@小林 杂粮吃多少合适"));
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        // Only each row's own mine_comment view is checked. A reply row that still quotes the
        // seed's text does not fail the loop.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertNull(text(list.getChildAt(i).findViewById(R.id.mine_comment), SEED));
        }
    }

    @Test
    public void aCommentIsReportedOnceAndOnlyOwnCommentsAreDeleted() throws Exception {
        ContentCommentActivity comments = openComments();
        View root = comments.findViewById(R.id.swipe_target);
        await("the comment already there", () -> text(root, SEED) != null);

        // The same report is sent twice. The first pass expects the success toast, the second the
        // notice that this comment was already reported.
        for (String expected : new String[]{"举报成功", "你已举报过这条评论"}) {
            row(comments, SEED).performClick();
            // On another user's top-level comment, index 1 opens the list of report reasons.
            clickItem(ShadowDialog.getLatestDialog(), 1);
            Dialog reasons = ShadowDialog.getLatestDialog();
            ((ViewGroup) reasons.findViewById(R.id.dialog_title).getParent()).getChildAt(2).performClick();
            // The wait compares the exact toast text, so the second pass cannot end early on the
            // first pass's toast.
            await(expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
        }

        // A banned word is refused with the server's code, which the screen turns into its text
        send(comments, "便宜代购蛋白粉");
        await("the refusal", () -> "评论含有违规内容".equals(ShadowToast.getTextOfLatestToast()));
        // A refused comment never reaches the list.
        assertNull(text(root, "便宜代购蛋白粉"));

        send(comments, "写错了要删掉");
        await("the own comment", () -> text(root, "写错了要删掉") != null);
        row(comments, "写错了要删掉").performClick();
        // On one's own top-level comment, index 0 deletes it.
        clickItem(ShadowDialog.getLatestDialog(), 0);
        await("the deletion", () -> text(root, "写错了要删掉") == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the user's own comment goes; the seed stays.
        assertNotNull(text(root, SEED));
    }

    @Test
    public void aReplyAndALikeReachTheCommentersNotices() throws Exception {
        ContentCommentActivity mine = openComments();
        // The first user writes a comment so the second user has something of theirs to like and
        // to answer.
        send(mine, "第一次打卡");
        await("the own comment", () -> text(mine.findViewById(R.id.swipe_target), "第一次打卡") != null);

        content.signIn("阿明");
        ContentCommentActivity other = openComments();
        View root = other.findViewById(R.id.swipe_target);
        await("the comment of the first user", () -> text(root, "第一次打卡") != null);
        // The like button sits inside the row. The row itself is tapped afterwards for the reply
        // menu.
        row(other, "第一次打卡").findViewById(R.id.content_comment_like_layout).performClick();
        row(other, "第一次打卡").performClick();
        clickItem(ShadowDialog.getLatestDialog(), 0);
        send(other, "一起加油");
        await("the reply", () -> text(root, "一起加油") != null);

        // Switches the app back to the first user, whose notices are then checked.
        content.use(user);
        // MESSAGE_TYPE "4" lists replies, found by the reply's text. "3" lists likes, found by the
        // liker's name.
        for (String[] notice : new String[][]{{"4", "一起加油"}, {"3", "阿明"}}) {
            Intent notices = new Intent().setClassName("com.lorvelix.fit", MineLikesAndCommentActivity.class.getName())
                    .putExtra(MineLikesAndCommentActivity.MESSAGE_TYPE, notice[0]);
            MineLikesAndCommentActivity page = screens.open(MineLikesAndCommentActivity.class, notices);
            await("the notice " + notice[1], () -> text(page.findViewById(R.id.swipe_target), notice[1]) != null);
        }
    }

    /** The comment list as the article page's comment button opens it. */
    private ContentCommentActivity openComments() {
        // The article page gets a URL, the id t101 and a comment count of "1". Its comment button
        // must pass the id as "tpc.id" with type "0".
        Intent article = new Intent().setClassName("com.lorvelix.fit", BrowseArticleDetailsActivity.class.getName())
                .putExtra("article.url", "http://127.0.0.1/article/t101.html").putExtra("article.id", "t101").putExtra("comment.num", "1");
        BrowseArticleDetailsActivity page = screens.open(BrowseArticleDetailsActivity.class, article);
        page.findViewById(R.id.article_comment_layout).performClick();
        Intent list = shadowOf(page).getNextStartedActivity();
        assertEquals("t101", list.getStringExtra("tpc.id"));
        assertEquals("0", list.getStringExtra("tpc.type"));
        return screens.open(ContentCommentActivity.class, list);
    }

    /**
     * Sets the text and clicks send without waiting; callers await the outcome.
     */
    private static void send(ContentCommentActivity comments, String text) {
        ((EditText) comments.findViewById(R.id.comment_edit_text)).setText(text);
        comments.findViewById(R.id.comment_send_btn).performClick();
    }

    /** The comment view showing this text. */
    private static View row(ContentCommentActivity comments, String comment) {
        // Only attached children are searched, so the comment must be on screen. The view returned
        // is the row's comment_item_view, which the tests tap.
        RecyclerView list = comments.findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), comment) != null) return list.getChildAt(i).findViewById(R.id.comment_item_view);
        }
        // Fails the test outright when no visible row shows the text.
        throw new AssertionError("no row shows " + comment);
    }

    /** The comments, with the user's reply to the comment already there. */
    private ContentCommentActivity withAReplyToTheSeed() throws Exception {
        // Leaves the current user's reply to the seed on screen, built the same way the first test
        // builds it.
        ContentCommentActivity comments = openComments();
        View root = comments.findViewById(R.id.swipe_target);
        await("the comment already there", () -> text(root, SEED) != null);
        row(comments, SEED).performClick();
        clickItem(ShadowDialog.getLatestDialog(), 0);
        send(comments, "杂粮吃多少合适");
        await("the reply", () -> text(root, "杂粮吃多少合适") != null);
        return comments;
    }

    /** The dialogue's comment view showing this text. */
    private static View dialogueRow(ContentAllDialogueActivity thread, String comment) {
        // The same search as row, run over the dialogue's recycler_view.
        RecyclerView list = thread.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), comment) != null) return list.getChildAt(i).findViewById(R.id.comment_item_view);
        }
        throw new AssertionError("no row shows " + comment);
    }

    /** The menu's item at this place. */
    private static void clickItem(Dialog menu, int index) {
        // Walks the content view, its first child, and then that child's first child, which holds
        // the items in order. A change to the menu's layout breaks this path.
        ViewGroup items = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) items.getChildAt(0)).getChildAt(index).performClick();
    }
}
