package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.model.BaseDBModel;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.table.DbModel;

/**
 * One body record in the weightModel2 table. girthType "0" is weight, "7" body fat, others are
 * girths. year, month, date and quarter are split from recordDate by setDMY, so records can be
 * grouped by month or quarter.
 */
@Table(name = "weightModel2")
public class WeightModel2 extends BaseDBModel implements Serializable
{
    private static final long serialVersionUID = 1L;
    @Column(name = "recordDate")
    public String recordDate;       // "yyyy-MM-dd"
    @Column(name = "girthType")
    public String girthType;
    @Column(name = "weight")
    public String weight;           // 体重可带"±"及体脂JSON
    @Column(name = "year")
    public int year;
    @Column(name = "month")
    public int month;
    @Column(name = "date")
    public int date;
    @Column(name = "quarter")
    public int quarter;

    public String strBodyFatJson;

    /**
     * Sets year, month, date and quarter from a "yyyy-MM-dd" date; 2024-05-09 gives quarter 2.
     * An unreadable date leaves them unchanged.
     */
    public void setDMY(String recordDate)
    {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", new Locale("zh", "CN")).parse(recordDate));
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            date = calendar.get(Calendar.DAY_OF_MONTH);
            quarter = (month - 1) / 3 + 1;
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Reads a row of a query over weightModel2 that selects recordDate, girthType, date, month,
     * year, weight and quarter.
     *
     * @param type 0为体重 1为体脂; a body fat row also keeps its weight text in strBodyFatJson
     */
    public void setData(DbModel dm, int type)
    {
        recordDate = dm.getString("recordDate");
        girthType = dm.getString("girthType");
        weight = dm.getString("weight");
        year = dm.getInt("year");
        month = dm.getInt("month");
        date = dm.getInt("date");
        quarter = dm.getInt("quarter");
        if (type == 1) {
            strBodyFatJson = weight;
        }
    }
}
