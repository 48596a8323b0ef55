package com.lorvelix.fit.videopresenter.manager.cachemanager;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.CacheDBModel;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.XUtilDB;

/**
 * Per-user access to the cached videos in the CacheDBModel table. Every query filters on the
 * current user's id, so rows saved under another account on this device stay hidden.
 */
public class VideoCacheDBManager {
    private XUtilDB xUtilDB;

    private static VideoCacheDBManager instance;

    public static VideoCacheDBManager getIntance() {
        if (instance == null) {
            instance = new VideoCacheDBManager();
        }
        return instance;
    }

    private VideoCacheDBManager() {
        this.xUtilDB = XUtilDB.getInstance();
    }

    /**
     * Returns the cached video of this topic, or null when it is not cached or the query fails.
     */
    public CacheDBModel selectCache(String tpcId) {
        try {
            return (CacheDBModel) xUtilDB.getDBSelector(CacheDBModel.class).
                    where("tpcId", "=", tpcId).and("userId", "=", BaseApplication.userModel.userId).findFirst();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return null;
    }
}
