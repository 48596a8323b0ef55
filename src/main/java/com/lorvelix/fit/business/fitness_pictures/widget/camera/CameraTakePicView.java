/*
 * Bottom control bar below a square camera preview, holding the album thumbnail and the shutter
 * button. setEleLayoutParams sizes the bar to the space left under the preview and wires both
 * buttons to one click listener. It must run before showAlbumImg, which uses album_image.
 * showAlbumImg queries album images on a worker thread, and mHandler then shows or hides the
 * thumbnail on the thread that created the view.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.AlbumImageView;
import com.lorvelix.fit.fitmoudle2.camera.widget.albumimage.AlbumImageTools;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

public class CameraTakePicView extends BaseCameraElementView
{
	private AlbumImageTools.AlbumEntity entity;

	public CameraTakePicView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CameraTakePicView setEleLayoutParams(View.OnClickListener mListener,Context mContext)
	{
		int statusBarHeight = CompDeviceInfoUtils.getStatusBarHeight(mContext);
        // The height is the getHasVirtualKey value minus a square of screen width, 45dp and the
        // status bar. For example, 1920 - 1080 - 135 - 75 gives 630 px.
        int height = CompDeviceInfoUtils.getHasVirtualKey(mContext)-FitApplication.screenWidth-
				CompDeviceInfoUtils.convertOfDip(FitApplication.appliContext,45)-statusBarHeight;

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		setLayoutParams(params);

		// The lookup searches this view's children, so the layout must already be inflated.
		album_image = (AlbumImageView) findViewById(R.id.album_image);

		album_image.setOnClickListener(mListener);

		take_picture_btn = (ImageView) findViewById(R.id.take_picture_btn);

		take_picture_btn.setOnClickListener(mListener);

		return this;
	}

	public void showAlbumImg(final Context context){

		new Thread(new Runnable() {
			@Override
			public void run() {
				AlbumImageTools albumImageTools = new AlbumImageTools(context);
				// entity is written on the worker thread and read in mHandler only after the
				// message is posted.
				entity = albumImageTools.getAlbumImage();
				mHandler.sendMessage(new Message());
			}
		}).start();
	}

	/**
	 * A Handler with no arguments binds to the looper of the thread that constructs this view.
	 */
	private Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (checkImgIsExist()) 
			{
				String strImgPath = entity.getAlbumImgPathList().get(0).get(0);
				album_image.setVisibility(View.VISIBLE);
				// The tag holds the path that was last loaded, so the same image is not loaded
				// again.
				if(album_image.getTag() == null || !String.valueOf(album_image.getTag()).equals(strImgPath))
				{
					album_image.setTag(strImgPath);
					album_image.loadAlbumImage(strImgPath,null);
				}
			} 
			else 
			{
				album_image.setVisibility(View.GONE);
			}
		}
	};
	
	public boolean checkImgIsExist()
	{
		// Only the outer list is checked for entries, while handleMessage also reads the first
		// item of its first inner list.
		if (entity != null && entity.getAlbumImgPathList().size() != 0)
			return true;
		return false;
	}
}
