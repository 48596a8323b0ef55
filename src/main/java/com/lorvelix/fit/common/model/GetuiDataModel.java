package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 个推推送消息数据
 */
public class GetuiDataModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public String pushTitle;//推送标题
    public String pushCon;//推送内容
    public long pushTime;//推送时间
    public String jump;//跳转页面
    public String jumptype;//跳转类型
    public String jumpplanid;//跳转的计划id
    public String jumppushid;//推送id
}
