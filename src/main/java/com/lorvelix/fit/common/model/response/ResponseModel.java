/*
 * Holds a response as public, mutable fields with no logic: top-level lists and strings, plus
 * nested classes that describe the items inside those lists. Nesting runs several levels deep;
 * TrainData holds VideoData and StageData lists, StageData holds ActionData, and ActionData holds
 * LstComment and LstError. Only ActionData.isGroupAction has an initializer, so every other
 * reference, including every list, stays null until something assigns it. The nested classes are
 * non-static inner classes, so creating one needs an enclosing ResponseModel instance.
 */
package com.lorvelix.fit.common.model.response;

import com.lorvelix.fit.common.model.AndPushModel;
import com.lorvelix.fit.common.model.ConnectActionModel;
import com.lorvelix.fit.common.model.CurriculumModel;
import com.lorvelix.fit.common.model.EntloseFatData;
import com.lorvelix.fit.common.model.ImgSizeModel;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.UserModel;
import com.lorvelix.fit.supportlib.plandbinfo.model.PlanResultModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The annotation applies to the class and to everything declared inside it, so it silences serial
 * warnings for nested classes that declare no serialVersionUID, such as FitTaskUserModel,
 * FitTaskReward, FitTaskModel, LstComment and LstError.
 */
@SuppressWarnings("serial")
public class ResponseModel {

    /**
     * Fields named with the ent prefix hold one nested object. Fields named with lst or list
     * mostly hold an ArrayList, with lstTrainInfo as the exception. Any of them may be null, so
     * callers must check before they read or iterate.
     */
    public EntMission entMission;
    /**
     * Five top-level lists share adInfoEntity as their item type: lstAd, lstVipAd, lstWelcome,
     * lstAdTrianTab and lstAdPop. A change to that class affects all five.
     */
    public ArrayList<adInfoEntity> lstAd;
    public ArrayList<adInfoEntity> lstVipAd;
    public ArrayList<adInfoEntity> lstWelcome;
    public ArrayList<adInfoEntity> lstAdTrianTab;
    /**
     * ScreenData is the item type of many lists here, from lstFinishDiff and lstApparatus through
     * lstAche to lstDifficultyLevel, so one name/code/intr shape serves all of them.
     */
    public ArrayList<ScreenData> lstFinishDiff;
    public ArrayList<adInfoEntity> lstAdPop;
    public PopupData entPopup;
    public EntContent entContent;
    /**
     * lstCarousel and lstNewAd both use CarouselData, so both lists carry the same fields.
     */
    public ArrayList<CarouselData> lstCarousel;
    public ArrayList<CarouselData> lstNewAd;
    public ArrayList<SportPartData> lstDetPart;
    /**
     * TrainData also has a field named lstIndividual, so this list can hold items that hold
     * further lists of the same type.
     */
    public ArrayList<TrainData> lstIndividual;
    public ArrayList<DayData> lstCusP;
    public ArrayList<CurriculumData> lstCurriculum;
    /**
     * entFCus uses CurriculumData, the same type as the items of lstCurriculum, while entCus uses
     * a different class, CurriculumModel.
     */
    public CurriculumData entFCus;
    public HeadData entTotal;
    public TrainData        entSinP                 ;
    public ArrayList<TrainData> lstTraint;
    public ArrayList<ScreenData> lstApparatus;
    public ArrayList<ScreenData> lstFit;
    public ArrayList<ScreenData> lstPart;
    public ArrayList<ScreenData> lstTime;
    public ArrayList<ScreenData> lstGoal;
    public ArrayList<ScreenData> lstTimes;
    public ArrayList<ScreenData> lstSort;
    public ArrayList<ScreenData> lstDiff;
    public ArrayList<ScreenData> lstAche;
    public ArrayList<ArticleData> lstTpc;
    public ArrayList<MessageData> listMsgItem;
    /**
     * entPlan, entSinP and the items of lstIndividual, lstTraint and lstGuide all use the single
     * TrainData class, whatever fields the response actually fills.
     */
    public TrainData entPlan;
    public ArrayList<TrainData> lstGuide;
    public ArrayList<PersonalCoachData> lstContent;
    /**
     * Despite the lst prefix, this field holds one TrainInfoData object, not a list.
     */
    public TrainInfoData lstTrainInfo;
    public ArrayList<WeightData> lstWeight;
    public ArrayList<MouthData> lstMouth;
    /**
     * imageURL and imageUrl further down are two separate fields, because Java names are
     * case-sensitive. Setting one leaves the other null.
     */
    public String imageURL;
    public String comment;
    public String lastId;
    /**
     * Kept as a raw String. No code here parses it, so readers must convert it themselves.
     */
    public String strDataJson;
    public String strDTp;
    public String planId;
    public String planType;
    public String planUpdateTime;
    public String errorMsg;
    public String message;
    public String deleteId;
    /**
     * EntMedia items carry linkSize as a String, like every other size and count in this model.
     */
    public ArrayList<EntMedia> lstRet;

