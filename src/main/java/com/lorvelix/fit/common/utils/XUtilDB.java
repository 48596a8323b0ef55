/*
 * A process-wide wrapper around an xUtils DbManager. The constructor calls createDb to open the
 * database and register an upgrade step. Most query and write helpers swallow exceptions and
 * return null, 0 or the unchanged object. setActionDb copies an SQLite file from the classpath
 * assets to disk and reads every ActionAudioTable row. It then replaces all stored
 * ActionAudioModel rows with them. The static isActionAudio flag, set by the upgrade listener,
 * decides whether that import is repeated.
 */
package com.lorvelix.fit.common.utils;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvelix.fit.common.constant.DBConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionAudioModel;
import com.lorvelix.fit.common.model.BaseDBModel;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.version.VersionUpdateCheck;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class XUtilDB {

    private static XUtilDB instance;
    protected DbManager db;
    private static int isActionAudio;                       //0: 已导入本地数据    1: DB升级    2: DB降级
    private DbManager.DaoConfig daoConfig;

    /**
     * Lazily creates the shared instance; synchronized so concurrent first calls build one.
     */
    public static synchronized XUtilDB getInstance() {
        if (instance == null) {
            instance = new XUtilDB();
        }
        return instance;
    }

    public XUtilDB() {
        createDb(DBConstant.DBBASENAME, DBConstant.NORMALVERSION, new FitInterfaceUtils.UpdateXUtilsDbListListener() {
            @Override
            public boolean updateXUtilsDb(DbManager db, int oldVersion, int newVersion) {
                try {
                    // Adds the column for stores older than version 3; a DbException is printed
                    // and the upgrade continues. createDb ignores the returned boolean.
                    if (oldVersion < 3) {
                        db.addColumn(PersonalCoachModel.class, "linkComment");
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Returns null on DbException, so callers must null-check.
     */
    public Selector getDBSelector(Class<?> cls) {
        try {
            return db.selector(cls);
        } catch (DbException e) {
            return null;
        }
    }

    /**
     * Returns null if the query throws.
     */
    public List selectInfo(Class<?> cls) {
        List list = null;
        try {
            list = db.selector(cls).findAll();
        } catch (Exception e) {
        }
        return list;
    }

    public List selectInfo(Selector selector) {
        List list = null;
        try {
            list = selector.findAll();
        } catch (Exception e) {
        }
        return list;
    }

    /**
     * Returns 0 on failure, the same as an empty result.
     */
    public long getCount(Selector selector) {
        long count = 0;
        try {
            count = selector.count();
        } catch (Exception e) {
        }
        return count;
    }

    public Object getFrist(Selector selector) {
        // Stays the boxed Integer 0 if findFirst throws, so callers should check the type before
        // casting.
        Object object = 0;
        try {
            object = selector.findFirst();
        } catch (Exception e) {
        }
        return object;
    }

    public void addInfo(Object obj) {
        // Re-fetches the manager for daoConfig before each single save.
        db = x.getDb(daoConfig);
        try {
            db.save(obj);
        } catch (Exception e) {
        }
    }

    public int addInfoId(BaseDBModel obj) {
        db = x.getDb(daoConfig);
        try {
            // saveBindingId writes the generated key into obj.id; on failure the id the object
            // already held is returned.
            db.saveBindingId(obj);
            return obj.id;
        } catch (Exception e) {
            return obj.id;
        }
    }

    /**
     * A null list is ignored; this overload uses the current manager without re-fetching it.
     */
    public void addInfo(List objList) {
        if (objList == null) return;
        try {
            db.save(objList);
        } catch (Exception e) {
        }
    }

    public void updateInfo(Class<?> cls, WhereBuilder whereBuilder, KeyValue... nameValuePairs) {
        try {
            db.update(cls, whereBuilder, nameValuePairs);
        } catch (Exception e) {
        }
    }

    public void deletInfo(Class<?> cls) {
        try {
            db.delete(cls);
        } catch (Exception e) {
        }
    }

    public void deletInfo(Class<?> cls, WhereBuilder whereBuilder) {
        try {
            db.delete(cls, whereBuilder);
        } catch (Exception e) {
        }
    }

    public void setActionDb() {
        File file = new File(VersionUpdateCheck.ACTIONDB);
        //已导入过本地数据且文件存在时不再重复导入
        if (isActionAudio != 1 && isActionAudio == 0 &&
                file.exists()) {
            return;
        }
        // Reset so later calls in this process skip while the file exists.
        isActionAudio = 0;
        // openDatabase returns null on any failure, and then nothing is imported.
        SQLiteDatabase sdb = openDatabase();
        if (sdb == null) {
            return;
        }
        try {
            saveActionAudioDataList(sdb);
        } finally {
            sdb.close();
        }
    }

    private SQLiteDatabase openDatabase() {
        SQLiteDatabase sdb = null;
        try {
            String path = VersionUpdateCheck.ACTIONDBFILENAME;

            String assetPath = VersionUpdateCheck.ACTIONDB;

            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();//创建文件夹
            }

            File outFile = new File(assetPath);

            InputStream is;
            if (!outFile.exists()) {
                try {
                    outFile.createNewFile();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            is = getClass().getResourceAsStream("/assets/" + DBConstant.ACTIONDBNAME);
            // Overwrites any previous copy in 8192-byte chunks. If the resource is absent, is is
            // null and the read throws; the outer catch then yields null.
            FileOutputStream fos = new FileOutputStream(assetPath);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();

            sdb = SQLiteDatabase.openOrCreateDatabase(assetPath, null);
            return sdb;

        } catch (Exception e) {

        }
        return sdb;
    }

    /**
     * Reads the actionID and fileName columns of every row. It then deletes all stored
     * ActionAudioModel rows before saving the list, so the table is replaced, not merged.
     */
    private void saveActionAudioDataList(SQLiteDatabase sdb) {
        Cursor cursor = sdb.query("ActionAudioTable",
                null, null, null, null, null, null);
        List<ActionAudioModel> dataList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                ActionAudioModel actionAudioModel = new ActionAudioModel();
                actionAudioModel.actionID = cursor.getString(cursor.getColumnIndex("actionID"));
                actionAudioModel.fileName = cursor.getString(cursor.getColumnIndex("fileName"));
                dataList.add(actionAudioModel);
            }
        } finally {
            cursor.close();
        }
        deletInfo(ActionAudioModel.class);
        addInfo(dataList);
    }

    private File getFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
            file = new File(path);
        }
        return file;
    }

    /***
     * 创建DB，并处理DB表升级
     */
    private void createDb(String dbName, int dbVersion, final FitInterfaceUtils.UpdateXUtilsDbListListener listener) {
        // Points xUtils at the directory from getFile, with the given name and version.
        // Write-ahead logging is enabled on each open.
        daoConfig = new DbManager.DaoConfig()
                .setDbDir(getFile(VersionUpdateCheck.NEW_APP_DB_PATH))
                .setDbName(dbName)
                .setDbVersion(dbVersion)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                        // Upgrading from 2 to 3 sets the flag to 1; a lower new version sets 2.
                        isActionAudio = (newVersion > oldVersion) ? 1 : 2;
                        listener.updateXUtilsDb(db, oldVersion, newVersion);
                    }
                });
        // Opening here runs the upgrade listener when versions differ, so isActionAudio is set
        // before any setActionDb call.
        db = x.getDb(daoConfig);
    }
}
