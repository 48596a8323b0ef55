package com.lorvelix.fit.fitmoudle7.customize.refermer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.FatCampWeightModel;

import java.io.Serializable;

public class FatCampWeightRecordReformer extends BaseReformer implements Serializable {


    /**
     * From the notes: todayWeight 82.5 and cumulative 1.5. A compareLastWeight of -5 means 5 lost
     * since the last record.
     */
    public FatCampWeightModel weightEntity;
//    weightEntity	Y	Object	体重控制信息
//    todayWeight	Y	String	当日体重	82.5
//    cumulative	Y	String	累积减重	1.5
//    compareLastWeight	Y	String	较上次体重 及 较上次是否减重符号(eg.减:-1.5;加:1)	-5
//    weightList	Y	Object	体重列表数组
//            weight	Y	String	体重数值	62
//    weightChange	Y	String	体重变化趋势(减:-;加:+)	-0.5
//    date	Y	String	日期-当天（当天）

}
