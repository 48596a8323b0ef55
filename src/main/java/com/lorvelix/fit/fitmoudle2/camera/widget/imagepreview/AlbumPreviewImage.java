/*
 * Shows a full-screen, centred AlbumImageViewHandler for an album or camera photo and applies
 * load, rotate, mirror and rescale steps to it. Each step decodes or receives a bitmap, resets the
 * handler's scale through scaleImageByClipView, sets the image and reports the result through
 * OnLoadFinishListener. The view's tag holds the most recently requested URL, so an album load
 * that finishes after a newer request is dropped. startAnimFlg is shared by mirrorFlip calls and
 * blocks a new flip until the previous one has put its bitmap in place.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.fitmoudle.Rotate3dAnimation;
import com.lorvelix.fit.fitmoudle2.camera.widget.AlbumImageViewHandler;

public class AlbumPreviewImage extends FrameLayout {
	/**
	 * Created once in the constructor and sized to the screen, not to this layout.
	 */
	private AlbumImageViewHandler imageView;
	private boolean startAnimFlg = false;

	public AlbumPreviewImage(Context context, AttributeSet attrs) {
		super(context, attrs);
		addImageView(context);
	}
	
	/**
	 * 添加图片显示View
	 */
	private void addImageView(Context mContext){
		imageView = new AlbumImageViewHandler(mContext);

		int previewWidth = BaseApplication.screenWidth;
		int previewHeight = BaseApplication.screenHeight;
		LayoutParams lp = new LayoutParams(previewWidth, previewHeight);
		lp.gravity = Gravity.CENTER;
		imageView.setGestureDetectorFlg(true);
		addView(imageView, lp);
	}

	/**
	  * 加载相册图片
	  */
	void loadAlbumImageByPreview(final String strUrl, final OnLoadFinishListener listener) {
		// The tag is set before the worker thread starts, so showAlbumImg can tell whether this
		// request is still the newest one.
		setTag(strUrl);
		imageView.setGestureDetectorFlg(true);
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = ImageUtils.handleCameraPhoto(ImageUtils.getImageBitmap(strUrl, 1), strUrl);
				((Activity)getContext()).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showAlbumImg(bitmap, strUrl, listener);
					}
				});
			}
		}).start();
	}

	/**
	 * Decodes on the calling thread with no tag check, and reports to the listener even when the
	 * bitmap is null.
	 */
	void loadCameraTakePic(String strUrl, OnLoadFinishListener listener) {
		setTag(strUrl);
		Bitmap bitmap = ImageUtils.handleCameraPhoto(ImageUtils.getImageBitmap(strUrl, 1), strUrl);
		imageView.setImageBitmap(bitmap);
		if (listener != null) {
			listener.onFinish(imageView, bitmap, strUrl);
		}
	}

	void resetBitmap() {
		imageView.setImageBitmap(null);
	}

	private void showAlbumImg(final Bitmap bitmap, final String strUrl, final OnLoadFinishListener listener) {
		// Results for a URL other than the current tag, and failed decodes, are discarded without
		// calling the listener.
		if(strUrl.equals(getTag()) && bitmap != null) {
			// flg is true only for clearly portrait images, taller than wide by more than 5 px; it
			// selects mode 0 for the first scale call, and 1 otherwise.
			boolean flg = (bitmap.getHeight() - bitmap.getWidth()) > 5;
			imageView.setNormalizedScale(1);
			imageView.scaleImageByClipView(10, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, flg ? 0 : 1);
			// Landscape images get a second scale call. Its ratio is the screen width over the
			// height the image would have at full screen width, capped at the screen height. For
			// example, a 1080 px screen and a 4000x3000 bitmap give a height of 810 and a ratio of
			// about 1.33.
			if (bitmap.getWidth() > bitmap.getHeight()) {
				float width = BaseApplication.screenWidth;
				float height = (int) (width / ((float) bitmap.getWidth() / bitmap.getHeight()));
				if (height > BaseApplication.screenHeight) {
					height = BaseApplication.screenHeight;
				}
				final float ratio = width / height;
				imageView.setImageBitmap(bitmap);
				// Posted to the current thread's looper, so the second scale runs only after the
				// current message has finished.
				new Handler().post(new Runnable() {
					public void run() {
						imageView.scaleImageByClipView(ratio, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, 1);
					}
				});
			}else{
				imageView.setImageBitmap(bitmap);
			}
			if (listener != null) {
				listener.onFinish(imageView, bitmap, strUrl);
			}
		}
	}

	void rotateCurPicture(OnLoadFinishListener listener, final AlbumImageViewHandler touchImage, String strImageUrl, int angle) {
		// Decodes the file again instead of reusing the shown bitmap, then rotates it by angle; a
		// failed decode or a null view leaves everything unchanged.
		Bitmap bitmap = ImageUtils.handleCameraPhoto(ImageUtils.getImageBitmap(strImageUrl, 1), strImageUrl);
		if(bitmap == null || touchImage == null){
			return;
		}

		boolean flg = (bitmap.getHeight() - bitmap.getWidth()) > 5;
		touchImage.setNormalizedScale(1);
		touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, flg ? 0 : 1);

		final Bitmap rotateBitmap = ImageUtils.pictureRotation(bitmap, angle);
		float ratio = 0;
		boolean setBitmapFlg = false;
		if (rotateBitmap.getWidth() > rotateBitmap.getHeight()) {//横向图片
			float width = BaseApplication.screenWidth;
			float height = (int) (width / ((float) rotateBitmap.getWidth() / rotateBitmap.getHeight()));
			if (height > BaseApplication.screenHeight) {
				height = BaseApplication.screenHeight;
			}
			ratio = width / height;
		}else{
			setBitmapFlg = true;
		}

		// Portrait and square results are shown at once. Landscape results are scaled and set 100
		// ms later, after the listener has already been called with them.
		if(setBitmapFlg) {
			touchImage.setImageBitmap(rotateBitmap);
		}else{
			final float finalRatio = ratio;
			new Handler().postDelayed(new Runnable() {
				public void run() {
					touchImage.scaleImageByClipView(finalRatio, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, 1);
					touchImage.setImageBitmap(rotateBitmap);
				}
			}, 100);
		}

		if (listener != null) {
			listener.onFinish(touchImage, rotateBitmap, strImageUrl);
		}
	}

	void mirrorFlip(final OnLoadFinishListener listener, Bitmap mBitmap, final AlbumImageViewHandler touchImage, final String strImageUrl, boolean openAlbumFlg) {
		// Returns at once while an earlier flip is still pending.
		if(mBitmap == null || touchImage == null || startAnimFlg){
			return;
		}
		final Bitmap bitmap;
		// When openAlbumFlg is true, the given bitmap is used as it is and no flip happens here.
		if(!openAlbumFlg){
			bitmap = touchImage.flipHorizintalImage(mBitmap);
			if(bitmap == null){
				return;
			}
		}else{
			bitmap = mBitmap;
		}
        if(!startAnimFlg) {
            startAnimFlg = true;
            // A zoomed-in image is reset to scale 1 and rescaled without animation, and the flag
            // is cleared straight away.
            if (touchImage.getNormalizedScale() > 1) {
                touchImage.setNormalizedScale(1);

                boolean flg = (bitmap.getHeight() - bitmap.getWidth()) > 5;
                touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, flg ? 0 : 1);

                touchImage.setImageBitmap(bitmap);
                if (listener != null) {
                    listener.onFinish(touchImage, bitmap, strImageUrl);
                }

                startAnimFlg = false;
            }else {
                // Android 6.0 及以上不做翻转动画
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    touchImage.setImageBitmap(bitmap);
                    if (listener != null) {
                        listener.onFinish(touchImage, bitmap, strImageUrl);
                    }

                    startAnimFlg = false;
                } else {
                    // Below API 23 the view spins from 0 to 180 degrees about the screen centre
                    // over 800 ms. Only when the spin ends are the flipped bitmap set, the
                    // listener called and the flag cleared.
                    float centerX = BaseApplication.screenWidth / 2.0f;
                    float centerY = BaseApplication.screenHeight / 2.0f;
                    Rotate3dAnimation rotation = new Rotate3dAnimation(0, 180, centerX, centerY, 0, true);// flip =true

                    rotation.setDuration(800);
                    rotation.setInterpolator(new AccelerateInterpolator());
                    touchImage.startAnimation(rotation);

                    rotation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    touchImage.setImageBitmap(bitmap);
                                    if (listener != null) {
                                        listener.onFinish(touchImage, bitmap, strImageUrl);
                                    }

                                    startAnimFlg = false;
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                }
            }
        }
	}

	/**
	 * 图片缩放在指定的大小
	 */
	void scaleImage(final OnLoadFinishListener listener, final Bitmap mBitmap, final AlbumImageViewHandler touchImage, final String strImageUrl, final boolean scaleFlg) {
		if(mBitmap == null || touchImage == null){
			return;
		}
		// All the work is posted to the calling thread's looper, so it runs after the current
		// message.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				// Without scaleFlg, images within 5 px of square are left untouched and the
				// listener is not called. Other images get the mode reset and then the width-based
				// ratio: for example, a 1080 px screen and a 3000x4000 bitmap give a height of
				// 1440 and a ratio of 0.75.
				if (!scaleFlg) {
					if (Math.abs(mBitmap.getWidth() - mBitmap.getHeight()) > 5) {// 非正方形图片
						boolean flg = (mBitmap.getHeight() - mBitmap.getWidth()) > 5;
						touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, flg ? 0 : 1);

						float width = BaseApplication.screenWidth;
						float height = (int) (width / ((float) mBitmap.getWidth() / mBitmap.getHeight()));
						if (height > BaseApplication.screenHeight) {
							height = BaseApplication.screenHeight;
						}
						float ratio = width / height;
						touchImage.scaleImageByClipView(ratio, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, flg ? 0 : 1);
						if (listener != null) {
							listener.onFinish(touchImage, mBitmap, strImageUrl);
						}
					}
				} else {
					// With scaleFlg, only the resetting scale call is made, for any shape.
					boolean flg = (mBitmap.getHeight() - mBitmap.getWidth()) > 5;
					touchImage.scaleImageByClipView(10, BaseApplication.screenWidth / 2.0f, BaseApplication.screenHeight / 2.0f, flg ? 0 : 1);
					if (listener != null) {
						listener.onFinish(touchImage, mBitmap, strImageUrl);
					}
				}
			}
		});
	}

	/**
	 * Receives the handler view, the bitmap now shown or about to be shown, and the URL it came
	 * from.
	 */
	interface OnLoadFinishListener {
		void onFinish(AlbumImageViewHandler imageView, Bitmap bitmap, String info);
	}
}
