/*
 * Holds a topic's header fields, a raw paging flag and two comment lists, all exactly as assigned.
 * The class has no logic, and any field that is never filled keeps Java's default of null.
 */
package com.lorvelix.fit.fitmoudle12.browse.reformer.model;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.model.NewHotCommentModel;

import java.util.ArrayList;

/**
 * A topic's comment page (getCommentList), a dialogue (getDialogue) or the user's notices (getCommentMessage).
 */
public class CommentData extends BaseData {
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
    public String hasNextPage;
    public String difficultyLevel;
    public String calorie;
    public String trainDuration;
    /**
     * Hot and new comments are kept in separate lists of the same model type.
     */
    public ArrayList<NewHotCommentModel> lstHotComment;
    public ArrayList<NewHotCommentModel> lstNewComment;
}
