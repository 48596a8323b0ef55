/*
 * Converts a page of messages into a MessageListReformer tagged with the type given at
 * construction, copying each message into a MessageModel. While copying, it keeps a per-user
 * preference entry in table "messagetable" holding the largest msgId seen. The key is
 * "messagetikey" plus the current user's id. The String overload parses JSON into MessageListModel
 * and delegates to the BaseData overload. BaseApplication.userModel must be set before conversion.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermerlmpl;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MessageListModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.MessageListReformer;

import java.util.ArrayList;

public class MessageReformerImpl implements ReformerInterface {

	/**
	 * Copied unchanged onto the reformer so callers can tell which message category a page belongs
	 * to.
	 */
	String type;

	public MessageReformerImpl(String type){

		this.type = type;
	}

	public BaseReformer dataToReformer(String strKey,  String result, boolean isFirstLoad)
	{
		MessageListModel model = FitGsonFactory.create().fromJson(result,
				MessageListModel.class);
		return dataToReformer(strKey, (BaseData)model, isFirstLoad);
	}

	public BaseReformer dataToReformer(String strKey,  BaseData result, boolean isFirstLoad)
	{
		MessageListReformer reformer = new MessageListReformer();
		reformer.list = new ArrayList<MessageModel>();
		// No null check: result must be a non-null MessageListModel with a non-null listMsgItem.
		MessageListModel msg = (MessageListModel)result;
		MessageModel m;
		for (ResponseModel.MessageData md : msg.listMsgItem)
		{
			m = new MessageModel();
			m.title = md.title;
			m.comment = md.comment;
			m.imgUrl = md.imgUrl;
			m.time = md.time;
			m.msgId = md.msgId;
			m.msgType = md.msgType;
			m.planId = md.planId;
			m.linkUrl = md.linkUrl;
			m.olapInfo = md.olapInfo;
			m.isNewTag = md.isNewTag;
			m.curriculumName = md.curriculumName;
			m.isUserDefault = md.isUserDefault;

			// Remember the highest message id seen so far for this user
			String maxTI = PreferencesTools.getValueToKey("messagetable", "messagetikey" + BaseApplication.userModel.userId);
			// The stored value is read again for every message, so an id saved earlier in the loop
			// raises the bar. With 10 stored and ids 12 then 11, 12 is saved and 11 is skipped. A
			// missing entry counts as 0.
			int maxId = 0;
			if(!StringUtils.isNull(maxTI)){
				maxId = StringUtils.string2Int(maxTI);
			}

			if(StringUtils.string2Int(m.msgId) > maxId){
				PreferencesTools.saveValueToTable("messagetable", "messagetikey" + BaseApplication.userModel.userId, m.msgId);
			}
			reformer.list.add(m);
		}

		// hasNextPage is passed through unchanged for paging.
		reformer.hasNextPage = msg.hasNextPage;
		reformer.type = type;
		return reformer;
	}

	/**
	 * No URL or nested reformer is supplied; both methods return null.
	 */
	public String getURL(EnumConstant.FitUrl url){
		return null;
	}

	public ReformerInterface getReformerInterface(EnumConstant.FitUrl url){
		return null;
	}
}
