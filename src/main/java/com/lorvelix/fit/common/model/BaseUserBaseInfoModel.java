/*
 * BaseData response wrapper holding one UserBaseInfoModel in entUserBaseInfo.
 */
package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

public class BaseUserBaseInfoModel extends BaseData{
    public UserBaseInfoModel entUserBaseInfo;
}
