package com.lorvelix.fit.fitmoudle10.organize.physical_fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;
import com.lorvelix.fit.fitmoudle10.organize.activity.physicaltest.PhysicalVideoActivity;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.PhysicalPlayEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.PhyActReformer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Job 29: the test's preview, its actions with an answer each, the result and its courses. */
@RunWith(RobolectricTestRunner.class)
public class FitnessTestJobTest extends Fit10ServerTest {

    @Test
    public void answersGiveTheLevelAndItsCourses() throws Exception {
        // the Train tab's fitness-test button
        FitnessTestPreviewActivity preview = start(FitnessTestPreviewActivity.class, new Intent());
        RecyclerView actions = preview.findViewById(R.id.recycler_view);
        waitFor("the test's actions", () -> actions.getAdapter() != null);
        // a header and the four actions
        assertEquals(5, actions.getAdapter().getItemCount());

        // the app keeps its video folder from the first test of this JVM, so that test's storage is the one shared
        String base = VersionUpdateCheck.ALBUM_VIDEO_FILE_NAME;
        String storage = base.contains("/Android/data") ? base.substring(0, base.indexOf("/Android/data")) : new File(base).getParent();
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(storage));
        // the test's videos are downloaded from the server first, once the user agrees to use mobile data
        preview.findViewById(R.id.fitness_start_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the downloader hands its progress to the main thread at intervals: the clock moves on meanwhile
        waitFor("the videos", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shadowOf(preview).peekNextStartedActivity() != null;
        });
        Intent play = nextStarted();
        assertEquals(PhysicalVideoActivity.class.getName(), play.getComponent().getClassName());
        PhyActReformer test = (PhyActReformer) play.getSerializableExtra(PhysicalVideoActivity.EXTRA_REFORMER);
        assertEquals(3, test.lstStag.size());

        PhysicalVideoActivity video = start(PhysicalVideoActivity.class, play);
        // no volume set yet: the slider shows the full volume the music plays at
        assertEquals(100, ((SeekBar) video.findViewById(R.id.music_volume)).getProgress());
        LinearLayout options = video.findViewById(R.id.physical_option_layout);
        // the countdown ends, then the warm-up's time runs out (the presenter's timers post these)
        EventBus.getDefault().post(new PhysicalPlayEvent("1"));
        EventBus.getDefault().post(new PhysicalPlayEvent("1"));
        assertEquals("俯卧撑", ((TextView) video.findViewById(R.id.physical_action_name)).getText().toString());
        EventBus.getDefault().post(new PhysicalPlayEvent("0"));
        assertEquals(View.VISIBLE, options.getVisibility());
        options.getChildAt(2).performClick();   // 20个以上
        EventBus.getDefault().post(new PhysicalPlayEvent("0"));
        options.getChildAt(1).performClick();   // 15到30个
        assertEquals("全身拉伸", ((TextView) video.findViewById(R.id.physical_action_name)).getText().toString());
        EventBus.getDefault().post(new PhysicalPlayEvent("0"));

        waitFor("the result page", () -> video.isFinishing());
        Intent resultIntent = nextStarted();
        assertEquals(FitnessTestResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        FitnessTestResultActivity result = start(FitnessTestResultActivity.class, resultIntent);
        // scores 100 and 50: fitness number 75, level B
        assertEquals("75", ((TextView) result.findViewById(R.id.fitness_result_number)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.fitness_result_level)).getText().toString().contains("B  中级"));
        LinearLayout courses = result.findViewById(R.id.fitness_recommend_layout);
        waitFor("the recommended courses", () -> courses.getChildCount() > 0);
        assertEquals("腿部训练日", ((TextView) courses.getChildAt(0)).getText().toString());
        assertEquals(1, ((List<Map<String, Object>>) (Object) user().get("phyResults")).size());
        // the user's level is the test's, as the Mine tab reads it
        assertEquals("B", user().get("levelCode"));
    }
}
