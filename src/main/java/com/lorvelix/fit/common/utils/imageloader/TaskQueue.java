/*
 * Lazily created singleton that holds one Volley RequestQueue and feeds URLs into UImageView
 * instances, each with a new ImageLoader over IconBitmapCache or BitmapCache. Results reach
 * callers through QueueCallback. The constructor reads BaseApplication.appliContext, so that must
 * be set before the first getInstance.
 */
package com.lorvelix.fit.common.utils.imageloader;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorvelix.fit.common.BaseApplication;

public class TaskQueue {
	private UImageView imageView;
    /**
     * Static but created in the constructor, so getmQueue returns null until getInstance has run
     * once.
     */
    private static RequestQueue mQueue;
    private static TaskQueue singleton;

    private TaskQueue() {
    	mQueue = Volley.newRequestQueue(BaseApplication.appliContext);
		imageView = new UImageView(BaseApplication.appliContext);
    }

    public static TaskQueue getInstance() {
        if (singleton == null) {
            singleton = new TaskQueue();
        }
        return singleton;
    }

    /**
     * Every call shares one off-screen view, so a later call replaces this URL and the view
     * cancels the earlier request; the result comes back only through queueCallback.
     */
    public void loadImageView(String url, QueueCallback queueCallback){
    	url = BitmapCache.checkImageUrl(url);
    	UImageView uImageView = getImageView();
    	uImageView.setTag(url);
    	uImageView.setImageUrl(url, new ImageLoader(mQueue, IconBitmapCache.getInstance()), queueCallback);
    }

	public void loadImageView(String url, UImageView uImageView, QueueCallback queueCallback){
		// The memory lookup uses the URL as given, while the network request uses the checked URL;
		// on a hit, onResponse runs before this method returns.
		Bitmap bitmap = BitmapCache.getInstance().getBitmap(url);
		if (bitmap != null) {
			uImageView.setImageBitmap(bitmap);
			queueCallback.onResponse(bitmap);
		}else {
			url = BitmapCache.checkImageUrl(url);
			uImageView.setTag(url);
			uImageView.setImageUrl(url, new ImageLoader(mQueue, BitmapCache.getInstance()), queueCallback);
		}
	}

	public void loadMsgImageView(String url, UImageView uImageView){
		url = BitmapCache.checkImageUrl(url);
		// The square side is 16% of the screen width, truncated, e.g. 1080 gives 172.
		int size = (int) (BaseApplication.screenWidth * 0.16);
		uImageView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
		uImageView.setTag(url);
		uImageView.setImageUrl(url, new ImageLoader(mQueue, BitmapCache.getInstance()), new QueueCallback() {
			@Override
			public void onResponse(Object bitmap) {}

			@Override
			public void onErrorResponse() {}
		});
	}

	public UImageView getImageView() {
		if (imageView == null) {
			imageView = new UImageView(BaseApplication.appliContext);
		}
		return imageView;
    }

	public static RequestQueue getmQueue() {
		return mQueue;
	}
}
