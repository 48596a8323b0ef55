/*
 * Drives the action library screens under Robolectric against one FitServer per class, from the
 * classify list through an action list to an action's details page. A click only records the
 * Intent in the application's shadow, so each test reads that Intent back and opens the next
 * activity with it through the Screens rule. signIn runs before every test and makes user "u21"
 * known both to the server and to BaseApplication.userModel, as a non-VIP unless a test changes
 * it. Lists fill asynchronously, so checks wait in waitFor and then call layOut before reading
 * rows. The details tests build their own page through details() and post EventBus events to it.
 */
package com.lorvelix.fit.fitmoudle8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionClassifyActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionScreenActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionUnLockActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.FitServer;

/** Job 21: the action library from its classify list to an action's details, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ActionLibraryTest {
    @Rule
    public Screens screens = new Screens();

    /**
     * Started once in startServer and stopped in stopServer, so every test in the class talks to
     * the same server and its users map.
     */
    private static FitServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FitServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // HOST_ADDRESS is static and other test classes point it at their own servers, so it is
        // set again before every test to reach this class's server.
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        // A fresh map under "u21" replaces whatever an earlier test stored for that user, such as
        // its likes, so the like check starts from nothing.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "u21");
        server.users.put("u21", user);
        // The screens read the signed-in user from the static BaseApplication.userModel; isVip "0"
        // is what makes the second chest action show its lock below.
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u21";
        BaseApplication.userModel.isVip = "0";
    }

    @Test
    public void classifyThenActionsThenDetailsAndLike() throws Exception {
        ActionClassifyActivity classify = screens.open(ActionClassifyActivity.class, null);
        RecyclerView classifies = classify.findViewById(R.id.recycler_view);
        // The classify list loads from the server, so its adapter is null or empty at first; the
        // server's data gives four classifications.
        waitFor(() -> classifies.getAdapter() != null && classifies.getAdapter().getItemCount() == 4);
        // Without an explicit measure and layout the RecyclerView has created no child views, so
        // getChildAt would return null.
        View chest = layOut(classifies).getChildAt(0);
        assertEquals("胸部", ((TextView) chest.findViewById(R.id.classify_name)).getText().toString());
        assertEquals("4个动作", ((TextView) chest.findViewById(R.id.classify_num)).getText().toString());

        chest.performClick();
        // getNextStartedActivity removes the Intent it returns from the shadow's queue, so each
        // later click's Intent is read in turn; the activity itself is not created until
        // screens.open below.
        Intent screenIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActionScreenActivity.class.getName(), screenIntent.getComponent().getClassName());
        // The classify row passes its own id as ACTION_ID, which for the chest row is "11".
        assertEquals("11", screenIntent.getStringExtra("ACTION_ID"));

        ActionScreenActivity screen = screens.open(ActionScreenActivity.class, screenIntent);
        RecyclerView actions = screen.findViewById(R.id.recycler_view);
        // Five items: a stage header at child 0, whose stage_name repeats the count, followed by
        // the four chest actions.
        waitFor(() -> actions.getAdapter() != null && actions.getAdapter().getItemCount() == 5);
        RecyclerView shown = layOut(actions);
        assertEquals("4个动作", ((TextView) shown.getChildAt(0).findViewById(R.id.stage_name)).getText().toString());
        View pushUp = shown.getChildAt(1);
        View press = shown.getChildAt(2);
        assertEquals("俯卧撑", ((TextView) pushUp.findViewById(R.id.action_name)).getText().toString());
        // For a non-VIP user the first action is open and the second is locked.
        assertEquals(View.GONE, pushUp.findViewById(R.id.action_lock).getVisibility());
        assertEquals(View.VISIBLE, press.findViewById(R.id.action_lock).getVisibility());

        // A locked row starts the unlock screen instead of the details page.
        press.performClick();
        assertEquals(ActionUnLockActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        pushUp.performClick();
        Intent detailsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActionDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        ActionDetailsActivity details = screens.open(ActionDetailsActivity.class, detailsIntent);
        assertEquals("俯卧撑", ((TextView) details.findViewById(R.id.act_name)).getText().toString());

        // The like is sent to the server, so the test polls the server's user map rather than the
        // screen.
        details.findViewById(R.id.action_like_layout).performClick();
        // the server keeps a user's liked actions (likeType "3") under "likes.3"
        waitFor(() -> String.valueOf(server.users.get("u21").get("likes.3")).contains("101"));
    }

    @Test
    public void aVipOpensEveryAction() throws Exception {
        // Set before the screen opens, so the list binds its rows already knowing the user is a
        // VIP.
        BaseApplication.userModel.isVip = "1";
        // Builds by hand the Intent that the chest row's click produced in the first test, plus
        // the ACTION_NAME and ACTION_TYPE extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionScreenActivity.class);
        intent.putExtra("ACTION_NAME", "胸部");
        intent.putExtra("ACTION_ID", "11");
        intent.putExtra("ACTION_TYPE", "0");
        ActionScreenActivity screen = screens.open(ActionScreenActivity.class, intent);
        RecyclerView actions = screen.findViewById(R.id.recycler_view);
        waitFor(() -> actions.getAdapter() != null && actions.getAdapter().getItemCount() == 5);
        // Child 2 is the second action, after the stage header and the push-up row; it is the row
        // that was locked for the non-VIP user.
        View press = layOut(actions).getChildAt(2);
        assertEquals("哑铃卧推", ((TextView) press.findViewById(R.id.action_name)).getText().toString());
        assertEquals(View.GONE, press.findViewById(R.id.action_lock).getVisibility());
        press.performClick();
        assertEquals(ActionDetailsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void switchingActionWhileTheClipPreparesKeepsThePage() {
        // With ASSERT, a MediaPlayer call made in the wrong state throws an AssertionError, so the
        // test fails if switching stops the player while it prepares.
        BaseApplication.userModel.isVip = "1";
        // as on a phone, the player refuses stop() while its clip is still preparing
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        // Registers the clip URL of the first action from details() with a 3000 ms duration and a
        // 1000 ms preparation delay; the looper is never advanced here, so preparation is still
        // running at the click.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/0.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 1000));
        ActionDetailsActivity details = details();
        // Calls the TextureView listener callback directly with a 1080 by 557 surface, as a
        // TextureView would once its surface is ready.
        details.onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 557);
        details.findViewById(R.id.next_act_layout).performClick();
        // The VIP user moves freely, so the page is now on the second of three actions.
        assertEquals("2", ((TextView) details.findViewById(R.id.act_cur_index)).getText().toString());
    }

    @Test
    public void aVipBoughtElsewhereWithNoHeldMoveLeavesThePage() {
        // The user is not VIP here, and no locked action has been asked for, so no action is held.
        ActionDetailsActivity details = details();
        // EventBus by default catches an exception thrown by a subscriber and posts it as a
        // SubscriberExceptionEvent instead of rethrowing it, so Failures is how the test sees a
        // crash in the page's handler; it is registered only around this one post.
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        VipServiceEvent vip = new VipServiceEvent();
        vip.isPayVip = "1";
        EventBus.getDefault().post(vip);
        EventBus.getDefault().unregister(failures);
        // An empty list prints as "[]": no subscriber threw while handling the VIP event.
        assertEquals("[]", failures.thrown.toString());
        assertEquals("1", ((TextView) details.findViewById(R.id.act_cur_index)).getText().toString());
    }

    @Test
    public void anUnlockMovesOnlyOnceToTheHeldAction() {
        ActionDetailsActivity details = details();
        // The next action is locked for this non-VIP user, so the click opens the unlock screen
        // and the page holds that action.
        details.findViewById(R.id.next_act_layout).performClick();
        assertEquals(ActionUnLockActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The unlock event moves the page onto the held action, the second one.
        EventBus.getDefault().post(new UnLockActionEvent("4102444800000"));
        assertEquals("2", ((TextView) details.findViewById(R.id.act_cur_index)).getText().toString());
        // A VIP purchase afterwards finds nothing held any more, so the index must stay at 2
        // rather than advance again.
        VipServiceEvent vip = new VipServiceEvent();
        vip.isPayVip = "1";
        EventBus.getDefault().post(vip);
        assertEquals("2", ((TextView) details.findViewById(R.id.act_cur_index)).getText().toString());
    }

    /** The details page of the first of three locked actions, each with a clip. */
    private ActionDetailsActivity details() {
        ArrayList<ResponseModel.ActionData> actions = new ArrayList<>();
        for (String name : new String[]{"俯卧撑", "哑铃卧推", "上斜卧推"}) {
            // ActionData is an inner class, so each one needs an enclosing ResponseModel instance.
            ResponseModel.ActionData action = new ResponseModel().new ActionData();
            action.actionId = String.valueOf(actions.size());
            action.name = name;
            action.actionVideoURL = "http://127.0.0.1/" + actions.size() + ".mp4";
            actions.add(action);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActionDetailsActivity.class);
        intent.putExtra(ActionDetailsActivity.ORIGINAL_DATA, actions);
        // The page is given the time as text in the form year-month-day hours:minutes:seconds.
        intent.putExtra(ActionDetailsActivity.SYSTEM_TIME, "2024-01-01 00:00:00");
        return screens.open(ActionDetailsActivity.class, intent);
    }

    /** What EventBus caught from the subscribers it called. */
    public static class Failures {
        /**
         * Filled during the post; the test reads it only after unregistering.
         */
        final List<Throwable> thrown = new ArrayList<>();

        /**
         * EventBus calls only public subscriber methods, which is why this method and its class
         * are public.
         */
        @Subscribe
        public void onEvent(SubscriberExceptionEvent event) {
            thrown.add(event.throwable);
        }
    }

    /**
     * An exact size of 1080 by 4000 pixels is tall enough that the lists in these tests, five rows
     * at most, are bound in full, so every row can be reached with getChildAt; measure has to come
     * before layout.
     */
    private static RecyclerView layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Runs the main looper (its clock too, for delayed posts) until the condition holds (30 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round lets 20 ms of the looper's clock pass and sleeps 20 ms of real time so server
        // answers from other threads can be posted; 1500 rounds of 20 ms give the 30 s limit, and
        // a condition already true returns at once.
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // Fails with this message when the 30 s run out.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
