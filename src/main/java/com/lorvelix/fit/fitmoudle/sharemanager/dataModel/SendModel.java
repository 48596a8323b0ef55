/*
 * Carries the values used to render or send one share, with the target platform, the user's
 * display data and training stats. shareMoreMode fills calorie, trainDay, trainNum and userImg
 * from a HeadModel before it renders the training picture. It has no logic, and every field starts
 * null or 0.
 */
package com.lorvelix.fit.fitmoudle.sharemanager.dataModel;

public class SendModel {
    public String olapInfo;
    public String photoType;
    public String num;
    public String shareType;
    public int shareTo;   //分享到哪个平台
    public String shareImage;
    public String shareUrl;
    public String shareText;
    public String shareTitle;
    public String userImg;  //用户头像
    public String userName;  //用户昵称
    public String backgroundColor;  //背景颜色
    public String medalGetCounts; //获得勋章数量
    public String calorie;  //热量消耗
    public String medalUrl; //勋章的图片
    public String levelText; //掌握等级
    public String tagText;   //种类标签
    public int count; //上榜时间
    public String trainDay;
    public String trainNum;
    public String channelType;
    public String folap1;
    public String sharePriFlg;
    public String materialId;
    public String tpcId;
}
