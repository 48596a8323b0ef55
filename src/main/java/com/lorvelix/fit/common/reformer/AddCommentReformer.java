/*
 * Holds the outcome of an add-comment or feedback request, a result flag and a message.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;

import java.io.Serializable;

public class AddCommentReformer extends BaseReformer implements Serializable {
    public String result;//Y：添加成功，N：添加评论失败
    public String message;
}
