/*
 * Serializable entry for hot-comment lists; the father fields describe the comment being replied
 * to, and flags such as isLike, isVip and isDelete are strings.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

/**
 * 新热门评论实体类
 */
public class NewHotCommentModel implements Serializable {
    public String commentId;
    public String userId;
    public String userName;
    public String userImg;
    public String comment;
    public String lastDate;
    public String isLike;
    public String likeNum;
    public String msgId;
    public String popType;//弹窗类型
    public String fatherUserId;
    public String fatherComment;
    public String isVip;// 是否是超级会员  1：是 0：否
    public String fatherCommentId;//父评论Id
    public String fatherUserName;
    public String fatherPopType;//弹窗类型
    public String tpcId; // 主题帖Id
    public String tpcType; // 主题帖状态
    public String dialogueId; // 讨论共享Id
    public String isDelete; // 是否删除

    /**
     * The only int field here, so it reads 0 when never set.
     */
    public int headIndex; // 头指针
}
