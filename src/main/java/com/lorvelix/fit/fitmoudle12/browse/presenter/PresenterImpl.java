/*
 * Sends the browse module's network requests. Each method wraps a response-specific reformer in a
 * ReformerImpl, resolves its endpoint from EnumConstant.FitUrl, and hands the URL, context, shared
 * listener, reformer and request model to ApiImpl.getHttp. Responses are not returned to the
 * caller; they go to the UIInitListener given to the constructor, which receives the results of
 * every request this presenter makes. The comment, dialogue, delete, add, report, freeze and
 * comment-message requests first call CommonUtils.deleteMyAllCache for their endpoint, and the
 * other requests do not. Each method catches any Exception and reports it through
 * FitAction.upload_e, so no Exception reaches the caller.
 */
package com.lorvelix.fit.fitmoudle12.browse.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.AddCommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.AllDialogueReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.BrowseActionListReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.BrowseVideoDetailsReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.BrowseVideoLabelsListReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.CommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.DeleteCommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.FreezeUserReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.MineLikesCommentReformerImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.ReportReformerImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.supportlib.CommonUtils;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.BrowseArticleListReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.BrowseLikeCommentShareReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.BrowseVideoListReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

public class PresenterImpl implements PresenterInterface {

    /**
     * Created once in the constructor; every method sends through this instance.
     */
    private ApiInterface apiInterface;
    /**
     * A single callback for all requests: a caller that issues several requests on one presenter
     * receives every response here.
     */
    private FitInterfaceUtils.UIInitListener listener;


    public PresenterImpl(FitInterfaceUtils.UIInitListener mListener) {
        this.apiInterface = new ApiImpl();
        this.listener = mListener;
    }

    @Override
    public void getVideoDet(RequestModel requestModel, Context context) {
        try {
            // This ReformerImpl both supplies the URL and is passed to getHttp, so one object
            // covers both steps.
            ReformerImpl reformer = new ReformerImpl(new BrowseVideoDetailsReformerImpl());
            String url = reformer.getURL(EnumConstant.FitUrl.GET_VIDEO_DET);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            // This catch block does not notify the listener, so the caller's only trace of the
            // failure is the uploaded report.
            FitAction.upload_e("PresenterImpl.getVideoDet", e);
        }
    }

    @Override
    public void getVideoClassDet(RequestModel requestModel, Context context) {
        try {
            ReformerImpl reformer = new ReformerImpl(new BrowseVideoLabelsListReformerImpl());
            String url = reformer.getURL(EnumConstant.FitUrl.GET_VIDEO_CLASSDET);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getVideoClassDet", e);
        }
    }

    @Override
    public void getClassify(RequestModel requestModel, Context context) {
        try {
            // Uses the same article-list reformer as getLikeTopic and getArticleList, but here it
            // is wrapped in a ReformerImpl.
            ReformerImpl reformer = new ReformerImpl(new BrowseArticleListReformerImpl());
            String url = reformer.getURL(EnumConstant.FitUrl.GetClassify);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getVideoClassDet", e);
        }
    }

    @Override
    public void getCommentList(RequestModel requestModel, Context context) {
        try {
            // Runs before getHttp, so cached data for GetCommentList is cleared before the new
            // request is made; the same pattern repeats in the six other cache-clearing methods.
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetCommentList);
            ReformerImpl reformer = new ReformerImpl(new CommentReformerImpl());
            // The URL comes from a separate no-argument ReformerImpl while the wrapped one goes to
            // getHttp; getDialogue, deleteComment, addComment, reportComment and freezeUser do the
            // same.
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetCommentList);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getCommentList", e);
        }
    }

    @Override
    public void getDialogue(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetDialogue);
            ReformerImpl reformer = new ReformerImpl(new AllDialogueReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetDialogue);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getDialogue", e);
        }
    }

    @Override
    public void deleteComment(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.DeleteComment);
            ReformerImpl reformer = new ReformerImpl(new DeleteCommentReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.DeleteComment);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.deleteComment", e);
        }
    }

    @Override
    public void addComment(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.AddComment);
            // AddCommentReformerImpl comes from the common reformer package, unlike the other
            // comment reformers, which come from this module.
            ReformerImpl reformer = new ReformerImpl(new AddCommentReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.AddComment);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.addComment", e);
        }
    }

    @Override
    public void reportComment(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.ReportComment);
            ReformerImpl reformer = new ReformerImpl(new ReportReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.ReportComment);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.reportComment", e);
        }
    }

    @Override
    public void freezeUser(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.FreezeUser);
            ReformerImpl reformer = new ReformerImpl(new FreezeUserReformerImpl());
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.FreezeUser);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.freezeUser", e);
        }
    }

    @Override
    public void getCommentMessage(RequestModel requestModel, Context context) {
        try {
            CommonUtils.deleteMyAllCache(EnumConstant.FitUrl.GetCommentMessage);
            ReformerImpl reformer = new ReformerImpl(new MineLikesCommentReformerImpl());
            // Unlike the other cache-clearing methods, this one resolves the URL from the wrapped
            // reformer itself instead of a separate ReformerImpl.
            String url = reformer.getURL(EnumConstant.FitUrl.GetCommentMessage);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getCommentMessage", e);
        }
    }

    @Override
    public void getLikeVideo(RequestModel requestModel, Context context) {
        try {
            ReformerImpl reformer = new ReformerImpl(new BrowseVideoListReformerImpl());
            String url = reformer.getURL(EnumConstant.FitUrl.GetLikeVideo);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeVideo", e);
        }
    }

    @Override
    public void getLikeTopic(RequestModel requestModel, Context context) {
        try {
            // A bare ReformerImpl is used only to resolve the URL; getHttp receives the
            // BrowseArticleListReformerImpl directly, not wrapped, as in getArticleList.
            ReformerImpl reformer = new ReformerImpl();
            String url = reformer.getURL(EnumConstant.FitUrl.GetLikeTopic);
            apiInterface.getHttp(url, context, listener, new BrowseArticleListReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeTopic", e);
        }
    }

    @Override
    public void getArticleList(RequestModel requestModel, Context context) {
        try {
            // A ReformerImpl is created just for getURL and discarded; the reformer passed to
            // getHttp is a separate object.
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GET_ARTICLE_LIST);
            apiInterface.getHttp(url, context, listener, new BrowseArticleListReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getArticleList", e);
        }
    }

    @Override
    public void getLikeCommentShareNum(RequestModel requestModel, Context context) {
        try {
            ReformerImpl reformer = new ReformerImpl(new BrowseLikeCommentShareReformerImpl());
            String url = reformer.getURL(EnumConstant.FitUrl.GET_LIKE_COMMENT_SHARE_NUM);
            apiInterface.getHttp(url, context, listener, reformer, requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeCommentShareNum", e);
        }
    }

    @Override
    public void getLikeAction(Context mContext, RequestModel requestModel) {
        try {
            String url = new ReformerImpl().getURL(EnumConstant.FitUrl.GetLikeAction);
            // Passes BrowseActionListReformerImpl unwrapped, like getLikeTopic and getArticleList.
            apiInterface.getHttp(url, mContext, listener, new BrowseActionListReformerImpl(), requestModel);
        } catch (Exception e) {
            FitAction.upload_e("PresenterImpl.getLikeAction", e);
        }
    }
}
