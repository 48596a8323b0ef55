/*
 * Adds the date of the last record, and one EntgetRecordData group per girth type, to the fields
 * BaseData carries.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

/** getWeight answer. */
public class GetWeightData extends BaseData {
    public String lastRecordDate;
    public ArrayList<EntgetRecordData> lstGetRecord;
}
