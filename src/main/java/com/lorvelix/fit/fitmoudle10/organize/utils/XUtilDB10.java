/*
 * A singleton subclass of XUtilDB that runs a SQL string through the inherited db handle and
 * returns all rows as DbModel objects.
 */
package com.lorvelix.fit.fitmoudle10.organize.utils;

import com.lorvelix.fit.common.utils.XUtilDB;

import java.util.List;

import org.xutils.db.sqlite.SqlInfo;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class XUtilDB10 extends XUtilDB {

    private static XUtilDB10 instance;

    /**
     * Synchronized, so concurrent first calls still share one instance.
     */
    public static synchronized XUtilDB10 getInstance() {
        if (instance == null) {
            instance = new XUtilDB10();
        }
        return instance;
    }

    public List<DbModel> findDbModelAll(String sql) throws DbException {
        // The SQL text is passed with no bound arguments, and failures surface as DbException.
        SqlInfo sqlInfo = new SqlInfo(sql);
        return db.findDbModelAll(sqlInfo);
    }
}
