/*
 * Carries one medal response as public fields: three lists of the shared ResponseModel.MedalData
 * type, plus display text for one medal and a second set of fields whose names start with "times".
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class GetMedalModel extends BaseData
{
    public String longestTrainDays;
    public String getDate;
    /**
     * lstActivity, lstOther and lstTrainDays are separate groups of the same element type and stay
     * null until something assigns them.
     */
    public ArrayList<ResponseModel.MedalData> lstActivity;
    public ArrayList<ResponseModel.MedalData> lstOther;
    public ArrayList<ResponseModel.MedalData> lstTrainDays;
    public String medalBigImageUrl;
    public String medalImageUrl;
    public String medalIntr;
    public String medalTitle;
    public String numberOfOwn;
    public String numberColor;
    public String backgroundColor;
    public String olapInfo;
    /**
     * The times* fields repeat the names of the medal fields above as a second, independent set;
     * like isLight and isTrainLight, every value is a String.
     */
    public String timesMedalBigImageUrl;
    public String timesMedalImageUrl;
    public String timesMedalIntr;
    public String timesMedalTitle;
    public String timesNumberOfOwn;
    public String timesOlapInfo;
    public String getTimesDate;
    public String trainTimes;
    public String trainDuration;
    public String trainDays;
    public String levelDuration;
    public String levelDurationText;
    public String isLight;
    public String isTrainLight;
    public String timeBackgroundColor;
}
