/*
 * Stores and reads per-user cache records for downloaded videos in the local database through the
 * MasterDBUtils singleton. Every query and delete is scoped to the current user's id from
 * BaseApplication.userModel together with a sectionId, so that user model must be set before any
 * call. Database failures are logged and become null results or no-ops. Removing the video files
 * themselves is left to MasterCacheManager.
 */
package com.lorvelix.fit.common.utils.masterCache;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.List;

import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class MasterCacheDBManager {
    private MasterDBUtils masterDBUtils;

    private static MasterCacheDBManager instance;

    public static MasterCacheDBManager getIntance() {
        if (instance == null) {
            instance = new MasterCacheDBManager();
        }
        return instance;
    }

    private MasterCacheDBManager() {
        this.masterDBUtils = MasterDBUtils.getInstance();
    }

    public void add(MasterCacheModel cacheDBModel) {
        try {
            // Inserts only when no row exists for this sectionId and user, so adding the same
            // section twice still leaves one record.
            if (masterDBUtils.getDBSelector(MasterCacheModel.class).where("sectionId", "=", cacheDBModel.sectionId).
                    and("userId", "=", BaseApplication.userModel.userId).findFirst() == null) {
                masterDBUtils.addInfo(cacheDBModel);
            }
        } catch (DbException e) {
            LogUtils.e(e);
        }
    }

    public MasterCacheModel selectCache(String sectionId) {
        try {
            return (MasterCacheModel) masterDBUtils.getDBSelector(MasterCacheModel.class).
                    where("sectionId", "=", sectionId).and("userId", "=", BaseApplication.userModel.userId).findFirst();
        } catch (DbException e) {
            LogUtils.e(e);
        }
        return null;
    }

    public List<MasterCacheModel> selectAll() {
        try {
            return masterDBUtils.getDBSelector(MasterCacheModel.class).
                    where("userId", "=", BaseApplication.userModel.userId).orderBy("id", true).findAll();
        } catch (DbException e) {
            LogUtils.e(e);
        }
        // Reached only after a DbException, so callers get null here rather than an empty list.
        return null;
    }

    public void delete(List<MasterCacheModel> cacheDBModels) {
        for (MasterCacheModel cacheModel : cacheDBModels) {
            delete(cacheModel);
        }
    }

    /**
     * Removes every row that matches this user and the model's sectionId; the model's other fields
     * play no part.
     */
    public void delete(final MasterCacheModel cacheDBModel) {
        masterDBUtils.deletInfo(MasterCacheModel.class, WhereBuilder.b("userId", "=", BaseApplication.userModel.userId)
                .and("sectionId", "=", cacheDBModel.sectionId));
    }
}
