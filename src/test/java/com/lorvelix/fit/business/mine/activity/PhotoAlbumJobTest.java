/*
 * Seeds the server's photo list with check-in and body photos, then drives the album's two pages.
 * It checks months grouped newest first, comparing two body photos, and deleting a check-in photo
 * from its full-size preview. The second test checks paging: fourteen check-in photos arrive as
 * two pages, and a reload on restart must still reach the oldest. The helpers read grids from each
 * page's month RecyclerView after a layout pass. They edit the same trainPhotos list the album
 * loads from, so photos added after it opens appear on the next load.
 */
package com.lorvelix.fit.business.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.AppServerRule;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessImagePreview;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Job 30: the photo album (check-in and body photos), comparing two body photos, deleting one. */
@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumJobTest extends Fit10ServerTest {

    @SuppressWarnings("unchecked")
    private List<Map<String, String>> photos() {
        // Creates the list on first use, so addPhoto works before any photo is stored; later calls
        // return the same list object.
        return (List<Map<String, String>>) user().computeIfAbsent("trainPhotos", key -> new ArrayList<Map<String, String>>());
    }

    /** A photo as publishing leaves it on the server (see Fitmoudle2Routes). */
    private void addPhoto(String id, String type, String moveTime, String weight) {
        Map<String, String> photo = new LinkedHashMap<>();
        photo.put("imgId", id);
        // The image URL is built from the id, which is how the preview assertion below identifies
        // photo 4.
        photo.put("imageURL", "file:///photo" + id + ".jpg");
        // Type "0" is a check-in photo and "1" a body photo, as the grouping asserted below shows.
        photo.put("photoType", type);
        photo.put("currentWeight", weight);
        photo.put("moveTime", moveTime);
        photos().add(photo);
    }

    /**
     * Lays the page out and returns the row-th laid-out child of its month list, newest month
     * first; the cast fails if that child is the loading footer rather than a month grid.
     */
    private static GridView month(View page, int row) {
        RecyclerView months = page.findViewById(R.id.recycler_view);
        layOut(page);
        return (GridView) months.getChildAt(row);
    }

    @Test
    public void albumShowsComparesAndDeletesPhotos() {
        addPhoto("1", "0", "2026-11-20 08:00:00", "71");
        addPhoto("2", "1", "2026-10-01 08:00:00", "70");
        addPhoto("3", "1", "2026-12-01 08:00:00", "68");
        addPhoto("4", "0", "2026-12-02 08:00:00", "67");
        addPhoto("5", "1", "2026-12-05 08:00:00", "66");

        // the Mine tab's 体态相册 starts it with no extras
        MineFitnessPhotoAlbumActivity album = start(MineFitnessPhotoAlbumActivity.class, new Intent());
        // The two pages are private fields of the activity, read by reflection.
        View ordinary = (View) AppServerRule.field(album, "ordinaryPhotoView"), body = (View) AppServerRule.field(album, "bodyPhotoView");
        RecyclerView ordinaryMonths = ordinary.findViewById(R.id.recycler_view), bodyMonths = body.findViewById(R.id.recycler_view);
        // The body list must also have more than one row, so both of its months are in before the
        // counts are checked.
        waitFor("both pages", () -> ordinaryMonths.getAdapter() != null && bodyMonths.getAdapter().getItemCount() > 1);
        // check-in photos: December (1), November (1); body photos: December (2), October (1)
        assertEquals(1, month(ordinary, 0).getCount());
        assertEquals(2, month(body, 0).getCount());
        assertEquals(1, month(body, 1).getCount());

        // two body photos chosen, a third refused, then shown side by side, the older left
        View compare = body.findViewById(R.id.fitness_comparison_btn);
        compare.performClick();
        // Within a month the newest photo sits at position 0, so these picks are the newest and
        // the oldest body photos; the third pick, position 1 of the newest month, exceeds the
        // limit of two.
        month(body, 0).performItemClick(null, 0, 0);
        month(body, 1).performItemClick(null, 0, 0);
        month(body, 0).performItemClick(null, 1, 1);
        assertEquals(View.VISIBLE, body.findViewById(R.id.select_limit_hint).getVisibility());
        compare.performClick();
        Dialog comparison = ShadowDialog.getLatestDialog();
        // The older pick goes left (weight 70) and the newer right (weight 66); the day gap is
        // taken between their move times.
        assertEquals("相隔65天", ((TextView) comparison.findViewById(R.id.apart_days_view)).getText().toString());
        assertEquals("2026-10-01", ((TextView) comparison.findViewById(R.id.left_img_date)).getText().toString());
        assertEquals("70kg", ((TextView) comparison.findViewById(R.id.left_img_weight)).getText().toString());
        assertEquals("66kg", ((TextView) comparison.findViewById(R.id.right_img_weight)).getText().toString());
        // shared to WeChat as a picture
        comparison.findViewById(R.id.share_to_wechat).performClick();
        // Idling the main looper lets the posted share work run before the dialog is dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        comparison.dismiss();

        // a check-in photo opened full size, where it is deleted
        month(ordinary, 0).performItemClick(null, 0, 0);
        Intent preview = nextStarted();
        assertEquals(FitnessImagePreview.class.getName(), preview.getComponent().getClassName());
        assertEquals("file:///photo4.jpg", preview.getStringExtra("fitness.img"));
        FitnessImagePreview shown = start(FitnessImagePreview.class, preview);
        shadowOf(shown).clickMenuItem(R.id.action_clear);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // Hands the preview's result back to the album by hand, because Robolectric does not route
        // activity results between activities on its own.
        shadowOf(album).receiveResult(preview, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        // After the delete the newest check-in month is gone, so row 0 is the older month, which
        // holds photo 1.
        waitFor("the album without it", () -> photos().size() == 4 && month(ordinary, 0).getCount() == 1
                && "file:///photo1.jpg".equals(((com.lorvelix.fit.common.model.FitnessPicItemModel) month(ordinary, 0).getItemAtPosition(0)).imageURL));
    }

    /** The check-in photos shown, over every page loaded; whether the list still waits for a page. */
    private static int shown(View page, boolean[] loading) {
        // Each laid-out row is either a month grid, whose count is added, or any other row, taken
        // as the loading footer, whose first child is visible while a page is loading.
        RecyclerView months = page.findViewById(R.id.recycler_view);
        layOut(page);
        int count = 0;
        for (int i = 0; i < months.getChildCount(); i++) {
            View row = months.getChildAt(i);
            if (row instanceof GridView) count += ((GridView) row).getCount();
            else loading[0] = ((ViewGroup) row).getChildAt(0).getVisibility() == View.VISIBLE;
        }
        // loading[0] is written only when a footer row is laid out, so otherwise it keeps its
        // previous value.
        return count;
    }

    @Test
    public void olderCheckInPhotosStillLoadWhenTheAlbumLoadsAgain() {
        // 14 check-in photos: a page of 12, then the 2 oldest
        for (int i = 1; i <= 14; i++) addPhoto(String.valueOf(i), "0", String.format("2026-06-%02d 08:00:00", i), "70");
        MineFitnessPhotoAlbumActivity album = start(MineFitnessPhotoAlbumActivity.class, new Intent());
        View ordinary = (View) AppServerRule.field(album, "ordinaryPhotoView");
        // Starts at true, so the wait cannot pass before a footer row has been seen with its
        // spinner hidden.
        boolean[] loading = {true};
        // Both conditions are needed: fourteen shown with the footer idle means the second page
        // has arrived and no further load is pending.
        waitFor("all of them, to the end", () -> shown(ordinary, loading) == 14 && !loading[0]);

        // back from the camera with one more: the album loads again, and scrolling down still brings the oldest
        addPhoto("15", "0", "2026-06-15 08:00:00", "70");
        // Calls onRestart directly, as returning from the camera would, which makes the album load
        // again.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(album);
        // Fifteen shown means the reload reached the page holding the oldest photos once more.
        waitFor("all 15", () -> shown(ordinary, loading) == 15);
    }
}
