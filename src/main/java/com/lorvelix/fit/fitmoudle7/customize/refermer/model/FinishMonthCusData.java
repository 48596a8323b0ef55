/*
 * Holds three strings, hasTryVip, isVip and vipEndComment, read from a server answer as BaseData.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

public class FinishMonthCusData extends BaseData {
    public String hasTryVip;
    public String isVip;
    public String vipEndComment;
}
