/*
 * Binds video rows for BaseFitAdapter, showing a cover 0.56 times the screen width in height, a
 * title and a category line. A "downloaded" tag appears when VideoCacheDBManager holds a cache
 * entry for the video's id. Taps go through a FitAction whose own onClick runs after the listener
 * gets the video id, image URL and position.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsData;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.videopresenter.manager.cachemanager.VideoCacheDBManager;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class BrowseVideoLabelsAdapter extends BaseFitAdapter<BrowseVideoDetailsData> {
    private OnBrowseVideoClickListener clickListener;
    public BrowseVideoLabelsAdapter(Context context, List items, IMulItemViewType<BrowseVideoDetailsData> multiItemViewType, OnBrowseVideoClickListener mClickListener) {
        super(context, items, multiItemViewType);
        this.clickListener = mClickListener;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final BrowseVideoDetailsData item) {
        // Every view type is bound the same way; viewType is not consulted.
        initVideoByEveryDay(holder, item, position);
    }

    private void initVideoByEveryDay(SuperViewHolder holder, final BrowseVideoDetailsData browseEntity, final int position){

        ImageView video_iv = holder.findViewById(R.id.video_iv);
        video_iv.getLayoutParams().width = BaseApplication.screenWidth;
        // Width is the full screen and height is 0.56 of it, truncated: 1080 px gives 604 px.
        video_iv.getLayoutParams().height = (int) ((float)BaseApplication.screenWidth * 0.56);
        GlideUtils.loadImgByDefault(browseEntity.imageUrl, R.mipmap.img_default, video_iv);

        TextView video_name = holder.findViewById(R.id.video_name);
        if(StringUtils.isNull(browseEntity.tpcTitle)){
            video_name.setVisibility(View.INVISIBLE);
        }else{
            video_name.setVisibility(View.VISIBLE);
            video_name.setText(browseEntity.tpcTitle);
        }

        TextView download_finish_tag = holder.findViewById(R.id.download_finish_tag);
        // The cache is queried on each bind, so the tag reflects the cache whenever the row is
        // rebound.
        download_finish_tag.setVisibility(VideoCacheDBManager.getIntance().selectCache(browseEntity.tpcId)==null? View.GONE:View.VISIBLE);

        TextView video_desc = holder.findViewById(R.id.video_desc);
        // The description view shows the category text, not a description field.
        if(StringUtils.isNull(browseEntity.strCategory)){
            video_desc.setVisibility(View.INVISIBLE);
        }else{
            video_desc.setVisibility(View.VISIBLE);
            video_desc.setText(browseEntity.strCategory);
        }

        // FitAction is built with null, and its base onClick still runs after the callback.
        holder.findViewById(R.id.video_item_sv).setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    clickListener.onVideoItemClick(v, browseEntity.tpcId, browseEntity.imageUrl, position);
                }
                super.onClick(v);
            }
        });
    }

    public interface OnBrowseVideoClickListener{
        void onVideoItemClick(View view, String tpcId, String imageUrl, int Loc);
    }
}
