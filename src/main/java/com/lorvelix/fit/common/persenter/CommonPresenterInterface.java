/*
 * Declares the four common request operations that CommonPresenterImpl implements; addComment
 * takes its RequestModel before the Context, unlike the other three.
 */
package com.lorvelix.fit.common.persenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface CommonPresenterInterface {
    void getCouponById(Context context, RequestModel requestModel);

    void addComment(RequestModel requestModel, Context context);

    void getCusPayInfo(Context context, RequestModel requestModel);

    void feedBack(Context context, RequestModel requestModel);
}
