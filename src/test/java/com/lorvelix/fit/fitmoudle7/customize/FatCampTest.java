package com.lorvelix.fit.fitmoudle7.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle3.video.utils.FileUtils3;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampDetailActivity;
import com.lorvelix.fit.fitmoudle7.customize.activity.FatCampLeaveActivity;
import com.lorvelix.fit.fitmoudle7.customize.widget.FitPlanTabView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import org.robolectric.shadows.ShadowDialog;

/** Job 24: the service tab lists the camps; a joined camp's days open, and a pause is asked for. */
@RunWith(RobolectricTestRunner.class)
public class FatCampTest {
    @Rule
    public Screens screens = new Screens();

    @Before
    public void start() throws Exception {
        PlanServer.start();
    }

    /** The camp is bought on its web page; here the test gives the user the joined camp. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> joinCamp(Map<String, Object> user, String loseFatId) {
        Map<String, Object> camp = new LinkedHashMap<>();
        camp.put("loseFatId", loseFatId);
        ((Map<String, Object>) user.computeIfAbsent("camps", key -> new LinkedHashMap<String, Object>())).put(loseFatId, camp);
        return camp;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void joinedCampOpensItsDaysAndTakesAPause() throws Exception {
        Map<String, Object> user = PlanServer.newUser();
        Map<String, Object> camp = joinCamp(user, "c701");

        FitPlanTabView tab = BuyCustomizedPlanTest.openPlanTab(screens);
        tab.onTabSelect(1, true);
        tab.setPageData();
        RecyclerView camps = tab.planVipServiceTabView.service_recyclerView;
        // the coach row first, then the camps
        PlanServer.await(() -> camps.getVisibility() == View.VISIBLE && camps.getChildCount() >= 2);
        assertEquals(3, camps.getAdapter().getItemCount());
        View joined = camps.getChildAt(1);
        assertEquals("21天 每天一练 饮食跟踪", ((TextView) joined.findViewById(R.id.camp_title)).getText().toString());
        assertEquals("/21", ((TextView) joined.findViewById(R.id.finished_total_num)).getText().toString());
        joined.performClick();
        Intent detailIntent = shadowOf((Activity) tab.getContext()).getNextStartedActivity();
        assertEquals("c701", detailIntent.getStringExtra(FatCampDetailActivity.FAT_ID));

        FatCampDetailActivity detail = screens.open(FatCampDetailActivity.class, detailIntent);
        TextView title = detail.findViewById(R.id.fat_camp_title);
        PlanServer.await(() -> "21天减脂训练营".equals(title.getText().toString()));
        // a touch on tomorrow in the week row shows tomorrow's course (the camp's 5th day), the marker on it
        View tomorrow = detail.findViewById(R.id.fat_camp_week_viewpager).findViewWithTag(LocalDate.now().plusDays(1).toString());
        tomorrow.performClick();
        ViewPager days = detail.findViewById(R.id.fat_camp_day_train_viewpager);
        PlanServer.await(() -> "腿部拉伸".equals(shownCourse(days)));
        assertEquals(View.VISIBLE, tomorrow.findViewById(R.id.fat_camp_today_img).getVisibility());

        // the pause screen as the camp's menu opens it (the camp's dates in milliseconds): from today, two days
        String today = LocalDate.now().toString();
        FatCampLeaveActivity leave = screens.open(FatCampLeaveActivity.class, new Intent()
                .putExtra("start.time", millis(LocalDate.now().minusDays(3))).putExtra("end.time", millis(LocalDate.now().plusDays(17)))
                .putExtra("default.leave.start.time", today));
        assertTrue(((TextView) leave.findViewById(R.id.start_time_date)).getText().toString().endsWith("今天"));
        leave.findViewById(R.id.btn_add).performClick();
        leave.findViewById(R.id.confirm_leave).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        PlanServer.await(() -> "1".equals(camp.get("offState")));
        assertEquals("2", camp.get("pauseDays"));
        assertEquals(today, camp.get("pauseStart"));
    }

    @Test
    public void downloadAllBringsTheCampsMusic() throws Exception {
        joinCamp(PlanServer.newUser(), "c701");
        // no music yet, and the week's videos are in already (from their course pages): only the music is
        // left to download (the download library's file locks tell long paths apart by their first characters only)
        FileUtils.deleteDir(new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME));
        for (String course : new String[]{"503", "504", "505"})
            Files.write(new File(FileUtils.makeLocalFileName(VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME, course + ".mp4")).toPath(), new byte[1]);
        FatCampDetailActivity detail = screens.open(FatCampDetailActivity.class, new Intent().putExtra(FatCampDetailActivity.FAT_ID, "c701"));
        TextView title = detail.findViewById(R.id.fat_camp_title);
        PlanServer.await(() -> "21天减脂训练营".equals(title.getText().toString()));
        // the menu's 下载全部, then the download's question
        detail.findViewById(R.id.fatCamp_more_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(15).performClick();
        PlanServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the player's music list has the camp course's music
        PlanServer.await(() -> FileUtils3.getBgMusicList("").stream().anyMatch(f -> "轻快节拍".equals(FileUtils.convertBgMusicName(f.getName()))));
    }

    @Test
    public void downloadAllOnMobileDataAsksForTheWeeksSize() throws Exception {
        joinCamp(PlanServer.newUser(), "c701");
        new File(FileUtils.makeLocalFileName(VersionUpdateCheck.ALBUM_TRAIN_VIDEO_FILE_NAME, "m701.mp3")).delete();
        FatCampDetailActivity detail = screens.open(FatCampDetailActivity.class, new Intent().putExtra(FatCampDetailActivity.FAT_ID, "c701"));
        TextView title = detail.findViewById(R.id.fat_camp_title);
        PlanServer.await(() -> "21天减脂训练营".equals(title.getText().toString()));
        detail.findViewById(R.id.fatCamp_more_btn).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewWithTag(15).performClick();
        PlanServer.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // the week's three courses (7200, 2400 and 7200 KB) and the music (2100 KB): 18900 KB
        String question = ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
        assertTrue(question, question.contains("18.5MB"));
    }

    /** The course on the day pager's page in view; the pager slides there as frames are drawn. */
    private static String shownCourse(ViewPager days) {
        days.computeScroll();
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView name = days.getChildAt(i).findViewById(R.id.course_name);
            if (days.getChildAt(i).getLeft() == days.getScrollX() && name != null) return name.getText().toString();
        }
        return null;
    }

    private static String millis(LocalDate day) {
        return String.valueOf(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
    }
}
