/*
 * Plain holder for one indicator: text value and comment, a float min–max range, progress labels
 * with their comments, and a QNScaleItemData reference; isShowTerminology starts false.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.yolanda.health.qnblesdk.out.QNScaleItemData;

import java.util.ArrayList;

public class NormData
{
    public String value;
    public String comment;
    public boolean isShowTerminology = false;
    public float averagePro;
    public ArrayList<String> progress;
    public float minValue;
    public float maxValue;
    public String info;
    public String state;
    public ArrayList<String> progressComment;
    public QNScaleItemData qnScaleItemData;
}
