/*
 * Feeds the album drop-down list: each row shows an album's cover image and its label, and the
 * selected row gets a tinted background. Rows are recycled through a ViewHolder kept as the view
 * tag. Thumbnails loaded once are held in a map keyed by path, so scrolling back reuses them. The
 * caller moves the highlight by calling setSelPosition and then notifyDataSetChanged.
 */
package com.lorvelix.fit.fitmoudle2.camera.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.AlbumImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlbumImageAdapter extends BaseAdapter{
	/**
	 * The two lists are parallel by position. Null or empty input is replaced with a fresh empty
	 * list, so neither field is ever null.
	 */
	private List<String> albumFileImgPathList,albumFileNameList;
	private Context context;
	/**
	 * Defaults to 0, so the first album is highlighted until setSelPosition is called.
	 */
	private int selPosition;
	/**
	 * Lives only as long as this adapter; a new adapter starts with an empty cache.
	 */
	private HashMap<String, Bitmap> dropBitmapMap = new HashMap<>();

	public AlbumImageAdapter(Context mContext, List<String> mNameList,List<String> mImgPathList) {
		context = mContext;
		albumFileNameList = (null == mNameList || mNameList.size() == 0) ? new ArrayList<String>() : mNameList;
		albumFileImgPathList = (null == mImgPathList || mImgPathList.size() == 0) ? new ArrayList<String>() : mImgPathList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.album_image_file_drop_item, null);
			holder = new ViewHolder();
			holder.sdcard_file_first_image = (AlbumImageView) convertView.findViewById(R.id.sdcard_file_first_image);
			holder.sdcard_file_name = (TextView) convertView.findViewById(R.id.sdcard_file_name);
			holder.album_img_layout = (RelativeLayout)convertView.findViewById(R.id.album_img_layout);
			holder.selector_bg = (RelativeLayout) convertView.findViewById(R.id.selector_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String imgPath = albumFileImgPathList.get(position);
		// 图片绑定

		Bitmap cacheBitmap = dropBitmapMap.get(imgPath);
		// On a miss the view loads the image itself, and the callback stores the result under the
		// key the view reports. The next bind of that path then takes the cache branch.
		if(null == cacheBitmap){
			holder.sdcard_file_first_image.loadAlbumImage(imgPath, new AlbumImageView.QueueCallback() {
				@Override
				public void onResponse(String key, Bitmap response) {
					dropBitmapMap.put(key, response);
				}
			} );
		} else {
			holder.sdcard_file_first_image.setBitmapByCache(cacheBitmap,imgPath);
		}

		/**
		 * 相册名称
		 */
		boolean isLight = StringUtils.isNull(((Activity)context).getIntent().getStringExtra("sendImg"));
		String fileName = albumFileNameList.get(position);
		holder.sdcard_file_name.setText(fileName);
		// The text uses R.color.black when StringUtils.isNull reports the launching intent's
		// "sendImg" extra as absent, and R.color.white otherwise. The cast above requires the
		// context to be an Activity.
		holder.sdcard_file_name.setTextColor(ContextCompat.getColor(context,isLight? R.color.black:R.color.white));
		/**
		 * 绘制选中条目背景
		 */
		int backColor = android.R.color.transparent;
		// Every bind resets the background, because a recycled view may still carry the previous
		// row's highlight.
		if(selPosition == position){
			backColor = isLight? R.color.color_e9e9e9:R.color.color_343434;
		}
		holder.selector_bg.setBackgroundResource(backColor);

		return convertView;
	}
	
	@Override
	public int getCount() {
		return albumFileNameList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the path or the name.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	private static class ViewHolder {
		AlbumImageView sdcard_file_first_image;
		TextView sdcard_file_name;
		RelativeLayout album_img_layout,selector_bg;
	}

	public int getSelPosition() {
		return selPosition;
	}

	public void setSelPosition(int selPosition) {
		this.selPosition = selPosition;
	}
}
