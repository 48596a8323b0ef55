package com.lorvelix.fit.common.utils.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.VolleyError;

/**
 * ImageView that loads its bitmap through ImageLoader and reports start, success and error to a
 * QueueCallback.
 */
public class UImageView extends AppCompatImageView {
	/** The URL of the network image to load */
	private String mUrl;

	/**
	 * Resource ID of the image to be used as a placeholder until the network
	 * image is loaded.
	 */
	private int mDefaultImageId;

	/** Local copy of the ImageLoader. */
	private ImageLoader mImageLoader;

	/** Current ImageContainer. (either in-flight or finished) */
	private ImageLoader.ImageContainer mImageContainer;

	private QueueCallback queueCallback;

	public UImageView(Context context) {
		this(context, null);
	}

	public UImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Sets URL of the image that should be loaded into this view. Note that
	 * calling this will immediately either set the cached image (if available)
	 * or the default image specified by
	 * {@link UImageView#setDefaultImageResId(int)} on the view.
	 * 
	 * NOTE: If applicable,
	 * {@link UImageView#setDefaultImageResId(int)} should be called prior to
	 * calling this function.
	 * 
	 * @param url
	 *            The URL that should be loaded into this ImageView.
	 * @param imageLoader
	 *            ImageLoader that will be used to make the request.
	 */
	public void setImageUrl(String url, ImageLoader imageLoader, QueueCallback queueCallback) {
		mUrl = url;
		mImageLoader = imageLoader;
		this.queueCallback = queueCallback;
		// The URL has potentially changed. See if we need to load it.
		loadImageIfNecessary(false);
	}

	/**
	 * Sets the default image resource ID to be used for this view until the
	 * attempt to load it completes.
	 */
	public void setDefaultImageResId(int defaultImage) {
		mDefaultImageId = defaultImage;
	}

	/**
	 * Loads the image for the view.
	 * 
	 * @param isInLayoutPass
	 *            True if this was invoked from a layout pass, false otherwise.
	 */
	private void loadImageIfNecessary(final boolean isInLayoutPass) {

		// An empty URL cancels any request and shows the default image. An id of 0 is also passed
		// to getBitmapForResId.
		if (TextUtils.isEmpty(mUrl)) {
			// If the URL is empty, cancel any pending request and show the default image.
            if (mImageContainer != null) {
                mImageContainer.cancelRequest();
                mImageContainer = null;
            }
            setImageBitmap(IconBitmapCache.getInstance().getBitmapForResId(mDefaultImageId));
			return;
		}
		// A request for the same URL keeps the current image. A different URL cancels the old
		// request and clears the view.
		if (mImageContainer != null && mImageContainer.getRequestUrl() != null) {
			if (!mImageContainer.getRequestUrl().equals(mUrl)) {
                // if there was a pending request for a different URL make the
                // request and cancel the old request
                mImageContainer.cancelRequest();
                // clean the image
                setImageBitmap(null);
			} else {
				// the same URL is requested again; drop the old request so only one listener remains
				mImageContainer.cancelRequest();
			}
		}
		// Request the image
		mImageContainer = mImageLoader.get(UImageView.this, mUrl,
            new ImageLoader.ImageListener() {
                public void onErrorResponse(VolleyError error) {
					if (queueCallback != null) {
						queueCallback.onErrorResponse();
					}
                }
                public void onResponse(final ImageLoader.ImageContainer response, boolean isImmediate) {
                    // Only setImageUrl calls this, always with false. A cached hit during layout
                    // would be posted to avoid setting the bitmap mid-layout.
                    if (isImmediate && isInLayoutPass) {
                        post(new Runnable() {
                            public void run() {
                                onResponse(response, false);
                            }
                        });
                        return;
                    }
                    if (response.getBitmap() != null) {
						// Skips results for a URL the view no longer shows. The tag must be set
						// first, or getTag() throws.
						if(getTag().equals(mUrl)){
							setImageBitmap(response.getBitmap());
						}
                    } else if (mDefaultImageId != 0) {
						setImageBitmap(IconBitmapCache.getInstance().getBitmapForResId(mDefaultImageId));
                    }
                    // The callback hears only successful bitmaps. A null bitmap is not reported
                    // here.
                    if (!isInLayoutPass) {
						if (response.getBitmap() != null && queueCallback != null) {
							queueCallback.onResponse(response.getBitmap());
						}
                    }
                }
			@Override
			public void onBegin() {
				if (!isInLayoutPass) {
					if (queueCallback != null) {
						// A null response tells the callback that loading has begun.
						queueCallback.onResponse(null);
					}
				}
			}
		});
	}

}
