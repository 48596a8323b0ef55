/*
 * A refresh header whose visible size is the height of an inner container. The container starts at
 * height 0 inside a bottom-aligned layout, so raising its height with setVisiableHeight reveals
 * the header. setState only records the state value.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.lorvelix.fit.R;

public class UserDefineListViewHeader extends LinearLayout {
	
	private LinearLayout mContainer;
	/**
	 *  Current status 
	 */
	private int mState = STATE_NORMAL;
	
	/**
	 * Normal status
	 */
	public final static int STATE_NORMAL = 0;
	/**
	 * Ready to refresh
	 */
	public final static int STATE_READY = 1;
	/**
	 * Refreshing....
	 */
	public final static int STATE_REFRESHING = 2;


	public UserDefineListViewHeader(Context context) {
		super(context);
		initView(context);
	}
	
	public UserDefineListViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// header layout parameters
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
		mContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.user_define_listview_header, null);
		addView(mContainer, lp);
		setGravity(Gravity.BOTTOM);
	}
	
	public void setState(int state) {
		// Repeating the current state changes nothing.
		if (state == mState) return ;
		
		mState = state;
	}
	
	public void setVisiableHeight(int height) {
		// Negative heights are clamped to 0, e.g. -15 collapses the header.
		if (height < 0)
			height = 0;
		LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
		lp.height = height;
		mContainer.setLayoutParams(lp);
	}
	
	public int getVisiableHeight() {
		// Returns the laid-out height, which can lag behind the last setVisiableHeight value until
		// the next layout pass.
		return mContainer.getHeight();
	}
}
