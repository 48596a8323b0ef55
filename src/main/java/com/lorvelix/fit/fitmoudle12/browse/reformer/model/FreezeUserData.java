package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * Reply to freezing a user: result "Y" or "N" and the server's message.
 */
public class FreezeUserData extends BaseData {
    public String result;
    public String message;
}
