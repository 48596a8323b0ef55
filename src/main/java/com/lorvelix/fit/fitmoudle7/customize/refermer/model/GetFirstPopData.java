package com.lorvelix.fit.fitmoudle7.customize.refermer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * Home page popup wrapper. The notes below describe the members of entPop.
 */
public class GetFirstPopData extends BaseData {

    /**
     * 首页弹窗
     */
    public GetFirstPopModel entPop;

//    expireTime  N 失效时间
//    imageUrl	N 图片地址
//    popLink	N 跳转地址
}
