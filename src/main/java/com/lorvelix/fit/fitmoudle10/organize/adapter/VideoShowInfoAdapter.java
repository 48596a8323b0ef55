/*
 * Binds one video-show item per row through BaseFitAdapter. A stage title block appears only when
 * the item has a stage name, the sport count, title and time are always set, and a trailing view
 * is toggled for the end of the list.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.VideoShowModel;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class VideoShowInfoAdapter  extends BaseFitAdapter<VideoShowModel>{

    public VideoShowInfoAdapter(Context context, List<VideoShowModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, VideoShowModel itemModel) {
        RelativeLayout title_rl = (RelativeLayout) holder.findViewById(R.id.title_rl);

        // An empty stage name hides the whole title block, so only items that start a stage show
        // its title and time.
        if(StringUtils.isNull(itemModel.stag_name)){
            title_rl.setVisibility(View.GONE);
        }else{
            title_rl.setVisibility(View.VISIBLE);
            holder.setText(R.id.stag_title,itemModel.stag_name);
            holder.setText(R.id.stag_time,itemModel.stag_time);
        }
        holder.setText(R.id.sport_sec,itemModel.sport_count);
        holder.setText(R.id.sport_name,itemModel.sport_count_title);
        holder.setText(R.id.sport_time,itemModel.sport_time);

        // Both branches set the visibility because holders are recycled. The trailing view shows
        // only when layoutPosition equals getCount().
        if(layoutPosition == getCount()){
            holder.findViewById(R.id.last_view).setVisibility(View.VISIBLE);
        }else {
            holder.findViewById(R.id.last_view).setVisibility(View.GONE);
        }
    }
}
