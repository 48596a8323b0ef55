/*
 * The constructor does not check that actionType is one of the two constants, so a receiver
 * comparing against them treats any other value as neither.
 */
package com.lorvelix.fit.common.event;

/**
 * 评论点赞状态改变：actionType 为 LIKE_ACTION（点赞）或 UNLIKE_ACTION（取消），commentId 为该评论
 */
public class LikeEvent {

    public static final String LIKE_ACTION = "like.action";
    public static final String UNLIKE_ACTION = "unlike.action";
    public String actionType;
    public String commentId;

    public LikeEvent(String actionType, String commentId) {
        this.actionType = actionType;
        this.commentId = commentId;
    }
}
