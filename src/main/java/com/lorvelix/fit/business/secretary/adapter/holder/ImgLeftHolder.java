/*
 * Holds the views of one RecyclerView item that shows a SimpleDraweeView image. The constructor
 * hands the item view to ButterKnife, which assigns every @Bind field through
 * ImgLeftHolder$$ViewBinder.
 */
package com.lorvelix.fit.business.secretary.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;

public class ImgLeftHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.all_rl)
    public RelativeLayout allRl;
    @Bind(R.id.use_photo_left)
    public SimpleDraweeView usePhotoLeft;
    @Bind(R.id.use_img_left)
    public SimpleDraweeView useImgLeft;
    @Bind(R.id.end_space_tv)
    public TextView endSpaceTv;
    @Bind(R.id.chat_time)
    public TextView chatTime;
    @Bind(R.id.space_view_top)
    public View spaceViewTop;

    public ImgLeftHolder(View view) {
        super(view);
        // A missing id or a widget of the wrong type throws here, while the holder is being built.
        ButterKnife.bind(this, view);
    }
}
