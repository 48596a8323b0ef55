package com.lorvelix.fit.common.data;

import com.lorvelix.fit.common.BaseData;

/**
 * @des :时间校准返回的Data
 **/
public class SystemTimeData extends BaseData{
    // timeFlg : 0 = 对时成功 , 1 = 服务器异常
    public String timeFlg;
    //服务器当前时间
    public String timeKey;
}
