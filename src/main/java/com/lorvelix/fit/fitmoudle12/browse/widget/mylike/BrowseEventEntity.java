/*
 * Holds one item's like change: its tpcId, like flag and like count through the first constructor,
 * or only a comment count through the second.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

public class BrowseEventEntity {
    public String tpcId;
    public String isLike;
    // 普通文章评论数
    public String strCommentNum;
    //// 普通文章点赞数
    public String strLikeNum;
    public BrowseEventEntity(String mTpcId,String mIsLike,String mStrLikeNum) {
        tpcId = mTpcId;
        isLike = mIsLike;
        strLikeNum = mStrLikeNum;
    }
    public BrowseEventEntity(String mStrCommentNum){
        strCommentNum = mStrCommentNum;
    }
}
