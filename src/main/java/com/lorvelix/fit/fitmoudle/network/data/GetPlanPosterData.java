/*
 * Response model holding the list of share poster entries for a plan, added to the fields of
 * BaseData and marked Serializable.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.fitmoudle.network.model.SharePosterModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 获取方案分享海报数据model
 */
public class GetPlanPosterData extends BaseData implements Serializable {
    public ArrayList<SharePosterModel> lstMaterial; //海报数据集合
}
