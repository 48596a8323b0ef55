/*
 * Reformer with the same two fields as CoachInfoData, by name and type: coach details plus a coach
 * list, so values can be copied across field by field.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.CoachInfoModel;
import com.lorvelix.fit.common.model.CoachItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCoachInfoReformer extends BaseReformer implements Serializable {

    /**
     * 教练信息
     */
    public CoachInfoModel coachEntity;
    /**
     * 教练列表
     */
    public ArrayList<CoachItemModel> coachList;
}
