/*
 * Declares the request operations that PresenterImpl implements; the two-argument getNeceData
 * reads the rate-limit flag itself, while the three-argument form takes it from the caller.
 */
package com.lorvelix.fit.fitmoudle.network.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface PresenterInterface {

    void getNeceData(final RequestModel hr, Context context);

    void getNeceData(final RequestModel hr, Context context, boolean needCheckExpireTime);

    void signSearch(Context context);

    void getReceiveMedalsSuccess(Context context, RequestModel requestModel);

    void getRecommend(Context context,RequestModel requestModel);

    void getPlanPoster(Context context,boolean isUpdateAgain);
}
