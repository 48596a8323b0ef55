/*
 * Binds liked videos in a load-more list, each with a full-width cover image half as tall, a title
 * and a description. Taps and long presses go to the constructor's listener with the video id and
 * bound position. Each bind marks the video's id as liked with "1" through
 * BrowseLikeStatusAlbumSaveTools.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.BrowseLikeStatusAlbumSaveTools;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.List;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperViewHolder;

public class BrowseMyLikeVideoAdapter extends SuperLoadMoreAdapter<BrowseEntity>{
    private BrowseLikeStatusAlbumSaveTools likeStatusAlbumSaveTools;
    private OnBrowseMyLikeVideoClickListener clickListener;
    public BrowseMyLikeVideoAdapter(Context context, List items, IMulItemViewType<BrowseEntity> multiItemViewType, OnBrowseMyLikeVideoClickListener mClickListener) {
        super(context, items, multiItemViewType);
        this.clickListener = mClickListener;
        likeStatusAlbumSaveTools = new BrowseLikeStatusAlbumSaveTools(context);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int position, final BrowseEntity browseEntity) {

        ImageView my_like_video_iv = holder.findViewById(R.id.my_like_video_iv);
        // The cover is full screen width and half as tall: 1080 px gives 1080 by 540 px.
        my_like_video_iv.getLayoutParams().width = BaseApplication.screenWidth;
        my_like_video_iv.getLayoutParams().height = BaseApplication.screenWidth/2;
        GlideUtils.loadImgByDefault(browseEntity.imageUrl, R.mipmap.img_default, my_like_video_iv);

        TextView my_like_video_name = holder.findViewById(R.id.my_like_video_name);
        if(StringUtils.isNull(browseEntity.tpcTitle)){
            my_like_video_name.setVisibility(View.INVISIBLE);
        }else{
            my_like_video_name.setVisibility(View.VISIBLE);
            my_like_video_name.setText(browseEntity.tpcTitle);
        }

        TextView my_like_video_desc = holder.findViewById(R.id.my_like_video_desc);
        // An empty description leaves its space in place, so row height does not jump between
        // items.
        if(StringUtils.isNull(browseEntity.strDesc)){
            my_like_video_desc.setVisibility(View.INVISIBLE);
        }else{
            my_like_video_desc.setVisibility(View.VISIBLE);
            my_like_video_desc.setText(browseEntity.strDesc);
        }

        holder.findViewById(R.id.my_like_video_item_sv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener != null){
                    // The callback gets the tapped view itself along with the id, image URL and
                    // the position captured at bind time.
                    clickListener.onVideoItemClick(v, browseEntity.tpcId, browseEntity.imageUrl, position);
                }
            }
        });

        holder.findViewById(R.id.my_like_video_item_sv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if(clickListener != null){
                    clickListener.onVideoItemLongClick(browseEntity.tpcId, position);
                }
                // Consumed, so the tap listener does not run when the finger lifts.
                return true;
            }
        });

        // Every bind writes the flag for this id, so any video shown in this list is stored as
        // liked.
        likeStatusAlbumSaveTools.putVideoLikeFlg(browseEntity.tpcId, "1");

    }

    public interface OnBrowseMyLikeVideoClickListener{
        void onVideoItemClick(View view, String tpcId, String imageUrl, int Loc);
        void onVideoItemLongClick(String tpcId, int Loc);
    }

}
