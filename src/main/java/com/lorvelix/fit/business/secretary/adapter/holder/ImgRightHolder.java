/*
 * Holds the views of one RecyclerView item: two SimpleDraweeView images, an ImageView, a
 * ProgressBar and text views. The constructor hands the item view to ButterKnife, which assigns
 * every @Bind field via ImgRightHolder$$ViewBinder.
 */
package com.lorvelix.fit.business.secretary.adapter.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;

public class ImgRightHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.all_rl)
    public RelativeLayout allRl;
    @Bind(R.id.use_photo_right)
    public SimpleDraweeView usePhotoRight;
    @Bind(R.id.use_img_right)
    public SimpleDraweeView useImgRight;
    /**
     * Binding throws if this id is missing or its widget is not an ImageView. The same holds for
     * the ProgressBar field below.
     */
    @Bind(R.id.use_resend_right)
    public ImageView useResendRight;
    @Bind(R.id.use_sending)
    public ProgressBar useSending;
    @Bind(R.id.end_space_tv)
    public TextView endSpaceTv;
    @Bind(R.id.chat_time)
    public TextView chatTime;
    @Bind(R.id.space_view_top)
    public View spaceViewTop;

    public ImgRightHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
