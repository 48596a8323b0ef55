package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class OtherMedalModel implements Serializable {

    /**
     * Each field's meaning depends on whether the medal is an achievement one; check that before
     * reading medalGetNum.
     */
    public String medalBigPic; //1.成就 勋章 1.非成就 勋章
    public String medalName; //2.成就 勋章名字 2.非成就 勋章名字
    public String medalIntroduce; //3.获取勋章 条件 3.非成就 勋章描述
    public String medalGetDate; //4.成就 勋章达成的日期 4.非成就 勋章获取的日期
    public String medalGetNum;//5.成就 勋章已达成次数（在>=1的情况下）  5.非成就 勋章编号

    public String medalPic;  //约定由数据组装 6.成就 勋章默认图 6.非成就 勋章没点亮的图片

    private static final long serialVersionUID = 1L;
}
