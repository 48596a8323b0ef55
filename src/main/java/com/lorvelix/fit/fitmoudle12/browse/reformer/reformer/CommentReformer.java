/*
 * Has the same fields, with the same names and types, as CommentData, so a parsed comment page can
 * be copied across one to one. Being Serializable, it can be put into a Bundle or Intent.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.NewHotCommentModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Parsed comment page: the topic's header fields, the paging flag and the hot and new comments.
 */
public class CommentReformer extends BaseReformer implements Serializable {
    public String tpcId;
    public String imageUrl;
    public String tpcTitle;
    public String tpcUrl;
    public String likeNum;
    public String commentNumber;
    public String shareNumber;
    public String isLike;
    public String lastDate;
    public String categoryName;
    public String duration;
    public String videoUrl;
    public String olapInfo;
    /**
     * Raw paging flag; no method here turns it into a boolean.
     */
    public String hasNextPage;
    public String difficultyLevel;
    public String calorie;
    public String trainDuration;
    public ArrayList<NewHotCommentModel> lstHotComment;
    public ArrayList<NewHotCommentModel> lstNewComment;
}
