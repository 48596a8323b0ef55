package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 学习卡片/勋章墙 勋章类
 */
public class MedalModel implements Serializable{
    private static final long serialVersionUID = 1L;

    public String medalGetNum; //勋章编号
    public String medalGetDate; //勋章解锁时间
    public String medalIntroduce; //勋章介绍

    public String medalName; //勋章名称
    public String backgroundColor; //勋章背景色
    public String rateMedal; //完成此勋章的进度
    public String medalPic; //未解锁图片
    public String medalBigPic; //已解锁图片

    public String medalCom; //未解锁状况下介绍

    /**
     * Lock state is held both in this boolean and in the showImage string; a write to one does not
     * change the other.
     */
    public boolean isLight; //勋章点亮状态
    public String medalType; //1-获得过的勋章 2-获得过的特殊勋章 3-待获得的勋章

    public String timesOlapInfo; //注意：勋章墙已获得勋章中，首次训练必存在，对其收集次数进行统计，此次没统计几次
    public String numberInImage; //注意：勋章墙已获得勋章中，首次训练必存在，图片右下角暗色条显示数据（Q1至Q100）
    public String numberColor; //注意：勋章墙已获得勋章中，首次训练必存在，图片右下角暗色条显示数据（Q1至Q100）
    public String olapInfo; //olapinfo
    public boolean showProgress; //是否显示进度条

    public String showImage; //是否解锁
    public String medalGetCounts; //解锁此勋章的次数
    public String durationText; //时间显示方式
    public String medalNum; //需要达成此勋章的总次数
    public String timeBackgroundColor; //时间显示背景色

    public String levelDuration; //升级至下一等级的时间/天数
    /**
     * medalTypel uses its own codes, 2 to 6, separate from the 1 to 3 codes of medalType.
     */
    public String medalTypel; //勋章类别（2-坚持度勋章，3-早起鸟勋章，4-完成身体测试勋章，5-履约新人勋章，6-急速勋章）
    public String medalNextIntro; //下一等级勋章介绍进度
    /**
     * Progress is a float here, while rateMedal is text; this class derives neither from the
     * other.
     */
    public float medalProgress; //勋章的达成进度
    public String medalNumTotal; //升级至下一等级总时间/天
}
