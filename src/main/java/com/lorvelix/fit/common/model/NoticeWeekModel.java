/*
 * Weekday reminder stored in noticeWeekTable, holding the day and its on/off display flag.
 */
package com.lorvelix.fit.common.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 训练提醒
 */

@Table(name = "noticeWeekTable")
public class NoticeWeekModel extends BaseDBModel {

    @Column(name = "day")
    public String day;
    @Column(name = "showOnOff")
    public String showOnOff;
}
