/*
 * Declares the browse module's request operations, each taking a RequestModel and a Context and
 * returning nothing. Results reach callers only through whatever listener the implementation
 * holds, as PresenterImpl does with its UIInitListener.
 */
package com.lorvelix.fit.fitmoudle12.browse.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

/**
 * getLikeAction is the only operation that takes Context first; implementations and callers must
 * keep that argument order.
 */
public interface PresenterInterface {

    /**
     * 获取视频详情信息
     */
    void getVideoDet(RequestModel requestModel, Context context);

    /**
     * 获取视频标签
     */
    void getVideoClassDet(RequestModel requestModel, Context context);

    /**
     * 根据标签查询文章列表
     */
    void getClassify(RequestModel requestModel, Context context);

    /**
     * 获取评论数据
     */
    void getCommentList(RequestModel requestModel, Context context);

    /**
     * 获取全部回复
     */
    void getDialogue(RequestModel requestModel, Context context);

    /**
     * 删除评论
     */
    void deleteComment(RequestModel requestModel, Context context);

    /**
     * 添加评论、回复
     */
    void addComment(RequestModel requestModel, Context context);

    /**
     * 举报评论
     */
    void reportComment(RequestModel requestModel, Context context);

    /**
     * 冻结用户
     */
    void freezeUser(RequestModel requestModel, Context context);

    /**
     * 获取点赞、评论列表
     */
    void getCommentMessage(RequestModel requestModel, Context context);

    /*
     * 获取点赞的视频、话题列表
     * */
    void getLikeVideo(RequestModel requestModel, Context context);

    /**
     * Has no comment of its own because the one above getLikeVideo covers both methods;
     * PresenterImpl handles it with the same article-list reformer as getArticleList.
     */
    void getLikeTopic(RequestModel requestModel, Context context);

    // 获取文章列表
    void getArticleList(RequestModel requestModel, Context context);

    // 点赞、评论、分享数
    void getLikeCommentShareNum(RequestModel requestModel, Context context);

    // 获取点赞的动作列表
    void getLikeAction(Context mContext, RequestModel requestModel);
}
