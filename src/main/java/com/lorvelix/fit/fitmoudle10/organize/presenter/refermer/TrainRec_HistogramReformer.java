/*
 * Holds histogram bars as HistongramEntity items plus longestTrainData; selectPosition starts at
 * -1, which is not a valid list index.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRec_HistogramReformer extends BaseReformer implements Serializable
{
    public ArrayList<TrainRecordAllEntity.HistongramEntity> lstTrainSection;
    public int selectPosition =-1;
    public String longestTrainData;
}
