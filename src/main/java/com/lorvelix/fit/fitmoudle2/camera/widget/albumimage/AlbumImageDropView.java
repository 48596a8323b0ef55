/*
 * Drop-down panel that lists photo albums. initDropElementUI must run first: it turns an
 * AlbumEntity into a cover path and a "name (count)" label per album, then sizes and colors the
 * list. setAlbumFileNameDropList then attaches an AlbumImageAdapter and the click handling, and
 * startDropLayoutAnim opens or closes the panel. Selection changes reach the host through
 * OnDropItemClickListener, and opening and closing through OnAnimListener.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.albumimage;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.adapter.AlbumImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class AlbumImageDropView extends RelativeLayout {
	/**
	 * Parallel lists by album index, rebuilt on every initDropElementUI call.
	 */
	private List<String> albumFileImgPathList,albumFileNameList;
	private ListView list_view;
	private AlbumImageAdapter adapter;
	private Context context;


	public AlbumImageDropView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public AlbumImageDropView initDropElementUI(Context context,AlbumImageTools.AlbumEntity entity) {
		this.context = context;
		// 初始化相册集合
		List<String> firImagePathList = new ArrayList<String>();
		albumFileImgPathList = null;
		albumFileNameList = null;
		albumFileNameList = new ArrayList<String>();
		// Each album's first path is taken as its cover, so every path list must be non-empty;
		// AlbumImageTools only creates a list together with its first path. For example, an album
		// "Camera" holding 12 images gets the label "Camera (12)".
		for (ArrayList<String> imgPathList : entity.getAlbumImgPathList()
				) {
			firImagePathList.add(imgPathList.get(0));
			// indexOf matches by list equality to find the album name at the same index as this
			// path list.
			int index = entity.getAlbumImgPathList().indexOf(imgPathList);
			albumFileNameList.add(entity.getAlbumNameList().get(index)+" ("+imgPathList.size()+")");
		}
		albumFileImgPathList = firImagePathList;
		
		/** 初始化相册下啦列表 */
		list_view = (ListView) findViewById(R.id.list_view);
		// 设置下啦视图的大小是相册图片固定大小
		int itemHeight = CompDeviceInfoUtils.convertOfDip(this.context, 60);
		int screenWidth = BaseApplication.screenWidth;

		int dropViewHeight;
		// Each row is 60 dp, and at most five rows show before the list scrolls. Three albums give
		// 180 dp, eight albums give 300 dp, and none gives 0.
		dropViewHeight = albumFileImgPathList.size() < 5 ? (itemHeight * albumFileImgPathList.size()) : (itemHeight * 5);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) dropViewHeight);
		list_view.setLayoutParams(layoutParams);

		// Light colors apply when StringUtils.isNull reports the host intent's "sendImg" extra as
		// absent. The context must be an Activity.
		boolean isLight = StringUtils.isNull(((Activity)context).getIntent().getStringExtra("sendImg"));
		list_view.setBackgroundColor(ContextCompat.getColor(context, isLight? R.color.white : R.color.color_1d2023));
		return this;
	}

	/** 开启图片弹出和收起动画 */
	public void startDropLayoutAnim(final OnAnimListener listener,int flag) {
		// A flag of 1 forces the closing branch even when the panel is hidden; otherwise
		// visibility decides. closeDropView fires only after the roll-up animation ends and the
		// view is GONE.
		if (this.getVisibility() == View.VISIBLE||flag==1) {// 收起
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.water_mark_roll_up);
			list_view.startAnimation(animation);
			
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					setVisibility(View.GONE);
					listener.closeDropView();
				}
			});
		} else {// 展开
			// Unlike closing, openDropView is called at once, while the roll-down animation is
			// still running. setSelection(0) scrolls the list back to the first album.
			setVisibility(View.VISIBLE);
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.water_mark_roll_down);
			list_view.startAnimation(animation);
			list_view.setSelection(0);
			listener.openDropView();
		}
	}

	/** 相册选择列表点击事件 */
	public void setAlbumFileNameDropList(final OnDropItemClickListener listener) {
		// Does nothing until initDropElementUI has built the name list.
		if (albumFileNameList == null) {
			return;
		}
		adapter = new AlbumImageAdapter(context, albumFileNameList, albumFileImgPathList);
		list_view.setAdapter(adapter);
		list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(null != listener){
					/** 只关闭摄像头选择拍照照片和相册选择界面选择下拉框界面 */
					listener.onlyCloseDropView();
				}
				// Any tap closes the panel, but only a different album updates the highlight and
				// calls onDropItemClick; tapping the current album just closes the panel. The
				// listener may be null.
				if(position != adapter.getSelPosition()){
					adapter.setSelPosition(position);
					adapter.notifyDataSetChanged();
					if(null != listener){
						listener.onDropItemClick(position);
					}
				}
			}
		});
	}

	/** 清空数据 */
	public void clearDropData(){
		// Returns if initDropElementUI never ran.
		if(null == list_view){
			return;
		}
		int screenWidth = BaseApplication.screenWidth;
		// A height of 0 hides the rows. The new empty adapter also discards the previous thumbnail
		// cache.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, 0);
		list_view.setLayoutParams(layoutParams);
		adapter = new AlbumImageAdapter(context, null, null);
		list_view.setAdapter(adapter);
	}

	public interface OnAnimListener{
		/** 收起图片列表 */
		void closeDropView();
		/** 展开图片列表 */
		void openDropView();
	}

	public interface OnDropItemClickListener {
		void onDropItemClick(int position);
		void onlyCloseDropView();
	}
}
