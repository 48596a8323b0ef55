/*
 * Reads and writes WeightModel2 rows through one shared XUtilDB10, always scoped to the current
 * BaseApplication.userModel.userId. A row is keyed by recordDate, girthType and userId: girthType
 * "0" is body weight, "7" is body fat, and the surround methods take any type. The add methods
 * insert when no row exists for the key and otherwise update only the weight column, posting an
 * EventBus add or update event either way. The month and year views aggregate with raw SQL grouped
 * by month or quarter. For weight, resetDBWeight first strips any "±" part from stored values so
 * AVG can read them, and initDBWeight writes the original strings back afterwards.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.commender;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.AddBodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.AddWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.UpdateBodyFastEvent;
import com.lorvelix.fit.fitmoudle10.organize.eventbus.UpdateWeightEvent;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.utils.XUtilDB10;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.util.KeyValue;
import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

public class WeightCommender {
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static WeightCommender ourInstance;
    private XUtilDB10 xdb;

    private WeightCommender() {
        if (xdb == null) {
            xdb = XUtilDB10.getInstance();
        }
    }

    public static WeightCommender getInstance() {
        if (ourInstance == null) {
            ourInstance = new WeightCommender();
        }
        return ourInstance;
    }

    /**
     * Weight lookup for one recordDate: the girthType "0" row, or null when none exists or the
     * query fails.
     */
    public WeightModel2 selectWeight(String recordDate) {
        return selectSurround(recordDate, "0");
    }

    public WeightModel2 selectNewestWeight() {
        try {
            // On any error this returns an empty model instead of null. The newest record is the
            // weight record (girthType "0") with the highest id.
            return (WeightModel2) xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .and("girthType", "=", "0")
                    .orderBy("id", true)
                    .findFirst();
        } catch (Exception e) {
            return new WeightModel2();
        }
    }

    /**
     * Newest row of the given girth type by record date (year, then month, then day, all
     * descending), or an empty model on any error.
     */
    public WeightModel2 selectNewestSurround(String Type) {
        try {
            return (WeightModel2) xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .and("girthType", "=", Type)
                    .orderBy("year", true)
                    .orderBy("month", true)
                    .orderBy("date", true)
                    .findFirst();
        } catch (Exception e) {
            return new WeightModel2();
        }
    }

    /**
     * All weight rows of one month for the user; null, not an empty list, on a database error.
     */
    public List<WeightModel2> selectWeight(int year, int month) {
        try {
            return xdb.getDBSelector(WeightModel2.class)
                    .where("year", "=", year)
                    .and("month", "=", month)
                    .and("girthType", "=", "0")
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findAll();
        } catch (DbException e) {
            return null;
        }
    }

    public List<WeightModel2> selectBodyFat(int year, int month) {
        try {
            return xdb.getDBSelector(WeightModel2.class)
                    .where("year", "=", year)
                    .and("month", "=", month)
                    .and("girthType", "=", "7")
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findAll();
        } catch (DbException e) {
            return null;
        }
    }

    /**
     * Used only by addBodyFast to choose between insert and update for body fat.
     */
    private WeightModel2 selectBodyFast(String recordDate) {
        try {
            return (WeightModel2) xdb.getDBSelector(WeightModel2.class)
                    .where("recordDate", "=", recordDate)
                    .and("girthType", "=", 7)
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findFirst();
        } catch (DbException e) {
            return null;
        }
    }

    /**
     * 根据 recordDate 搜索指定项目
     *
     * @param girthType  体围查询
     */
    public WeightModel2 selectSurround(String recordDate, String girthType) {
        try {
            return (WeightModel2) xdb.getDBSelector(WeightModel2.class)
                    .where("recordDate", "=", recordDate)
                    .and("girthType", "=", girthType)
                    .and("userId", "=", BaseApplication.userModel.userId)
                    .findFirst();
        } catch (DbException e) {
            return null;
        }
    }

    /**
     * 添加数据
     */
    public void addWeight(WeightModel2 mWeight) {
        // Existence is checked against the girthType "0" row for that date. An existing row only
        // gets its weight column replaced; other stored fields such as year and month stay as they
        // were.
        if (selectWeight(mWeight.recordDate) == null) {
            xdb.addInfo(mWeight);
            EventBus.getDefault().post(new AddWeightEvent(mWeight));
            LogUtils.d("WeightCommender->addWeight->添加数据:", mWeight.toString());
        } else {
            updateWeight(mWeight);
        }
    }

    /**
     * 添加数据
     */
    public void addBodyFast(WeightModel2 mWeight) {
        if (selectBodyFast(mWeight.recordDate) == null) {
            xdb.addInfo(mWeight);
            EventBus.getDefault().post(new AddBodyFastEvent(mWeight));
            LogUtils.d("WeightCommender->addWeight->添加数据:", mWeight.toString());
        } else {
            updateBodyFast(mWeight);
        }
    }

    /**
     * Same insert-or-update as addWeight, but keyed on the model's own girthType, and it still
     * posts weight events.
     */
    public void addSurround(WeightModel2 mWeight) {
        if (selectSurround(mWeight.recordDate, mWeight.girthType) == null) {
            xdb.addInfo(mWeight);
            EventBus.getDefault().post(new AddWeightEvent(mWeight));
            LogUtils.d("WeightCommender->addWeight->添加数据:", mWeight.toString());
        } else {
            updateWeight(mWeight);
        }
    }

    private void updateBodyFast(WeightModel2 mWeight) {
        xdb.updateInfo(WeightModel2.class, WhereBuilder.b("recordDate", "=", mWeight.recordDate)
                .and("girthType", "=", mWeight.girthType)
                .and("userId", "=", BaseApplication.userModel.userId), new KeyValue("weight", mWeight.weight));
        EventBus.getDefault().post(new UpdateBodyFastEvent(mWeight));
        LogUtils.d("WeightCommender->updateBodyFast->更新体脂:", mWeight.toString());
    }

    private void updateWeight(WeightModel2 mWeight) {
        xdb.updateInfo(WeightModel2.class, WhereBuilder.b("recordDate", "=", mWeight.recordDate)
                .and("girthType", "=", mWeight.girthType)
                .and("userId", "=", BaseApplication.userModel.userId), new KeyValue("weight", mWeight.weight));
        EventBus.getDefault().post(new UpdateWeightEvent(mWeight));
        LogUtils.d("WeightCommender->updateWeight->更新体重:", mWeight.toString());
    }

    /**
     * 获取所有数据数目
     */
    public long getAllCount() {
        // Counts every row of the user across all girth types, not only weights.
        Selector selector = xdb.getDBSelector(WeightModel2.class).where("userId", "=", BaseApplication.userModel.userId);
        long dataCount = xdb.getCount(selector);
        return dataCount;
    }

    /**
     * 获取日视图数据
     */
    public List<WeightModel2> getDateData(String strGirthType) {
        // Daily series of one girth type in ascending date order; on error it returns an empty
        // list, so callers can iterate without a null check.
        try {
            return xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .and("girthType", "=", strGirthType)
                    .orderBy("year")
                    .orderBy("month")
                    .orderBy("date")
                    .findAll();
        } catch (DbException e) {
            return new ArrayList<>();
        }
    }

    /**
     * 获取月视图视图数据
     */
    public List<WeightModel2> getMonthData() {
        // The one-element array lets the anonymous listener hand resetDBWeight's flag back, since
        // an anonymous class can only capture effectively final locals.
        final boolean[] onUpdateFlgList = new boolean[1];
        List<WeightModel2> mdList = resetDBWeight(new OnUpdateLoopListener() {
            @Override
            public void onUpdateLoop(boolean onUpdateFlg) {
                onUpdateFlgList[0] = onUpdateFlg;
            }
        });

        // Rows are grouped per calendar month, and AVG of the cleaned weights is rounded to one
        // decimal; 60.2 and 60.6 in one month yield 60.4. The other selected columns come from one
        // row of each group, as SQLite allows for bare columns.
        List<WeightModel2> list = getDataByMonth("select recordDate, girthType, date, month, year, ROUND(AVG(weight), 1) as weight, quarter from weightModel2 where girthType='0' and userId='"
                + BaseApplication.userModel.userId + "' group by month, year order by year,month,date", 0);

        // Restores the original "±" strings only if resetDBWeight changed something, leaving the
        // table as it was before the query.
        if (onUpdateFlgList[0]) {
            initDBWeight(mdList);
        }
        return list;
    }

    /**
     * 获取月视图体脂数据
     */
    public List<WeightModel2> getBodyFastMonthData() {
        // Unlike the weight view, no AVG is applied, so each month's weight is taken from a single
        // row of the group.
        List<WeightModel2> list = getDataByMonth("select recordDate, girthType, date, month, year, weight, quarter from weightModel2 where girthType='7' and userId='"
                + BaseApplication.userModel.userId + "' group by month, year order by year,month,date", 1);
        return list;
    }


    /**
     * 获取年视图数据
     */
    public List<WeightModel2> getYearData() {
        final boolean[] onUpdateFlgList = new boolean[1];
        List<WeightModel2> mdList = resetDBWeight(new OnUpdateLoopListener() {
            @Override
            public void onUpdateLoop(boolean onUpdateFlg) {
                onUpdateFlgList[0] = onUpdateFlg;
            }
        });

        // Grouped by quarter and year, so the year view has at most four points per year.
        List<WeightModel2> list = getDataByMonth("select recordDate, girthType, date, month, year, ROUND(AVG(weight), 1) as weight, quarter from weightModel2 where girthType='0' and userId='"
                + BaseApplication.userModel.userId + "' group by quarter, year order by year,month,date", 0);

        if (onUpdateFlgList[0]) {
            initDBWeight(mdList);
        }

        return list;
    }

    /**
     * 获取年视图体脂数据
     */
    public List<WeightModel2> getBodyFastYearData() {
        List<WeightModel2> list = getDataByMonth("select recordDate, girthType, date, month, year, ROUND(AVG(weight), 1) as weight, quarter from weightModel2 where girthType='7' and userId='"
                + BaseApplication.userModel.userId + "' group by quarter, year order by year,month,date", 1);
        return list;
    }

    /**
     * @param type 0为体重 1为体脂
     */
    private List<WeightModel2> getDataByMonth(String sql, int type) {
        // Runs raw SQL and maps each result row through WeightModel2.setData; any failure,
        // including one bad row, yields an empty list rather than a partial one.
        try {
            List<DbModel> tmpList = xdb.findDbModelAll(sql);
            List<WeightModel2> tmpWList = new ArrayList<>();
            for (DbModel dm : tmpList) {
                WeightModel2 tmpW = new WeightModel2();
                tmpW.setData(dm, type);
                tmpWList.add(tmpW);
            }
            return tmpWList;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * 获取所有数据
     */
    public List<WeightModel2> getAllData() {
        // All rows of every girth type in ascending date order; null on error, unlike getDateData.
        try {
            return xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .orderBy("year")
                    .orderBy("month")
                    .orderBy("date")
                    .findAll();
        } catch (DbException e) {
            return null;
        }
    }

    /**
     * 获取最早的数据
     */
    public WeightModel2 getEarliestData() {
        // First row in ascending year, month and date order across all girth types, or null on a
        // database error.
        try {
            return (WeightModel2) xdb.getDBSelector(WeightModel2.class)
                    .where("userId", "=", BaseApplication.userModel.userId)
                    .orderBy("year")
                    .orderBy("month")
                    .orderBy("date")
                    .findFirst();
        } catch (DbException e) {
            return null;
        }
    }

    /**
     * 重置数据库
     */
    private List<WeightModel2> resetDBWeight(OnUpdateLoopListener onUpdateLoopListener) {

        // Reads every weight row, and for each value containing "±" writes back only the text
        // before it, so "60.5±0.3" becomes "60.5" and the following AVG query works on plain
        // numbers. The returned models keep the original strings for initDBWeight to restore.
        List<WeightModel2> all = getDataByMonth("select recordDate, girthType, date, month, year, weight, quarter from weightModel2 where girthType='0' and userId='"
                + BaseApplication.userModel.userId + "'  order by year,month,date", 0);
        boolean isUpdate = false;
        for (WeightModel2 model : all) {
            if (!StringUtils.isNull(model.weight) && model.weight.contains("±")) {
                isUpdate = true;
                WeightModel2 mWeight = new WeightModel2();
                mWeight.recordDate = model.recordDate;
                mWeight.girthType = model.girthType;
                mWeight.weight = model.weight.split("±")[0];
                updateAction(mWeight);
            }
        }

        // Reports whether any row was rewritten, so the caller knows whether a restore is needed.
        if (onUpdateLoopListener != null) {
            onUpdateLoopListener.onUpdateLoop(isUpdate);
        }
        return all;
    }

    /**
     * Writes the original "±" values from the snapshot back to their rows; rows without "±" were
     * never changed and are skipped.
     */
    private void initDBWeight(List<WeightModel2> all) {
        for (WeightModel2 model : all) {
            if (!StringUtils.isNull(model.weight) && model.weight.contains("±")) {
                WeightModel2 mWeight = new WeightModel2();
                mWeight.recordDate = model.recordDate;
                mWeight.girthType = model.girthType;
                mWeight.weight = model.weight;
                updateAction(mWeight);
            }
        }
    }

    /**
     * Replaces only the weight column of the row that matches recordDate, girthType and the
     * current user.
     */
    private void updateAction(WeightModel2 mWeight) {
        xdb.updateInfo(WeightModel2.class, WhereBuilder.b("recordDate", "=", mWeight.recordDate)
                .and("girthType", "=", mWeight.girthType)
                .and("userId", "=", BaseApplication.userModel.userId), new KeyValue("weight", mWeight.weight));
    }

    /**
     * Callback through which resetDBWeight reports whether it rewrote any row.
     */
    interface OnUpdateLoopListener {
        void onUpdateLoop(boolean isUpdate);
    }
}
