/*
 * Serializable plan stage with its name, code, unlock state and ActionModel list; duration is int
 * minutes while trainDuration stays a string.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 计划 stage数据存储对象
 */
public class StageModel implements Serializable{
    private static final long serialVersionUID = 1L;

    public String stageName; //stage名称
    public String stageCode; //stage对应code
    public String actionCount; //stage动作数量
    public String stageState; //stage解锁状态
    public String actionNum;
    public ArrayList<ActionModel> actionArray;
    public String olapInfo;

    public String trainDuration;
    public int duration; //stage训练时长(分钟)

    /**
     * Calls equals on the "1" literal, so a null stageCode returns false instead of throwing.
     */
    public boolean isTrainStage() {
        return "1".equals(stageCode); //stageCode为"1"时为训练阶段
    }

}
