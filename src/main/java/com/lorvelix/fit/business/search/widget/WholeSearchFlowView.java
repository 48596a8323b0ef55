/*
 * Lays out children left to right and wraps to a new line when the next child plus its margins
 * would pass the width inside the padding. It can limit itself to the first two lines. onMeasure
 * sizes the wrapped lines. onLayout groups the children into mAllViews and mLineHeight, places
 * them, and records in lastBtnLeft and lastBtnTop where a button after the second line can go;
 * callers read these through the getters after layout.
 */
package com.lorvelix.fit.business.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;

import java.util.ArrayList;
import java.util.List;

public class WholeSearchFlowView extends ViewGroup {
	/**
	 * 存储所有的View，按行记录
	 */
	private List<List<View>> mAllViews = new ArrayList<List<View>>();
	/**
	 * 记录每一行的最大高度
	 */
	private List<Integer> mLineHeight = new ArrayList<Integer>();
	/**
	 * Left x in pixels for a button after the second line. A value of 0 means not yet computed,
	 * and once set it is not recomputed, because the check in onLayout requires 0.
	 */
	private int lastBtnLeft;
	/**
	 * Top y of the second line, recorded once, on the first layout that reaches that line.
	 */
	private int lastBtnTop;
	private int showCount;
	private boolean isShrinkFlg = true;

	public WholeSearchFlowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public WholeSearchFlowView(Context context) {
		this(context, null);
	}

	public WholeSearchFlowView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
		int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
		int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
		int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

		// 如果是warp_content情况下，记录宽和高
		int width = 0;
		int height = 0;
		/**
		 * 记录每一行的宽度，width不断取最大宽度
		 */
		int lineWidth = 0; // 这一行的宽
		/**
		 * 每一行的高度，累加至height
		 */
		int lineHeight = 0; // 这一行的高