    public ArrayList<String> lstPid;
    public ArrayList<AndPushModel> lstAP;

    /**
     * Energy and training totals are Strings. Arithmetic needs parsing first:
     * Integer.parseInt("12") gives 12, while null or "" throws NumberFormatException.
     */
    public ArrayList<EnergyData> lstEnergy;
    public String energyValue;
    public String longestTrainDays;
    public String trainDuration;
    public String originalEnergyValue;
    public String trainTimes;
    public String restTime;

    /**
     * These are plain fields despite the get prefix, not accessor methods.
     */
    public String getTimesDate;
    public String getDate;
    public String olapInfo;

    public PlanResultModel planResultModel;
    /**
     * groupId and groupName appear both here at top level and inside each GroupData, and the two
     * copies are independent.
     */
    public ArrayList<GroupData> lstGroup;
    public String groupId;
    public String groupName;

    public ArrayList<ScreenData> lstDifficultyLevel;
    public String difficultCode;
    public String difficultName;
    public String trainDays;
    public String levelName;
    public String levelDuration;
    public String levelDurationText;
    public String numberOfParticipants;
    public String introduce;
    public String targetCode;
    public String targetName;
    public String imageUrl;
    public String linkUrl;
    public String lastRecordDate;
    public String levelImageUrl;
    public String timesNumberOfOwn;
    public String timesMedalImageUrl;
    public String timesMedalBigImageUrl;
    public String timesOlapInfo;
    public String timesMedalTitle;
    public String timesMedalIntr;
    /**
     * lstTrainDays, lstMedal, lstActivity and lstOther all use MedalData as their item type.
     */
    public ArrayList<MedalData> lstTrainDays;
    public String adLastUpdateDt;
    public UserModel       mineinfo                ;
    public ArrayList<RankLevel> lstLevel;
    public ArrayList<MedalData> lstMedal;
    public ArrayList<MedalData> lstActivity;
    public ArrayList<MedalData> lstOther;
    /**
     * These top-level medal fields repeat the names of MedalData fields, but they are separate
     * storage from any item in the medal lists.
     */
    public String medalTitle;
    public String medalIntr;
    public String medalBigImageUrl;
    public String medalImageUrl;
    public String numberOfOwn;
    /**
     * Flags such as isLight are Strings, so tests must compare content with equals. Using ==
     * compares references and can miss equal text.
     */
    public String isLight;
    public String isTrainLight;
    public String backgroundColor;
    public String timeBackgroundColor;
    public String commentNumber;
    public String contentNumber;
    public String likeNum;
    public String messageNumber;
    public String remindNumber;
    public String needFillInfo;
    public String shareImageUrl;
    public String branchFlg;
    public String judgeFlg;
    /**
     * tpcId at top level and CusTopicEntity.tpcId are distinct fields. Filling the list sets
     * neither the other nor this one.
     */
    public ArrayList<CusTopicEntity> lstTopic;
    public String tpcId;

    /**
     * entPhoto is one FitnessPicDataItem02, the same type as the items of
     * FitnessPicDataItem01.lstPhoto.
     */
    public FitnessPicDataItem02 entPhoto;

    public String          state                   ;
    public String title;
    public String type;

    /**
     * CurriculumModel comes from another package and is not the nested CurriculumData.
     */
    public CurriculumModel entCus;

    public String missionUpdateTime;

    public EntloseFatData entLoseFatData;

    public String timeKey;

    /**
     * With no serialVersionUID declared, the serialization runtime derives one from the class
     * structure, so adding or removing a field changes it.
     */
    public class FitTaskUserModel implements Serializable {
        public String userId;
        public String userImg;
        public String userName;
    }

