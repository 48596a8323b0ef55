/*
 * Submits a training photo. It first checks that the request has an image URL, an image type and a
 * photo type. When the URL is not a web address, it uploads the local image through QiniuManager
 * before calling apiInterface.addTrainPhoto. Results reach the UI only through the listener's
 * getDataSuccess and getDataFail.
 */
package com.lorvelix.fit.fitmoudle2.camera.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;

import rx.Subscriber;

public class PresenterImpl implements PresenterInterface {
	private FitInterfaceUtils.UIInitListener listener;
	private ApiInterface apiInterface;

	public PresenterImpl(FitInterfaceUtils.UIInitListener mListener, ApiInterface apiInterface) {
		this.apiInterface = apiInterface;
		this.listener = mListener;
	}

	@Override
	public void addTrainPhoto(final RequestModel requestModel, final Context context) {
		// A missing field fails with a null argument, and an imageURL of "-1" is rejected the same
		// way as an empty one.
		if(StringUtils.isNull(requestModel.imageURL) || "-1".equals(requestModel.imageURL)){
			listener.getDataFail(null);
			return;
		}
		if(StringUtils.isNull(requestModel.imageType)){
			listener.getDataFail(null);
			return;
		}
		if(StringUtils.isNull(requestModel.photoType)){
			listener.getDataFail(null);
			return;
		}

		// Any URL containing "http", including "https", is sent as is; anything else is treated as
		// a local file path.
		if(!requestModel.imageURL.contains("http")){
			Bitmap bitmap = ImageUtils.getImageBitmap(requestModel.imageURL,2);
			if(bitmap == null){
				listener.getDataFail(R.string.common_219);
				return;
			}
			// The value returned by uploadBitmap replaces imageURL. onSuccess reads
			// requestModel.imageURL when it runs, so the request carries that value only if the
			// callback fires after uploadBitmap has returned.
			requestModel.imageURL = QiniuManager.uploadBitmap(context, bitmap, new QiniuManager.QiniuUpLoadListener() {
				@Override
				public void onSuccess() {
					apiInterface.addTrainPhoto(requestModel,context).subscribe(new Subscriber<ResponseModel>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							listener.getDataFail(e.getMessage());
						}

						@Override
						public void onNext(ResponseModel responseModel) {
							// The response is not inspected: any emitted item counts as success
							// and is reported with an empty string.
							listener.getDataSuccess("");
						}
					});
				}

				@Override
				public void onFail() {
					// An upload failure reports R.string.model2_023, and no API request is made.
					listener.getDataFail(R.string.model2_023);
				}
			});

		}else{
			apiInterface.addTrainPhoto(requestModel,context).subscribe(new Subscriber<ResponseModel>() {
				@Override
				public void onCompleted() {
				}

				@Override
				public void onError(Throwable e) {
					listener.getDataFail(e.getMessage());
				}

				@Override
				public void onNext(ResponseModel responseModel) {
					listener.getDataSuccess("");
				}
			});
		}

	}
}