		int cCount = getChildCount();
		// 遍历每个子元素
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			// 测量每一个child的宽和高
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// 得到child的lp
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			// 当前子空间实际占据的宽度
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			// 当前子空间实际占据的高度
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// A child wraps when it would pass the inner width. Example: with an inner width of
			// 300, a line already at 250 and a child 80 wide with margins, 330 > 300, so the
			// finished line's height is added to height and the new line starts at 80.
			if (lineWidth + childWidth > sizeWidth - this.getPaddingLeft() - this.getPaddingRight()) {
				width = Math.max(width, lineWidth);
				lineWidth = childWidth; // 重新开启新行，开始记录
				height += lineHeight;
				lineHeight = childHeight;
			} else { // 否则累加值lineWidth,lineHeight取最大高度
				lineWidth += childWidth;
				lineHeight = Math.max(lineHeight, childHeight);
			}
			// 如果是最后一个，则将当前记录的最大宽度和当前lineWidth做比较
			if (i == cCount - 1) {
				width = Math.max(lineWidth, width);
				height += lineHeight;
			}
		}

		// With no children the loop never runs, so width and height stay 0 and a wrap_content size
		// is just the padding.
		int wmodeSize, hmodeSize;
		wmodeSize = sizeWidth;
		hmodeSize = sizeHeight;

		/**
		 * 如果是wrap_content设置为我们计算的值
		 * 否则：直接设置为测量的值
		 */
		if (modeWidth != MeasureSpec.EXACTLY) {
			wmodeSize = width + getPaddingLeft() + getPaddingRight();
		}
		if (modeHeight != MeasureSpec.EXACTLY) {
			hmodeSize = height + getPaddingTop() + getPaddingBottom();
		}
		// lineHeight is the height of the last line here. When shrunk with more than one line and
		// no exact height, the height becomes two of those lines without padding. For example, a
		// 40px line gives 80px.
		if(modeHeight != MeasureSpec.EXACTLY && height > lineHeight && isShrinkFlg){
			hmodeSize = lineHeight*2;
		}
		setMeasuredDimension(wmodeSize, hmodeSize);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		mAllViews.clear();
		mLineHeight.clear();

		int width = getWidth();

		int lineWidth = 0;
		int lineHeight = 0;
		List<View> lineViews = new ArrayList<View>();
		int cCount = getChildCount();

		// 遍历所有的孩子
		for (int i = 0; i < cCount; i++) {
			View child = getChildAt(i);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

			int childWidth = child.getMeasuredWidth();
			int childHeight = child.getMeasuredHeight();

			// 如果已经需要换行
			if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
				// 记录这一行所有的View以及最大高度
				mLineHeight.add(lineHeight);
				// 将记录的View列表保存
				mAllViews.add(lineViews);
				// 重置行的宽高
				lineWidth = 0;
				// The child that forces the break opens the next line, so its height seeds that
				// line's height.
				lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
				// 重置View的集合
				lineViews = new ArrayList<View>();
			}
			lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
			lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
			lineViews.add(child);
		}
		// 记录最后一行
		mLineHeight.add(lineHeight);
		// The open line is always added, so with no children there is one empty line and showCount
		// becomes 1.
		mAllViews.add(lineViews);


		int left = getPaddingLeft();
		int top = getPaddingTop();

		int lineNum = mAllViews.size();
		// Counts every wrapped line, including those skipped below when shrunk.
		showCount = lineNum;
		Log.e("onLayout","---------------------------");
		for (int i = 0; i < lineNum; i++) {
			// 每一行的所有的views
			if (isShrinkFlg && i == 2) {
				// When shrunk, lines from the third one on are not positioned in this pass.
				break;
			}
			lineViews = mAllViews.get(i);
			// 当前行的最大高度
			lineHeight = mLineHeight.get(i);
			// 遍历当前行所有的View
			for (int j = 0; j < lineViews.size(); j++) {
				View child = lineViews.get(j);
				// GONE children take no space: they are neither placed nor counted toward left.
				if (child.getVisibility() != View.GONE) {
					MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

					int lc = left + lp.leftMargin;
					int tc = top + lp.topMargin;
					int rc = lc + child.getMeasuredWidth();
					int bc = tc + child.getMeasuredHeight();
					child.layout(lc, tc, rc, bc);

					left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
					// Each visible child must be an RTextView, or this cast throws
					// ClassCastException.
					RTextView rTextView = (RTextView)child;
					Log.e("onLayout", rTextView.getText().toString());
					Log.e("onLayout", "" + left);
					// Runs at most once, for the last child of the second line when there are more
					// than two lines. At this point left sits just past that child's right margin.
					if(isShrinkFlg && i == 1 && lineNum > 2 && j == lineViews.size()-1 && 0 == lastBtnLeft){
						// The button needs 62dp past the line end, checked against the screen
						// width less 30dp rather than this view's width. Example at density 1 on a
						// 360px screen with left at 300: showWidth 362 exceeds layoutWidth 330.
						int showWidth = left + CompDeviceInfoUtils.convertOfDip(getContext(), 62);
						int layoutWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 30);
						String text = rTextView.getText().toString();
						Log.e("onLayout showWidth", "" + showWidth);
						Log.e("onLayout layoutWidth", "" + layoutWidth);
						if(showWidth > layoutWidth){
							// Text under 6 characters hides the child, and the button takes its
							// left edge, since left minus its width and right margin equals lc.
							// Longer text loses its last three characters to "...", so "Strength"
							// becomes "Stren..." at the same length, and the button goes right
							// after it.
							if(text.length() < 6){
								lastBtnLeft = left - child.getMeasuredWidth() - lp.rightMargin;
								child.setVisibility(View.GONE);
							}else {
								String replaceText = text.substring(0,rTextView.getText().length()-3)+"...";
								rTextView.setText(String.valueOf(replaceText));
								Log.e("onLayout", rTextView.getText().toString());
								lastBtnLeft = left - CompDeviceInfoUtils.convertOfDip(getContext(), 0);
							}
						}else {
							lastBtnLeft = left;
						}
					}
				}
			}
			left = getPaddingLeft();
			// Recorded whether or not the view is shrunk, and only on the first pass that reaches
			// the second line.
			if(i == 1 && lastBtnTop == 0){
				lastBtnTop = top;
			}
			top += lineHeight;
			Log.e("onLayout", "" + top);
			Log.e("onLayout", "---------------------------");
		}
	}

	/**
	 * 获取最后一个按钮 x坐标
	 * @return
	 */
	public int getLastBtnLeft() {
		return lastBtnLeft;
	}

	/**
	 * 获取最后一个按钮 y坐标
	 * @return
	 */
	public int getLastBtnTop() {
		return lastBtnTop;
	}

	/**
	 * 设置是否只显示前两行内容
	 * @param shrinkFlg
	 */
	public void setShrinkFlg(boolean shrinkFlg) {
		isShrinkFlg = shrinkFlg;
	}

	/**
	 * 是否是只显示前两行
	 * @return
     */
	public boolean isShrinkFlg() {
		return isShrinkFlg;
	}

	/**
	 * 显示行数
	 * @return
     */
	public int getShowCount() {
		return showCount;
	}

	/**
	 * 与当前ViewGroup对应的LayoutParams
	 */
	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Gives children inflated from XML MarginLayoutParams, which onMeasure and onLayout cast
		// every child's params to.
		return new MarginLayoutParams(getContext(), attrs);
	}
}
