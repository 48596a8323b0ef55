/*
 * BaseData response wrapper holding one UserBusInfoModel in entUserBusInfo.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

public class BaseUserBusInfoModel extends BaseData{
    public UserBusInfoModel entUserBusInfo;
}
