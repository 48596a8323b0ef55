/*
 * Starts one server request per page need: each public method pairs a FitUrl with a fresh reformer
 * and hands both to the shared request helper. The helper resolves the URL, sends through the
 * presenter's one ApiImpl and names the listener given at construction as receiver of the parsed
 * result, so every call on one presenter reports to the same listener. Nothing is kept between
 * calls apart from these two fields.
 */
package com.lorvelix.fit.persenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.AddCommentReformerImpl;
import com.lorvelix.fit.fitmoudle7.customize.refermer.VipServiceReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.persenter.reformer.GetFcoinCommodityReformerImpl;
import com.lorvelix.fit.persenter.reformer.GetFcoinInfoReformerImpl;
import com.lorvelix.fit.persenter.reformer.GetNewTopicDetReformerImpl;
import com.lorvelix.fit.persenter.reformer.GetNewTopicReformerImpl;
import com.lorvelix.fit.persenter.reformer.GetPageHomeReformerImpl;
import com.lorvelix.fit.persenter.reformer.GetSharePosterReformerImpl;
import com.lorvelix.fit.persenter.reformer.GetTrainTabByV6ReformerImpl;
import com.lorvelix.fit.persenter.reformer.HotSearchWordsReformerImpl;
import com.lorvelix.fit.persenter.reformer.WholeSearchReformerImpl;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.GoldServiceReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.VipCommodityReformerImpl;

/**
 * 应用层页面（首页各tab、搜索、专区、话题、会员中心、F币）的 Presenter：每个方法请求一个接口，
 * 解析后的结果交给构造时传入的 listener。
 */
public class AppPresenterImpl {

    private final FitInterfaceUtils.UIInitListener uiListener;
    /**
     * Created with the presenter and exposed by getApi, so callers reach the same ApiImpl that the
     * requests use.
     */
    private final ApiInterface api = new ApiImpl();

    public AppPresenterImpl(FitInterfaceUtils.UIInitListener uiListener) {
        this.uiListener = uiListener;
    }

    public ApiInterface getApi() {
        return api;
    }

    /**
     * name only labels the log entry; it matches the calling method, so a logged failure reads
     * e.g. "AppPresenterImpl.getNewTopic: ...".
     */
    private void request(String name, EnumConstant.FitUrl fitUrl, Context context, ReformerInterface reformer, RequestModel requestModel) {
        try {
            // A null requestModel is replaced with an empty RequestModel, which is why the methods
            // without parameters pass null.
            api.getHttp(new ReformerImpl().getURL(fitUrl), context, uiListener, reformer, requestModel == null ? new RequestModel() : requestModel);
        } catch (Exception e) {
            // Anything thrown while starting the request is logged and swallowed; the caller gets
            // no exception and the listener gets nothing from here.
            FitAction.upload_e("AppPresenterImpl." + name, e);
        }
    }

    /** 发现页 */
    public void getPageHome(Context context) {
        request("getPageHome", EnumConstant.FitUrl.GetPageHome, context, new GetPageHomeReformerImpl(), null);
    }

    /** 训练页 */
    public void getTrainTabByV6(Context context) {
        request("getTrainTabByV6", EnumConstant.FitUrl.getTrainTab, context, new GetTrainTabByV6ReformerImpl(), null);
    }

    /** 置顶/取消置顶我的课程 */
    public void setTopCourse(Context context, RequestModel requestModel) {
        // The answer is mapped with AddCommentReformerImpl, not with a reformer of its own.
        request("setTopCourse", EnumConstant.FitUrl.SetTopCourse, context, new AddCommentReformerImpl(), requestModel);
    }

    /** 搜索热词 */
    public void getHotSearchWords(RequestModel requestModel, Context context) {
        // Takes requestModel before context, the reverse of the other methods.
        request("getHotSearchWords", EnumConstant.FitUrl.GetHotSearchWords, context, new HotSearchWordsReformerImpl(), requestModel);
    }

    /** 全局搜索，searchType 选结果的tab */
    public void searchTab(Context context, RequestModel requestModel) {
        request("searchTab", EnumConstant.FitUrl.SearchTab, context, new WholeSearchReformerImpl(), requestModel);
    }

    /** 专区列表 */
    public void getSelectedPlan(Context context, RequestModel requestModel) {
        // Maps through GoldServiceReformerImpl from the http library rather than through a
        // reformer of this package.
        request("getSelectedPlan", EnumConstant.FitUrl.getSelectedPlan, context, new GoldServiceReformerImpl(), requestModel);
    }

    /** 话题首页 */
    public void getNewTopic(Context context) {
        request("getNewTopic", EnumConstant.FitUrl.GetNewTopic, context, new GetNewTopicReformerImpl(), null);
    }

    /** 话题详情 */
    public void getNewTopicDet(Context context, RequestModel requestModel) {
        request("getNewTopicDet", EnumConstant.FitUrl.GetNewTopicDet, context, new GetNewTopicDetReformerImpl(), requestModel);
    }

    /** 训练完成后的推荐海报 */
    public void getSharePoster(Context context, RequestModel requestModel) {
        request("getSharePoster", EnumConstant.FitUrl.GetSharePoster, context, new GetSharePosterReformerImpl(), requestModel);
    }

    /** 会员中心：会员套餐和特权 */
    public void getVipCommodity(Context context, RequestModel requestModel) {
        request("getVipCommodity", EnumConstant.FitUrl.GetVipCommodity, context, new VipCommodityReformerImpl(), requestModel);
    }

    /** F币明细，tradeId 为上一页最后一条 */
    public void getFcoinInfo(Context context, RequestModel requestModel) {
        // For the next page, put the previous page's GetFcoinInfoReformer.tradeId, the id of its
        // last row, in requestModel.
        request("getFcoinInfo", EnumConstant.FitUrl.GetFcoinInfo, context, new GetFcoinInfoReformerImpl(), requestModel);
    }

    /** F币充值套餐 */
    public void getFcoinCommodity(Context context, RequestModel requestModel) {
        request("getFcoinCommodity", EnumConstant.FitUrl.GetFcoinCommodity, context, new GetFcoinCommodityReformerImpl(), requestModel);
    }

    /** 会员服务列表和教练 */
    public void getVipService(Context context, RequestModel requestModel) {
        // VipServiceReformerImpl comes from the customize module, unlike the reformers of this
        // package.
        request("getVipService", EnumConstant.FitUrl.GetVipService, context, new VipServiceReformerImpl(), requestModel);
    }
}
