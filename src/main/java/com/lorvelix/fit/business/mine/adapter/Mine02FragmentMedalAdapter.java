/*
 * Supplies exactly four fixed sections of a medal page, each inflated once and kept in a
 * position-keyed cache instead of being recycled. Sections 0 and 1 show one large medal, the
 * longest streak or the training count, with its number sized by digit count and device class.
 * Section 0 also lists streak medals in a grid, while sections 2 and 3 hide the large medal and
 * list other and activity medals. All medal data comes from the MedalReformer, and taps go to the
 * MedalIconClickListener. Calling setReformer clears the cache so the following getView calls
 * rebuild from the new data.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.find.adapter.GridViewAdapter;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.reformer.MedalReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.manager.compdevicemanager.TextUtils;

import java.util.HashMap;

public class Mine02FragmentMedalAdapter extends BaseAdapter
{
	private LayoutInflater lInflater = null;
	/**
	 * One built view per section position; while an entry exists, getView returns it unchanged and
	 * ignores convertView.
	 */
	private HashMap<Integer, View> vHashMap = null;
	private Context mContext;
	private MedalReformer reformer;
	private MedalIconClickListener listener;

	public Mine02FragmentMedalAdapter(Context context, MedalReformer reformer, MedalIconClickListener listener)
	{
		this.mContext = context;
		this.reformer = reformer;
		this.listener = listener;
		this.lInflater = LayoutInflater.from(context);

		if (vHashMap == null)
			vHashMap = new HashMap<>();
	}

	public void setReformer(MedalReformer reformer)
	{
		// The cache is dropped along with the data swap, so no section keeps views built from the
		// old reformer.
		vHashMap = new HashMap<>();
		this.reformer = reformer;
	}

	@Override
	public int getCount()
	{
		// The section count is fixed and does not depend on the sizes of the reformer's lists.
		return 4;
	}

	@Override
	public Object getItem(int position)
	{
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
		// A section is built and filled only the first time its position is requested. Data is
		// bound only here, so new data shows only after setReformer empties the cache.
		if (vHashMap.get(position) == null)
		{
			ViewHolder holder = new ViewHolder();
			// With a null parent, the root's layout_ attributes from the XML are not applied.
			convertView = lInflater.inflate(R.layout.mine02_fragment_medal_gride, null);
			initControl(holder, convertView);
			setDataForPage(position, holder);
			vHashMap.put(position, convertView);
		} else
			convertView = vHashMap.get(position);
		return convertView;
	}

	private void setDataForPage(int position, ViewHolder holder)
	{
		switch (position)
		{
			case 0:
				singleMedalIconInfo(holder, 0);
				// Each grid gets its own GridViewAdapter, told its section number (0, 2 or 3) and
				// sharing the same click listener.
				GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext, 0, reformer._lstTrainDays, listener);
				holder.grid_view.setAdapter(gridViewAdapter);
				break;
			case 1:
				// Section 1 shows only the single medal; no grid adapter is set for it.
				singleMedalIconInfo(holder, 1);
				break;
			case 2:
				holder.mine02_medal_title.setText("其他勋章");
				holder.single_medal_layout.setVisibility(View.GONE);
				GridViewAdapter gridViewAdapter2 = new GridViewAdapter(mContext, 2, reformer._lstOther, listener);
				holder.grid_view.setAdapter(gridViewAdapter2);
				break;
			case 3:
				holder.mine02_medal_title.setText("Fit活动");
				holder.single_medal_layout.setVisibility(View.GONE);
				GridViewAdapter gridViewAdapter3 = new GridViewAdapter(mContext, 3, reformer._lstActivity, listener);
				holder.grid_view.setAdapter(gridViewAdapter3);
				break;
		}
	}

	private void singleMedalIconInfo(ViewHolder holder, int type)
	{
		holder.mine02_medal_title.setText(type == 0 ? "连续训练天数" : "训练次数");
		final MedalModel medalModel;
		if (type == 0)
			medalModel = reformer._longesTraingModel;
		else
			medalModel = reformer._traingCountsModel;
		holder.single_medal_layout.setVisibility(View.VISIBLE);
		// The icon is about a quarter of the screen width: 1080 × 0.249537 = 269.49, truncated to
		// 269 pixels, on phones and tablets alike.
		int size = (int) (FitApplication.screenWidth * 0.249537);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
		holder.medal_icon.setLayoutParams(params);
		ImageUtils.loadSimpleDraweeView(holder.medal_icon, -1.0f, medalModel.medalPic);
		holder.continuous_times.setTypeface(TextUtils.getFontFace());
		TextUtils.setFontFaceText(holder.continuous_times, medalModel.numberInImage);
		if (type == 0)
			holder.continuous_times.setTextColor(ContextCompat.getColor(mContext, R.color.mine_tab_medal));
		else
			holder.continuous_times.setTextColor(ContextCompat.getColor(mContext, R.color.mine_tab_medal1));

		// The text size in sp depends on the number's character length and the device class.
		// Phones use 30 for up to two characters, 23 for three and 18 for four or more; tablets
		// use 60, 50 and 40. For example, "1234" on a phone gives 18. numberInImage must be
		// non-null because its length is read.
		float numSize = 25.0f;
		if (medalModel.numberInImage.length() <= 2 && !CompDeviceInfoUtils.isTabletDevice(mContext))
			numSize = 30.0f;
		else if (medalModel.numberInImage.length() >= 4 && !CompDeviceInfoUtils.isTabletDevice(mContext))
			numSize = 18.0f;
		else if (!CompDeviceInfoUtils.isTabletDevice(mContext))
			numSize = 23.0f;
		else if (medalModel.numberInImage.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(mContext))
			numSize = 60.0f;
		else if (medalModel.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(mContext))
			numSize = 40.0f;
		else if (CompDeviceInfoUtils.isTabletDevice(mContext))
			numSize = 50.0f;

		holder.continuous_times.setTextSize(numSize);
		// A lit medal hides the cover plate and shows its name in black. An unlit one keeps the
		// plate visible and uses the mine_notice_item_time colour.
		if (medalModel.isLight == true)
		{
			holder.cover_plate.setVisibility(View.INVISIBLE);
			holder.mine02_medal_item_one_days.setTextColor(ContextCompat.getColor(mContext, R.color.black));
		} else
		{
			holder.cover_plate.setVisibility(View.VISIBLE);
			holder.mine02_medal_item_one_days.setTextColor(ContextCompat.getColor(mContext, R.color.mine_notice_item_time));
		}
		holder.mine02_medal_item_one_num.setVisibility(View.INVISIBLE);
		holder.mine02_medal_item_one_days.setText(medalModel.medalName);
		holder.mine02_medal_item_one_data.setText(medalModel.medalGetDate);

		holder.medal_icon.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// type is only ever 0 or 1 here, so the listener learns which single medal was
				// tapped along with its captured model.
				listener.medalOnClick(v, medalModel, type == 0 ? 0 : 1);
			}
		});
	}

	private void initControl(ViewHolder holder, View converView)
	{
		holder.mine02_medal_title = converView.findViewById(R.id.mine02_medal_title);
		holder.single_medal_layout = converView.findViewById(R.id.single_medal_layout);
		// The single medal block always gets a white background, even in sections that later hide
		// it.
		holder.single_medal_layout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
		holder.medal_icon = converView.findViewById(R.id.medal_icon);
		holder.continuous_times = converView.findViewById(R.id.continuous_times);
		holder.cover_plate = converView.findViewById(R.id.cover_plate);
		holder.mine02_medal_item_one_num = converView.findViewById(R.id.mine02_medal_item_one_num);
		holder.mine02_medal_item_one_days = converView.findViewById(R.id.mine02_medal_item_one_days);
		holder.mine02_medal_item_one_data = converView.findViewById(R.id.mine02_medal_item_one_data);
		holder.grid_view = converView.findViewById(R.id.grid_view);
	}

	public interface MedalIconClickListener
	{
		void medalOnClick(View imgView, MedalModel model, int type);
	}

	/**
	 * Keeps the child views of one inflated section, so setDataForPage fills them from a single
	 * set of lookups.
	 */
	static final class ViewHolder
	{
		TextView mine02_medal_title;
		LinearLayout single_medal_layout;
		SimpleDraweeView medal_icon;
		TextView continuous_times;
		View cover_plate;
		TextView mine02_medal_item_one_num;
		TextView mine02_medal_item_one_days;
		TextView mine02_medal_item_one_data;
		GridView grid_view;
	}
}
