/*
 * Reads and writes local daily weight rows through the XUtilDB singleton. Each read builds a fresh
 * WeightModel selector and returns 0, null or an empty list when none can be made; both writes
 * address a day by its recordDate string.
 */
package com.lorvelix.fit.minepresenter.commender;

import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.utils.XUtilDB;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.common.util.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地每日体重（weightModel 表，一天一行，日期 "yyyy-MM-dd"）
 */
public class WeightCommender {

    /**
     * 某天的行数；recordDate 为空时为全表行数
     */
    public long selectWeightCount(String recordDate) {
        Selector selector = XUtilDB.getInstance().getDBSelector(WeightModel.class);
        if (selector == null)
            return 0;
        // A null or empty date leaves the selector unfiltered, so the count covers every row.
        if (recordDate != null && !recordDate.isEmpty())
            selector.where("recordDate", "=", recordDate);
        return XUtilDB.getInstance().getCount(selector);
    }

    /**
     * 最近一天的记录，没有时为 null
     */
    public WeightModel getFristWeigtDateString() {
        Selector selector = XUtilDB.getInstance().getDBSelector(WeightModel.class);
        if (selector == null)
            return null;
        // true sorts descending; zero-padded "yyyy-MM-dd" strings sort in day order, so the first
        // row is the latest day.
        Object first = XUtilDB.getInstance().getFrist(selector.orderBy("recordDate", true));
        return first instanceof WeightModel ? (WeightModel) first : null;
    }

    /**
     * 全部记录，按日期从早到晚
     */
    @SuppressWarnings("unchecked")
    public List<WeightModel> getAllSelectWeight() {
        Selector selector = XUtilDB.getInstance().getDBSelector(WeightModel.class);
        if (selector == null)
            return new ArrayList<>();
        List<WeightModel> list = XUtilDB.getInstance().selectInfo(selector.orderBy("recordDate"));
        return list == null ? new ArrayList<WeightModel>() : list;
    }

    public void updateWeightToday(String recordDate, String weight) {
        // Updates weight on the rows whose recordDate matches; a day that has no row stays
        // unwritten.
        XUtilDB.getInstance().updateInfo(WeightModel.class, WhereBuilder.b("recordDate", "=", recordDate), new KeyValue("weight", weight));
    }

    /**
     * Inserts without checking for that day's row; selectWeightCount(recordDate) tells whether to
     * update instead.
     */
    public void addWeightToday(String recordDate, String weight) {
        WeightModel model = new WeightModel();
        model.recordDate = recordDate;
        model.weight = weight;
        XUtilDB.getInstance().addInfo(model);
    }
}
