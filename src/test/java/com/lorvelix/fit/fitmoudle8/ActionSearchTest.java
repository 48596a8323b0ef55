/*
 * Types words into the action search screen and checks both the results from the FitServer and the
 * history kept through CourseSharePreUtils. signIn points the app at this class's server and makes
 * "u21s" the signed-in user. waitFor, shared from ActionLibraryTest, runs the main looper until
 * the result adapter holds the expected count.
 */
package com.lorvelix.fit.fitmoudle8;

import static com.lorvelix.fit.fitmoudle8.ActionLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionSearchActivity;
import com.lorvelix.fit.fitmoudle8.adapter.ActionScreenAdapter;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import server.FitServer;

/** Job 21: searching the action library; the words that found something are kept, newest first. */
@RunWith(RobolectricTestRunner.class)
public class ActionSearchTest {
    @Rule
    public Screens screens = new Screens();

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
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "u21s");
        server.users.put("u21s", user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u21s";
    }

    @Test
    public void wordsFindActionsAndAreKept() throws Exception {
        ActionSearchActivity search = screens.open(ActionSearchActivity.class, null);
        EditText words = search.findViewById(R.id.searchView);
        RecyclerView results = search.findViewById(R.id.search_result_recycler_view);
        // Setting the text starts a search with no button press; one action matches "弓步".
        words.setText("弓步");
        waitFor(() -> results.getAdapter() != null && ((ActionScreenAdapter) results.getAdapter()).getData().size() == 1);
        words.setText("俯卧撑");
        // The second search replaces the results with two matches, and its words are stored ahead
        // of the first ones.
        waitFor(() -> ((ActionScreenAdapter) results.getAdapter()).getData().size() == 2);
        assertEquals("[俯卧撑, 弓步]", CourseSharePreUtils.getActionHistoryArray().toString());

        // Emptying the box shows the history list again; its adapter has one row beyond the two
        // kept words, hence the minus one.
        words.setText("");
        ListView history = search.findViewById(R.id.search_history_list_view);
        assertEquals(2, history.getAdapter().getCount() - 1);
    }
}
