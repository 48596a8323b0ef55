package com.lorvelix.fit.common.model;

import com.lorvelix.fit.common.BaseData;

import java.io.Serializable;

/**
 * Serializable only while entMallAction, the one field that is not a String, is null or itself
 * serializable.
 */
public class MessageModel extends  BaseData implements Serializable{
    /**
     * Fixed at 1, so adding fields keeps older serialized messages readable.
     */
    private static final long serialVersionUID = 1L;

    public String msgId;        //消息Id
    public String msgType;      //消息类型
    public String title;        //消息标题
    public String time;         //消息时间
    public String comment;      //消息内容
    public String isDisplay;    //消息状态0:不全景显示1:不全景显示并显示时间
    public String unlockValue;  //解锁值
    public String isNewTag;     //展示new标签 0不显示  1显示
    public String linkUrl;      //消息链接地址
    public String messageNumber;//消息Id
    /**
     * The 0/1 flags are strings; "1".equals(flag) also treats a null flag as off.
     */
    public String openBannerAd; //是否打开banner广告页 0：没开启，1：开启
    public String openWelcomeAd; //是否打开启动页广告 0：没开启，1：开启
    public String mechComment;  //小黄条信息
    public String remindNumber; //消息推送Id
    public String imgUrl;       //图片地址
    public String orderNum;     //订单编号
    public String curriculumName; //课程名字
    public String isUserDefault; //消息推送Id
    public String isShowComment; //是否显示评论框
    public String actUpdateTime; //活动时间
    public String couponId;     //优惠券活动id
    public String isForceUpdate;//是否强制更新
    public String isVip;        //是否是会员类型
    public String isHasPhy;     //是否有燃脂对比照
    public String commentNumber; //用户评论Id
    public String likeNum;      //点赞数
    public String useDay;       //使用天数
    public String useComment;   //不同日期评论
    public String missionUpdateTime;//任务赛时间
    public String musicUpdateTime;  //音乐包时间
    public String planUpdateTime;   //计划包时间

    public String planId;       //计划ID
    public String tpcId;        //帖子Id
    public String needFillInfo; //判断何时填写就诊者信息
    public String endTime;      //结束时间
    public String isUseLocCache;  //是否使用本地缓存
    public EntmallActionData entMallAction; //跳转到商城列表需要使用的数据
    public String shareUrl;     //分享地址
    public String contentNumber; //课程Id
    public String shareUrl1;    //分享增肌说明地址
    public String olapInfo;     //olap
}
