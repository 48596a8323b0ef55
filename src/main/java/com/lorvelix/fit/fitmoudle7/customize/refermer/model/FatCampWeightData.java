/*
 * Wraps one FatCampWeightModel as the weight payload of a BaseData response.
 */
package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

public class FatCampWeightData extends BaseData {

    public FatCampWeightModel weightEntity;
}
