/*
 * Seeds three workouts on consecutive days into the server, then checks the level page and the
 * medal wall built from them. The level page must show the entry level and the minutes left to the
 * next level. Below a header it lists four levels, and only the reached ones are uncovered. The
 * wall's first medal opens its detail screen carrying a serialized, lit medal.
 */
package com.lorvelix.fit.business.mine.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03MedalDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 33: the level page and the medal wall with a medal's details. */
@RunWith(RobolectricTestRunner.class)
public class LevelAndMedalJobTest extends Fit10ServerTest {

    @Test
    public void levelAndMedalsFollowTheMinutesAndDaysTrained() {
        addWorkout("h1", "腹肌撕裂者", "2026-12-01 08:00:00", 40, 300);
        addWorkout("h2", "晨间拉伸", "2026-12-02 08:00:00", 30, 100);
        addWorkout("h3", "燃脂跑", "2026-12-03 08:00:00", 20, 200);

        // start, waitFor, layOut and nextStarted come from Fit10ServerTest.
        Mine02LevelActivity level = start(Mine02LevelActivity.class, new Intent());
        TextView current = level.findViewById(R.id.mine_level);
        waitFor("the level", () -> current.getText().length() > 0);
        assertEquals("入门", current.getText().toString());
        // The workouts' fourth arguments sum to 90, and 90 plus the 210 asserted here is 300.
        assertEquals("再训练 210 分钟升到下一级", ((TextView) level.findViewById(R.id.mine_next_level_hint)).getText().toString());
        RecyclerView levels = level.findViewById(R.id.recycler_view);
        // Lays the list out so that getChildAt below returns real rows; an unlaid RecyclerView has
        // no children.
        layOut(levels);
        // the header, then the four levels: two reached
        assertEquals(5, levels.getAdapter().getItemCount());
        // Child 0 is the header, so child 2 is the second level, which is reached, and child 3 is
        // the third, which is not.
        assertEquals(View.GONE, levels.getChildAt(2).findViewById(R.id.cover_plate).getVisibility());
        assertEquals(View.VISIBLE, levels.getChildAt(3).findViewById(R.id.cover_plate).getVisibility());

        Mine02FragmentMedalActivity medals = start(Mine02FragmentMedalActivity.class, new Intent());
        RecyclerView wall = medals.findViewById(R.id.list_view);
        waitFor("the medal wall", () -> wall.getAdapter() != null);
        layOut(wall);
        // findViewById returns the first matching view, so this is the first medal laid out on the
        // wall.
        View medal = wall.findViewById(R.id.item_1_medal_icon);
        medal.performClick();
        Intent details = nextStarted();
        assertEquals(Mine03MedalDetailsActivity.class.getName(), details.getComponent().getClassName());
        MedalModel model = (MedalModel) details.getSerializableExtra("model");
        assertEquals("坚持3天", model.medalName);
        assertEquals(true, model.isLight);
        // Opening the details screen with the same intent checks that it can start from the
        // serialized model.
        start(Mine03MedalDetailsActivity.class, details);
    }
}
