/*
 * Shows a list of strings split into two groups by a separator row whose text equals string
 * model10_110. Rows above the separator get a delete icon and rows below it an add icon. Tapping
 * an icon moves that row across the separator: a row above is carried to the end of the list, a
 * row below to the front. The adapter then swaps in the reordered copy, finds the separator again
 * and redraws everything. Callers may listen for each change and for whether any row sits above
 * the separator.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle10.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ChooseItemAdapter extends BaseFitAdapter
{
	private List list;
	public Context mContext;
	/**
	 * Separator index; 99 stands for "none found", so while it holds 99 every row below position
	 * 99 shows the delete icon.
	 */
	private int inv_index = 99;
	private ShowTitleListener showTitleListener;
	private DataChangeListener dataChangeListener;

	public ChooseItemAdapter(Context context, List dataList, int selfItemLayoutId)
	{
		super(context, dataList, selfItemLayoutId);
		this.mContext = context;
		this.list = dataList;
	}

	public void setList(List list)
	{
		this.list = list;
	}

	@Override
	public void onBind(SuperViewHolder holder, int viewType, final int position, Object item)
	{
		// onBind reads the list field, while the click handler and helpers read getData(). After a
		// tap both point to the same new copy.
		final String comment = (String)list.get(position);
		// 当item对应的数据为分隔项时，显示分割线；否则显示item
		if (getContext().getString(R.string.model10_110).equals(comment))
		{
			// Records where the separator was bound; the icon choice below uses this field.
			inv_index = position;

			holder.setVisibility(R.id.item_rl, View.GONE);
			holder.setVisibility(R.id.no_show_rl, View.VISIBLE);
			holder.setText(R.id.error_title, comment);
			// A separator in the last position also hides its bar, so that row shows nothing.
			if(position == (list.size() - 1))
				holder.setVisibility(R.id.no_show_rl, View.GONE);
			// The title listener gets false when the separator is first, meaning no rows are above
			// it, and true otherwise.
			if(position == 0)
			{
				if(showTitleListener != null)
				{
					showTitleListener.callback(false);
				}
			}
			else
			{
				if(showTitleListener != null)
				{
					showTitleListener.callback(true);
				}
			}
		}
		else
		{
			holder.setVisibility(R.id.item_rl, View.VISIBLE);
			holder.setVisibility(R.id.no_show_rl, View.GONE);
			holder.setText(R.id.show_txt, comment);
		}

		ImageView iconImg = (ImageView)holder.findViewById(R.id.icon_img);
		// The icon depends on inv_index as last set, either by a separator bind or by getInvIndex
		// after a tap.
		iconImg.setImageResource(inv_index > position?R.mipmap.my_btn_delete:R.mipmap.my_btn_add);
		iconImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dataChangeListener != null){
					dataChangeListener.onDataChanged();
				}
				// getSelectCount finds the first row equal to this text, so duplicate texts
				// resolve to the first one, and a missing text resolves to 0.
				int dataPosition = getSelectCount(comment);
				ArrayList<String> canChangeLst = getCanChangeLst();
				int lastPosition = 0;
				// Example with [A, B, SEP, C] and inv_index 2. Tapping B (index 1) bubbles it to
				// the end: [A, SEP, C, B], and the separator moves to 1. Tapping C (index 3)
				// instead bubbles it to the front: [C, A, B, SEP], and the separator moves to 3.
				if(inv_index > dataPosition)
				{
					lastPosition = list.size()-1;
					for (int i = dataPosition; i < lastPosition; i++)
					{
						Collections.swap(canChangeLst, i, i+1);
					}
				}
				else
				{
					lastPosition = 0;
					for (int i = dataPosition; i > 0; i--)
					{
						Collections.swap(canChangeLst, i, i-1);
					}
				}
				// The move notice is followed by a full notifyDataSetChanged, which rebinds every
				// row with the new icons.
				notifyItemMoved(dataPosition, lastPosition);
				setData(canChangeLst);               //在adapter中设置ArrayList数据
				list = canChangeLst;
				getInvIndex();
				notifyDataSetChanged();
			}  
	    });
	}

	private int getSelectCount(String commet){
		int countSelect=0;
		for(int i=0;i<getData().size();i++){
			if(commet.equals(getData().get(i))){
				countSelect=i;
				break;
			}
		}
		return countSelect;
	}

	public ArrayList<String> getCanChangeLst(){
		ArrayList<String> lstCan = new ArrayList<String>();
		for(int i=0;i<getData().size();i++){
			lstCan.add((String)getData().get(i));
		}
		return lstCan;
	}

	/**
	 * When no separator exists this returns 99 but leaves the field at its previous value.
	 */
	public int getInvIndex()
	{
		for(int i=0;i<getData().size();i++)
		{
			if (getContext().getString(R.string.model10_110).equals(getData().get(i)))
			{
				inv_index=i;
				return inv_index;
			}
		}
		return 99;
	}

	public interface ShowTitleListener
	{
		void callback(boolean returnVal);
	}

	public void setShowTitleListener(ShowTitleListener showTitleListener)
	{
		this.showTitleListener = showTitleListener;
	}

	public interface DataChangeListener{
		void onDataChanged();
	}

	public void setDataChangeListener(DataChangeListener dataChangeListener){
		this.dataChangeListener = dataChangeListener;
	}


	/**
	 * The rows the adapter counts and binds (setList sets the list onBind reads).
	 */
	@SuppressWarnings("unchecked")
	public void setData(ArrayList<String> data)
	{
		mList = data;
	}
}
