package com.lorvelix.fit.common.event;

import com.lorvelix.fit.common.reformer.PlanRecommendReformer;

/**
 * 训练完成页点了完成按钮: the pages left open behind it close. planRecommendReformer is the
 * recommendation shown there, may be null.
 */
public class TrainFinishPageFinishBtnClickEvent {
    public PlanRecommendReformer planRecommendReformer;

    public TrainFinishPageFinishBtnClickEvent(PlanRecommendReformer planRecommendReformer) {
        this.planRecommendReformer = planRecommendReformer;
    }
}
