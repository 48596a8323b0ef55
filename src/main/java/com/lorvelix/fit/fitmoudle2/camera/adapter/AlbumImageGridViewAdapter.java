/*
 * Shows image paths in a grid of square cells, each a third of the screen width. Every cell loads
 * through GlideUtils with R.mipmap.img_default as its default image, and recycled cells keep their
 * ImageView in a ViewHolder tag.
 */
package com.lorvelix.fit.fitmoudle2.camera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle2.R;

import java.util.ArrayList;

public class AlbumImageGridViewAdapter extends BaseAdapter {
	private ArrayList<String> imgList;
	private Context context;
	
	public AlbumImageGridViewAdapter(Context mContext, ArrayList<String> mImgList) {
		context = mContext;
		// Null or empty input becomes an empty list, which gives zero cells.
		imgList = (null == mImgList || mImgList.size() == 0) ? new ArrayList<String>() : mImgList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.album_gridview_item, null);
			holder.grid_view_item = (ImageView) convertView.findViewById(R.id.grid_view_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// With a screenWidth of 1080 px each cell is 360 by 360. The size is reapplied on every
		// bind, since cells are recycled.
		int topics = BaseApplication.screenWidth / 3;
		holder.grid_view_item.getLayoutParams().width = topics;
		holder.grid_view_item.getLayoutParams().height = topics;
		GlideUtils.loadImgByDefault(imgList.get(position),R.mipmap.img_default,holder.grid_view_item);
		return convertView;
	}
	
	private static final class ViewHolder {
		ImageView grid_view_item;
	}
	
	@Override
	public int getCount() {
		return imgList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position instead of the path.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
