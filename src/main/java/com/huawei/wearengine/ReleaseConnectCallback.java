/*
 * Clears a holder's binder proxy when the service connection is released, reaching the holder only
 * through a weak reference so this callback does not keep it alive.
 */
package com.huawei.wearengine;

import com.huawei.wearengine.common.LogUtil;

import java.lang.ref.WeakReference;

/**
 * 释放ServiceConnector 回调
 *
 */
public class ReleaseConnectCallback<T extends BinderProxyHolder> implements ServiceConnector.ReleaseCallback {

    private WeakReference<T> mWeakReference;

    public ReleaseConnectCallback(WeakReference<T> weakReference) {
        this.mWeakReference = weakReference;
    }

    @Override
    public void onReleaseConnection() {
        if (mWeakReference == null) {
            LogUtil.error("WearEngineReleaseConnectCallback", "onReleaseConnection mWeakReference is null");
            return;
        }
        // The holder may already have been garbage collected; then get returns null and there is
        // nothing to clear.
        T holder = mWeakReference.get();
        if (holder != null) {
            holder.clearBinderProxy();
        }

    }
}
