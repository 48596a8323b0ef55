package com.lorvelix.fit.common.event;

/**
 * A content's comment count changed (a comment was added or deleted).
 */
public class CommentEvent {
    public int commentNum;

    public CommentEvent(int commentNum) {
        this.commentNum = commentNum;
    }
}
