/*
 * Holds one page of ResponseModel.MessageData items; hasNextPage is kept as a String, not a
 * boolean.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;

public class MessageListModel extends BaseData
{
    public ArrayList<ResponseModel.MessageData> listMsgItem;
    public String hasNextPage;
}
