/*
 * Declares the presenter for the user's own pages. It covers logging out, profile and password,
 * phone binding, messages and notices, training records and photos, weight and BMI,
 * PersonalCoachModel feed entries, VIP data and feedback. Request methods take a RequestModel or a
 * Context and return void. A set of helpers return values directly, among them checkTodayWeight,
 * getHistoryInfo, getBackgroundColor, password, getNoticeCount, getNoticeItems, standbyPushInfo
 * and getPersonalBMI.
 */
package com.lorvelix.fit.common.interfaces.presenter.mine;

import android.content.Context;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.NoticeModel;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.model.request.RequestModel;

import java.util.ArrayList;
import java.util.List;

public abstract interface MinePresenterInterface
{
	/**
	 * Unlike setFindPresenter, takes only a UI listener and the API object, with no download
	 * listener.
	 */
	public void setMinePresenter(FitInterfaceUtils.UIInitListener paramUIInitListener, ApiInterface paramApiInterface);

	public void exitLogin(Context paramContext);
	public void getCollect(Context paramContext);
	public void getDataWithWelcome(Context paramContext, String from, String title, String planId);

	public void getUserInfo(Context paramContext);
	public void updateUserInfo(RequestModel paramRequestModel, Context paramContext);
	public void checkWeightCommender();
	/**
	 * Returns a boxed Boolean, so a caller that unboxes it directly would get a
	 * NullPointerException if an implementation returned null.
	 */
	public Boolean checkTodayWeight();
	/**
	 * Weight is passed as a String, as it is in getPersonalBMI.
	 */
	public void setTodayWeight(String weight);
	public ArrayList<PersonalCoachModel> getHistoryInfo(int num);
	// 修改旧数据
	public void updateToNewInfo(ArrayList<PersonalCoachModel> paramArrayList, PersonalCoachModel model);
	public int getBackgroundColor(String medalType);
	public void sendFeed(PersonalCoachModel paramPersonalCoachModel, Context paramContext);
	/**
	 * Takes a whole list of entries and a picture count, whereas sendFeed takes a single entry.
	 */
	public void reSendFeed(Context paramContext, ArrayList<PersonalCoachModel> paramArrayList, int picCount);
	public void deleteCoach(PersonalCoachModel paramPersonalCoachModel);
	public void addPhoneNumber(RequestModel paramRequestModel, Context paramContext);
	/**
	 * Checks a password against its confirmation and returns a boolean without any RequestModel;
	 * setPassword below is the call that sends a request.
	 */
	public boolean password(String password, String confirm, Context paramContext);
	public void setPassword(RequestModel paramRequestModel, Context paramContext);
	public void feedback(RequestModel paramRequestModel, Context paramContext);
	public void setGenDevReq(Context paramContext);
	/**
	 * Besides the request, takes a flag string and a caller-supplied List<Object>.
	 */
	public void getMessageList(RequestModel paramRequestModel, String flag, List<Object> paramList, Context paramContext);
	public void getTrainPhotoAlbum(RequestModel paramRequestModel, Context paramContext);
	public void getTrainPhoto(RequestModel paramRequestModel, Context paramContext);
	public void getPhoneCode(RequestModel paramRequestModel, Context paramContext);
	public void checkPhoneNumber(RequestModel paramRequestModel, Context paramContext);

	public  void getMedalSuccess(Context paramContext);
	public void getRankSuccess(Context paramContext);
	/**
	 * Selects what to load by a lastId string and a monthIndex int rather than by a RequestModel.
	 */
	public void getTrainRecord(String lastId, Context paramContext, int monthIndex) ;

	public void getTrainDetails(RequestModel paramRequestModel, Context paramContext);
	public void deleteTrainPhoto(RequestModel paramRequestModel, Context paramContext);
	public void getHealthAndDiet(final RequestModel paramRequestModel, Context paramContext);
	public void getNewResource(final Context paramContext, String setFlg);
	public void statsHealthDietArticleClick(String title);

	/**
	 * getMessageNumber takes a request, getMessageNumberC takes nothing, and getNoticeCount
	 * returns a long directly.
	 */
	public void getMessageNumber(final RequestModel paramRequestModel, Context paramContext);
	public void getMessageNumberC();
	public long getNoticeCount();

	/**
	 * The notice group stores a list, builds a default model from a time string, loads stored
	 * info, and returns up to a given count of items.
	 */
	public void setNoticeItems(List<NoticeModel> paramList);
	public NoticeModel getDefaultModel(String time);
	public void getNoticeItemsInfo();
	public ArrayList<NoticeModel> getNoticeItems(int count);

	/**
	 * Returns a String derived from a list of notices.
	 */
	public String standbyPushInfo(List<NoticeModel> paramList);
	public void saveNoticeItemsInfo(final Context paramContext, final RequestModel paramRequestModel, final List<NoticeModel> paramList, final String type);
	/**
	 * Both inputs and the result are Strings, so any parsing or formatting of weight and height
	 * happens inside the implementation.
	 */
	public String getPersonalBMI(String weight, String height);
	public void getVipHist(Context paramContext, RequestModel paramRequestModel);
	public void storeComment(Context paramContext, RequestModel paramRequestModel);
	public void getVipCommodity (Context paramContext, RequestModel paramRequestModel);
	public void statsTrainFeedBackUp(String feedback, String planId);

	/**
	 * The only method here without the public modifier; interface methods are implicitly public,
	 * so it is no less visible than the rest.
	 */
	void getWeight(RequestModel paramRequestModel, final String mDate, String lanId, Context paramContext);



}
