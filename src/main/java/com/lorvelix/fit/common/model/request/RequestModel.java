/*
 * Flat Serializable bag of request parameters in which every instance field is a public String
 * that starts as null. Numbers, flags, ids and even lists and JSON payloads therefore travel as
 * text. Callers set just the fields one call needs and leave the rest null. Many names match
 * UserModel fields, such as nearf, remindTime or qqUid, and since both sides are String those
 * values can be assigned across without conversion. Beyond a constructor, the only method is a
 * toString overload that returns an empty string.
 */
package com.lorvelix.fit.common.model.request;

import java.io.Serializable;

/**
 * The declared serialVersionUID below is what fixes the stream version; this annotation only
 * silences the compiler warning.
 */
@SuppressWarnings("serial")
public class RequestModel implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to load with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    public String phoneNumber;
    public String password;
    public String pageFlag;  //页面标识
    public String preFlag;  //页面标识
    public String userName;
    public String userSex;
    public String fitBase;
    public String fitGoal;
    public String weight;
    public String birthday;
    public String uid;
    public String height;
    public String wordName;
    public String userImg;
    public String keySign;  //密钥标识
    public String recomSwitch;
    public String mbType;
    public String grade;
    public String reqUid;
    public String sortId;
    public String optionJson;
    public String individualId;
    public String recCode;
    public String saleenergyValue;
    public String reduceSpeed;
    public String moveTime;
    public String pauseDay;
    public String targetWeight;
    public String freezeCode;
    public String freezeUserId;
    public String feedCode;
    public String feedComment;
    public String proCode;
    public String callType;
    public String reportCode;
    public String reportComment;
    public String reportUserId;
    public String groupId;
    public String feedType;
    public String customId;
    public String customDetailId;
    public String addressBookf;
    public String messageRemindFlag;
    public String likeRemindFlag;
    public String coachNotification;
    public String proType;
    public String oldPassword;
    public String openid;
    public String weiboUid;
    public String channel;
    public String channelType;
    public String actUid;
    public String time;
    public String deleteType;
    public String deleteUserId;
    public String terrace;
    /**
     * Holds a JSON document as raw text; this class neither builds nor parses it.
     */
    public String dataJson;// 支付宝支付参数json
    public String acquisitionMode;// 1:APP内调起支付（默认），2：支付完成后跳转URL（手机网页支付）
    public String historyId;
    public String setId;
    public String mySex;
    public String comment;
    public String planId;// 计划id
    public String feedbackDifficultCode;// 难度等级
    public String feedbackAcheCode;// 酸痛等级
    public String jdOrderId;// 京东云端订单id
    public String commodityId;// 商品id
    /**
     * Quantities and amounts are text, so arithmetic needs parsing first, e.g.
     * Integer.parseInt(buyNum) before multiplying by a price.
     */
    public String buyNum;// 购买数量
    public String postage;// 邮费
    public String totalPrice;// 商品总价
    public String orderId;//订单id
    public String lastUpdateTime;//最后更新时间
    public String finishFlag;//滑动引导标识
    public String weekId;//周数
    public String histId;//记录Id
    public String scene;//跳转场景

    public String cusTrainTime;//自定义锻炼时长
    public String cusTrainFlg;//自定义锻炼计划标识 0 普通用户 1自定义用户

    /**
     * Signature text supplied by the caller; this class neither computes nor checks it.
     */
    public String sign;//签名
    public String extraMsg;//附加字段
    public String keepFlag;
    public String token;
    public String missionId;//训练任务ID
    public String medalType;//季卡类型
    public String goal;//目标
    public String quantity;// 数量
    /**
     * A text code such as "0"; compare it with equals and never ==, since distinct String
     * instances with the same text are not identical.
     */
    public String bodyDirection;// 0 正面 1 侧面 2 后面 正面全装，侧后面只传本次为1的数据
    public String frequencyCode;// 当前频次 0 一周一次 1 2次 2 3次 3 4次 4 5次 6 6次
    public String frequencyDate;// 频次生效日期
    public String genFlg;// 1 生成模式 0 非生成模式

    public String exitCode;
    public String exitComment;
    public String tpcType;
    public String tpcId;
    public String feelingCode;
    public String campType;
    public String categoryId;
    public String part;

    public String apiPath;
    public String sizeCode;
    public String msgId;
    public String dietaryId;
    public String difficultCode;
    public String dfficultyLevel;
    public String contentType;
    public String tempId;
    public String couponId;
    public String contentId;


    public String actId;
    public String actClassifyId;
    public String aliJson;
    /**
     * Despite the list-style name this is a String, so a coupon list must be turned into text
     * before it is set; lstGoods, lstOrder, lstRecord and lstUpdate work the same way.
     */
    public String lstCoupon;
    public String lstGoods;
    public String fatCampId;
    public String folap1;
    public String folap2;
    public String calorie;
    public String orderTime;//交易时间
    public String loseFatId;
    public String fat;
    public String isOnlyCheck;//只上传截图
    public String imgId;//体测图片Id
    public String operationType;//体测图片操作（delete删除、modify修改）
    public String shopCartId;//购物车id
    public String lstOrder;//购物车记录id
    /**
     * Prices are text as well; parse them before comparing, since as strings "10" sorts before
     * "9".
     */
    public String slaePrice;
    public String searchKey;
    public String searchType;
    public String targetId;
    public String ischooseSale;//是否需要挑选（订单使用）
    public String apparatus;
    public String actTypeCode;
    public String contactInfo;
    public String tradeTime;
    public String orderType;
    public String dialogueId;
    public String realPrice;
    public String fcoinPrice;
    public String entadressInfo;
    public String trainActId;   //老师语音文件
    public String timeKey; //dialogue的配置文件
    /**
     * Several table names share one string, joined by commas, e.g. "a,b".
     */
    public String lstUpdate;  //数据表名 逗号隔开字符串
    public String detailedData; //用户占位

    public String feedbackId;
    public String feedDesc;
    public String feedTags;
    public String feedImg;
    public String classType;

    public String dailyDiff;//每日减量
    public String fatherCommentId;//父评论Id
    public String fatherUserId;//父评论用户id
    public String phyLevel; //训练等级
    public String verification;

    /**
     * Raw JSON text; its structure is not checked here.
     */
    public String filterJson;//json格式的筛选条件
    public String bindCity;//绑定家庭城市
    public String bindUserName;//绑定家庭用户名
    public String bindUserImg;//绑定家庭用户头像

    public String actionCount;
    public String actionId;
    public String adressCode;
    public String age;
    public String bmi;
    public String classifyId;
    public String coachId;
    public String coachSexf;
    public String colorCode;
    public String commentFlag;
    public String commentId;
    public String commentRemindFlag;
    public String couponAmount;
    public String courseCode;
    public String currentWeight;
    public String cusDate;
    public String dataType;
    public String devInfo;
    public String energyType;
    public String energyValue;
    public String flag;
    public String flg;
    public String historyData;
    public String imageType;
    public String imageURL;
    public String initialWeight;
    public String inputDate;
    public String introduce;
    public String inviteCode;
    public String isFeedback;
    public String isJoinGroup;
    public String isNeedJoin;
    public String isTryVip;
    /**
     * A generic JSON text slot whose shape is set by whichever call fills it.
     */
    public String json;
    public String judgeFlg;
    public String lessonId;
    public String levelCode;
    public String likeType;
    public String lstRecord;
    public String lvId;
    public String messageType;
    public String nearf;
    public String notificationf;
    public String photoType;
    public String planIndividualId;
    public String planType;
    public String plateId;
    public String positionCode;
    public String proClassCode;
    public String protypeCode;
    public String pushType;
    public String qqUid;
    public String recordDate;
    public String redeemCode;
    public String region;
    public String remindTime;
    public String reminderFlag;
    public String remindf;
    public String sbjRecordCount;
    public String scaleDeviceId;
    public String scaleName;
    public String sectionId;
    public String selectedId;
    public String shareType;
    public String sort;
    public String sortCode;
    public String ssoid;
    public String stAccount;
    public String startTime;
    public String strDealFlg;
    public String strIsUseCache;
    public String strKey;
    public String strTrainStatus;
    public String subject;
    public String systemRemindFlag;
    public String targetCode;
    public String topFlag;
    public String touristCode;
    public String trainCount;
    public String trainTime;
    public String vipDisAmount;
    public String weibof;
    public String weixinUid;



    /**
     * Leaves every field null, so a request carries only the values a caller assigns afterwards.
     */
    public RequestModel() {
        super();
    }

    /**
     * This is an overload taking a URL, not an override of Object.toString(). It ignores strUrl
     * and always returns an empty string. String concatenation and logging still call the
     * inherited no-argument toString, which prints the class name and hash.
     */
    public String toString(String strUrl){
        return "";
    }
}
