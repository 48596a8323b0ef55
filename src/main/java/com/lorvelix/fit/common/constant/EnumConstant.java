/*
 * Groups the enums used across the app: page expand or shrink states, request identifiers in
 * FitUrl, module keys in FitDex and volume channels. Each constant's ordinal follows its
 * declaration position, so inserting one in the middle shifts every later ordinal. Constants from
 * different enums that share a name, such as FitUrl.Find and FitDex.Find, are distinct and never
 * equal.
 */
package com.lorvelix.fit.common.constant;

/**
 * description:枚举类
 */

public class EnumConstant
{

    /**
     * Has exactly two values. A switch over it needs cases for both EXPAND and SHRINK to cover it.
     */
    public enum PageType
    {
        EXPAND,         //展开页
        SHRINK          //收缩页
    }

    /**
     * Contains pairs that differ only in letter case, such as GetLikeAction and getLikeAction,
     * UnlockAction and unlockAction, GetActClassify and getActClassify, SelAction and selAction,
     * SearchAction and searchAction, RelateAction and relateAction, and GetFeedbackDet and
     * getFeedbackDet. Each is a separate constant, and name() and valueOf match case exactly, so
     * picking the wrong one of a pair selects a different identifier.
     */
    public enum FitUrl
    {
        /**
         * 首页
         */
        Find,
        /**
         * 分类训练计划
         */
        ClassifyPlan,
        /**
         * 团课、展示视频
         */
        GrpPlan,
        /**
         * 课程详情
         */
        PlanDet,
        /**
         * 获取Android最新版本
         */
        GetAndroidRelease,
        /**
         * 获取训练照片
         */
        GetTrainPhotoAlbum,
        /**
         * 获取相关课程
         */
        GetRelatedCourses,
        /**
         * 当天向用户推荐的信息
         */
        GetRecommendInfo,
        /**
         * 获取定制计划
         */
        GetCustomInfo,
        /**
         * 计划活动
         */
        GetMission,
        /**
         * 计划活动详情
         */
        GetMissionDet,
        /**
         * 可加入的活动计划
         */
        GetMissionPlan,
        /**
         * 活动优胜者
         */
        GetWinners,
        /**
         * 调用合成图片覆盖
         */
        PosterAndWaterMark,
        /**
         * 获取最新计划
         */
        GetNewPlan,
        /**
         * 获取必要数据
         */
        GetNeceData,
        /**
         * 领取勋章
         */
        ReceiveMedal,
        /**
         * 置顶课程
         */
        SetTopCourse,
        /**
         * 更新用户信息
         */
        UpdateUserInfo,
        /**
         * 获取训练纪录
         */
        GetTrainData,
        /**
         * 获取累计训练数据
         */
        GetTrainDataTotal,
        /**
         * 获取训练纪录每一次数据
         */
        GetTrainSection,
        /**
         * 按照月份获取累计训练数据
         */
        GetMonthTrainRecord,
        /**
         * 获取训练纪录
         */
        GetTrainRecord,
        /**
         * 获取训练详情
         */
        GetTrainDetails,
        /**
         * 跟练详情
         */
        GetCusHistoryDet,
        /**
         * 跟练纪录
         */
        GetCusHistory,
        /**
         * 获取某周新月定制计划
         */
        GetWeekCusPlan,
        /**
         * 获取新月定制存在的上个月数据
         */
        GetMonthCusPrev,
        /**
         * 完成新月定制
         */
        FinishMonthCus,
        /**
         * 获取新月定制计划信息
         */
        GetCusPlan,
        /**
         * 根据私教信息计算热量消耗值
         */
        GetCusPlanCal,
        /**
         * 获取新月定制计划
         */
        GetWeekCusUrl,
        /**
         * 暂停
         */
        PhyPause,
        /**
         * 获取定制空档之后的计划
         */
        GetCusData,
        /**
         * 定制信息上传
         */
        FeedBackCus,
        /**
         * 获取选择肌群的明细
         */
        GetCusSel,
        /**
         * 退出新月定制
         */
        ExitMonthCus,
        /**
         * 获取定制推荐计划
         */
        GetRecommendPlan,
        /**
         * 挑战赛
         */
        GetChallengesList,
        /**
         * 获取我参与的挑战赛
         */
        GetMyChallengesList,
        /**
         * 获取挑战赛信息
         */
        GetChallengesInfo,
        /**
         * 获取挑战赛排行榜
         */
        GetChallengesWinners,
        /**
         * 获取分享海报
         */
        GetSharePoster,
        /**
         * 获取搜索热词
         */
        GetHotSearchWords,
        /**
         * 根据关键字获取课程
         */
        SearchCourseByKey,
        /**
         * 获取音乐列表
         */
        GetMusicList,
        /**
         * 获取音乐分类列表
         */
        GetMusicCategoryList,
        /**
         * 计划解锁
         */
        UnlockEnergyPlan,
        /**
         * 获取系统时间
         */
        GetSystemTime,
        /**
         * 填写邀请码
         */
        FillInviteCode,
        /**
         * 获取能量明细
         */
        GetUserEnergyDet,
        /**
         * 获取勋章
         */
        GetMedal,
        /**
         * 内容瀑布流（视频）
         */
        GetBrowseVideoList,
        /**
         * 内容瀑布流（文章）
         */
        GetBrowseArticleList,
        /**
         * 评论信息
         */
        GetCommentList,
        /**
         * 专题分类
         */
        GetClassify,
        /**
         * 收藏视频
         */
        GetLikeVideo,
        /**
         * 收藏话题
         */
        GetLikeTopic,
        /**
         * 对话列表
         */
        GetDialogue,
        /**
         * 获取视频详情内容
         */
        GET_VIDEO_DET,
        /**
         * 点赞视频、话题、评论
         */
        ADD_LIKE,
        /**
         * 获取视频分类详情
         */
        GET_VIDEO_CLASSDET,
        /**
         * 评论信息
         */
        GetCommentMessage,
        /**
         * 增加评论
         */
        AddComment,
        /**
         * 删除自己的评论
         */
        DeleteComment,
        /**
         * 举报评论
         */
        ReportComment,
        /**
         * 用户封禁
         */
        FreezeUser,
        /**
         * 获取消息列表
         */
        GET_MESSAGE_LIST,
        /**
         * 删除评论消息
         */
        DELETE_MESSAGE,
        /**
         * 获取显示消息数量
         */
        GET_MESSAGE_NUMBER,
        /**
         * 获取文章详情内容
         */
        GET_ARTICLE_LIST,
        /**
         * 获取点赞、评论、分享数
         */
        GET_LIKE_COMMENT_SHARE_NUM,
        /**
         * 获取当前课程加入
         */
        GET_JOIN_PLAN_STATE,
        /**
         * 获取当前课程信息
         */
        GET_PLAN_INFO,
        /**
         * 填写口令兑换码
         */
        FillRedeemCode,
        /**
         * 获取问卷明细
         */
        GetFeedbackDet,
        /*
         * 私教
         * 获取相关分类信息
         * */
        getActClassify,
        /**
         * 私教动作解锁
         */
        unlockAction,
        /**
         * 为各动作序号动作ID绑定具体动作，没有传没有返回
         */
        selAction,
        /**
         * 进入动作库关键词搜索
         */
        searchAction,
        /**
         * 识别该动作所运用到的所有相关单个动作
         */
        relateAction,
        /**
         * 私教动作获取最新收藏情况，分页获取，首次进入传1
         */
        getLikeAction,
        /**
         * 小程序获取问卷信息
         */
        getFeedbackDet,
        /*========================================商城======================================*/
        /**
         * 我的订单
         */
        MyOrder,
        /**
         * 查看订单配送信息
         */
        OrderTracking,
        /**
         * 查看订单详情信息
         */
        OrderInfo,
        /**
         * 取消订单或删除订单
         */
        DeleteOrder,
        /**
         * 基础信息
         */
        GetpublicInfo,
        /**
         * 成功获取预支付订单信息
         */
        GET_ALI_SIGN,
        /**
         * 获取支付宝订单支付结果
         */
        ALI_CHECK_RESULTS,
        /**
         * 成功获取预支付订单信息
         */
        WEIXIN_ORDER,
        /**
         * 微信支付结果
         */
        WEIXIN_CHECK_RESULTS,
        /**
         * 课程恢复
         */
        RecoveryTraining,
        /**
         * 获取收藏动作
         */
        GetLikeAction,
        /**
         * 动作解锁
         */
        UnlockAction,
        /**
         * 获取相关分类信息
         */
        GetActClassify,
        /**
         * 为各动作序号和动作id绑定具体动作
         */
        SelAction,
        /**
         * 关键词搜索
         */
        SearchAction,
        /**
         * 识别该动作所运用到的所有相关单个动作
         */
        RelateAction,
        /**
         * 获取减脂计划
         */
        GetLoseFatPlan,
        /**
         * 获取VIP商品
         */
        GetVipCommodity,
        /**
         * 调整定制饮食
         */
        ChangeCusDietary,
        /**
         * 非本组类型计划跟练完成
         */
        GetUserCampComplete,
        /**
         * 获取体测动作
         */
        GetPhyAct,
        /**
         * 提交测试结果
         */
        GetPhyResult,
        /**
         * 获取推荐计划id
         */
        GetPhyRecommend,
        /**
         * 获取体测记录历史
         */
        GetPhyHistory,
        /**
         * 获取体测计划详情
         */
        GetPhyPlan,
        /**
         * 获取体脂秤计分宣传页
         */
        GetScalePro,
        /**
         * 绑定、解绑体脂秤
         */
        BindScale,
        /**
         * 是否绑定过体脂秤
         */
        GetBindScale,
        /**
         * 获取方案tab层数据
         */
        GetPlanTab,
        /**
         * 获取推荐弹窗
         */
        getGoldService,
        /**
         * 获取精选计划、挑战赛
         */
        getSelectedPlan,
        /**
         * 获取精选计划详情
         */
        getSelectedPlanDet,
        /**
         * 获取计划分类
         */
        getPlanClassify,
        /**
         * 训练tab层数据
         */
        getTrainTab,
        /**
         * 获取 用户 正在参与/参与过的挑战赛的状态
         */
        getChallenge,
        /**
         * 获取用户正在参与的挑战赛列表
         */
        getJoinChallenge,
        /**
         * 获取挑战赛详情
         */
        getChallengeDet,
        /**
         * 获取挑战赛简介里的排行榜（参与/完成人数）
         */
        getJoinChallengeUser,
        /**
         * 参与/退出挑战赛
         */
        joinMission,
        /**
         * 当前用户购买更多课程的日志
         */
        GetVipHist,
        /**
         * 获取推荐计划
         */
        GetRecPlan,
        /**
         * 获取定制饮食
         */
        GetCusDietary,
        /**
         * 获取签名
         */
        GetHwSign,
        /**
         * 华为支付成功回调
         */
        HwCheckResults,
        /**
         * 动作反馈
         */
        FeedBackAct,
        /**
         * 获取大师课某一节详情信息
         */
        GetLesSectionDet,
        /**
         * 获取全部大师课程列表信息
         */
        GetAllLesson,
        /**
         * 获取可抵用费用的课程信息
         */
        GetFcoinCommodity,
        /**
         * 计划跳转离开
         */
        ExitPlanReason,
        /**
         * 获取大师课课程详情
         */
        GetLessonDet,
        /**
         * 获取某个大师课的列表信息
         */
        GetUserLesson,
        /**
         * 邻家币用户下单
         */
        PayFcoin,
        /**
         * 获取用户业务信息
         */
        GetUserBusInfo,
        /**
         * 存储用户基础（首次）信息
         */
        GetUserBaseInfo,
        /**
         * 获取系统活动跳转类型,查看系统是否有活动课程
         */
        GetTrainActId4Resource,
        /**
         * 模糊搜索
         */
        signSearch,
        /**
         * 获取邻家币解锁相关信息链接
         */
        GetFcoinInfo,
        /**
         * 获取首页数据
         */
        GetPageHome,
        /**
         * 请求搜索页tab数据
         */
        SearchTab,
        /**
         * OPPO的订单号
         */
        GetOppoOrder,
        /**
         * OPPO支付成功回调
         */
        CheckOppoResults,
        /**
         * 调VIP服务页面接口
         */
        GetVipService,
        /**
         * 根据id获取优惠券
         */
        GetCouponById,
        /**
         * 获取启动信息
         */
        GetStartInfo,
        /**
         * 减脂计划动态调整
         */
        PlanAdjust,
        /**
         * 谈天说地列表接口
         */
        GetNewTopic,
        /**
         * 谈天说地详情接口
         */
        GetNewTopicDet,
        /**
         * 零元购
         */
        ZeroPay,
        /**
         * 获取定制支付信息
         */
        GetCusPayInfo,
        /**
         * 小米支付
         */
        GetMiOrder,
        /**
         * 请求小米服务器，并返回验证结果
         */
        CheckMiResults,
        /**
         * 上传用户的开关设置
         */
        UploadUserSwitch,
        /**
         * 上传用户的退出登录接口
         */
        Logout,
        /**
         * 增加能量记录
         */
        AddEnergyHist,
        /**
         * 底层框架获取tab数据
         */
        getNewTrainTab,
        /**
         * 暂停营养饮食
         */
        CampPause,
        /**
         * 恢复营养饮食
         */
        RecoveryCamp,
        /**
         * 体测绑定教练列表接口
         */
        getCoachList,
        /**
         * 教练详情
         */
        getCoachDetail,
        /**
         * 生成营养餐
         */
        genCampDietary,
        /**
         * 自定义体重出方案
         */
        getCustomizedWeight,
        /**
         * 筛选课程库
         */
        filterCourseLibrary,
        /**
         * 课程库排行榜
         */
        courseRankingList,
        /**
         * 问卷反馈
         */
        feedBack,
        /**
         * 问卷查询
         */
        getRecommend,
        /**
         * 获取计划海报信息
         */
        getPlanPoster,
        /**
         * 获取首次弹窗
         */
        getFirstPop
    }


    /**
     * Used as the key type of BaseApplication.dexMap. Unboxing a get for a key that was never
     * stored would throw, because the map returns null rather than false.
     */
    public enum FitDex
    {
        Find,
        Mine,
        Account,
        Train,
        Video,
        Support
    }

    /**
     * Separates the counting voice channel from the action voice channel, so each can carry its
     * own volume setting.
     */
    public enum VolumeType
    {
        COUNT_VOLUME,
        ACTION_VOLUME
    }
}
