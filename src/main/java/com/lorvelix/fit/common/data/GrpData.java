/*
 * Group-join response: a list of groups plus one group's id, name, introduction, member count and
 * image URL, all kept as strings.
 */
package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

//加群解析
public class GrpData extends BaseData {

    public ArrayList<ResponseModel.GroupData> lstGroup;

    public String groupId;//入群号
    public String groupName;//入群名字
    public String introduce;//介绍
    public String numberOfParticipants;//人数
    public String imageURL;//服务器图片URL
}
