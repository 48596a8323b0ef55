package com.lorvelix.fit.middlelib.presenter.find;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.SystemTimeReformerImpl;

import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.GetuiDataModel;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.supportlib.download.FindDownload;
import com.lorvelix.fit.supportlib.http.reformer.PlanReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.RelatedCoursesReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.TypeListReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.BannerReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.GrpReformerImpl;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.common.reformer.PlanListReformer;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.common.event.TrainFinishEvent;
import com.lorvelix.fit.common.model.PlanModel;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * Find-page requests made for the base layer. Results reach view; view may be null, and then
 * nobody hears them.
 */
public class FindPresenterImpl {

    private FitInterfaceUtils.UIInitListener view;
    private FitInterfaceUtils.DownLoadListener downLoadListener;
    private ApiInterface apiInterface;

    public FindPresenterImpl(FitInterfaceUtils.UIInitListener view, FitInterfaceUtils.DownLoadListener downLoadListener, ApiInterface apiInterface) {
        this.view = view;
        this.downLoadListener = downLoadListener;
        this.apiInterface = apiInterface;
    }

    /**
     * 获取系统时间. Always asks the server, never the cache; SystemTimeReformerImpl stores the
     * difference to the device clock, and view gets the SystemTimeReformer.
     */
    public void getSystemTime(Context context) {
        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetSystemTime);
        apiInterface.getHttpNoCache(url, context, view, new SystemTimeReformerImpl(), new RequestModel());
    }

    /**
     * 上报分享. Only a report the server accepts reaches view, through getDataSuccess; a failed
     * report is dropped.
     */
    public void socialShare(final Context context, RequestModel requestModel) {
        apiInterface.socialShare(context, requestModel).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null) view.getDataSuccess(responseModel);
            }
        });
    }

    /** For statistics calls alone (FileDownloadManager): nobody hears results. */
    public FindPresenterImpl() {
        this(null, null, new com.lorvelix.fit.supportlib.http.ApiImpl());
    }

    /**
     * 进入训练的事件统计. The statistics service can't be had here: the event is only logged.
     */
    public void distributionAction(Context context, String courseId, String planId, boolean isFinish, String statisticsId) {
        com.lorvelix.fit.common.utils.LogUtils.d("distributionAction", courseId + "|" + planId + "|" + isFinish + "|" + statisticsId);
    }

    /**
     * 获取升阶提示: whether to ask for an app rating now. At most once a day and three times per
     * installed version (VerUpgrade resets the counters on an update).
     */
    public boolean gradeToast(Context context) {
        String today = com.lorvelix.fit.common.utils.DateUtils.getCurDateTime01();
        int count = com.lorvelix.fit.common.utils.StringUtils.string2Int(com.lorvelix.fit.common.utils.SharePreferenceUtils.getHaveCommentCount(context));
        if (today.equals(com.lorvelix.fit.common.utils.SharePreferenceUtils.getHaveCommentTime(context)) || count >= 3) {
            return false;
        }
        com.lorvelix.fit.common.utils.SharePreferenceUtils.putHaveCommentTime(context, today);
        com.lorvelix.fit.common.utils.SharePreferenceUtils.putHaveCommentCount(context, String.valueOf(count + 1));
        return true;
    }

    /**
     * 视频下载完成的事件统计. The statistics service can't be had here: the event is only logged.
     */
    public void statsVideoDownLoadFinish(String connectionType, String planId, String statisticsId) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsVideoDownLoadFinish", connectionType + "|" + planId + "|" + statisticsId);
    }

    /** 相册照片点击的事件统计. The statistics service can't be had here: the event is only logged. */
    public void statsTrainInfoImgClick(String olapInfo) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsTrainInfoImgClick", olapInfo);
    }

    /** 照片详情删除的事件统计. The statistics service can't be had here: the event is only logged. */
    public void statsTrainInfoMoreDeleteClick(String olapInfo) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsTrainInfoMoreDeleteClick", olapInfo);
    }

    /**
     * 收藏或取消收藏课程 (planId; flg "0" removes it): view hears a PlanReformer once the server took it.
     */
    public void colPlan(RequestModel requestModel, Context context) {
        com.lorvelix.fit.supportlib.http.request.FitRxRequest.createJsonRequest(1, "/SFitWeb/sfit/colPlan", requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                if (view != null) view.getDataSuccess(new com.lorvelix.fit.common.reformer.PlanReformer());
            }
        });
    }

    /** One download of course videos at a time, whichever page started it. */
    private static final FindDownload FIND_DOWNLOAD = new FindDownload();

    /** 分类课程: the courses of one category (typeId), as a TypeListReformer. */
    public void getTypeListWithTypeId(RequestModel requestModel, Context context) {
        apiInterface.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.ClassifyPlan), context, view, new TypeListReformerImpl(), requestModel);
    }

    /** 课程详情: one course (planId), as a PlanReformer tagged "0". */
    public void getPlanInfoWithPlanId(RequestModel requestModel, Context context) {
        apiInterface.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.PlanDet), context, view, new PlanReformerImpl() {
            @Override
            public com.lorvelix.fit.common.BaseReformer dataToReformer(String strKey, String strJson, boolean isNeedUID) {
                com.lorvelix.fit.common.BaseReformer reformer = super.dataToReformer(strKey, strJson, isNeedUID);
                if (reformer != null) reformer.tag = "0";
                return reformer;
            }
        }, requestModel);
    }

    /** 相关课程 of one course. */
    public void getRelatedCourses(String planId, Context context) {
        RequestModel requestModel = new RequestModel();
        requestModel.planId = planId;
        apiInterface.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.GetRelatedCourses), context, view, new RelatedCoursesReformerImpl(), requestModel);
    }

    /** Records (statistics) that the user opened a course from a push notice. */
    public void geTuiNoticeClick(GetuiDataModel getuiDataModel) {
        GrowingIOVariables variables = new GrowingIOVariables();
        variables.eventid = "geTuiNoticeClick";
        variables.target_id = getuiDataModel.jumppushid;
        variables.target_title = getuiDataModel.pushTitle;
        GrowingIOUserBehavior.uploadGrowingIO(variables);
    }

    /**
     * Downloads a course's videos to the device; true when they are all there already. Progress
     * reaches the download listener.
     */
    public boolean downLoadFile(ArrayList<String> urls, Context context, String planId, String type, DialogInterface dialog, String downType, String size, String directType, String custId) {
        FIND_DOWNLOAD.setDownloadInterface(downLoadListener, null);
        return FIND_DOWNLOAD.downLoadFile(urls, context, planId, type, dialog, downType, size, directType, custId);
    }

    /** Goes on with a paused download. */
    public void puseDownload(ArrayList<String> urls, Context context, String planId, String type, DialogInterface dialog, String size, String directType, String custId) {
        FIND_DOWNLOAD.setDownloadInterface(downLoadListener, null);
        FIND_DOWNLOAD.puseDownload(urls, context, planId, type, dialog, size, directType, custId);
    }

    public void onStopDownLoad() {
        // The download's manager is made when a listener is set: a page that leaves before it
        // ever downloaded has none yet.
        FIND_DOWNLOAD.setDownloadInterface(downLoadListener, null);
        FIND_DOWNLOAD.onStopDownLoad();
    }

    /**
     * 加入或退出课程 (flg "1" leaves): the page has already changed its list, so only a refusal
     * is told, through getDataFail.
     */
    public void joinPlan(RequestModel requestModel, Context context) {
        apiInterface.joinPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
            }
        });
    }

    /**
     * 开始上课: tells the server the user starts one course (individualId) of a plan; only a
     * refusal is told, through getDataFail.
     */
    public void startPlan(RequestModel requestModel, Context context) {
        apiInterface.startPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
            }
        });
    }

    /** 发现页 (the older Find tab): carousel and course categories, as a BannerReformer. */
    public void getDiscoveryInfo(Context context) {
        apiInterface.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.Find), context, view, new BannerReformerImpl(), new RequestModel());
    }

    /** 专题训练: one group of courses (groupId), as a GrpReformer. */
    public void getGrpWithClassifyId(RequestModel requestModel, Context context) {
        apiInterface.getHttp(new ReformerImpl().getURL(EnumConstant.FitUrl.GrpPlan), context, view, new GrpReformerImpl(), requestModel);
    }

    /** 训练进度: the courses of a plan (planId), as a PlanListReformer. */
    public void getPlanProgressWithPlanId(RequestModel requestModel, Context context) {
        subscribePlanList(apiInterface.getPlanList(requestModel, context), "");
    }

    /** 选择训练进度: the plan (planId) goes on from one course (individualId); tagged "choiceSinPlan". */
    public void choiceSinPlan(RequestModel requestModel, Context context) {
        subscribePlanList(apiInterface.choiceSinPlan(requestModel, context), "choiceSinPlan");
    }

    private void subscribePlanList(rx.Observable<ResponseModel> observable, final String tag) {
        observable.subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                PlanListReformer reformer = new PlanListReformer();
                if (responseModel.lstIndividual != null) reformer.dataToPlanListReformer(responseModel);
                reformer.tag = tag;
                if (view != null) view.getDataSuccess(reformer);
            }
        });
    }

    /**
     * 筛选课程: the courses matching reformer._screenDic ("0" part, "1" apparatus, "2" difficulty,
     * "3" goal, "4" sort) filled into the same reformer; null asks the first page with the filters
     * themselves, tagged "first.load".
     */
    public void sereenCurriculumInfo(CurriculumReformer reformer, Context context) {
        final CurriculumReformer result = reformer == null ? new CurriculumReformer() : reformer;
        RequestModel requestModel = new RequestModel();
        if (reformer == null) {
            result._isFirstTime = true;
            result.tag = "first.load";
        } else if (reformer._screenDic != null) {
            result._isFirstTime = false;
            requestModel.part = reformer._screenDic.get("0");
            requestModel.apparatus = reformer._screenDic.get("1");
            requestModel.difficultCode = reformer._screenDic.get("2");
            requestModel.goal = reformer._screenDic.get("3");
            requestModel.sort = reformer._screenDic.get("4");
        }
        apiInterface.getSelPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                result.dataToCurriculumInfoReformer(responseModel);
                if (view != null) view.getDataSuccess(result);
            }
        });
    }

    /** 运营入口的点击统计. The statistics service can't be had here: the event is only logged. */
    public void statsRecommendItemClick(String olapInfo) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsRecommendItemClick", olapInfo);
    }

    /**
     * 训练完成 (the older finish page): the workout's course (event.planReformer._individualInfo)
     * goes to view for the page; with upload (signed in) the workout is sent to finishPlan, and a
     * refusal reaches getDataFail with "finishPlan".
     */
    public void finishPlan(TrainFinishEvent event, boolean upload, Context context) {
        PlanModel planModel = event.planReformer._individualInfo;
        if (view != null) view.getDataSuccess(planModel);
        if (!upload) return;
        RequestModel requestModel = new RequestModel();
        requestModel.planId = planModel.planId;
        requestModel.trainTime = String.valueOf(event.totalTime);
        requestModel.calorie = planModel.planKaluri;
        requestModel.json = com.lorvelix.fit.common.utils.FitGsonFactory.create().toJson(planModel.stageArray);
        requestModel.feelingCode = event.planReformer.strFeeling;
        requestModel.recordDate = event.planReformer.startDate;
        apiInterface.finishPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) view.getDataFail("finishPlan: " + e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
            }
        });
    }

    /**
     * 训练完成后领取勋章: MedalManager asks receiveMedal and shows them; listener hears a
     * PlanRecommendReformer so the page can close.
     */
    public void getReceiveMedalsSuccess(Context context, FitInterfaceUtils.UIInitListener listener) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent(com.lorvelix.fit.fitmoudle.event.ReceiveMedalEvent.TRAIN_FINISH, context));
        listener.getDataSuccess(new PlanRecommendReformer());
    }

    /** 训练提醒的提示: once per user. */
    public boolean noticeToast(Context context) {
        return com.lorvelix.fit.common.utils.StringUtils.isNull(com.lorvelix.fit.common.utils.SharePreferenceUtils.getNoticeToastIs(context));
    }

    public void noticeToastClick(Context context) {
        com.lorvelix.fit.common.utils.SharePreferenceUtils.putNoticeToastIs(context);
    }

    /** 训练完成页的事件统计. The statistics service can't be had here: the events are only logged. */
    public void statsTrainRecordAlbumClick(String olapInfo) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsTrainRecordAlbumClick", olapInfo);
    }

    public void statsTrainFinishFeedBackBtn(String planId, String trainId, String content) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsTrainFinishFeedBackBtn", planId + "|" + trainId + "|" + content);
    }

    public void statsTrainFinishCameraClick(String planId) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsTrainFinishCameraClick", planId);
    }

    public void statsTakePhotoPermission(String planId, String trainId) {
        com.lorvelix.fit.common.utils.LogUtils.d("statsTakePhotoPermission", planId + "|" + trainId);
    }
}
