/*
 * Builds histogram bars from a training-section response and marks the bar that matches a preset
 * key. The key is given at construction; the String overload parses JSON into TrainRecordData and
 * delegates to the BaseData overload. That overload copies each section into a HistongramEntity.
 * It sets isshow to STR_1 and records selectPosition for a bar whose moveTime equals the key, and
 * STR_0 for every other bar.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordAllEntity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.TrainRecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.TrainRec_HistogramReformer;

import java.util.ArrayList;

public class GetTrainSectionReformerImpl implements ReformerInterface {

    /**
     * Compared with each section's moveTime to pick the highlighted bar. A null key highlights
     * nothing.
     */
    private String index_month_date;

    public GetTrainSectionReformerImpl(String index){
        this.index_month_date = index;
    }

    @Override
    public BaseReformer dataToReformer(String strKey, String result, boolean isFirstLoad) {
        TrainRecordData trainRecordData = FitGsonFactory.create().fromJson(result, TrainRecordData.class);
        return dataToReformer(strKey, trainRecordData, isFirstLoad);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData result, boolean isFirstLoad) {

        // lstTrainSection is read without a check and must be non-null whenever result is
        // non-null.
        if(null == result){
            return null;
        }

        TrainRec_HistogramReformer trainHistogram_baseReformer = new TrainRec_HistogramReformer();
        TrainRecordData histogramData = (TrainRecordData)result;

        trainHistogram_baseReformer.longestTrainData = histogramData.longestTrainData;
        trainHistogram_baseReformer.lstTrainSection = new ArrayList<TrainRecordAllEntity.HistongramEntity>();

        TrainRecordAllEntity.HistongramEntity histongramEntity;
        for (int i = 0; i < histogramData.lstTrainSection.size(); i++){
            histongramEntity = new TrainRecordAllEntity.HistongramEntity();
            histongramEntity.trainDate = histogramData.lstTrainSection.get(i).trainDate;
            histongramEntity.trainDuration = histogramData.lstTrainSection.get(i).trainDuration;
            histongramEntity.moveTime = histogramData.lstTrainSection.get(i).moveTime;
            // If several bars match, each gets STR_1 but selectPosition ends at the last one. If
            // none match, selectPosition is left at the reformer's initial value.
            if(!StringUtils.isNull(index_month_date) && index_month_date.equals(histogramData.lstTrainSection.get(i).moveTime)){
                histongramEntity.isshow = Constant.STR_1;
                trainHistogram_baseReformer.selectPosition = i;
            }else{
                histongramEntity.isshow = Constant.STR_0;
            }
            trainHistogram_baseReformer.lstTrainSection.add(histongramEntity);
        }

        return trainHistogram_baseReformer;
    }

    /**
     * 判断某数是否在指定范围内
     */
    public static boolean rangeInDefined(int num, int min, int max){
        // Inclusive on both ends. With num 5, min 1 and max 10: max(1,5)=5 and min(5,10)=5, so the
        // result is true. With num 12: 12 versus 10 gives false. If min > max the result is always
        // false.
        return Math.max(min, num) == Math.min(num, max);
    }

    @Override
    public String getURL(EnumConstant.FitUrl url) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        return null;
    }
}
