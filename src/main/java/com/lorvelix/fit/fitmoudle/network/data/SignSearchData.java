/*
 * Response wrapper whose only own field nests the sign-in details; it stays null unless set.
 */
package com.lorvelix.fit.fitmoudle.network.data;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.fitmoudle.network.model.SignSearchModel;

/**
 * 兑吧签到查询返回数据
 */
public class SignSearchData extends BaseData {
    public SignSearchModel duibaEnt; //签到信息
}
