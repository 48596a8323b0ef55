/*
 * Title bar of the album picker. initElementUI looks up the close icon, title area, title text and
 * arrow icon, and wires the first two to one click listener. After that, setTitleHint sets the
 * title text, and the two arrow methods turn the arrow between 0 and -180 degrees. setTitleHint
 * and both arrow methods do nothing while the view they need has not been found.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.albumimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle2.R;

public class AlbumImageTitleView extends RelativeLayout {
	private ImageView close_icon,choice_icon;
	private LinearLayout title_bg_layout;
	private TextView choice_title;

	public AlbumImageTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Each view is looked up only while its field is null, so a later call with another listener
	 * leaves the first listener bound. close_icon and title_bg_layout share one listener, which
	 * must tell them apart by the clicked view.
	 */
	public void initElementUI(View.OnClickListener onClickListener){
		/** 相册中关闭图片 */
		if(null == close_icon){
			this.close_icon = (ImageView) findViewById(R.id.close_icon);
			close_icon.setOnClickListener(onClickListener);
		}
		
		/** 相册中图片选择图标 */
		if(null == title_bg_layout){
			this.title_bg_layout = (LinearLayout) findViewById(R.id.title_bg_layout);
			title_bg_layout.setOnClickListener(onClickListener);
		}
		
		if(null == choice_title){
			this.choice_title = (TextView) findViewById(R.id.choice_title);
		}
		if(null == choice_icon){
			this.choice_icon = (ImageView) findViewById(R.id.choice_icon);
		}
	}

	/** 设置标题文字 */
	public void setTitleHint(String strTitleHint) {
		if(null == choice_title){
			return;
		}
		choice_title.setText(strTitleHint);
	}

	/** 设置相册箭头收起动画 */
	public void showArrowHeadAnim(){
		if(null != choice_icon){
			// Turns the arrow half a turn counterclockwise around its center in 200 ms. Fill-after
			// keeps it turned until hideArrowHeadAnim turns it back.
			RotateAnimation rotate = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(200);
			rotate.setFillAfter(true);
			rotate.setFillEnabled(true);
			choice_icon.startAnimation(rotate);
		}
	}

	/** 设置相册箭头展开动画 */
	public void hideArrowHeadAnim(){
		if(null != choice_icon){
			// The reverse of showArrowHeadAnim. It starts from -180 so the arrow returns to 0
			// without a jump.
			RotateAnimation rotate = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
			rotate.setDuration(200);
			rotate.setFillAfter(true);
			rotate.setFillEnabled(true);
			choice_icon.startAnimation(rotate);
		}
	}
}
