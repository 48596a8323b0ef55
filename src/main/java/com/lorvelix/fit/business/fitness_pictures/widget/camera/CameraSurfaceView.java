/*
 * Shows a live preview from the legacy android.hardware.Camera, takes JPEG stills, turns each one
 * into a rotated square bitmap saved under DCIM/Camera, and passes the saved path to a listener.
 * initCameraElement has to run first because it registers the surface callbacks. surfaceCreated
 * then opens the camera at mCurrentCameraId, applies initCamera and starts the preview. Every
 * method shares the open camera, its parameters and the two chosen sizes. The sizes are computed
 * once per camera and cleared by releaseCamera when switchCamera moves to the next id.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.util.CameraHelper;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.ToastUtils;

import java.io.IOException;
import java.util.List;

public class CameraSurfaceView extends SurfaceView
		implements SurfaceHolder.Callback {

	/**
	 * Null whenever no camera is open. surfaceCreated opens one only in that state, so a recreated
	 * surface never opens a second instance.
	 */
	private Camera camera = null;
	private Camera.Size previewSize;
	/**
	 * Picture (capture) size. Once set, initCamera reuses it instead of searching again, until
	 * releaseCamera clears it.
	 */
	private Camera.Size adapterSize;
	private Camera.Parameters parameters = null;
	/**
	 * Index passed to openCamera. Id 0 rotates captures by 90 degrees and crops from 70dp down.
	 * Any other id rotates by -90 degrees, mirrors the image and crops from 25dp down.
	 */
	private int mCurrentCameraId = 0;
	private CameraHelper mCameraHelper;
	private Context context;

	public CameraSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnTakePictureListener {
		void onTakePicture(String filePath);
	}

	/**
	 * Must be called before the surface is created. Without the callback added here surfaceCreated
	 * never runs, and without mCameraHelper no camera can be opened.
	 */
	public void initCameraElement(Context mContext) {
		context = mContext;
		SurfaceHolder surfaceHolder = getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.setKeepScreenOn(true);
		this.setFocusable(true);
		setBackgroundColor(40);
		getHolder().addCallback(this);
		mCameraHelper = new CameraHelper(mContext);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (camera == null) 
		{
			try 
			{
				// Any failure while opening or starting is only logged, so the view can stay
				// without a preview and no error reaches the caller.
				camera = mCameraHelper.openCamera(mCurrentCameraId);
				camera.setPreviewDisplay(holder);
				initCamera();
				camera.startPreview();
			}
			catch (Throwable e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera != null)
		{
			// Each surface size change triggers one autofocus. The parameters are reapplied only
			// when focusing succeeds.
			camera.autoFocus(new Camera.AutoFocusCallback()
			{
				@Override
				public void onAutoFocus(boolean success, Camera camera) {
					if (success) {
						initCamera();
					}
				}
			});
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			if (camera != null)
			{
				// The preview is stopped before release, and camera is reset to null so the next
				// surfaceCreated opens it again.
				camera.stopPreview();
				camera.release();
				camera = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Needs a non-null camera. A setParameters failure is only logged, so the preview restarts
	 * with the camera's previous parameters.
	 */
	private void initCamera()
	{
		parameters = camera.getParameters();
		parameters.setPictureFormat(ImageFormat.JPEG);
		if (adapterSize == null)
		{
			// The value from getHasVirtualKey is the height both size searches match against.
			int initHeight = CompDeviceInfoUtils.getHasVirtualKey(context);
			adapterSize = CompDeviceInfoUtils.findBestPictureResolution(camera,initHeight);
		}
		if (previewSize == null)
		{
			int initHeight = CompDeviceInfoUtils.getHasVirtualKey(context);
			previewSize = CompDeviceInfoUtils.findBestPreviewResolution(camera,initHeight);
		}

		parameters.setPictureSize(adapterSize.width, adapterSize.height);
		parameters.setPreviewSize(previewSize.width, previewSize.height);

		// Continuous-picture focus needs API 14 (Ice Cream Sandwich). Older versions fall back to
		// plain auto focus.
		boolean focusModel = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
		parameters.setFocusMode(focusModel ? Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE : Camera.Parameters.FOCUS_MODE_AUTO);

		CompDeviceInfoUtils.setDisplay(parameters, camera);
		try 
		{
			camera.setParameters(parameters);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The preview is restarted because initCamera is also called from the autofocus callback
		// while a preview is already running.
		camera.startPreview();
		camera.cancelAutoFocus();
	}

	/**
	 * 拍照
	 */
	public void takePicture(final OnTakePictureListener listener)
	{
		// Needs an open camera. The raw-data callback is null, so only the JPEG callback below
		// does any work.
		camera.takePicture(new Camera.ShutterCallback()
		{
			@Override
			public void onShutter() {
			}
		}, null, new Camera.PictureCallback()
		{
			@Override
			public void onPictureTaken(byte[] data, Camera camera) {
				try 
				{
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = false;
					// A sample size of 2 halves each dimension, so a 4000x3000 JPEG decodes to
					// 2000x1500 and uses a quarter of the memory.
					options.inSampleSize = 2;
					Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
					// Id 0 is only rotated. Other ids are rotated the other way and then mirrored
					// horizontally.
					if (mCurrentCameraId == 0) 
					{
						bitmap = bitmapHandler(bitmap);
					}
					else
					{
						bitmap = flipHorizontalImage(bitmapHandler(bitmap));
					}

					//按照 状态栏高度  +  图片调整高度  +  宽 -- 获取正方形
					int  statusBarHeight = CompDeviceInfoUtils.getStatusBarHeight(context);
					// The square's side is the rotated bitmap's width. The crop starts 70dp
					// (camera 0) or 25dp below the status bar. The top offset is limited so the
					// square stays inside the bitmap. For a 1500x2000 bitmap the offset is at most 500 px.
					float topHeight = mCurrentCameraId == 0 ? 70 : 25;
					// Converts the dp offset to pixels before it is added to the status bar
					// height.
					topHeight = CompDeviceInfoUtils.convertOfDip(context, topHeight);
					int bitmapSize = bitmap.getWidth();
					// Example: 70dp at density 3 is 210 px, plus a 75 px status bar gives 285.
					// That is under the 500 px limit, so cropTop is 285. Math.max keeps the offset
					// at zero or above.
					int cropTop = Math.max(0, Math.min((int) (topHeight + statusBarHeight), bitmap.getHeight() - bitmapSize));
					Bitmap bmp = Bitmap.createBitmap(bitmap, 0, cropTop, bitmapSize, bitmapSize, null, true);

					String strRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";

					String imagePath = ImageUtils.saveToFile(strRootPath, true, bmp,true, context);

					// Only the rotated full-size bitmap is recycled, and only after the square
					// copy has been saved.
					bitmap.recycle();

					// The listener is called only when saving succeeds. Any exception skips it.
					if(listener != null)
						listener.onTakePicture(imagePath);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Cycles the flash OFF to ON to AUTO to OFF, and each step happens only if the device lists
	 * the target mode. From ON without AUTO support it goes straight to OFF. The icon always
	 * changes together with the mode.
	 */
	public void flashLamp(ImageView flashBtn)
	{
		if(camera != null && camera.getParameters() != null
		&& camera.getParameters().getSupportedFlashModes() != null)
		{
			Camera.Parameters parameters = camera.getParameters();
			String flashMode = camera.getParameters().getFlashMode();
			List<String> supportedModes = camera.getParameters().getSupportedFlashModes();

			if(Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)
			&& supportedModes.contains(Camera.Parameters.FLASH_MODE_ON))
			{
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				camera.setParameters(parameters);
				flashBtn.setImageResource(R.mipmap.flash_lamp_on_icon);
			}
			else if(Camera.Parameters.FLASH_MODE_ON.equals(flashMode))
			{
				if(supportedModes.contains(Camera.Parameters.FLASH_MODE_AUTO))
				{
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
					flashBtn.setImageResource(R.mipmap.flash_lamp_auto_icon);
					camera.setParameters(parameters);
				}
				else if(supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF))
				{
					parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					flashBtn.setImageResource(R.mipmap.flash_lamp_off_icon);
					camera.setParameters(parameters);
				}
			}
			else if(Camera.Parameters.FLASH_MODE_AUTO.equals(flashMode)
			&& supportedModes.contains(Camera.Parameters.FLASH_MODE_OFF))
			{
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(parameters);
				flashBtn.setImageResource(R.mipmap.flash_lamp_off_icon);
			}
		}
	}

	public void switchCamera() {
		// The modulo wraps the id. With two cameras the id goes 0, 1, 0.
		mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
		// Releasing also clears both cached sizes, so initCamera picks new sizes for the new
		// camera.
		releaseCamera();
		setUpCamera(mCurrentCameraId);
	}

	private void setUpCamera(int id) {
		camera = getCameraInstance(id);
		if (camera != null) {
			try {
				camera.setPreviewDisplay(getHolder());
				initCamera();
				camera.startPreview();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// A null camera means opening failed. The user is told to restart the camera service.
			ToastUtils.makeToast(context, "切换失败，请重启摄像头相关服务");
		}
	}

	/**
	 * Turns an open failure into a null result, which setUpCamera checks.
	 */
	private Camera getCameraInstance(int id) {
		Camera c = null;
		try {
			c = mCameraHelper.openCamera(id);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return c;
	}

	/**
	 * Rotates the whole bitmap into a new bitmap, with filtering on. The input bitmap is left as
	 * it is.
	 */
	private Bitmap bitmapHandler(Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.setRotate(mCurrentCameraId == 0 ? 90.0f : -90f);
		return Bitmap.createBitmap(bitmap,
				0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	private Bitmap flipHorizontalImage(final Bitmap bitmap) {
		// The target has the same size as the source. Mapping x to width - x mirrors it horizontally.
		final Bitmap flipHorizontalAvatarBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(flipHorizontalAvatarBitmap);

		final Matrix matrix = canvas.getMatrix();

		//强制位移因此平移
		matrix.setScale(-1, 1);
		// The scale maps x to -x, and this translation shifts the result back into 0 to width.
		matrix.postTranslate(bitmap.getWidth(), 0);

		canvas.drawBitmap(bitmap,matrix,null);


		return flipHorizontalAvatarBitmap;
	}

	/**
	 * Unlike surfaceDestroyed, this clears the preview callback and releases without calling
	 * stopPreview first.
	 */
	private void releaseCamera()
	{
		if (camera != null)
		{
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
		adapterSize = null;
		previewSize = null;
	}

	public Camera getCamera(){
		return camera;
	}

	public Camera.Parameters getParameters(){
		return parameters;
	}

	public Camera.Size getAdapterSize() {
		return adapterSize;
	}

	public Camera.Size getPreviewSize() {
		return previewSize;
	}

	/**
	 * A size set here before the camera opens stops initCamera from computing its own, until
	 * releaseCamera clears it.
	 */
	public void setAdapterSize(Camera.Size adapterSize) {
		this.adapterSize = adapterSize;
	}

	public void setPreviewSize(Camera.Size previewSize) {
		this.previewSize = previewSize;
	}
}
