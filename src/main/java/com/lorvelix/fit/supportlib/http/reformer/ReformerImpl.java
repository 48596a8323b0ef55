/*
 * Maps each EnumConstant.FitUrl request constant to a server path and to the parser that turns
 * that request's response into a BaseReformer. getURL is a pure lookup. getReformerInterface picks
 * a parser, stores it in the reformerInterface field and returns it. Both dataToReformer overloads
 * then hand the response to whichever parser is stored. So a caller must select a parser, either
 * through getReformerInterface or the one-argument constructor, before calling dataToReformer, and
 * the same instance keeps that choice until the next selection.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.fitmoudle.network.reformer.MedalReformerImpl;
import com.lorvelix.fit.fitmoudle.network.reformer.NeceDataReformer;

// http数据解析类调用
public class ReformerImpl implements ReformerInterface {
    /**
     * The parser currently selected, which both dataToReformer overloads forward to. It is null
     * after the no-argument constructor until getReformerInterface reaches a case that assigns a
     * parser. Each such call overwrites it, so one ReformerImpl shared by requests for different
     * URLs parses with whichever parser was selected last.
     */
    private ReformerInterface reformerInterface;

    /**
     * Leaves the delegate null, so getReformerInterface must select one before either
     * dataToReformer overload is used.
     */
    public ReformerImpl(){}
    /**
     * Presets the delegate so dataToReformer works without a lookup; a later getReformerInterface
     * call for a constant with a parser case replaces it, and one without a case keeps it.
     */
    public ReformerImpl(ReformerInterface reformerInterface) {
        this.reformerInterface = reformerInterface;
    }

    /**
     * Looks up the server path for a request constant. Every returned path starts with a slash and
     * carries no scheme or host, so it must be joined to a base address elsewhere. Constants
     * without a case fall to default and get back the empty string the variable starts with. A
     * null url makes the enum switch throw NullPointerException.
     */
    @Override
    public String getURL(EnumConstant.FitUrl url) {
        String baseUrl = "";
        switch (url){
            // Most paths sit under /SFitWeb/sfit/. The others use the prefixes sfitcmtlk, fitmall,
            // sfitphytest, sfitduiba or fitDcApi, and each is written out in full, so changing a
            // prefix means editing every case that uses it.
            case Find:
                baseUrl = "/SFitWeb/sfit/getFind";
                break;
            case ClassifyPlan:
                baseUrl = "/SFitWeb/sfit/getClassifyPlan";
                break;
            case GrpPlan:
                baseUrl = "/SFitWeb/sfit/getGrpPlan";
                break;
            case PlanDet:
                baseUrl = "/SFitWeb/sfit/getPlanDet";
                break;
            case GetAndroidRelease:
                baseUrl = "/SFitWeb/sfit/getAndroidRelease";
                break;
            case GetTrainPhotoAlbum:
                baseUrl = "/SFitWeb/sfit/getTrainPhotoAlbum";
                break;
            case GetRelatedCourses:
                baseUrl = "/SFitWeb/sfit/getRelatedCourses";
                break;
            // GetRecommendInfo points at getRecommendPlan, the same path as the GetRecommendPlan
            // case further down; of the two constants, only GetRecommendInfo has a parser case in
            // getReformerInterface.
            case GetRecommendInfo:
                baseUrl = "/SFitWeb/sfit/getRecommendPlan";
                break;
            // GetCustomInfo maps to finishCusPlan rather than to a get-prefixed path, so the
            // pairing here is by constant and not by name.
            case GetCustomInfo:
                baseUrl = "/SFitWeb/sfit/finishCusPlan";
                break;
            // GetMission, GetMissionDet and GetWinners share their paths with GetChallengesList,
            // GetChallengesInfo and GetChallengesWinners further down; only the Mission-side
            // constants have parser cases in getReformerInterface.
            case GetMission:
                baseUrl = "/SFitWeb/sfit/getMission";
                break;
            case GetMissionDet:
                baseUrl = "/SFitWeb/sfit/getMissionDet";
                break;
            case GetMissionPlan:
                baseUrl = "/SFitWeb/sfit/getMissionPlan";
                break;
            case GetWinners:
                baseUrl = "/SFitWeb/sfit/getWinners";
                break;
            // PosterAndWaterMark uses getPoster, which is a separate path from the getSharePoster
            // used by GetSharePoster below.
            case PosterAndWaterMark:
                baseUrl = "/SFitWeb/sfit/getPoster";
                break;
            case GetNewPlan:
                baseUrl = "/SFitWeb/sfit/getNewPlan";
                break;
            case GetNeceData:
                baseUrl = "/SFitWeb/sfit/getNeceData";
                break;
            case ReceiveMedal:
                baseUrl = "/SFitWeb/sfit/receiveMedal";
                break;
            case SetTopCourse:
                baseUrl = "/SFitWeb/sfit/setTopCourse";
                break;
            case GetRecommendPlan:
                baseUrl = "/SFitWeb/sfit/getRecommendPlan";
                break;
            case UpdateUserInfo:
                baseUrl = "/SFitWeb/sfit/updateUserInfo";
                break;
            // None of the constants from GetTrainData through ExitMonthCus has a parser case, so
            // getReformerInterface returns whatever delegate is already stored when asked for
            // them.
            case GetTrainData:
                baseUrl = "/SFitWeb/sfit/getTrainData";
                break;
            case GetTrainDataTotal:
                baseUrl = "/SFitWeb/sfit/getTrainDataTotal";
                break;
            case GetTrainSection:
                baseUrl = "/SFitWeb/sfit/getTrainSection";
                break;
            case GetMonthTrainRecord:
                baseUrl = "/SFitWeb/sfit/getMonthTrainRecord";
                break;
            case GetTrainRecord:
                baseUrl = "/SFitWeb/sfit/getTrainRecord";
                break;
            case GetTrainDetails:
                baseUrl = "/SFitWeb/sfit/getTrainDetails";
                break;
            case GetCusHistoryDet:
                baseUrl = "/SFitWeb/sfit/getCusHistoryDet";
                break;
            case GetCusHistory:
                baseUrl = "/SFitWeb/sfit/getCusHistory";
                break;
            case GetWeekCusPlan:
                baseUrl = "/SFitWeb/sfit/getWeekCusPlan";
                break;
            case GetMonthCusPrev:
                baseUrl = "/SFitWeb/sfit/getMonthCusPrev";
                break;
            case FinishMonthCus:
                baseUrl = "/SFitWeb/sfit/finishMonthCus";
                break;
            case GetCusPlan:
                baseUrl = "/SFitWeb/sfit/getCusPlan";
                break;
            case GetCusPlanCal:
                baseUrl = "/SFitWeb/sfit/getCusPlanCal";
                break;
            case GetWeekCusUrl:
                baseUrl = "/SFitWeb/sfit/getWeekCusUrl";
                break;
            case PhyPause:
                baseUrl = "/SFitWeb/sfit/phyPause";
                break;
            case GetCusData:
                baseUrl = "/SFitWeb/sfit/getCusData";
                break;
            case FeedBackCus:
                baseUrl = "/SFitWeb/sfit/feedBackCus";
                break;
            case GetCusSel:
                baseUrl = "/SFitWeb/sfit/getCusSel";
                break;
            case ExitMonthCus:
                baseUrl = "/SFitWeb/sfit/exitMonthCus";
                break;
            // GetChallengesList and GetChallengesInfo reuse the getMission and getMissionDet
            // paths, while GetMyChallengesList has its own getJoinMission path.
            case GetChallengesList:
                baseUrl = "/SFitWeb/sfit/getMission";
                break;
            case GetMyChallengesList:
                baseUrl = "/SFitWeb/sfit/getJoinMission";
                break;
            case GetChallengesInfo:
                baseUrl = "/SFitWeb/sfit/getMissionDet";
                break;
            case GetChallengesWinners:
                baseUrl = "/SFitWeb/sfit/getWinners";
                break;
            case GetSharePoster:
                baseUrl = "/SFitWeb/sfit/getSharePoster";
                break;
            case GetHotSearchWords:
                baseUrl = "/SFitWeb/sfit/getHotSearchWords";
                break;
            case SearchCourseByKey:
                baseUrl = "/SFitWeb/sfit/searchCourseByKey";
                break;
            case GetMusicList:
                baseUrl = "/SFitWeb/sfit/getMusicList";
                break;
            case GetMusicCategoryList:
                baseUrl = "/SFitWeb/sfit/getMusicCategoryList";
                break;
            case UnlockEnergyPlan:
                baseUrl = "/SFitWeb/sfit/unlockEnergyPlan";
                break;
            case GetSystemTime:
                baseUrl = "/SFitWeb/sfit/getSystemTime";
                break;
            case FillInviteCode:
                baseUrl = "/SFitWeb/sfit/fillInviteCode";
                break;
            case GetUserEnergyDet:
                baseUrl = "/SFitWeb/sfit/getUserEnergyDet";
                break;
            case GetMedal:
                baseUrl = "/SFitWeb/sfit/getMedal";
                break;
            // From GetBrowseVideoList onward, the community constants use the /SFitWeb/sfitcmtlk/
            // prefix. GET_MESSAGE_LIST and GET_MESSAGE_NUMBER are exceptions that stay under
            // /SFitWeb/sfit/.
            case GetBrowseVideoList:
                baseUrl = "/SFitWeb/sfitcmtlk/getVideo";
                break;
            case GetBrowseArticleList:
                baseUrl = "/SFitWeb/sfitcmtlk/getTopic";
                break;
            case GetCommentList:
                baseUrl = "/SFitWeb/sfitcmtlk/getCommentList";
                break;
            case GetDialogue:
                baseUrl = "/SFitWeb/sfitcmtlk/getDialogue";
                break;
            case GetClassify:
                baseUrl = "/SFitWeb/sfitcmtlk/getClassify";
                break;
            case GetLikeVideo:
                baseUrl = "/SFitWeb/sfitcmtlk/getLikeVideo";
                break;
            case GetLikeTopic:
                baseUrl = "/SFitWeb/sfitcmtlk/getLikeTopic";
                break;
            case GET_VIDEO_DET:
                baseUrl = "/SFitWeb/sfitcmtlk/getVideoDet";
                break;
            case ADD_LIKE:
                baseUrl = "/SFitWeb/sfitcmtlk/addLike";
                break;
            case GET_VIDEO_CLASSDET:
                baseUrl = "/SFitWeb/sfitcmtlk/getVideoClassDet";
                break;
            case GetCommentMessage:
                baseUrl = "/SFitWeb/sfitcmtlk/getCommentMessage";
                break;
            case AddComment:
                baseUrl = "/SFitWeb/sfitcmtlk/addComment";
                break;
            case DeleteComment:
                baseUrl = "/SFitWeb/sfitcmtlk/deleteComment";
                break;
            case ReportComment:
                baseUrl = "/SFitWeb/sfitcmtlk/reportComment";
                break;
            case FreezeUser:
                baseUrl = "/SFitWeb/sfitcmtlk/freezeUser";
                break;
            // The message list and message count are served from /SFitWeb/sfit/, although
            // DELETE_MESSAGE between them goes to sfitcmtlk.
            case GET_MESSAGE_LIST:
                baseUrl = "/SFitWeb/sfit/getMessageList";
                break;
            case DELETE_MESSAGE:
                baseUrl = "/SFitWeb/sfitcmtlk/deleteMessage";
                break;
            case GET_MESSAGE_NUMBER:
                baseUrl = "/SFitWeb/sfit/getMessageNumber";
                break;
            // GET_ARTICLE_LIST and GET_LIKE_COMMENT_SHARE_NUM map to getTopicClassDet and
            // getContentActNumber. getReformerInterface parses both of them, plus
            // GetBrowseArticleList, with BrowseArticleListReformerImpl.
            case GET_ARTICLE_LIST:
                baseUrl = "/SFitWeb/sfitcmtlk/getTopicClassDet";
                break;
            case GET_LIKE_COMMENT_SHARE_NUM:
                baseUrl = "/SFitWeb/sfitcmtlk/getContentActNumber";
                break;
            case GET_JOIN_PLAN_STATE:
                baseUrl = "/SFitWeb/sfit/getJoinPlanState";
                break;
            case GET_PLAN_INFO:
                baseUrl = "/SFitWeb/sfit/getPlanInfo";
                break;
            case FillRedeemCode:
                baseUrl = "/SFitWeb/sfit/fillRedeemCode";
                break;
            // GetFeedbackDet and getFeedbackDet are distinct constants that differ only in case,
            // and both resolve to getFeedbackDet. The same holds for
            // getActClassify/GetActClassify, unlockAction/UnlockAction, selAction/SelAction,
            // searchAction/SearchAction, relateAction/RelateAction and
            // getLikeAction/GetLikeAction, so changing one path means changing its twin too.
            case GetFeedbackDet:
                baseUrl = "/SFitWeb/sfit/getFeedbackDet";
                break;
            case getActClassify:
                baseUrl = "/SFitWeb/sfit/getActClassify";
                break;
            case unlockAction:
                baseUrl = "/SFitWeb/sfit/unlockAction";
                break;
            case selAction:
                baseUrl = "/SFitWeb/sfit/selAction";
                break;
            case searchAction:
                baseUrl = "/SFitWeb/sfit/searchAction";
                break;
            case relateAction:
                baseUrl = "/SFitWeb/sfit/relateAction";
                break;
            case getLikeAction:
                baseUrl = "/SFitWeb/sfit/getLikeAction";
                break;
            case getFeedbackDet:
                baseUrl = "/SFitWeb/sfit/getFeedbackDet";
                break;
            // MyOrder through GetpublicInfo use the /SFitMallWeb/fitmall/ prefix; GetScalePro
            // further down is the only other constant on that prefix.
            case MyOrder:
                baseUrl = "/SFitMallWeb/fitmall/myOrder";
                break;
            case OrderTracking:
                baseUrl = "/SFitMallWeb/fitmall/orderTracking";
                break;
            case OrderInfo:
                baseUrl = "/SFitMallWeb/fitmall/orderInfo";
                break;
            case DeleteOrder:
                baseUrl = "/SFitMallWeb/fitmall/deleteOrder";
                break;
            case GetpublicInfo:
                baseUrl = "/SFitMallWeb/fitmall/getPublicInfo";
                break;
            // These four, along with the later GetHwSign, HwCheckResults, GetOppoOrder,
            // CheckOppoResults, GetMiOrder and CheckMiResults, all map under /SFitWeb/sfit/, and
            // none of them has a parser case.
            case GET_ALI_SIGN:
                baseUrl = "/SFitWeb/sfit/getAliSign";
                break;
            case ALI_CHECK_RESULTS:
                baseUrl = "/SFitWeb/sfit/aliCheckResults";
                break;
            case WEIXIN_ORDER:
                baseUrl = "/SFitWeb/sfit/weixinOrder";
                break;
            case WEIXIN_CHECK_RESULTS:
                baseUrl = "/SFitWeb/sfit/weixinCheckResults";
                break;
            case RecoveryTraining:
                baseUrl = "/SFitWeb/sfit/recoveryTraining";
                break;
            case GetLikeAction:
                baseUrl = "/SFitWeb/sfit/getLikeAction";
                break;
            case UnlockAction:
                baseUrl = "/SFitWeb/sfit/unlockAction";
                break;
            case GetActClassify:
                baseUrl = "/SFitWeb/sfit/getActClassify";
                break;
            case SelAction:
                baseUrl = "/SFitWeb/sfit/selAction";
                break;
            case SearchAction:
                baseUrl = "/SFitWeb/sfit/searchAction";
                break;
            case RelateAction:
                baseUrl = "/SFitWeb/sfit/relateAction";
                break;
            case GetLoseFatPlan:
                baseUrl = "/SFitWeb/sfit/getLoseFatPlan";
                break;
            case GetVipCommodity:
                baseUrl = "/SFitWeb/sfit/getVipCommodity";
                break;
            case ChangeCusDietary:
                baseUrl = "/SFitWeb/sfit/changeCusDietary";
                break;
            case GetUserCampComplete:
                baseUrl = "/SFitWeb/sfit/getUserCampComplete";
                break;
            // GetPhyAct through GetPhyPlan, and the later GetAllLesson, GetLesSectionDet,
            // GetLessonDet and GetUserLesson, all use the /SFitWeb/sfitphytest/ prefix.
            case GetPhyAct:
                baseUrl = "/SFitWeb/sfitphytest/getPhyAct";
                break;
            case GetPhyResult:
                baseUrl = "/SFitWeb/sfitphytest/getPhyResult";
                break;
            case GetPhyRecommend:
                baseUrl = "/SFitWeb/sfitphytest/getPhyRecommend";
                break;
            case GetPhyHistory:
                baseUrl = "/SFitWeb/sfitphytest/getPhyHistory";
                break;
            case GetPhyPlan:
                baseUrl = "/SFitWeb/sfitphytest/getPhyPlan";
                break;
            // GetScalePro goes to the mall prefix, while BindScale and GetBindScale right after it
            // stay under /SFitWeb/sfit/.
            case GetScalePro:
                baseUrl = "/SFitMallWeb/fitmall/getScalePro";
                break;
            case BindScale:
                baseUrl = "/SFitWeb/sfit/bindScale";
                break;
            case GetBindScale:
                baseUrl = "/SFitWeb/sfit/getBindScale";
                break;
            case GetPlanTab:
                baseUrl = "/SFitWeb/sfit/getPlanTab";
                break;
            // These lower-case constants are separate enum values from any similarly named
            // capitalised ones; getChallenge and getChallengeDet have their own paths rather than
            // reusing getMission or getMissionDet.
            case getGoldService:
                baseUrl = "/SFitWeb/sfit/getGoldService";
                break;
            case getSelectedPlan:
                baseUrl = "/SFitWeb/sfit/getSelectedPlan";
                break;
            case getSelectedPlanDet:
                baseUrl = "/SFitWeb/sfit/getSelectedPlanDet";
                break;
            case getPlanClassify:
                baseUrl = "/SFitWeb/sfit/getPlanClassify";
                break;
            case getTrainTab:
                baseUrl = "/SFitWeb/sfit/getTrainTab";
                break;
            case getChallenge:
                baseUrl = "/SFitWeb/sfit/getChallenge";
                break;
            case getJoinChallenge:
                baseUrl = "/SFitWeb/sfit/getJoinChallenge";
                break;
            case getChallengeDet:
                baseUrl = "/SFitWeb/sfit/getChallengeDet";
                break;
            case getJoinChallengeUser:
                baseUrl = "/SFitWeb/sfit/getJoinChallengeUser";
                break;
            // joinMission has its own path, separate from the getJoinMission path used by
            // GetMyChallengesList.
            case joinMission:
                baseUrl = "/SFitWeb/sfit/joinMission";
                break;
            // GetVipHist and GetVipCommodity are among the few later constants that also have a
            // parser case in getReformerInterface.
            case GetVipHist:
                baseUrl = "/SFitWeb/sfit/getVipHist";
                break;
            case GetRecPlan:
                baseUrl = "/SFitWeb/sfit/getRecPlan";
                break;
            case GetCusDietary:
                baseUrl = "/SFitWeb/sfit/getCusDietary";
                break;
            case GetHwSign:
                baseUrl = "/SFitWeb/sfit/getHwSign";
                break;
            case HwCheckResults:
                baseUrl = "/SFitWeb/sfit/hwCheckResults";
                break;
            case FeedBackAct:
                baseUrl = "/SFitWeb/sfit/feedBackAct";
                break;
            case GetAllLesson:
                baseUrl = "/SFitWeb/sfitphytest/getAllLesson";
                break;
            case GetLesSectionDet:
                baseUrl = "/SFitWeb/sfitphytest/getLesSectionDet";
                break;
            case GetFcoinCommodity:
                baseUrl = "/SFitWeb/sfit/getFcoinCommodity";
                break;
            case ExitPlanReason:
                baseUrl = "/SFitWeb/sfit/exitPlanReason";
                break;
            case GetLessonDet:
                baseUrl = "/SFitWeb/sfitphytest/getLessonDet";
                break;
            case GetUserLesson:
                baseUrl = "/SFitWeb/sfitphytest/getUserLesson";
                break;
            case PayFcoin:
                baseUrl = "/SFitWeb/sfit/payFcoin";
                break;
            case GetUserBusInfo:
                baseUrl = "/SFitWeb/sfit/getUserBusInfo";
                break;
            case GetUserBaseInfo:
                baseUrl = "/SFitWeb/sfit/getUserBaseInfo";
                break;
            // GetTrainActId4Resource is the only path outside /SFitWeb and /SFitMallWeb, under
            // /fitDcApi/.
            case GetTrainActId4Resource:
                baseUrl = "/fitDcApi/sptWxH5Xly/getTrainActId4Resource";
                break;
            // signSearch is the only constant on /SFitWeb/sfitduiba/.
            case signSearch:
                baseUrl = "/SFitWeb/sfitduiba/signSearch";
                break;
            case GetFcoinInfo:
                baseUrl = "/SFitWeb/sfit/getFcoinInfo";
                break;
            case GetPageHome:
                baseUrl = "/SFitWeb/sfit/getPageHome";
                break;
            case SearchTab:
                baseUrl = "/SFitWeb/sfit/searchTab";
                break;
            case GetOppoOrder:
                baseUrl = "/SFitWeb/sfit/getOppoOrder";
                break;
            case CheckOppoResults:
                baseUrl = "/SFitWeb/sfit/checkOppoResults";
                break;
            case GetVipService:
                baseUrl = "/SFitWeb/sfit/getVipService";
                break;
            case GetCouponById:
                baseUrl = "/SFitWeb/sfit/getCouponById";
                break;
            case GetStartInfo:
                baseUrl = "/SFitWeb/sfit/getStartInfo";
                break;
            case PlanAdjust:
                baseUrl = "/SFitWeb/sfit/planAdjust";
                break;
            // GetNewTopic and GetNewTopicDet go back to the sfitcmtlk prefix.
            case GetNewTopic:
                baseUrl = "/SFitWeb/sfitcmtlk/getNewTopic";
                break;
            case GetNewTopicDet:
                baseUrl = "/SFitWeb/sfitcmtlk/getNewTopicDet";
                break;
            case ZeroPay:
                baseUrl = "/SFitWeb/sfit/zeroPay";
                break;
            case GetCusPayInfo:
                baseUrl = "/SFitWeb/sfit/getCusPayInfo";
                break;
            case GetMiOrder:
                baseUrl = "/SFitWeb/sfit/getMiOrder";
                break;
            case CheckMiResults:
                baseUrl = "/SFitWeb/sfit/checkMiResults";
                break;
            case UploadUserSwitch:
                baseUrl = "/SFitWeb/sfit/uploadUserSwitch";
                break;
            case Logout:
                baseUrl = "/SFitWeb/sfit/logout";
                break;
            case AddEnergyHist:
                baseUrl = "/SFitWeb/sfit/addEnergyHist";
                break;
            // getNewTrainTab is a different constant from getTrainTab above and has its own path.
            case getNewTrainTab:
                baseUrl = "/SFitWeb/sfit/getNewTrainTab";
                break;
            case CampPause:
                baseUrl = "/SFitWeb/sfit/campPause";
                break;
            case RecoveryCamp:
                baseUrl = "/SFitWeb/sfit/recoveryCamp";
                break;
            case getCoachList:
                baseUrl = "/SFitWeb/sfit/getCoachList";
                break;
            case getCoachDetail:
                baseUrl = "/SFitWeb/sfit/getCoachDetail";
                break;
            case getCustomizedWeight:
                baseUrl = "/SFitWeb/sfit/getCustomizedWeight";
                break;
            case genCampDietary:
                baseUrl = "/SFitWeb/sfit/genCampDietary";
                break;
            case filterCourseLibrary:
                baseUrl = "/SFitWeb/sfit/filterCourseLibrary";
                break;
            case courseRankingList:
                baseUrl = "/SFitWeb/sfit/courseRankingList";
                break;
            case feedBack:
                baseUrl = "/SFitWeb/sfit/feedBack";
                break;
            case getRecommend:
                baseUrl = "/SFitWeb/sfit/getRecommend";
                break;
            case getPlanPoster:
                baseUrl = "/SFitWeb/sfit/getPlanPoster";
                break;
            case getFirstPop:
                baseUrl = "/SFitWeb/sfit/getFirstPop";
                break;
            // Unmapped constants leave baseUrl empty and raise no error. A new FitUrl value
            // therefore needs a case here, and also one in getReformerInterface if its response
            // must be parsed.
            default:
                break;
        }
        return baseUrl;
    }

    /**
     * Selects the parser for a request constant, stores it in the reformerInterface field and
     * returns that field. Each mapped case builds a fresh parser object. Constants without a case,
     * which include most URLs that getURL handles, leave the field as it was, so the result is the
     * previously selected parser, the constructor's parser, or null. A null url throws
     * NullPointerException from the switch.
     */
    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl url) {
        switch (url){
            case Find:
                reformerInterface = new BannerReformerImpl();
                break;
            // ClassifyPlan and GetNewPlan fall through to the same list parser, even though getURL
            // sends them to different paths.
            case ClassifyPlan:
            case GetNewPlan:
                reformerInterface = new TypeListReformerImpl();
                break;
            case GrpPlan:
                reformerInterface = new GrpReformerImpl();
                break;
            case PlanDet:
                reformerInterface = new PlanReformerImpl();
                break;
            case GetAndroidRelease:
                reformerInterface = new DexReformerImpl();
                break;
            case GetTrainPhotoAlbum:
                reformerInterface = new FitnessPicReformerImpl();
                break;
            // Uses RelatedCoursesReformerImpl, which turns the train list in the response into
            // course entities with display strings.
            case GetRelatedCourses:
                reformerInterface = new RelatedCoursesReformerImpl();
                break;
            case GetRecommendInfo:
                reformerInterface = new GetRecommendInfoReformerImpl();
                break;
            case GetCustomInfo:
                reformerInterface = new GetCustomInfoReformerImpl();
                break;
            case GetMission:
                reformerInterface = new TaskListReformerImpl();
                break;
            case GetMissionDet:
                //获取挑战详情
                reformerInterface = new TaskDetReformerImpl();
                break;
            case GetMissionPlan:
                reformerInterface = new TaskMissionPlanReformerImpl();
                break;

            case GetWinners:
                reformerInterface = new TaskWinnersReformerImpl();
                break;
            case PosterAndWaterMark:
                reformerInterface = new PosterReformerImpl();
                break;
            //当日必须数据返回
            case GetNeceData:
                // NeceDataReformer and MedalReformerImpl are the only parsers here taken from the
                // fitmoudle.network.reformer package instead of this one.
                reformerInterface = new NeceDataReformer();
                break;
            //领取奖牌
            case ReceiveMedal:
                reformerInterface = new MedalReformerImpl();
                break;
            case GetBrowseVideoList:
                reformerInterface = new BrowseVideoListReformerImpl();
                break;
            // Three constants share BrowseArticleListReformerImpl, GET_LIKE_COMMENT_SHARE_NUM
            // included, even though getURL gives each of them a different path.
            case GetBrowseArticleList:
                //获取浏览文章列表
                reformerInterface = new BrowseArticleListReformerImpl();
                break;
            case GET_ARTICLE_LIST:
                //获取文章列表
                reformerInterface = new BrowseArticleListReformerImpl();
                break;
            case GET_LIKE_COMMENT_SHARE_NUM:
                reformerInterface = new BrowseArticleListReformerImpl();
                break;
            // Running this parser also writes local-time values through SharePreferenceUtils2, so
            // it has side effects beyond building a result.
            case GetSystemTime:
                //获取系统时间
                reformerInterface = new SystemTimeReformerImpl();
                break;
            case GET_JOIN_PLAN_STATE:
                //判断用户参与Plan状态
                reformerInterface = new GetJoinPlanStateReformerImpl();
                break;
            case GET_PLAN_INFO:
                reformerInterface = new CourseDetailsSyncReformerImpl();
                break;
            // Each of the two VIP constants gets its own parser.
            case GetVipCommodity:
               reformerInterface= new VipCommodityReformerImpl();
               break;
            case GetVipHist:
                reformerInterface = new VipHistReformerImpl();
                break;
            // Unmatched constants keep the current delegate rather than clearing it.
            default:
                break;

        }
        // Returns the field rather than a local variable, which is why unmapped constants still
        // return a parser when one was chosen earlier.
        return reformerInterface;
    }

    /**
     * Forwards to the selected parser. If none has been selected, the field is null and the call
     * throws NullPointerException, so getReformerInterface, or the one-argument constructor, must
     * come first.
     */
    @Override
    public BaseReformer dataToReformer(String type, BaseData data, boolean isOnline) {
        return reformerInterface.dataToReformer(type, data, isOnline);
    }

    /**
     * Same forwarding for raw JSON; the flag is passed through unchanged, and what it means is up
     * to the selected parser.
     */
    @Override
    public BaseReformer dataToReformer(String type, String strJson, boolean flag) {
        return reformerInterface.dataToReformer(type, strJson, flag);
    }
}
