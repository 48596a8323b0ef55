/*
 * Supplies album rows for a list: each row shows a name from one list and a preview image from the
 * same position in a second path list, highlighting the row at the stored selection. Preview
 * bitmaps are cached by path, filled by the image view's load callback, so rows shown again reuse
 * them. A new selection appears only when rows are next redrawn.
 */
package com.lorvelix.fit.business.fitness_pictures.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.fitness_pictures.widget.camera.AlbumImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumImageAdapter extends BaseAdapter {

	private Context context;  

	private List<String> albumFileNameList;

	public void setSelPosition(int selPosition) {
		this.selPosition = selPosition;
	}

	private int selPosition;

	private List<String> albumFileImgPathList;

	/**
	 * Null or empty lists become fresh empty lists; other lists are kept by reference, so both
	 * must match in order.
	 */
	public AlbumImageAdapter(Context mContext,
							 List<String> albumFileNameList,
							 List<String> albumFileImgPathList) {
		this.context = mContext;
		if(albumFileNameList == null || albumFileNameList.size() == 0){
			this.albumFileNameList = new ArrayList<String>();
		}else{
			this.albumFileNameList = albumFileNameList;
		}
		if(albumFileImgPathList == null || albumFileImgPathList.size() == 0){
			this.albumFileImgPathList = new ArrayList<String>();
		}else{
			this.albumFileImgPathList = albumFileImgPathList;
		}
	}


	public int getSelPosition() {
		return selPosition;
	}

	@Override
	public int getCount() {
		// The count comes only from the name list, so the path list must be at least as long.
		return albumFileNameList.size();
	}

	@Override 
	public Object getItem(int position) {
		// Returns the position itself, not the album's name or path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Recycled rows keep their holder in the tag, so the child lookups run once per inflated
		// row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.album_image_file_drop_item, null);
			holder = new ViewHolder();
			holder.sdcard_file_first_image = (AlbumImageView) convertView.findViewById(R.id.sdcard_file_first_image);
			holder.sdcard_file_name = (TextView) convertView.findViewById(R.id.sdcard_file_name);
			holder.album_img_layout = (RelativeLayout)convertView.findViewById(R.id.album_img_layout);
			holder.selector_bg = (RelativeLayout)convertView.findViewById(R.id.selector_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String strImgUrl = albumFileImgPathList.get(position);

		Bitmap bitmap = dropBitmapMap.get(strImgUrl);
		if(bitmap == null){
			// On a cache miss the view loads the image and the callback stores the bitmap under
			// the path it reports.
			holder.sdcard_file_first_image.loadAlbumImage(strImgUrl, new AlbumImageView.QueueCallback() {
				@Override
				public void onResponse(String url, Bitmap bitmap) {
					dropBitmapMap.put(url, bitmap);
				}
			});
		}else{
			holder.sdcard_file_first_image.setBitmapByCache(bitmap, strImgUrl);
		}

		String strFileName = albumFileNameList.get(position);
		holder.sdcard_file_name.setText(strFileName);
		// With selPosition 2, only row 2 gets the line colour; every other row is reset to
		// transparent.
		int camedbg = selPosition == position ? R.color.mine_fragment_line_bg : android.R.color.transparent;
		holder.selector_bg.setBackgroundResource(camedbg);
		return convertView;
	}

	/**
	 * Grows by one entry per loaded path and is never cleared here.
	 */
	private HashMap<String, Bitmap> dropBitmapMap = new HashMap<String, Bitmap>();

	class ViewHolder {
		AlbumImageView sdcard_file_first_image;
		TextView sdcard_file_name;
		RelativeLayout album_img_layout;
		RelativeLayout selector_bg;
	}

}
