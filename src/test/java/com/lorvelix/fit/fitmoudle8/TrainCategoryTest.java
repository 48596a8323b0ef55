/*
 * Opens one course category screen from an intent with its type id, name and classify type, served
 * by a per-class FitServer. The test waits for the category's two courses, then lays out the list
 * by hand so its rows exist as views, taps the second row, and checks the started course page
 * intent and its plan id.
 */
package com.lorvelix.fit.fitmoudle8;

import static com.lorvelix.fit.fitmoudle8.ActionLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle8.activity.Find02TrainCategoryActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import server.FitServer;

/** Job 15: one course category, opened as the server's jump code 16 opens it. */
@RunWith(RobolectricTestRunner.class)
public class TrainCategoryTest {
    @Rule
    public Screens screens = new Screens();

    /**
     * Static, so both the start and the stop act on one server per class.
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
        // Set before the screen opens, because the category list is requested as soon as the
        // screen is created.
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "u16");
        server.users.put("u16", user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u16";
    }

    @Test
    public void aCategoryListsItsCoursesAndOpensOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Find02TrainCategoryActivity.class);
        intent.putExtra("type.id", "legs");
        intent.putExtra("train.name", "Legs");
        // The three extras the screen reads; "legs" is the category the server answers for.
        intent.putExtra("classify.type", "0");
        Find02TrainCategoryActivity category = screens.open(Find02TrainCategoryActivity.class, intent);
        RecyclerView list = category.findViewById(R.id.recycler_view);
        // Waits for the adapter to hold the category's two courses.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // An unattached RecyclerView creates no rows until measured and laid out; a fixed 1080 by
        // 4000 size is large enough for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The second row is course 504, which its tap passes on as "plan.id".
        list.getChildAt(1).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.lorvelix.fit.fitmoudle8.activity.Find04GenTrainInfoActivity", details.getComponent().getClassName());
        assertEquals("504", details.getStringExtra("plan.id"));
    }
}
