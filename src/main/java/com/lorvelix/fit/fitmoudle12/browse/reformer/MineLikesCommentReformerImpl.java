/*
 * Maps a paged list of the user's liked-comment entries into a CommentReformer. The string
 * overload parses JSON into CommentData. The object overload keeps hasNextPage and rebuilds
 * lstNewComment as new NewHotCommentModel objects. Those objects carry msgId, tpcId and tpcType
 * along with the comment and its parent comment.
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

public class MineLikesCommentReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, CommentData.class), isHttpGET);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        if (mBaseData == null) return null;
        CommentReformer commentReformer = new CommentReformer();
        CommentData commentData = (CommentData) mBaseData;
        // hasNextPage is copied even when the comment list is absent.
        commentReformer.hasNextPage = commentData.hasNextPage;
        // A missing list leaves the reformer's lstNewComment untouched, and an empty one becomes
        // an empty copy.
        if (commentData.lstNewComment != null) {
            ArrayList<NewHotCommentModel> lstNewComment = new ArrayList<>();
            for (NewHotCommentModel newHotCommentModel : commentData.lstNewComment) {
                // Keeps fatherComment and dialogueId but not likeNum, isLike, fatherUserId,
                // fatherUserName or fatherPopType. Those fields stay at their defaults in the
                // result.
                NewHotCommentModel commentModel = new NewHotCommentModel();
                commentModel.msgId = newHotCommentModel.msgId;
                commentModel.tpcId = newHotCommentModel.tpcId;
                commentModel.tpcType = newHotCommentModel.tpcType;
                commentModel.commentId = newHotCommentModel.commentId;
                commentModel.userId = newHotCommentModel.userId;
                commentModel.userName = newHotCommentModel.userName;
                commentModel.userImg = newHotCommentModel.userImg;
                commentModel.lastDate = newHotCommentModel.lastDate;
                commentModel.comment = newHotCommentModel.comment;
                commentModel.fatherCommentId = newHotCommentModel.fatherCommentId;
                commentModel.fatherComment = newHotCommentModel.fatherComment;
                commentModel.dialogueId = newHotCommentModel.dialogueId;
                commentModel.popType = newHotCommentModel.popType;
                commentModel.isVip = newHotCommentModel.isVip;
                lstNewComment.add(commentModel);
            }
            commentReformer.lstNewComment = lstNewComment;
        }
        return commentReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        // Both lookups return null for this mapper.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
