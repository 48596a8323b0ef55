/*
 * Wraps an xUtils DbManager for a database kept in the masterDb disk cache directory and offers
 * select, count, save, update and delete helpers for any annotated class. The constructor builds
 * the DaoConfig once and opens the database, and the helpers then work on the shared db field.
 * Most helpers swallow exceptions and fall back to null, zero or doing nothing, so a failed
 * operation usually goes unnoticed by the caller.
 */
package com.lorvelix.fit.common.utils.masterCache;

import com.lorvelix.fit.common.constant.DBConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.BaseDBModel;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MasterDBUtils {
    private static MasterDBUtils instance;
    protected DbManager db;
    private DbManager.DaoConfig daoConfig;
    private static int isActionAudio = 0;

    public static synchronized MasterDBUtils getInstance() {
        if (instance == null) {
            instance = new MasterDBUtils();
        }
        return instance;
    }

    public MasterDBUtils() {
        createDb(DBConstant.DBBASENAME, DBConstant.NORMALVERSION, new FitInterfaceUtils.UpdateXUtilsDbListListener() {
            @Override
            public boolean updateXUtilsDb(DbManager db, int oldVersion, int newVersion) {
                // Databases created before version 3 lack the linkComment column on
                // PersonalCoachModel, so it is added during the upgrade; a failure is only
                // printed.
                if (oldVersion < 3) {
                    try {
                        db.addColumn(PersonalCoachModel.class, "linkComment");
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    public Selector getDBSelector(Class cls) {
        try {
            return db.selector(cls);
        } catch (DbException e) {
            // Returns null when xUtils cannot build a selector, so callers that chain calls on the
            // result must expect null.
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public List selectInfo(Class cls) {
        List resultList = null;
        try {
            resultList = db.selector(cls).findAll();
        } catch (Exception e) {

        }
        return resultList;
    }

    public List selectInfo(Selector selector) {
        List resultList = null;
        try {
            resultList = selector.findAll();
        } catch (Exception e) {

        }
        return resultList;
    }

    public long getCount(Selector selector) {
        long count = 0;
        try {
            count = selector.count();
        } catch (Exception e) {

        }
        return count;
    }

    /**
     * Returns the first matching row, or the boxed 0 it starts with if the query throws, so the
     * result is not always a model or null.
     */
    public Object getFrist(Selector selector) {
        Object count = 0;
        try {
            count = selector.findFirst();
        } catch (Exception e) {

        }
        return count;
    }

    public void addInfo(Object obj) {
        // Fetches the DbManager again from daoConfig before saving; the list overload uses the db
        // field as it is.
        db = x.getDb(daoConfig);
        try {
            db.save(obj);
        } catch (Exception e) {

        }
    }

    public int addInfoId(BaseDBModel obj) {
        db = x.getDb(daoConfig);
        try {
            // saveBindingId writes the generated row id into obj, so the returned id is the new
            // key; if the save throws, obj.id keeps its earlier value.
            db.saveBindingId(obj);
        } catch (Exception e) {
        }
        return obj.id;
    }

    @SuppressWarnings("unchecked")
    public void addInfo(List objList) {
        if (objList == null) {
            return;
        }
        try {
            db.save(objList);
        } catch (Exception e) {

        }
    }

    public void updateInfo(Class cls, WhereBuilder whereBuilder, KeyValue... nameValuePairs) {
        try {
            db.update(cls, whereBuilder, nameValuePairs);
        } catch (Exception e) {

        }
    }

    public void deletInfo(Class cls) {
        try {
            db.delete(cls);
        } catch (Exception e) {

        }
    }

    public void deletInfo(Class cls, WhereBuilder whereBuilder) {
        try {
            db.delete(cls, whereBuilder);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private void createDb(String dbName, int dbVersion,
                          final FitInterfaceUtils.UpdateXUtilsDbListListener listener) {
        daoConfig = new DbManager.DaoConfig()
                .setDbDir(FileUtils.getDiskCacheDir("masterDb"))
                .setDbName(dbName)
                .setDbVersion(dbVersion)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // Write-ahead logging is switched on every time the database opens.
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        // Sets a static flag to 1 when the version went up and to 2 otherwise,
                        // then passes schema changes to the listener given to createDb.
                        if (newVersion > oldVersion) {
                            isActionAudio = 1;
                        } else {
                            isActionAudio = 2;
                        }
                        listener.updateXUtilsDb(db, oldVersion, newVersion);
                    }
                });
        db = x.getDb(daoConfig);
    }
	
}
