/*
 * A holder that looks up the channel icon view once per inflated item, so binding does not have to
 * search for it again.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle10.R;

public class ShareViewHolder extends RecyclerView.ViewHolder {
    ImageView channel_icon_img;

    ShareViewHolder(@NonNull View itemView) {
        super(itemView);
        channel_icon_img = itemView.findViewById(R.id.channel_icon_img);
    }
}
