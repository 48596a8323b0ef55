/*
 * Serializable photo record marked ModelListener: image id and URL, history id, plan name, photo
 * type, body direction, weight, calories, coach comment and timing. All fields are strings,
 * including weight and the energy flag.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class FitnessPicItemModel implements ModelListener, Serializable
{
    private static final long serialVersionUID = 1L;
    public String imgId;
    public String historyId;
    public String planName;
    public String photoType;
    public String comment;
    public String bodyDirection;
    public String currentWeight;
    public String imageURL;
    public String calorie;
    public String trainComment; /**课程的教练点评*/
    public String olapInfo;
    public String trainTime;/**运动的时长时间，以分钟为单位*/
    public String moveTime;/**运动的结束时间，格式M月D日*/
    public String energyFlag;/**是否消耗能量标识，1为消耗，0为不消耗*/

}
