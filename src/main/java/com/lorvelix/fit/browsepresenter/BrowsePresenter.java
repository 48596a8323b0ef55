/*
 * Sends a like or unlike request for a piece of content and lets the reply reach the view given at
 * construction.
 */
package com.lorvelix.fit.browsepresenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.supportlib.http.ApiImpl;
import com.lorvelix.fit.supportlib.http.reformer.AddLikeReformerImpl;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;

/**
 * 收藏（点赞）文章、视频和动作：contentId 是内容，likeType 是内容类型，flg "1" 收藏、"0" 取消。
 * The AddLikeReformer reaches view; view may be null.
 */
public class BrowsePresenter implements BrowseInterface {

    private FitInterfaceUtils.UIInitListener view;

    public BrowsePresenter(FitInterfaceUtils.UIInitListener view) {
        this.view = view;
    }

    @Override
    public void addLike(RequestModel requestModel, Context context) {
        String url = new ReformerImpl().getURL(EnumConstant.FitUrl.ADD_LIKE);
        // The ADD_LIKE URL comes from ReformerImpl, and the caller's requestModel goes out through
        // getHttpNoCache; AddLikeReformerImpl handles the reply.
        new ApiImpl().getHttpNoCache(url, context, view, new AddLikeReformerImpl(), requestModel);
    }
}
