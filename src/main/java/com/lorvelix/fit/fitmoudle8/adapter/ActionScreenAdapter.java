/*
 * Binds each action row of the library with its name, its part plus apparatus, and its picture.
 * The lock icon is hidden when the user is a VIP, or when the train-info tool judges the action
 * unlocked against the time key held by the time reformer given at construction. That reformer is
 * read again at each bind, so a newer time key takes effect on rows bound afterwards.
 */
package com.lorvelix.fit.fitmoudle8.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

import java.util.List;

/**
 * Actions of the library: picture, name, part and apparatus, and a lock on the actions a
 * non-VIP user hasn't unlocked (by the server time).
 */
public class ActionScreenAdapter extends SuperAdapter<ResponseModel.ActionData> {

    /**
     * Held for its timeKey, which is read at every bind rather than once here.
     */
    private final SystemTimeReformer systemTimeReformer;
    private final Find04TrainInfoTools trainInfoTools = new Find04TrainInfoTools();

    public ActionScreenAdapter(Context context, List<ResponseModel.ActionData> items, int layoutResId, SystemTimeReformer systemTimeReformer) {
        super(context, items, layoutResId);
        this.systemTimeReformer = systemTimeReformer;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ResponseModel.ActionData item) {
        ((TextView) holder.findViewById(R.id.action_name)).setText(item.name);
        ((TextView) holder.findViewById(R.id.action_part)).setText(item.part + " " + (item.apparatus == null ? "" : item.apparatus));
        GlideUtils.loadImgByDefault(item.imageURL, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.action_img));
        // VIP is tested first, so the unlock check runs only for users whose isVip is not exactly
        // "1".
        boolean open = "1".equals(BaseApplication.userModel.isVip) || trainInfoTools.checkIsUnLock(systemTimeReformer.timeKey, item);
        // Both outcomes set the visibility, so a reused row never keeps a lock from an earlier
        // item.
        holder.findViewById(R.id.action_lock).setVisibility(open ? View.GONE : View.VISIBLE);
    }
}
