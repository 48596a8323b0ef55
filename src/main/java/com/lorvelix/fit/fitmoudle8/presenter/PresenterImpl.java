/*
 * Sends this module's library requests. Each public method picks a server path from
 * EnumConstant.FitUrl and a reformer that parses the answer, then the private get helper sends it
 * through ApiImpl with the listener given at construction. Most answers go through
 * GsonReformerImpl, which reads the JSON straight into the named reformer class; the newest,
 * selected and recommended course lists use TypeListReformerImpl. joinPlan does not use get: it
 * subscribes to an Rx call itself and reports a bare tagged reformer.
 */
package com.lorvelix.fit.fitmoudle8.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanRecommendReformer;
import com.lorvelix.fit.fitmoudle8.reformer.CourseRankingReformer;
import com.lorvelix.fit.fitmoudle8.reformer.GsonReformerImpl;
import com.lorvelix.fit.fitmoudle8.reformer.SelectActionListReformerImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.ActionClassifyReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.FilterCourseLibraryReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.MusicCategoryReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.MusicReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.RelateActionReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.SearchActionReformer;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.SearchCourseByKeyReformer;
import com.lorvelix.fit.persenter.reformer.HotSearchWordsReformerImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.SelActionReformer;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.TypeListReformerImpl;

import java.util.Map;

import rx.Subscriber;

/**
 * The course and action library requests of this module. Each pairs a path with the reformer
 * that reads its answer; every result goes to the listener given at construction.
 */
public class PresenterImpl {

    /**
     * One API instance per presenter, shared by every request it sends.
     */
    private final ApiInterface apiInterface = new ApiImpl();
    /**
     * May be null: joinPlan checks it, while get passes it on to getHttp unchanged.
     */
    private final FitInterfaceUtils.UIInitListener listener;

    public PresenterImpl(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    private void get(Context context, EnumConstant.FitUrl url, com.lorvelix.fit.common.interfaces.reformer.ReformerInterface reformer, RequestModel requestModel) {
        // An exception thrown while sending is caught and uploaded under the path's name, e.g.
        // "PresenterImpl.selAction". This helper calls no listener for it.
        try {
            // ReformerImpl is used here only to turn the enum into its path; the reformer passed
            // in parses the reply.
            apiInterface.getHttp(new ReformerImpl().getURL(url), context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl." + url, e);
        }
    }

    /** 课程库筛选：flg "0" the first page with its filters, "1" the courses of filterJson. */
    public void filterCourseLibrary(Context context, RequestModel requestModel) {
        get(context, EnumConstant.FitUrl.filterCourseLibrary, new GsonReformerImpl(FilterCourseLibraryReformer.class), requestModel);
    }

    /** 课程搜索：the courses whose names hold wordName. */
    public void searchCourseByKey(RequestModel requestModel, Context context) {
        get(context, EnumConstant.FitUrl.SearchCourseByKey, new GsonReformerImpl(SearchCourseByKeyReformer.class), requestModel);
    }

    /** 热门搜索词 */
    public void getHotSearchWords(RequestModel requestModel, Context context) {
        get(context, EnumConstant.FitUrl.GetHotSearchWords, new HotSearchWordsReformerImpl(), requestModel);
    }

    /** 课程排行：dataType "1" all time, "0" this month. */
    public void courseRankingList(Context context, RequestModel requestModel) {
        get(context, EnumConstant.FitUrl.courseRankingList, new GsonReformerImpl(CourseRankingReformer.class), requestModel);
    }

    /** 动作库分类 */
    public void getActionClassify(Context context) {
        get(context, EnumConstant.FitUrl.getActClassify, new GsonReformerImpl(ActionClassifyReformer.class), new RequestModel());
    }

    /** 动作筛选：the classify's actions, filtered by the reformer's _screenDic when strFlg is "1". */
    public void selectActionList(Context context, SelActionReformer reformer) {
        // Builds the request from the reformer's own state instead of taking one from the caller.
        RequestModel requestModel = new RequestModel();
        requestModel.actClassifyId = reformer.strActId;
        requestModel.flg = reformer.strFlg;
        // Keys "0" to "3" of _screenDic carry apparatus, difficulty, goal and sort code. A missing
        // key leaves that field null, and a null map sends no filter fields at all.
        Map<String, Object> screen = reformer._screenDic;
        if (screen != null) {
            requestModel.apparatus = (String) screen.get("0");
            requestModel.dfficultyLevel = (String) screen.get("1");
            requestModel.goal = (String) screen.get("2");
            requestModel.sortCode = (String) screen.get("3");
        }
        get(context, EnumConstant.FitUrl.selAction, new SelectActionListReformerImpl(), requestModel);
    }

    /** 相关动作 */
    public void relateAction(Context context, RequestModel requestModel) {
        get(context, EnumConstant.FitUrl.relateAction, new GsonReformerImpl(RelateActionReformer.class), requestModel);
    }

    /** 搜索动作 */
    public void searchAction(Context context, RequestModel requestModel) {
        get(context, EnumConstant.FitUrl.searchAction, new GsonReformerImpl(SearchActionReformer.class), requestModel);
    }

    /** 某分类的音乐 */
    public void getMusicListInfo(Context context, RequestModel requestModel) {
        get(context, EnumConstant.FitUrl.GetMusicList, new GsonReformerImpl(MusicReformer.class), requestModel);
    }

    /** 最新课程 */
    public void newestCourse(Context context) {
        get(context, EnumConstant.FitUrl.GetNewPlan, new TypeListReformerImpl(), new RequestModel());
    }

    /** 专区课程 */
    public void getSelectedPlanDet(Context context, RequestModel requestModel) {
        get(context, EnumConstant.FitUrl.getSelectedPlanDet, new TypeListReformerImpl(), requestModel);
    }

    /** 体测推荐课程 */
    public void getPhyPlan(Context context, RequestModel requestModel) {
        get(context, EnumConstant.FitUrl.GetPhyPlan, new TypeListReformerImpl(), requestModel);
    }

    /**
     * 加入或退出课程 (flg "1" leaves). The listener hears a PlanRecommendReformer tagged "1", as
     * the course pages read a join; a refusal reaches getDataFail with the server's message.
     */
    public void joinPlan(RequestModel requestModel, Context context) {
        // Subscribed here directly, so this request skips get and its catch and upload.
        apiInterface.joinPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only the error's message text is passed on.
                if (listener != null) listener.getDataFail(e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // The reply's content is not read: any reply that arrives counts as success.
                if (listener == null) return;
                PlanRecommendReformer reformer = new PlanRecommendReformer();
                reformer.tag = "1";
                listener.getDataSuccess(reformer);
            }
        });
    }

    /** 音乐分类 */
    public void getMusicCategoryList(Context context) {
        get(context, EnumConstant.FitUrl.GetMusicCategoryList, new GsonReformerImpl(MusicCategoryReformer.class), new RequestModel());
    }
}
