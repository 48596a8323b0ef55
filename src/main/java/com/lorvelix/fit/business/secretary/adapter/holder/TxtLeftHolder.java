/*
 * Holds the views of one RecyclerView item whose content is a TextView. The constructor hands the
 * item view to ButterKnife, which assigns each @Bind field through TxtLeftHolder$$ViewBinder.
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

public class TxtLeftHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.all_rl)
    public RelativeLayout allRl;
    @Bind(R.id.use_photo_left)
    public SimpleDraweeView usePhotoLeft;
    @Bind(R.id.use_txt_left)
    public TextView useTxtLeft;
    @Bind(R.id.end_space_tv)
    public TextView endSpaceTv;
    @Bind(R.id.chat_time)
    public TextView chatTime;
    @Bind(R.id.space_view_top)
    public View spaceViewTop;

    public TxtLeftHolder(View view) {
        super(view);
        // A missing id or a widget of the wrong type throws here, while the holder is built.
        ButterKnife.bind(this, view);
    }
}
