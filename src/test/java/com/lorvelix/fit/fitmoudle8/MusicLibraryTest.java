/*
 * Tests the music library under Robolectric against a per-class FitServer: the category list, one
 * category's pieces, the local list of downloaded music, and the download itself. Downloaded music
 * is stored as files in VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME, and before every test signIn
 * deletes that folder so each test starts with no music. The first test walks from categories to
 * details to the empty local list, tries a download offline and then on mobile data, checks the
 * saved file and reopens the category to see the downloaded mark. The second test seeds two files
 * directly and checks that the local list shows both. asOnAPhone passes each details intent
 * through a Parcel first.
 */
package com.lorvelix.fit.fitmoudle8;

import static com.lorvelix.fit.fitmoudle8.ActionLibraryTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.Screens;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.fitmoudle8.activity.FitLocalMusicActivity;
import com.lorvelix.fit.fitmoudle8.activity.FitMusicClassifyDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.FitMusicLibraryActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import server.FitServer;

/** Job 20: the music library, a category's music and the downloaded music, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {
    @Rule
    public Screens screens = new Screens();

    /**
     * Static and shared by both tests; it is started and stopped around the class.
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
        VersionUpdateCheck.HOST_ADDRESS = server.url();
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userId", "u20");
        server.users.put("u20", user);
        BaseApplication.userModel = new UserModel();
        BaseApplication.userModel.userId = "u20";
        BaseApplication.userModel.isVip = "0";
        // this user has no music yet: a course an earlier test downloaded left its music in the folder
        FileUtils.deleteDir(new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME));
    }

    @Test
    public void categoriesThenTheirMusicThenDownloads() throws Exception {
        // opened as 训练音乐 opens it, with the names of the music downloaded so far: none yet
        Intent fromSettings = new Intent().putStringArrayListExtra("download.music.list", new ArrayList<>());
        // The library screen reads its downloaded-names list from this extra, empty here.
        FitMusicLibraryActivity library = screens.open(FitMusicLibraryActivity.class, fromSettings);
        ViewGroup categories = library.findViewById(R.id.category_layout);
        // The categories arrive from the server as two child views in this layout.
        waitFor(() -> categories.getChildCount() == 2);
        assertEquals("跑步", ((TextView) categories.getChildAt(0).findViewById(R.id.category_name)).getText().toString());

        // Tapping a category starts the details screen with the category's id, "61" for the first
        // one.
        categories.getChildAt(0).performClick();
        Intent detailsIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FitMusicClassifyDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        assertEquals("61", detailsIntent.getStringExtra("categoryId"));
        // Routed through asOnAPhone, so the details screen gets a parcelled copy of the extras,
        // not the intent the library built.
        FitMusicClassifyDetailsActivity details = screens.open(FitMusicClassifyDetailsActivity.class, asOnAPhone(detailsIntent));
        ViewGroup music = details.findViewById(R.id.view_layout);
        // Each piece becomes one child view once the server's list arrives.
        waitFor(() -> music.getChildCount() == 2);
        assertEquals("晨跑", ((TextView) music.getChildAt(0).findViewById(R.id.music_name)).getText().toString());
        // a VIP piece offers VIP to a user who isn't one
        assertEquals(View.GONE, music.getChildAt(0).findViewById(R.id.open_vip_btn).getVisibility());
        assertEquals(View.VISIBLE, music.getChildAt(1).findViewById(R.id.open_vip_btn).getVisibility());

        // The local list is empty because signIn deleted the music folder.
        library.findViewById(R.id.local_music_layout).performClick();
        Intent localIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FitLocalMusicActivity.class.getName(), localIntent.getComponent().getClassName());
        FitLocalMusicActivity local = screens.open(FitLocalMusicActivity.class, localIntent);
        assertEquals(View.VISIBLE, local.findViewById(R.id.empty_view_layout).getVisibility());

        // with no network a download only says so
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline check.
        NetworkInfo mobile = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        music.getChildAt(0).findViewById(R.id.audition_music_icon).performClick();
        // Offline, the tap only shows the common_005 toast and opens no prompt.
        assertEquals(details.getString(R.string.common_005), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // Restored, so the next tap sees the mobile network again.
        shadowOf(connectivity).setActiveNetworkInfo(mobile);

        // 晨跑's download, asked for on mobile data, saves the served file, not an API reply
        music.getChildAt(0).findViewById(R.id.audition_music_icon).performClick();
        // On mobile data the download is confirmed first through an AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saved names carry the piece's name between "&" separators, as the files seeded in the
        // next test show, so this filter finds 晨跑's file.
        FilenameFilter morningRun = (dir, name) -> name.contains("&晨跑&");
        File folder = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
        // The wait ends once exactly one matching file exists; list() returns null if the folder
        // is missing.
        waitFor(() -> folder.list(morningRun) != null && folder.list(morningRun).length == 1);
        String saved = new String(Files.readAllBytes(folder.listFiles(morningRun)[0].toPath()), "UTF-8");
        // If the body began as an API reply, the test would fail and print the body as the
        // message.
        assertFalse(saved, saved.startsWith("{\"result\""));

        // opened again, the category shows 晨跑 as downloaded
        categories.getChildAt(0).performClick();
        FitMusicClassifyDetailsActivity again = screens.open(FitMusicClassifyDetailsActivity.class,
                asOnAPhone(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        ViewGroup musicAgain = again.findViewById(R.id.view_layout);
        waitFor(() -> musicAgain.getChildCount() == 2);
        ImageView mark = musicAgain.getChildAt(0).findViewById(R.id.audition_music_icon);
        // The downloaded piece shows the music_downloaded drawable in place of the download icon.
        assertEquals(R.mipmap.music_downloaded, shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void twoPiecesSavedInOneMillisecondAreListedOnceEach() throws Exception {
        // a course's download copies its pieces in one loop, so their names can start with the same time
        File folder = new File(VersionUpdateCheck.ALBUM_MUSIC_FILE_NAME);
        // signIn deleted the folder, so it has to be created before files are placed in it.
        folder.mkdirs();
        // Both names start with the same time, so a list keyed only on that prefix would show one
        // piece.
        new File(folder, "1765000000000&晨跑&61&1&morning_run.mp3").createNewFile();
        new File(folder, "1765000000000&夜跑&61&2&night_run.mp3").createNewFile();
        // Written before the screen opens, so the music setting already reads as on when it
        // starts.
        PreferencesTools.saveFloatValueToTable("tbl_volume_info", Constant.KEY_MUSIC_TOGGLE, Constant.MUSIC_ON);
        FitLocalMusicActivity local = screens.open(FitLocalMusicActivity.class, new Intent());
        ViewGroup pieces = local.findViewById(R.id.music_info_listview);
        waitFor(() -> pieces.getChildCount() > 0);
        // Only after the list has filled does the test require exactly two rows.
        assertEquals(2, pieces.getChildCount());
        // The toolbar title carries the count of files found.
        assertEquals("已下载的音乐(2)", String.valueOf(((androidx.appcompat.widget.Toolbar) local.findViewById(R.id.toolbar)).getTitle()));
    }

    /** A phone hands a started screen its own copy of the intent's extras. */
    private static Intent asOnAPhone(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; it has to be rewound before the
        // intent can be read back.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        // The copy was already read out of the parcel, so recycling it here does not affect the
        // returned intent.
        parcel.recycle();
        return copy;
    }
}
