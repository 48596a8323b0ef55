/*
 * Serializable with a fixed version id, so serializing it also needs ActionModel and PlanReformer
 * to be serializable. The constructor leaves planReformer null.
 */
package com.lorvelix.fit.common.event;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.reformer.PlanReformer;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 训练结束，带到训练完成页
 */
public class TrainFinishEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 训练总时长（秒）
     */
    public int totalTime;
    /**
     * 训练过的动作
     */
    public ArrayList<ActionModel> actionModels;
    /**
     * 训练的课程，跳转前由训练页填入
     */
    public PlanReformer planReformer;

    public TrainFinishEvent(long totalTime, ArrayList<ActionModel> actionModels) {
        // Narrowed from long to int; a value beyond int range would wrap.
        this.totalTime = (int) totalTime;
        this.actionModels = actionModels;
    }
}
