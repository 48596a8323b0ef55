/*
 * Declares the presenter for training customisation: questionnaire and custom plan info, viewing
 * custom plans, difficulty feedback, recommendations, tailoring branches and short-time reminders.
 * setTrainPresenter receives the UI listener and the API object, and most calls take a Context,
 * some together with a RequestModel.
 */
package com.lorvelix.fit.common.interfaces.presenter.train;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;

public abstract interface TrainPresenterInterface
{
	public void setTrainPresenter(FitInterfaceUtils.UIInitListener paramUIInitListener, ApiInterface paramApiInterface);
	// 私人订制
	public void getQuestionnaireInfo(final Context paramContext);
	public void getCustomInfo(final RequestModel paramRequestModel, Context paramContext);
	public void viewCustom(RequestModel paramRequestModel, Context paramContext);
	public void viewCustomNew(RequestModel paramRequestModel, Context paramContext);
	/**
	 * This overload takes an int level, while the WithCode pair below take either no argument or a
	 * code string.
	 */
	public void customizedDifficultcomment(int level);
	// 用于点击去查看 触发接口
	public void customizedDifficultcommentWithCode();
	// 普通触发接口
	public void customizedDifficultcommentWithCode(String code);
	public void outOrder(Context paramContext);

	// 相关推荐
	public void getRecommendInfo(final RequestModel paramRequestModel, Context paramContext);
	public void recommendCourseAction(String userCode, String fitGoal);
	public void getTailorbranch(Context paramContext);
	public void trainShortTimeRemind(String planId, String trainId);
}
