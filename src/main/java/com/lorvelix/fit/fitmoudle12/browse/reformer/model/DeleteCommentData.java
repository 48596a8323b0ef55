package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;

/**
 * Reply to a comment deletion: result "Y" or "N" and the server's message.
 */
public class DeleteCommentData extends BaseData {
    public String result;
    public String message;
}
