/*
 * Contract for submitting a training photo request together with a context.
 */
package com.lorvelix.fit.fitmoudle2.camera.presenter;

import android.content.Context;

import com.lorvelix.fit.common.model.request.RequestModel;

public interface PresenterInterface {
	void addTrainPhoto(RequestModel requestModel, Context context);
}
