package com.lorvelix.fit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.FitServer;

/**
 * Starts the program as a user would (README): the stand-in server, then the manifest's launcher
 * activity; the splash leads on to the main screen, whose tabs are opened one by one and printed.
 * A picture of the main screen goes to target/main-screen.png. Runs only when named:
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private static final String[] TAB_IDS = {"find_tab", "plan_tab", "train_tab", "my_tab"};

    @Test
    public void start() throws Exception {
        // the native graphics look their Java classes up once, on this thread (from a loader's
        // thread they are not found and the JVM aborts)
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        FitServer server = FitServer.start();
        try {
            VersionUpdateCheck.setHost(server.url());
            System.out.println("stand-in server at " + server.url());
            signIn();

            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
            Activity activity = start(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
            settle(Duration.ofSeconds(1));
            print(activity);

            // the splash counts down, then opens the next screen
            settle(Duration.ofSeconds(5));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                System.out.println("the splash did not lead on");
                return;
            }
            // the tabs' loading skeletons animate for ever: frames only as the clock moves on
            ShadowChoreographer.setPaused(true);
            Activity main = start(next);
            settle(Duration.ofSeconds(2));
            int tabs = 0;
            for (String tab : TAB_IDS) {
                View tabView = main.findViewById(main.getResources().getIdentifier(tab, "id", main.getPackageName()));
                if (tabView == null) continue;
                tabView.performClick();
                settle(Duration.ofSeconds(2));
                System.out.println("--- tab " + tab);
                print(main);
                tabs++;
            }
            if (tabs == 0) print(main);
            findTab(main);
            save(main, new File("target/main-screen.png"));
        } finally {
            server.stop();
        }
    }

    /** A returning user: registered on the server and signed in, as a previous start left it. */
    private static void signIn() {
        RequestModel model = new RequestModel();
        model.phoneNumber = "13800138000";
        model.password = "start01";
        model.userName = "Fit";
        model.userSex = "1";
        model.terrace = "8";
        boolean[] done = {false};
        new ApiImpl().userRegister(model, null).subscribe(r -> done[0] = true, e -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) settle(Duration.ofMillis(20));
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("=== " + type.getSimpleName());
        return activity;
    }

    /** Back to the Find tab, as the picture shows it. */
    private static void findTab(Activity main) {
        View find = main.findViewById(main.getResources().getIdentifier(TAB_IDS[0], "id", main.getPackageName()));
        if (find != null) {
            find.performClick();
            settle(Duration.ofSeconds(2));
        }
    }

    /**
     * Lets the answers of the stand-in server arrive and the clock run on in frame-sized steps, so
     * that what a late answer fills in is laid out too.
     */
    private static void settle(Duration time) {
        long end = System.currentTimeMillis() + Math.min(time.toMillis(), 3000);
        long steps = time.toMillis() / 20;
        for (long step = 0; step < steps || System.currentTimeMillis() < end; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step < steps ? 20 : 0));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println(String.join(" | ", texts));
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // what lies off screen to the side (the pager's other tabs) is not shown
                boolean offScreen = group.getWidth() > 0 && (child.getRight() <= group.getScrollX() || child.getLeft() >= group.getScrollX() + group.getWidth());
                if (!offScreen) collect(child, texts);
            }
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of the main screen: " + file.getAbsolutePath());
    }
}
