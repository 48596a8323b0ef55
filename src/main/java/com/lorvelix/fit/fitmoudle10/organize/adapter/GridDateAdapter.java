/*
 * Adapts a month of CalendarDateModel cells to a seven-column grid. Each cell shows the day
 * number, colored by month and by today, and the recorded weight. A cell with a body fat value
 * gets a badge and opens BodyFatMeasureActivity with that day's date and value. Views are recycled
 * through a tag-held ViewHolder, so every branch resets the state the other branch sets.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatMeasureActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.CalendarDateModel;

import java.util.ArrayList;

public class GridDateAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<CalendarDateModel> allList;

	public GridDateAdapter(Context context, ArrayList<CalendarDateModel> dateList)
	{
		this.mContext = context;
		this.allList = dateList;
	}

	@Override
	public int getCount()
	{
		return allList.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the model; callers read models from the list.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder mHolder;
		final CalendarDateModel dateModel = allList.get(position);
		if (convertView == null)
		{
			mHolder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.grid_date_item_view, null);
			// The width is an integer division and the height is 0.85 of it; e.g. a screen width
			// of 1080 gives 154 × 130 after the int cast.
			convertView.setLayoutParams(new AbsListView.LayoutParams(BaseApplication.screenWidth/7,(int) (BaseApplication.screenWidth/7*0.85)));
			mHolder.date_view = (TextView) convertView.findViewById(R.id.date_view);
			mHolder.date_weight = (TextView) convertView.findViewById(R.id.date_weight);
			mHolder.item_layout = (LinearLayout) convertView.findViewById(R.id.item_layout);
			convertView.setTag(mHolder);
		}
		else
		{
			mHolder = (ViewHolder) convertView.getTag();
		}

		// Shows the third dash-separated part of strDay; a string with fewer than three parts
		// throws ArrayIndexOutOfBoundsException.
		mHolder.date_view.setText(dateModel.strDay.split("-")[2]);
		mHolder.date_view.setTextColor(ContextCompat.getColor(mContext, (dateModel.isCurrentMonth)?R.color.color_1d2023:R.color.color_e6e6e6));
		// Applied after the month color, so today's highlight wins even outside the current month.
		if(dateModel.isToday)
			mHolder.date_view.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffd208));
		mHolder.date_weight.setText(StringUtils.isNull(dateModel.strWeight)?"":dateModel.strWeight);
		if(StringUtils.isNull(dateModel.bodyFatValue))
		{
			mHolder.date_weight.setTextColor(ContextCompat.getColor(mContext, R.color.color_2ac77d));
			// Resetting the background and clearing the listener matter because a recycled view
			// may come from a cell that had a value.
			mHolder.date_weight.setBackgroundResource(0);
			mHolder.item_layout.setOnClickListener(null);
		}
		else
		{
			mHolder.date_weight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
			mHolder.date_weight.setBackgroundResource(R.drawable.calendar_bodyfat_value_bg);
			// dateModel is final and captured, so each listener opens the day it was bound for.
			mHolder.item_layout.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Intent intent = new Intent(mContext, BodyFatMeasureActivity.class);
					intent.putExtra("date", dateModel.currentDate);
					intent.putExtra("data", dateModel.bodyFatValue);
					mContext.startActivity(intent);
					// mContext must be an Activity here, or the cast throws.
					AnimationUtil.pageJumpAnim((Activity) mContext, 0);
				}
			});
		}

		return convertView;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged to redraw the grid.
	 */
	public void setAllList(ArrayList<CalendarDateModel> allList)
	{
		this.allList = allList;
	}

	private class ViewHolder
	{
		TextView date_view;
		TextView date_weight;
		LinearLayout item_layout;
	}
}
