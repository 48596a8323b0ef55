/*
 * Holds past test results as PhyResultData entries, in a field with the same name and type as
 * PhyHisReformer's list.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/** getPhyHistory answer. */
public class PhyHisData extends BaseData {
    public ArrayList<PhyResultData> lstPhyRes;
}
