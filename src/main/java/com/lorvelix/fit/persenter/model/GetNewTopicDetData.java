/*
 * Topic detail response: title, image and two text strings plus LstTopicDetModel sections;
 * GetNewTopicDetReformer declares the same fields.
 */
package com.lorvelix.fit.persenter.model;

import com.lorvelix.fit.common.BaseData;

import java.util.ArrayList;

//话题详情(data)
public class GetNewTopicDetData extends BaseData {

    public String detTitle;

    public String detImg;

    public String detDes;

    public String detIntr;

    public ArrayList<LstTopicDetModel> lstTopicDet;
}
