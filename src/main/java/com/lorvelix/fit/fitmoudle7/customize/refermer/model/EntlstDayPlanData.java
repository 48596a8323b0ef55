package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.model.EntdayPlanData;

/**
 * One course of a customized plan's day.
 */
public class EntlstDayPlanData extends EntdayPlanData {
}
