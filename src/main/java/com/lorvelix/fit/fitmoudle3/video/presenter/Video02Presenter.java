/*
 * Builds the record of one finished training session and sends it to the server. getFinishData
 * must run first: it keeps the PlanReformer and strLoseId, rewrites each stage of the plan to hold
 * only the actions trained, scales the course calories by the time trained, and hands the
 * PlanModel to the view. uploadData then reads that same state, turns the rewritten stages into
 * JSON for finishPlan, and reports back through the same view listener.
 */
package com.lorvelix.fit.fitmoudle3.video.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.StageModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.BannerReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.SharePreferenceUtils2;
import com.lorvelix.fit.fitmoudle.event.NoPuchEvent;
import com.lorvelix.fit.supportlib.http.ApiImpl;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 训练记录页：整理本次训练的数据（getDataSuccess(PlanModel)），上传到finishPlan。
 * 上传前先存为本地未上传的训练数据（带消耗），上传成功后删掉并发NoPuchEvent（getDataSuccess(BannerReformer)）；
 * 失败时本地数据保留，可在未打卡记录中重新上传，页面收到含"finishPlan"的getDataFail。
 */
public class Video02Presenter {
    /**
     * Receives the results of both getFinishData and uploadData, so the page tells them apart by
     * the type passed to getDataSuccess.
     */
    private final FitInterfaceUtils.UIInitListener view;
    /**
     * Set by getFinishData and read by uploadData; it is null until getFinishData has run.
     */
    private PlanReformer planReformer;
    private String strLoseId;

    public Video02Presenter(FitInterfaceUtils.UIInitListener view) {
        this.view = view;
    }

    /**
     * 每个阶段只列出训练过的动作，阶段时长为这些动作的训练时长（秒）之和；消耗按训练时长占课程时长的比例计
     */
    public void getFinishData(PlanReformer planReformer, String strLoseId) {
        this.planReformer = planReformer;
        this.strLoseId = strLoseId;
        PlanModel planModel = planReformer._individualInfo;
        for (int i = 0; i < planModel.stageArray.size(); i++) {
            StageModel stageModel = planModel.stageArray.get(i);
            ArrayList<ActionModel> trained = new ArrayList<>();
            float duration = 0;
            for (ActionModel actionModel : planReformer.mActionModelArrayList) {
                // An action counts only if actionGroupIndex puts it in stage i, it has an id, it
                // is neither a rest nor a stage marker, and it was trained for more than zero. A
                // stage with no such action ends with an empty list and duration 0.
                if (actionModel.actionGroupIndex == i && actionModel.actionId != null && !actionModel.isRest() && !actionModel.isStage() && actionModel.duration > 0) {
                    trained.add(actionModel);
                    duration += actionModel.duration;
                }
            }
            // The stage's list is replaced in place, so the JSON that uploadData sends carries
            // only these actions. The int cast truncates, so 12.6 becomes 12.
            stageModel.actionArray = trained;
            stageModel.duration = (int) duration;
        }
        // Course length is in minutes, and times 60 gives seconds to compare with costTime.
        // Example: kaluri "300", trainDuration "20" and costTime 600 give planSeconds 1200, share
        // 0.5 and planKaluri "150". A costTime of 1500 is capped at share 1, giving 300, and a
        // course length of zero or less also gives the full 300.
        float planSeconds = StringUtils.string2Float(planModel.trainDuration) * 60;
        float share = planSeconds <= 0 ? 1 : Math.min(1, planReformer.costTime / planSeconds);
        planModel.planKaluri = String.valueOf(Math.round(StringUtils.string2Float(planModel.kaluri) * share));
        // costCalorie is read back from the rounded string, so the reformer and the request hold
        // the same whole number.
        planReformer.costCalorie = StringUtils.string2Float(planModel.planKaluri);
        // the poster shows the time trained (mm:ss) and the day trained
        planModel.planTrainDuration = StringUtils.getTrainDuration(planReformer.costTime);
        planModel.planTitleDate = planReformer.startDate;
        view.getDataSuccess(planModel);
    }

    /**
     * Relies on getFinishData having run, since planReformer, strLoseId, planKaluri and the
     * trimmed stages all come from it.
     */
    public void uploadData(Context context) {
        SharePreferenceUtils2.putLocalTrainDataPlanReformer(planReformer);
        PlanModel planModel = planReformer._individualInfo;
        RequestModel requestModel = new RequestModel();
        requestModel.planId = planModel.planId;
        requestModel.trainTime = String.valueOf(planReformer.costTime);
        requestModel.calorie = planModel.planKaluri;
        // Serialises the stages as getFinishData rewrote them.
        requestModel.json = new Gson().toJson(planModel.stageArray);
        requestModel.feelingCode = planReformer.strFeeling;
        requestModel.recordDate = planReformer.startDate;
        requestModel.customDetailId = planReformer._customDetailId;
        requestModel.loseFatId = strLoseId;
        new ApiImpl().finishPlan(requestModel, context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // getMessage may be null, and String.valueOf turns that into the text "null" for
                // the log.
                LogUtils.e("finishPlan", String.valueOf(e.getMessage()));
                view.getDataFail("finishPlan: " + e.getMessage());
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // Removes the local copy by the session's startDate, the same value sent as
                // recordDate.
                SharePreferenceUtils2.delLocalTrainDataPlanReformer(planReformer.startDate);
                // the course's finishes (getPlanDet's finishNumber) now count this one: the poster's 第N次
                planModel.finishSection = String.valueOf(StringUtils.string2Int(planModel.finishSection) + 1);
                EventBus.getDefault().post(new NoPuchEvent(NoPuchEvent.SUCCED));
                view.getDataSuccess(new BannerReformer());
            }
        });
    }
}
