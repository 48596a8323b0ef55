/*
 * Holds a list of MessageModel items with a hasNextPage paging flag and a type, both kept as
 * Strings.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.MessageModel;

import java.util.ArrayList;

public class MessageListReformer extends BaseReformer
{
    public ArrayList<MessageModel> list;
    public String hasNextPage;
    public String type;
}
