/*
 * Declares the presenter for the discovery side of the app. It covers plan, course, mission and
 * poster lookups, starting, finishing and uploading training, video download control, push-notice
 * and share handling, and a long run of stats hooks. Most request methods take a RequestModel plus
 * a Context and return void, so no result comes back through the call itself. Only a few methods
 * hand back a value directly: the Kaluri figures, actionPreview, checkDownLoad and the toast
 * checks.
 */
package com.lorvelix.fit.common.interfaces.presenter.find;

import android.content.Context;

import com.lorvelix.fit.common.event.TrainFinishEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.model.GetuiDataModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.CurriculumReformer;
import com.lorvelix.fit.common.reformer.PlanReformer;

import java.util.ArrayList;

public abstract interface FindPresenterInterface
{
	/**
	 * Takes the UI-init listener, the download listener and the API object for the other methods
	 * to use; the interface itself imposes no call order.
	 */
	public void setFindPresenter(FitInterfaceUtils.UIInitListener paramUIInitListener, FitInterfaceUtils.DownLoadListener paramDownLoadListener, ApiInterface paramApiInterface);
	/**
	 * Takes no arguments, unlike downLoadFile and puseDownload, so it carries no file list, plan
	 * id or type.
	 */
	public void onStopDownLoad();
	// 获取系统时间
	public void getSystemTime(Context paramContext);
	// 检查是否有勋章弹出
	public void getReceiveMedalsSuccessAndShowMedal(Context paramContext);
	/**
	 * Variant of the medal check that takes its own UIInitListener, separate from the one given to
	 * setFindPresenter.
	 */
	public void getReceiveMedalsSuccess(Context paramContext, FitInterfaceUtils.UIInitListener paramUIInitListener);
	public void noticeToastClick(Context paramContext);
	// 获取升阶提示
	public boolean gradeToast(Context paramContext);
	/**
	 * Pairs with gradeToast and takes an extra String beside the Context.
	 */
	public void gradeToastClick(Context paramContext, String paramString);
	/**
	 * Returns a boolean like gradeToast and pairs with noticeToastClick above.
	 */
	public boolean noticeToast(Context paramContext);

	// 获取发现页信息
	public void getDiscoveryInfo(Context paramContext);
	public void getVideoURL(RequestModel paramRequestModel, Context paramContext);
	public void joinPlan(RequestModel paramRequestModel, Context paramContext);
	public void getTypeListWithTypeId(RequestModel paramRequestModel, Context paramContext);
	public void getPlanProgressWithPlanId(RequestModel paramRequestModel, Context paramContext);
	
	public void getPlanInfoWithPlanId(RequestModel paramRequestModel, Context paramContext);
	/**
	 * Takes an int and a PlanModel and returns a float, while getSecondKaluri below needs only the
	 * PlanModel.
	 */
	public float getTotalConsumeKaluri(int paramInt, PlanModel paramPlanModel);
	public float getSecondKaluri(PlanModel paramPlanModel);
	/**
	 * Returns a list of ActionModel for a plan directly, unlike the void request methods around
	 * it.
	 */
	public ArrayList<ActionModel> actionPreview(PlanModel paramPlanModel);
	public void startPlan(RequestModel paramRequestModel, Context paramContext);
	public void trainInfoAction(String paramString, PlanReformer paramPlanReformer);
	/**
	 * The Context and dialog parameters are final, which lets an implementation capture them in
	 * anonymous inner callbacks.
	 */
	public void uploadLocalTrainData(final Context paramContext, final DialogInterface paramDialogInterface);
	public void saveTrainData(RequestModel paramRequestModel);
	public void statsCustomizedExit(String planId);
	public void finishPlan(TrainFinishEvent paramTrainFinishEvent, boolean paramBoolean, final Context paramContext);
	
	public void addTrainPhoto(String paramString1, String paramString2, String paramString3, Context paramContext);
	
	/**
	 * Carries an isFinish flag and a statisticsId alongside the course and plan ids.
	 */
	public void distributionAction(Context paramContext, String courseId, String planId, boolean isFinish, String statisticsId);
	// 推送消息
	public void geTuiNoticeClick(GetuiDataModel paramGetuiDataModel);
	public void socialShare(final Context paramContext, RequestModel paramRequestModel);
	public void joinMission(RequestModel paramRequestModel, Context paramContext);
	public void getMission(Context paramContext);
	public void getMissionDet(RequestModel paramRequestModel, Context paramContext);
	public void getMissionPlan(RequestModel paramRequestModel, Context paramContext);
	public void getWinners(RequestModel paramRequestModel, Context paramContext);
	//课程搜索 搜索热门海报列表
	public void getPoster(Context paramContext);
	public void getGrpWithClassifyId(RequestModel paramRequestModel, Context paramContext);
	// 推荐训练计划
	public void getRelatedCourses(String paramString, Context paramContext);
	public void colPlan(RequestModel paramRequestModel, Context paramContext);
	public void choiceSinPlan(RequestModel paramRequestModel, Context paramContext);
	/**
	 * Takes only the string list, with no Context or dialog, and answers with a boolean.
	 */
	public boolean checkDownLoad(ArrayList<String> paramArrayList);
	// 下载视频
	public boolean downLoadFile(final ArrayList<String> paramArrayList, final Context paramContext, final String planId, final String type, final DialogInterface paramDialogInterface, String title, String desc, String doing, String cancel);
	/**
	 * Takes the same list, context, planId, type and dialog as downLoadFile, but with content,
	 * desc and cancel text instead of title, desc, doing and cancel, and returns nothing instead
	 * of a boolean.
	 */
	public void puseDownload(final ArrayList<String> paramArrayList, final Context paramContext, final String planId, final String type, final DialogInterface paramDialogInterface, String content, String desc, String cancel);
	public void sereenCurriculumInfo(CurriculumReformer paramCurriculumReformer, Context paramContext);
	/**
	 * From here to the end, every stats method takes only plain strings or no arguments at all,
	 * with no Context, and returns void.
	 */
	public void statsTrainFinishFeedBackBtn(String planId, String trainId, String content);
	public void statsTrainInfoMoreFeedBackBtn(String planId, String trainId, String content);
	public void statsPublishFinishBtnClick(String planId, String trainId);
	public void statsTakePhotoPermission(String planId, String trainId);
	public void statsSaveLocalClick();
	public void statsVideoDownLoadFinish(String planId, String trainId, String content);
	public void statsTrainFinishCameraClick(String planId);
	public void statsPlanRelatedCoursesClick(String planId);
	/**
	 * A separate hook from statsPlanRelatedCoursesClick with the same planId parameter.
	 */
	public void statsPlanRelatedCoursesClick02(String planId);
	public void statsSingleRelatedCoursesClick(String planId);
	public void statsTrainRecordAlbumClick(String planId);

	public void statsTrainInfoMoreDeleteClick(String planId);
	public void statsTrainListMoreFeedBackBtn(String planId);

	public void statsTrainInfoImgClick(String planId);
	// 运营页面 运营入口itemclick
	public void statsRecommendItemClick(String olapInfo);

	// 训练计划 相关课程的点击
	public void statsRelatedCoursesItemClick(String str);

}
