/*
 * Holds one user's profile, settings, membership and display data as a flat Serializable bean. Its
 * instance fields are public and are read or written directly, with no setters or validation.
 * Nearly every value, including numbers, dates and on/off flags, is kept as a String, so callers
 * must parse and compare text themselves. The two lists, lstDecoration and lstVipPrivilege, stay
 * null until assigned. The only computed value is getTrainAdTxt, which derives its text from nearf
 * alone.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserModel implements Serializable{
    
	/**
	 * Fixed stream version; changing it makes instances written earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	public String phoneNumber;
    public String password;
    public String userName;
    public String userSex;
    public String userImg;
    public String weight;
    public String height;
    public String birthday;
    public String fitGoal;
    public String fitBase;
    public String token;
    public String userId;
    public String isBuyVip;
    public String wechatNum;
    public String addPhoneNumber;
    public String orderf;
    public String addressBookf;
    public String remindf;
    public String remindTime;
    public String weibof;
    public String nearf;
    public String trainCount;
    public String lessonNum;
    public String weiboUid;
    public String weixinUid;
    public String uid;
    public String vipComment;
    public String vipEndComment;
    public String vipText;
    public String privilegeComment;
    public String qiniuToken;
    public String fcoinValue;
    public String tabJumpFlag;
    public String cusTrainFlg;
    public String isUseLocCache;
    public String canJoinZeroVip;
    public String zeroVip;
    public String bmi;
    /**
     * Serializing with a non-null list needs DecorationModel to be Serializable too, or
     * writeObject throws NotSerializableException; the same holds for the next list.
     */
    public ArrayList<DecorationModel> lstDecoration;
    public ArrayList<VipCommodityItemEntity> lstVipPrivilege;
    public String trainTime;
    public String inputDate;
    public String fitId;
    public String gradeColor;
    public String badFlag;
    public String decoratioCount;
    public String gradeName;
    public String energyValue;
    public String reminderFlag;
    public String recomSwitch;
    public String canDraw;
    public String messageRemindFlag;
    public String likeRemindFlag;
    public String coachNotification;
    public String systemRemindFlag;
    public String commentRemindFlag;
    public String currentWeight;
    public String hasZeroVip;
    public String hasTryVip;
    public String lessonBuyTime;
    public String vipRenewFlag;
    public String vipRenewEndTime;
    public String sbjRecordCount;
    public String isHasLosFat;
    public String giveCommentVip;
    public String zeroRate;
    public String isShowNewExp;
    public String targetCode;
    public String dfficultyCode;
    public String inviteTitle;
    public String inviteLink;
    public String inviteImg;
    public String inviteIntr;
    public String grade;
    public String coachSexf;
    public String qqUid;
    public String targetWeight;
    public String region;
    public String city;
    public String cityCode;
    public String couponNum;
    public String couponId;
    public String cusTrainTime;
    public String cusPageFlg;
    public String tag;
    public String heardImg;
    /**
     * Defaults to false on a new instance, and is a real boolean rather than text like most state
     * here.
     */
    public boolean isLogin;
    public String levelCode;
    public String gradeImage;
    public String phyLevel;
    public String touristCode;
    public String joinGroupUrl;
    public String isJoinGroup;
    public String isForceUpdate;
    public String adminFlag;
    public String photoNumber;
    public String appStoreUrl;
    private String trainAdTxt;
    public String isTourist;
    public String introduce;
    public String isApply;
    public String isBindScale;
    public String huaweiUid;
    public String olapInfo;
    public String sexUpdateFlg;
    public String sexUpdateTime;
    public String allOnOff; // 总开关字段
    /**
     * The initializer sets this to true on each instance built by the constructor below, so it
     * reads true until a caller clears it.
     */
    public boolean remindLandFlg = true; //是否需要提醒在有网情况下 播放视频动作

    public String initialWeight;
    public String initialWeightDate;
    public String currentWeightDate;

    public String strBindStatus;//体脂秤绑定状态

    public String isServiceListData;

    public String terrace;//登陆平台
    public String loginTerrace;//绑定手机号用的登陆平台

    public String isFillInvite;//是否需要填写兑换码 1：不是，2：是

    public String isVip;//是否是会员   0 不是会员    1是会员
    public String isVipYear;//是否是  0-体验会员  1-月会员   2-年会员   3-新体验会员

    public String isJoinDetail;//是否加入过有氧组别 1是0否

    public String isLight;//首页会员图标是否加光环 0:不加 1：加

    /**
     * Leaves every field at its default: Strings and lists null, isLogin false, remindLandFlg
     * true.
     */
    public UserModel() {
        super();
    }

    /**
     * The result depends only on nearf: "0" yields an empty string, and any other value yields the
     * fixed text. Calling equals on the literal keeps a null nearf from throwing, and null falls
     * to the non-empty branch. Example: nearf "1" or null both return the text.
     */
    public String getTrainAdTxt() {
        return "0".equals(nearf) ? "" : "看广告免费";
    }
}
