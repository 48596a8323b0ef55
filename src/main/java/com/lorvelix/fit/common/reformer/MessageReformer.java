/*
 * Maps the response's message list to MessageModel items in order while saving, per user, the
 * highest message id seen. The id is stored under "messagetable" with key "messagetikey" plus
 * BaseApplication.userModel.userId, so userModel must be set first.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.MessageModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.PreferencesTools;
import com.lorvelix.fit.common.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageReformer extends BaseReformer implements Serializable{
    public boolean isArrowedFrash;
    public ArrayList<MessageModel> _messageArray;

    public void dateToMessagereformer(ResponseModel responseModel){
        _messageArray = new ArrayList<MessageModel>();
        for (ResponseModel.MessageData md : responseModel.listMsgItem){
            MessageModel mm = new MessageModel();
            mm.title = md.title;
            mm.comment = md.comment;
            mm.imgUrl = md.imgUrl;
            mm.time = md.time;
            mm.msgId = md.msgId;
            mm.msgType = md.msgType;
            mm.planId = md.planId;
            mm.linkUrl = md.linkUrl;
            mm.olapInfo = md.olapInfo;
            mm.isNewTag = md.isNewTag;
            String showID = "0";
            // The stored id is read again for each message. With ids 5, 9, 7 and nothing stored, 5
            // and then 9 are saved, but 7 is not.
            String msgid = PreferencesTools.getValueToKey("messagetable","messagetikey" + BaseApplication.userModel.userId);
            if(!StringUtils.isNull(msgid)){
                showID = msgid;
            }
            // msgId and the stored value must be integer strings, or Integer.valueOf throws.
            if(Integer.valueOf(mm.msgId) > Integer.valueOf(showID)){
                PreferencesTools.saveValueToTable("messagetable","messagetikey" + BaseApplication.userModel.userId,mm.msgId);
            }
            _messageArray.add(mm);
        }
    }
}
