/*
 * Holds a coach's details and a list of coach items as public fields of a BaseData subclass, with
 * no logic of its own.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.CoachInfoModel;
import com.lorvelix.fit.common.model.CoachItemModel;

import java.util.ArrayList;

public class CoachInfoData extends BaseData {

    /**
     * 教练信息
     */
    public CoachInfoModel coachEntity;
    /**
     * 教练列表
     */
    public ArrayList<CoachItemModel> coachList;
}
