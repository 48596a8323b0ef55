/*
 * Walks the course library under Robolectric: AllCoursesActivity lists the FitServer's courses,
 * filter rows in the list's header narrow them, and the header's look-more link opens
 * CourseRankingListActivity with its two ranking pages. A second test calls the course row widgets
 * directly, without the server, to check the new-course icon after a row is drawn twice. Course
 * names are read from the adapters' data through names, so list checks need no layout.
 */
package com.lorvelix.fit.fitmoudle8;

import static com.lorvelix.fit.fitmoudle8.ActionLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle.widget.HotCourseView;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.fitmoudle8.activity.AllCoursesActivity;
import com.lorvelix.fit.fitmoudle8.activity.CourseRankingListActivity;
import com.lorvelix.fit.fitmoudle8.widget.AllRankingView;

import org.byteam.superadapter.SuperAdapter;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.FitServer;

/** Job 15: the course library, its filters and the course ranking, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CourseLibraryTest {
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
        // Points the app at this class's server and makes "u15" the signed-in user, with a fresh
        // entry in the server's users map.
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "u15");
        server.users.put("u15", user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u15";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void filterTheLibraryThenOpenTheRanking() throws Exception {
        AllCoursesActivity library = screens.open(AllCoursesActivity.class, null);
        RecyclerView list = library.findViewById(R.id.recycler_view);
        // The library loads all six courses first; the order asserted next is the one the server
        // returns.
        waitFor(() -> list.getAdapter() != null && names(list).size() == 6);
        assertEquals(List.of("胸肌入门", "腿部训练日", "腹肌撕裂者", "腿部拉伸", "HIIT燃脂入门", "哑铃手臂塑形"), names(list));

        // the header's first filter group is the part: pick "腿部"
        View header = ((SuperAdapter<PlanModel>) list.getAdapter()).getHeaderView();
        // filter_linear holds one child per filter group, each with a category_linear row of
        // buttons; child 1 of the part row is the "腿部" button.
        ViewGroup partRow = ((ViewGroup) header.findViewById(R.id.filter_linear)).getChildAt(0).findViewById(R.id.category_linear);
        partRow.getChildAt(1).findViewById(R.id.filter_button).performClick();
        // Only the two leg courses remain, in the same relative order as the full list.
        waitFor(() -> names(list).equals(List.of("腿部训练日", "腿部拉伸")));
        // no leg course is hard: the list empties and says so
        ViewGroup levelRow = ((ViewGroup) header.findViewById(R.id.filter_linear)).getChildAt(1).findViewById(R.id.category_linear);
        // The level filter applies on top of the part filter, so the list ends empty rather than
        // showing every hard course.
        levelRow.getChildAt(2).findViewById(R.id.filter_button).performClick();
        waitFor(() -> names(list).isEmpty());
        // The empty-result icon lives in the header, which stays shown while the list is empty.
        assertEquals(View.VISIBLE, header.findViewById(R.id.no_search_icon).getVisibility());

        // The header's look-more link only records the ranking Intent; it is opened explicitly
        // below.
        header.findViewById(R.id.look_more).performClick();
        Intent rankingIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseRankingListActivity.class.getName(), rankingIntent.getComponent().getClassName());
        CourseRankingListActivity ranking = screens.open(CourseRankingListActivity.class, rankingIntent);
        ViewPager pager = ranking.findViewById(R.id.view_pager);
        // page 0 ranks by this month's joins and loads at once; page 1 (all time) when selected
        RecyclerView monthly = pager.getChildAt(0).findViewById(R.id.swipe_target);
        waitFor(() -> names(monthly).size() == 6);
        assertEquals(List.of("腹肌撕裂者", "HIIT燃脂入门", "腿部训练日", "腿部拉伸", "哑铃手臂塑形", "胸肌入门"), names(monthly));
        // Selecting page 1 starts its load; the cast checks that the page is an AllRankingView.
        pager.setCurrentItem(1);
        RecyclerView all = ((AllRankingView) pager.getChildAt(1)).findViewById(R.id.swipe_target);
        waitFor(() -> names(all).size() == 6);
        // The all-time order differs from this month's, so the two pages are ranked separately.
        assertEquals(List.of("HIIT燃脂入门", "腿部训练日", "腹肌撕裂者", "胸肌入门", "哑铃手臂塑形", "腿部拉伸"), names(all));
    }

    @Test
    public void aCourseRowRedrawnForANewCourseShowsTheNewIcon() {
        // Each row widget is drawn twice, first for an updated course and then for a new one, to
        // check that the second draw leaves new_icon showing.
        HotCourseView row = new HotCourseView(RuntimeEnvironment.getApplication());
        PlanModel updated = new PlanModel();
        updated.isUpdate = "1";
        row.initView(3, updated, 15f);
        PlanModel fresh = new PlanModel();
        fresh.isNewTag = "1";
        row.initView(3, fresh, 15f);
        ImageView icon = row.findViewById(R.id.is_new_image);
        // getCreatedFromResId tells which resource the drawable was loaded from.
        assertEquals(R.mipmap.new_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The same check for the list row widget SinglePlanTrainView.
        SinglePlanTrainView listRow = new SinglePlanTrainView(RuntimeEnvironment.getApplication());
        listRow.initView(updated, 0);
        listRow.initView(fresh, 0);
        icon = listRow.findViewById(R.id.singlePlanItem_isNew);
        assertEquals(R.mipmap.new_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * The unchecked cast is needed because getAdapter returns a plain adapter type.
     */
    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A list whose adapter is not set yet yields no names, so waitFor conditions can be
        // checked before the data arrives.
        if (list.getAdapter() == null) return names;
        for (PlanModel plan : ((SuperAdapter<PlanModel>) list.getAdapter()).getData()) names.add(plan.planName);
        return names;
    }
}
