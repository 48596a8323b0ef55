/*
 * A list footer that inflates its layout into itself and keeps a content view and a hint text
 * view. setState switches the hint text, while setBottomMargin, hide and show change the content
 * view through its FrameLayout.LayoutParams. Both constructors call initView, which must run
 * before any other method, since every other method uses the views it finds.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;

public class UserDefineListViewFooter extends LinearLayout {

	private Context mContext;

	private View mContentView;
	private TextView mLoadingTextView;
	
	/** Loading end. */
	public final static int STATE_NORMAL = 0;
	/** Ready load. */
	public final static int STATE_READY = 1;
	/** Loading... */
	public final static int STATE_LOADING = 2;

	public UserDefineListViewFooter(Context context) {
		super(context);
		initView(context);
	}
	
	public UserDefineListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	/**
	 * @param state The state of footer.
	 */
	public void setState(int state) {
		// The hint is hidden first, but each branch makes it visible again. STATE_READY and
		// STATE_LOADING set their text, and any other value keeps the previous text.
		mLoadingTextView.setVisibility(View.INVISIBLE);
		
		if (state == STATE_READY) {
			mLoadingTextView.setVisibility(View.VISIBLE);
			mLoadingTextView.setText(R.string.xlistview_footer_hint_ready);
		} else if (state == STATE_LOADING) {
			mLoadingTextView.setVisibility(View.VISIBLE);
			mLoadingTextView.setText(R.string.xlistview_header_hint_loading);
		} else {
			mLoadingTextView.setVisibility(View.VISIBLE);
		}
	}
	
	public void setBottomMargin(int height) {
		// Negative heights are ignored and the margin stays as it was.
		if (height < 0) return ;
		// The cast needs the content view's parent to be a FrameLayout; with other params it
		// throws ClassCastException.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}
	
	public int getBottomMargin() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mContentView.getLayoutParams();
		return lp.bottomMargin;
	}
	
	/**
	 *  normal status
	 */
	public void normal() {
		mLoadingTextView.setVisibility(View.VISIBLE);
	}
	
	/**
	 * hide footer when disable pull load more
	 */
	public void hide() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mContentView.getLayoutParams();
		// A height of 0 collapses the content while the footer stays in the view hierarchy; show
		// puts back WRAP_CONTENT.
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}
	
	/**
	 * show footer
	 */
	public void show() {
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
	
	private void initView(Context context) {
		mContext = context;
		FrameLayout moreView = (FrameLayout)LayoutInflater.from(mContext)
				.inflate(R.layout.user_define_listview_footer, null);
		addView(moreView);
		// LayoutParams here is LinearLayout.LayoutParams, because the class extends LinearLayout.
		moreView.setLayoutParams(new LayoutParams( LayoutParams.MATCH_PARENT, 
				LayoutParams.WRAP_CONTENT));

		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mLoadingTextView = (TextView)moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}
}
