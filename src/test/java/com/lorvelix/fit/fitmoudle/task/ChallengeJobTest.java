/*
 * Drives the challenge screens end to end under Robolectric, against a ContentServer that is
 * created and signed into before each test and stopped after it. The first test goes from the list
 * to a challenge's details and joins it. It then checks the joined-users page, the user's own
 * challenge list and the winner list, opening each screen from the Intent the previous one
 * started. The second test checks two cases: a members-only challenge refuses the join and
 * reloads, and an ended challenge's button raises no toast. Each step waits with
 * ContentServer.await on a condition before asserting, since replies arrive asynchronously.
 */
package com.lorvelix.fit.fitmoudle.task;

import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.await;
import static com.lorvelix.fit.fitmoudle12.browse.ContentServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.fitmoudle.R;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle.task.activity.Task03ChallengeWinnerListActivity;
import com.lorvelix.fit.fitmoudle.task.activity.TaskJoinActivity;
import com.lorvelix.fit.fitmoudle.task.activity.TaskNewChallengesListActivity;
import com.lorvelix.fit.fitmoudle.task.activity.TaskNewMyChallengesListActivity;
import com.lorvelix.fit.fitmoudle12.browse.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 31: the challenge list, a challenge's details, joining it, who joined and the winners. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeJobTest {
    /**
     * The rule through which every activity here is opened, with an optional starting Intent.
     */
    @Rule
    public Screens screens = new Screens();

    private ContentServer content;

    /**
     * Each test gets its own ContentServer, created here and stopped in stop.
     */
    @Before
    public void start() throws Exception {
        content = new ContentServer();
        // The joined-users page later expects to find this same name, so the two must change
        // together.
        content.signIn("小周");
    }

    @After
    public void stop() {
        content.stop();
    }

    @Test
    public void joinAChallengeFromTheListThenSeeWhoJoinedAndTheWinners() throws Exception {
        TaskNewChallengesListActivity list = screens.open(TaskNewChallengesListActivity.class, null);
        // The RecyclerView is looked up inside the all_challenges_view container rather than in
        // the whole window.
        RecyclerView missions = list.findViewById(R.id.all_challenges_view).findViewById(R.id.swipe_target);
        // Waits for exactly three challenges, so a different count fails here rather than later at
        // the click.
        await("the challenges", () -> missions.getAdapter() != null && missions.getAdapter().getItemCount() == 3);
        // A row count alone doesn't mean rows are bound, so this also waits for the first
        // challenge's title to be drawn before position 0 is clicked.
        await("the first row", () -> text(missions, "7天燃脂挑战") != null);
        // findViewByPosition(0) returns null if the row isn't laid out, which is why the text wait
        // above comes first.
        missions.getLayoutManager().findViewByPosition(0).performClick();
        // The click only records the started Intent; the details screen is opened explicitly from
        // it below.
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(Task02ChallengeDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The first row's challenge is m1, passed as the missionId extra.
        assertEquals("m1", details.getStringExtra("missionId"));

        Task02ChallengeDetailsActivity page = screens.open(Task02ChallengeDetailsActivity.class, details);
        View root = page.getWindow().getDecorView();
        await("the join button", () -> text(root, "立即参加") != null);
        // Joins through the bottom button; the state text turns to 挑战中 only once the join is
        // accepted, and the toast is checked after that.
        page.findViewById(R.id.task_bottom_btn_view).performClick();
        await("the joined state", () -> text(root, "挑战中") != null);
        assertEquals("参加成功", ShadowToast.getTextOfLatestToast());

        // The joined-people row starts TaskJoinActivity, whose Intent is replayed to open it.
        page.findViewById(R.id.task_join_people_view).performClick();
        Intent joinUsers = shadowOf(page).getNextStartedActivity();
        TaskJoinActivity join = screens.open(TaskJoinActivity.class, joinUsers);
        // The signed-in user's name must be listed, showing the join reached the server.
        await("the user among those who joined", () -> text(join.getWindow().getDecorView(), "小周") != null);

        // The user's own challenges now hold the joined one alone
        TaskNewMyChallengesListActivity mine = screens.open(TaskNewMyChallengesListActivity.class, null);
        RecyclerView joined = mine.findViewById(R.id.my_challenges_View).findViewById(R.id.swipe_target);
        await("the joined challenge", () -> text(joined, "7天燃脂挑战") != null);
        // Exactly one row: only the challenge joined above.
        assertEquals(1, joined.getAdapter().getItemCount());

        // FitJumpImpl starts the winner list for challenge m3 from page, so the started Intent is
        // read from page's shadow.
        FitJumpImpl.getInstance().noticeJumpTaskWinnerList(page, "m3");
        Activity winners = screens.open(Task03ChallengeWinnerListActivity.class, shadowOf(page).getNextStartedActivity());
        await("the winners", () -> text(winners.getWindow().getDecorView(), "跑者老王") != null);
        // Once the first winner is drawn the list is bound, so the second needs no wait.
        assertNotNull(text(winners.getWindow().getDecorView(), "晨跑小李"));
    }

    @Test
    public void aMembersOnlyChallengeTurnsAwayOthersAndAnEndedOneCannotBeJoined() throws Exception {
        // m2 is the members-only challenge; the signed-in user is refused when joining it.
        Intent vipOnly = new Intent().putExtra("missionId", "m2");
        Task02ChallengeDetailsActivity page = screens.open(Task02ChallengeDetailsActivity.class,
                vipOnly.setClassName("com.lorvelix.fit", Task02ChallengeDetailsActivity.class.getName()));
        View root = page.getWindow().getDecorView();
        await("the join button", () -> text(root, "立即参加") != null);
        page.findViewById(R.id.task_bottom_btn_view).performClick();
        // The refusal comes as a toast, awaited because it follows the server's reply.
        await("the refusal", () -> "该挑战仅限会员参加".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the page reloads and still offers the join button.
        await("the reload", () -> text(root, "立即参加") != null);
        // The joined state must not appear.
        assertNull(text(root, "挑战中"));

        // An ended challenge shows a grey button, which sends nothing
        Task02ChallengeDetailsActivity ended = screens.open(Task02ChallengeDetailsActivity.class,
                new Intent().putExtra("id", "m3").setClassName("com.lorvelix.fit", Task02ChallengeDetailsActivity.class.getName()));
        // Here the challenge comes under the id extra rather than missionId, and m3's details show
        // the ended state 已结束.
        await("the ended state", () -> text(ended.getWindow().getDecorView(), "已结束") != null);
        // Clears earlier toasts so that any toast found below must come from this click.
        ShadowToast.reset();
        ended.findViewById(R.id.task_bottom_btn_view).performClick();
        // Runs pending main-thread work, so a toast posted by the click would already be recorded.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // No toast at all: the grey button neither joins nor shows a refusal.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
