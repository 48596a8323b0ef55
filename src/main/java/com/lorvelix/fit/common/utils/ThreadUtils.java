/*
 * Runs a callback either on the Android main thread or on Rx's I/O pool, by emitting it through
 * Observable.just and observing on the target scheduler.
 */
package com.lorvelix.fit.common.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description  线程间转换工具类
 */
public class ThreadUtils {

    /**
     * Even when called on the main thread, runBack is posted and runs after the current work, not
     * inline.
     */
    public static void runOnUIThread(ThreadTask test) {
        Observable
                .just(test)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ThreadTask>() {
                    @Override
                    public void call(ThreadTask test) {
                        test.runBack();
                    }
                });
    }

    public static void runOnIOThread(ThreadTask test) {
        Observable
                .just(test)
                .observeOn(Schedulers.io())
                .subscribe(new Action1<ThreadTask>() {
                    @Override
                    public void call(ThreadTask test) {
                        test.runBack();
                    }
                });
    }

    public interface ThreadTask {
        void runBack();
    }
}
