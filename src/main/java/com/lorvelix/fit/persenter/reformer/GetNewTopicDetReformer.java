/*
 * Reformer form of the topic detail: the same title, image, text and section fields as
 * GetNewTopicDetData, and it declares Serializable itself.
 */
package com.lorvelix.fit.persenter.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.persenter.model.LstTopicDetModel;

import java.io.Serializable;
import java.util.ArrayList;

//新建话题详情(reformer)
public class GetNewTopicDetReformer extends BaseReformer implements Serializable{

    public String detTitle;

    public String detImg;

    public String detDes;

    public String detIntr;

    public ArrayList<LstTopicDetModel> lstTopicDet;
}
