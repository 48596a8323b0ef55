/*
 * Manages locally stored plan data through the PlanDBUtils singleton: plan JSON rows, per-plan
 * user-state rows holding Gson-serialized CourseSyncModel objects, a table of plan ids waiting for
 * an update, and a table pairing each plan with an opposite plan. addUpdateTblInfo queues ids,
 * getPlanInfo returns nothing for a queued id, and setPlanProjectInfo stores the plan JSON and
 * takes the id off the queue. State reads and writes first go through getStateInDbPlanid, which
 * maps a plan id to whichever of its matched ids has a stored row.
 */
package com.lorvelix.fit.supportlib.plandbinfo;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.CourseSyncModel;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.supportlib.http.reformer.PlanReformerImpl;
import com.lorvelix.fit.supportlib.plandbinfo.model.PlanResultModel;
import com.lorvelix.fit.supportlib.plandbinfo.model.PlanUserStateModel;
import com.lorvelix.fit.supportlib.plandbinfo.model.SetProjectInfoModel;
import com.lorvelix.fit.supportlib.plandbinfo.utils.PlanDBUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPlanPresenterImpl {
    private Context context;

    public GetPlanPresenterImpl(Context context) {
        super();
        this.context = context;
    }

    /**
     * Fills plan_info_json from the plan row, plan_state_json from the user-state row and, in some
     * cases, plan_smp_json from the row of the individual plan that the state points to.
     */
    public PlanResultModel getPlanInfo(String projectId, String allFlag, String stateCode) {
        PlanResultModel resultModel = new PlanResultModel();
        boolean isACK = PlanDBUtils.getInstance(context).checkIsUpdate(projectId);
        // The id was queued by addUpdateTblInfo and not yet cleared by setPlanProjectInfo, so the
        // model is returned exactly as it was constructed.
        if (isACK) {//待更新的课程不返回数据
            return resultModel;
        }
        //从项目表中获取项目具体数据
        resultModel.plan_info_json = getUIUseingJson(PlanDBUtils.getInstance(context).getPlanInfo(projectId));
        //从UserState表中获取用户进度数据
        PlanUserStateModel userState = getUserStateInfo(projectId);
        if (userState != null) {
            // The individual plan is only looked up when allFlag is not "0" and is not "1"
            // together with stateCode "0". For example, allFlag "1" with stateCode "2" does look
            // it up.
            if (Constant.STR_1.equals(allFlag) && Constant.STR_0.equals(stateCode)) {
                resultModel.plan_state_json = userState.json;
                return resultModel;
            }
            if (Constant.STR_0.equals(allFlag)) {
                resultModel.plan_state_json = userState.json;
                return resultModel;
            } else {
                resultModel.plan_state_json = userState.json;
                if (!StringUtils.isNull(userState.json)) {
                    // The individual id comes from individualId, with entStatus.individualId as a
                    // fallback. setProjectAndStateInfo writes individualId when it saves state.
                    CourseSyncModel csModel = FitGsonFactory.create().fromJson(userState.json, CourseSyncModel.class);
                    String planSmallId = null;
                    if (csModel != null) {
                        planSmallId = csModel.individualId;
                        if (StringUtils.isNull(planSmallId) && csModel.entStatus != null) {
                            planSmallId = csModel.entStatus.individualId;
                        }
                    }
                    if (!StringUtils.isNull(planSmallId)) {
                        String projectInfo = PlanDBUtils.getInstance(context).getPlanInfo(planSmallId);
                        // If the individual plan has no stored row, plan_smp_json becomes "".
                        resultModel.plan_smp_json = StringUtils.isNull(projectInfo) ? "" : getUIUseingJson(projectInfo);
                    }
                }

            }
        }
        return resultModel;
    }

    /**
     * Returns the "entRet" object as text when it is present. Empty input or malformed JSON gives
     * "".
     */
    private String getUIUseingJson(String json) {
        if (!StringUtils.isNull(json)) {
            try {
                JSONObject entRet = new JSONObject(json).optJSONObject("entRet");
                return !StringUtils.isNull(String.valueOf(entRet)) ? String.valueOf(entRet) : json;
            } catch (JSONException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 保存计划的JSON及用户进度
     */
    public void setProjectAndStateInfo(String projectId, String projectJson, String allFlag) {
        // projectJson must parse to a non-null model, because entPlan is read without a null
        // check. The full JSON is stored under projectId only when it carries entPlan.
        Gson gson = FitGsonFactory.create();
        SetProjectInfoModel projectModel = gson.fromJson(projectJson, SetProjectInfoModel.class);
        if (projectModel.entPlan != null) {
            setPlanProjectInfo(projectId, projectJson);
        }

        PlanReformerImpl planReformerImpl = new PlanReformerImpl();
        PlanReformer planReformer = (PlanReformer) planReformerImpl.dataToReformer("", projectJson, true);
        CourseSyncModel csModel = new CourseSyncModel();
        if (planReformer._individualInfo != null) {
            // With allFlag "0" the state points at the individual plan's id. Otherwise it uses the
            // main plan's id, when there is one.
            csModel.planId = Constant.STR_0.equals(allFlag) ? planReformer._individualInfo.planId : planReformer._planInfo != null ? planReformer._planInfo.planId : null;
            // The individual plan's state code wins, then the main plan's state code, then "".
            csModel.stateCode = !StringUtils.isNull(planReformer._individualInfo.planStateCode) ? planReformer._individualInfo.planStateCode : planReformer._planInfo != null ? planReformer._planInfo.planStateCode : "";
            csModel.individualId = planReformer._individualInfo.planId;
            csModel.finishNumber = planReformer._individualInfo.finishSection;
            csModel.currentSection = planReformer._individualInfo.currentSection;
        }
        // With allFlag "0", a copy of the project without entPlan is stored under the individual
        // plan's id. This is the row getPlanInfo later loads into plan_smp_json.
        if (!StringUtils.isNull(csModel.individualId) && Constant.STR_0.equals(allFlag)) {
            projectModel.entPlan = null;
            String updatePlanJson = gson.toJson(projectModel);
            setPlanProjectInfo(csModel.individualId, updatePlanJson);
        }
        String json = gson.toJson(csModel);
        // The state is always keyed by projectId, never by the individual id.
        setPlanStateInfo(projectId, json);
    }

    public void deleteProjectInfo(String projectId) {
        // Deletes only the individual plan's row that the state points to. The state row and the
        // project's own plan row stay.
        PlanUserStateModel userState = getUserStateInfo(projectId);
        if (userState != null) {
            if (!StringUtils.isNull(userState.json)) {
                CourseSyncModel csModel = FitGsonFactory.create().fromJson(userState.json, CourseSyncModel.class);
                String planSmallId = null;
                if (csModel != null) {
                    planSmallId = csModel.individualId;
                    if (StringUtils.isNull(planSmallId) && csModel.entStatus != null) {
                        planSmallId = csModel.entStatus.individualId;
                    }
                }
                if (!StringUtils.isNull(planSmallId)) {
                    PlanDBUtils.getInstance(context).deletePlanInfo(planSmallId);
                }
            }
        }
    }

    /**
     * setPlanProjectInfo(设置计划的JSON)
     */
    public void setPlanProjectInfo(String planId, String planJson) {
        // Updates the row when it exists and inserts it otherwise, so one row per planId is kept.
        if (PlanDBUtils.getInstance(context).checkPlanInfo(planId)) {
            PlanDBUtils.getInstance(context).updatePlanInfo(planId, planJson);
        } else {
            PlanDBUtils.getInstance(context).insertPlanInfo(planId, planJson);
        }
        deletUpdateTblInfo(planId);
    }

    /**
     * 更新课程状态, 状态为2时完成数+1
     */
    public void setUserStateCode(String projectId, String stateCode) {
        // The state row must already exist, because userState.json is read without a null check.
        // This lookup uses projectId as given, without the id matching that getUserStateInfo does.
        PlanUserStateModel userState = PlanDBUtils.getInstance(context).getUserState(projectId, BaseApplication.userModel.coachSexf);
        Gson gson = FitGsonFactory.create();
        CourseSyncModel csModel = gson.fromJson(userState.json, CourseSyncModel.class);
        csModel.stateCode = stateCode;//课程状态
        if (Constant.STR_2.equals(stateCode)) {
            // An unparsable count goes through string2Int; a stored "3" becomes "4".
            csModel.finishNumber = String.valueOf(StringUtils.string2Int(csModel.finishNumber) + 1);
        }
        setPlanStateInfo(projectId, gson.toJson(csModel));
    }

    /**
     * setPlanStateInfoList(同步课程数据)
     */
    public void setPlanStateInfoList(ArrayList<CourseSyncModel> modelList) {
        Gson gson = FitGsonFactory.create();
        for (CourseSyncModel csModel : modelList) {
            String json = gson.toJson(csModel);
            // Each model's state is keyed by its own planId.
            setPlanStateInfo(csModel.planId, json);
        }
    }

    /**
     * setPlanStateInfo(修改UserState表)
     */
    public void setPlanStateInfo(String projectId, String json) {
        // The stored id is resolved, and the result is then resolved again. A row is updated only
        // when that second lookup finds one; otherwise a new row is added under the caller's
        // projectId.
        String planid = getStateInDbPlanid(projectId);
        if (!"-1".equals(getStateInDbPlanid(planid))) {
            PlanDBUtils.getInstance(context).updateUserState(planid, json);
        } else {
            PlanDBUtils.getInstance(context).addUserState(projectId, json);
        }
    }

    /**
     * getUserStateInfo(从UserState表获取指定planid.的json.)
     */
    public PlanUserStateModel getUserStateInfo(String planId) {
        // Uses the same two-step resolution as setPlanStateInfo and returns null when no matching
        // row is found.
        String planid = getStateInDbPlanid(planId);
        if ("-1".equals(getStateInDbPlanid(planid))) {
            return null;
        }
        PlanUserStateModel userState = PlanDBUtils.getInstance(context).getUserState(planid, BaseApplication.userModel.coachSexf);
        return userState;
    }

    /**
     * deletUserStateInfo(删除UserState表中指定的数据)
     */
    public void deletUserStateInfo(String planId) {
        // Does nothing when the two-step lookup finds no row.
        String planid = getStateInDbPlanid(planId);
        if ("-1".equals(getStateInDbPlanid(planid))) {
            return;
        }
        PlanDBUtils.getInstance(context).deletUserState(planid);
    }

    public void deletUserStateAllInfo() {
        // Clears every user-state row, not only the rows for one plan.
        PlanDBUtils.getInstance(context).deletUserStateAll();
    }

    /**
     * 返回实际存在DB中的planId, 不存在时返回"-1"
     */
    private String getStateInDbPlanid(String planId) {
        //首先检验两程排课的兼容问题
        String[] planIdList = PlanDBUtils.getInstance(context).getMatchId(planId);
        // getMatchId must return at least two ids. If both have rows, the first one is returned.
        boolean isPlanId = PlanDBUtils.getInstance(context).checkIsInfo(planIdList[0]);
        boolean isOpuPlanId = PlanDBUtils.getInstance(context).checkIsInfo(planIdList[1]);
        if (isPlanId || isOpuPlanId) {
            return isPlanId ? planIdList[0] : planIdList[1];
        }
        return "-1";
    }

    /**
     * setAboutTblInfo(保存两程排课的配对关系)
     */
    private void setAboutTblInfo(CourseSyncModel csModel) {
        // Inserts the pair when neither id is already in the relation table; otherwise it updates
        // the existing row.
        boolean isPlanId = PlanDBUtils.getInstance(context).checkAboutInfo(csModel.planId);
        boolean isOpuPlanId = PlanDBUtils.getInstance(context).checkAboutInfo(csModel.oppositePlanId);
        if (!isPlanId && !isOpuPlanId) {
            PlanDBUtils.getInstance(context).insertRelationId(csModel.planId, csModel.oppositePlanId);
        } else {
            // Passes 0 when the row was found through planId and 1 when it was found through
            // oppositePlanId.
            PlanDBUtils.getInstance(context).updateRelationId(csModel.planId, csModel.oppositePlanId, isPlanId ? 0 : 1);
        }
    }

    /**
     * 加入待更新表
     */
    public void addUpdateTblInfo(ArrayList<CourseSyncModel> courseSyncList) {

        for (CourseSyncModel courseSyncModel : courseSyncList) {
            String planid = courseSyncModel.planId;
            // Ids that are already queued are skipped, so syncing the same list twice does not add
            // duplicate entries.
            if (!StringUtils.isNull(planid) && !PlanDBUtils.getInstance(context).checkIsUpdate(planid)) {
                PlanDBUtils.getInstance(context).insertUpdateId(planid);
            }
            String oppositePlanId = courseSyncModel.oppositePlanId;
            if (!StringUtils.isNull(oppositePlanId) && !PlanDBUtils.getInstance(context).checkIsUpdate(oppositePlanId)) {
                PlanDBUtils.getInstance(context).insertUpdateId(oppositePlanId);
            }
            //如果planid和配对id都有,那么认为就是两程排课
            if (!StringUtils.isNull(planid) && !StringUtils.isNull(oppositePlanId)) {
                setAboutTblInfo(courseSyncModel);
            }

        }
    }

    /**
     * deletUpdateTblInfo(删除要更新的数据)
     */
    public void deletUpdateTblInfo(String projectId) {
        // setPlanProjectInfo calls this after every store, which is what takes an id off the
        // pending list again.
        PlanDBUtils.getInstance(context).deletUpdateId(projectId);
    }


}
