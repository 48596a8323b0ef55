package com.lorvelix.fit.common.model;

/**
 * 用户中心及社区基本信息
 */
public class UserBaseInfoModel extends BaseModel {
    public String userId; //用户编号
    public String grade; //等级
    public String userName; //用户姓名
    public String userImg; //用户头像地址
    public String isVip; //是否VIP用户
    public String password; //密码
    public String terrace;

    public String isBuyVip;
    public String isVipYear;//0:不是包年  1：是包年
    public String vipComment;
    public String qiniuToken; //上传图片七牛token

    //计划个人信息
    public String userSex; //性别 1男2女
    public String height; //身高
    public String weight; //体重
    public String bmi;
    public String gradeColor;
    public String gradeImage;
    public String gradeName;
    public String phyLevel;
    public String targetWeight; //体重目标
    public String loginTerrace;
    public String coachSexf;
    public String coachNotification;
    public String currentWeight; //当前体重
    public String currentWeightDate; //当前体重记录时间
    public String initialWeight; //初始体重
    public String initialWeightDate; //初始体重记录时间
    public String trainCount; //训练次数
    public String trainTime; //训练时长
    public String decoratioCount;


    public String phoneNumber; //手机区号
    public String weiboUid; //绑定微博userId
    public String fitId; //微信ID
    public String birthday;//用户出生日期
    public String region;// 国家地区
    public String wechatNum; //微信登录状态
    public String weixinUid; //绑定微信userId
    public String tabJumpFlag; //tab页跳转状态 0训练包1计划2动作
    /**
     * Holds the text "true" or "false", not a boolean; "true".equals(hwFlg) reads null as false,
     * and oppoFlg works the same way.
     */
    public String hwFlg; //true 华为用户  false 不是华为用户
    public String oppoFlg;// true C品牌用户  false 不是C品牌用户
    public String huaweiUid; //绑定华为userId
    public String qqUid; //绑定QQuserId
    /**
     * cusPageFlg allows 1 to 3 but cusTrainFlg only 1 and 2; code 1 means SQLite in both.
     */
    public String cusPageFlg; //判断自定义数据是否来自服务器（1：sqlite   2：服务器   3：专属教练本地）
    public String cusTrainFlg; //判断自定义训练是否来自服务器（1：sqlite   2：服务器）
    public String cusTrainTime; //用户自定义训练开始时间
    public String lessonNum; //按主标签课程信息
    public String inputDate;
    public String isJoinGroup; //该用户是否加入企群标志位 1：加入
    public String joinGroupUrl; //该企业的跳转地址
    /**
     * The notification switches use "0" for off and "1" for on, stored as strings.
     */
    public String orderf; //是否接收订单通知0:不接收1:接收
    public String remindf; //是否接收就诊报名提醒0:不接收1:接收
    public String nearf; //是否接收附近活动提醒0:不接收1:接收
    public String weibof; //是否接微博消息0:不接收1:接收
    public String addressBookf; //是否绑定了微信0:没绑定1:绑定
    public String cityCode; //城市Id
    public String city; //城市名字
    public String introduce; //个人介绍
    public String isShowNewExp; //参与人数+新体验接口
    public String fitBase;
    public String zeroVip;
    public String fitGoal;
    public String canJoinZeroVip; //0　不可以，１　可以
    public String vipText;
    public String healthf;
    /**
     * The block marker is "Y", not the "1" used by the flags around it.
     */
    public String badFlag;//通讯是否加入到黑名单中　Y表示屏蔽
    public String messageRemindFlag;
    public String reminderFlag;
    public String commentRemindFlag;
    public String systemRemindFlag;
    public String remindTime;
    public String likeRemindFlag;
    public String recomSwitch;
    public String isFillInvite; //vip评论是否填写邀请码 1：填写  0：为填写
    public String vipRenewEndTime; //会员过期时间
    public String isLight; //会员图标照亮
    public String adminFlag;
    public String privilegeComment; //会员特权剩余天数提示
    public String vipEndComment; //会员期限倒数描述
    public String isServiceListData; // 是否调用服务列表
    public String hasTryVip;//是否已经领取了免费试用会员
    public String hasZeroVip;//是否已经领取过零元特训
    /**
     * "4" marks a male user prompted to update sex, so these codes do not follow userSex.
     */
    public String sexUpdateFlg; //3-男  4-女  4为提示男用户更新性别
    public String sexUpdateTime; //性别更新时间
}