    /**
     * Each reward names a list of FitTaskUserModel entries, the same type used for
     * FitTaskModel.lstJoinUser.
     */
    public class FitTaskReward implements Serializable {
        public String rewardName;
        public ArrayList<FitTaskUserModel> lstReward;
    }

    /**
     * Every field is a String except lstJoinUser, including counts such as joinNumber and
     * numberOfParticipants.
     */
    public class FitTaskModel implements Serializable {
        public String missionId;
        public String missionState;
        public String missionTime;
        public String stateIntr;
        public String summary;
        public String missionUrl;
        public String buttonName;

        public String introduce;
        public String imageURL;
        public String reward;
        public String numberOfParticipants;
        public String missionPlan;
        public String missionName;
        public String isButtonLight;
        public String missionOther;
        public String missionMain;
        public String missionMainData;
        public String missionOtherData;
        public String joinNumber;
        public String missionColorMain;
        public String missionColorOther;
        public String olapInfo;

        public String stateCode;

        public ArrayList<FitTaskUserModel> lstJoinUser;
    }

    /**
     * A two-level structure: each PosterDataItem01 groups PosterDataItem02 materials under one
     * packetId.
     */
    public class PosterDataItem01 implements Serializable {
        /**
         * A fixed id keeps the serialized form compatible across field changes. Changing the value
         * makes earlier serialized objects fail to load.
         */
        private static final long serialVersionUID = -1L;
        public String packetId;
        public String packetName;
        public ArrayList<PosterDataItem02> lstMaterial;
    }

    public class PosterDataItem02 implements Serializable {
        private static final long serialVersionUID = -1L;
        public String materialId;
        public String imageURL;
        public String imageURLOther;
        public String proportion;
        public String previewImage;
        public String olapInfo;
    }

    /**
     * Groups FitnessPicDataItem02 photos under one mouth string.
     */
    public class FitnessPicDataItem01 implements Serializable {
        private static final long serialVersionUID = 1L;
        public ArrayList<FitnessPicDataItem02> lstPhoto;
        public String mouth;
    }

    /**
     * Measured values such as currentWeight, calorie and moveTime are held as text, with no unit
     * or format enforced here.
     */
    public class FitnessPicDataItem02 implements Serializable {
        private static final long serialVersionUID = -1L;
        public String comment;
        public String imgId;
        public String photoType;
        public String imageURL;
        public String trainTime;
        public String calorie;
        public String planName;
        public String energyFlag;
        public String historyId;
        public String bodyDirection;
        public String trainComment;
        public String olapInfo;
        public String currentWeight;
        public String moveTime;
    }

