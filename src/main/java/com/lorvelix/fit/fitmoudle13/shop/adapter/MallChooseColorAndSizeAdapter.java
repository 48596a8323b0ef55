/*
 * Renders the options of a colour or size selector and reports taps to a MallChooseInterface. Each
 * option's isShow state picks its colours: 0 is normal, 1 is highlighted, and 2 and 3 are greyed
 * and ignore taps. setGoods(true) forces every row into state 2. The adapter remembers the last
 * accepted tap and passes it with the new position to clickDoing; the interface must be set before
 * any tap.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle13.shop.widget.customlistview.CustomAdapter;

import java.util.ArrayList;

public class MallChooseColorAndSizeAdapter extends CustomAdapter {
	private Context con;

	private LayoutInflater inflater;

	private ArrayList<MallChooseItemsModel> list;

	/**
	 * Position of the previous accepted tap, starting at 0; it is sent as the old position and
	 * then replaced.
	 */
	private int lastPosition = 0;

	private boolean isGoods = false;

	private MallChooseInterface mallChooseInterface;

	public MallChooseColorAndSizeAdapter(Context context,ArrayList<MallChooseItemsModel> list){
		this.con = context;
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	public void setMallChooseInterface(MallChooseInterface mallChooseInterface) {
		this.mallChooseInterface = mallChooseInterface;
	}

	public void setList(ArrayList<MallChooseItemsModel> list){
		this.list = list;
	}

	public ArrayList<MallChooseItemsModel> getList(){
		return list;
	}

	public void setGoods(boolean goods) {
		isGoods = goods;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the model; models are read through getList().
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			// No parent is passed, so layout attributes on the inflated root are not applied.
			view = inflater.inflate(R.layout.mall_choose_items, null);
			holder.item_ll = view.findViewById(R.id.item_ll);
			holder.tv = view.findViewById(R.id.item_name_tv);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		MallChooseItemsModel item = list.get(position);
		holder.tv.setText(item.comment);
		int isShow = isGoods ? 2 : item.isShow;
		// States 2 and 3 look the same; they differ from state 0 only in the grey text colour.
		switch (isShow) {
			case 0:
				holder.tv.getHelper().setBackgroundColorNormal(con.getResources().getColor(R.color.color_f7f7f7));
				holder.tv.setTextColor(con.getResources().getColor(R.color.color_1d2023));
				break;
			case 1:
				holder.tv.getHelper().setBackgroundColorNormal(con.getResources().getColor(R.color.color_ffd208));
				holder.tv.setTextColor(con.getResources().getColor(R.color.color_1d2023));
				break;
			case 2:
				holder.tv.getHelper().setBackgroundColorNormal(con.getResources().getColor(R.color.color_f7f7f7));
				holder.tv.setTextColor(con.getResources().getColor(R.color.color_8c8c8c));
				break;
			case 3:
				holder.tv.getHelper().setBackgroundColorNormal(con.getResources().getColor(R.color.color_f7f7f7));
				holder.tv.setTextColor(con.getResources().getColor(R.color.color_8c8c8c));
				break;
		}
		final int finalIsShow = isShow;
		final ViewHolder finalHolder = holder;
		holder.tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Uses the state captured at bind time, so a tap on a greyed option is dropped and
				// lastPosition stays unchanged.
				if (finalIsShow != 2 && finalIsShow != 3) {
					mallChooseInterface.clickDoing(finalHolder.tv,position,lastPosition);
					lastPosition = position;
				}
			}
		});
		return view;
	}

	/**
	 * Acts like a tap on the first option but passes no view. It checks that option's own isShow
	 * and ignores isGoods, and the list must not be empty.
	 */
	public void clickItemFunction() {
		MallChooseItemsModel item = list.get(0);
		if (item.isShow != 2 && item.isShow != 3) {
			mallChooseInterface.clickDoing(null, 0, lastPosition);
			lastPosition = 0;
		}
	}

	public class ViewHolder {
		public RTextView tv;
		public LinearLayout item_ll;
	}

}
