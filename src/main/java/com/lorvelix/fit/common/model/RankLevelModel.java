package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 勋章等级分类-勋章－章
 */

public class RankLevelModel implements Serializable{
    private static final long serialVersionUID = 1L;

    public String levelName;       //勋章级别名
    public String levelDuration;   //升级至下一等级的时间/天数
    public String medalIntr;       //首页勋章墙下方描述语
    public String backgroundColor; //勋章背景色
    public String numberColor;     //当前人数背景色
    /**
     * Text here, unlike the boolean isLight in MedalModel, so compare it as a string.
     */
    public String isLight;         //勋章亮暗度
    public float rate;             //进度条占比
    public String levelImageUrl;   //勋章缩略图
    public String levelBigImageUrl;//勋章大图
    public String numberOfOwn;    //当前勋章人数
    public String showImage;
    public String getData;         //获取此勋章时间
    /**
     * The unit is seconds or a count depending on the medal, so values from different medals are
     * not comparable.
     */
    public String nextLevelDuration;    //升级到下级目标值 秒/次数
    public String currentLevelDuration; //下一级进度值 秒/次数

    public String olapInfo;
}
