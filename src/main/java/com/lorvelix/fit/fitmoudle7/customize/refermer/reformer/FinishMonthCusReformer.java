/*
 * Reformer form of FinishMonthCusData, with the same three string fields.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;

public class FinishMonthCusReformer extends BaseReformer {
    public String hasTryVip;
    public String isVip;
    public String vipEndComment;
}
