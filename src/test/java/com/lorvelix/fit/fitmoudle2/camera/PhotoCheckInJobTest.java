/*
 * Follows a workout photo through the check-in pages. A gray JPEG written to the cache is the
 * photo; the watermark-and-filter editor gets it together with the course's data. The release page
 * then uploads it and records it among the user's train photos, which the album lists. A second
 * test opens the camera from the album, switches it to check-in photos, and picks a picture from
 * the phone's album, which hands the same path to the editor. Results are read from the Intents
 * the screens start, static fields they leave set, and the user map the server keeps.
 */
package com.lorvelix.fit.fitmoudle2.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.fitmoudle.network.data.CoursePhotoData;
import com.lorvelix.fit.fitmoudle10.organize.Fit10ServerTest;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.business.mine.activity.MineFitnessPhotoAlbumActivity;
import com.lorvelix.fit.fitmoudle2.camera.activity.CameraActivity;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessPicPubRelease;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.handler.CameraHandler;
import com.lorvelix.fit.fitmoudle2.camera.activity.WatermarkFilterEditActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.business.AppServerRule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 30, check-in: a photo after a workout gets a data watermark and a filter, then is published. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCheckInJobTest extends Fit10ServerTest {

    /**
     * Writes a 400×400 gray bitmap as a JPEG at quality 90 to shot.jpg in the app's cache and
     * returns its absolute path; each call overwrites the same file.
     */
    private static String photo() throws Exception {
        File file = new File(BaseApplication.appliContext.getCacheDir(), "shot.jpg");
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWatermarkedFilteredPhotoIsPublishedToTheAlbum() throws Exception {
        // The course data fills the watermarks; a continuousDays of "1" falls short of the two
        // days in a row that the streak watermark needs.
        CoursePhotoData course = new CoursePhotoData();
        course.strTrainName = "腹肌撕裂者";
        course.strTrainInfo = "第1天 12:30 300千卡";
        course.strMoveTime = "2026-12-17 08:00:00";
        course.punchDays = "5";
        course.continuousDays = "1";
        // as the preview's "next" starts it
        Intent edit = new Intent().putExtra("img.path", photo()).putExtra("course.info", course);
        WatermarkFilterEditActivity editor = start(WatermarkFilterEditActivity.class, edit);

        // six data watermarks; "连续打卡" needs two days in a row, so its slot is left out
        LinearLayout watermarks = editor.findViewById(R.id.watermark_linear);
        // Six watermarks less the streak one leave 5 children.
        assertEquals(5, watermarks.getChildCount());
        // Choosing a data watermark makes the watermark image visible.
        watermarks.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.watermark_img).getVisibility());

        LinearLayout filters = editor.findViewById(R.id.filter_linear);
        // The seventh filter (index 6) is picked through its inner layout, which carries the
        // click.
        filters.getChildAt(6).findViewById(R.id.filter_layout).performClick();
        TextView hint = editor.findViewById(R.id.filter_hint);
        // The filter's name appears in the hint once it is applied, so the test waits rather than
        // checking at once.
        waitFor("the filter", () -> "夜魅".equals(hint.getText().toString()));

        editor.findViewById(R.id.next_btn).performClick();
        // next_btn hands the edited picture on both by Intent and through the static strImgPath,
        // which must point at a non-empty file.
        Intent release = nextStarted();
        assertEquals(FitnessPicPubRelease.class.getName(), release.getComponent().getClassName());
        // The type "2" is carried on to publishing and comes back in the stored photo as olapInfo.
        assertEquals("2", release.getStringExtra("img.type"));
        assertTrue(new File(FitnessPicPubRelease.strImgPath).length() > 0);

        // published: the picture is uploaded to the image host, then sent with its type
        FitnessPicPubRelease publish = start(FitnessPicPubRelease.class, release);
        publish.findViewById(R.id.next_btn).performClick();
        // The release page closes on publishing, and the wait covers the upload and the send.
        waitFor("the published photo", publish::isFinishing);
        // The server records the published photo in the user map under trainPhotos.
        List<Map<String, String>> photos = (List<Map<String, String>>) user().get("trainPhotos");
        assertEquals(1, photos.size());
        Map<String, String> sent = photos.get(0);
        assertEquals("0", sent.get("photoType"));
        assertEquals("2", sent.get("olapInfo"));
        // The image URL points into the server's upload folder, showing that the picture reached
        // the image host before the record was sent.
        assertTrue(sent.get("imageURL").startsWith(server.url() + "/img/userupload/"));

        // and the album's check-in photos show it
        MineFitnessPhotoAlbumActivity album = start(MineFitnessPhotoAlbumActivity.class, new Intent());
        // The check-in photo page is reached through a private field read by reflection.
        View ordinary = (View) AppServerRule.field(album, "ordinaryPhotoView");
        RecyclerView months = ordinary.findViewById(R.id.recycler_view);
        waitFor("the album", () -> months.getAdapter() != null);
        layOut(ordinary);
        // The RecyclerView's first child, a month's GridView, is read after layOut(ordinary), and
        // it holds the one photo.
        assertEquals(1, ((GridView) months.getChildAt(0)).getCount());
    }

    @Test
    public void theTrainTabsCameraOpensOnBodyPhotosAndTakesOneFromTheAlbum() throws Exception {
        // the Train tab's 体态打卡 opens the album for the camera, on body photos
        start(MineFitnessPhotoAlbumActivity.class, new Intent().putExtra("is.open.camera", 0));
        // With is.open.camera set to 0, the album starts the camera straight away.
        Intent camera = nextStarted();
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        CameraActivity shooter = start(CameraActivity.class, camera);
        // The wait polls CameraHandler's instance until it holds a camera.
        waitFor("the camera", () -> CameraHandler.getInstance(null, null).getCamera() != null);
        // Body-photo mode shows the body status layout.
        assertEquals(View.VISIBLE, shooter.findViewById(R.id.body_status_layout).getVisibility());

        // over to check-in photos, one picked from the phone's album
        shooter.findViewById(R.id.view_click_right).performClick();
        // The switch to check-in photos shows when the album button's layout turns visible.
        waitFor("check-in photos", () -> shooter.findViewById(R.id.album_image_layout).getVisibility() == View.VISIBLE);
        shooter.findViewById(R.id.album_image).performClick();
        // The album button starts a pick for result, which Robolectric records instead of
        // launching.
        Intent pick = shadowOf(shooter).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        String path = photo();
        // Feeding back RESULT_OK with the file's Uri makes the camera open the editor with that
        // same path.
        shadowOf(shooter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        Intent edit = nextStarted();
        assertEquals(WatermarkFilterEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(path, edit.getStringExtra("img.path"));
        // The static bodyDirection is left at "-1" after the switch away from body photos.
        assertEquals("-1", FitnessPicPubRelease.bodyDirection);
    }
}
