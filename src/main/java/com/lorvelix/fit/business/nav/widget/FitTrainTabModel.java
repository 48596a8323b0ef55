/*
 * Flattens a GetTrainTabByV6Reformer into one list of rows for the training tab; each row is a
 * FitTrainTabModel with only the fields for its kind filled. convertDataReformer emits, in order:
 * a training-time header, the formal-training section, the challenge section, a spacer row and an
 * optional ad row. It records where the sections end on the instance it is called on, not on the
 * returned rows. The look-all flags cap the sections at five plans and three challenges until the
 * matching click flag is true. getUnroofedCourseIndex then searches such a list for the first plan
 * row that is not pinned.
 */
package com.lorvelix.fit.business.nav.widget;

import com.lorvelix.fit.common.model.CourseActItemModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.persenter.reformer.GetTrainTabByV6Reformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FitTrainTabModel implements Serializable {
    public PlanModel trainModel;    //  正式训练
    public CourseActItemModel missionModel; //  挑战
    public ArrayList<ResponseModel.CarouselData> lstNewAd;  //  广告
    public String totalTrainTime,dailyTrainTime,weeklyTrainTime;    //  运动课程时长、今日训练时长、本周训练时长
    public boolean isShowLookAllFlg = false;        //  是否需要显示查看全部按钮
    public int courseLastIndex; //  正式训练最后一个index
    public int missionLastIndex;    //  挑战模块的最后一个index
    public int adIndex = -1;    //  广告位的Index

    public FitTrainTabModel reNewFitTrainTabModel(PlanModel trainModel,int index,boolean isClickCourseLookAll,GetTrainTabByV6Reformer reformer){
        FitTrainTabModel entTrain = new FitTrainTabModel();
        entTrain.trainModel = trainModel;
        // Look-all shows only when the list is not expanded and index 4 is not the last plan. With
        // five plans the last index is 4, so the flag is false; with six plans it is true.
        entTrain.isShowLookAllFlg = !isClickCourseLookAll && index==4 && index!=reformer.lstTraint.size()-1;
        return entTrain;
    }

    /**
     * Example with 7 plans, 4 challenges, ads present and neither click flag set. Row 0 holds the
     * times and row 1 is the section marker. Rows 2-6 are plans, the fifth flagged, so
     * courseLastIndex is 6. Rows 7-9 are challenges, the third flagged, so missionLastIndex is 9.
     * Row 10 is the spacer, and row 11 holds the ads, so adIndex is 11.
     */
    public ArrayList<FitTrainTabModel> convertDataReformer(GetTrainTabByV6Reformer reformer,boolean isClickCourseLookAll,boolean isClickChallengeFlg){
        ArrayList<FitTrainTabModel> lstFitTrain = new ArrayList<>();
        //  添加 训练时长 数据
        FitTrainTabModel entTrain00 = new FitTrainTabModel();
        entTrain00.totalTrainTime = reformer.totalTrainTime;
        entTrain00.dailyTrainTime = reformer.dailyTrainTime;
        entTrain00.weeklyTrainTime = reformer.weeklyTrainTime;
        lstFitTrain.add(entTrain00);
        //  添加 正式训练 数据
        if(!(reformer.lstTraint==null || reformer.lstTraint.size()==0)){
            FitTrainTabModel entTrain001 = new FitTrainTabModel();
            // A row holding an empty PlanModel sits ahead of the plan rows whenever plans exist.
            entTrain001.trainModel =  new PlanModel();
            lstFitTrain.add(entTrain001);
            for(PlanModel entTrain : reformer.lstTraint){
                // indexOf returns the first equal element, so the index follows element equality
                // rather than the loop count.
                int index = reformer.lstTraint.indexOf(entTrain);
                // Without the look-all click, plans stop after index 4, giving at most five rows.
                if(index==5&&!isClickCourseLookAll){
                    break;
                }
                FitTrainTabModel model = new FitTrainTabModel();
                if(index==4 && reformer.lstTraint.size()>5){
                    model.isShowLookAllFlg = !isClickCourseLookAll;
                }
                model.trainModel = entTrain;
                lstFitTrain.add(model);
            }
        }else {
            // With no plans, one blank row keeps the section's slot in the list.
            lstFitTrain.add(new FitTrainTabModel());
        }
        //  添加 正式训练 最后的index
        courseLastIndex = lstFitTrain.size()-1;
        //  添加 挑战 数据
        if(reformer.lstMission==null || reformer.lstMission.size()==0){
            // With no challenges, one blank row keeps the section's slot.
            lstFitTrain.add(new FitTrainTabModel());
        }else {
            for(CourseActItemModel entMission : reformer.lstMission){
                int index = reformer.lstMission.indexOf(entMission);
                // Without the click flag, challenges stop after index 2, giving at most three
                // rows. The third is flagged only when more challenges exist.
                if(index==3&&!isClickChallengeFlg){
                    break;
                }
                FitTrainTabModel model = new FitTrainTabModel();
                if(index==2 && reformer.lstMission.size()>3){
                    model.isShowLookAllFlg = !isClickChallengeFlg;
                }
                model.missionModel = entMission;
                lstFitTrain.add(model);
            }
        }
        //  添加 挑战 最后的index
        missionLastIndex = lstFitTrain.size()-1;
        //  添加 一个空position
        lstFitTrain.add(new FitTrainTabModel());
        //  添加 广告 数据
        if(reformer.lstNewAd!=null && reformer.lstNewAd.size()>0){
            FitTrainTabModel entAD = new FitTrainTabModel();
            entAD.lstNewAd = reformer.lstNewAd;
            lstFitTrain.add(entAD);
            // adIndex is only assigned when ads exist; otherwise it keeps its current value, which
            // is -1 on a fresh instance.
            adIndex = lstFitTrain.size()-1;
        }
        return lstFitTrain;
    }

    /**
     * Only rows with a PlanModel whose planName is non-empty count. Pinned rows (topFlag "1") are
     * passed over, and the list index of the first other plan row is returned. If every named plan
     * is pinned, the result is 2 plus their count. For example, two pinned plans give 4, the row
     * just after them when plans start at row 2.
     */
    public int getUnroofedCourseIndex(List<FitTrainTabModel> listData){
        //  第一个未置顶课程卡片index，没有时返回置顶课程之后的位置
        int flg = 2;
        for (FitTrainTabModel entTrain : listData){
            if(entTrain.trainModel!=null && !StringUtils.isNull(entTrain.trainModel.planName)){
                if("1".equals(entTrain.trainModel.topFlag)){
                    flg++;
                    continue;
                } else {
                    // indexOf returns the first row equal to this one.
                    return listData.indexOf(entTrain);
                }
            }
        }
        return flg;
    }
}
