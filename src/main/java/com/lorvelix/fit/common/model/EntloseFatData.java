package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 减脂训练营数据
 */
public class EntloseFatData extends BaseData implements Serializable {
    private static final long serialVersionUID = 1L;

    public String loseFatId;//训练营id
    public String classTitle;//训练营名称
    public String loseFatImg;//训练营图片
    public String loseFatComment;//训练营说明
    public String loseFatDate;//训练营日期描述
    public String startTime;//开始日期 yyyy-MM-dd
    public String endTime;//结束日期 yyyy-MM-dd
    public String campType;//训练营类型
    public String joinState;//参加状态
    public String offState;//结营状态
    public String isLastDay;//是否最后一天 1:是
    public String isLastWeek;//是否最后一周 0:是
    public String isRenewal;//是否可以续费
    public String renewalLink;//续费链接
    public String linkUrl;//详情链接
    public String trainActId;//训练动作id
    public String shareImage;//分享图片
    public String shareImage1;//分享图片1
    public String currentShareImageUrl;//当前选用的分享图片，本地使用
    public ArrayList<EntloseFatItemModel> lstPlan;//训练营中的计划
}
