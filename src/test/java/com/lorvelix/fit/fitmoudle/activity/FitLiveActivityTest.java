/*
 * Opens the live-class screen with the extras its launcher puts. It checks the title, the video
 * path, the keep-screen-on window flag, a tap that brings back a hidden title bar, and that the
 * back button finishes the activity.
 */
package com.lorvelix.fit.fitmoudle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.uicommon.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 13: a live class plays its stream with the screen kept on; the title bar comes back on a tap. */
@RunWith(RobolectricTestRunner.class)
public class FitLiveActivityTest {
    @Rule
    public Screens screens = new Screens();

    @Test
    public void liveClassPlaysItsStreamAndBackLeaves() {
        // the extras the Find tab's live row puts
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FitLiveActivity.class)
                .putExtra("live.title", "晚间燃脂直播").putExtra("live.url", "http://127.0.0.1:1/live/42.m3u8").putExtra("live.coach", "Lin");
        // Screens opens the activity with this intent, so onCreate reads these extras.
        FitLiveActivity live = screens.open(FitLiveActivity.class, intent);
        assertEquals("晚间燃脂直播", ((TextView) live.findViewById(R.id.live_title)).getText().toString());
        VideoView player = live.findViewById(R.id.pl_video_view);
        // The shadow records the path given to the VideoView, so this checks that the URL extra
        // reached the player without any playback.
        assertEquals("http://127.0.0.1:1/live/42.m3u8", shadowOf(player).getVideoPath());
        // The flag is read from the window's attributes, so it must be set on the window, not only
        // on a view.
        assertTrue((live.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // Hiding the title first makes the tap's effect visible.
        live.findViewById(R.id.live_title_layout).setVisibility(View.GONE);
        live.findViewById(R.id.space_view).performClick();
        assertEquals(View.VISIBLE, live.findViewById(R.id.live_title_layout).getVisibility());

        // The back control must finish the activity itself; isFinishing turns true as soon as
        // finish is called.
        live.findViewById(R.id.live_back).performClick();
        assertTrue(live.isFinishing());
    }
}
