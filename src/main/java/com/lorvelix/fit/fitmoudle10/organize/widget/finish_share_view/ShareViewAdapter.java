/*
 * A RecyclerView adapter that binds each ShareViewModel's icon and forwards a tap on it to the
 * listener as the channel name.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle10.R;

import java.util.ArrayList;

public class ShareViewAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private ArrayList<ShareViewModel> shareViewList;
    private FinishShareInterface finishShareInterface;

    ShareViewAdapter(Context mContext, ArrayList<ShareViewModel> shareViewList) {
        this.mContext = mContext;
        this.shareViewList = shareViewList;
    }

    void setFinishShareInterface(FinishShareInterface finishShareInterface) {
        this.finishShareInterface = finishShareInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the RecyclerView supplies the item's layout parameters
        // when it attaches the view.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.share_view_item, null);
        return new ShareViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ShareViewModel shareViewModel = shareViewList.get(position);
        // The cast holds because onCreateViewHolder only creates ShareViewHolder instances.
        ShareViewHolder itemViewHolder = (ShareViewHolder) viewHolder;
        itemViewHolder.channel_icon_img.setImageResource(shareViewModel.channelIcon);
        itemViewHolder.channel_icon_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This needs a listener to be set before any icon is tapped. It reports the name,
                // not the position.
                finishShareInterface.clickDoing(shareViewModel.channelName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareViewList.size();
    }
}
