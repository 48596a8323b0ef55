/*
 * Draws a square crop window as wide as the view and centred vertically, with dark masks above and
 * below it. It also turns camera picture bytes into a rotated, cropped image file. An orientation
 * listener, live only while the view is attached, keeps the latest device angle in a field that
 * bitmapHandler reads on the worker thread started by imgHandler to choose the rotation. The saved
 * file's path reaches the caller through ImgHandlerListener.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle2.R;

public class AlbumImageClipView extends View {
	/**
	 * Last angle in degrees reported by the sensor, or ORIENTATION_UNKNOWN (-1) when the device
	 * lies flat. It stays 0 until the first report and keeps its last value after the listener is
	 * disabled.
	 */
	private int orientations;
	private final OrientationEventListener orientationListener;
	public AlbumImageClipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		orientationListener = new OrientationEventListener(context) {
			@Override
			public void onOrientationChanged(int orientation) {
				orientations = orientation;
			}
		};
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// On devices that cannot report orientation the field is never updated, and bitmapHandler
		// uses its else branch because 0 is not above 45.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		orientationListener.disable();
		super.onDetachedFromWindow();
	}
	 
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		//画上下遮罩区域
		int width = this.getWidth();
		int height = this.getHeight();
		// Top of the square window. (height - width) / 2 is integer division before widening: for
		// example, 1080x1920 gives 420, so the masks cover 0..420 and 1500..1920.
		float lineHeight = (height-width) / 2;
		
		Paint paint = new Paint();
		paint.setColor(getResources().getColor(R.color.color_1d2023));
		canvas.drawRect(0, 0, width, (int)lineHeight, paint);//上
		canvas.drawRect(0, (int)(lineHeight + width), width, height, paint);//下
		
		//再画裁剪框
		paint.setColor(ContextCompat.getColor(BaseApplication.appliContext, android.R.color.transparent));
		
		//上
		canvas.drawRect(1, (int)lineHeight - 1, width - 1, (int)lineHeight, paint);
		
		//左
		canvas.drawRect(1, (int)lineHeight, 2, (int)lineHeight + width, paint);

		//右
		canvas.drawRect(width - 2, (int)lineHeight, width - 1, (int)lineHeight + width, paint);
		
		//下
		canvas.drawRect(1, (int)lineHeight + width, width - 1, (int)lineHeight + width + 1, paint);
	}

	/**
	 * Decodes, rotates and crops on a worker thread. The listener gets the saved path on the UI
	 * thread, so context must be an Activity. Any exception is logged, and then the listener gets
	 * a null path.
	 */
	public void imgHandler(final ImgHandlerListener listener, final Context context, final byte[] data, final int cameraPosition, final int imgTypeByCamera){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					Bitmap bitmap;
					// sampleSize comes from CompDeviceInfoUtils after a bounds-only decode, which
					// fills outWidth and outHeight without allocating pixels.
					int sampleSize = 1;
					int size = 1;
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inInputShareable = true;// Shareable
					options.inPurgeable = true;// 同时设置才会有效
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeByteArray(data, 0, data.length,options);
					sampleSize = CompDeviceInfoUtils.calculateInSampleSize(options, options.outWidth, options.outHeight);
					options.inJustDecodeBounds = false;
					options.inPurgeable = true;// 同时设置才会有效
					// size limits the decoded side to about 2048 px. A height over 2048 gives
					// ceil(height / 2048), so 4000 gives 2; the width is checked only when the
					// height is at most 2048.
					if(options.outHeight > 2048){
						size = (int) Math.ceil(options.outHeight/2048.0f);
					}else if (options.outWidth > 2048) {
						size = (int) Math.ceil(options.outWidth/2048.0f);
					}
					// Only camera position 1 (CAMERA_FACING_FRONT) is downsampled, by the larger
					// of the two factors; any other position is decoded at full size.
					if(cameraPosition == 1){
						options.inSampleSize = sampleSize > size ? sampleSize : size;
					}else{
						options.inSampleSize = 1;
					}
					Bitmap bPhoto = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					Bitmap bitmapRotate = bitmapHandler(bPhoto, cameraPosition);

					bitmap = bitmapRotate;

					String filePath = "";
					// Output goes under the DCIM/Camera folder of primary external storage.
					String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
					int w = bitmap.getWidth();
					int h = bitmap.getHeight();
					int tailorHeight = CompDeviceInfoUtils.convertOfDip(BaseApplication.appliContext, 80);
					// Worked case for type 1: a rotated image 1080 wide and 1920 high at density 3
					// turns 80dp into 240 px, and h - w + 4 is 844. The crop therefore starts at y
					// = 240 and is 1076 px square.
					if(1 == imgTypeByCamera){
						// Takes a square crop of side w-4, starting 80dp down, or higher up when
						// the picture is shorter than 80dp + w - 4.
						Bitmap tailorBitmap = Bitmap.createBitmap(bitmap, 0, Math.max(0, Math.min(tailorHeight, h - w + 4)), w-4, w-4);
						filePath = ImageUtils.saveToFile(path, true, tailorBitmap, cameraPosition != 1, context);
					}else{
						// Any other type keeps everything from the top down to 128dp above the
						// bottom, 4 px narrower. If the picture is not taller than 128dp,
						// createBitmap throws and the listener gets null.
						Bitmap tailorBitmap = Bitmap.createBitmap(bitmap, 0, 0, w-4, h-CompDeviceInfoUtils.convertOfDip(context, 128));
						filePath = ImageUtils.saveToFile(path, true, tailorBitmap, cameraPosition != 1, context);
					}
					final String imagePath = filePath;
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSuccess(imagePath);
							}
						}
					});
				}catch (Exception e){
					LogUtils.e(e);
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (listener != null) {
								listener.onSuccess(null);
							}
						}
					});
				}
			}
		}).start();
	}

	private Bitmap bitmapHandler(Bitmap bPhoto, int cameraPosition) {
		Matrix matrix = new Matrix();
		// Angles in (45, 325] pick a fixed rotation: up to 135 gives 180, below 225 gives 270, and
		// 225 to 325 gives none. For example, an angle of 100 rotates by 180.
		if (orientations <= 325 && orientations > 45) {
			if (orientations > 45 && orientations <= 135) {
				matrix.setRotate(180);
			} else if (orientations > 135 && orientations < 225) {
				matrix.setRotate(270);
			} else {
				matrix.setRotate(0);
			}
		} else {
			// Angles of 45 or less, above 325, or -1 rotate by camera: the back camera gets -90,
			// except one device model on Android N or later, which gets 90; the front camera gets
			// 90.
			if (cameraPosition == Camera.CameraInfo.CAMERA_FACING_BACK) {
				if ("Nexus 6P".equals(Build.MODEL) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
					matrix.setRotate(90);
				} else {
					matrix.setRotate(-90);
				}
			} else {
				matrix.setRotate(90);
			}
		}
		// Rotation produces a new bitmap, and filter true smooths the resampling.
		Bitmap bitmapRotate = Bitmap.createBitmap(bPhoto, 0, 0, bPhoto.getWidth(), bPhoto.getHeight(), matrix, true);
		return bitmapRotate;
	}

	public interface ImgHandlerListener{
		void onSuccess(String imagePath);
	}
}
