package com.lorvelix.fit.common.model;

import java.util.ArrayList;

/**
 * 用户中心-总卡路里-邀请好友-等级数据对象
 */
public class UserBusInfoModel extends BaseModel{
    public String inviteImg; // 用户自己二维码地址
    public String inviteLink; // 用户自己维码连接
    public String inviteTitle; // 邀请好友标题
    public String inviteIntr; // 邀请好友共享说明栏

    public String levelCode; // 级别Code值

    public String energyValue; //卡路里
    public String canDraw; //是否可充能
    public String couponId; //优惠券Id
    public String couponNum; //我的优惠券显示数量
    public String photoNumber; //照片数量
    /**
     * Starts null until filled; check it before iterating.
     */
    public ArrayList<VipCommodityItemEntity> lstVipPrivilege;
    /**
     * Compare the string with "0"; any other value, null included, shows the coin.
     */
    public String fcoinValue;//如果是0  不显示飞币  其他情况显示
    public String isHasLosFat; //是否有减脂数据 0没有  1有
    public String giveCommentVip; //赠送评论会员天数
    public String isJoinDetail; //会员介绍
    public String zeroRate; //零元领取会员概率
}
