/*
 * Sends this module's weight, body-fat, posture and scale requests through one ApiImpl. Each
 * method builds a RequestModel and picks the endpoint, either as a literal path or through
 * ReformerImpl.getURL on an EnumConstant.FitUrl value. It hands both to api.getHttp, together with
 * a reformer specific to that call and the listener given at construction, so the reformer parses
 * the response and the result is reported to that listener. Weight records are serialised into the
 * lstRecord JSON string before sending.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.RecordData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserDataModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.BindScaleReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.BodyFatSteelyarBuyReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyActReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyHisReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyRecommReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.PhyResultReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.UpdateBodyFatReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.WeightReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.GetBindScaleReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.util.ArrayList;

public class FitMoudle10ApiPresenter
{
    /**
     * One client shared by every request this presenter sends.
     */
    private ApiInterface api = new ApiImpl();
    /**
     * Passed unchanged with each request; it is how results from these calls reach the caller.
     */
    private FitInterfaceUtils.UIInitListener uiInitListener;

    public FitMoudle10ApiPresenter(FitInterfaceUtils.UIInitListener uiInitListener)
    {
        this.uiInitListener = uiInitListener;
    }

    void getWeight(Context context, String flg){
        RequestModel requestModel = new RequestModel();
        requestModel.flg = flg;
        // Only flag "0" sends a fixed start date; other flags leave recordDate unset.
        if("0".equals(flg))
            requestModel.recordDate = "2016-01-01";
        api.getHttp("/SFitWeb/sfit/getWeight", context, uiInitListener, new WeightReformerImpl(), requestModel);
    }
    // 记录体重的网络请求
    private void recordWeight(Context context, ArrayList<WeightModel2> weightModel2) {
        // Each WeightModel2 is copied into a RecordData that carries only girth type, date and
        // weight, so no other fields are sent; an empty list still sends an empty JSON array.
        RequestModel requestModel = new RequestModel();
        ArrayList<RecordData> recordDatas =  new ArrayList<>();
        for (WeightModel2 recordData:weightModel2) {
            RecordData item = new RecordData();
            item.girthType = recordData.girthType;
            item.recordDate = recordData.recordDate;
            item.weight = recordData.weight;
            recordDatas.add(item);
        }
        requestModel.lstRecord = FitGsonFactory.create().toJson(recordDatas);
        api.getHttp("/SFitWeb/sfit/recordWeight", context, uiInitListener, new ReformerImpl(), requestModel);
    }

    /**
     * Single-record entry point that wraps the model in a one-item list for the batch request.
     */
    void recordWeight(Context context, WeightModel2 weightModel2) {
        ArrayList<WeightModel2> weightModel2s = new ArrayList<>();
        weightModel2s.add(weightModel2);

        recordWeight(context, weightModel2s);
    }

    /**
     *
     * @param context Context
     * @param bodyFatSteelyarModel UserDataModel
     * @param tcmWeight 体重值 string
     */
    public void recordBodyFatDate(Context context, UserDataModel bodyFatSteelyarModel, String tcmWeight){
        // Two records dated today go out in one request: girth type "0" with the given weight, and
        // girth type "7" with the value of the third jsonArr entry, which therefore must exist.
        // Both records embed the whole scale model as dataJson.
        ArrayList<RecordData> recordList = new ArrayList<>();
        // 需要更新体重
        RecordData dataWeight = new RecordData();
        dataWeight.girthType = "0";
        dataWeight.recordDate = DateUtils.getCurDate();
        dataWeight.weight = tcmWeight;
        dataWeight.dataJson = FitGsonFactory.create().toJson(bodyFatSteelyarModel);
        recordList.add(dataWeight);

        RecordData dataWeightChart = new RecordData();
        dataWeightChart.girthType = "7";
        dataWeightChart.recordDate = DateUtils.getCurDate();
        dataWeightChart.weight = bodyFatSteelyarModel.jsonArr.get(2).value;
        dataWeightChart.dataJson = FitGsonFactory.create().toJson(bodyFatSteelyarModel);
        recordList.add(dataWeightChart);


        RequestModel requestModel = new RequestModel();
        // The list is serialised here with a plain Gson rather than FitGsonFactory, unlike in
        // recordWeight.
        requestModel.lstRecord = new Gson().toJson(recordList);
        api.getHttp("/SFitWeb/sfit/recordWeight", context, uiInitListener, new UpdateBodyFatReformerImpl(), requestModel);
    }

    /**
     * 初始体态
     *
     */
    public void getPhyAct(Context mContext)
    {
        // The URL lookup and the send run inside try, so any exception thrown there is uploaded
        // through FitAction.upload_e with a fixed tag instead of reaching the caller. The same
        // pattern repeats in each method below.
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl();
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetPhyAct);
            // No request fields are set for this call.
            api.getHttp(URL, mContext, uiInitListener, new PhyActReformerImpl(), new RequestModel());
        }
        catch (Exception e)
        {
            FitAction.upload_e("AppPresenterImpl.getPhyAct", e);
        }
    }

    /**
     *  初始体态测试结果
     *
     */
    public void getPhyResult(Context mContext, RequestModel requestModel) {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl();
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetPhyResult);
            // The requestModel built by the caller is passed through unchanged; this presenter
            // adds no fields to it.
            api.getHttp(URL, mContext, uiInitListener, new PhyResultReformerImpl(), requestModel);
        }
        catch (Exception e)
        {
            FitAction.upload_e("AppPresenterImpl.getPhyResult", e);
        }
    }

    /**
     *  体态推荐
     */
    public void getPhyRecommend(Context mContext, RequestModel requestModel) {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl();
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetPhyRecommend);
            // PhyRecommReformerImpl parses the recommendation response; any filter fields come
            // from the caller's requestModel.
            api.getHttp(URL, mContext, uiInitListener, new PhyRecommReformerImpl(), requestModel);
        }
        catch (Exception e)
        {
            FitAction.upload_e("AppPresenterImpl.getPhyResult", e);
        }
    }


    /**
     *  初始体态以往测试记录
     *
     */
    public void getPhyHistory(Context mContext)
    {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl();
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetPhyHistory);
            api.getHttp(URL, mContext, uiInitListener, new PhyHisReformerImpl(), new RequestModel());
        }
        catch (Exception e)
        {
            FitAction.upload_e("AppPresenterImpl.getPhyResult", e);
        }
    }


    /**
     *  体脂秤商品信息
     *
     */
    public void getScalePro(Context mContext)
    {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl();
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetScalePro);
            api.getHttp(URL, mContext, uiInitListener, new BodyFatSteelyarBuyReformerImpl(), new RequestModel());
        }
        catch (Exception e)
        {
            FitAction.upload_e("AppPresenterImpl.getScalePro", e);
        }
    }

    /**
     *  绑定体脂秤
     *
     */
    public void bindScale(Context mContext, RequestModel requestModel) {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl();
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.BindScale);
            // Binding uses this module's BindScaleReformerImpl, while reading the bound scale uses
            // GetBindScaleReformerImpl from the shared http package.
            api.getHttp(URL, mContext, uiInitListener, new BindScaleReformerImpl(), requestModel);
        }
        catch (Exception e)
        {
            FitAction.upload_e("AppPresenterImpl.bindScale", e);
        }
    }

    /**
     *  获取体脂秤
     *
     */
    public void getBindScale(Context mContext) {
        try
        {
            ReformerImpl reformerImpl = new ReformerImpl();
            String URL = reformerImpl.getURL(EnumConstant.FitUrl.GetBindScale);
            api.getHttp(URL, mContext, uiInitListener, new GetBindScaleReformerImpl(), new RequestModel());
        }
        catch (Exception e)
        {
            FitAction.upload_e("AppPresenterImpl.getBindScale", e);
        }
    }
}
