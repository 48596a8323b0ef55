/*
 * Grid adapter for medal cells: each cell is inflated from mine02_fragment_medal_item once, its
 * child views are cached in a ViewHolder stored as the view's tag, and the cell is then filled
 * again for each position. Filling sets the icon size and image, the count, name and date texts,
 * and an earned or not-earned style from isLight. Tapping the icon passes the view, the MedalModel
 * and the constructor's type value to the MedalIconClickListener.
 */
package com.lorvelix.fit.business.find.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.mine.adapter.Mine02FragmentMedalAdapter;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.ImageUtils;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter {

    /**
     * Caches the cell's child views so that recycled rows skip the findViewById lookups.
     */
    static final class ViewHolder {
        SimpleDraweeView medal_icon;
        View cover_plate;
        TextView continuous_times;
        TextView mine02_medal_item_one_num, mine02_medal_item_one_days, mine02_medal_item_one_data;
    }

    private Context mContext;
    /**
     * Opaque value from the constructor, passed unchanged to every medalOnClick call.
     */
    private int type;
    private ArrayList<MedalModel> list;
    /**
     * Called without a null check on each icon tap, so it must be non-null if icons can be tapped.
     */
    private Mine02FragmentMedalAdapter.MedalIconClickListener listener;
    private LayoutInflater lInflater = null;

    public GridViewAdapter(Context context, int mType, ArrayList<MedalModel> mList, Mine02FragmentMedalAdapter.MedalIconClickListener mListener){
        this.list = mList;
        this.type = mType;
        this.mContext = context;
        this.listener = mListener;
        lInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the MedalModel; callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // holder attached; otherwise the holder stored in the tag is reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = lInflater.inflate(R.layout.mine02_fragment_medal_item,null);
            initControl(holder,convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        setDataForPage(position, holder);
        return convertView;
    }

    private void setDataForPage(final int position, ViewHolder holder){
        final MedalModel medalModel = list.get(position);
        // The icon is a square 19.4085% of screen width, centred horizontally; on a 1080 px screen
        // that is (int) 209.6 = 209 px.
        int size = (int)(FitApplication.screenWidth*0.194085);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size,size);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        holder.medal_icon.setLayoutParams(layoutParams);
        ImageUtils.loadSimpleDraweeView(holder.medal_icon, -1f, medalModel.medalPic);
        holder.mine02_medal_item_one_num.setText(medalModel.medalGetCounts);
        holder.mine02_medal_item_one_days.setText(medalModel.medalName);
        holder.mine02_medal_item_one_data.setText(medalModel.medalGetDate);
        //是否获得
        if(medalModel.isLight){
            holder.cover_plate.setVisibility(View.INVISIBLE);
            holder.mine02_medal_item_one_num.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.mine02_medal_item_one_days.setTextColor(ContextCompat.getColor(mContext, R.color.black));
        }else{
            holder.cover_plate.setVisibility(View.VISIBLE);
            holder.mine02_medal_item_one_num.setTextColor(ContextCompat.getColor(mContext, R.color.mine_notice_item_time));
            holder.mine02_medal_item_one_days.setTextColor(ContextCompat.getColor(mContext, R.color.mine_notice_item_time));
        }
        // A new listener replaces the old one on each bind, so a recycled icon always reports its
        // current position's medal.
        holder.medal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.medalOnClick(v, medalModel, type);
            }
        });
    }

    /**
     * Looks up each view the holder caches; it runs only once per inflated cell.
     */
    private void initControl(ViewHolder holder,View parent){
        holder.medal_icon = (SimpleDraweeView)parent.findViewById(R.id.medal_icon);
        holder.continuous_times = (TextView) parent.findViewById(R.id.continuous_times);
        holder.cover_plate = parent.findViewById(R.id.cover_plate);
        holder.mine02_medal_item_one_num = (TextView) parent.findViewById(R.id.mine02_medal_item_one_num);
        holder.mine02_medal_item_one_days = (TextView) parent.findViewById(R.id.mine02_medal_item_one_days);
        holder.mine02_medal_item_one_data = (TextView) parent.findViewById(R.id.mine02_medal_item_one_data);
    }


}
