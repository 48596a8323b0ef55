/*
 * Turns a comment response into a CommentReformer that holds only the new-comment list. The string
 * overload parses the JSON into CommentData and hands it to the object overload. That overload
 * copies each entry of lstNewComment into a fresh NewHotCommentModel. Neither URL lookup supplies
 * anything in this class.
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

public class AllDialogueReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String strKey, String strJson, boolean isHttpGET) {
        // Parses into CommentData and delegates. If parsing gives null, the overload below returns
        // null as well.
        return dataToReformer(strKey, FitGsonFactory.create().fromJson(strJson, CommentData.class), isHttpGET);
    }

    @Override
    public BaseReformer dataToReformer(String strKey, BaseData mBaseData, boolean isHttpGET) {
        if (mBaseData == null) return null;
        CommentReformer commentReformer = new CommentReformer();
        // The cast expects CommentData, and any other BaseData subtype throws ClassCastException
        // here.
        CommentData commentData = (CommentData) mBaseData;
        // When lstNewComment is absent, the reformer's list is left untouched. An empty source
        // list gives an empty copy.
        if (commentData.lstNewComment != null) {
            ArrayList<NewHotCommentModel> lstNewComment = new ArrayList<>();
            for (NewHotCommentModel commentModel : commentData.lstNewComment) {
                // Copies field by field into a new object. Fields not listed, such as
                // fatherComment, dialogueId and headIndex, keep their defaults instead of the
                // source values.
                NewHotCommentModel newComment = new NewHotCommentModel();
                newComment.commentId = commentModel.commentId;
                newComment.userId = commentModel.userId;
                newComment.userName = commentModel.userName;
                newComment.userImg = commentModel.userImg;
                newComment.lastDate = commentModel.lastDate;
                newComment.comment = commentModel.comment;
                newComment.likeNum = commentModel.likeNum;
                newComment.isLike = commentModel.isLike;
                newComment.fatherCommentId = commentModel.fatherCommentId;
                newComment.fatherUserId = commentModel.fatherUserId;
                newComment.fatherUserName = commentModel.fatherUserName;
                newComment.isDelete = commentModel.isDelete;
                newComment.popType = commentModel.popType;
                newComment.isVip = commentModel.isVip;
                lstNewComment.add(newComment);
            }
            commentReformer.lstNewComment = lstNewComment;
        }
        return commentReformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        // Both lookups return null, so callers must resolve URLs and nested reformers elsewhere.
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
