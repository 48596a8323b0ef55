/*
 * Serializable service package card: serviceType code, title, short comment, selected plan,
 * customization and history flags, images, link, participant and plan counts, and a
 * TrainJoinUserModel list of joined users.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoldServiceModel implements Serializable
{
    public String serviceType;//金牌教练服务 0：推荐安排，1：运动成功，2：营养专家，3：运动手环，4：云端数据
    public String serviceTitle;//套餐标题
    public String comment; //套餐短描述
    public String selectedId; //选中的计划id
    public String selectedTitle; //选中的计划title
    public String hasCusFlag; //是否已经定制
    public String hasHistoryFlag; //是否有历史访问
    public String imgUrl;//小图
    public String searchImg;
    public String linkUrl;
    public String numberOfParticipants;
    public String planNum;
    public String stateCode;
    public ArrayList<TrainJoinUserModel> lstJoinUser;

}
