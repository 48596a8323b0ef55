/*
 * Converts a topic's comment response into a CommentReformer for the comment screen. The object
 * overload copies the topic header fields and paging flag. It then rebuilds the hot and new
 * comment lists as fresh NewHotCommentModel objects, tagging each with a headIndex that tells the
 * two groups apart. The string overload only parses JSON into CommentData before delegating.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.CommentData;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;

import java.util.ArrayList;

public class CommentReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        // Delegates the parsed CommentData. A null parse result makes the overload below return
        // null.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, CommentData.class), isHttpGET);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        if (mBaseData == null) return null;
        CommentReformer commentReformer = new CommentReformer();
        CommentData mData = (CommentData) mBaseData;
        // Header fields are copied by plain assignment, so for reference types the reformer and
        // the data share the same objects.
        commentReformer.tpcId = mData.tpcId;
        commentReformer.imageUrl = mData.imageUrl;
        commentReformer.tpcTitle = mData.tpcTitle;
        commentReformer.tpcUrl = mData.tpcUrl;
        commentReformer.likeNum = mData.likeNum;
        commentReformer.commentNumber = mData.commentNumber;
        commentReformer.shareNumber = mData.shareNumber;
        commentReformer.isLike = mData.isLike;
        commentReformer.lastDate = mData.lastDate;
        commentReformer.categoryName = mData.categoryName;
        commentReformer.duration = mData.duration;
        commentReformer.videoUrl = mData.videoUrl;
        commentReformer.olapInfo = mData.olapInfo;
        commentReformer.hasNextPage = mData.hasNextPage;

        // Training figures are copied as they are, with no conversion.
        commentReformer.difficultyLevel = mData.difficultyLevel;
        commentReformer.calorie = mData.calorie;
        commentReformer.trainDuration = mData.trainDuration;

        // Hot comments are tagged with headIndex 0, new comments with headIndex 1
        if (mData.lstHotComment != null) {
            // Each list is rebuilt only when present. A missing list leaves the reformer's field
            // untouched, and an empty one becomes an empty list.
            ArrayList<NewHotCommentModel> lstHotComment = new ArrayList<>();
            for (NewHotCommentModel commentModel : mData.lstHotComment) {
                // The hot and new loops copy the same sixteen fields in a different order. A field
                // added to one loop has to be added to the other too, or the two groups would
                // differ in content.
                NewHotCommentModel cm = new NewHotCommentModel();
                cm.commentId = commentModel.commentId;
                cm.userId = commentModel.userId;
                cm.userName = commentModel.userName;
                cm.userImg = commentModel.userImg;
                cm.lastDate = commentModel.lastDate;
                cm.comment = commentModel.comment;
                cm.fatherCommentId = commentModel.fatherCommentId;
                cm.fatherUserId = commentModel.fatherUserId;
                cm.fatherUserName = commentModel.fatherUserName;
                cm.fatherComment = commentModel.fatherComment;
                cm.dialogueId = commentModel.dialogueId;
                cm.likeNum = commentModel.likeNum;
                cm.isLike = commentModel.isLike;
                cm.popType = commentModel.popType;
                cm.fatherPopType = commentModel.fatherPopType;
                cm.isVip = commentModel.isVip;
                // The source entry's headIndex is never read, and every hot copy gets 0.
                cm.headIndex = 0;
                lstHotComment.add(cm);
            }
            commentReformer.lstHotComment = lstHotComment;
        }

        if (mData.lstNewComment != null) {
            ArrayList<NewHotCommentModel> lstNewComment = new ArrayList<>();
            for (NewHotCommentModel commentModel : mData.lstNewComment) {
                NewHotCommentModel cm = new NewHotCommentModel();
                cm.commentId = commentModel.commentId;
                cm.userId = commentModel.userId;
                cm.userName = commentModel.userName;
                cm.userImg = commentModel.userImg;
                cm.lastDate = commentModel.lastDate;
                cm.fatherCommentId = commentModel.fatherCommentId;
                cm.fatherUserId = commentModel.fatherUserId;
                cm.fatherUserName = commentModel.fatherUserName;
                cm.comment = commentModel.comment;
                cm.fatherComment = commentModel.fatherComment;
                cm.dialogueId = commentModel.dialogueId;
                cm.likeNum = commentModel.likeNum;
                cm.isLike = commentModel.isLike;
                cm.popType = commentModel.popType;
                cm.fatherPopType = commentModel.fatherPopType;
                cm.isVip = commentModel.isVip;
                // Every new copy gets 1. For a response with 2 hot and 3 new comments, the
                // reformer holds two entries tagged 0 and three tagged 1.
                cm.headIndex = 1;
                lstNewComment.add(cm);
            }
            commentReformer.lstNewComment = lstNewComment;
        }
        return commentReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        // This class supplies no URL or nested reformer.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
