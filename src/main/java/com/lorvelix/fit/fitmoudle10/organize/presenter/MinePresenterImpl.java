/*
 * Drives the personal-centre screens. Most public methods build a RequestModel, pair an endpoint
 * URL with a response reformer wrapped in ReformerImpl, and hand both to ApiImpl.getHttp. getHttp
 * reports results or failures to the single UIInitListener given at construction. Weight data
 * takes a separate path: it mixes a local database (through WeightCommender and XUtilDB) with an
 * Rx request, preferring local rows and fetching from the server only when the date check calls
 * for it. Unsynced local training records are read and removed through SharePreferenceUtils2, and
 * getVideoShowList turns a plan into flat display rows without any network call.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.XUtilDB;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.VideoShowModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.UpdateMineInfoRefermer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.DeleteMessageReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetFeedBackInfoReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetMedalReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetMonthTrainRecordReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetTrainDataReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetTrainDataTotalReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.GetTrainSectionReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.MessageReformerImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl.TrainDetailsReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.minepresenter.commender.WeightCommender;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MinePresenterImpl {
    private UpdateMineInfoRefermer updateMineInfoRefermer;
    private FitInterfaceUtils.UIInitListener uiListener;
    private ReformerInterface reformerInterface;
    private ApiInterface api = new ApiImpl();
    /**
     * Marker value for the two-argument constructor. Only a remark equal to it creates
     * weightCommender, which the weight methods below dereference.
     */
    public static String WEIGHTCOMMENDERSTR="weightcommenderstr";

    /**
     * Local weight store. It stays null unless the two-argument constructor received
     * WEIGHTCOMMENDERSTR, so getWeight and setTodayWeight need that constructor.
     */
    private  WeightCommender weightCommender ;

    /**
     * Network-only use: weightCommender is left null with this constructor.
     */
    public MinePresenterImpl(FitInterfaceUtils.UIInitListener uiListener){
        this.uiListener = uiListener;

    }
    public MinePresenterImpl(FitInterfaceUtils.UIInitListener uiListener,String remark){
        this.uiListener = uiListener;
        if(WEIGHTCOMMENDERSTR.equals(remark)) {
            weightCommender = new WeightCommender();
        }
    }


    /**
     * Shared request pattern, repeated by the fetch methods below. The wrapped reformer decides
     * how the response is parsed, and a separate ReformerImpl only resolves the URL for the
     * endpoint enum. getHttp then delivers the outcome asynchronously through uiListener. Any
     * exception thrown while building or dispatching is caught and reported through
     * FitAction.upload_e instead of reaching the caller.
     */
    public void updateMineInfo(Context context, RequestModel _requestModel){
        try{
            ReformerImpl impl = new ReformerImpl(new UpdateMineInfoRefermer());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.UpdateUserInfo);
            api.getHttp(url, context, uiListener, impl, _requestModel);
        }catch(Exception e){
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess",e);
        }
    }

    // 获取本地健身数据磁盘数据
    public ArrayList<PlanReformer> getNotPunchList(){

        return SharePreferenceUtils2.getAllLocalTrainDataPlanReformer();
    }
   // 删除本地健身数据磁盘数据
    public boolean deletNotPunchInfo(String trainTime){
        // Removes the locally stored record keyed by trainTime and returns SharePreferenceUtils2's
        // success flag.
        return SharePreferenceUtils2.delLocalTrainDataPlanReformer(trainTime);
    }



    public void getTrainData(Context context, RequestModel _requestModel) {
        try {
            ReformerImpl impl = new ReformerImpl(new GetTrainDataReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainData);
            api.getHttp(url, context, uiListener, impl, _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    public void getTrainDataTotal(Context context, RequestModel _requestModel) {
        try {
            ReformerImpl impl = new ReformerImpl(new GetTrainDataTotalReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainDataTotal);
            api.getHttp(url, context, uiListener, impl, _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    /**
     * The date is passed to the section reformer, not put into the request, so it only affects how
     * the response is processed.
     */
    public void getTrainSection(Context context, RequestModel _requestModel,String date) {
        try {
            ReformerImpl impl = new ReformerImpl(new GetTrainSectionReformerImpl(date));
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainSection);
            api.getHttp(url, context, uiListener, impl, _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    public void getMonthTrainRecord(Context context, RequestModel _requestModel) {
        try {
            ReformerImpl impl = new ReformerImpl(new GetMonthTrainRecordReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetMonthTrainRecord);
            // Calls CommonUtils.deleteMyAllCache for this endpoint key before sending, which the
            // plain fetches above do not do.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetMonthTrainRecord);
            api.getHttp(url, context, uiListener, impl, _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    public void getTrainRecord(Context context, RequestModel _requestModel) {
        try {
            ReformerImpl impl = new ReformerImpl(new GetMonthTrainRecordReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainRecord);
            // Same cache clearing and same reformer class as the monthly record; only the endpoint
            // differs.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetTrainRecord);
            api.getHttp(url, context, uiListener, impl, _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getReceiveMedalsSuccess", e);
        }
    }

    public void getTrainDetails(Context context, RequestModel _requestModel) {
        try {
            ReformerImpl impl = new ReformerImpl(new TrainDetailsReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetTrainDetails);
            api.getHttp(url, context, uiListener, impl, _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MedalPresenterImpl.getTrainDetails", e);
        }
    }

    public void getSharePoster(Context context, RequestModel _requestModel) {
    }

    /**
     * Flattens plan, then stages, then actions into one row per action, in plan order. Only the
     * first action of a stage carries the stage name and formatted duration, so the list reads as
     * stage headers followed by actions. Example: stages with 2 and 3 actions yield 5 rows, of
     * which rows 0 and 2 have headers. A stage with no actions adds no rows, so its header never
     * appears.
     */
    public ArrayList<VideoShowModel> getVideoShowList(PlanReformer reformer){
        ArrayList<VideoShowModel> showList = new ArrayList<>();
        PlanModel planModel = reformer._individualInfo;
        for(int i = 0; i < planModel.stageArray.size(); i ++){
            StageModel stageModel = planModel.stageArray.get(i);
            String stage_name = stageModel.stageName;
            for(int each = 0; each < stageModel.actionArray.size(); each ++){
                ActionModel actionModel = stageModel.actionArray.get(each);
                VideoShowModel videoModel = new VideoShowModel();
                // 处理该showmodel的头信息
                if(each == 0){
                    videoModel.stag_name = stage_name;
                    videoModel.stag_time = StringUtils.timeFloat2Str(stageModel.duration);
                }
                videoModel.sport_count = actionModel.actionDuration;
                videoModel.sport_count_title = actionModel.actionName;
                videoModel.sport_time = actionModel.trainDuration;
                showList.add(videoModel);
            }
        }
        return showList;
    }
    /**
     * 获取体重数据
     */
    public void getWeight(RequestModel _requestModel,final String remar , final String dateTime, final Context context) {
        // One-time cleanup guarded by a preference flag. The flag is only written when old rows
        // were found and deleted, so while the table is empty this check runs again on every call.
        if(StringUtils.isNull(SharePreferenceUtils.getWeightFlgIndex(context))) {
            if(weightCommender.selectWeightCount("") > 0) {// 清理早期本地数据库遗留的旧体重数据
                XUtilDB.getInstance().deletInfo(WeightModel.class);
                SharePreferenceUtils.putWeightFlgIndex(context);
            }
        }

        // Used only on the local-data branch; the server branch builds its own reformer in onNext.
        final WeightReformer weightReformer = new WeightReformer(remar);
        if(weightCommender.selectWeightCount("") > 0) {
            String todyDate = DateUtils.getCurDateTime01();
            WeightModel  weigtModel = weightCommender.getFristWeigtDateString();
            String getDate = weigtModel.recordDate;
            // checkWeightDate compares today with the earliest local record. A result of 1 fetches
            // from the server starting at that record's date, and 0 uses the local rows alone. Any
            // other result ends the call with no callback at all.
            if(StringUtils.checkWeightDate(todyDate,getDate) == 1) {
                // 从本地最早记录日期起向服务器请求
                _requestModel.recordDate = weigtModel.recordDate;
                getWeight(_requestModel,remar,dateTime, context, weightCommender);
             } else if (StringUtils.checkWeightDate(todyDate,getDate) == 0) {// 直接使用本地数据
                // Builds the 7-day and 30-day views from all stored weights, then one success
                // callback carries both.
                weightReformer.getWeightDateList(7,weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                weightReformer.getWeightDateList(30,weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                if (uiListener != null) {
                    uiListener.getDataSuccess(weightReformer);
                }
            }

        } else {
            // Local table empty, which includes the case right after the cleanup above removed the
            // old rows, so the data comes from the server.
            getWeight(_requestModel,remar,dateTime, context, weightCommender);
        }

    }
    /**
     * Fetches weights through the Rx observable. An error forwards its message to getDataFail. A
     * response is parsed, its weight array is written to the local database, and the 7-day and
     * 30-day lists are then rebuilt from the whole table, so they hold the new rows together with
     * those already stored.
     */
    private void getWeight(RequestModel _requestModel,final  String remar ,final  String dateTime, final Context context,final WeightCommender weightCommender) {
        api.getWeight(_requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(uiListener != null){
                    uiListener.getDataFail(e.getMessage());
                }
            }

            @Override
            public void onNext(ResponseModel responsModel) {
                WeightReformer weightReformer = new WeightReformer(remar);
                weightReformer.dateToWeightReformer(responsModel);
                // 加入数据库
                XUtilDB.getInstance().addInfo(weightReformer._weightArray);

                // These reads must follow the insert above; otherwise the freshly fetched rows
                // would be missing from both lists.
                weightReformer.getWeightDateList(7,weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                weightReformer.getWeightDateList(30,weightReformer.setShowArray(weightCommender.getAllSelectWeight()));
                if (uiListener != null) {
                    uiListener.getDataSuccess(weightReformer);
                }

            }
        });

    }

    /**
     * 录入当日本地体重数据
     * @param weight
     */
    public void setTodayWeight(String weight) {
        // Upsert keyed by today's date: an existing row for the date is updated, otherwise one is
        // added, so this method creates at most one row per day. Requires weightCommender.
        String todayDate = DateUtils.getCurDateTime01();
       if( weightCommender.selectWeightCount(todayDate)>0) {// 修改当日体重数据

           weightCommender.updateWeightToday(todayDate, weight);
       } else {// 增加当日体重数据
           weightCommender.addWeightToday(todayDate, weight);
       }

    }

    /**
     * 获取勋章接口
     */
    public void getMedalSuccess(Context context) {
        try {
            ReformerImpl impl = new ReformerImpl(new GetMedalReformerImpl());
            String url = impl.getURL(EnumConstant.FitUrl.GetMedal);
            // Unlike the fetches above, getHttp receives the interface returned by
            // impl.getReformerInterface for the endpoint, and the request is an empty
            // RequestModel.
            api.getHttp(url, context, uiListener, impl.getReformerInterface(EnumConstant.FitUrl.GetMedal), new RequestModel());
        } catch (Exception e) {
            FitAction.upload_e("MinePresenterImpl.GetMedalSuccess", e);
        }
    }

    /**
     * 删除消息
     */
    public void deleteMessage(Context context,String msgId) {
        try {
            RequestModel _requestModel = new RequestModel();
            // The request carries only the message id.
            _requestModel.msgId = msgId;
            ReformerImpl impl = new ReformerImpl(new DeleteMessageReformerImpl());
            String url = impl.getURL(EnumConstant.FitUrl.DELETE_MESSAGE);
            api.getHttp(url, context, uiListener, impl.getReformerInterface(EnumConstant.FitUrl.DELETE_MESSAGE), _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MinePresenterImpl.GetMedalSuccess", e);
        }
    }

    /**
     * 消息接口
     */
    public void getMessageList(Context context, String messageType, List<MessageModel> datas, String isUpdate) {
        RequestModel _requestModel = new RequestModel();
        _requestModel.messageType = messageType;
        _requestModel.flag = isUpdate;
        String historyID = "";
        if ("0".equals(isUpdate)) {
            if ("2".equals(messageType)) {
                // Type "2" needs more than one loaded item: with exactly one item historyId stays
                // empty, while other types accept a single item.
                if (datas != null && datas.size() > 1 && datas.get(datas.size() - 1) != null) {
                    historyID = datas.get(datas.size() - 1).msgId;
                } else {
                    historyID = "";
                }
            } else if (datas != null && datas.size() > 0 && datas.get(datas.size() - 1) != null) {
                historyID = datas.get(datas.size() - 1).msgId;
            } else {
                historyID = "";
            }
        } else {
            if("2".equals(messageType)) {
                // The key combines "messagekey" with the user id, so each account keeps its own
                // stored id; BaseApplication.userModel must be set.
                historyID = PreferencesTools.getValueToKey("messagetable", "messagekey" + BaseApplication.userModel.userId);
            }
        }
        // Whatever StringUtils.isNull treats as empty is replaced by an empty string, so the
        // request never carries null here.
        if (StringUtils.isNull(historyID)) {
            historyID = "";
        }
        _requestModel.historyId = historyID;
        ReformerImpl impl = new ReformerImpl(new MessageReformerImpl(isUpdate));
        String url = impl.getURL(EnumConstant.FitUrl.GET_MESSAGE_LIST);
        api.getHttp(url, context, uiListener, impl.getReformerInterface(EnumConstant.FitUrl.GET_MESSAGE_LIST), _requestModel);
    }


    public void getFeedBackInfo(Context context, String flagId) {
        try {
            RequestModel _requestModel = new RequestModel();
            // The flagId argument is sent as feedbackId.
            _requestModel.feedbackId = flagId;
            ReformerImpl impl = new ReformerImpl(new GetFeedBackInfoReformerImpl());
            String url = impl.getURL(EnumConstant.FitUrl.GetFeedbackDet);
            api.getHttp(url, context, uiListener, impl.getReformerInterface(EnumConstant.FitUrl.GetFeedbackDet), _requestModel);
        } catch (Exception e) {
            FitAction.upload_e("MinePresenterImpl.GetMedalSuccess", e);
        }
    }


}
