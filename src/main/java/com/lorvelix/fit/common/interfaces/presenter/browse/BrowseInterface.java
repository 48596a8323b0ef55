/*
 * Declares a single like operation taking a request model and a Context.
 */
package com.lorvelix.fit.common.interfaces.presenter.browse;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface BrowseInterface {
    public void addLike(RequestModel paramRequestModel, Context paramContext);
}
