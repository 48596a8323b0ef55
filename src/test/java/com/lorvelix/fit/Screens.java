package com.lorvelix.fit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens a test opens, closed again after it: a screen left open would still hear EventBus
 * posts of later tests, and a late reply would lay it out again during the next test's set-up.
 */
public class Screens extends ExternalResource {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Starts a screen as its starter would, closed again after the test. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * A phone binds a declared service when the app asks; Robolectric hands over only the binders
     * it is given: here FileDownloader's download service, through which the app downloads.
     */
    @Override
    protected void before() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        // the service, in the app's process here, took the downloader's messages for itself: they go to the app's tasks
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }
}