    /**
     * EntContent and PersonalCoachData share seven field names but are unrelated classes.
     * EntContent adds linkComment and PersonalCoachData adds imageWidth and imageHeight, so
     * neither can stand in for the other.
     */
    public class EntContent implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imageURL;
        public String comment;
        public String contentType;
        public String webLink;
        public String planId;
        public String lastUpdateTime;
        public String trainerUrl;
        public String linkComment;
    }

    /**
     * imgWidth and imgHeight are Strings; computing an aspect ratio needs parsing, e.g. "750" and
     * "300" give 2.5.
     */
    public class CarouselData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String carouselId;
        public String carouselTagName;
        public String carouselSummary;
        public String carouselAdvertisementUrl;
        public String carouselImageUrl;
        public String carouselType;
        public String planId;
        public String planTitle;
        public String trainDuration;
        public String calorie;
        public String difficultCode;
        public String planApparatusName;
        public String imgWidth;
        public String imgHeight;
        public String olapInfo;
    }

    /**
     * EnergyData pairs one energyValue with one comment, and its items fill the top-level
     * lstEnergy list.
     */
    public class EnergyData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String energyValue;
        public String comment;
    }

    /**
     * RankLevel items fill lstLevel. They carry levelBigImageUrl and numberColor, which the
     * top-level level fields lack.
     */
    public class RankLevel implements Serializable {
        private static final long serialVersionUID = 1L;
        public String levelName;
        public String levelDuration;
        public String medalIntr;
        public String levelImageUrl;
        public String levelBigImageUrl;
        public String numberOfOwn;
        public String isLight;
        public String getDate;
        public String olapInfo;
        public String numberColor;
    }

    /**
     * medalType and medalCom exist only on items, not among the matching top-level medal fields.
     */
    public class MedalData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String medalTitle;
        public String medalIntr;
        public String medalBigImageUrl;
        public String medalImageUrl;
        public String numberInImage;
        public String numberOfOwn;
        public String isLight;
        public String levelDuration;
        public String backgroundColor;
        public String numberColor;
        public String times;
        public String getDate;
        public String olapInfo;
        public String medalCom;

        public String medalType;
    }

    /**
     * DayTimeData groups TrainData items under one dayTime string.
     */
    public class DayTimeData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String dayTime;
        public ArrayList<TrainData> lstItem;
        public String olapInfo;
    }

    /**
     * Each group carries its own lstIndividual of TrainData, separate from the top-level
     * lstIndividual.
     */
    public class GroupData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String groupId;
        public String groupName;
        public String numberOfParticipants;
        public String introduce;
        public ArrayList<TrainData> lstIndividual;
        public String olapInfo;
    }

    /**
     * EntMedia items fill lstRet; every field, including linkSize, is text.
     */
    public class EntMedia implements Serializable {
        private static final long serialVersionUID = -1L;
        public String linkUrl;
        public String musicId;
        public String musicName;
        public String linkSize;
        public String categoryId;
    }

    /**
     * flg and flag are two distinct fields on this class, so code must read the one that was
     * actually filled.
     */
    public class adInfoEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        public String adId;
        public String adType;
        public String flg;
        /**
         * startTime and expireTime are Strings, so comparing them as times needs parsing first; no
         * format is fixed here.
         */
        public String startTime;
        public String expireTime;
        public String imageUrl;
        public String adUrl;
        public String duration;
        public String comment;
        public String planId;
        public String showFrequency;
        public String adImg2;
        public String adImg3;
        public String isNew;
        public String flag;
        /**
         * lstImg holds ImgSizeModel entries alongside the separate imageUrl, adImg2 and adImg3
         * strings.
         */
        public ArrayList<ImgSizeModel> lstImg;
    }

    /**
     * CusTopicEntity items fill lstTopic; isNewTag, like every flag here, is text.
     */
    public class CusTopicEntity implements Serializable {
        private static final long serialVersionUID = 1L;

        public String tpcId;
        public String tpcTitle;
        public String tpcDescribe;
        public String tpcUrl;
        public String flg;
        public String imageUrl;
        public String planId;
        public String duration;
        public String comment;
        public String isNewTag;
        public String olapInfo;
    }

    public class PersonalCoachData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imageURL;
        public String comment;
        public String contentType;
        public String webLink;
        public String planId;
        public String lastUpdateTime;
        public String trainerUrl;
        public String imageWidth;
        public String imageHeight;
    }

    /**
     * Each point holds a recordDate, a weight and an isShowDot flag, all as Strings.
     */
    public class WeightData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String recordDate;
        public String weight;
        public String isShowDot;
    }

    /**
     * HeadData fills entTotal. Its counters, like trainDays and continuousDays, must be parsed
     * before use.
     */
    public class HeadData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String trainDays;
        public String trainNums;
        public String continuousDays;
        public String calorie;
        public String levelName;
        public String punchDays;
        public String lastTrainDuration;
        public String nextTrainDuration;
        public String olapInfo;
        public String trainDuration;

    }

    /**
     * title and curriculumName carry the same existing description but are separate fields and may
     * hold different values.
     */
    public class MessageData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String imgUrl;       // 课程图片
        public String title;        // 课程名字
        public String curriculumName;   // 课程名字
        public String comment;      // 课程描述
        public String planId;       // 训练计划id
        public String linkUrl;      // 内容地址
        public String time;         // 开始时间
        public String olapInfo;
        public String isUserDefault;
        public String msgType;
        public String msgId;
        public String isNewTag;
    }

    public class ArticleData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String tpcTitle; // 文章标题
        public String tpcUrl;   // 文章链接
        public String tpcDescribe; // 文章描述
        public String imageUrl;// 图片地址
        public String olapInfo;
    }

    /**
     * lstOrder holds TrainData while lstItem holds TrainToolData, so the two lists of one day need
     * different handling.
     */
    public class DayData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String olapInfo;
        public ArrayList<TrainData> lstOrder;
        public ArrayList<TrainToolData> lstItem; // 已做动作集合
        public String noDay;        // 第几天
        public String dayTime; // 第几天 “X”天
        public String lockStatus; // 是否锁定
    }

    /**
     * TrainData serves both whole plans and single moves. Its lstIndividual can nest TrainData to
     * any depth, and code that walks it must handle a null list at each level.
     */
    public class TrainData implements Serializable {

        private static final long serialVersionUID = 1L;

        public String time;

        public String olapInfo;

        public String currentSection;
        public String updateTime;
        public String individualCalorie;//group单个动作消耗卡路里
        public String individualName;//单个动作的名称
        public String isNewTag;
        public String individualDifficultyLevel;//单个动作的难度
        public String topFlag;
        public String individualId;//单个动作的ID
        public String isCollection;
        public String sectionNum;   // 几段
        public String customDetailId;
        public String trainNums;    // 训练次数
        public String introduce;
        public String categoryId;
        public String isProduct;
        public String updateComment;
        public String individualTrainDuration;//单个动作的时长
        public String sectionCount;    // 段数
        public String stateCode;
        public String dateTime;
        public String part;         // 部位
        public String apparatus;    // 工具名字
        public String apparatusDesc;
        public String planName;     // 计划名称
        public String planId;       // id
        public String planIndividualId;
        public String comment;      // 课程描述
        public String summary;
        public String difficultyLevel;
        public String type;
        public String numberOfParticipants;//动作编排的参与人数
        public String imageURL;
        public String finishNumber;//大图已完成人数
        public String musicName;
        public String calorie;

        public String stageCode; //分段Code
        public ArrayList<ConnectActionModel> lstConnect;   //衔接讲解
        //信燃燃烧获得能量
        public String energyValue;
        public String energyFlag;

        public String commentcategoryId;
        public String trainDuration;

        /**
         * The recursive list. Each nested item can carry its own lstURL, lstStag and
         * lstIndividual.
         */
        public ArrayList<TrainData> lstIndividual;
        public String avgTime;
        public String musicId;

        public String bgmUrl;
        public String effectTime;

        public String actionNum;

        public String restTime;
        public String commentNumber;
        public String commentmusicId;
        public String commentmusicName;
        public String isUpdate;

        public String useTime;
        public String shareImgUrl;
        public String commentshareImgUrl;
        public String mulStateCode;
        public String totalTrainNum;
        public String trainFrequency;

        public String campFlag;
        /**
         * A chain of lists: TrainData to VideoData here, and TrainData to StageData to ActionData
         * below.
         */
        public ArrayList<VideoData> lstURL;//视频地址
        public ArrayList<StageData> lstStag;
        public ArrayList<NewHotCommentModel> lstNewComment;
    }

    public class VideoData implements Serializable {

        private static final long serialVersionUID = 1L;
        public String videoURL; // 视频
        public String voiceURL; // 语音
        public String olapInfo;
    }

    /**
     * Each stage lists its ActionData items; actNum is a String held beside that list.
     */
    public class StageData implements Serializable {

        private static final long serialVersionUID = 1L;
        public String stageCode; //分段Code
        public String stagName;
        public String actNum;
        public String olapInfo;
        public ArrayList<ActionData> lstAction;

    }

    /**
     * Months nest days: MouthData.lstDay holds DayData, whose lstItem holds TrainToolData, so
     * monthly history is three list levels deep.
     */
    public class MouthData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String mouth;        // 月份
        public String count;        // 本月完成课程数
        public String mouCalorie;   // 本月消耗卡路里
        public String time;
        public String olapInfo;
        public ArrayList<DayData> lstDay;    // 本月某一天的训练情况集合
    }

    /**
     * Fills DayData.lstItem; dateTime carries the existing timestamp note, while moveTime and
     * trainDuration are separate text fields.
     */
    public class TrainToolData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String historyId;
        public String calorie;      // 卡路里
        public String olapInfo;
        public String moveTime;
        public String trainDuration;
        public String time;
        public String planName;     // 计划名字
        public String planId;       // 计划id
        public String flg;
        public String dateTime; //完成的时间戳
    }

    /**
     * A two-level tree: each main node carries its ScreenData children in subLstPart.
     */
    public class SportPartData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String mainCode;//父节点
        public String mainName;//父名称
        public String mainComment;//描述
        public ArrayList<ScreenData> subLstPart;//name子节点可以存放 难度和部位
    }

    /**
     * The shared item type behind most selection lists. Only name, code, intr, olapInfo and
     * comment exist, so any extra data needs another class.
     */
    public class ScreenData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String code;
        public String intr;
        public String olapInfo;
        public String comment;
    }

    /**
     * PopupData and EntMission share popupTitle, mainTitle and imageURL; EntMission adds type and
     * popupId.
     */
    public class PopupData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String popupTitle;
        public String mainTitle;
        public String imageURL;
    }

    public class EntMission implements Serializable {
        private static final long serialVersionUID = 1L;
        public String type;
        public String imageURL;
        public String popupTitle;
        public String mainTitle;
        public String popupId;
    }

    /**
     * Field order does not matter to serialization, so olapInfo sitting above serialVersionUID has
     * no effect.
     */
    public class CurriculumData implements Serializable {
        public String olapInfo;
        private static final long serialVersionUID = 1L;
        public String customDays;       //课程的天数个数
        public String difficultName;     //训练计划难度等级
        public String curWeek;        //现在要显示课程的周数
        public String classifyId;       //课程类型
        public String startYMD;         //课程开始时间
        public String endYMD;         //课程结束时间
        public String courseNumber;         //参与人数
        public String calorie;         //卡路里
        public String curriculumName;         //课程名字
        public String curriculumImageUrl;         //课程地址
        public String curriculumtype;
        public String numberOfParticipants;
        public String expiredTitle;
        public String finishDays;
        public String groupId;
    }

    /**
     * Durations and sizes are text, with durationUnit naming the unit, so a duration of "30" means
     * nothing without its unit.
     */
    public class ActionData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String isLike;//moveLike 动作推荐
        public String name;//单个动作的名称
        public String type;//单个动作类型
        public String part;//单个动作的部位
        public String duration;//单个动作的时长
        public String durationUnit;//单个动作的单位
        public String advRetreat;//单个动作的前进和后退
        public String apparatus;//单个动作的器械
        public String apparatusDesc;//单个动作的器械
        public String lrFlg;//单个动作的左右
        public String actDirection;//单个动作的方向
        public String difficultyLevel;//单个动作的难度
        public String muscleImage;//单个动作的肌肉穿刺
        public String videoSize;//单个动作视频大小
        public String videoTime;//单个动作视频时长
        public String imageURL;//单个动作的大图
        public String isWhiteBg;
        public String isWholeBody;
        public String promptState;
        public String voiceSize;//单个动作音频大小
        public String energyActFlag;//单个动作的完成动画
        public String inputDate;//录入时间
        public String actionVideoURL;//视频地址
        public String actionVoiceURL;//音频地址
        public String originActionId;//单个动作的原始ID
        public String actionId;//单个动作的ID
        public ArrayList<String> lstAudio02;
        public ArrayList<String> lstAudio01;
        public ArrayList<LstComment> lstComment;
        public ArrayList<LstError> lstError;
        /**
         * The only primitive and the only initialized field in the model. It starts false on each
         * new instance, and a missing value cannot be told apart from false.
         */
        public boolean isGroupAction = false;
        public String olapInfo;
        public String groupId;//组合动作的ID
        public String endTime;
        public String connectFlag; //是否为衔接动作
        public String originGroupId;

        /**
         * LstComment is an inner class of an inner class, so creating it needs an ActionData
         * instance, which itself needs a ResponseModel.
         */
        public class LstComment implements Serializable {
            public String commentTitle; // 标题
            public String comment;//间接
        }

        public class LstError implements Serializable {
            public String comment;//错误
        }
    }

    /**
     * TrainInfoData fills lstTrainInfo as a single object. Its json field is plain text that
     * nothing here parses.
     */
    public class TrainInfoData implements Serializable {
        private static final long serialVersionUID = 1L;
        public String trainComment;
        public String json;
        public String flg;
        public String trainTime;
        public String trainName;
        public String calorie;
        public String energyFlag;
        public String olapInfo;
        public String feelingCode;
        public String trainDateTime;
        public String shareImgUrl;
    }
}
