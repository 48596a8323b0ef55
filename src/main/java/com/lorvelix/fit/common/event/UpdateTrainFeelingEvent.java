/*
 * Pairs the feeling type code with the chosen feeling. The constructor stores both strings as
 * given, with no check that they agree.
 */
package com.lorvelix.fit.common.event;

/**
 * 训练体会已提交：strFeelingType "0"写了评论，"1"提交了反馈（strSelFeeling为所选的感受）
 */
public class UpdateTrainFeelingEvent {
    public String strFeelingType;
    public String strSelFeeling;

    public UpdateTrainFeelingEvent(String strFeelingType, String strSelFeeling) {
        this.strFeelingType = strFeelingType;
        this.strSelFeeling = strSelFeeling;
    }
}
