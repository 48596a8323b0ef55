/*
 * Binds each action classify row with its name, its action count through a formatted string
 * resource, and its picture, which falls back to a default image. A flag and a countdown text are
 * set from outside and apply to every row alike. The setters do not refresh the list, so rows
 * already bound keep the old values until they are bound again.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.reformer.model.ActClassifyModel;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * The classifies of the action library: name, picture and number of actions; while the library
 * is unlocked each row shows the unlock countdown.
 */
public class ActionClassifyAdapter extends SuperAdapter<ActClassifyModel> {

    /**
     * Shared by all rows: whether the countdown label shows; false until setNeedShowFlg is called.
     */
    private boolean needShowFlg;
    private String strCountDown;

    public ActionClassifyAdapter(Context context, List<ActClassifyModel> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public void setNeedShowFlg(boolean needShowFlg) {
        this.needShowFlg = needShowFlg;
    }

    public void setStrCountDown(String strCountDown) {
        this.strCountDown = strCountDown;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ActClassifyModel item) {
        ((TextView) holder.findViewById(R.id.classify_name)).setText(item.actClassifyName);
        ((TextView) holder.findViewById(R.id.classify_num)).setText(getContext().getString(R.string.model8_007, item.actNum));
        GlideUtils.loadImgByDefault(item.actClassifyImg, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.classify_img));
        TextView countDown = holder.findViewById(R.id.classify_count_down);
        // The text is set even when the label is hidden, so a reused row always carries the latest
        // strCountDown rather than an older one.
        countDown.setVisibility(needShowFlg ? View.VISIBLE : View.GONE);
        countDown.setText(strCountDown);
    }
}
