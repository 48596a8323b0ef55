/*
 * Training reminder stored in noticeTable; only the time and the on/off flag are columns.
 */
package com.lorvelix.fit.common.model;

import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 训练提醒
 */

@Table(name = "noticeTable")
public class NoticeModel extends BaseDBModel {

    @Column(name = "noticeTime")
    public String noticeTime;
    @Column(name = "noticeOnOff")
    public String noticeOnOff;
    public String showListOff = "0";

    public ArrayList<NoticeWeekModel> weekList;
}
