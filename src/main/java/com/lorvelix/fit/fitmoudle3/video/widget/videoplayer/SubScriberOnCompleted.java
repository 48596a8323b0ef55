/*
 * Base for RxJava subscribers that act only on completion: subclasses write onCompleted, errors
 * are only logged, and emitted items are ignored.
 */
package com.lorvelix.fit.fitmoudle3.video.widget.videoplayer;

import com.lorvelix.fit.common.utils.LogUtils;

import rx.Subscriber;

/**
 * 只关心完成的订阅：播放器的每个阶段完成时回调onCompleted
 */
public abstract class SubScriberOnCompleted extends Subscriber<Object> {

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
    }

    @Override
    public void onNext(Object o) {
    }
}
